package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * Clients, their cars and maintenance records (the manager's client tabs), the car brand picker,
 * the insurers and the shared article. A client row of the "clients" table holds the customer and
 * one car: id, companyId, name, mobile, carId, carNo, brand/series/model ids and names, logo,
 * closeValue, notifyStatus, assign (uids), next maintenance date and mileage, inspection and
 * insurance dates and companies, and records (each: time, mile, spend, types, other, engineers).
 * A client belongs to the company of the user who added it; every list is that of the caller's
 * company.
 */
public class ClientRoutes implements Routes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/customer/list", ClientRoutes::list);
        routes.put("/customer/add", ClientRoutes::add);
        routes.put("/customer/detail", call -> withClient(call, ClientRoutes::detail));
        routes.put("/customer/update", call -> withClient(call, ClientRoutes::update));
        routes.put("/customer/delete", call -> withClient(call, (c, client) -> {
            c.store().table("clients").remove(client);
            return Reply.ok(null);
        }));
        routes.put("/customer/car/maintain/notify/update", call -> withClient(call, (c, client) ->
                set(client, "notifyStatus", Integer.parseInt(c.param("status")))));
        routes.put("/customer/car/close/update", call -> withClient(call, (c, client) ->
                set(client, "closeValue", Integer.parseInt(c.param("closeValue")))));
        routes.put("/customer/car/assign", call -> withClient(call, (c, client) ->
                set(client, "assign", JSON.parseArray(c.param("assignJson")))));
        routes.put("/customer/car/maintain/record", call -> withClient(call, ClientRoutes::records));
        routes.put("/customer/car/maintain/record/add", ClientRoutes::addRecord);
        routes.put("/customer/car/brand/all", ClientRoutes::brands);
        routes.put("/customer/car/brand/sub", ClientRoutes::brandSub);
        routes.put("/insurance/getInsuranceCompanyList", call -> Reply.ok(call.store().ref().getJSONArray("insurers")));
        routes.put("/recommend/content", call -> Reply.ok(call.store().ref().getJSONObject("recommendContent")));
    }

    private interface ClientAction {
        Reply on(Call call, JSONObject client) throws Exception;
    }

    /**
     * Finds the client the call names (customerId, carId, or the carId inside recordJson) and
     * acts on it; an unknown one answers "客户不存在".
     */
    private static Reply withClient(Call call, ClientAction action) throws Exception {
        JSONObject client = null;
        if (call.param("customerId") != null) {
            client = call.store().find("clients", "id", call.param("customerId"));
        }
        if (client == null && call.param("carId") != null) {
            client = call.store().find("clients", "carId", call.param("carId"));
        }
        return client == null ? Reply.fail(1, "客户不存在") : action.on(call, client);
    }

    private static Reply set(JSONObject client, String field, Object value) {
        client.put(field, value);
        return Reply.ok(null);
    }

    /**
     * The company of a user: the users row's companyId, or the user's own id when it has none.
     */
    private static String companyOf(Store store, String uid) {
        JSONObject user = store.find("users", "uid", uid);
        return user == null || user.getString("companyId") == null ? uid : user.getString("companyId");
    }

    /**
     * {userId, search?} → {customerList, marquee}: the company's clients, newest first, those
     * whose name, mobile or plate contains the search; the marquee holds the notices and one
     * reminder for each client whose maintenance is due.
     */
    private static Reply list(Call call) {
        String company = companyOf(call.store(), call.param("userId"));
        String search = call.param("search");
        JSONArray customers = new JSONArray();
        JSONArray marquee = new JSONArray();
        marquee.addAll(call.store().ref().getJSONArray("customerNotices"));
        JSONArray all = call.store().table("clients");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject client = all.getJSONObject(i);
            if (!company.equals(client.getString("companyId"))) {
                continue;
            }
            String desc = dueDesc(client);
            if (!desc.isEmpty()) {
                marquee.add(new JSONObject(true)
                        .fluentPut("type", "保养提醒")
                        .fluentPut("content", client.getString("name") + "的爱车" + desc)
                        .fluentPut("contentForList", client.getString("carNo") + " 下次保养时间 " + day(client.getLong("nextMaintainTime")))
                        .fluentPut("status", "0")
                        .fluentPut("createTime", System.currentTimeMillis()));
            }
            if (search == null || (client.getString("name") + client.getString("mobile") + client.getString("carNo")).contains(search)) {
                customers.add(new JSONObject(true)
                        .fluentPut("customerId", client.getString("id"))
                        .fluentPut("carId", client.getString("carId"))
                        .fluentPut("customerName", client.getString("name"))
                        .fluentPut("customerMobile", client.getString("mobile"))
                        .fluentPut("carNumber", client.getString("carNo"))
                        .fluentPut("brand", client.getString("brandName"))
                        .fluentPut("series", client.getString("seriesName"))
                        .fluentPut("logo", logoUrl(call, client.getString("logo")))
                        .fluentPut("desc", desc)
                        .fluentPut("closeValue", client.getIntValue("closeValue"))
                        .fluentPut("notifyStatus", client.getIntValue("notifyStatus"))
                        .fluentPut("assignStatus", client.getJSONArray("assign").isEmpty() ? 0 : 1));
            }
        }
        return Reply.ok(new JSONObject(true).fluentPut("customerList", customers).fluentPut("marquee", marquee));
    }

    /**
     * "急需保养" once the next maintenance date has passed, "即将保养" within 30 days of it, else "".
     */
    private static String dueDesc(JSONObject client) {
        Long next = client.getLong("nextMaintainTime");
        if (next == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        return next < now ? "急需保养" : next < now + 30 * DAY ? "即将保养" : "";
    }

    /**
     * {userId, customerJson, recordJson, typeJson, engineerJson, insureJson, other?}: a new client
     * of the user's company, with its first maintenance record when recordJson has a date.
     */
    private static Reply add(Call call) throws ParseException {
        Store store = call.store();
        JSONObject customer = JSON.parseObject(call.param("customerJson"));
        JSONObject client = new JSONObject(true)
                .fluentPut("id", store.nextId())
                .fluentPut("carId", store.nextId())
                .fluentPut("companyId", companyOf(store, call.param("userId")))
                .fluentPut("closeValue", 0)
                .fluentPut("notifyStatus", 0)
                .fluentPut("assign", new JSONArray())
                .fluentPut("records", new JSONArray());
        putCustomer(store, client, customer);
        client.putAll(JSON.parseObject(call.param("insureJson")));
        addRecord(client, JSON.parseObject(call.param("recordJson")), call);
        store.table("clients").add(client);
        return Reply.ok(null);
    }

    /**
     * Copies the form's customer fields (name, mobile, carNo, brand, series, model) onto the
     * client; the logo is the brand's.
     */
    private static void putCustomer(Store store, JSONObject client, JSONObject customer) {
        for (String field : new String[]{"name", "mobile", "carNo", "brandId", "brandName", "seriesId", "seriesName", "modelId", "modelName"}) {
            if (customer.containsKey(field)) {
                client.put(field, customer.getString(field));
            }
        }
        if (customer.containsKey("brandId")) {
            client.put("logo", brandLogo(store, customer.getString("brandId")));
        }
    }

    /**
     * The logo of the catalogue brand of that id (a path under /statics), or "".
     */
    static String brandLogo(Store store, String brandId) {
        for (Object group : store.ref().getJSONObject("carBrands").getJSONArray("brand")) {
            for (Object brand : ((JSONObject) group).getJSONArray("list")) {
                if (brandId.equals(((JSONObject) brand).getString("id"))) {
                    return ((JSONObject) brand).getString("logo");
                }
            }
        }
        return "";
    }

    /**
     * A brand logo (a file the server serves under /statics) as the URL the app loads it from; ""
     * stays "".
     */
    static String logoUrl(Call call, String logo) {
        return logo == null || logo.isEmpty() ? "" : call.baseUrl() + "/statics" + logo;
    }

    /**
     * The catalogue {hot, brand:[{block, list}]}, each brand {id, name, logo} with its logo's URL.
     */
    private static Reply brands(Call call) {
        JSONObject brands = JSON.parseObject(call.store().ref().getJSONObject("carBrands").toJSONString());
        JSONArray all = new JSONArray();
        all.addAll(brands.getJSONArray("hot"));
        for (Object group : brands.getJSONArray("brand")) {
            all.addAll(((JSONObject) group).getJSONArray("list"));
        }
        for (Object brand : all) {
            ((JSONObject) brand).put("logo", logoUrl(call, ((JSONObject) brand).getString("logo")));
        }
        return Reply.ok(brands);
    }

    /**
     * {customerJson, carId}: changes the client's name, mobile, plate and, when sent, car model.
     */
    private static Reply update(Call call, JSONObject client) {
        putCustomer(call.store(), client, JSON.parseObject(call.param("customerJson")));
        return Reply.ok(null);
    }

    /**
     * {recordJson (with carId), typeJson, engineerJson, other?}: one more maintenance record.
     */
    private static Reply addRecord(Call call) throws ParseException {
        JSONObject record = JSON.parseObject(call.param("recordJson"));
        JSONObject client = call.store().find("clients", "carId", record.getString("carId"));
        if (client == null) {
            return Reply.fail(1, "客户不存在");
        }
        addRecord(client, record, call);
        return Reply.ok(null);
    }

    /**
     * Adds the record when it has a date (currentDate); its next date and mileage become the
     * car's next maintenance.
     */
    private static void addRecord(JSONObject client, JSONObject record, Call call) throws ParseException {
        if (record.getString("nextDate") != null) {
            client.put("nextMaintainTime", time(record.getString("nextDate")));
        }
        client.put("nextMaintainMileage", record.containsKey("nextMile") ? record.getIntValue("nextMile") : -1);
        if (record.getString("currentDate") == null) {
            return;
        }
        client.getJSONArray("records").add(new JSONObject(true)
                .fluentPut("time", time(record.getString("currentDate")))
                .fluentPut("mile", record.containsKey("currentMile") ? record.getIntValue("currentMile") : -1)
                .fluentPut("spend", record.containsKey("spend") ? record.getDoubleValue("spend") : -1)
                .fluentPut("types", JSON.parseArray(call.param("typeJson")))
                .fluentPut("other", call.param("other"))
                .fluentPut("engineers", JSON.parseArray(call.param("engineerJson"))));
    }

    /**
     * {customerId, carId} → {customer, car, lastMaintain (absent with no record), engineer}; the
     * engineers are those of the last record.
     */
    private static Reply detail(Call call, JSONObject client) {
        Store store = call.store();
        JSONObject car = new JSONObject(true).fluentPut("id", client.getString("carId"));
        for (String field : new String[]{"brandName", "seriesName", "modelName", "closeValue", "nextMaintainTime",
                "nextMaintainMileage", "yearCheckTime", "trafficInsTime", "businessInsTime", "trafficInsCompany", "businessInsCompany"}) {
            car.put(field, client.get(field));
        }
        car.put("logo", logoUrl(call, client.getString("logo")));
        car.put("carNumber", client.getString("carNo"));
        JSONObject detail = new JSONObject(true)
                .fluentPut("customer", new JSONObject(true)
                        .fluentPut("id", client.getString("id"))
                        .fluentPut("name", client.getString("name"))
                        .fluentPut("mobile", client.getString("mobile")))
                .fluentPut("car", car)
                .fluentPut("engineer", new JSONArray());
        JSONArray records = client.getJSONArray("records");
        if (!records.isEmpty()) {
            JSONObject last = records.getJSONObject(records.size() - 1);
            detail.put("lastMaintain", new JSONObject(true)
                    .fluentPut("maintainTime", last.getLong("time"))
                    .fluentPut("maintainMileage", last.getIntValue("mile"))
                    .fluentPut("spend", last.getDoubleValue("spend"))
                    .fluentPut("maintainType", typeNames(store, last))
                    .fluentPut("other", last.getString("other")));
            detail.put("engineer", engineers(store, last));
        }
        return Reply.ok(detail);
    }

    /**
     * {carId} → the car's records, newest first: {time (yyyy-MM-dd), type, otherType, engineer}.
     */
    private static Reply records(Call call, JSONObject client) {
        JSONArray list = new JSONArray();
        for (Object row : client.getJSONArray("records")) {
            JSONObject record = (JSONObject) row;
            list.add(0, new JSONObject(true)
                    .fluentPut("time", day(record.getLong("time")))
                    .fluentPut("type", typeNames(call.store(), record))
                    .fluentPut("otherType", record.getString("other"))
                    .fluentPut("engineer", engineers(call.store(), record)));
        }
        return Reply.ok(list);
    }

    /**
     * The record's maintain types as [{typeName}], named by the data's "maintain".
     */
    private static JSONArray typeNames(Store store, JSONObject record) {
        JSONArray names = new JSONArray();
        for (Object type : store.ref().getJSONArray("maintain")) {
            if (record.getJSONArray("types").contains(((JSONObject) type).getString("id"))) {
                names.add(new JSONObject().fluentPut("typeName", ((JSONObject) type).getString("maintainType")));
            }
        }
        return names;
    }

    /**
     * The record's engineers as [{realName, head}], from the users table.
     */
    private static JSONArray engineers(Store store, JSONObject record) {
        JSONArray list = new JSONArray();
        for (Object uid : record.getJSONArray("engineers")) {
            JSONObject user = store.find("users", "uid", uid);
            if (user != null) {
                list.add(new JSONObject(true).fluentPut("realName", user.getString("name")).fluentPut("head", user.getString("head")));
            }
        }
        return list;
    }

    /**
     * {parentId, type}: the series of a brand (type "brand", the data's "carSeries") or the
     * models of a series (type "series", the data's "carModels"); [] when there are none.
     */
    private static Reply brandSub(Call call) {
        JSONObject byParent = call.store().ref().getJSONObject("series".equals(call.param("type")) ? "carModels" : "carSeries");
        JSONArray children = byParent.getJSONArray(call.param("parentId"));
        return Reply.ok(children == null ? new JSONArray() : children);
    }

    private static long time(String day) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }
}
