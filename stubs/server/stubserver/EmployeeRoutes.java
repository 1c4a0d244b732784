package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Employees and the personal centre. Employees are the rows of the shared users table with the
 * company's companyId; a row's skills are kept in its own field abilityIds (ids of the reference
 * abilities).
 */
public class EmployeeRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/employee/all", EmployeeRoutes::all);
        routes.put("/employee/add", EmployeeRoutes::add);
        routes.put("/employee/cancel", EmployeeRoutes::cancel);
        routes.put("/employee/info", EmployeeRoutes::info);
        routes.put("/employee/update", EmployeeRoutes::update);
        routes.put("/employee/ability/all", call -> Reply.ok(call.store().ref().getJSONArray("abilities")));
        routes.put("/employee/center", EmployeeRoutes::center);
        routes.put("/app/company/recommend/employee", EmployeeRoutes::invite);
        routes.put("/user/delete", EmployeeRoutes::delete);
    }

    /**
     * {userId} → the users of that user's company: [{uid, name, roleName, role, mobile, head}].
     */
    private static Reply all(Call call) {
        JSONObject user = user(call, "userId");
        if (user == null) {
            return Reply.fail(1, "用户不存在");
        }
        JSONArray list = new JSONArray();
        for (Object row : call.store().table("users")) {
            if (user.getString("companyId").equals(((JSONObject) row).getString("companyId"))) {
                list.add(profile((JSONObject) row));
            }
        }
        return Reply.ok(list);
    }

    /**
     * {bossId, mobile}: a manager adds a new employee (role 2) to the company by mobile number.
     */
    private static Reply add(Call call) {
        JSONObject boss = user(call, "bossId");
        String mobile = call.param("mobile");
        if (boss == null || boss.getIntValue("role") != 1) {
            return Reply.fail(1, "无权添加员工");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail(1, "手机号码不合法");
        }
        if (call.store().find("users", "mobile", mobile) != null) {
            return Reply.fail(1, "该手机号已注册");
        }
        call.store().table("users").add(new JSONObject(true).fluentPut("uid", call.store().nextId())
                .fluentPut("mobile", mobile).fluentPut("name", mobile).fluentPut("role", 2)
                .fluentPut("roleName", "员工").fluentPut("employeeNo", "").fluentPut("head", "")
                .fluentPut("companyId", boss.getString("companyId")));
        return Reply.ok(null);
    }

    /**
     * {userId, employeeId}: a manager removes another user of the company.
     */
    private static Reply cancel(Call call) {
        JSONObject boss = user(call, "userId");
        JSONObject employee = user(call, "employeeId");
        if (boss == null || boss.getIntValue("role") != 1) {
            return Reply.fail(1, "无权删除员工");
        }
        if (employee == null || !boss.getString("companyId").equals(employee.getString("companyId"))) {
            return Reply.fail(1, "员工不存在");
        }
        if (employee == boss) {
            return Reply.fail(1, "不能删除自己");
        }
        call.store().table("users").remove(employee);
        return Reply.ok(null);
    }

    /**
     * {employeeId} → {uid, name, mobile, role, roleName, employeeNo, head, ability[]}.
     */
    private static Reply info(Call call) {
        JSONObject employee = user(call, "employeeId");
        if (employee == null) {
            return Reply.fail(1, "员工不存在");
        }
        JSONArray ids = employee.getJSONArray("abilityIds");
        JSONArray ability = new JSONArray();
        for (Object skill : call.store().ref().getJSONArray("abilities")) {
            if (ids != null && ids.contains(((JSONObject) skill).getString("abilityId"))) {
                ability.add(skill);
            }
        }
        return Reply.ok(profile(employee).fluentPut("employeeNo", employee.getString("employeeNo"))
                .fluentPut("ability", ability));
    }

    /**
     * {userId, employeeId, userJson{realName, employeeNo?, head?}, abilityIdJson?}: oneself, or a
     * manager for a user of the company.
     */
    private static Reply update(Call call) {
        JSONObject editor = user(call, "userId");
        JSONObject employee = user(call, "employeeId");
        if (editor == null || employee == null || editor != employee && (editor.getIntValue("role") != 1
                || !editor.getString("companyId").equals(employee.getString("companyId")))) {
            return Reply.fail(1, "无权修改他人信息");
        }
        JSONObject userJson = JSON.parseObject(call.param("userJson"));
        if (userJson == null || userJson.getString("realName") == null || userJson.getString("realName").trim().isEmpty()) {
            return Reply.fail(1, "姓名不能为空");
        }
        employee.put("name", userJson.getString("realName").trim());
        for (String field : new String[]{"employeeNo", "head"}) {
            if (userJson.containsKey(field)) {
                employee.put(field, userJson.getString(field));
            }
        }
        if (call.param("abilityIdJson") != null) {
            employee.put("abilityIds", JSON.parseArray(call.param("abilityIdJson"), String.class));
        }
        return Reply.ok(null);
    }

    /**
     * {employeeId} → {config: the centre's modules, employee{name, mobile, head}}.
     */
    private static Reply center(Call call) {
        JSONObject employee = user(call, "employeeId");
        if (employee == null) {
            return Reply.fail(1, "员工不存在");
        }
        return Reply.ok(new JSONObject(true).fluentPut("config", call.store().ref().getJSONArray("employeeCenter"))
                .fluentPut("employee", profile(employee)));
    }

    /**
     * {userId} → the invitation to the user's company: {url, title, image, content}.
     */
    private static Reply invite(Call call) {
        JSONObject user = user(call, "userId");
        if (user == null) {
            return Reply.fail(1, "用户不存在");
        }
        JSONObject invite = (JSONObject) call.store().ref().getJSONObject("employeeInvite").clone();
        invite.put("url", call.baseUrl() + invite.getString("url") + user.getString("companyId"));
        return Reply.ok(invite);
    }

    /**
     * {userId}: the account is removed, so it can no longer sign in.
     */
    private static Reply delete(Call call) {
        JSONObject user = user(call, "userId");
        if (user == null) {
            return Reply.fail(1, "用户不存在");
        }
        call.store().table("users").remove(user);
        return Reply.ok(null);
    }

    private static JSONObject user(Call call, String param) {
        String uid = call.param(param);
        return uid == null || uid.isEmpty() ? null : call.store().find("users", "uid", uid);
    }

    private static JSONObject profile(JSONObject user) {
        JSONObject profile = new JSONObject(true);
        for (String field : new String[]{"uid", "name", "mobile", "role", "roleName", "head"}) {
            profile.put(field, user.get(field));
        }
        return profile;
    }
}
