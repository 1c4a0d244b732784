/*
 * Answers the company app's order requests from the store's orders table, and only for a company
 * manager (role 1) whose companyId matches the order's. Each status move goes through change,
 * which finds the user's order, tests the allowed status and edits the row in place; it fails with
 * code 1 when the order is not found for the user's company and code 2 when the status refuses the
 * move. Prices are scaled to two decimals, the commission is the price times the data's
 * orderCommissionRate, and the income is what remains. A pushed order's deadline starts at its
 * first countdown call, and receive is refused once that deadline has passed.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The orders of the home screen. Customers place orders through another app; the data file holds
 * some, each assigned to a company (companyId, as in the users table). Status: "0" pushed to the
 * company, "1" received, "4" fixed with the commission due, "2" done, "3" cancelled, "5" not taken
 * in time. A commission paid by bank transfer sets transferType "1" until the platform checks it.
 */
public class OrderRoutes implements Routes {

    private static final String RECEIVED = "1";
    private static final String FIXED = "4";

    @Override
    public void addTo(Map<String, Route> routes) {
        routes.put("/app/company/order/pending", OrderRoutes::pending);
        routes.put("/Notice/getNotice", OrderRoutes::notices);
        routes.put("/app/company/order/list/received", call -> {
            List<JSONObject> orders = mine(call, o -> is(o, RECEIVED, FIXED));
            return Reply.ok(new JSONObject().fluentPut("list", call.page(orders)).fluentPut("count", orders.size()));
        });
        routes.put("/app/company/order/list/history", call -> Reply.ok(call.page(mine(call, o -> is(o, "2", "3")))));
        routes.put("/app/company/order/list/wallet", OrderRoutes::wallet);
        routes.put("/app/company/order/cash", OrderRoutes::cash);
        routes.put("/app/company/order/payInfo", call -> Reply.ok(call.store().ref().getJSONObject("platformBank")));
        routes.put("/app/company/order/transfer/pay", call -> change(call, "orderId", "userId",
                o -> is(o, FIXED) && !"1".equals(o.getString("transferType")), "订单无需支付", o -> o.put("transferType", "1")));
        routes.put("/WXPay/uniformorder", OrderRoutes::wxOrder);
        routes.put("/WXPay/orderQuery", call -> {
            JSONObject order = order(call, "order_id", "user_id");
            return order == null ? Reply.fail(1, "订单不存在") : Reply.ok(is(order, "2") ? "SUCCESS" : "NOTPAY");
        });
        routes.put("/mission/cancel/item", call -> Reply.ok(call.store().ref().getJSONArray("cancelReasons")));
        routes.put("/mission/cancel", call -> change(call, "orderId", "userId", o -> is(o, RECEIVED), "订单无法取消",
                o -> o.fluentPut("status", "3").put("cancelReason", JSON.parseArray(call.param("cancelJson")))));
        routes.put("/app/company/order/price", OrderRoutes::price);
        routes.put("/app/company/order/expectPrice", call -> change(call, "orderId", "userId", o -> is(o, "0", RECEIVED),
                "订单无法报价", o -> o.fluentPut("expectPrice", amount(call.param("expectPrice")).toPlainString())
                        .put("repairContent", call.param("repairContent"))));
        routes.put("/app/company/order/complete/fix", call -> change(call, "orderId", "userId",
                o -> is(o, RECEIVED) && o.containsKey("price"), "请先填写维修价格", o -> o.put("status", FIXED)));
        routes.put("/app/company/order/pushOrder", OrderRoutes::countdown);
        routes.put("/app/company/order/receive", call -> change(call, "orderId", "userId",
                o -> is(o, "0") && secondsLeft(o) > 0, "订单已超时，无法接单", o -> o.put("status", RECEIVED)));
        routes.put("/app/company/order/overtime", call -> change(call, "orderId", "userId", o -> is(o, "0"),
                "订单已处理", o -> o.put("status", "5")));
        routes.put("/test/order/push", OrderRoutes::push);
    }

    private static boolean is(JSONObject order, String... statuses) {
        return Arrays.asList(statuses).contains(order.getString("status"));
    }

    /**
     * The company whose orders the user named by the parameter handles: its manager's (role 1);
     * null for anyone else.
     */
    private static String company(Call call, String userParam) {
        JSONObject user = call.store().find("users", "uid", call.param(userParam));
        return user == null || user.getIntValue("role") != 1 ? null : user.getString("companyId");
    }

    private static List<JSONObject> mine(Call call, Predicate<JSONObject> filter) {
        String company = company(call, "userId");
        List<JSONObject> found = new ArrayList<>();
        for (Object row : call.store().table("orders")) {
            JSONObject order = (JSONObject) row;
            if (company != null && company.equals(order.getString("companyId")) && filter.test(order)) {
                found.add(order);
            }
        }
        return found;
    }

    /**
     * The user's company's order named by the parameter, or null.
     */
    private static JSONObject order(Call call, String orderParam, String userParam) {
        String company = company(call, userParam);
        JSONObject order = call.store().find("orders", "id", call.param(orderParam));
        return order != null && company != null && company.equals(order.getString("companyId")) ? order : null;
    }

    /**
     * Applies the change to the user's order when the order allows it; otherwise fails with why.
     */
    private static Reply change(Call call, String orderParam, String userParam, Predicate<JSONObject> allowed,
                                String refusal, Consumer<JSONObject> change) {
        JSONObject order = order(call, orderParam, userParam);
        if (order == null) {
            return Reply.fail(1, "订单不存在");
        }
        if (!allowed.test(order)) {
            return Reply.fail(2, refusal);
        }
        change.accept(order);
        return Reply.ok(null);
    }


    /**
     * A price above zero, two decimals; an unreadable or non-positive one is refused.
     */
    private static BigDecimal amount(String text) {
        BigDecimal amount = new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) {
            throw new IllegalArgumentException("amount " + text);
        }
        return amount;
    }

    /**
     * Pending: an order the company still has to act on (to quote, to fix, or a commission to pay);
     * with none, success with empty data.
     */
    private static Reply pending(Call call) {
        List<JSONObject> orders = mine(call, o -> is(o, RECEIVED) || is(o, FIXED) && !"1".equals(o.getString("transferType")));
        return Reply.ok(orders.isEmpty() ? "" : orders.get(0));
    }

    private static Reply notices(Call call) {
        JSONArray notices = JSON.parseArray(call.store().ref().getJSONArray("notices").toJSONString());
        for (Object notice : notices) {
            ((JSONObject) notice).put("url", call.baseUrl() + ((JSONObject) notice).getString("url"));
        }
        return Reply.ok(notices);
    }

    /**
     * The price sets the platform's commission (the data's rate) and the company's income.
     */
    private static Reply price(Call call) {
        BigDecimal price;
        try {
            price = amount(call.param("price"));
        } catch (RuntimeException e) {
            return Reply.fail(3, "维修价格不合法");
        }
        BigDecimal commission = price.multiply(call.store().ref().getBigDecimal("orderCommissionRate")).setScale(2, RoundingMode.HALF_UP);
        return change(call, "orderId", "userId", o -> is(o, RECEIVED), "订单无法报价", o -> o
                .fluentPut("price", price.stripTrailingZeros().toPlainString())
                .fluentPut("commission", commission.toPlainString())
                .fluentPut("income", price.subtract(commission).toPlainString())
                .put("repairContent", call.param("repairContent")));
    }

    /**
     * Done orders with their income, created within {startDate, endDate} (y-M-d) when given;
     * totalPrice is the income not yet withdrawn.
     */
    private static Reply wallet(Call call) {
        LocalDate start = date(call.param("startDate"));
        LocalDate end = date(call.param("endDate"));
        List<JSONObject> orders = mine(call, o -> {
            LocalDate created = Instant.ofEpochMilli(o.getLongValue("createTime")).atZone(ZoneId.systemDefault()).toLocalDate();
            return is(o, "2") && (start == null || !created.isBefore(start)) && (end == null || !created.isAfter(end));
        });
        return Reply.ok(new JSONObject().fluentPut("list", call.page(orders)).fluentPut("totalPrice", unpaid(call).toPlainString()));
    }

    private static LocalDate date(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        String[] parts = text.split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private static BigDecimal unpaid(Call call) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject order : mine(call, o -> is(o, "2") && !"1".equals(o.getString("cashStatus")))) {
            total = total.add(order.getBigDecimal("income"));
        }
        return total;
    }

    private static Reply cash(Call call) {
        if (unpaid(call).signum() <= 0) {
            return Reply.fail(1, "暂无可提现金额");
        }
        for (JSONObject order : mine(call, o -> is(o, "2"))) {
            order.put("cashStatus", "1");
        }
        return Reply.ok(null);
    }

    /**
     * A WeChat prepay order for the commission of a fixed order: {partnerId, prepayId, package,
     * nonceStr, timeStamp, sign}.
     */
    private static Reply wxOrder(Call call) throws Exception {
        JSONObject order = order(call, "order_id", "user_id");
        if (order == null || !is(order, FIXED)) {
            return Reply.fail(1, "订单无需支付");
        }
        if (new BigDecimal(call.param("money")).compareTo(order.getBigDecimal("commission")) != 0) {
            return Reply.fail(2, "支付金额有误");
        }
        // The prepay id is made here from the store's counter. With WeChat Pay, the prepay id
        // comes back from the unified order request made to WeChat.
        String prepayId = "wx" + call.store().nextId();
        String nonce = Long.toHexString(System.nanoTime());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        order.put("prepayId", prepayId);
        // The sign is an uppercase MD5 of prepayId, nonce and time alone. WeChat Pay's app payment
        // sign covers appid, partnerid, prepayid, package, noncestr and timestamp together with
        // the merchant key, so this sign would not pass WeChat's check.
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((prepayId + nonce + time).getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        return Reply.ok(new JSONObject(true).fluentPut("partnerId", call.store().ref().getString("wxPartnerId"))
                .fluentPut("prepayId", prepayId).fluentPut("package", "Sign=WXPay").fluentPut("nonceStr", nonce)
                .fluentPut("timeStamp", time).fluentPut("sign", sign.toString()));
    }

    /**
     * Seconds left to take a pushed order; its deadline starts at the first ask.
     */
    private static Reply countdown(Call call) {
        JSONObject order = call.store().find("orders", "id", call.param("orderId"));
        int seconds = 0;
        if (order != null && is(order, "0")) {
            if (!order.containsKey("deadline")) {
                order.put("deadline", String.valueOf(System.currentTimeMillis() + Long.parseLong(call.param("seconds")) * 1000));
            }
            seconds = secondsLeft(order);
        }
        return Reply.ok(new JSONArray().fluentAdd(new JSONObject().fluentPut("countdown", seconds)));
    }

    private static int secondsLeft(JSONObject order) {
        return order.containsKey("deadline") ? (int) Math.max(0, (order.getLongValue("deadline") - System.currentTimeMillis() + 999) / 1000) : 0;
    }

    /**
     * For tests: the push the back end sends through JPush when an order reaches a company, to
     * its manager's alias (the uid without "-"): {alias, message}, the message an order in the
     * app's OrderMessageEntity form.
     */
    private static Reply push(Call call) {
        JSONObject order = call.store().find("orders", "id", call.param("orderId"));
        JSONObject manager = null;
        for (Object user : call.store().table("users")) {
            if (order.getString("companyId").equals(((JSONObject) user).getString("companyId"))
                    && "1".equals(((JSONObject) user).getString("role"))) {
                manager = (JSONObject) user;
            }
        }
        JSONObject message = new JSONObject(true).fluentPut("orderNo", order.getString("id"))
                .fluentPut("createTime", order.getString("createTime")).fluentPut("customerName", order.getString("name"))
                .fluentPut("customerMobile", order.getString("mobile"))
                .fluentPut("brand", order.getString("brandName") + " " + order.getString("seriesName"))
                .fluentPut("carNumber", order.getString("carNumber")).fluentPut("repairContent", order.getString("repairContent"));
        return Reply.ok(new JSONObject().fluentPut("alias", manager.getString("uid").replace("-", ""))
                .fluentPut("message", message.toJSONString()));
    }
}
