/*
 * Checks the manager's enterprise centre after sign-in, using EnterpriseSteps to reach it, find
 * modules by label and read texts by id. One test reads a new company's header, badges and income,
 * opens the person, income and 设备签收 screens, and dismisses the first-run guide. The others change
 * the company's checkStatus and pull to refresh, make the join module's request fail, and
 * download, share and delete the contract PDF.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.download.FileDownloadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import testsupport.AppDriver;
import testsupport.MainThread;
import testsupport.TestServer;

import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.allowStorageAndDownload;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.centre;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.centrePastTheGuide;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.guide;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.module;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The enterprise centre: a new company's header and modules, the
 * first-run guide, the screens the centre opens, and the contract PDF.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EnterpriseCentreTest {

    @Before
    public void reset() throws Exception {
        // Runs before every test, since one test changes the company's checkStatus and another
        // downloads a file.
        TestServer.reset();
    }

    @Test
    public void newCompanyCentreShowsItsBadgesAndOpensEachScreen() throws Exception {
        AppDriver app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        Activity home = centre(app);
        assertEquals("北斗汽修雁塔店", text(home, R.id.companyName));
        assertEquals(View.GONE, home.findViewById(R.id.text_authentication).getVisibility());
        // The badges read 必填 on 加入平台 and 待完善 on 照片管理, while 人员管理 shows none.
        assertEquals("必填", text(module(home, "加入平台"), R.id.text_notice));
        assertEquals("待完善", text(module(home, "照片管理"), R.id.text_notice));
        assertEquals(View.GONE, module(home, "人员管理").findViewById(R.id.text_notice).getVisibility());
        // The four incomes of the stand-in's data.
        assertEquals("¥ 533.50", text(home, R.id.income));

        // Each screen is opened and left with back, so home is the current activity again before
        // the next tap.
        home.findViewById(R.id.rl_head).performClick();
        app.follow(ManagerPersonActivity.class);
        app.back();
        home.findViewById(R.id.ll_enterprise_center_income).performClick();
        app.follow(EnterpriseIncomeActivity.class);
        app.back();
        module(home, "设备签收").performClick();
        app.follow(SignCashActivity.class);
        app.back();

        // The guide over "加入平台" goes on a tap, which opens the first join step.
        guide(home).performClick();
        // guide returns null once the newest decor child is no longer the guide view.
        assertNull(guide(home));
        Activity step1 = app.follow(ManagerMsgActivity.class);
        // A new company's first join step opens with checkStatus 0.
        assertEquals("0", step1.getIntent().getStringExtra("checkStatus"));
    }

    @Test
    public void aSlowPullOnTheCentreShowsTheNewReviewState() throws Exception {
        // checkStatus 3 is set before sign-in and shows as 审核未通过. After it is set to 1, a pull on
        // the list reloads it until the label reads 审核中.
        EnterpriseSteps.reviewed("3");
        AppDriver app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        Activity home = centre(app);
        assertEquals("审核未通过", text(home, R.id.text_authentication));
        EnterpriseSteps.reviewed("1");
        app.pullDown(home.findViewById(R.id.swipe_target), 200);
        app.waitFor(() -> "审核中".equals(text(home, R.id.text_authentication)));
    }

    @Test
    public void aRefusedJoinModuleShowsTheServersMessage() throws Exception {
        AppDriver app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        Activity home = centrePastTheGuide(app);
        // Answers already pending are handled first, so the failure set up next falls on the
        // module's own /app/company/center request.
        MainThread.waitForAnswers(() -> true);
        AppDriver.failNext("/app/company/center", 1, "系统繁忙");
        module(home, "加入平台").performClick();
        MainThread.waitForAnswers(() -> true);
        // The toast shows the message the failed answer carried.
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contractModuleDownloadsThePdfToReadAndShare() throws Exception {
        AppDriver app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        Activity home = centrePastTheGuide(app);
        module(home, "合作协议").performClick();
        FileDownloadActivity contract = app.follow(FileDownloadActivity.class);
        assertTrue(contract.getIntent().getStringExtra("URL").endsWith("/contract.pdf"));

        // allowStorageAndDownload grants storage and runs the download service until the PDF
        // layout is visible. The page label then reads 1 / 2.
        allowStorageAndDownload(app, contract);
        assertEquals("1 / 2", text(contract, R.id.page));
        app.click(R.id.rightLayout);
        Intent chooser = shadowOf(contract).getNextStartedActivity();
        // The share tap may start other activities first, so intents are skipped until the
        // chooser.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(contract).getNextStartedActivity();
        }
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The PDF is in a folder of its own inside Download.
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, folders.length);
        assertTrue(new File(folders[0], "合作协议.pdf").delete());
        app.click(R.id.rightLayout);
        assertEquals("该文件不存在", ShadowToast.getTextOfLatestToast());
    }
}
