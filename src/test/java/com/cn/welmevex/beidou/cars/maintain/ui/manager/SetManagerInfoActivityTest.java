/*
 * Robolectric tests drive the shop profile editor through AppDriver as the manager, against a
 * TestServer reset before each test. open() starts the editor and waits for its rescue-type grid.
 * fillBasics() and pick() fill the first section. Each section's save button writes the profile
 * into ACache under "companyInfo". The commit dialog submits the profile and empties that entry.
 * Each test reopens the editor to check which values the server or the phone kept.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.renmeto.ACache;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.bean.HotCarInfo;
import com.cn.welmevex.beidou.cars.bean.RepairBrandList;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.CarBrandInfoActivity;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop profile editor, opened by its start() from the manager's home.
 */
@RunWith(RobolectricTestRunner.class)
public class SetManagerInfoActivityTest {

    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        // Resetting first means every test starts from the same server data, whatever an earlier
        // test saved or submitted.
        TestServer.reset();
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
    }

    /**
     * Opens the editor and waits for its company and rescue types.
     */
    private void open() throws InterruptedException {
        // The editor is started from whatever screen is current, so open() also works after back()
        // has left the home screen on top.
        SetManagerInfoActivity.start(app.current());
        GridView rescueTypes = app.follow(SetManagerInfoActivity.class).findViewById(R.id.mGridView);
        // The grid's adapter is only set once the metadata answer is in, so callers can read
        // loaded fields after this returns.
        app.waitFor(() -> rescueTypes.getAdapter() != null);
    }

    private String text(int id) {
        // Reads from the current activity, so the caller must have followed to the editor first.
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    /**
     * Taps 确定 on the picker the last tap opened (time or address).
     */
    private void pick(int id) throws InterruptedException {
        // The latest dialog is taken before the tap so the wait below sees a new one; otherwise an
        // older picker still on record would pass the wait and be confirmed again.
        Dialog before = ShadowDialog.getLatestDialog();
        app.click(id);
        app.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // Confirming leaves the picker's initial selection, which is what the reload later expects
        // in the address field.
        confirm(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
    }

    private static View confirm(View view) {
        return AppDriver.findText(view, "确定");
    }

    /**
     * Only the hotline varies, so the checks test can pass "12345" and get the hotline refusal
     * while everything else is valid.
     */
    private void fillBasics(String hotline) throws InterruptedException {
        app.click(R.id.text_0);
        app.type(R.id.mamager_name, "北斗汽修雁塔店");
        pick(R.id.select_open_time);
        pick(R.id.select_end_time);
        app.type(R.id.phone_tv, hotline);
        pick(R.id.select_address_tv);
        app.type(R.id.detail_address, "科技路1号");
        app.type(R.id.coo_tv, "张建国");
    }

    /**
     * The type and id of the cached brand, whose logo is the catalogue's; with shown, once the
     * editor shows the logo loaded (not the failure image).
     */
    @SuppressWarnings("unchecked")
    private String mainBrand(boolean shown) throws InterruptedException {
        // Takes the first brand of the cached list; getAsObject returns null if nothing was
        // cached, and this line would then throw.
        RepairBrandList brand = ((List<RepairBrandList>) ACache.get(AppDriver.app()).getAsObject("repairBrandLists")).get(0);
        // The logo URL must be built from the brand id: with id 5 it ends in
        // "/statics/upload/brand/5.png".
        assertTrue(brand.getBrandLogo().endsWith("/statics/upload/brand/" + brand.getBrandId() + ".png"));
        ImageView logo = app.current().findViewById(R.id.im_import_man);
        // When shown is false the condition holds at once, so nothing is waited for and the
        // drawable is not checked below.
        app.waitFor(() -> !shown || logo.getDrawable() != null);
        assertTrue(!shown || shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
        return brand.getBrandType() + " " + brand.getBrandId();
    }

    @Test
    public void aSavedSectionIsSubmittedAndComesBackOnReload() throws Exception {
        open();
        fillBasics("029-88886666");
        app.type(R.id.et_legal_man2, "王法人");
        app.click(R.id.text_sunber_one);
        // The section save only reports success after writing the profile into the cache, checked
        // on the next line.
        assertEquals("信息缓存成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(ACache.get(AppDriver.app()).getAsObject("companyInfo"));

        // the main brand picked in the brand list comes back and is cached with its logo
        app.click(R.id.im_import_man);
        ListView brands = app.follow(CarBrandInfoActivity.class).findViewById(R.id.mListView);
        app.waitFor(() -> brands.getCount() > 1);
        // Starting past the header rows keeps the HotCarInfo cast off them; the loop does not
        // stop, so every matching row is tapped.
        for (int i = brands.getHeaderViewsCount(); i < brands.getCount(); i++) {
            if ("宝马".equals(((HotCarInfo) brands.getItemAtPosition(i)).getName())) {
                brands.performItemClick(null, i, i);
            }
        }
        app.follow(SetManagerInfoActivity.class);
        app.click(R.id.text_sunber_one1);
        // "1 5" is brand type 1 and brand id 5, read back from the cache; the logo is not checked
        // until the reload.
        assertEquals("1 5", mainBrand(false));

        app.click(R.id.mLinearLayout_11);
        app.type(R.id.commit_name_edit, "张建国");
        app.type(R.id.commit_userPhone_edit, "13800000001");
        app.click(R.id.commit_button);
        assertTrue(app.follow() instanceof ManagerHomeTabActivity);
        assertEquals("提交信息成功!", ShadowToast.getTextOfLatestToast());
        // A successful submit removes the cached profile, so a later open reads the company from
        // the server.
        assertNull(ACache.get(AppDriver.app()).getAsObject("companyInfo"));

        open();
        // The company loads after the metadata that open() waits for, so the name is awaited
        // separately.
        app.waitFor(() -> text(R.id.mamager_name).length() > 0);
        assertEquals("北斗汽修雁塔店", text(R.id.mamager_name));
        assertEquals("陕西省西安市雁塔区", text(R.id.select_address_tv));
        assertEquals("王法人", text(R.id.et_legal_man2));
        assertEquals("1 5", mainBrand(true));

        // a section saved over the loaded company keeps the rest of it
        app.click(R.id.text_2);
        app.type(R.id.business_licenseid_tv, "91610113MA6");
        // Saving a single section after a reload must merge into the loaded company: the legal
        // person typed earlier is still there after reopening.
        app.click(R.id.text_sunber_one2);
        app.back();
        open();
        assertEquals("91610113MA6", text(R.id.business_licenseid_tv));
        assertEquals("王法人", text(R.id.et_legal_man2));
    }

    @Test
    public void checksStopTheSaveAndTheSubmit() throws Exception {
        // Only the next metadata request fails, with "系统繁忙" as its message; the editor then has no
        // metadata.
        AppDriver.failNext("/company/metadata", 1, "系统繁忙");
        SetManagerInfoActivity.start(app.current());
        app.follow(SetManagerInfoActivity.class);
        app.waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        app.click(R.id.text_9);
        app.click(R.id.text_sumber);
        // Without metadata the submit is refused before any field is checked.
        assertEquals("数据加载失败，请重试", ShadowToast.getTextOfLatestToast());

        fillBasics("12345");
        // With both the name and the hotline invalid, the name is refused first, so the name check
        // runs before the phone check.
        app.type(R.id.mamager_name, "");
        app.click(R.id.text_sunber_one);
        assertEquals("企业名称不能为空", ShadowToast.getTextOfLatestToast());
        app.type(R.id.mamager_name, "北斗汽修雁塔店");
        app.click(R.id.text_sunber_one);
        assertEquals("客服电话不合法", ShadowToast.getTextOfLatestToast());
        // The refused saves still left a cached profile, but without the company name.
        assertNull(((CompanyInfo) ACache.get(AppDriver.app()).getAsObject("companyInfo")).getCompany().getName());

        app.type(R.id.phone_tv, "13800000001");
        app.click(R.id.mLinearLayout_11);
        app.type(R.id.commit_name_edit, "张建国");
        app.type(R.id.commit_userPhone_edit, "13800000001");
        // Eleven nines are refused as a monthly output value, while the empty value typed next
        // passes that check.
        app.type(R.id.text_Repair_man2, "99999999999");
        app.click(R.id.commit_button);
        assertEquals("月产值格式不正确", ShadowToast.getTextOfLatestToast());
        app.type(R.id.text_Repair_man2, "");
        app.click(R.id.commit_button);
        // The empty output value passes, and the submit then stops on the missing metadata, so the
        // editor stays open.
        assertEquals("数据加载失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof SetManagerInfoActivity);

        // what the refused submit saved on the phone comes back
        app.back();
        // Reopening shows the name and address from the refused submit, so that submit stored the
        // form in the cache.
        open();
        assertEquals("北斗汽修雁塔店", text(R.id.mamager_name));
        assertEquals("陕西省西安市雁塔区", text(R.id.select_address_tv));
    }
}
