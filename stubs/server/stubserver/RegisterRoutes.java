package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Registration: /sms/verify/send sends a code as sign-in does (LoginRoutes), to a mobile not yet
 * registered; /register/app adds a manager (role 1, with a new company's row, not yet reviewed
 * or joined, holding the shop's fields) or an employee (role 2); /business/register adds a
 * salesman (role 3) recommended by an existing user's uid. Each takes the code last sent to the
 * mobile (used up on success) and answers the new user as sign-in does, so the user can later
 * sign in through LoginRoutes.
 */
public class RegisterRoutes implements Routes {
    /** What a manager's registration keeps in the company row (the join step's field names). */
    private static final String[] COMPANY = {"companyName", "ceo", "ceoPhone", "openTime", "closeTime", "address",
            "lng", "lat", "addressProvince", "addressCity", "addressCounty"};

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/sms/verify/send", call -> registered(call) ? Reply.fail(1, "该手机号已注册") : LoginRoutes.sendSms(call));
        routes.put("/register/app", RegisterRoutes::register);
        routes.put("/business/register", call -> {
            if (call.store().find("users", "uid", call.param("recommendId")) == null) {
                return Reply.fail(1, "推荐人ID不存在");
            }
            return addUser(call, 3, "业务员");
        });
    }

    /**
     * {mobile, name, role "1" or "2", code, manager: COMPANY fields} → the new user.
     */
    private static Reply register(Call call) {
        String role = call.param("role");
        if (!"1".equals(role) && !"2".equals(role)) {
            return Reply.fail(1, "注册类型有误");
        }
        Reply reply = addUser(call, Integer.parseInt(role), "1".equals(role) ? "店长" : "员工");
        if (reply.code == 0 && "1".equals(role)) {
            JSONObject user = (JSONObject) reply.data;
            user.put("companyId", call.store().nextId());
            JSONObject company = EnterpriseRoutes.company(call.store(), user.getString("uid"));
            for (String field : COMPANY) {
                company.put(field, call.param(field));
            }
        }
        return reply;
    }

    /**
     * Checks the mobile and the code sent to it, then adds the user (not yet in a company).
     */
    private static Reply addUser(Call call, int role, String roleName) {
        String mobile = call.param("mobile");
        JSONObject sms = call.store().find("sms", "mobile", mobile);
        if (sms == null || !sms.getString("code").equals(call.param("code"))) {
            return Reply.fail(1, "验证码错误");
        }
        if (registered(call)) {
            return Reply.fail(1, "该手机号已注册");
        }
        call.store().table("sms").remove(sms);
        JSONObject user = new JSONObject(true).fluentPut("uid", "u-" + call.store().nextId()).fluentPut("mobile", mobile)
                .fluentPut("name", call.param("name")).fluentPut("role", role).fluentPut("roleName", roleName)
                .fluentPut("employeeNo", "").fluentPut("head", "").fluentPut("companyId", "");
        call.store().table("users").add(user);
        return Reply.ok(user);
    }

    private static boolean registered(Call call) {
        return call.store().find("users", "mobile", call.param("mobile")) != null;
    }
}
