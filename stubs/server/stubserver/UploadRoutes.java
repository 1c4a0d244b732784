package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * /upload: keeps each uploaded file and answers its path, {fileList:[{filePath}]}.
 */
public class UploadRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/upload", UploadRoutes::upload);
    }

    private static Reply upload(Call call) {
        if (call.files().isEmpty()) {
            return Reply.fail(1, "没有上传文件");
        }
        JSONArray fileList = new JSONArray();
        for (Call.Part part : call.files()) {
            fileList.add(new JSONObject().fluentPut("filePath", call.store().putFile(part.fileName, part.content)));
        }
        return Reply.ok(new JSONObject().fluentPut("fileList", fileList));
    }
}
