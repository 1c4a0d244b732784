/*
 * Checks what the home screen shows right after sign-in for each role: the number of bottom tabs,
 * the announcement and pending-order dialogs, and the forced update for an older installed
 * version. Each test resets TestServer, launches through AppDriver and closes the driver
 * afterwards. Dialogs are found by a view they contain, because several can be showing at once.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.order.NoticeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppDriver;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen after sign-in: tabs by role, the pending-order check with the
 * announcement after it, and the forced update.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Assigned by every test before close uses it.
     */
    private AppDriver app;

    @Before
    public void reset() throws Exception {
        TestServer.reset();
    }

    @After
    public void close() {
        app.close();
    }

    /**
     * The showing dialog that holds the view, or null.
     */
    public static Dialog dialogWith(int id) {
        // Scans every dialog shown so far and returns the first one still showing that contains
        // the id; dismissed dialogs stay in the list, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void managerGetsFourTabsThePendingOrderOfferAndTheAnnouncementWithItsLink() throws Exception {
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        ManagerHomeTabActivity home = app.current();
        assertEquals(4, home.bottomLayout.getChildCount());
        // The announcement and the pending-order dialog can come up in either order, so the wait
        // needs both.
        app.waitFor(() -> dialogWith(R.id.tv_announcement) != null && dialogWith(R.id.text_sumber) != null);

        Dialog notice = dialogWith(R.id.tv_announcement);
        assertEquals("系统公告", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        notice.findViewById(R.id.tv_announcement).performClick();
        CustomerActivity page = app.follow(CustomerActivity.class);
        // Only the URL's ending is checked, so the host depends on the server setup.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/statics/notice/1.html"));
        app.back();

        // The pending-order dialog's button opens the order's screen.
        dialogWith(R.id.text_sumber).findViewById(R.id.text_sumber).performClick();
        NoticeActivity quote = app.follow(NoticeActivity.class);
        assertEquals("订单号：1001", ((TextView) quote.findViewById(R.id.text_number_order)).getText().toString());
    }

    @Test
    public void employeeGetsThreeTabsNoPendingOrderAndTheAnnouncement() throws Exception {
        app = AppDriver.launchSignedIn(AppDriver.EMPLOYEE);
        ManagerHomeTabActivity home = app.current();
        assertEquals(3, home.bottomLayout.getChildCount());
        app.waitFor(() -> dialogWith(R.id.tv_announcement) != null);
        // No pending-order dialog is showing for the employee once the announcement is up, which
        // the wait above ensures.
        assertNull(dialogWith(R.id.text_sumber));
    }

    @Test
    public void olderAppIsMadeToDownloadTheUpdateAndOpenTheInstaller() throws Exception {
        // Setting the installed versionCode to 0 makes the app older than the version the server
        // returns, so the update prompt appears.
        shadowOf(AppDriver.app().getPackageManager()).getInternalMutablePackageInfo(AppDriver.app().getPackageName()).versionCode = 0;
        // Storage permissions are granted up front so the download can start without a permission
        // prompt.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        AlertDialog update = null;
        // Keeps the last AlertDialog still showing, taken as the update prompt.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            update = dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : update;
        }
        // While the update prompt is up, the pending-order dialog does not show.
        assertNull(dialogWith(R.id.text_sumber));

        EnterpriseSteps.resetFileProvider();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // Each poll runs the started download service, advances the clock and keeps an ACTION_VIEW
        // intent once one is seen. install is an array so the lambda can assign to it.
        app.waitFor(() -> {
            EnterpriseSteps.runStartedDownloadService();
            app.advance(100);
            Intent started = shadowOf(AppDriver.app()).getNextStartedActivity();
            install[0] = started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : install[0];
            return install[0] != null;
        });
        // The installer intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}
