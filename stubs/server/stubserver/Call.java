package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the stand-in server: its parameters from the query string, a form-encoded body
 * or the fields of a multipart body (a later value replaces an earlier one), its uploaded files,
 * and the server's store.
 */
public class Call {

    /**
     * An uploaded file: its form field name, file name and bytes.
     */
    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] content;

        Part(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();
    private final Store store;
    private final String baseUrl;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        this.baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host");
        putEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = type == null ? null : BOUNDARY.matcher(type);
        if (boundary != null && type.startsWith("multipart/") && boundary.find()) {
            putMultipart(body, boundary.group(1));
        } else if (body.length > 0) {
            putEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    /**
     * The parameter's value, or null when it was not sent.
     */
    public String param(String name) {
        return params.get(name);
    }

    /**
     * The page {pageNum (from 1, default 1), pageSize (default 10)} of the rows the call asks for.
     */
    public <T> JSONArray page(List<T> rows) {
        int pageNum = param("pageNum") == null ? 1 : Integer.parseInt(param("pageNum"));
        int pageSize = param("pageSize") == null ? 10 : Integer.parseInt(param("pageSize"));
        int from = Math.min(Math.max(0, (pageNum - 1) * pageSize), rows.size());
        return new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(from + pageSize, rows.size()))));
    }

    public List<Part> files() {
        return files;
    }

    public Store store() {
        return store;
    }

    /**
     * The server's address as the app reached it, e.g. http://127.0.0.1:8900.
     */
    public String baseUrl() {
        return baseUrl;
    }

    private void putEncoded(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /**
     * Each part sits between two "--boundary" lines: headers, a blank line, then the content.
     */
    private void putMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blankLine, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + blankLine.length, next - 2);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    files.add(new Part(name.group(1), fileName.group(1), content));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
