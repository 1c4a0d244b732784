/*
 * Starts join-related screens directly by Intent after a manager sign-in and checks what each one
 * loads, validates and saves. The Before method resets TestServer, grants camera and
 * coarse-location permissions and signs in, so every test begins with app already set. The Config
 * qualifiers fix one small xhdpi screen for all tests. EnterpriseSteps helpers pick photos, hours,
 * addresses and list items, and the tests then check the toasts and field values the screens show.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.welmevex.beidou.cars.maintain.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppDriver;
import testsupport.TestServer;

import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.galleryAndCrop;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.pickAddress;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.pickFromList;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.pickHour;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens nothing in the app starts, opened by an Intent once the manager is
 * signed in: the join hub with the business licence and the account list, the full company form,
 * and the deposit and cash pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JoinHubTest {

    /**
     * Set in signIn before each test.
     */
    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        TestServer.reset();
        // Granted before launch so the photo and location steps do not stop for a permission
        // request.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
    }

    @Test
    public void hubOpensEachPartAndTheLicenceIsSavedThenShownReadOnly() throws Exception {
        app.start(new Intent(AppDriver.app(), AddJobActivity.class));
        app.click(R.id.rl_license);
        Activity licence = app.follow(ManagerEnterpriseActivity.class);
        // Loaded: no licence yet, so the form is open and "编辑" hidden.
        app.waitFor(() -> licence.findViewById(R.id.rightTv).getVisibility() == View.GONE);
        app.click(R.id.make_photo);
        // Chooses the album in the photo dialog; galleryAndCrop then supplies the picture, and the
        // placeholder hides once it is set.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
        galleryAndCrop(licence);
        app.waitFor(() -> licence.findViewById(R.id.iv_photo).getVisibility() == View.GONE);
        app.type(R.id.business_licenseid_tv, "91610113MA6W0X1234");
        app.type(R.id.business_license_name_tv, "北斗汽修雁塔店");
        // Saving returns to the hub with a toast.
        app.click(R.id.text_sunber_one);
        app.follow(AddJobActivity.class);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        app.click(R.id.rl_license);
        Activity saved = app.follow(ManagerEnterpriseActivity.class);
        // On reopening, the saved number loads with the fields disabled, until rightTv switches
        // the form to editing.
        app.waitFor(() -> "91610113MA6W0X1234".equals(text(saved, R.id.business_licenseid_tv)));
        assertFalse(saved.findViewById(R.id.business_licenseid_tv).isEnabled());
        app.click(R.id.rightTv);
        assertTrue(saved.findViewById(R.id.business_licenseid_tv).isEnabled());
        app.back();

        app.click(R.id.rl_account);
        Activity pay = app.follow(MyPayActivity.class);
        // The account list shows four entries from the server.
        assertEquals(4, ((RecyclerView) pay.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        app.back();
        // The remaining hub rows each open their own screen; back returns to the hub between them.
        app.click(R.id.rl_basics);
        app.follow(ManagerMsgActivity.class);
        app.back();
        app.click(R.id.rl_photo);
        app.follow(ManagerPhotoActivity.class);
    }

    @Test
    public void companyFormLoadsChecksAndSubmits() throws Exception {
        Activity form = app.start(new Intent(AppDriver.app(), ManagerMustActivity.class));
        // The form first loads the company's saved data, so the name is awaited before anything is
        // read.
        app.waitFor(() -> "北斗汽修雁塔店".equals(text(form, R.id.et_name_manage)));
        assertEquals("E1003", text(form, R.id.et_id_manage));
        // Submitting with the opening hour still empty stops at that first missing field.
        app.click(R.id.text_sunber_one);
        assertEquals("请您选择开始营业时间", ShadowToast.getTextOfLatestToast());

        pickHour(app, R.id.text_hoursStart, 8);
        pickHour(app, R.id.text_hourseEnd, 18);
        pickAddress(app, R.id.et_address_manage);
        app.type(R.id.et_account_manage, "6225880212345678");
        app.type(R.id.et_company_man, "北斗汽修");
        app.type(R.id.et_bank_manage, "招商银行");
        app.type(R.id.et_region_manage, "雁塔区");
        // Picks index 1 in the list dialog, which the reloaded form below expects to read 3000.
        pickFromList(app, R.id.et_money_manage, 1);
        app.type(R.id.et_number_manage, "61010319900307451X");
        app.type(R.id.et_nameManage, "李明");
        app.type(R.id.et_elephone_manage, "13800000002");
        app.click(R.id.text_sunber_one);
        // A successful submit finishes the form with RESULT_OK.
        app.waitFor(form::isFinishing);
        assertEquals("提交信息成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Reopening the form shows the submitted region and amount, read back from the server.
        Activity again = app.start(new Intent(AppDriver.app(), ManagerMustActivity.class));
        app.waitFor(() -> "雁塔区".equals(text(again, R.id.et_region_manage)));
        assertEquals("3000", text(again, R.id.et_money_manage));
    }

    @Test
    public void depositTiersSwitchThePrice() {
        Activity bond = app.start(new Intent(AppDriver.app(), BondActivity.class));
        // Tier 2 sets the price to 5000 and shows the second tab; tier 3 changes the price title.
        app.click(R.id.iv_species_2);
        assertEquals("5000", text(bond, R.id.text_price));
        assertEquals(View.VISIBLE, bond.findViewById(R.id.rl_tab2).getVisibility());
        app.click(R.id.iv_species_3);
        assertEquals("三类¥", text(bond, R.id.text_price_title));
        // The cash and share screens are checked only for their titles.
        Activity cash = app.start(new Intent(AppDriver.app(), CashActivity.class));
        assertEquals("提现专区", text(cash, R.id.title));
        Activity share = app.start(new Intent(AppDriver.app(), ShareCashActivity.class));
        assertEquals("签到领现金", text(share, R.id.title));
    }
}
