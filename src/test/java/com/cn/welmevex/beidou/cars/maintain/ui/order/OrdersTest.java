/*
 * Robolectric tests drive the manager's order work from the home screen against a TestServer reset
 * before each test. They cover listing, paying commission, calling, cancelling, quoting, history
 * and the wallet. They also cover order alerts and WeChat replies. waitForOrders() stores the "接单"
 * tab's RecyclerView in list, which row() then reads, so tests call openOrders() or
 * waitForOrders() before row(). Pushes are fetched from the server over HTTP and handed to
 * JPushInterface.onMessage. WeChat replies are sent with MMessageActV2 to the app's callback
 * screens. The driver is closed after every test.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.welmevex.beidou.cars.bean.OrderMessageEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerPersonActivity;
import com.cn.welmevex.beidou.cars.maintain.wxapi.WXEntryActivity;
import com.cn.welmevex.beidou.cars.maintain.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import testsupport.AppDriver;
import testsupport.MainThread;
import testsupport.TestServer;

import static com.cn.welmevex.beidou.cars.maintain.ui.manager.HomeTabsTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order jobs from the manager's home screen, its "接单" tab listing the
 * company's received orders of the stand-in's data: 1001 (to quote), 1002 (quoted), 1003 (fixed,
 * commission due).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private AppDriver app;
    /**
     * Set by waitForOrders(); it stays the same view while later list updates land in it.
     */
    private RecyclerView list;

    @Before
    public void signIn() throws Exception {
        TestServer.reset();
        // Robolectric decodes no sound: the new-order alert's ring plays as 3 s of media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
    }

    @After
    public void close() {
        app.close();
    }

    /**
     * Waits for the received orders' list (the "接单" tab's first page) to hold the count.
     */
    private void waitForOrders(int count) throws InterruptedException {
        // The tab's fragment builds its view only after the tab is shown, so the view is awaited
        // before the list is looked up.
        app.waitFor(() -> CurrentTaskFragment.getInstance().getView() != null);
        list = CurrentTaskFragment.getInstance().getView().findViewById(R.id.swipe_target);
        // The tab asks for the first page more than once; every answer is in before the count.
        MainThread.waitForAnswers(() -> list.getAdapter().getItemCount() == count);
    }

    private void openOrders() throws InterruptedException {
        ((ManagerHomeTabActivity) app.current()).bottomLayout.getChildAt(2).performClick();
        waitForOrders(3);
    }

    /**
     * The row of the list at the position, scrolled into view.
     */
    private View row(int position) {
        // Only rows in view have holders, so the row is scrolled in and the looper advanced 100
        // ms; without that, findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        app.advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void currentOrdersPageAndCountThenPayTheCommissionAndCallTheCustomer() throws Exception {
        openOrders();
        // The unread badge on the parent fragment shows the same three orders as the list.
        assertEquals("3", text(CurrentTaskFragment.getInstance().getParentFragment().getView().findViewById(R.id.text_unread_msg)));
        ((SwipeToLoadLayout) CurrentTaskFragment.getInstance().getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        app.waitFor(() -> ShadowToast.showedToast("无更多数据"));
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 2 is order 1003, whose commission of 120.00 is due.
        View fixed = row(2);
        assertEquals("订单号:1003", text(fixed.findViewById(R.id.tv_title_order)));
        fixed.findViewById(R.id.rl_complete).performClick();
        Dialog pay = dialogWith(R.id.rl_weChat_line);
        assertEquals("¥120.00", text(pay.findViewById(R.id.text_need)));
        pay.findViewById(R.id.rl_weChat_line).performClick();
        // WeChat is not installed under Robolectric, so the WeChat option only toasts.
        app.waitFor(() -> ShadowToast.showedToast("您未安装微信，请安装后再试"));

        fixed.findViewById(R.id.rl_complete).performClick();
        // The other option in the pay dialog opens the bank transfer details.
        dialogWith(R.id.rl_weChat_line).findViewById(R.id.rl_weChat).performClick();
        Dialog bank = dialogWith(R.id.text_bankName);
        assertEquals("开户银行: 中国工商银行北京分行", text(bank.findViewById(R.id.text_bankName)));
        bank.findViewById(R.id.rl_weChat).performClick();
        // Once paid, row 2 shows the service area and hides the status area, read again through
        // row() because the list rebinds.
        app.waitFor(() -> ShadowToast.showedToast("支付成功") && row(2).findViewById(R.id.rl_service).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(2).findViewById(R.id.rl_states).getVisibility());

        // With CALL_PHONE granted, the tap shows the confirm dialog instead of asking for the
        // permission.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(0).findViewById(R.id.phone).performClick();
        dialogWith(R.id.confirm).findViewById(R.id.confirm).performClick();
        // The call intent is recorded rather than started, so its action and tel: URI can be read
        // back.
        Intent call = shadowOf((Activity) app.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138001", call.getDataString());
    }

    @Test
    public void cancellingAReceivedOrderNeedsAReasonOfTenCharactersAndTakesItOffTheList() throws Exception {
        openOrders();
        row(0).findViewById(R.id.rl_cancel).performClick();
        CancelActivity cancel = app.follow(CancelActivity.class);
        RecyclerView reasons = cancel.findViewById(R.id.listView);
        app.waitFor(() -> reasons.getAdapter().getItemCount() == 4);
        app.advance(100);
        // A reason is chosen, but the submit below still asks for a description.
        reasons.getChildAt(0).findViewById(R.id.checkLayout).performClick();
        app.click(R.id.subject);
        assertEquals("请您对取消订单原因做简单描述", ShadowToast.getTextOfLatestToast());
        EditText other = reasons.getChildAt(3).findViewById(R.id.input);
        // This description has six characters, fewer than the ten required.
        other.setText("客户临时有事");
        app.click(R.id.subject);
        assertEquals("描述文字不能少于10个字", ShadowToast.getTextOfLatestToast());

        // This one has thirteen characters, counting the comma, so the cancel goes through.
        other.setText("客户临时有事，改天再来维修");
        app.click(R.id.subject);
        app.follow(ManagerHomeTabActivity.class);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The home list refreshes to the two remaining orders.
        app.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void thePendingOrderIsQuotedThenThePickupNoticeShowsTheOrdersTab() throws Exception {
        // After sign-in the pending order is offered in a dialog whose button opens its notice
        // screen.
        app.waitFor(() -> dialogWith(R.id.text_sumber) != null);
        dialogWith(R.id.text_sumber).findViewById(R.id.text_sumber).performClick();
        NoticeActivity notice = app.follow(NoticeActivity.class);
        app.type(R.id.et_price_order, "650");
        app.click(R.id.bt_surePrice);
        Dialog sure = dialogWith(R.id.confirm);
        // The confirm dialog repeats the typed price before the quote is sent.
        assertEquals("维修价格为  ¥650元", text(sure.findViewById(R.id.message)));
        sure.findViewById(R.id.confirm).performClick();
        // After the quote, the pick-up notice section appears with the price.
        app.waitFor(() -> notice.findViewById(R.id.ll_notifiGetCar).getVisibility() == View.VISIBLE);
        assertEquals("¥650", text(notice.findViewById(R.id.tv_maintenancePrice)));

        app.click(R.id.tv_notce);
        ManagerHomeTabActivity home = app.follow(ManagerHomeTabActivity.class);
        assertEquals("已通知客户取车", ShadowToast.getTextOfLatestToast());
        // Notifying pick-up returns home with the orders tab shown, not hidden.
        assertFalse(home.fragments.get(2).isHidden());
        waitForOrders(3);
        app.waitFor(() -> row(0).findViewById(R.id.rl_complete).getVisibility() == View.VISIBLE);
        assertEquals("维修价格: ¥650", text(row(0).findViewById(R.id.text_expectPrice_tv)));
    }

    @Test
    public void anEmptyMalformedOrTooSmallPriceIsRefused() throws Exception {
        openOrders();
        row(0).findViewById(R.id.rl_notice).performClick();
        app.follow(NoticeActivity.class);
        app.click(R.id.bt_surePrice);
        assertEquals("请填写维修价格", ShadowToast.getTextOfLatestToast());
        // A lone "." is malformed, and "0.05" below is too small; both get the same refusal.
        app.type(R.id.et_price_order, ".");
        app.click(R.id.bt_surePrice);
        assertEquals("维修价格不合法", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_price_order, "0.05");
        app.click(R.id.bt_surePrice);
        assertEquals("维修价格不合法", ShadowToast.getTextOfLatestToast());
        // No refused price reaches the confirm dialog.
        assertNull(dialogWith(R.id.confirm));
    }

    @Test
    public void theEstimateQuoteOfAPushedOrderOpensItsNotice() throws Exception {
        // Nothing in the app starts this screen; it is given an order as the new-order alert holds it.
        OrderMessageEntity entity = JSON.parseObject("{orderNo:'1006',customerMobile:'13800138006',customerName:'周先生',"
                + "createTime:'1767864600000',brand:'奔驰 奔驰C级',carNumber:'京F67890'}", OrderMessageEntity.class);
        app.start(new Intent(AppDriver.app(), QuotationOrderActivity.class).putExtra("entity", entity));
        app.type(R.id.et_price_order, ".");
        app.click(R.id.text_msg_tv);
        // The estimate screen uses its own refusal text for a malformed price.
        assertEquals("预估维修报价不合法", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_price_order, "1500");
        app.click(R.id.text_msg_tv);
        NoticeActivity notice = app.follow(NoticeActivity.class);
        // An accepted estimate opens the notice screen for the pushed order's number.
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("订单编号：1006", text(notice.findViewById(R.id.text_number_order)));
    }

    @Test
    public void historyLoadsWhenItsTabIsShown() throws Exception {
        openOrders();
        TabLayout tabs = CurrentTaskFragment.getInstance().getParentFragment().getView().findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        RecyclerView history = HistoryFragment.getInstance().getView().findViewById(R.id.swipe_target);
        MainThread.waitForAnswers(() -> history.getAdapter().getItemCount() == 3);
        app.advance(100);
        // History holds three orders, the first done and the second cancelled.
        assertEquals("已完成", text(history.getChildAt(0).findViewById(R.id.text_order_stats)));
        assertEquals("已取消", text(history.getChildAt(1).findViewById(R.id.text_order_stats)));
    }

    private void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Callers pass the month from 1, while DatePickerDialog counts from 0, so 12 becomes 11.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the positive button posted before the next step.
        app.advance(0);
    }

    @Test
    public void walletListsTheDoneOrdersOfTheChosenDatesAndWithdrawsTheIncome() throws Exception {
        // Nothing in the app places the wallet page; it is shown here on a screen of its own.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WalletFragment wallet = (WalletFragment) WalletFragment.getInstance();
        // commitNow attaches the fragment at once, so getView() is not null on the next line.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallet).commitNow();
        View page = wallet.getView();
        RecyclerView orders = page.findViewById(R.id.swipe_target);
        // text_today picks the start date and text_next_today the end date; the list reloads for
        // that range.
        page.findViewById(R.id.text_today).performClick();
        pickDate(2025, 12, 1);
        page.findViewById(R.id.text_next_today).performClick();
        pickDate(2025, 12, 31);
        app.waitFor(() -> orders.getAdapter().getItemCount() == 1);
        // The range holds one done order, 1004, and an income of 1350.00.
        assertEquals("1350.00", text(page.findViewById(R.id.text_number)));
        assertEquals("订单号:1004", text(orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title_order)));

        page.findViewById(R.id.text_pay).performClick();
        // Withdrawing toasts and resets the shown income to "0".
        app.waitFor(() -> ShadowToast.showedToast("提现成功") && "0".equals(text(page.findViewById(R.id.text_number))));
    }

    /**
     * The back end pushes the order to its company's manager: the stand-in says what it sends,
     * and the JPush stand-in delivers it to the app.
     */
    private void push(String orderId) throws Exception {
        // The app.server property gives the server's base URL; the answer holds the push under
        // "data" as alias and message.
        try (InputStream in = new URL(System.getProperty("app.server") + "/test/order/push?orderId=" + orderId).openStream()) {
            JSONObject push = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
            JPushInterface.onMessage(AppDriver.app(), push.getString("alias"), push.getString("message"));
        }
        // The receiver brings the home screen to the front.
        app.follow(ManagerHomeTabActivity.class);
    }

    @Test
    public void aPushedOrderAlertsWithItsCountdownAndIsTaken() throws Exception {
        MediaPlayer[] ring = new MediaPlayer[1];
        // The one-slot array lets the listener hand out the player the alert creates for its ring.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ring[0] = player);
        push("1006");
        PickOrderActivity alert = app.follow(PickOrderActivity.class);
        // The countdown must read 14 or 15 minutes with two-digit seconds, such as "14分59秒", and
        // the ring must be playing.
        app.waitFor(() -> text(alert.findViewById(R.id.seconds)).matches("1[45]分\\d\\d秒") && ring[0].isPlaying());
        assertEquals("订单号:1006", text(alert.findViewById(R.id.orderType)));

        app.click(R.id.picker);
        NoticeActivity notice = app.follow(NoticeActivity.class);
        assertEquals("订单编号：1006", text(notice.findViewById(R.id.text_number_order)));
        // Taking the order opens its notice with a dialog offering to contact the customer.
        assertEquals("联系客户", text(dialogWith(R.id.confirm).findViewById(R.id.title)));
    }

    private void assertTimedOut(PickOrderActivity alert) throws InterruptedException {
        // A timed-out alert finishes itself, toasts the refusal and leaves its countdown empty.
        app.waitFor(alert::isFinishing);
        assertEquals("订单已超时，无法接单！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(alert.findViewById(R.id.seconds)));
    }

    @Test
    public void aClosedOrTimedOutOrderCannotBeTaken() throws Exception {
        push("1008");
        PickOrderActivity alert = app.follow(PickOrderActivity.class);
        app.waitFor(() -> !text(alert.findViewById(R.id.seconds)).isEmpty());
        // rightLayout closes a live alert without taking the order, back to the home screen.
        app.click(R.id.rightLayout);
        app.follow(ManagerHomeTabActivity.class);
        push("1007");
        // Order 1007 is refused at once as timed out.
        assertTimedOut(app.follow(PickOrderActivity.class));

        // Pushed while the user is on another screen, which stays open under the home screen.
        app.follow(ManagerHomeTabActivity.class);
        app.current().findViewById(R.id.rl_head).performClick();
        Activity other = app.follow(ManagerPersonActivity.class);
        // Order 1008, closed above, is now refused the same way.
        push("1008");
        assertTimedOut(app.follow(PickOrderActivity.class));
        app.follow(ManagerHomeTabActivity.class);
        // The screen that was open when the push came is left open under the home screen.
        assertFalse(other.isFinishing());
    }

    /**
     * WeChat answers the app: the SDK's message to the app's callback screen, which takes it and
     * closes.
     */
    private void weChatAnswers(BaseResp reply, Class<? extends Activity> callback) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package and class send the reply to the given callback activity.
        args.targetPkgName = AppDriver.app().getPackageName();
        args.targetClassName = callback.getName();
        args.content = "weixin://sendresp?appid=" + Constants.APP_ID;
        args.bundle = new Bundle();
        // The reply writes its fields into the bundle the callback screen reads.
        reply.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(AppDriver.app(), args);
        app.follow(callback);
        // The callback finishes and the home screen is on top again.
        app.follow(ManagerHomeTabActivity.class);
    }

    @Test
    public void theWeChatCallbackLogsTheReplyCodeAndCloses() throws Exception {
        SendMessageToWX.Resp reply = new SendMessageToWX.Resp();
        reply.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(reply, WXEntryActivity.class);
        // A cancelled share is logged as a failure, with isPay=2.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("result=分享失败isPay=2")));
    }

    @Test
    public void weChatPayResultReloadsTheCurrentOrdersOrOffersTheChoiceAgain() throws Exception {
        openOrders();
        row(2).findViewById(R.id.rl_complete).performClick();
        dialogWith(R.id.rl_weChat_line).findViewById(R.id.rl_weChat_line).performClick();
        app.waitFor(() -> ShadowToast.showedToast("您未安装微信，请安装后再试"));
        // Order 1001 is cancelled elsewhere meanwhile: only a reload of the list shows it.
        new URL(System.getProperty("app.server") + "/mission/cancel?orderId=1001&userId=u-1001&cancelJson=[]").openStream().close();

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        weChatAnswers(paid, WXPayEntryActivity.class);
        // A successful pay reply reloads the current orders, now two instead of three.
        waitForOrders(2);

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(cancelled, WXPayEntryActivity.class);
        // A cancelled pay reply offers the payment choice again in a dialog saying the payment is
        // unfinished.
        app.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> AppDriver.findShownText(dialog.getWindow().getDecorView(), "支付未完成") != null));
    }
}
