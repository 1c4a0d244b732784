package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * What a shop offers: its rescue types (base and other, from the reference resuceType), its main
 * repair brands (up to three, from the car brand catalogue) and the maintenance items grouped by
 * their group rows. The shop's choices are kept in the shared company row of the caller's company
 * (keyed by its manager's userId, made on the first save) as resuceList [{id, resuceName}] and
 * repairBrandList [{brandId, brandName, brandLogo, brandType}], the fields /company/info answers.
 */
public class ShopRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/company/resuce", ShopRoutes::rescueTypes);
        routes.put("/company/resuce/query", call -> withCompany(call, false, row -> Reply.ok(list(row, "resuceList"))));
        routes.put("/company/resuce/update", call -> withCompany(call, true, row -> saveRescues(call, row)));
        routes.put("/company/brand", call -> withCompany(call, false, row -> brands(call, row)));
        routes.put("/company/brand/add", call -> withCompany(call, true, row -> saveBrands(call, row)));
        routes.put("/company/repairs", call -> withCompany(call, false, row ->
                Reply.ok(new JSONObject().fluentPut("data", call.store().ref().getJSONArray("repairItems")))));
    }

    private interface RowRoute {
        Reply answer(JSONObject row);
    }

    /**
     * Answers with the company row of the caller (userId); a read of a company that saved nothing
     * gets an empty row. A call without a userId is refused.
     */
    private static Reply withCompany(Call call, boolean save, RowRoute route) {
        String userId = call.param("userId");
        if (userId == null || userId.isEmpty()) {
            return Reply.fail(1, "请先登录");
        }
        Store store = call.store();
        String managerId = managerOf(store, userId);
        JSONObject row = store.find("company", "userId", managerId);
        if (row == null) {
            row = save ? EnterpriseRoutes.company(store, managerId) : new JSONObject(true).fluentPut("userId", managerId);
        }
        return route.answer(row);
    }

    /**
     * The uid of the manager (role 1) of the user's company; the user's own id when there is none.
     */
    private static String managerOf(Store store, String userId) {
        JSONObject user = store.find("users", "uid", userId);
        if (user != null && user.get("companyId") != null) {
            for (Object row : store.table("users")) {
                JSONObject other = (JSONObject) row;
                if (user.get("companyId").equals(other.get("companyId")) && other.getIntValue("role") == 1) {
                    return other.getString("uid");
                }
            }
        }
        return userId;
    }

    /**
     * {base, other}: the reference rescue types of each group of resuceGroups, as {id, resuceName}.
     */
    private static Reply rescueTypes(Call call) {
        JSONObject groups = call.store().ref().getJSONObject("resuceGroups");
        JSONObject answer = new JSONObject(true);
        for (String group : groups.keySet()) {
            JSONArray types = new JSONArray();
            for (Object id : groups.getJSONArray(group)) {
                types.add(rescue(call.store(), (String) id));
            }
            answer.put(group, types);
        }
        return Reply.ok(answer);
    }

    private static JSONObject rescue(Store store, String id) {
        JSONObject type = find(store.ref().getJSONArray("resuceType"), "id", id);
        return type == null ? null : new JSONObject(true).fluentPut("id", id).fluentPut("resuceName", type.getString("name"));
    }

    /**
     * {userId, resuceJson=[id]}: the shop's rescue types, at least one, each a known type.
     */
    private static Reply saveRescues(Call call, JSONObject row) {
        JSONArray rescues = new JSONArray();
        for (Object id : array(call.param("resuceJson"))) {
            JSONObject type = rescue(call.store(), String.valueOf(id));
            if (type == null) {
                return Reply.fail(2, "救援类型不存在");
            }
            rescues.add(type);
        }
        if (rescues.isEmpty()) {
            return Reply.fail(3, "至少选择一种救援类型");
        }
        row.put("resuceList", rescues);
        return Reply.ok(null);
    }

    /**
     * The shop's brands as {brandId, brandName, brandLogo}, name and logo from the catalogue (a
     * brand saved by the profile editor carries only its id).
     */
    private static Reply brands(Call call, JSONObject row) {
        JSONArray answer = new JSONArray();
        for (Object saved : list(row, "repairBrandList")) {
            JSONObject brand = brand(call, ((JSONObject) saved).getString("brandId"));
            if (brand != null) {
                answer.add(brand);
            }
        }
        return Reply.ok(answer);
    }

    /**
     * The catalogue brand of that id as {brandId, brandName, brandLogo}, or null.
     */
    private static JSONObject brand(Call call, String id) {
        for (Object block : call.store().ref().getJSONObject("carBrands").getJSONArray("brand")) {
            JSONObject brand = find(((JSONObject) block).getJSONArray("list"), "id", id);
            if (brand != null) {
                return new JSONObject(true).fluentPut("brandId", id)
                        .fluentPut("brandName", brand.getString("name")).fluentPut("brandLogo", ClientRoutes.logoUrl(call, brand.getString("logo")));
            }
        }
        return null;
    }

    /**
     * {userId, brandJson=[{brandId, brandName, brandType}]}: the shop's main brands, one to three
     * different catalogue brands.
     */
    private static Reply saveBrands(Call call, JSONObject row) {
        JSONArray brands = new JSONArray();
        for (Object sent : array(call.param("brandJson"))) {
            JSONObject brand = brand(call, ((JSONObject) sent).getString("brandId"));
            if (brand == null) {
                return Reply.fail(2, "品牌不存在");
            }
            if (find(brands, "brandId", brand.getString("brandId")) != null) {
                return Reply.fail(3, "主修车型不能重复");
            }
            brands.add(brand.fluentPut("brandType", ((JSONObject) sent).getIntValue("brandType")));
        }
        if (brands.isEmpty() || brands.size() > 3) {
            return Reply.fail(4, brands.isEmpty() ? "至少选择一种主修车型" : "最多只能选三种主修品牌");
        }
        row.put("repairBrandList", brands);
        return Reply.ok(null);
    }

    private static JSONArray list(JSONObject row, String field) {
        return row.containsKey(field) ? row.getJSONArray(field) : new JSONArray();
    }

    private static JSONArray array(String json) {
        return json == null || json.isEmpty() ? new JSONArray() : JSON.parseArray(json);
    }

    private static JSONObject find(JSONArray rows, String field, String value) {
        for (Object row : rows) {
            if (value != null && value.equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }
}
