/*
 * Drives the manager's client screens from a signed-in home screen whose bottom tabs switch the
 * fragments in ManagerHomeTabActivity.fragments: index 0 is the client list and 1 the new-client
 * form. Each test starts from a reset TestServer and a fresh manager session, and closes the app
 * afterwards. The helpers find rows by their visible text: text locates the TextView, rowNow
 * climbs up to the list's direct child, and row and until poll while moving the app clock forward
 * 20 ms at a time. pickSeries runs the brand picker and its series drawer for the form, the edit
 * screen and the picker test.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.CarBrandInfoActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.CarBrandSubActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.SelectBrandCarRightMeunActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import testsupport.AppDriver;
import testsupport.MainThread;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manager's clients: the client list tab, assigning an engineer, the new-client
 * tab, a client's details and edit, and its maintenance records. The seeded company has 张伟
 * (one record, maintenance overdue) and 李娜 (no record).
 */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    /**
     * Set for each test by signIn and closed by leave. home is the activity launchSignedIn leaves
     * in front.
     */
    private AppDriver app;
    private ManagerHomeTabActivity home;

    @Before
    public void signIn() throws Exception {
        TestServer.reset();
        app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        home = (ManagerHomeTabActivity) app.current();
    }

    @After
    public void leave() {
        app.close();
    }

    @Test
    public void listSearchesMarksFavouritesCallsDeletesAndShowsMessages() throws Exception {
        View tab = tab(0);
        RecyclerView list = tab.findViewById(R.id.listView);
        // Waits for the list to load, so the filter below acts on rows that are there.
        row(list, "李娜");
        ((TextView) tab.findViewById(R.id.input)).setText("李");
        // The list filters as text is typed: 李 keeps 李娜 and drops 张伟. A name that matches nobody
        // shows the empty view, and clearing the field brings all rows back.
        until(() -> text(list, "张伟") == null && text(list, "李娜") != null);
        ((TextView) tab.findViewById(R.id.input)).setText("无此人");
        until(() -> tab.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        ((TextView) tab.findViewById(R.id.input)).setText("");

        View zhang = row(list, "张伟");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        zhang.findViewById(R.id.phone).performClick();
        // The confirmed call is checked later, as the first intent in app.external(), after the
        // visit to the messages.
        confirm("确认拨打？");
        zhang.findViewById(R.id.contact).performClick();
        toast("已添加到联系人");
        // Marking the client as contacted shows a toast and relabels the row's toggle. rowNow is
        // looked up again on each poll, so the check sees the row after it is rebound.
        until(() -> rowNow(list, "张伟") != null && text(rowNow(list, "张伟"), "标为未联系") != null);
        row(list, "张伟").findViewById(R.id.heartLayout).performClick();
        // icon reads the resource the heart ImageView's drawable was created from. It becomes
        // heart_true after the tap.
        until(() -> icon(list, "张伟", R.id.heart) == R.mipmap.heart_true);

        // One unread message is counted: the overdue-maintenance reminder for 张伟, listed on
        // MessageActivity.
        assertEquals("1", ((TextView) tab.findViewById(R.id.text_unread_msg)).getText().toString());
        tab.findViewById(R.id.message).performClick();
        MessageActivity messages = app.follow(MessageActivity.class);
        row(messages.findViewById(R.id.listView), "张伟的爱车急需保养");
        app.back();
        assertEquals("tel:13800138001", app.external().get(0).getData().toString());

        // Deleting both clients in turn empties the list, which then shows the add-new view. Its
        // button switches home to the form tab.
        for (String name : new String[]{"李娜", "张伟"}) {
            row(list, name).findViewById(R.id.text_delete).performClick();
            confirm("确认删除？");
            toast("删除成功");
        }
        until(() -> tab.findViewById(R.id.addNewView).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.add_client).performClick();
        app.waitFor(() -> !home.fragments.get(1).isHidden() && home.fragments.get(0).isHidden());
    }

    @Test
    public void aPullReloadsTheListAndAssigningAnEngineerSendsThePick() throws Exception {
        // With the company in review, the join guide over the home screen goes for good on a tap.
        EnterpriseSteps.reviewed("1");
        EnterpriseSteps.guide(EnterpriseSteps.centre(app)).performClick();
        View list = tab(0).findViewById(R.id.listView);
        row(list, "李娜");
        // 李娜 is deleted elsewhere: a slow pull at the top of the list reloads it without her.
        new URL(System.getProperty("app.server") + "/customer/delete?customerId=c2").openStream().close();
        app.pullDown(list, 300);
        // Both names are polled with rowNow, so the check passes only after the reload has rebound
        // the rows.
        until(() -> rowNow(list, "李娜") == null && rowNow(list, "张伟") != null);

        row(list, "张伟").findViewById(R.id.assigned).performClick();
        MorePeopleActivity pick = app.follow(MorePeopleActivity.class);
        View li = row(pick.findViewById(R.id.listView), "李明");
        li.performClick();
        // Picking one engineer sets the counter to one person. Confirming returns home with a
        // success toast, and the row's assigned icon changes.
        assertEquals("1个人", ((TextView) pick.findViewById(R.id.num)).getText().toString());
        app.click(R.id.confirm);
        app.follow(ManagerHomeTabActivity.class);
        toast("指派成功");
        until(() -> icon(list, "张伟", R.id.assigned) == R.mipmap.have_zhi);
    }

    @Test
    public void newClientFormAddsAClientThatTheListAndDetailsShow() throws Exception {
        View form = tab(1);
        // The form opens with 张建国, the signed-in manager's name, and with the 小保养 type option
        // already loaded.
        until(() -> text(form, "张建国") != null && text(form, "小保养") != null);
        form.findViewById(R.id.select).performClick();
        SelectPeopleActivity people = app.follow(SelectPeopleActivity.class);
        row(people.findViewById(R.id.listView), "李明").performClick();
        app.click(R.id.back);
        app.follow(ManagerHomeTabActivity.class);
        until(() -> text(form, "李明") != null);

        form.findViewById(R.id.strongBao).performClick();
        InsuranceActivity insurers = app.follow(InsuranceActivity.class);
        row(insurers.findViewById(R.id.listView), "太平洋财险").performClick();
        app.follow(ManagerHomeTabActivity.class);
        assertEquals("太平洋财险", ((TextView) form.findViewById(R.id.strongBao)).getText().toString());

        pickSeries(form.findViewById(R.id.selectCar), "宝马", "宝马X3");
        fill(form, "王小明", "13700137000", "陕A88888");
        ((TextView) form.findViewById(R.id.dangDistance)).setText("12000");
        // The next-maintenance mileage is derived from the current one: 12000 gives 17000, a 5000
        // km step. The record test shows the same step, 26000 to 31000.
        assertEquals("17000", ((TextView) form.findViewById(R.id.nextBao)).getText().toString());
        ((TextView) form.findViewById(R.id.money)).setText("350");
        ((View) text(form, "小保养").getParent()).performClick();
        // android.R.id.button3 submits the form. On success the form clears, so a second submit
        // with a new name, phone and plate is refused for its missing brand.
        form.findViewById(android.R.id.button3).performClick();
        toast("添加新客户成功");
        // The cleared form asks for the brand again.
        fill(form, "王小红", "13700137001", "陕A66666");
        form.findViewById(android.R.id.button3).performClick();
        assertEquals("请选择品牌型号", ShadowToast.getTextOfLatestToast());

        View list = home.fragments.get(0).getView().findViewById(R.id.listView);
        // A successful add switches home back to the list tab, where the new client's row opens
        // its details.
        app.waitFor(() -> !home.fragments.get(0).isHidden());
        row(list, "王小明").performClick();
        ClientDetailsActivity details = app.follow(ClientDetailsActivity.class);
        View page = details.getWindow().getDecorView();
        // The details load after the screen opens; the 350元 amount shows they have arrived. The
        // people list then has two entries.
        app.waitFor(() -> "350元".equals(((TextView) page.findViewById(R.id.money)).getText().toString()));
        assertEquals("宝马 宝马X3", ((TextView) page.findViewById(R.id.carName)).getText().toString());
        assertEquals("12000km", ((TextView) page.findViewById(R.id.text_mileage)).getText().toString());
        assertEquals("小保养", ((TextView) page.findViewById(R.id.type)).getText().toString());
        assertEquals("太平洋财险", ((TextView) page.findViewById(R.id.strongBao)).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.peoples)).getAdapter().getItemCount());
    }

    @Test
    public void brandPickerJumpsByLetterAndHandsBackTheSeries() throws Exception {
        View form = tab(1);
        form.findViewById(R.id.selectCar).performClick();
        CarBrandInfoActivity brands = app.follow(CarBrandInfoActivity.class);
        android.widget.ListView letters = brands.findViewById(R.id.mListView);
        app.waitFor(() -> letters.getAdapter() != null && letters.getCount() > 1);
        View bar = brands.findViewById(R.id.mIndexSideBar);
        // The side bar is given a 20×260 frame so that a touch's y maps to a letter. A touch at
        // y=35 selects the group whose first brand is 大众.
        bar.layout(0, 0, 20, 260);
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 35, 0));
        assertEquals("大众", ((com.cn.welmevex.beidou.cars.bean.HotCarInfo) letters.getItemAtPosition(letters.getSelectedItemPosition())).getName());
        app.back();
        pickSeries(form.findViewById(R.id.selectCar), "丰田", "凯美瑞");
        assertEquals("丰田凯美瑞", ((TextView) form.findViewById(R.id.selectCar)).getText().toString());

        // Nothing in the app starts the model and series screens: opened by their extras.
        CarBrandSubInfo[] picked = new CarBrandSubInfo[1];
        CarBrandSubActivity.setListener(info -> picked[0] = info);
        // CarBrandSubActivity shows the models of the series named in its extras. Tapping a
        // model's layout reports its brand, series and model name to the listener.
        CarBrandSubActivity models = app.start(new Intent(AppDriver.app(), CarBrandSubActivity.class)
                .putExtra(CarBrandInfoActivity.CAR_BRAND_ID, "1").putExtra(CarBrandInfoActivity.CAR_BRAND_NAME, "大众")
                .putExtra(SelectBrandCarRightMeunActivity.CAR_BRAND_SUB_ID, "101")
                .putExtra(SelectBrandCarRightMeunActivity.CAR_BRAND_SUB_NAME, "朗逸"));
        row(models.findViewById(R.id.recycler_list_view), "1.5L 自动豪华版").findViewById(R.id.layout).performClick();
        assertEquals("大众 朗逸 1.5L 自动豪华版", picked[0].getBrandName() + " " + picked[0].getSubName() + " " + picked[0].getName());
        app.follow(ManagerHomeTabActivity.class);

        SelectBrandCarRightMeunActivity.setListener(info -> picked[0] = info);
        // SelectBrandCarRightMeunActivity lists the series of brand 2. Tapping 凯美瑞 reports the
        // brand, the series name and its id 202.
        SelectBrandCarRightMeunActivity series = app.start(new Intent(AppDriver.app(), SelectBrandCarRightMeunActivity.class)
                .putExtra(CarBrandInfoActivity.CAR_BRAND_ID, "2").putExtra(CarBrandInfoActivity.CAR_BRAND_NAME, "丰田"));
        android.widget.ListView seriesList = series.findViewById(R.id.my_list_view);
        View camry = row(seriesList, "凯美瑞");
        seriesList.performItemClick(camry, seriesList.getPositionForView(camry), 0);
        assertEquals("丰田 凯美瑞 202", picked[0].getBrandName() + " " + picked[0].getSubName() + " " + picked[0].getSubId());
        app.follow(ManagerHomeTabActivity.class);
    }

    @Test
    public void detailsShowTheLastMaintenanceAndTheEditOnReturn() throws Exception {
        View page = details("张伟");
        // The details show the client's seeded record: its time, its types, the next mileage and
        // the insurer. yearTimeLayout stays hidden for this client.
        assertEquals("2025-07-01", ((TextView) page.findViewById(R.id.time)).getText().toString());
        assertEquals("小保养 冷却系统", ((TextView) page.findViewById(R.id.type)).getText().toString());
        assertEquals("25000km", ((TextView) page.findViewById(R.id.nextMileage)).getText().toString());
        assertEquals("平安财险", ((TextView) page.findViewById(R.id.strongBao)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.yearTimeLayout).getVisibility());

        app.click(R.id.titleLayout);
        EditClientActivity edit = app.follow(EditClientActivity.class);
        assertEquals("京A12345", ((TextView) edit.findViewById(R.id.et_carNo)).getText().toString());
        // An empty name is refused before saving. After a valid name and series, the save returns
        // to the details with a toast, and the card refreshes to the new name and car.
        app.type(R.id.et_name, "");
        app.click(R.id.rightLayout);
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_name, "张大伟");
        pickSeries(edit.findViewById(R.id.mLinearLayout1), "宝马", "宝马3系");
        app.click(R.id.rightLayout);
        app.follow(ClientDetailsActivity.class);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        View card = page.findViewById(R.id.titleLayout);
        app.waitFor(() -> "张大伟".equals(((TextView) card.findViewById(R.id.name)).getText().toString()));
        assertEquals("宝马 宝马3系", ((TextView) card.findViewById(R.id.carName)).getText().toString());
    }

    @Test
    public void aRefusedEditLeavesTheDetailsAsTheyWere() throws Exception {
        View page = details("张伟");
        app.click(R.id.titleLayout);
        app.follow(EditClientActivity.class);
        app.type(R.id.et_name, "张大伟");
        // With the update answered by a failure, going back must leave the card's old name.
        AppDriver.failNext("/customer/update", 1, "保存失败");
        app.click(R.id.rightLayout);
        MainThread.waitForAnswers(() -> true);
        app.click(R.id.back);
        app.follow(ClientDetailsActivity.class);
        assertEquals("张伟", ((TextView) page.findViewById(R.id.titleLayout).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aRecordAddedThereShowsInTheDetailsAndTheRecordList() throws Exception {
        View page = details("张伟");
        app.click(R.id.add);
        AddTenanceActivity add = app.follow(AddTenanceActivity.class);
        until(() -> text(add.getWindow().getDecorView(), "张建国") != null);
        // Submitting without an amount is refused. With mileage 26000, amount 420 and 大保养, the
        // record saves and the details show it as the latest, with next mileage 31000km.
        app.click(R.id.determine);
        assertEquals("消费金额不能为空", ShadowToast.getTextOfLatestToast());
        app.type(R.id.dangDistance, "26000");
        app.type(R.id.money, "420");
        ((View) text(add.getWindow().getDecorView(), "大保养").getParent()).performClick();
        app.click(R.id.determine);
        app.follow(ClientDetailsActivity.class);
        assertEquals("添加记录成功", ShadowToast.getTextOfLatestToast());
        app.waitFor(() -> "420元".equals(((TextView) page.findViewById(R.id.money)).getText().toString()));
        assertEquals("大保养", ((TextView) page.findViewById(R.id.type)).getText().toString());
        assertEquals("31000km", ((TextView) page.findViewById(R.id.nextMileage)).getText().toString());

        app.click(R.id.record);
        RecordListActivity records = app.follow(RecordListActivity.class);
        RecyclerView rows = records.findViewById(R.id.listView);
        // The record list then holds both records, and the seeded 小保养 冷却系统 record is still among
        // them.
        app.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, "小保养 冷却系统");
    }

    @Test
    public void newClientChecksStopTheSubmitWithTheirMessage() throws Exception {
        View form = tab(1);
        // Each row makes valid the field the previous row got wrong, so the checks fire in this
        // order: empty name, a seven-character name over the six-character limit, a 7-digit phone,
        // a short plate, and last a missing brand with everything else valid.
        String[][] cases = {
                {"", "13700137000", "陕A88888", "请填写客户姓名"},
                {"欧阳王小明先生", "13700137000", "陕A88888", "客户姓名最大支持6位"},
                {"王小明", "1370013", "陕A88888", "请填写有效联系电话"},
                {"王小明", "13700137000", "陕A88", "请输入有效车牌号"},
                {"王小明", "13700137000", "陕A88888", "请选择品牌型号"},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            form.findViewById(android.R.id.button3).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        pickSeries(form.findViewById(R.id.selectCar), "大众", "朗逸");
        ((TextView) form.findViewById(R.id.input)).setText("wash");
        form.findViewById(android.R.id.button3).performClick();
        assertEquals("输入的其他保养类型只能是中文", ShadowToast.getTextOfLatestToast());

        TextView current = form.findViewById(R.id.timePicker);
        TextView next = form.findViewById(R.id.nextTime);
        String nextBefore = next.getText().toString();
        next.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The next date is set equal to the current date. DatePickerDialog months are zero-based,
        // so month 7 in the text is passed as 6. The same day is refused, and the next date keeps
        // its old text.
        String[] day = current.getText().toString().split("-");
        picker.updateDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("下次保养时间不能小于等于本次保养时间");
        assertEquals(nextBefore, next.getText().toString());
    }

    /**
     * Taps the home screen's bottom tab and returns that fragment's view.
     */
    private View tab(int index) throws InterruptedException {
        ((ViewGroup) home.bottomLayout).getChildAt(index).performClick();
        // Waits until the tapped fragment is no longer hidden, so the view returned is the one on
        // screen.
        app.waitFor(() -> !home.fragments.get(index).isHidden());
        return home.fragments.get(index).getView();
    }

    /**
     * Opens the client's details from the list tab.
     */
    private View details(String name) throws InterruptedException {
        row(tab(0).findViewById(R.id.listView), name).performClick();
        View page = app.follow(ClientDetailsActivity.class).getWindow().getDecorView();
        // An empty money label means the details have not loaded yet.
        app.waitFor(() -> !((TextView) page.findViewById(R.id.money)).getText().toString().isEmpty());
        return page;
    }

    private void fill(View form, String name, String phone, String plate) {
        ((TextView) form.findViewById(R.id.name)).setText(name);
        ((TextView) form.findViewById(R.id.phone)).setText(phone);
        ((TextView) form.findViewById(R.id.et_carNo)).setText(plate);
    }

    /**
     * Opens the brand picker with the view and there taps the brand in the letter list, then the series
     * in the drawer, which hands them back to the screen that opened it.
     */
    private void pickSeries(View opener, String brand, String series) throws InterruptedException {
        opener.performClick();
        CarBrandInfoActivity picker = app.follow(CarBrandInfoActivity.class);
        android.widget.ListView letters = picker.findViewById(R.id.mListView);
        app.waitFor(() -> letters.getCount() > 1);
        // The loop starts after the header views, whose positions hold no HotCarInfo. If no brand
        // matches, nothing is tapped and the drawer wait below has nothing to show.
        for (int i = letters.getHeaderViewsCount(); i < letters.getCount(); i++) {
            if (brand.equals(((com.cn.welmevex.beidou.cars.bean.HotCarInfo) letters.getItemAtPosition(i)).getName())) {
                letters.performItemClick(null, i, i);
                break;
            }
        }
        android.widget.ListView drawer = picker.findViewById(R.id.my_list_view);
        app.waitFor(() -> drawer.getAdapter() != null && drawer.getCount() > 0);
        View item = row(drawer, series);
        drawer.performItemClick(item, drawer.getPositionForView(item), 0);
        // The picker closes once the series is chosen. follow() then moves on to whichever screen
        // is in front again.
        app.follow();
    }

    /**
     * Confirms the dialog on top, after checking its title.
     */
    private void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
    }

    private void toast(String text) throws InterruptedException {
        // Unlike LoginTest.toast, this matches any toast with this text shown so far and never
        // resets them.
        app.waitFor(() -> ShadowToast.showedToast(text));
    }

    /**
     * Waits, letting the app's frames run, until the condition holds.
     */
    private void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        app.waitFor(() -> {
            // Each poll moves the app clock forward 20 ms, so posted work and animations run
            // between checks.
            app.advance(20);
            return condition.getAsBoolean();
        });
    }

    /**
     * The row of the list (a direct child) that shows the text, once the list has laid it out.
     */
    private View row(View list, String text) throws InterruptedException {
        until(() -> rowNow(list, text) != null);
        return rowNow(list, text);
    }

    private static View rowNow(View list, String text) {
        View view = text(list, text);
        // Climbs from the matching TextView to the ancestor whose parent is the list, which is the
        // row. It gives null when no text matches.
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The resource shown by the image of the row that shows the text, or 0.
     */
    private static int icon(View list, String text, int id) {
        View row = rowNow(list, text);
        // Gives 0 when the row is absent, so a wait on a resource id keeps polling.
        return row == null ? 0 : shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The TextView under root whose text is exactly the text, or null.
     */
    private static TextView text(View root, String text) {
        return AppDriver.findText(root, text);
    }
}
