package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;

/**
 * Sign-in by SMS code: /app/company/user/sms/send keeps a fresh six-digit code per mobile (and
 * prints it, as the phone would receive it); /app/company/user/login answers the user when the
 * code matches. Tests read the last code sent to a mobile from /test/sms?mobile=.
 */
public class LoginRoutes implements Routes {
    private static final Random RANDOM = new Random();

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/app/company/user/sms/send", LoginRoutes::sendSms);
        routes.put("/app/company/user/login", LoginRoutes::login);
        routes.put("/test/sms", call -> {
            JSONObject sms = call.store().find("sms", "mobile", call.param("mobile"));
            return sms == null ? Reply.fail(1, "没有发给该手机号的验证码") : Reply.ok(sms);
        });
    }

    static Reply sendSms(Call call) {
        String mobile = call.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail(1, "手机号码格式不正确");
        }
        JSONObject sms = call.store().find("sms", "mobile", mobile);
        if (sms == null) {
            sms = new JSONObject().fluentPut("mobile", mobile);
            call.store().table("sms").add(sms);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.fluentPut("code", code).fluentPut("sendType", call.param("sendType"));
        System.out.println("短信 " + mobile + "：【北斗汽修】您的验证码是" + code + "，请勿泄露给他人。");
        return Reply.ok(null);
    }

    /**
     * {mobile, code} → the user {uid, mobile, name, role, roleName, employeeNo, head}. The code is
     * used up by a successful sign-in.
     */
    private static Reply login(Call call) {
        JSONObject sms = call.store().find("sms", "mobile", call.param("mobile"));
        if (sms == null || !sms.getString("code").equals(call.param("code"))) {
            return Reply.fail(1, "验证码错误");
        }
        JSONObject user = call.store().find("users", "mobile", call.param("mobile"));
        if (user == null) {
            return Reply.fail(2, "该手机号未注册");
        }
        call.store().table("sms").remove(sms);
        return Reply.ok(user);
    }
}
