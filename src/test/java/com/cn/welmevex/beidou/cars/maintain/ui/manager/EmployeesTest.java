/*
 * Exercises employee management as the manager and as an employee, each signed in through
 * AppDriver. It covers the manager's list (call, delete, open, invite, add), the employee info and
 * skill screens, the employee's personal tab, deleting an account, and the manager's personal
 * centre. The tests reach their screens through the private helpers. managerList and openList open
 * 人员管理 and wait until the list has loaded. employeeHome taps the third bottom tab. row, text and
 * tapRow find views by their shown text, then climb to the row or to the nearest clickable
 * ancestor. pickAvatar answers the album and crop requests that an avatar chooser starts, writing
 * the files the screen then reads.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.renmeto.ACache;
import com.cn.renmeto.PreferenceUtils;
import com.cn.welmevex.beidou.cars.bean.EmployeeInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.login.UserLoginActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import testsupport.AppDriver;
import testsupport.MainThread;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Employees, the employee home tab and the personal centre, signed in through the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EmployeesTest {

    @Before
    public void reset() throws Exception {
        // Called before every test, because several tests change data the others read: names,
        // avatars, deleted employees and a deleted account.
        TestServer.reset();
    }

    @Test
    public void managerListCallsDeletesAndOpensEmployees() throws Exception {
        AppDriver app = managerList();
        EmployeeListActivity list = app.current();
        assertEquals("张建国", ((TextView) list.findViewById(R.id.user_name_tv)).getText().toString());
        // The header shows the signed-in user's own entry, with the role after 我|.
        assertEquals("我|店长", ((TextView) list.findViewById(R.id.role_tv)).getText().toString());

        // The permission is granted before the phone tap, so the confirm leads to a started
        // activity whose data the next assertion reads.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(app, "李明").findViewById(R.id.phone_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The number dialled is AppDriver.EMPLOYEE, which is 李明's phone, so the data string is
        // tel: followed by it.
        assertEquals("tel:" + AppDriver.EMPLOYEE, shadowOf(list).getNextStartedActivity().getDataString());

        row(app, "王芳").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        RecyclerView rows = list.findViewById(R.id.my_list_view);
        app.waitFor(() -> rows.getAdapter().getItemCount() == 3); // the list's header, 李明, its footer
        // Advances 100 before the search so the removal has time to finish in the shown views.
        // text then returns null when no shown TextView reads 王芳.
        app.advance(100);
        assertNull(text(list.getWindow().getDecorView(), "王芳"));

        tapRow(app, "李明");
        EmployeeInfoActivity info = app.follow(EmployeeInfoActivity.class);
        // A manager's tap on another employee sends TYPE 1, while an employee's tap on the own
        // entry sends 2, as a later test checks. u-1002 is 李明's id.
        assertEquals(1, info.getIntent().getIntExtra("TYPE", 0));
        assertEquals("u-1002", info.getIntent().getStringExtra("employeeId"));
    }

    @Test
    public void managerInvitesWithAQrCodeAndAShare() throws Exception {
        AppDriver app = managerList();
        // button3 is the list's invite button, which an employee does not see, as a later test
        // checks.
        app.click(android.R.id.button3);
        InviteEmployeeActivity invite = app.follow(InviteEmployeeActivity.class);
        ImageView qr = invite.findViewById(R.id.iv_my_qrcode);
        // The QR code is not set at once, so the test waits for a drawable before tapping share.
        app.waitFor(() -> qr.getDrawable() != null);

        app.click(R.id.ll_share_to_friend);
        // The share starts a chooser whose EXTRA_INTENT carries the link. The link ends with the
        // manager's companyId=1.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invite/employee?companyId=1"));
    }

    @Test
    public void employeeInfoSavesNameNumberAndSkills() throws Exception {
        AppDriver app = managerList();
        tapRow(app, "李明");
        EmployeeInfoActivity info = app.follow(EmployeeInfoActivity.class);
        // user_name fills only once the employee's data is in, and reading earlier would see empty
        // fields.
        app.waitFor(() -> ((TextView) info.findViewById(R.id.user_name)).length() > 0);
        assertEquals(AppDriver.EMPLOYEE, ((TextView) info.findViewById(R.id.user_moblie)).getText().toString());
        assertEquals("维修技师", ((TextView) info.findViewById(R.id.user_role)).getText().toString());

        app.type(R.id.user_name, "李明远");
        app.type(R.id.employee_no, "E2002");
        app.click(R.id.employee_skill_layout);
        app.follow(ServiceCapabilityActivity.class);
        // The skill list loads its rows, and they must exist before tapRow can find 电工 or 喷漆.
        app.waitFor(() -> ((RecyclerView) app.current().findViewById(R.id.listView)).getAdapter().getItemCount() > 0);
        tapRow(app, "电工");
        tapRow(app, "喷漆");
        app.click(R.id.save);
        // Saving the skills returns to the same info activity rather than a new one, so the name
        // and number typed above are still there.
        assertSame(info, app.follow());
        // Each chosen skill is followed by two spaces, the last one too, which gives 电工, two
        // spaces, 喷漆, two spaces.
        assertEquals("电工  喷漆  ", ((TextView) info.findViewById(R.id.employeeContent)).getText().toString());
        app.click(R.id.save);
        // The second save returns to the list and toasts. The list then reloads and shows the new
        // name.
        EmployeeListActivity list = app.follow(EmployeeListActivity.class);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        app.waitFor(() -> text(list.getWindow().getDecorView(), "李明远") != null);

        tapRow(app, "李明远");
        EmployeeInfoActivity again = app.follow(EmployeeInfoActivity.class);
        // Waiting on the skills text shows the record has loaded before employee_no is read.
        app.waitFor(() -> ((TextView) again.findViewById(R.id.employeeContent)).length() > 0);
        assertEquals("E2002", ((TextView) again.findViewById(R.id.employee_no)).getText().toString());
        assertEquals("电工  喷漆  ", ((TextView) again.findViewById(R.id.employeeContent)).getText().toString());
    }

    @Test
    public void addEmployeeChecksThePhoneThenTheListShowsTheNewEmployee() throws Exception {
        AppDriver app = managerList();
        // The add screen is started directly on top of the list.
        app.start(new Intent(AppDriver.app(), AddEmployeeActivity.class));
        app.click(R.id.add_button);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // A seven-digit number passes the empty check but gets the invalid-number toast.
        app.type(R.id.phone_edit_view, "1380000");
        app.click(R.id.add_button);
        assertEquals("请填写有效联系电话", ShadowToast.getTextOfLatestToast());
        // AppDriver.EMPLOYEE already belongs to 李明, so the answer is 该手机号已注册. The wait covers that
        // round trip.
        app.type(R.id.phone_edit_view, AppDriver.EMPLOYEE);
        app.click(R.id.add_button);
        app.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // A new number adds the employee and returns to the list. After back, openList loads the
        // list again from the centre, where the new number must appear.
        app.type(R.id.phone_edit_view, "13900000009");
        app.click(R.id.add_button);
        app.follow(EmployeeListActivity.class);
        app.back();
        openList(app);
        app.waitFor(() -> text(app.current().getWindow().getDecorView(), "13900000009") != null);
    }

    @Test
    public void employeeHomeEditsNameAndAvatarThenLogsOut() throws Exception {
        AppDriver app = AppDriver.launchSignedIn(AppDriver.EMPLOYEE);
        View home = employeeHome(app);
        assertEquals("李明", ((TextView) home.findViewById(R.id.name)).getText().toString());
        assertEquals("员工", ((TextView) home.findViewById(R.id.work)).getText().toString());
        // The employee's profile also offers 人员管理, which
        // anEmployeeOpensOnlyTheOwnRecordFromTheList opens.
        assertNotNull(text(home, "人员管理"));

        // text_edit works in two taps: this first one lets the name and avatar be edited, and the
        // second tap below saves both.
        home.findViewById(R.id.text_edit).performClick();
        ((TextView) home.findViewById(R.id.nameInput)).setText("李明远");
        ImageView image = home.findViewById(R.id.image);
        // The image's tag holds the current avatar reference, so a changed tag shows the new
        // avatar is in. oldHead must not be null, or equals throws.
        Object oldHead = image.getTag(R.id.tag_image);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.image).performClick();
        pickAvatar(app);
        app.waitFor(() -> !oldHead.equals(image.getTag(R.id.tag_image)));
        String newHead = image.getTag(R.id.tag_image).toString();
        home.findViewById(R.id.text_edit).performClick();
        app.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));

        home.findViewById(R.id.exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        app.follow(UserLoginActivity.class);
        // Logging out leaves no stored login.uid, which reads back as the empty default.
        assertEquals("", PreferenceUtils.getPrefString(AppDriver.app(), "login.uid", ""));
        app.signIn(AppDriver.EMPLOYEE);
        home = employeeHome(app);
        assertEquals("李明远", ((TextView) home.findViewById(R.id.name)).getText().toString());
        // After signing in again, both values come back from the app and server, so the edit was
        // saved and not only shown.
        assertEquals(newHead, home.findViewById(R.id.image).getTag(R.id.tag_image));
    }

    @Test
    public void employeeDeletesTheAccountAndCannotSignInAgain() throws Exception {
        AppDriver app = AppDriver.launchSignedIn(AppDriver.EMPLOYEE);
        employeeHome(app).findViewById(R.id.cancellation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        app.follow(UserLoginActivity.class);
        assertEquals("", PreferenceUtils.getPrefString(AppDriver.app(), "login.uid", ""));

        // A fresh SMS code for the same number is entered, so the sign-in can fail only because
        // the account is gone.
        app.type(R.id.verifiction_code, app.sendSmsCode(AppDriver.EMPLOYEE));
        app.click(R.id.login_button);
        app.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // app.next() is null, so the failed sign-in opened nothing.
        assertNull(app.next());
    }

    @Test
    public void anEmployeeOpensOnlyTheOwnRecordFromTheList() throws Exception {
        AppDriver app = AppDriver.launchSignedIn(AppDriver.EMPLOYEE);
        employeeHome(app);
        tapRow(app, "人员管理");
        EmployeeListActivity list = app.follow(EmployeeListActivity.class);
        app.waitFor(() -> ((TextView) list.findViewById(R.id.user_name_tv)).length() > 0);
        // For an employee, the header shows the employee's own role, the invite button is GONE and
        // no row offers 删除.
        assertEquals("我|维修技师", ((TextView) list.findViewById(R.id.role_tv)).getText().toString());
        assertEquals(View.GONE, list.findViewById(android.R.id.button3).getVisibility());
        assertNull(text(list.getWindow().getDecorView(), "删除"));

        tapRow(app, "张建国");
        // Tapping another employee's row only toasts.
        assertEquals("无权修改他人信息", ShadowToast.getTextOfLatestToast());
        assertNull(app.next());
        list.findViewById(R.id.mySelf).performClick();
        EmployeeInfoActivity info = app.follow(EmployeeInfoActivity.class);
        // The own entry opens with TYPE 2 and the employee's own id, the same u-1002 the manager
        // opens for 李明.
        assertEquals(2, info.getIntent().getIntExtra("TYPE", 0));
        assertEquals("u-1002", info.getIntent().getStringExtra("employeeId"));
    }

    @Test
    public void personalCentreSavesNameAndAvatarShowsAboutAndLogsOut() throws Exception {
        AppDriver app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        // The home screen's answers are in first: a late one can show a dialog over the chooser.
        MainThread.waitForAnswers(() -> true);
        ManagerHomeTabActivity home = app.current();
        // fragments index 3 is the manager's personal tab, and its rl_head opens
        // ManagerPersonActivity.
        home.fragments.get(3).getView().findViewById(R.id.rl_head).performClick();
        ManagerPersonActivity person = app.follow(ManagerPersonActivity.class);
        assertEquals("张建国", ((TextView) person.findViewById(R.id.nameInput)).getText().toString());
        assertEquals(AppDriver.MANAGER, ((TextView) person.findViewById(R.id.phoneInput)).getText().toString());

        app.click(R.id.head);
        pickAvatar(app);
        // The head tag is set only after the cropped file has been taken in. Its value is kept to
        // compare with the cached user at the end.
        app.waitFor(() -> person.findViewById(R.id.head).getTag(R.id.tag_image) != null);
        String head = person.findViewById(R.id.head).getTag(R.id.tag_image).toString();
        app.type(R.id.nameInput, "张国强");
        app.click(R.id.rightLayout);
        // Saving finishes the person screen and returns to the same home activity.
        assertSame(home, app.follow());
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());

        home.fragments.get(3).getView().findViewById(R.id.rl_head).performClick();
        app.follow(ManagerPersonActivity.class);
        assertEquals("张国强", ((TextView) app.current().findViewById(R.id.nameInput)).getText().toString());
        app.click(R.id.settings_about_ll);
        ManagerPersonAboutActivity about = app.follow(ManagerPersonAboutActivity.class);
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        app.click(R.id.back);
        app.follow(ManagerPersonActivity.class);
        app.click(R.id.exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        app.follow(UserLoginActivity.class);
        // Logging out also stops push for the app.
        assertTrue(JPushInterface.isPushStopped(AppDriver.app()));

        app.signIn(AppDriver.MANAGER);
        // After sign-in the app caches the user under USER_INFO in ACache. That object must hold
        // the saved name and the avatar read above.
        EmployeeInfo user = (EmployeeInfo) ACache.get(AppDriver.app()).getAsObject("USER_INFO");
        assertEquals("张国强", user.getName());
        assertEquals(head, user.getHead());
    }

    /**
     * Signs the manager in and opens 人员管理 in the enterprise centre: the employee list, loaded.
     */
    private static AppDriver managerList() throws InterruptedException {
        AppDriver app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        openList(app);
        return app;
    }

    /**
     * Works from any screen that shows 人员管理. It waits for the label, opens the list, then waits
     * for the header name, the sign that the list data is in.
     */
    private static void openList(AppDriver app) throws InterruptedException {
        app.waitFor(() -> text(app.current().getWindow().getDecorView(), "人员管理") != null);
        tapRow(app, "人员管理");
        EmployeeListActivity list = app.follow(EmployeeListActivity.class);
        app.waitFor(() -> ((TextView) list.findViewById(R.id.user_name_tv)).length() > 0);
    }

    /**
     * On the employee's home tabs, taps 个人中心 and waits for the profile.
     */
    private static View employeeHome(AppDriver app) throws InterruptedException {
        ManagerHomeTabActivity home = app.current();
        ((ViewGroup) home.findViewById(R.id.bottomLayout)).getChildAt(2).performClick();
        View view = home.fragments.get(2).getView();
        app.waitFor(() -> ((TextView) view.findViewById(R.id.name)).length() > 0);
        // Advances 100 after the name fills so the tab's other fields settle before the caller
        // reads them.
        app.advance(100);
        return view;
    }

    /**
     * In the avatar chooser: picks an album picture, crops it (the crop app writes its file) and
     * returns; the screen then uploads it.
     */
    private static void pickAvatar(AppDriver app) throws IOException {
        Activity activity = app.current();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
        // The album tap starts a pick request, answered with a file URI to a file the test writes
        // into the cache dir.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), "album.jpg");
        write(picture.getPath());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Handling the pick result starts the crop request. The test writes the file named by its
        // EXTRA_OUTPUT, then answers RESULT_OK with an empty intent.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        write(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    /**
     * Writes the same five bytes to the path, creating the file or replacing what it held.
     * try-with-resources closes the stream even if the write throws.
     */
    private static void write(String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
    }

    /**
     * The shown TextView with this text under root, or null.
     */
    private static TextView text(View root, String text) {
        return AppDriver.findShownText(root, text);
    }

    /**
     * Taps the list row (or grid cell) showing this text.
     */
    private static void tapRow(AppDriver app, String text) {
        // The search starts from the row so the view found lies inside it. The loop then climbs to
        // the nearest ancestor that has a click listener, since the label itself may have none.
        View view = text(row(app, text), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * The list row showing this text.
     */
    private static View row(AppDriver app, String text) {
        // Advances 100 first so a list that has just changed has laid out its rows.
        app.advance(100);
        View view = text(app.current().getWindow().getDecorView(), text);
        assertNotNull("no row " + text, view);
        // Climbs until the parent is the RecyclerView, so the view returned is the row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
