package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The one reply envelope of the back end, for both of the app's client stacks:
 * {"code":0,"message":"…","data":…}; code 0 is success.
 */
public class Reply {

    final int code;
    final String message;
    final Object data;

    private Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Success carrying data; null data is sent as {}, since readers take data's fields unchecked.
     */
    public static Reply ok(Object data) {
        return new Reply(0, "成功", data == null ? new JSONObject() : data);
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    String toJson() {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("message", message);
        if (data != null) {
            json.put("data", data);
        }
        return json.toJSONString();
    }
}
