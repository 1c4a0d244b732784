/*
 * Robolectric tests cover three shop screens: rescue types, main repair brands and maintenance
 * content. Each test signs in as the manager against a freshly reset TestServer. open() starts a
 * screen from the current activity. It waits until a given text is shown and every pending answer
 * has arrived. The checks then read toasts, the text colour of tiles and the badges of menu
 * groups. find() locates shown TextViews by their text after advancing the main looper by 20 ms.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.HotCarInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrefen.IndexSideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppDriver;
import testsupport.MainThread;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * What a shop offers: rescue types and main repair brands, opened as the enterprise
 * centre's modules open them, and the maintenance content screen; the stand-in keeps what is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopServicesTest {
    /**
     * A tile counts as checked only when its text has exactly this colour; any other colour reads
     * as unchecked.
     */
    private static final int CHECKED = Color.parseColor("#3377E1");

    private AppDriver app;

    @Before
    public void reset() throws Exception {
        TestServer.reset();
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
    }

    @Test
    public void rescueTypesAreToggledSavedAndShownAgain() throws Exception {
        // "送水" being shown means the types have loaded.
        open(ManagerRescueActivity.class, "送水");
        // nothing saved yet: every base type is checked, the other types are not
        assertTrue(checked("送水"));
        assertFalse(checked("拖车"));
        // One checked base type is unchecked and one unchecked type is checked, so the reload can
        // tell saved state from defaults.
        tap("送水");
        tap("拖车");
        app.click(R.id.text_sunber_one);
        app.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After saving, the rescue screen closes and the previous screen is on top again.
        app.follow();

        open(ManagerRescueActivity.class, "送水");
        assertFalse(checked("送水"));
        assertTrue(checked("拖车"));
        // "电话救援" was never tapped, so it stays checked as a base type.
        assertTrue(checked("电话救援"));
    }

    @Test
    public void rescueIsNotSavedWithNoTypeChecked() throws Exception {
        open(ManagerRescueActivity.class, "送水");
        // All five base types start checked, so one tap each leaves nothing checked.
        for (String base : new String[]{"电话救援", "送水", "换胎", "现场维修", "送油"}) {
            tap(base);
        }
        app.click(R.id.text_sunber_one);
        assertEquals("至少选择一种救援类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainBrandsAreOneToThreeDifferentOnes() throws Exception {
        ManagerRepairActivity repair = open(ManagerRepairActivity.class, "丰田");
        // rightLayout is the save button; with no brand picked the save is refused.
        app.click(R.id.rightLayout);
        assertEquals("至少选择一种主修车型", ShadowToast.getTextOfLatestToast());
        pickHot("大众");
        // Picking the same hot brand twice is refused.
        pickHot("大众");
        assertEquals("主修车型不能重复", ShadowToast.getTextOfLatestToast());
        pickHot("丰田");
        pickHot("本田");
        // After three picks, a fourth from the list is refused and never reaches the slots.
        pickFromList("宝马");
        assertEquals("最多只能选三种主修品牌", ShadowToast.getTextOfLatestToast());
        assertNull(find(repair.mRecyclerView, "宝马"));
    }

    @Test
    public void mainBrandsArePickedRemovedSavedAndShownAgain() throws Exception {
        ManagerRepairActivity repair = open(ManagerRepairActivity.class, "丰田");
        // carInfos already holds three entries before any pick.
        assertEquals(3, repair.carInfos.size());
        pickHot("大众");
        // the side bar's letter selects that letter's first brand
        ListView list = repair.findViewById(R.id.mListView);
        IndexSideBar bar = repair.findViewById(R.id.mIndexSideBar);
        // Each letter has a band of getHeight() / LETTERS.length, and 1.5 bands down is the middle
        // of the second band; a 260 px bar with 26 letters gives 15 px.
        float letterB = bar.getHeight() * 1.5f / IndexSideBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, letterB, 0));
        assertEquals("宝马", ((HotCarInfo) list.getSelectedItem()).getName());
        pickFromList("宝马");
        pickFromList("奥迪");
        assertNotNull(find(repair.mRecyclerView, "大众"));
        // The brand label sits two levels below its slot, which holds the delete icon.
        View slot = (View) find(repair.mRecyclerView, "大众").getParent().getParent();
        slot.findViewById(R.id.iv_delete).performClick();
        // The save is made with the two remaining list brands, and the reload shows only those.
        app.click(R.id.rightLayout);
        app.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        app.follow();

        RecyclerView slots = open(ManagerRepairActivity.class, "丰田").mRecyclerView;
        // The slots fill from the saved brands after open() returns, so the second brand is
        // awaited.
        app.waitFor(() -> find(slots, "奥迪") != null);
        assertNotNull(find(slots, "宝马"));
        assertNull(find(slots, "大众"));
    }

    @Test
    public void theSideBarWaitsForTheBrandCatalogue() throws Exception {
        // Only the next catalogue request fails, so the side bar has no brands to jump to.
        AppDriver.failNext("/customer/car/brand/all", 1, "系统繁忙");
        ManagerRepairActivity repair = open(ManagerRepairActivity.class, "主修品牌");
        IndexSideBar bar = repair.findViewById(R.id.mIndexSideBar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f, 0));
        // A touch on the bar before the catalogue arrives must neither crash nor leave the screen.
        assertSame(repair, app.current());
    }

    @Test
    public void maintenanceItemsAreGroupedAndToggledWithTheirGroupsBadge() throws Exception {
        open(MaintenanceContentActivity.class, "更换空气滤芯");
        assertEquals("保养", ((TextView) app.current().findViewById(R.id.tv_titile)).getText().toString());
        // The "保养" group starts with two checked items, and "维修" has none, so its badge is hidden.
        assertEquals("2", badge("保养"));
        assertEquals("", badge("维修"));
        tapRow("更换空气滤芯");
        tapRow("更换刹车片");
        // Checking "更换空气滤芯" raises "保养" from 2 to 3, and "更换刹车片" gives "维修" a 1.
        assertEquals("3", badge("保养"));
        assertEquals("1", badge("维修"));
        tapRow("更换刹车片");
        // Unchecking the only "维修" item hides its badge instead of showing 0.
        assertEquals("", badge("维修"));
        tapRow("美容");
        // Tapping a group in the left menu switches the title to that group.
        assertEquals("美容", ((TextView) app.current().findViewById(R.id.tv_titile)).getText().toString());
    }

    /** The badge of the group in the left menu ("" when hidden). */
    private String badge(String group) {
        // The group label and its badge share a parent row in the menu list.
        TextView number = ((View) find(app.current().findViewById(R.id.lv_menu), group).getParent()).findViewById(R.id.text_number);
        return number.isShown() ? number.getText().toString() : "";
    }

    /** Taps the row (of a list or grid) showing the text. */
    private void tapRow(String text) {
        View row = find(text);
        // Climbs to the AdapterView's direct child, because getPositionForView needs the row
        // itself; a missing text makes find return null and this throws.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Taps a hot brand in the list's header grid. */
    private void pickHot(String brand) {
        ((View) find(((ManagerRepairActivity) app.current()).mRecyclerView1, brand).getParent()).performClick();
    }

    /** Scrolls the brand list to the brand and taps its row. */
    private void pickFromList(String brand) {
        ListView list = app.current().findViewById(R.id.mListView);
        int position = 0;
        // Header and section rows are not HotCarInfo and are skipped; the scan starts at 0 and
        // needs the brand to be in the list.
        while (!(list.getItemAtPosition(position) instanceof HotCarInfo)
                || !brand.equals(((HotCarInfo) list.getItemAtPosition(position)).getName())) {
            position++;
        }
        // Selecting, then advancing 20 ms, lays out the brand's row, so getSelectedView returns it
        // for the click.
        list.setSelection(position);
        app.advance(20);
        list.performItemClick(list.getSelectedView(), position, position);
    }

    private <T extends Activity> T open(Class<T> screen, String shown) throws InterruptedException {
        Activity from = app.current();
        // Starting from the current activity mirrors how the enterprise centre's modules open
        // these screens.
        from.startActivity(new Intent(from, screen));
        T opened = app.follow(screen);
        // The screen asks for its lists more than once; every answer is in.
        MainThread.waitForAnswers(() -> find(shown) != null);
        return opened;
    }

    /** Taps the tile (a RecyclerView item) showing the text. */
    private void tap(String text) {
        ((View) find(text).getParent()).performClick();
    }

    private boolean checked(String text) {
        // Throws if no shown TextView has the text.
        return find(text).getCurrentTextColor() == CHECKED;
    }

    /** The shown TextView with that text in the top screen, or null (lays the screen out first). */
    private TextView find(String text) {
        return find(app.current().getWindow().getDecorView(), text);
    }

    /** The shown TextView with that text under root, or null. */
    private TextView find(View root, String text) {
        // Advancing first runs pending layout and posted work, so views added by the latest answer
        // can be found.
        app.advance(20);
        return AppDriver.findShownText(root, text);
    }

}
