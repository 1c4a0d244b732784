/*
 * Runs the launch sequence: a two-second fade-in, then a version request, then for most roles a
 * request for maintain types, then navigation. Both requests use this activity as the listener,
 * and onSucceed tells them apart by request code. A stored login.role of 4 goes straight home. Any
 * other role caches the maintain types and the screen size, then opens the guide on first launch
 * or the advertising screen otherwise. Failed calls, null replies and non-zero status codes show a
 * retry toast and leave the user on this screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cn.activity.StartBaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.MaintainTypeInfo;
import com.cn.welmevex.beidou.cars.bean.VersionEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.GuidePageActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import com.cn.welmevex.beidou.cars.maintain.ui.download.UpdateManager;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.SystemTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 启动屏
 */
public class SplashActivity extends StartBaseActivity implements NetWorkListener {
    private TextView text_version;
    private View startView = null;
    private AlphaAnimation loadAlphaAnimation = null;
    private ACache aCache;

    @Override
    protected void init(Bundle savedInstanceState) {
        startView = View.inflate(this, R.layout.splash_activity, null);
        setContentView(startView);
        ActivityTaskManager.putActivity(SplashActivity.class.getSimpleName(),this);
        aCache=ACache.get(this);
    }

    @Override
    protected void initView() {
        text_version = (TextView) findViewById(R.id.text_version);
        text_version.setText("v" + SystemTools.getAppVersion(this));
    }

    @Override
    protected void initData() {
        loadPage();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 启动渐显动画，结束后获取版本信息
     */
    private void loadPage() {
        loadAlphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        loadAlphaAnimation.setDuration(2000L);
        startView.setAnimation(loadAlphaAnimation);
        loadAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The offline toast does not stop the flow, and getVersion still runs either way.
                if (!OtherUtilities.checkInternetConnection(SplashActivity.this)) {
                    OtherUtilities.showToastText(getString(R.string.error_please_check_network));
                }
                getVersion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 获取修车类型
     */
    private void getMaintainTypeData() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        // This reply comes back to onSucceed, where GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE selects
        // the maintain-type case.
        okHttpModel.get(HttpApi.GET_CUSTOMER_CAR_MAINTAIN_TYPE_URL, params, Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE, this, this);
    }

    /**
     * 获取版本信息
     */
    private void getVersion() {
        showProgressDialog(false);

        Map<String, String> params = okHttpModel.getParams();
        params.put("platform", "android");
        params.put("version", String.valueOf(UpdateManager.getVersionCode(this)));
        // 100014 is HttpApi.VERSION_ID, a request code not from Constants, and must match the
        // case in onSucceed.
        okHttpModel.post(HttpApi.POST_VERSION_URL, params, HttpApi.VERSION_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject response, int requestCode, CommonalityModel cModel) {
        stopProgressDialog();
        // A missing response, model or status code is handled like a failure, and no request or
        // navigation follows.
        if (response == null || cModel == null || StringUtil.isEmpty(cModel.getStatusCode())) {
            OtherUtilities.showToastText("初始化数据失败请退出重试");
            return;
        }
        //正常数据
        if ("0".equals(cModel.getStatusCode())) {
            // This switch runs only for status "0". A request code with no matching case does
            // nothing.
            switch (requestCode) {
                case Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE:
                    MaintainTypeInfo maintainJson = JsonParse.getMaintainJson(response);
                    if (maintainJson != null) {
                        List<MaintainType> maintainType = maintainJson.getMaintain();
                        // A null list is stored as an empty list, so MAIN_TAIN_TYPE holds a list
                        // after this step.
                        if(maintainJson.getMaintain()!=null) {
                            aCache.put(Constants.MAIN_TAIN_TYPE, (Serializable) maintainType);
                        }else {
                            List<MaintainType> maintainType1=new ArrayList<>();
                            aCache.put(Constants.MAIN_TAIN_TYPE, (Serializable) maintainType1);
                        }
                        Resources resources = BaseApplication.myContext.getResources();
                        DisplayMetrics dm = resources.getDisplayMetrics();
                        // Screen size is saved only on this path, so a role-4 user, who skips this
                        // request, never writes WIDTH and HEIGHT here.
                        PreferenceUtils.setPrefInt(this, "WIDTH", dm.widthPixels);
                        PreferenceUtils.setPrefInt(this, "HEIGHT", dm.heightPixels);
                        // GuidePageActivity's start button writes first.open, so it stays empty
                        // until the guide has been finished once.
                        if (TextUtils.isEmpty(PreferenceUtils.getPrefString(this, "first.open", null))) {
                            GuidePageActivity.start(this);
                            finish();
                        } else {
                            startActivity(new Intent(this, AdvertisingActivity.class));
                            finish();
                        }
                    }
                    break;
                case HttpApi.VERSION_ID:
                    //获取版本信息
                    VersionEntity versionJson = JsonParse.getVersionJson(response);
                    if(versionJson==null){
                        // A reply that parses to null still caches an empty VersionEntity, so
                        // VERSION_TYPE is always present after this case.
                        versionJson=new VersionEntity();
                    }
                    aCache.put(Constants.VERSION_TYPE, versionJson);
                    // Role 4 skips the maintain-type request and goes home with that role. Role 3,
                    // or the default 0, fetches the types first.
                    if (PreferenceUtils.getPrefInt(this, "login.role", 0) == 4) {
                        ManagerHomeTabActivity.start(this, PreferenceUtils.getPrefInt(this, "login.role", 0));
                        finish();
                    } else {
                        getMaintainTypeData();
                    }
                    break;
            }
        } else {
            OtherUtilities.showToastText("初始化数据失败请退出重试");
        }
    }

    @Override
    public void onFail() {
        // A failure closes the dialog and asks the user to retry. Nothing navigates, so the user
        // stays on the splash screen.
        stopProgressDialog();
        OtherUtilities.showToastText("初始化数据失败请退出重试");
    }

    @Override
    public void onError(Exception e) {
        // An exception is handled the same way as a failed call.
        stopProgressDialog();
        OtherUtilities.showToastText("初始化数据失败请退出重试");
    }
}
