/*
 * Drives the manager's finance and audit screens end to end under Robolectric. Each test signs in
 * through AppDriver, goes from the enterprise centre or the audit menu to a paged list screen,
 * acts on a row or a detail screen, and then waits until the page counts show the change. The
 * private helpers build on each other: fromAuditMenu starts with fromCentre, openRow uses row and
 * list, and submit returns to the list and checks the latest toast. The app field is shared by the
 * instance helpers, so it must be assigned before any of them runs.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.welmevex.beidou.cars.bean.ServiceInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.AlreadyAppFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.HistoryAppFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.HistoryAppFragment1;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ServiceFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ServiceHistoryFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.WaitAppFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.massage.AlreadyControllerFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.massage.WaitControllerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import testsupport.AppDriver;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Audits, finance, withdrawals and income, signed in as the manager and reached as the
 * app reaches them: the enterprise centre's modules, the audit menu's entries and the income entry.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {
    /**
     * Null until fromCentre or a test signs in; every instance helper calls through it.
     */
    private AppDriver app;

    /**
     * Each test is a fresh process: the stand-in's data anew, and the screens' shared list
     * fragments (static fields, which Robolectric keeps from test to test) not made yet.
     */
    @Before
    public void freshProcess() throws Exception {
        // Runs before the static fields are cleared, so each test starts from the server's reset
        // data.
        TestServer.reset();
        // Each listed fragment class may keep an instance of itself in a static field; the loop
        // finds those fields by type, not by name.
        for (Class<?> fragment : new Class<?>[]{ServiceFragment.class, ServiceHistoryFragment.class, WaitAppFragment.class,
                HistoryAppFragment.class, AlreadyAppFragment.class, HistoryAppFragment1.class,
                WaitControllerFragment.class, AlreadyControllerFragment.class}) {
            for (Field field : fragment.getDeclaredFields()) {
                // Only fields that are static and whose declared type is exactly the class itself
                // are cleared; fields of any other type are left as they are.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == fragment) {
                    // setAccessible is needed for non-public fields, and set with a null receiver
                    // works only because the check above admits static fields alone.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Signs the manager in and taps the centre's module, in the last group (scrolled to). */
    private <T extends Activity> T fromCentre(String module, Class<T> screen) throws InterruptedException {
        // Overwrites app, so an earlier driver in the same test is replaced.
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        Activity home = EnterpriseSteps.centre(app);
        ListView groups = home.findViewById(R.id.swipe_target);
        // Selecting the last position scrolls the grouped list down so the module in the last
        // group has a view for EnterpriseSteps.module to find; advance lets the scroll settle
        // first.
        groups.setSelection(groups.getCount() - 1);
        app.advance(100);
        EnterpriseSteps.module(home, module).performClick();
        // Returns the screen the click opened, typed by the class passed in.
        return app.follow(screen);
    }

    /** The audit menu's entry, once the manager's permissions show it. */
    private <T extends Activity> T fromAuditMenu(int entry, Class<T> screen) throws InterruptedException {
        Activity menu = fromCentre("驾乘行为审核", AuditingListActivity.class);
        // The entries show only once the permissions have loaded, so clicking before this wait
        // would hit a view that is not visible yet.
        app.waitFor(() -> menu.findViewById(entry).getVisibility() == View.VISIBLE);
        app.click(entry);
        return app.follow(screen);
    }

    /** The view of the pager's page (each page a fragment with its own list). */
    private static View page(FragmentActivity screen, int page) {
        // The page index is the fragment's position in getFragments, and the page's view must
        // already exist.
        return screen.getSupportFragmentManager().getFragments().get(page).getView();
    }

    private static RecyclerView list(FragmentActivity screen, int page) {
        // Every page's list uses the id swipe_target, so the search must start from the page's
        // view; a search from the activity would return the first match only.
        return page(screen, page).findViewById(R.id.swipe_target);
    }

    /**
     * Setting refreshing to true starts the page's reload; the tests call this after a change and
     * then wait for the new counts.
     */
    private static void pullToRefresh(FragmentActivity screen, int page) {
        ((SwipeToLoadLayout) page(screen, page).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
    }

    /**
     * Clicks the row at the given adapter position on the page and returns the detail screen it
     * opens.
     */
    private <T extends Activity> T openRow(FragmentActivity screen, int page, int position, Class<T> detail) {
        row(list(screen, page), position).performClick();
        return app.follow(detail);
    }

    /** Taps the button (and confirms its dialog), back on the list with the toast. */
    private void submit(int button, boolean confirmed, String toast) {
        // When confirmed is true, the dialog's confirm button is pressed before the screen
        // finishes. follow then returns to the list, and the latest toast must match exactly.
        app.click(button);
        if (confirmed) {
            confirm();
        }
        app.follow();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns -1 while the list has no adapter yet, so a wait on a count keeps polling instead of
     * throwing; 0 means an adapter with no rows.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Forces a measure and layout at 720 by 2000 pixels so view holders exist. A position that
        // falls outside that height has no holder, and the lookup below would throw a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the confirm button of the dialog on screen (dialog_layout1). */
    private static void confirm() {
        // Uses the most recent dialog Robolectric recorded, so it must be called right after the
        // action that shows the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void approvingACompanyMovesItToReviewedWhereItCanJoin() throws Exception {
        // Page 0 starts with two rows and page 1 with one. Approving row 1 moves it across, giving
        // one and two.
        FragmentActivity lists = fromCentre("驾乘行为", ManageListActivity.class);
        app.waitFor(() -> count(list(lists, 0)) == 2 && count(list(lists, 1)) == 1);
        ManageCarInfosActivity company = openRow(lists, 0, 1, ManageCarInfosActivity.class);
        app.waitFor(() -> text(company, R.id.tv_businessName).equals("鑫达汽车维修中心"));
        assertEquals("维修厂", text(company, R.id.tv_type));
        // The first garage row's image opens the photo screen; back returns to the company screen
        // so its audit button can be clicked.
        row(company.findViewById(R.id.recyclerGarage), 0).findViewById(R.id.iv_company_phone).performClick();
        app.follow(PhotoActivity.class);
        app.back();

        submit(R.id.btn_complete_audited, true, "审核已提交");
        app.waitFor(() -> count(list(lists, 0)) == 1 && count(list(lists, 1)) == 2);

        // The approved company is now at position 0 of page 1, and its screen shows the join
        // button once it has loaded.
        ManageCarInfosActivity approved = openRow(lists, 1, 0, ManageCarInfosActivity.class);
        app.waitFor(() -> approved.findViewById(R.id.btn_join_in).getVisibility() == View.VISIBLE);
        submit(R.id.btn_join_in, true, "加盟已提交");
    }

    @Test
    public void theAuditMenuShowsTheManagersEntriesAndOpensThem() throws Exception {
        // rl_pay becoming visible marks that the permissions have loaded; the other three entries
        // are checked only after that.
        Activity menu = fromCentre("驾乘行为审核", AuditingListActivity.class);
        app.waitFor(() -> menu.findViewById(R.id.rl_pay).getVisibility() == View.VISIBLE);
        for (int entry : new int[]{R.id.rl_order_new, R.id.rl_order, R.id.rl_money}) {
            assertEquals(View.VISIBLE, menu.findViewById(entry).getVisibility());
        }
        app.click(R.id.rl_pay);
        app.follow(PayListActivity.class);
    }

    @Test
    public void aPermissionShowsOnlyItsEntry() throws Exception {
        // Signs in as the employee without using fromCentre: it opens the third bottom tab and
        // waits for its name field to fill before tapping the module.
        app = AppDriver.launchSignedIn(AppDriver.EMPLOYEE);
        ManagerHomeTabActivity home = app.current();
        ((ViewGroup) home.findViewById(R.id.bottomLayout)).getChildAt(2).performClick();
        app.waitFor(() -> ((TextView) home.fragments.get(2).getView().findViewById(R.id.name)).length() > 0);
        app.advance(100);
        EnterpriseSteps.module(home, "驾乘行为审核").performClick();
        Activity menu = app.follow(AuditingListActivity.class);
        // For this account only rl_money becomes visible; the other three entries stay GONE.
        app.waitFor(() -> menu.findViewById(R.id.rl_money).getVisibility() == View.VISIBLE);
        for (int entry : new int[]{R.id.rl_order_new, R.id.rl_order, R.id.rl_pay}) {
            assertEquals(View.GONE, menu.findViewById(entry).getVisibility());
        }
    }

    @Test
    public void checkedServiceFeesLeaveThePendingList() throws Exception {
        // Page 0 holds the pending fees and page 1 the checked ones, two and one at the start.
        FragmentActivity lists = fromAuditMenu(R.id.rl_order_new, ServiceListActivity.class);
        app.waitFor(() -> count(list(lists, 0)) == 2 && count(list(lists, 1)) == 1);
        // Checks the first pending fee straight from its row, with the confirm dialog, which
        // leaves one pending.
        row(list(lists, 0), 0).findViewById(R.id.text_confirm_tv).performClick();
        confirm();
        app.waitFor(() -> count(list(lists, 0)) == 1);
        assertEquals("审核已提交", ShadowToast.getTextOfLatestToast());

        // The detail screen is started directly with a built ServiceInfo. The final wait for zero
        // and three relies on this id naming the one fee still pending.
        ServiceInfo fee = new ServiceInfo();
        fee.setId("S20240601001");
        fee.setCompanyName("北斗汽修雁塔店");
        Activity detail = app.start(new Intent(lists, ServiceActivity.class).putExtra("info", fee).putExtra("type", "1"));
        assertEquals("北斗汽修雁塔店", text(detail, R.id.text_name_tv));
        submit(R.id.text_sumber_tv, true, "审核已提交");
        app.waitFor(() -> count(list(lists, 0)) == 0 && count(list(lists, 1)) == 3);
    }

    @Test
    public void aReviewedOrderMovesToTheReviewedListWhereOnlyPaymentIsLeft() throws Exception {
        // Page 0 holds the pending orders and page 1 the reviewed ones.
        FragmentActivity lists = fromAuditMenu(R.id.rl_order, ControllerActivity.class);
        app.waitFor(() -> count(list(lists, 0)) == 2 && count(list(lists, 1)) == 1);
        ManageFinanceActivity order = openRow(lists, 0, 0, ManageFinanceActivity.class);
        // Waiting on the share text shows the order's details have loaded before its state is
        // read.
        app.waitFor(() -> text(order, R.id.text_number_shop).equals("占比:25.00%"));
        assertEquals("已认证,未加盟,未交保障金", text(order, R.id.text_state));
        // Submitted without a confirm dialog, unlike the company audit.
        submit(R.id.text_auditing_tv, false, "已提交审核");
        app.waitFor(() -> count(list(lists, 0)) == 1 && count(list(lists, 1)) == 2);

        ManageFinanceActivity reviewed = openRow(lists, 1, 0, ManageFinanceActivity.class);
        // On a reviewed order the audit button is hidden at once, leaving only the payment button.
        // The state text is awaited before paying.
        assertEquals(View.GONE, reviewed.findViewById(R.id.text_auditing_tv).getVisibility());
        app.waitFor(() -> !text(reviewed, R.id.text_state).isEmpty());
        submit(R.id.text_sumber_tv, false, "支付成功");
    }

    @Test
    public void anApprovedWithdrawalWaitsForPaymentAndItsApplicantCanBeCalled() throws Exception {
        // Two pending and two handled withdrawals at the start.
        FragmentActivity approvals = fromAuditMenu(R.id.rl_money, ApprovalListActivity.class);
        app.waitFor(() -> count(list(approvals, 0)) == 2 && count(list(approvals, 1)) == 2);
        HistoryAppActivity withdrawal = openRow(approvals, 0, 0, HistoryAppActivity.class);
        app.waitFor(() -> text(withdrawal, R.id.text_amount_tv).equals("50.00元"));
        submit(R.id.text_auditing_tv, false, "已提交提现审批");
        app.waitFor(() -> count(list(approvals, 0)) == 1);

        // back returns to the audit menu, where the payment entry opens the payment list; two rows
        // are awaited on its first page.
        app.back();
        app.click(R.id.rl_pay);
        FragmentActivity payments = app.follow(PayListActivity.class);
        app.waitFor(() -> count(list(payments, 0)) == 2);
        // The phone icon asks for confirmation. After confirming, the next started activity
        // carries a tel: URI with the applicant's number.
        row(list(payments, 0), 0).findViewById(R.id.iv_phone).performClick();
        confirm();
        assertEquals("tel:13800000002", shadowOf(payments).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPaidWithdrawalLeavesThePendingList() throws Exception {
        // One pending and one paid row at the start.
        FragmentActivity payments = fromAuditMenu(R.id.rl_pay, PayListActivity.class);
        app.waitFor(() -> count(list(payments, 0)) == 1 && count(list(payments, 1)) == 1);
        HistoryAppActivity withdrawal = openRow(payments, 0, 0, HistoryAppActivity.class);
        app.waitFor(() -> text(withdrawal, R.id.text_operation_tv).equals("张建国"));
        submit(R.id.text_sumber_tv, false, "已提交提现支付");
        // Both pages are refreshed after paying, since the wait below expects zero and two.
        pullToRefresh(payments, 0);
        pullToRefresh(payments, 1);
        app.waitFor(() -> count(list(payments, 0)) == 0 && count(list(payments, 1)) == 2);
    }

    @Test
    public void withdrawingIncomeMovesItUnderReview() throws Exception {
        // Reaches income through the centre's income entry rather than a module.
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        EnterpriseSteps.centre(app).findViewById(R.id.ll_enterprise_center_income).performClick();
        FragmentActivity income = app.follow(EnterpriseIncomeActivity.class);
        // Page 1 holds the income not yet withdrawn. Page 0 grows from one to three once page 1's
        // two rows have moved to it and page 0 is refreshed.
        app.waitFor(() -> count(list(income, 0)) == 1 && count(list(income, 1)) == 2 && count(list(income, 2)) == 1);
        View notWithdrawn = page(income, 1);
        assertEquals("188.5", ((TextView) notWithdrawn.findViewById(R.id.tv_money_person_income_no_cash)).getText().toString());
        // This tap shows an android.app.AlertDialog, and its positive button, pressed next,
        // confirms the withdrawal.
        notWithdrawn.findViewById(R.id.tv_get_person_income_no_cash).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitFor(() -> count(list(income, 1)) == 0);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        // The withdraw button is disabled once page 1 has been emptied.
        assertFalse(notWithdrawn.findViewById(R.id.tv_get_person_income_no_cash).isEnabled());

        pullToRefresh(income, 0);
        app.waitFor(() -> count(list(income, 0)) == 3);
    }
}
