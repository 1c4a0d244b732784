/*
 * Shows a two-pane picker of maintenance items. The left pane is a menu of top-level categories;
 * the right pane is a list where each category row carries its child items, which the user toggles
 * on and off. initListener starts the fetch, and onSucceed hands the flat server list to
 * setDataUse. setDataUse splits the list into categories and children, fills the adapters' backing
 * lists in place, and counts selected children per category. showTitle keeps the panes in step: a
 * menu tap scrolls the right list, and user scrolling of the right list moves the menu highlight.
 * Toggles arrive through onSucceeMaintenanceContent, which flips a flag and recounts.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Interface.MaintenanceContentListener;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.CategoryBean;
import com.cn.welmevex.beidou.cars.bean.LeftInfo;
import com.cn.welmevex.beidou.cars.bean.MaintenanceContentInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.LeftAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.RightAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 维修保养内容
 */
public class MaintenanceContentActivity extends BaseActivity implements NetWorkListener, MaintenanceContentListener {
    private ListView lv_home;
    private ListView lv_menu;
    private RelativeLayout rl_back;
    private TextView title_text_tv;
    /**
     * Holds one entry per top-level item, in the same order as dataUse, so index k in both lists
     * is the same category. Each entry's number holds its selected count as text.
     */
    private List<LeftInfo> menuList = new ArrayList<>();
    private List<CategoryBean.DataBean> homeList = new ArrayList<>();
    /**
     * Maps each menu position to its right-list row. setDataUse fills it with 0..n-1 because each
     * category is exactly one row of dataUse.
     */
    private List<Integer> showTitle;
    private int currentItem;
    public LeftAdapter leftAdapter;
    public RightAdapter rightAdapter;
    private TextView tv_title;
    /**
     * Flat list from the last successful response, replaced wholesale in onSucceed. Top-level
     * items have grade "0", and children point to their parent through parentId.
     */
    private List<MaintenanceContentInfo> data = new ArrayList<>();

    /**
     * Top-level items only, each carrying its children in its grid list. RightAdapter holds this
     * same list object, so it has to be filled in place and never reassigned.
     */
    private List<MaintenanceContentInfo> dataUse = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintenance_content);
        ActivityTaskManager.putActivity("MaintenanceContentActivity", this);
    }

    private void query() {
        Map<String, String> map = okHttpModel.getParams();
        map.put("userId", BaseApplication.getUserId_2());
        okHttpModel.get(HttpApi.MAINTENANCE_CONTENT, map, HttpApi.MAINTENANCE_CONTENT_ID, this, this);
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) getView(R.id.back);
        title_text_tv = (TextView) getView(R.id.title);
        tv_title = (TextView) getView(R.id.tv_titile);
        rl_back.setOnClickListener(this);
        title_text_tv.setText("维修保养内容");
        lv_menu = (ListView) getView(R.id.lv_menu);
        lv_home = (ListView) getView(R.id.lv_home);
        showTitle = new ArrayList<>();
        leftAdapter = new LeftAdapter(this, menuList);
        lv_menu.setAdapter(leftAdapter);
         // The third argument is this activity as the MaintenanceContentListener, the interface
         // that declares onSucceeMaintenanceContent.
         rightAdapter=new RightAdapter(this,dataUse,this);
        lv_home.setAdapter(rightAdapter);
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setSelectItem(position);
                leftAdapter.notifyDataSetInvalidated();
                tv_title.setText(menuList.get(position).getName());
                LogUtils.e("position==" + position);
                LogUtils.e("showTitle.get(position)==" + showTitle.get(position));
                // Jumps the right list to the category's row. Because showTitle holds 0..n-1,
                // tapping menu item 2 selects right-list row 2.
                lv_home.setSelection(showTitle.get(position));
            }
        });
        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // State 0 is idle, so onScroll calls made while the list is not being dragged or
                // flung, such as after a layout pass, are ignored.
                if (scrollState != 0) {
                    // indexOf returns -1 when the first visible row has no menu entry, and the
                    // update is skipped. Otherwise, for example, first visible row 3 gives menu
                    // index 3, and the header and highlight move there only if it differs from
                    // currentItem.
                    int current = showTitle.indexOf(firstVisibleItem);
                    if (currentItem != current && current >= 0) {
                        currentItem = current;
                        tv_title.setText(menuList.get(currentItem).getName());
                        leftAdapter.setSelectItem(currentItem);
                        leftAdapter.notifyDataSetInvalidated();
                    }

                }

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The fetch starts here, after initView has created the adapters and header that
        // setDataUse writes to.
        query();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void setDataUse() {
        // Pass one: grade "0" items become categories, appended to dataUse and menuList in server
        // order so the two lists share indices. The header shows the first category's name.
        for (int i = 0; i < data.size(); i++) {
            if ("0".equals(data.get(i).getGrade())) {
                dataUse.add(data.get(i));
                tv_title.setText(dataUse.get(0).getName());
                LeftInfo info = new LeftInfo();
                info.setName(data.get(i).getName());
                menuList.add(info);
            }
        }

        // Pass two: each category collects, as GridInfo copies, every item whose parentId equals
        // its id, in server order. Only direct children of a category are attached.
        for (int j = 0; j < dataUse.size(); j++) {

            List<MaintenanceContentInfo.GridInfo>gridInfoList=new ArrayList<>();


            for (int z = 0; z < data.size(); z++) {
                if(dataUse.get(j).getId().equals(data.get(z).getParentId())){
                    MaintenanceContentInfo.GridInfo gridInfo = new MaintenanceContentInfo.GridInfo();
                    gridInfo.setGrade(data.get(z).getGrade());
                    gridInfo.setId(data.get(z).getId());
                    gridInfo.setName(data.get(z).getName());
                    gridInfo.setParentId(data.get(z).getParentId());
                    gridInfo.setPicUrl(data.get(z).getPicUrl());
                    gridInfo.setSelected(data.get(z).getSelected());
                    gridInfoList.add(gridInfo);
                }
            }
            dataUse.get(j).setGridlistInfo(gridInfoList);
        }
        // Pass three: showTitle becomes 0..n-1, one right-list row per menu entry.
        for (int k = 0; k < menuList.size(); k++) {
            showTitle.add(k);
        }

        // Pass four: a category's badge text is the count of its children flagged "1", and zero is
        // stored as an empty string rather than "0". Example: children flagged 1, 0, 1 give "2".
        for (int m = 0; m < dataUse.size(); m++) {
            int number=0;
            for (int n = 0; n < dataUse.get(m).getGridlistInfo().size(); n++) {
                if("1".equals(dataUse.get(m).getGridlistInfo().get(n).getSelected())){
                    number++;
                }
            }
            if(number==0){
                menuList.get(m).setNumber("");
            }else{
                menuList.get(m).setNumber(""+number);
            }
        }

        LogUtils.e("menuList.size()===" + menuList.size());

        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();


    }

    @Override
    public void onSucceed(JSONObject response, int id, CommonalityModel commonalityModel) {
        if (response == null || commonalityModel == null || StringUtil.isEmpty(commonalityModel.getStatusCode())) {
            if (commonalityModel != null)
                OtherUtilities.showToastText(commonalityModel.getErrorDesc());
        } else {
            if ("0".equals(commonalityModel.getStatusCode())) {
                // Only the maintenance-content request is handled. An empty result leaves both
                // panes as they were.
                if (id == HttpApi.MAINTENANCE_CONTENT_ID) {
                    data = JsonParse.getMaintenanceContent(response);
                    LogUtils.e("data.size()===" + data.size());
                    if (data.size() > 0) {
                        setDataUse();
                    }

                }

            } else {
                OtherUtilities.showToastText(commonalityModel.getErrorDesc());
            }
        }
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onError(Exception e) {

    }

    /**
     * Reads an asset file as UTF-8 and returns its lines joined with no separators, since readLine
     * drops line endings. If opening or reading fails, the error is printed and whatever was read
     * so far is returned, which is an empty string when the file cannot be opened. The reader is
     * closed in every case.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void onSucceeMaintenanceContent(String parentId, String id) {
        LogUtils.e("parentId===" + parentId);
        LogUtils.e("id===" + id);
        for (int i = 0; i < dataUse.size(); i++) {
            if(parentId.equals(dataUse.get(i).getId())){
                for (int j = 0; j < dataUse.get(i).getGridlistInfo().size(); j++) {
                    if(id.equals(dataUse.get(i).getGridlistInfo().get(j).getId())){
                        if("1".equals(dataUse.get(i).getGridlistInfo().get(j).getSelected())){
                            dataUse.get(i).getGridlistInfo().get(j).setSelected("0");
                        }else{
                            dataUse.get(i).getGridlistInfo().get(j).setSelected("1");
                        }
                    }
                }
            }
        }

        for (int m = 0; m < dataUse.size(); m++) {
            int number=0;
            for (int n = 0; n < dataUse.get(m).getGridlistInfo().size(); n++) {
                if("1".equals(dataUse.get(m).getGridlistInfo().get(n).getSelected())){
                    number++;
                }
            }
            if(number==0){
                menuList.get(m).setNumber("");
            }else{
                menuList.get(m).setNumber(""+number);
            }
        }
        rightAdapter.notifyDataSetChanged();
        leftAdapter.notifyDataSetChanged();

    }

    /**
     * Joins the names of all children flagged "1" with commas, category by category in list order,
     * then cuts the final comma. For example, selections A and B build "A,B," and return "A,B".
     */
    private String  getMaintenanceContent(){
        String str_maintenanceContent="";
        for (int i = 0; i < dataUse.size(); i++) {
            for (int j = 0; j < dataUse.get(i).getGridlistInfo().size(); j++) {
                if("1".equals(dataUse.get(i).getGridlistInfo().get(j).getSelected())){
                    str_maintenanceContent=str_maintenanceContent+dataUse.get(i).getGridlistInfo().get(j).getName()+",";
                }
            }
        }

        return  str_maintenanceContent.substring(0,str_maintenanceContent.length()-1);
    }

}
