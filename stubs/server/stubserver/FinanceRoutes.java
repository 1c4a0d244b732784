package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Audits and money: the platform's company audits (table auditCompanies), service-fee checks
 * (serviceFees), order finance review and payment (financeOrders), withdrawal approval and payment
 * (withdrawals) and the company's income (incomes). Every action moves its record from one list
 * to the other by changing its state; lists are paged by pageNum and pageSize. The audit menu's
 * permissions are the data's auditAuthority, by user.
 */
public class FinanceRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> all) {
        Map<String, Route> routes = new LinkedHashMap<>();
        routes.put("/app/company/index/check/authority", call -> {
            JSONArray held = call.store().ref().getJSONObject("auditAuthority").getJSONArray(user(call).getString("uid"));
            return Reply.ok(held == null ? new JSONArray() : held);
        });
        routes.put("/company/list", FinanceRoutes::companyList);
        routes.put("/app/company/check/companyInfo", call -> {
            JSONObject company = find(call, "auditCompanies", "id", "companyId");
            return Reply.ok(new JSONObject(true).fluentPut("company", company.get("company")).fluentPut("images", company.get("images")));
        });
        routes.put("/app/company/check/checkOperate", FinanceRoutes::checkCompany);
        routes.put("/app/company/check/joinOperate", FinanceRoutes::joinCompany);
        routes.put("/app/company/finance/list", FinanceRoutes::serviceFeeList);
        routes.put("/app/company/finance/check", FinanceRoutes::checkServiceFee);
        routes.put("/finance/list", call -> page(call, rows(call, "financeOrders",
                order -> order.getString("financeCheckStatus").equals(call.param("financeCheckStatus"))), "records"));
        routes.put("/finance/info", call -> {
            JSONObject order = (JSONObject) find(call, "financeOrders", "id", "orderId").clone();
            return Reply.ok(new JSONObject(true).fluentPut("records", order.remove("records")).fluentPut("order", order));
        });
        routes.put("/finance/completed", FinanceRoutes::completeFinance);
        routes.put("/finance/grant", FinanceRoutes::grantFinance);
        routes.put("/app/company/withdraw/list", call -> page(call, rows(call, "withdrawals",
                cash -> matches(call, cash, "checkStatus") && matches(call, cash, "status")), "list"));
        routes.put("/app/company/withdraw/info", call -> {
            JSONObject info = (JSONObject) find(call, "withdrawals", "cashId", "cashId").clone();
            info.put("operateDate", info.get("operatorDate"));
            return Reply.ok(new JSONObject(true).fluentPut("list", info.remove("list")).fluentPut("info", info));
        });
        routes.put("/app/company/withdraw/check", FinanceRoutes::checkWithdrawal);
        routes.put("/app/company/withdraw/cash", FinanceRoutes::payWithdrawal);
        routes.put("/app/company/income/list", FinanceRoutes::incomeList);
        routes.put("/app/company/income/cash", FinanceRoutes::withdrawIncome);
        routes.forEach((path, route) -> all.put(path, call -> {
            try {
                return route.answer(call);
            } catch (Refused refused) {
                return Reply.fail(1, refused.getMessage());
            }
        }));
    }

    /**
     * checkStatus "0" lists the companies waiting for review (their checkStatus "1"), "2" those
     * already reviewed (approved "2" or rejected "3").
     */
    private static Reply companyList(Call call) {
        user(call);
        boolean pending = "0".equals(call.param("checkStatus"));
        return page(call, rows(call, "auditCompanies",
                company -> pending == "1".equals(company.getString("checkStatus"))), "company", "images");
    }

    /**
     * operate "2" approves, "3" rejects a company waiting for review.
     */
    private static Reply checkCompany(Call call) {
        String operate = call.param("operate");
        if (!"2".equals(operate) && !"3".equals(operate)) {
            return Reply.fail(1, "审核操作有误");
        }
        JSONObject company = find(call, "auditCompanies", "id", "companyId");
        if (!"1".equals(company.getString("checkStatus"))) {
            return Reply.fail(1, "该企业不在待审核状态");
        }
        company.put("checkStatus", operate);
        return Reply.ok(null);
    }

    private static Reply joinCompany(Call call) {
        JSONObject company = find(call, "auditCompanies", "id", "companyId");
        if (!"2".equals(company.getString("checkStatus"))) {
            return Reply.fail(1, "企业审核通过后才能加盟");
        }
        company.getJSONObject("company").put("companyJoinStatus", "1");
        return Reply.ok(null);
    }

    /**
     * With transferType the fees still to check, without it those checked already.
     */
    private static Reply serviceFeeList(Call call) {
        String transferType = call.param("transferType");
        return page(call, rows(call, "serviceFees", fee -> transferType == null
                ? fee.containsKey("checkDate") : !fee.containsKey("checkDate") && transferType.equals(fee.getString("transferType"))));
    }

    /**
     * operator "1": the fee was received, "2": it was not paid.
     */
    private static Reply checkServiceFee(Call call) {
        JSONObject fee = find(call, "serviceFees", "id", "orderId");
        if (fee.containsKey("checkDate")) {
            return Reply.fail(1, "该订单已审核");
        }
        fee.fluentPut("checkResult", call.param("operator")).fluentPut("operator", user(call).getString("name")).put("checkDate", now());
        return Reply.ok(null);
    }

    private static Reply completeFinance(Call call) {
        JSONObject order = find(call, "financeOrders", "id", "orderId");
        if (!"0".equals(order.getString("financeCheckStatus"))) {
            return Reply.fail(1, "该订单已审核");
        }
        order.put("financeCheckStatus", "1");
        return Reply.ok(null);
    }

    private static Reply grantFinance(Call call) {
        JSONObject order = find(call, "financeOrders", "id", "orderId");
        if (!"1".equals(order.getString("financeCheckStatus"))) {
            return Reply.fail(1, "请先提交审核");
        }
        if ("1".equals(order.getString("cashstatus"))) {
            return Reply.fail(1, "该订单已支付");
        }
        order.put("cashstatus", "1");
        return Reply.ok(null);
    }

    /**
     * Approval: checkStatus "1" → "2", with the approver and the time.
     */
    private static Reply checkWithdrawal(Call call) {
        JSONObject cash = find(call, "withdrawals", "cashId", "cashId");
        if (!"1".equals(cash.getString("checkStatus"))) {
            return Reply.fail(1, "该提现已审批");
        }
        cash.fluentPut("checkStatus", "2").fluentPut("checkName", user(call).getString("name")).put("checkDate", now());
        return Reply.ok(null);
    }

    /**
     * Payment of an approved withdrawal: status "1" → "2"; the incomes it draws become withdrawn.
     */
    private static Reply payWithdrawal(Call call) {
        JSONObject cash = find(call, "withdrawals", "cashId", "cashId");
        if (!"2".equals(cash.getString("checkStatus")) || !"1".equals(cash.getString("status"))) {
            return Reply.fail(1, "该提现不在待支付状态");
        }
        cash.fluentPut("status", "2").fluentPut("operatorName", user(call).getString("name")).put("operatorDate", now());
        JSONArray incomeIds = cash.getJSONArray("incomeIds");
        for (int i = 0; incomeIds != null && i < incomeIds.size(); i++) {
            call.store().find("incomes", "id", incomeIds.get(i)).put("cashStatus", "2");
        }
        return Reply.ok(null);
    }

    /**
     * The company's incomes by type: "0" under withdrawal review (cashStatus "1"), "1" not
     * withdrawn ("0"), "2" withdrawn ("2"); totalPrice is the sum of all of that type.
     */
    private static Reply incomeList(Call call) {
        String cashStatus = "0".equals(call.param("type")) ? "1" : "1".equals(call.param("type")) ? "0" : "2";
        List<JSONObject> incomes = rows(call, "incomes", income -> cashStatus.equals(income.getString("cashStatus")));
        return Reply.ok(new JSONObject(true).fluentPut("totalPrice", sum(incomes).toPlainString())
                .fluentPut("list", call.page(incomes)));
    }

    /**
     * Withdraws every income not withdrawn yet: they go under review, as one new withdrawal.
     */
    private static Reply withdrawIncome(Call call) {
        JSONObject user = user(call);
        List<JSONObject> incomes = rows(call, "incomes", income -> "0".equals(income.getString("cashStatus")));
        if (incomes.isEmpty()) {
            return Reply.fail(1, "没有可提现的收益");
        }
        JSONArray incomeIds = new JSONArray();
        for (JSONObject income : incomes) {
            income.put("cashStatus", "1");
            incomeIds.add(income.getString("id"));
        }
        JSONObject company = call.store().find("companies", "id", user.getString("companyId"));
        String amount = sum(incomes).toPlainString();
        call.store().table("withdrawals").add(new JSONObject(true).fluentPut("cashId", "W" + call.store().nextId())
                .fluentPut("createDate", now()).fluentPut("name", company == null ? user.getString("name") : company.getString("companyName"))
                .fluentPut("mobile", user.getString("mobile")).fluentPut("role", "1").fluentPut("cashType", "0")
                .fluentPut("preAmount", amount).fluentPut("amount", amount).fluentPut("checkStatus", "1").fluentPut("status", "1")
                .fluentPut("incomeIds", incomeIds).fluentPut("list", new JSONArray()));
        return Reply.ok(null);
    }

    /**
     * The signed-in user (userId); a call from no known user is refused.
     */
    private static JSONObject user(Call call) {
        JSONObject user = call.store().find("users", "uid", call.param("userId"));
        if (user == null) {
            throw new Refused("用户不存在，请重新登录");
        }
        return user;
    }

    /**
     * The row whose field equals the parameter; an unknown one is refused.
     */
    private static JSONObject find(Call call, String table, String field, String param) {
        JSONObject row = call.store().find(table, field, call.param(param));
        if (row == null) {
            throw new Refused("记录不存在");
        }
        return row;
    }

    /**
     * The table's rows that pass the test, newest first; incomes only of the user's company.
     */
    private static List<JSONObject> rows(Call call, String table, Predicate<JSONObject> test) {
        String companyId = "incomes".equals(table) ? user(call).getString("companyId") : null;
        List<JSONObject> rows = select(call.store(), table, companyId, test);
        rows.sort((a, b) -> Long.compare(time(b), time(a)));
        return rows;
    }

    /**
     * The table's rows that pass the test, only the company's when companyId is not null.
     */
    private static List<JSONObject> select(Store store, String table, String companyId, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : store.table(table)) {
            JSONObject item = (JSONObject) row;
            if (test.test(item) && (companyId == null || companyId.equals(item.getString("companyId")))) {
                rows.add(item);
            }
        }
        return rows;
    }

    private static long time(JSONObject row) {
        String time = row.containsKey("createTime") ? row.getString("createTime") : row.getString("createDate");
        return Long.parseLong(time);
    }

    private static boolean matches(Call call, JSONObject row, String field) {
        return call.param(field) == null || call.param(field).equals(row.getString(field));
    }

    /**
     * The page of rows as the list's data, each without the detail fields named.
     */
    private static Reply page(Call call, List<JSONObject> rows, String... detail) {
        JSONArray page = call.page(rows);
        for (int i = 0; i < page.size(); i++) {
            JSONObject row = (JSONObject) page.getJSONObject(i).clone();
            for (String field : detail) {
                row.remove(field);
            }
            page.set(i, row);
        }
        return Reply.ok(page);
    }

    /**
     * The sum of all the company's incomes, whatever their state.
     */
    static String incomeOf(Store store, String companyId) {
        return sum(select(store, "incomes", companyId, income -> true)).toPlainString();
    }

    private static BigDecimal sum(List<JSONObject> incomes) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject income : incomes) {
            sum = sum.add(income.getBigDecimal("income"));
        }
        return sum;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A call the back end refuses with a message, code 1.
     */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }
}
