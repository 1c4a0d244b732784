/*
 * Walks the manager through the six-step join flow started from the enterprise centre, checking
 * each step's validation toasts in order and the state shown after submission. stepOne signs in
 * and opens step one through the centre's guide. next taps the shared next button and compares the
 * toast, and photo picks a picture and waits for the step's hint to hide. One test marks the
 * company as rejected before launch, so the centre shows that state and an edit needs confirming
 * first.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.download.FileDownloadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppDriver;
import testsupport.TestServer;

import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.centre;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.choosePhoto;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.guide;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.loaded;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.module;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.pickAddress;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.pickFromList;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.pickHour;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.reviewed;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining the platform: steps 1 to 6 from the centre, each step's checks, and
 * the confirmation a reviewed company is asked for before its data changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JoinStepsTest {

    /**
     * Set by stepOne or by a test before any helper uses it.
     */
    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        TestServer.reset();
        // Sign-in is left to each test, because one test changes the review state before
        // launching.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Signs in as the manager and follows the centre's guide to step one.
     */
    private Activity stepOne() throws Exception {
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        guide(centre(app)).performClick();
        return app.follow(ManagerMsgActivity.class);
    }

    private void next(String toast) {
        // Each step uses text_msg_tv as its next button. The toast names the first check that
        // failed, so the calls must follow the step's own check order.
        app.click(R.id.text_msg_tv);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void photo(Activity step, int id, int hint) throws InterruptedException {
        choosePhoto(app, id, true);
        // The hint hiding shows that the chosen picture has been applied.
        app.waitFor(() -> step.findViewById(hint).getVisibility() == View.GONE);
    }

    @Test
    public void stepsOneToSixSubmitTheCompanyForReview() throws Exception {
        Activity step1 = stepOne();
        photo(step1, R.id.mRelativeLayout, R.id.text_photo_tv);
        app.type(R.id.et_name_tv, "北斗汽修雁塔店");
        app.type(R.id.et_ceo_tv, "张建国");
        app.type(R.id.et_ceoPhone_manage, "13800000001");
        pickHour(app, R.id.text_hoursStart, 8);
        pickHour(app, R.id.text_hourseEnd, 18);
        pickAddress(app, R.id.et_address_tv);
        // The place's street first, then its full address from the reverse geocoding.
        app.waitFor(() -> "陕西省西安市雁塔区小寨东路126号".equals(text(step1, R.id.et_address_tv)));
        app.click(R.id.text_msg_tv);

        Activity step2 = app.follow(AccountActoivity.class);
        // Step two rejects a missing licence photo first, then a missing account name, then a
        // too-short account number.
        next("请上传开户许可证");
        photo(step2, R.id.mRelativeLayout, R.id.text_photo_tv);
        next("请输入开户名称");
        app.type(R.id.et_name, "北斗汽修");
        app.type(R.id.et_bank, "招商银行");
        app.type(R.id.et_bankName, "6225");
        next("开户账号不合法");
        app.type(R.id.et_bankName, "6225880212345678");
        app.click(R.id.text_msg_tv);

        Activity step3 = app.follow(QualificationsActoivity.class);
        next("请上传道路运输许可证");
        photo(step3, R.id.mRelativeLayout, R.id.text_photo_tv);
        // Picks index 0 in the first list and then index 1 for the type; the step will not
        // continue without the type.
        pickFromList(app, R.id.et_address_tv, 0);
        next("请选择企业类型");
        pickFromList(app, R.id.text_type, 1);
        app.click(R.id.text_msg_tv);

        Activity step4 = app.follow(CardNameActivity.class);
        // The front and back ID photos are required in that order, each with its own hint view.
        next("请上传身份证正面");
        photo(step4, R.id.rl_make, R.id.text_photo_tv);
        next("请上传身份证反面");
        photo(step4, R.id.rl_card, R.id.text_card_tv);
        app.click(R.id.text_msg_tv);

        // Step five needs no input.
        app.follow(ManagerPhotoActivity.class);
        app.click(R.id.text_msg_tv);
        Activity step6 = app.follow(InformationActivity.class);
        // Step six sums up the earlier steps; the type is awaited and the bank checked before
        // confirming.
        app.waitFor(() -> "4S店".equals(text(step6, R.id.text_types)));
        assertEquals("招商银行", text(step6, R.id.et_bank));
        app.click(R.id.text_Determine_tv);
        Activity home = app.follow();
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // Submitting can pass through more than one screen before the home tabs, so follow repeats
        // until it reaches the home activity.
        while (!(home instanceof ManagerHomeTabActivity)) {
            home = app.follow();
        }

        // Back on the centre: in review, and the contract to read now.
        Activity centre = home;
        app.waitFor(() -> "审核中".equals(text(centre, R.id.text_authentication)));
        // advance lets the contract dialog appear before its link is tapped.
        app.advance(700);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_hzxy).performClick();
        app.follow(FileDownloadActivity.class);
        app.back();
        // While the company is in review, the join module only shows a waiting toast.
        module(home, "加入平台").performClick();
        app.waitFor(() -> "审核中，请您耐心等待.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void stepOneChecksEachFieldInOrder() throws Exception {
        Activity step1 = stepOne();
        // Step one checks the licence photo first, then the name, contact, phone and its format,
        // the start and end hours, end after start, and the address.
        next("营业执照不能为空");
        photo(step1, R.id.mRelativeLayout, R.id.text_photo_tv);
        // The company's name and contact come filled in from the platform: cleared here.
        app.type(R.id.et_name_tv, "");
        app.type(R.id.et_ceo_tv, "");
        app.type(R.id.et_ceoPhone_manage, "");
        next("企业名称不能为空");
        app.type(R.id.et_name_tv, "北斗汽修雁塔店");
        next("联系人不能为空");
        app.type(R.id.et_ceo_tv, "张建国");
        next("联系电话不能为空");
        // A five-digit number fails the phone format check.
        app.type(R.id.et_ceoPhone_manage, "12345");
        next("联系电话不合法");
        app.type(R.id.et_ceoPhone_manage, "13800000001");
        next("开始时间不能为空");
        // A start of 18 with an end of 8 fails the end-after-start check; an end of 20 passes it.
        pickHour(app, R.id.text_hoursStart, 18);
        next("结束时间不能为空");
        pickHour(app, R.id.text_hourseEnd, 8);
        next("营业结束时间必须大于开始时间");
        pickHour(app, R.id.text_hourseEnd, 20);
        next("门店地址不能为空");
        pickAddress(app, R.id.et_address_tv);

        // The end date set by updateDate is not after the agreement's start, which sets off the
        // last check.
        app.click(R.id.et_agreementEnd_manage);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        end.updateDate(2020, 0, 1);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.advance(100);
        next("协议期限结束时间必须大于开始时间");
    }

    @Test
    public void aRejectedCompanyConfirmsBeforeChangingItsData() throws Exception {
        // Marks the company rejected before sign-in, so the centre shows that state, has no guide
        // and passes checkStatus 3 to step one.
        reviewed("3");
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        Activity home = centre(app);
        assertEquals("审核未通过", text(home, R.id.text_authentication));
        assertNull(guide(home));
        module(home, "加入平台").performClick();
        Activity step1 = app.follow(ManagerMsgActivity.class);
        assertEquals("3", step1.getIntent().getStringExtra("checkStatus"));

        // Waits for step one to load before tapping the photo.
        loaded(app);
        // On a reviewed company, tapping the photo first asks for confirmation; confirming leads
        // on to the photo dialog and the camera choice.
        app.click(R.id.mRelativeLayout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确认要修改企业资料\n并重新提交审核吗？", text(confirm.getWindow().getDecorView(), R.id.message));
        confirm.findViewById(R.id.confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_cam).performClick();
        app.waitFor(() -> step1.findViewById(R.id.text_photo_tv).getVisibility() == View.GONE);
        assertTrue(!confirm.isShowing());
    }
}
