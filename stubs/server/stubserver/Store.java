package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * What the stand-in server knows, all in memory: the reference data read from data/*.json (every
 * file's top-level keys in one object), the tables the app's calls fill (users, company, clients,
 * orders..., as fastjson objects) and the files it serves (those under data/statics and the
 * uploaded ones). A reset replaces the whole store.
 */
public class Store {

    private final JSONObject ref = new JSONObject(true);
    private final Map<String, JSONArray> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Reply> failures = new HashMap<>();
    private int lastId;

    Store(File dataDir) throws IOException {
        File[] dataFiles = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (dataFiles == null) {
            throw new IOException("no data folder " + dataDir.getAbsolutePath());
        }
        Arrays.sort(dataFiles);
        for (File file : dataFiles) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            ref.putAll(JSON.parseObject(text, Feature.OrderedField));
        }
        // data/statics/ holds files the back end serves from the start (the app's installer...)
        Path statics = new File(dataDir, "statics").toPath();
        if (Files.isDirectory(statics)) {
            try (Stream<Path> paths = Files.walk(statics)) {
                for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                    files.put("/" + statics.relativize(path).toString().replace(File.separatorChar, '/'), Files.readAllBytes(path));
                }
            }
        }
    }

    /**
     * The reference data, by the keys of the data files.
     */
    public JSONObject ref() {
        return ref;
    }

    /**
     * The named table. On first use it starts as a copy of the data files' rows under the same
     * key (e.g. "users"), or empty.
     */
    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, key -> ref.containsKey(key)
                ? JSON.parseArray(ref.getJSONArray(key).toJSONString()) : new JSONArray());
    }

    /**
     * The first row of the table whose field, as text, equals value; null if none.
     */
    public JSONObject find(String table, String field, Object value) {
        for (Object row : table(table)) {
            if (String.valueOf(value).equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /**
     * A new id, unique within this store, as text.
     */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    /**
     * Keeps an uploaded file and returns its path, which /statics + path serves back.
     */
    public String putFile(String fileName, byte[] content) {
        String path = "/upload/" + nextId() + "/" + fileName.replaceAll("[^\\w.-]", "_");
        files.put(path, content);
        return path;
    }

    public byte[] file(String path) {
        return files.get(path);
    }

    /**
     * The next call to the path gets this reply instead of its route's (for tests of error paths).
     */
    void failNext(String path, Reply reply) {
        failures.put(path, reply);
    }

    /**
     * The failure set for the path, once; null if none.
     */
    Reply takeFailure(String path) {
        return failures.remove(path);
    }
}
