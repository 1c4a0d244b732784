/*
 * Drives the app under Robolectric from launch, through the guide and the advert, to the SMS-code
 * login screen, against a TestServer that is reset before each test. RegisterTest also uses
 * toLogin, toast and signInByViews. toast reads the newest toast and then clears it, so each check
 * waits for a new message. The tests cover the hotline call, the resend countdown, the session a
 * manager's login stores, the certification screen's button and the form's refusals, including the
 * reminder a role-3 account gets instead of a session.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.login;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.cn.renmeto.ACache;
import com.cn.renmeto.PreferenceUtils;
import com.cn.welmevex.beidou.cars.bean.EmployeeInfo;
import com.cn.welmevex.beidou.cars.maintain.GuidePageActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.AdvertisingActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.AppDriver;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in by SMS code on the login screen the advert opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void reset() throws Exception {
        TestServer.reset();
    }

    /** The app from its launcher, through the guide and the advert, to the login screen. */
    static AppDriver toLogin() {
        AppDriver app = AppDriver.launch();
        app.follow(GuidePageActivity.class);
        app.pressGuideStart();
        app.follow(AdvertisingActivity.class);
        app.follow(UserLoginActivity.class);
        return app;
    }

    static String toast(AppDriver app) throws InterruptedException {
        // Blocks until some toast exists. Reading and then resetting ShadowToast means the next
        // call waits for a toast shown after this one, instead of returning this text again.
        app.waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** On the login screen: asks for a code, types the one the stand-in sent and taps login. */
    static void signInByViews(AppDriver app, String mobile) throws InterruptedException {
        app.type(R.id.moblie_no_edittext, mobile);
        app.click(R.id.send_verifiction_code_textview);
        // The code is typed only after the sent-code toast, so a code has been requested for this
        // number before AppDriver.smsCode(mobile) is entered.
        app.waitFor(() -> ShadowToast.showedToast("验证码已发送，请注意查收"));
        app.type(R.id.verifiction_code, AppDriver.smsCode(mobile));
        app.click(R.id.login_button);
    }

    @Test
    public void codeSignInStoresTheSessionAndOpensHomeForTheRole() throws Exception {
        AppDriver app = toLogin();
        UserLoginActivity login = app.current();
        // CALL_PHONE is granted before the tap, so confirming the hotline dialog ends in an
        // ACTION_CALL intent that the activity's shadow records.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        app.click(R.id.tv_tel);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        app.type(R.id.moblie_no_edittext, AppDriver.MANAGER);
        app.click(R.id.send_verifiction_code_textview);
        assertEquals("验证码已发送，请注意查收", toast(app));
        TextView send = login.findViewById(R.id.send_verifiction_code_textview);
        // While counting down, the button shows the seconds left with the resend suffix. 61
        // seconds of app time later it is back to its idle label.
        assertTrue(send.getText().toString().endsWith("s后重发"));
        app.advance(61000);
        assertEquals("获取验证码", send.getText().toString());

        // The cached maintenance types are removed first, so the wait below can only pass once
        // this login has fetched and cached them again, 14 entries in all.
        ACache.get(login).remove("MAIN_TAIN_TYPE");
        app.type(R.id.verifiction_code, AppDriver.smsCode(AppDriver.MANAGER));
        app.click(R.id.login_button);
        // A manager (role 1) lands on ManagerHomeTabActivity with DATA 1 and the login screen
        // finishes. The uid, phone, role, name, head path and employee record are left in
        // preferences and ACache.
        ManagerHomeTabActivity home = app.follow(ManagerHomeTabActivity.class);
        assertEquals(1, home.getIntent().getIntExtra("DATA", 0));
        assertTrue(login.isFinishing());
        assertEquals("u-1001", PreferenceUtils.getPrefString(home, "login.uid", ""));
        assertEquals(AppDriver.MANAGER, PreferenceUtils.getPrefString(home, "phone.Number", ""));
        assertEquals(1, PreferenceUtils.getPrefInt(home, "login.role", 0));
        assertEquals("张建国", PreferenceUtils.getPrefString(home, "name", ""));
        assertEquals("/upload/head/u-1001.png", PreferenceUtils.getPrefString(home, "head", ""));
        assertEquals("E1001", ((EmployeeInfo) ACache.get(home).getAsObject("USER_INFO")).getEmployeeNo());
        app.waitFor(() -> ACache.get(home).getAsObject("MAIN_TAIN_TYPE") != null);
        assertEquals(14, ((List<?>) ACache.get(home).getAsObject("MAIN_TAIN_TYPE")).size());
    }

    @Test
    public void certificationButtonOpensTheHomeScreen() {
        // Starts from a stored manager session, so CertificationActivity is opened directly
        // without going through login.
        AppDriver app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        app.start(new Intent(AppDriver.app(), CertificationActivity.class));
        app.click(R.id.addNew);
        assertEquals(1, app.follow(ManagerHomeTabActivity.class).getIntent().getIntExtra("DATA", 0));
    }

    @Test
    public void checksRefuseBadInputAndWrongCodeAndRole3GetsTheReminder() throws Exception {
        AppDriver app = toLogin();
        // The checks run in order: empty phone, a 7-digit phone, missing code, then a wrong code.
        // Each step makes valid only the field the previous step got wrong, so one message shows
        // at a time.
        app.click(R.id.login_button);
        assertEquals("请输入手机号", toast(app));
        app.type(R.id.moblie_no_edittext, "1380000");
        app.click(R.id.login_button);
        assertEquals("手机号格式不正确", toast(app));
        app.type(R.id.moblie_no_edittext, AppDriver.EMPLOYEE);
        app.click(R.id.login_button);
        assertEquals("请输入验证码", toast(app));
        app.type(R.id.verifiction_code, "123");
        app.click(R.id.login_button);
        assertEquals("验证码错误", toast(app));

        // ROLE3 signs in with the right code but gets a reminder dialog instead: no screen is
        // started, login stays open and no uid is stored.
        signInByViews(app, AppDriver.ROLE3);
        app.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        TextView remind = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertTrue(remind.getText().toString().contains("保宝车服业务版"));
        UserLoginActivity login = app.current();
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceUtils.getPrefString(login, "login.uid", ""));
    }
}
