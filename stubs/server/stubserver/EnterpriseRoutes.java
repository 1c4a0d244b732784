package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * The enterprise centre and the joining steps. Each company is one row of the table "company",
 * keyed by its manager's userId and made on first use (see company()): its fields as the steps
 * save them, its photos ("images": [{imageType, imageUrl}]) and its review state checkStatus
 * ("0" new, "1" in review once step 6 is submitted, "2" approved, "3" rejected) with
 * companyJoinStatus ("1" joined), and its partner (partnerId, partnerPhone). Other areas add their
 * own fields to the same row.
 */
public class EnterpriseRoutes implements Routes {

    /** Fields of join step 1 (company), 2 (account) and 3 (qualifications). */
    private static final String[] STEP1 = {"companyName", "ceo", "ceoPhone", "openTime", "closeTime", "address",
            "contractDateStart", "contractDateEnd", "bail", "lat", "lng", "addressProvince", "addressCity", "addressCounty"};
    private static final String[] STEP2 = {"accountName", "accountBank", "accountNo"};
    private static final String[] STEP3 = {"roadQualificationType", "repairType"};
    /** The photo each of steps 1 to 3 shows as imgUrl: licence, account permit, transport permit. */
    private static final int[] STEP_IMAGE = {2, 13, 5};
    /** ID card front and back (step 4). */
    private static final int[] ID_CARD = {6, 7};
    /** What /company/improve keeps beside the step fields ("name" is the companyName). */
    private static final String[] IMPROVE = {"lat", "lng", "contractDateStart", "contractDateEnd", "openTime", "closeTime",
            "address", "ceo", "ceoPhone", "accountNo", "accountName", "accountBank", "serviceArea", "bail", "workerId",
            "workerName", "workerPhone", "partnerId", "partnerPhone"};
    private static final String[] LICENCE = {"licenceNo", "licenceName", "image"};

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/app/company/center", EnterpriseRoutes::center);
        routes.put("/protocol/contract", EnterpriseRoutes::contract);
        routes.put("/app/company/info", EnterpriseRoutes::info);
        routes.put("/app/company/improveInfo", EnterpriseRoutes::improveInfo);
        routes.put("/app/company/imageUpdate", call -> withCompany(call, row -> {
            setImage(row, Integer.parseInt(call.param("imageType")), call.param("url"));
            return Reply.ok(null);
        }));
        routes.put("/app/company/image", call -> withCompany(call, row -> Reply.ok(row.getJSONArray("images"))));
        routes.put("/company/licence", call -> withCompany(call, row -> Reply.ok(pick(row, LICENCE))));
        routes.put("/company/licence/update", call -> withCompany(call, row -> {
            for (String field : LICENCE) {
                row.put(field, call.param(field));
            }
            return Reply.ok(null);
        }));
        routes.put("/company/improve", call -> withCompany(call, row -> Reply.ok(pick(row, IMPROVE)
                .fluentPut("id", row.getString("id")).fluentPut("name", text(row, "companyName")))));
        routes.put("/company/improve/update", EnterpriseRoutes::improveUpdate);
        // For tests: sets the company's review state as the platform's review would.
        routes.put("/test/company", call -> withCompany(call, row -> {
            row.put("checkStatus", call.param("checkStatus"));
            return Reply.ok(null);
        }));
    }

    /**
     * The company row of the manager userId, made when absent: its id is the manager's companyId
     * (from the users table), what the reference data "companies" knows of that company fills
     * it, and its partner is the company's salesperson (role 3). A row without a review state
     * (new, or made by another area) gets that of a new company.
     */
    public static JSONObject company(Store store, String userId) {
        JSONObject row = store.find("company", "userId", userId);
        if (row == null) {
            JSONObject user = store.find("users", "uid", userId);
            String id = user == null || user.getString("companyId") == null ? store.nextId() : user.getString("companyId");
            row = new JSONObject(true);
            JSONArray known = store.ref().getJSONArray("companies");
            for (Object company : known == null ? new JSONArray() : known) {
                if (id.equals(((JSONObject) company).getString("id"))) {
                    row.putAll((JSONObject) company);
                }
            }
            row.fluentPut("id", id).fluentPut("userId", userId);
            for (Object staff : store.table("users")) {
                JSONObject partner = (JSONObject) staff;
                if (id.equals(partner.getString("companyId")) && partner.getIntValue("role") == 3) {
                    row.fluentPut("partnerId", partner.getString("employeeNo")).fluentPut("partnerPhone", partner.getString("mobile"));
                }
            }
            store.table("company").add(row);
        }
        row.putIfAbsent("checkStatus", "0");
        row.putIfAbsent("companyJoinStatus", "0");
        row.putIfAbsent("images", new JSONArray());
        return row;
    }

    private interface RowRoute {
        Reply answer(JSONObject row) throws Exception;
    }

    /** Answers with the caller's company; a call without a userId is refused. */
    private static Reply withCompany(Call call, RowRoute route) throws Exception {
        String userId = call.param("userId");
        if (userId == null || userId.isEmpty()) {
            return Reply.fail(1, "请先登录");
        }
        return route.answer(company(call.store(), userId));
    }

    /**
     * {income: the sum of the company's incomes (FinanceRoutes), point, company{review state, join flags, header fields}, config: the module groups}.
     * joinStatus: the join steps were submitted; companyImageStatus: every company photo is there.
     */
    private static Reply center(Call call) throws Exception {
        return withCompany(call, row -> {
            boolean photos = true;
            for (Object type : call.store().ref().getJSONArray("companyPhotoTypes")) {
                photos &= image(row, (Integer) type) != null;
            }
            JSONObject company = pick(row, "checkStatus", "companyJoinStatus", "companyName", "ceo", "ceoPhone",
                    "address", "openTime", "closeTime")
                    .fluentPut("joinStatus", !"0".equals(row.getString("checkStatus")))
                    .fluentPut("companyImageStatus", photos);
            return Reply.ok(new JSONObject(true)
                    .fluentPut("income", FinanceRoutes.incomeOf(call.store(), row.getString("id")))
                    .fluentPut("point", row.getString("point") == null ? "0" : row.getString("point"))
                    .fluentPut("company", company)
                    .fluentPut("config", call.store().ref().getJSONArray("enterpriseCenter")));
        });
    }

    /** The address of the cooperation contract PDF, kept in the store on first call. */
    private static Reply contract(Call call) {
        JSONArray files = call.store().table("contract");
        if (files.isEmpty()) {
            files.add(call.store().putFile("contract.pdf", contractPdf()));
        }
        return Reply.ok(call.baseUrl() + "/statics" + files.getString(0));
    }

    /** What one join step shows: the step's fields and photo; step 4 the ID card photos; step 6 all. */
    private static Reply info(Call call) throws Exception {
        return withCompany(call, row -> {
            String step = String.valueOf(call.param("step"));
            switch (step) {
                case "1":
                case "2":
                case "3":
                    int index = Integer.parseInt(step) - 1;
                    return Reply.ok(pick(row, new String[][]{STEP1, STEP2, STEP3}[index])
                            .fluentPut("imgUrl", text(image(row, STEP_IMAGE[index]))));
                case "4":
                    JSONArray cards = new JSONArray();
                    for (int type : ID_CARD) {
                        if (image(row, type) != null) {
                            cards.add(new JSONObject(true).fluentPut("imageType", type).fluentPut("imageUrl", image(row, type)));
                        }
                    }
                    return Reply.ok(cards);
                case "6":
                    return Reply.ok(pick(row, STEP1).fluentPutAll(pick(row, STEP2)).fluentPutAll(pick(row, STEP3)));
                default:
                    return Reply.fail(1, "步骤有误");
            }
        });
    }

    /** Saves one join step; steps 4 and 5 only confirm their photos, step 6 submits for review. */
    private static Reply improveInfo(Call call) throws Exception {
        return withCompany(call, row -> {
            String step = String.valueOf(call.param("step"));
            String[] fields = "1".equals(step) ? STEP1 : "2".equals(step) ? STEP2 : "3".equals(step) ? STEP3 : new String[0];
            if (!Arrays.asList("1", "2", "3", "4", "5", "6").contains(step)) {
                return Reply.fail(1, "步骤有误");
            }
            for (String field : fields) {
                if (call.param(field) != null) {
                    row.put(field, call.param(field));
                }
            }
            if ("6".equals(step)) {
                row.put("checkStatus", "1");
            }
            return Reply.ok(null);
        });
    }

    private static Reply improveUpdate(Call call) throws Exception {
        return withCompany(call, row -> {
            JSONObject info = JSON.parseObject(call.param("infoJson"));
            for (String field : IMPROVE) {
                row.put(field, info.getString(field));
            }
            row.put("companyName", info.getString("name"));
            return Reply.ok(null);
        });
    }

    /** The row's fields, absent ones as "" (the screens show them as they come). */
    private static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String field : fields) {
            out.put(field, text(row, field));
        }
        return out;
    }

    private static String text(JSONObject row, String field) {
        return text(row.getString(field));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** The url of the row's photo of this type, null when there is none. */
    private static String image(JSONObject row, int type) {
        for (Object image : row.getJSONArray("images")) {
            if (((JSONObject) image).getIntValue("imageType") == type) {
                return ((JSONObject) image).getString("imageUrl");
            }
        }
        return null;
    }

    /** Replaces the photo of this type; an empty url deletes it. */
    private static void setImage(JSONObject row, int type, String url) {
        row.getJSONArray("images").removeIf(image -> ((JSONObject) image).getIntValue("imageType") == type);
        if (url != null && !url.isEmpty()) {
            row.getJSONArray("images").add(new JSONObject(true).fluentPut("imageType", type).fluentPut("imageUrl", url));
        }
    }

    /** A two-page PDF: catalog, page tree, two pages with a line of text each, one font. */
    static byte[] contractPdf() {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 7 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 7 0 R >> >> /Contents 6 0 R >>",
                stream("BT /F1 20 Tf 72 760 Td (Cooperation Agreement) Tj ET"),
                stream("BT /F1 14 Tf 72 760 Td (Signatures of both parties) Tj ET"),
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String stream(String content) {
        return "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream";
    }
}
