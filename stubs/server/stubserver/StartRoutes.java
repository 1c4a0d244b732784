package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The start path (splash screen): the app version check and the maintain types.
 */
public class StartRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/version/update", StartRoutes::version);
        routes.put("/customer/metadata", call -> Reply.ok(
                new JSONObject().fluentPut("maintain", call.store().ref().getJSONArray("maintain"))));
    }

    /**
     * {version: the app's versionCode} → {update, android_url, desc}. update is true only when
     * the app's version is below the data's and the data marks that version as forced.
     */
    private static Reply version(Call call) {
        int version;
        try {
            version = Integer.parseInt(call.param("version"));
        } catch (NumberFormatException e) {
            return Reply.fail(1, "版本号有误");
        }
        JSONObject app = call.store().ref().getJSONObject("appVersion");
        return Reply.ok(new JSONObject(true)
                .fluentPut("update", version < app.getIntValue("versionCode") && app.getBooleanValue("force"))
                .fluentPut("android_url", call.baseUrl() + app.getString("path"))
                .fluentPut("desc", app.getString("desc")));
    }
}
