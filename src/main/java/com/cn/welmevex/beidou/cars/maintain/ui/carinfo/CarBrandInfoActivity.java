/*
 * Lets the user pick a car brand and then one of its child entries. On start it posts a brand-list
 * request; a success fills a grid of hot brands, shown as the header of the main list, and an
 * alphabetical list of all brands. A brand click either closes the screen with the brand's id and
 * logo as its result, when the "manage" extra is "1" or "2", or asks the server for that brand's
 * children and shows them in a right-hand drawer. The brandId, carBrandName and logo fields carry
 * the last clicked brand from the click to the drawer's item handler, which stamps the picked
 * child and hands it to the static listener.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.carinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.CarBrandInfo;
import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.bean.HotCarInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.adapter.BrandSubAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.adapter.CarBandAdpater;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.adapter.CarBrandInfoHotAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.EditClientActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ManagerHomeTwoFragment;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.OsUtil;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.GridSpacingItemDecoration;
import com.cn.zalrefen.IndexSideBar;
import com.cn.zalrefen.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CarBrandInfoActivity extends BaseActivity implements NetWorkListener, SelectBrandCarRightMeunActivity.GetInfoListener {

    private TextView titleText = null;
    private TextView backButton = null;
    private List<CarBrandInfo.HotCarBrand> listHotCarBrandData = null;
    private CarBrandInfoHotAdapter carBrandInfoHotAdapter = null;
    /**
     * Column count of the hot-brand grid, also passed as the spacing argument of
     * GridSpacingItemDecoration.
     */
    private int CAR_BRAND_TYPE_COLUMN = 5;
    private List<CarBrandSubInfo> brandSubInfoList = new ArrayList<CarBrandSubInfo>();
    private DrawerLayout mDrawerLayout;
    private IndexSideBar mIndexSideBar;
    private ListView mListView;
    /**
     * Intent extra keys; CarBrandSubActivity reads CAR_BRAND_ID and CAR_BRAND_NAME from its own
     * intent with these keys.
     */
    public static String CAR_BRAND_ID = "car_brand_id";
    public static String CAR_BRAND_LOGO = "car_brand_logo";
    public static String CAR_BRAND_NAME = "car_brand_name";
    private ListView mListView1;
    private BrandSubAdapter brandSubAdapter;
    private View headView;
    private TextView car_brand_name;
    private CarBrandInfo.HotCarBrand carBrand;
    private String carBrandName = null;
    public CarBrandInfo carBrandInfo;
    public CarBandAdpater carBandAdpater;
    private static final int GET_CAR_BRAND_CODE = 0x000F;
    private PinyinComparator pinyinComparator;
    public List<HotCarInfo> hotCarInfos;
    private RecyclerView mRecyclerView;
    private ImageView imgPhoto;
    /**
     * Static, so it is shared by every instance and each setListener call replaces the previous
     * target. It receives the chosen child in loadAdapter and in getCarInfo.
     */
    private static GetInfoListener listener;
    /**
     * logo and brandId are set by either click handler before the child request is sent, and are
     * read back when the drawer is filled.
     */
    private String logo;
    private String brandId;
    public String repair;

    /**
     * Each overload compiles only because its argument's type implements GetInfoListener.
     */
    public static void setListener(ManagerHomeTwoFragment managerHomeTwoFragment) {
        listener = managerHomeTwoFragment;
    }

    public static void setListener(EditClientActivity listener2) {
        listener = listener2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.car_brand_info_activity);
        // Registered under the same key that the drawer's item click later removes.
        ActivityTaskManager.putActivity("CarBrandInfoActivity", this);
    }

    @Override
    protected void initView() {
        mListView1 = (ListView) getView(R.id.my_list_view);
        car_brand_name = (TextView) getView(R.id.car_brand_name);
        imgPhoto = (ImageView) getView(R.id.car_photo);
        mDrawerLayout = (DrawerLayout) getView(R.id.mDrawerLayout);
        mIndexSideBar = (IndexSideBar) getView(R.id.mIndexSideBar);
        mListView = (ListView) getView(R.id.mListView);
        titleText = (TextView) getView(android.R.id.title);
        backButton = (TextView) getView(android.R.id.button1);
        // The header is inflated without a parent, so its RecyclerView is looked up inside
        // headView rather than in the activity layout.
        headView = (View) LayoutInflater.from(this).inflate(R.layout.car_brand_hot_layout, null, false);
        mRecyclerView = (RecyclerView) getView(headView, R.id.mRecyclerView);
        pinyinComparator = new PinyinComparator();
        mIndexSideBar.setOnTouchingLetterChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first list row of that section, counted after the
                // hot-brand header. When no brand starts with the letter it returns -1 and the list
                // stays where it is.
                int position = carBandAdpater == null ? -1 : carBandAdpater.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position + mListView.getHeaderViewsCount());

                }

            }
        });
        // The header is added here, before setAdapter() sets the list adapter, because older
        // ListView versions reject headers added after an adapter. It also shifts every row's
        // position by one.
        mListView.addHeaderView(headView);

    }

    /**
     * Toggles the right drawer. It is called from loadAdapter on each child response, so a
     * response that arrives while the drawer is open closes it.
     */
    private void showDrawerLayout() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    protected void initData() {
        repair = getIntent().getStringExtra("repair");
        titleText.setText("汽车品牌及类型");
        backButton.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.back_button_selector);
        // setCompoundDrawables draws with the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant, so they are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backButton.setCompoundDrawables(drawable, null, null, null);
        backButton.setCompoundDrawablePadding(30);
        getCarBrandInfo();
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.button1:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The request id is HttpApi.GET_CAR_BRAND_URL_ID = 100012. onSucceed dispatches on the same
     * constant.
     */
    private void getCarBrandInfo() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        okHttpModel.post(HttpApi.GET_CAR_BRAND_URL, params, HttpApi.GET_CAR_BRAND_URL_ID, this, this);
    }

    /**
     * GET with parentId set to the brand id and type "brand". The request id expression evaluates
     * to 100013, the same expression that onSucceed switches on.
     */
    private void getBrandInfo(String id) {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("parentId", id);
        params.put("type", "brand");
        okHttpModel.get(HttpApi.GET_CAR_BRAND_SUB_URL, params, 0x0001 * 100000 + 13, this, this);
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        // Only status code "0" with a non-null body is handled; any other response just dismisses
        // the progress dialog.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode()) && "0".equals(commonality.getStatusCode())) {
            switch (id) {
                case HttpApi.GET_CAR_BRAND_URL_ID:
                    carBrandInfo = JsonParse.getGET_CAR_BRAND_URL(object);
                    if (carBrandInfo != null) {
                        setAdapter();
                    }

                    break;
                case 0x0001 * 100000 + 13:
                    // The field is replaced by the parse result. An empty or null result leaves
                    // the drawer as it was.
                    brandSubInfoList = JsonParse.getCarBrandSubInfo(object);
                    if (brandSubInfoList != null && brandSubInfoList.size() > 0) {
                        loadAdapter();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    private void loadAdapter() {
        final List<CarBrandSubInfo> subInfoList = brandSubInfoList;
        final String subBrandId = brandId;
        final String subBrandName = carBrandName;
        final String subLogo = logo;
        // A new adapter is built for each child response, replacing the previous one.
        brandSubAdapter = new BrandSubAdapter(this, subInfoList);
        mListView1.setAdapter(brandSubAdapter);
        OsUtil.setDrawerLeftEdgeSize(this, mDrawerLayout, 0.3f);
        showDrawerLayout();
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // brandId, carBrandName and logo are captured when the drawer is filled, so the
                // child is tagged with the brand whose click triggered this request.
                CarBrandSubInfo subInfo = subInfoList.get(position);
                mDrawerLayout.closeDrawers();
                if (listener != null && subInfo != null) {
                    subInfo.setBrandId(subBrandId);
                    subInfo.setBrandName(subBrandName);
                    subInfo.setSubId(subInfo.getId());
                    subInfo.setSubName(subInfo.getName());
                    subInfo.setLogo(subLogo);
                    // The child's id and name are saved under the "series.Id" and "series.name"
                    // preference keys, in addition to being copied into subId and subName on the
                    // object.
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), "series.Id", subInfo.getId());
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), "series.name", subInfo.getName());
                    listener.getCarInfo(subInfo);
                    // Only unregisters the key; this handler itself calls no finish().
                    ActivityTaskManager.removeActivity("CarBrandInfoActivity");
                }
            }
        });
    }

    /**
     * Runs on each successful brand response. The hot grid is set up only when the hot list is
     * non-empty. The full list concatenates every brand block's entries, tagging each with its
     * block letter. For example, block "A" with two entries and block "B" with one entry give
     * three rows lettered A, A, B before pinyinComparator orders them.
     */
    private void setAdapter() {
        listHotCarBrandData = carBrandInfo.getHot();
        if (listHotCarBrandData != null && listHotCarBrandData.size() > 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, CAR_BRAND_TYPE_COLUMN, GridLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(CAR_BRAND_TYPE_COLUMN, CAR_BRAND_TYPE_COLUMN, true));
            mRecyclerView.setHasFixedSize(true);
            carBrandInfoHotAdapter = new CarBrandInfoHotAdapter(this, listHotCarBrandData);
            mRecyclerView.setAdapter(carBrandInfoHotAdapter);
        }
        hotCarInfos = new ArrayList<>();
        List<CarBrandInfo.CarBrand> brandList = carBrandInfo.getBrand();
        if (brandList != null && brandList.size() > 0) {
            for (int i = 0; i < brandList.size(); i++) {
                List<HotCarInfo> infoList = brandList.get(i).getList();
                for (int j = 0; j < infoList.size(); j++) {
                    infoList.get(j).setSortLetters(brandList.get(i).getBlock());
                }
                hotCarInfos.addAll(infoList);
            }
        }
        // The sort also runs on an empty list, which yields an adapter with no rows.
        Collections.sort(hotCarInfos, pinyinComparator);
        // Once this is assigned, the side bar can resolve letters; before that its listener treats
        // the null adapter as no match.
        carBandAdpater = new CarBandAdpater(CarBrandInfoActivity.this, hotCarInfos);
        mListView.setAdapter(carBandAdpater);

        // the hot brand adapter only exists when the server returned hot brands
        if (carBrandInfoHotAdapter != null) {
            carBrandInfoHotAdapter.setOnItemClickListener(new CarBrandInfoHotAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The brand fields and the header name and photo are updated before branching,
                    // so they reflect the pick whichever branch runs.
                    carBrand = listHotCarBrandData.get(position);
                    String manage = getIntent().getStringExtra("manage");
                    brandId = carBrand.getId();
                    logo = carBrand.getLogo();
                    carBrandName = carBrand.getName();
                    car_brand_name.setText(carBrand.getName() + "");
                    GlideUtils.setImageUrl(carBrand.getLogo(), imgPhoto);
                    // A "manage" value of "1" returns result code 105 and "2" returns 106, both
                    // carrying id and logo. Any other or missing value requests the brand's
                    // children instead.
                    if (!Utility.isEmpty(manage) && "1".equals(manage)) {
                        Intent intent = new Intent();
                        intent.putExtra("id", carBrand.getId());
                        intent.putExtra("logo", carBrand.getLogo());
                        CarBrandInfoActivity.this.setResult(105, intent);
                        CarBrandInfoActivity.this.finish();

                    } else if (!Utility.isEmpty(manage) && "2".equals(manage)) {
                        Intent intent = new Intent();
                        intent.putExtra("id", carBrand.getId());
                        intent.putExtra("logo", carBrand.getLogo());
                        CarBrandInfoActivity.this.setResult(106, intent);
                        CarBrandInfoActivity.this.finish();
                    } else {
                        getBrandInfo(carBrand.getId());
                    }
                }
            });
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the hot brand header
                if (position < 1) {
                    return;
                }
                // One header row sits above the data, so list position 3 maps to hotCarInfos index
                // 2.
                HotCarInfo hotCarBrand = hotCarInfos.get(position - 1);
                String manage = getIntent().getStringExtra("manage");
                car_brand_name.setText("" + hotCarBrand.getName());
                brandId = hotCarBrand.getId();
                carBrandName = hotCarBrand.getName();
                logo = hotCarBrand.getLogo();
                GlideUtils.setImageUrl(hotCarBrand.getLogo(), imgPhoto);
                if (!Utility.isEmpty(manage) && "1".equals(manage)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", hotCarBrand.getId());
                    intent.putExtra("logo", hotCarBrand.getLogo());
                    CarBrandInfoActivity.this.setResult(105, intent);
                    CarBrandInfoActivity.this.finish();

                } else if (!Utility.isEmpty(manage) && "2".equals(manage)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", hotCarBrand.getId());
                    intent.putExtra("logo", hotCarBrand.getLogo());
                    CarBrandInfoActivity.this.setResult(106, intent);
                    CarBrandInfoActivity.this.finish();
                } else {
                    getBrandInfo(hotCarBrand.getId());
                }
            }
        });
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }

    /**
     * Implements SelectBrandCarRightMeunActivity.GetInfoListener. It forwards to the static
     * listener when one is set and finishes in either case.
     */
    @Override
    public void getCarInfo(CarBrandSubInfo subInfo) {
        if (listener != null) {
            listener.getCarInfo(subInfo);
        }
        finish();
    }

    public interface GetInfoListener {
        void getCarInfo(CarBrandSubInfo subInfo);
    }
}
