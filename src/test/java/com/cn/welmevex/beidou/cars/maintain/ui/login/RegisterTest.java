/*
 * Exercises registration reached from the login screen's register link, reusing LoginTest's
 * navigation, toast and sign-in helpers. On the manager path the test fills in company data and
 * picks opening hours by dragging the hour wheel. It then chooses an address on LocationActivity
 * and, after registering, signs in again with the new number. On the salesman path the code is
 * filled in from a faked SMS inbox cursor, and an existing uid is given as recommender. The last
 * test walks the form's checks one at a time, then the refusals of a wrong code and an unknown
 * recommender.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.renmeto.PreferenceUtils;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.location.LocationActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppDriver;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration from the login screen's register link.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void reset() throws Exception {
        TestServer.reset();
    }

    /** Picks a business hour: drags the hour wheel to its top (00) or bottom (23) and confirms. */
    private static void pickHour(AppDriver app, int viewId, boolean last) {
        app.click(viewId);
        // Lets the picker dialog appear before it is looked up as the latest dialog.
        app.advance(1000);
        Dialog picker = ShadowDialog.getLatestDialog();
        View hour = picker.findViewById(R.id.picker_hour);
        long now = SystemClock.uptimeMillis();
        // Trace: last=true drags from y=5000 up to y=0, which carries the wheel to its end (23).
        // last=false drags from 0 down to 5000, back to its start (00). All three events share one
        // down time, so they form one gesture.
        float from = last ? 5000 : 0;
        hour.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
        hour.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 5000 - from, 0));
        hour.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 5000 - from, 0));
        // Gives the wheel time to settle before the confirm button reads its value.
        app.advance(1000);
        picker.findViewById(R.id.text_determine).performClick();
    }

    @Test
    public void managerRegistersWithHoursAndAddressThenSignsIn() throws Exception {
        AppDriver app = LoginTest.toLogin();
        app.click(R.id.text_register_tv);
        UserRegisterActivity register = app.follow(UserRegisterActivity.class);
        app.type(R.id.username_edittext, "赵师傅");
        app.type(R.id.moblie_no_edittext, "13900000009");
        app.click(R.id.get_verifiction_code);
        assertEquals("验证码已发送，请注意查收", LoginTest.toast(app));
        app.type(R.id.verifiction_code, AppDriver.smsCode("13900000009"));
        app.type(R.id.companyName, "赵氏汽修");
        app.type(R.id.legalPerson, "赵大海");
        app.type(R.id.moblieLegalPerson, "02988886666");

        // Opening at 23 and closing at 00 is refused, because the end must be later than the
        // start. Picking 00 then 23 passes, as the two labels show.
        pickHour(app, R.id.select_open_time, true);
        pickHour(app, R.id.select_end_time, false);
        assertEquals("结束时间不能小于等于开始时间", LoginTest.toast(app));
        pickHour(app, R.id.select_open_time, false);
        pickHour(app, R.id.select_end_time, true);
        assertEquals("00时00分", ((TextView) register.findViewById(R.id.select_open_time)).getText().toString());
        assertEquals("23时00分", ((TextView) register.findViewById(R.id.select_end_time)).getText().toString());

        // Location permission is granted before the address tap so LocationActivity can list
        // places. The first place is picked, and its address comes back to the register form.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        app.click(R.id.address);
        LocationActivity location = app.follow(LocationActivity.class);
        ListView places = location.findViewById(R.id.listView);
        app.waitFor(() -> places.getCount() > 0);
        shadowOf(places).performItemClick(0);
        app.follow(UserRegisterActivity.class);
        TextView address = register.findViewById(R.id.address);
        app.waitFor(() -> address.getText().length() > 0);
        assertEquals("陕西省西安市雁塔区小寨东路126号", address.getText().toString());

        // A new manager gets DATA 1, TYPE 1 and role 1 in preferences. Signing in by SMS
        // afterwards reaches the same home screen, which shows the account was stored.
        app.click(R.id.register_button);
        ManagerHomeTabActivity home = app.follow(ManagerHomeTabActivity.class);
        assertEquals(1, home.getIntent().getIntExtra("DATA", 0));
        assertEquals(1, home.getIntent().getIntExtra("TYPE", 0));
        assertEquals("13900000009", PreferenceUtils.getPrefString(home, "phone.Number", ""));
        assertEquals(1, PreferenceUtils.getPrefInt(home, "login.role", 0));

        app.start(new Intent(AppDriver.app(), UserLoginActivity.class));
        LoginTest.signInByViews(app, "13900000009");
        assertEquals(1, app.follow(ManagerHomeTabActivity.class).getIntent().getIntExtra("DATA", 0));
    }

    /** The phone's SMS inbox holding one message. */
    private static class Inbox extends BaseCursor {
        /**
         * The message text returned for every column read.
         */
        private final String body;

        Inbox(String body) {
            this.body = body;
        }

        /**
         * Always reports a first row, so the reader sees exactly this one message.
         */
        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            // Any column name maps to index 0, and getString ignores the index, so whatever column
            // the app asks for yields the whole body.
            return 0;
        }

        @Override
        public String getString(int column) {
            return body;
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void salesmanRegistersWithARecommenderAndTheCodeFromTheSms() throws Exception {
        AppDriver app = LoginTest.toLogin();
        app.click(R.id.text_register_tv);
        UserRegisterActivity register = app.follow(UserRegisterActivity.class);
        // The agreement screen is opened and left first, to check that its back button returns to
        // the same register form.
        app.click(R.id.tv_register_protocol);
        app.follow(AgreementActivity.class);
        app.click(R.id.back);
        app.follow(UserRegisterActivity.class);

        // Choosing salesman hides the manager-only company block, so those fields need no values.
        app.click(R.id.salesman_radio_button);
        assertEquals(View.GONE, register.findViewById(R.id.managerLayout).getVisibility());
        app.type(R.id.username_edittext, "钱业务");
        app.type(R.id.moblie_no_edittext, "13900000008");
        app.click(R.id.get_verifiction_code);
        LoginTest.toast(app);
        String code = AppDriver.smsCode("13900000008");
        Uri inbox = Uri.parse("content://sms/inbox");
        // The fake inbox row is installed and a change is notified on the inbox URI. The wait
        // passes once the register screen has read the message and put the code in its field.
        shadowOf(register.getContentResolver()).setCursor(inbox, new Inbox("【北斗汽修】您的验证码是" + code + "，请勿泄露给他人。"));
        register.getContentResolver().notifyChange(inbox, null);
        EditText codeField = register.findViewById(R.id.verifiction_code);
        app.waitFor(() -> code.equals(codeField.getText().toString()));

        // u-1001 is the manager's uid seen in LoginTest, so this recommender exists. A salesman
        // lands on home with DATA 3.
        app.type(R.id.et_code, "u-1001");
        app.click(R.id.register_button);
        ManagerHomeTabActivity home = app.follow(ManagerHomeTabActivity.class);
        assertEquals(3, home.getIntent().getIntExtra("DATA", 0));
    }

    /** Taps register and returns the message it gives. */
    private static String tapRegister(AppDriver app) throws InterruptedException {
        app.click(R.id.register_button);
        return LoginTest.toast(app);
    }

    @Test
    public void checksGiveTheCodesMessagesAndTheStandInRefusesWrongCodesAndRecommenders() throws Exception {
        AppDriver app = LoginTest.toLogin();
        app.click(R.id.text_register_tv);
        app.follow(UserRegisterActivity.class);
        app.type(R.id.moblie_no_edittext, "13900000007");
        // The name is checked before a code is sent, so asking for a code with only a phone gives
        // the name message.
        app.click(R.id.get_verifiction_code);
        assertEquals("请输入姓名", LoginTest.toast(app));
        app.type(R.id.username_edittext, "孙师傅");
        assertEquals("请输入验证码", tapRegister(app));
        app.type(R.id.verifiction_code, "1234");
        assertEquals("请填写企业名称", tapRegister(app));
        app.type(R.id.companyName, "孙记汽修");
        app.type(R.id.legalPerson, "孙一");
        // A 7-digit contact number fails. An 11-digit mobile passes, leaving the start time as the
        // next missing field.
        app.type(R.id.moblieLegalPerson, "1234567");
        assertEquals("联系电话输入有误", tapRegister(app));
        app.type(R.id.moblieLegalPerson, "13912345678");
        assertEquals("请选择开始时间", tapRegister(app));

        // Switching to employee drops the company and hours checks, so the request goes out and
        // the made-up code 1234 is refused as wrong.
        app.click(R.id.employee_radio_button);
        assertEquals("验证码错误", tapRegister(app));
        // Unticking the agreement box stops the submit with the agreement message. Ticking it
        // again restores the box before the salesman checks.
        app.click(R.id.checkbox);
        assertEquals("请阅读并同意注册协议", tapRegister(app));
        app.click(R.id.checkbox);
        // A salesman needs a recommender ID, and u-9999 is refused as not existing.
        app.click(R.id.salesman_radio_button);
        assertEquals("请输入推荐人ID", tapRegister(app));
        app.type(R.id.et_code, "u-9999");
        assertEquals("推荐人ID不存在", tapRegister(app));
    }
}
