/*
 * Lets the user choose up to three main repair brands, picked from a hot-brand grid or an
 * alphabetical brand list, and saves them. init asks the server for the user's saved brands
 * (BRAND_ID) and initData asks for the whole brand catalogue (GET_CAR_BRAND_URL_ID). onSucceed
 * routes each reply by its request id. The saved picks live in carInfos, which a three-column
 * selection grid displays; they are padded with blank CarInfo entries so the grid shows empty
 * slots. Clicks in either brand view go through addData, which rebuilds carInfos and redraws the
 * grid, and the save button posts only the entries that carry a brand id.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.CarBrandInfo;
import com.cn.welmevex.beidou.cars.bean.CarInfo;
import com.cn.welmevex.beidou.cars.bean.HotCarInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.adapter.CarBandAdpater1;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.RepairHotAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.RepairSelectAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.GridSpacingItemDecoration;
import com.cn.zalrefen.IndexSideBar;
import com.cn.zalrefen.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerRepairActivity extends BaseActivity implements NetWorkListener {
    private TextView rightTv;
    private ListView mListView;
    private IndexSideBar mIndexSideBar;
    private RepairHotAdapter repairHotAdapter;
    private CarBandAdpater1 carBandAdpater;
    private View headView;
    private PinyinComparator pinyinComparator;
    private RelativeLayout rlBack;

    public CarBrandInfo carBrandInfo;
    private TextView title_text_tv;
    /**
     * Hot brands from the catalogue reply; a click's position in the header grid indexes straight
     * into this list.
     */
    public List<CarBrandInfo.HotCarBrand> hotCarBrands = new ArrayList<>();
    public RecyclerView mRecyclerView;
    public RecyclerView mRecyclerView1;
    /**
     * All catalogue brands flattened across letter blocks and sorted, in the same order as the
     * rows of the list adapter.
     */
    public List<HotCarInfo> brandList = new ArrayList<>();

    /**
     * Current selection as shown in the three-slot grid; entries with an empty brand id are blank
     * placeholders, not picks.
     */
    public List<CarInfo> carInfos = new ArrayList<>();
    private RelativeLayout rightLayout;
    private RepairSelectAdapter repairSelectAdapter;
    private GridSpacingItemDecoration selectDecoration;
    /**
     * Scratch list that addData clears and refills on every pick before copying it back into
     * carInfos.
     */
    private List<CarInfo> arrayList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repair);
        ActivityTaskManager.putActivity("ManagerRepairActivity", this);
        doQuery();
    }

    @Override
    protected void initView() {
        rightLayout = getView(R.id.rightLayout);
        rightTv = getView(R.id.rightTv);
        mListView = getView(R.id.mListView);
        mIndexSideBar = getView(R.id.mIndexSideBar);
        mRecyclerView = getView(R.id.mRecyclerView);
        title_text_tv = getView(R.id.title_text_tv);
        rlBack = getView(R.id.back);
        title_text_tv = getView(R.id.title);
        title_text_tv.setText("主修品牌");
        rightTv.setText("保存");

        // The header is inflated with no parent because the ListView will own it; the hot-brand
        // grid is therefore looked up inside headView rather than in the activity layout.
        headView = LayoutInflater.from(this).inflate(R.layout.car_brand_hot_layout1, null, false);
        mRecyclerView1 = getView(headView, R.id.mRecyclerView);
        pinyinComparator = new PinyinComparator();
        rightLayout.setVisibility(View.VISIBLE);

        mIndexSideBar.setOnTouchingLetterChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (carBandAdpater == null) {
                    return;
                }
                // The adapter returns an index into brandList, and the header row has to be added
                // to it. For example, if the first "B" brand is at index 4, the list is scrolled
                // to row 5. A result of -1 means no brand starts with that letter, and the list is
                // left where it is.
                int position = carBandAdpater.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position + mListView.getHeaderViewsCount());
                }
            }
        });
        //增加headview
        mListView.addHeaderView(headView);
    }

    /**
     * Placeholders are dropped first, so a grid holding only blank slots counts as no selection.
     * The toast stops the save and no request is sent.
     */
    protected void doSave() {
        List<CarInfo> bean = new ArrayList<>();
        for (int i = 0; i < carInfos.size(); i++) {
            CarInfo carInfo = carInfos.get(i);
            if (!Utility.isEmpty(carInfo.getBrandId())) {
                bean.add(carInfo);
            }
        }
        if (bean == null || bean.size() == 0) {
            ToastUtil.showToast(ManagerRepairActivity.this, "至少选择一种主修车型");
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < bean.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                // Each pick becomes an object with brandId, brandName and a fixed brandType of
                // "1"; the whole array goes out as one brandJson string next to userId.
                jsonObject.put("brandId", bean.get(i).getBrandId());
                jsonObject.put("brandName", bean.get(i).getBrandName());
                jsonObject.put("brandType", "1");
                jsonArray.put(jsonObject);
            }
            Map<String, String> params = okHttpModel.getParams();
            params.put("userId", BaseApplication.getUserId_2());
            params.put("brandJson", jsonArray.toString());
            okHttpModel.post(HttpApi.GET_BRANDADD_URL, params, HttpApi.BRANDADD_ID, ManagerRepairActivity.this, ManagerRepairActivity.this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void doQuery() {
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.get(HttpApi.GET_BRAND_URL, params, HttpApi.BRAND_ID, ManagerRepairActivity.this, ManagerRepairActivity.this);
    }

    @Override
    protected void initData() {
        // The dialog shown here is dismissed in onSucceed, onFail or onError. The saved-brand
        // request from doQuery shows no dialog of its own.
        showProgressDialog(false);
        Map<String, String> burParams = okHttpModel.getParams();
        okHttpModel.post(HttpApi.GET_CAR_BRAND_URL, burParams, HttpApi.GET_CAR_BRAND_URL_ID, ManagerRepairActivity.this, ManagerRepairActivity.this);
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(ManagerRepairActivity.this);
        rightLayout.setOnClickListener(ManagerRepairActivity.this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rightLayout:
                doSave();
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, int what, CommonalityModel response) {
        // Only replies whose status code is "0" are acted on; any other status is silently
        // ignored, but the progress dialog is still stopped below.
        if (jsonObject != null && response != null
                && !StringUtil.isEmpty(response.getStatusCode()) && "0".equals(response.getStatusCode())) {
            switch (what) {
                case HttpApi.GET_CAR_BRAND_URL_ID:
                    carBrandInfo = JsonParse.getGET_CAR_BRAND_URL(jsonObject);
                    if (carBrandInfo != null) {
                        setAdapter();
                    }
                    break;
                case HttpApi.BRAND_ID:
                    carInfos = JsonParse.getBRAND_ID(jsonObject);
                    if (carInfos != null && carInfos.size() > 0) {
                        updateAdapter();
                    } else {
                        // An empty saved list becomes three blank entries, so the grid still draws
                        // three empty slots for the user to fill.
                        carInfos.add(new CarInfo());
                        carInfos.add(new CarInfo());
                        carInfos.add(new CarInfo());
                        updateAdapter();
                    }
                    break;
                // The save reply closes the screen only on success; a failed save leaves the
                // selection on screen unchanged.
                case HttpApi.BRANDADD_ID:
                    ToastUtil.showToast(ManagerRepairActivity.this, "保存成功");
                    finish();
                    break;
                default:
                    break;
            }
        }
        stopProgressDialog();
    }

    private void updateAdapter() {
        // A new layout manager and adapter are made on every call, but the spacing decoration is
        // added only once. Decorations stack each time they are added, which would widen the gaps
        // on every pick.
        GridLayoutManager layoutManage = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManage);
        if (selectDecoration == null) {
            selectDecoration = new GridSpacingItemDecoration(3, 3, true);
            mRecyclerView.addItemDecoration(selectDecoration);
        }
        mRecyclerView.setHasFixedSize(true);
        repairSelectAdapter = new RepairSelectAdapter(ManagerRepairActivity.this, carInfos);
        mRecyclerView.setAdapter(repairSelectAdapter);
    }

    private void setAdapter() {
        // The hot grid is set up only when the catalogue has hot brands; without them the header
        // stays empty, but the letter list below is still built.
        hotCarBrands = carBrandInfo.getHot();
        if (hotCarBrands != null && hotCarBrands.size() > 0) {
            GridLayoutManager layoutManage = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
            mRecyclerView1.setLayoutManager(layoutManage);
            mRecyclerView1.addItemDecoration(new GridSpacingItemDecoration(5, 5, true));
            mRecyclerView1.setHasFixedSize(true);
            repairHotAdapter = new RepairHotAdapter(ManagerRepairActivity.this, hotCarBrands);
            mRecyclerView1.setAdapter(repairHotAdapter);

            repairHotAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CarBrandInfo.HotCarBrand hotCarBrand = hotCarBrands.get(position);
                    CarInfo info = new CarInfo();
                    info.setBrandName(hotCarBrand.getName());
                    info.setBrandId(hotCarBrand.getId());
                    info.setBrandLogo(hotCarBrand.getLogo());
                    addData(info);
                }
            });
        }

        brandList = new ArrayList<>();
        List<CarBrandInfo.CarBrand> brands = carBrandInfo.getBrand();
        if (brands != null && brands.size() > 0) {
            for (int i = 0; i < brands.size(); i++) {
                List<HotCarInfo> infoList = brands.get(i).getList();
                for (int j = 0; j < infoList.size(); j++) {
                    // Each brand is tagged with its block letter before sorting, so the comparator
                    // groups brands by letter and the side bar can find where each group starts.
                    infoList.get(j).setSortLetters(brands.get(i).getBlock());
                }
                brandList.addAll(infoList);
            }
        }

        Collections.sort(brandList, pinyinComparator);
        carBandAdpater = new CarBandAdpater1(ManagerRepairActivity.this, brandList);
        mListView.setAdapter(carBandAdpater);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one undoes the header offset; tapping the first brand row gives
                // position 1, which maps to brandList index 0.
                HotCarInfo hotCarBrand = brandList.get(position - 1);
                CarInfo info = new CarInfo();
                info.setBrandName(hotCarBrand.getName());
                info.setBrandId(hotCarBrand.getId());
                info.setBrandLogo(hotCarBrand.getLogo());
                addData(info);
            }
        });
    }

    /**
     * Gathers the real picks, rejects a fourth pick or a repeated brand id with a toast, and
     * otherwise appends the new brand. The result is padded back to three slots. For example, from
     * [A, blank, blank], picking B gives [A, B], which is padded to [A, B, blank] and then copied
     * into carInfos.
     */
    private void addData(CarInfo carBrand) {
        arrayList.clear();
        for (int i = 0; i < carInfos.size(); i++) {
            String brandId = carInfos.get(i).getBrandId();
            if (!Utility.isEmpty(brandId)) {
                arrayList.add(carInfos.get(i));
            }
        }

        if (arrayList == null || arrayList.size() >= 3) {
            ToastUtil.showToast(ManagerRepairActivity.this, "最多只能选三种主修品牌");
            return;
        }
        for (CarInfo carInfo : arrayList) {
            // The stored id is turned into a string before comparing, so ids are matched by their
            // text.
            if (carBrand.getBrandId().equals(carInfo.getBrandId() + "")) {
                ToastUtil.showToast(ManagerRepairActivity.this, "主修车型不能重复");
                return;
            }
        }

        arrayList.add(carBrand);
        if (arrayList.size() == 1) {
            arrayList.add(new CarInfo());
            arrayList.add(new CarInfo());
        } else if (arrayList.size() == 2) {
            arrayList.add(new CarInfo());
        }
        carInfos.clear();
        carInfos.addAll(arrayList);
        updateAdapter();
    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception exception) {
        stopProgressDialog();
    }

}
