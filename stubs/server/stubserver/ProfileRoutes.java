package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The shop profile editor (完善企业信息): /company/info, /company/metadata, /company/submit. The
 * editor's part of a company (company, repairBrandList, resuceList, imageList) is kept in the
 * shared company row of its manager (keyed by userId, made if absent); what is submitted is what
 * /company/info then answers.
 */
public class ProfileRoutes implements Routes {

    private static final String[] LISTS = {"repairBrandList", "resuceList", "imageList"};

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/company/info", ProfileRoutes::info);
        routes.put("/company/metadata", call -> Reply.ok(new JSONObject(true)
                .fluentPut("companyType", call.store().ref().getJSONArray("companyType"))
                .fluentPut("resuceType", call.store().ref().getJSONArray("resuceType"))));
        routes.put("/company/submit", ProfileRoutes::submit);
    }

    /**
     * {userId, employeeNo} → {company, repairBrandList, resuceList, imageList, employeeList}; a
     * company never submitted answers an empty company and empty lists.
     */
    private static Reply info(Call call) {
        String userId = call.param("userId");
        if (userId == null || userId.isEmpty()) {
            return Reply.fail(1, "用户不存在");
        }
        JSONObject row = call.store().find("company", "userId", userId);
        JSONObject info = new JSONObject(true);
        info.put("company", row != null && row.containsKey("company") ? row.getJSONObject("company") : new JSONObject());
        for (String list : LISTS) {
            info.put(list, row != null && row.containsKey(list) ? row.getJSONArray(list) : new JSONArray());
        }
        info.put("employeeList", employees(call.store(), userId));
        return Reply.ok(info);
    }

    /**
     * The users of the manager's company: {uid, realName, head}.
     */
    private static JSONArray employees(Store store, String userId) {
        JSONArray employees = new JSONArray();
        JSONObject manager = store.find("users", "uid", userId);
        for (Object user : store.table("users")) {
            JSONObject row = (JSONObject) user;
            if (manager != null && manager.get("companyId") != null && manager.get("companyId").equals(row.get("companyId"))) {
                employees.add(new JSONObject(true).fluentPut("uid", row.get("uid"))
                        .fluentPut("realName", row.get("name")).fluentPut("head", row.get("head")));
            }
        }
        return employees;
    }

    /**
     * {userId, infoJson, imageJson?=[{imageType, imageUrl}], resuceJson?=[id],
     * repairBrandJson?=[{brandId, brandType}]}: replaces the editor's part of the company; a list
     * not sent is empty.
     */
    private static Reply submit(Call call) {
        String userId = call.param("userId");
        String infoJson = call.param("infoJson");
        if (userId == null || userId.isEmpty() || infoJson == null) {
            return Reply.fail(1, "提交信息不完整");
        }
        Store store = call.store();
        JSONObject row = EnterpriseRoutes.company(store, userId);
        JSONArray images = new JSONArray();
        for (Object image : list(call.param("imageJson"))) {
            JSONObject sent = (JSONObject) image;
            images.add(new JSONObject(true).fluentPut("id", store.nextId())
                    .fluentPut("imageType", sent.getIntValue("imageType")).fluentPut("imageUrl", sent.getString("imageUrl")));
        }
        JSONArray rescues = new JSONArray();
        for (Object id : list(call.param("resuceJson"))) {
            rescues.add(new JSONObject(true).fluentPut("id", String.valueOf(id))
                    .fluentPut("resuceName", name(store.ref().getJSONArray("resuceType"), String.valueOf(id))));
        }
        JSONArray brands = new JSONArray();
        for (Object brand : list(call.param("repairBrandJson"))) {
            JSONObject sent = (JSONObject) brand;
            brands.add(new JSONObject(true).fluentPut("brandId", sent.getString("brandId"))
                    .fluentPut("brandType", sent.getIntValue("brandType"))
                    .fluentPut("brandLogo", ClientRoutes.logoUrl(call, ClientRoutes.brandLogo(store, sent.getString("brandId")))));
        }
        row.put("company", JSON.parseObject(infoJson));
        row.put("imageList", images);
        row.put("resuceList", rescues);
        row.put("repairBrandList", brands);
        return Reply.ok(null);
    }

    private static JSONArray list(String json) {
        return json == null || json.isEmpty() ? new JSONArray() : JSON.parseArray(json);
    }

    /**
     * The name of the item of that id, or null.
     */
    private static String name(JSONArray items, String id) {
        for (Object item : items) {
            if (id.equals(((JSONObject) item).getString("id"))) {
                return ((JSONObject) item).getString("name");
            }
        }
        return null;
    }
}
