/*
 * Hosts the manager home screen as a bottom-tab shell: the "DATA" extra picks which fragments and
 * tab labels are built, and selecting a tab shows one fragment and hides the rest. When the view
 * is set up, the cached "VERSION_TYPE" entry is read. If no update is pending, a pending-order
 * query is posted, and its successful reply chains an announcement query. On every resume a
 * pending update triggers a storage-permission check and then a forced update, and a cached order
 * message in preferences opens the pick-order screen. EventBus string messages from other screens
 * switch tabs or refresh fragments, and pressing back twice within two seconds ends the whole
 * process.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cn.Interface.WeChatListener;
import com.cn.activity.BaseFragmentActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.AnnouncementInfo;
import com.cn.welmevex.beidou.cars.bean.BottomEntity;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.bean.OrderMessageEntity;
import com.cn.welmevex.beidou.cars.bean.VersionEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.download.UpdateManager;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.EmployeesHomeFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.EnterpriseFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ManagerHomeFirstFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ManagerHomeOrderFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ManagerHomeTwoFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.order.NoticeActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.order.PickOrderActivity;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.JsonUtilComm;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.SystemTools;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DialogAnnouncement;
import com.cn.zalrefen.MainTabItemView;
import com.cn.zalrefen.MainTabView;
import com.cn.zalrefen.OnTabItemSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ManagerHomeTabActivity extends BaseFragmentActivity implements OnTabItemSelectListener, NetWorkListener, WeChatListener {
    public MainTabView bottomLayout;
    /**
     * Transaction used only by the DATA 1 branch of initData.
     */
    private FragmentTransaction transaction;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    private VersionEntity versionEntity;
    public TextView text_unread_msg;
    /**
     * The list order matches the bottom tab positions, so a tab position indexes straight into
     * this list in onTabItemSelectListener, EventMessage and onActivityResult.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Begun in init but committed only by the DATA 2 branch of initData; with DATA 1 it is never
     * committed.
     */
    FragmentTransaction fragmentTransaction;
    private ACache aCache;
    /**
     * Set from the pending-order reply and read back when the offer dialog calls
     * onSucceeWeChatListener.
     */
    private OrderInfo orderInfo;
    /**
     * "DATA" selects the tab layout: 1 gives four tabs ending with the enterprise center, 2 gives
     * three tabs ending with the personal center, and any other value builds no tabs.
     */
    public static void start(Activity activity, int data) {
        Intent intent = new Intent(activity, ManagerHomeTabActivity.class);
        intent.putExtra("DATA", data);
        activity.startActivity(intent);
    }

    /**
     * Only a "TYPE" of 1 matters, and only with DATA 2, where it opens the personal-center tab
     * instead of the new-customer tab.
     */
    public static void start(Activity activity, int data, int type) {
        Intent intent = new Intent(activity, ManagerHomeTabActivity.class);
        intent.putExtra("DATA", data);
        intent.putExtra("TYPE", type);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.manager_home_tab_activity);
        // Registering under this name lets exitHomeApp close it through
        // ActivityTaskManager.closeAllActivity.
        ActivityTaskManager.putActivity("ManagerHomeTabActivity", this);
        text_unread_msg = (TextView) getView(R.id.text_unread_msg);
        FragmentManager fm = getSupportFragmentManager();
        fragmentTransaction = fm.beginTransaction();
        // The result of this request code 1 is ignored by permissinSucceed, which reacts only to
        // code 3.
        if (!checkPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE})){
            requestPermission(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                //sd写权限
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // initView and onResume read the version entry from this cache, so it must be assigned
        // before either runs.
        aCache = ACache.get(this);
    }

    @Override
    protected void initView() {
        bottomLayout = (MainTabView) findViewById(R.id.bottomLayout);
        // With no cached entry, versionEntity is null and neither the pending-order query nor the
        // update check runs.
        versionEntity = (VersionEntity)aCache.getAsObject("VERSION_TYPE");
        //无需更新时查询待处理订单
        if (versionEntity!=null && (Utility.isEmpty(versionEntity.getAndroid_url()) || !versionEntity.isUpdate())){
           initDate();
       }
        //调整用户提示
        AdjustRoles();
    }

    /**
     * 信息处理
     */
    private void AdjustRoles() {
        // Roles 3, 4 and 11 get a prompt pointing to the separate business app: type "1" when that
        // package is installed, "2" when it still has to be downloaded.
        int roleletype = PreferenceUtils.getPrefInt(this, "login.role", 0);
        if (roleletype == 3 || roleletype == 4 || roleletype == 11) {
            String msg = "";
            String type = "";
            //判断是否安装了业务APP
            if (SystemTools.checkApkExist(this, "com.car.nwbd.salesman")) {
                msg = "为了能更好的为您服务\n请登录保宝车服业务版APP";
                type = "1";
            } else {
                msg = "为了能更好的为您服务\n保宝车服为您带来了独立的版本\n保宝车服业务版\n请您及时下载";
                type = "2";
            }
            DialogUtils.showDialogRemindLoadYWB(msg, this,type,"main");
        }
    }

    @Override
    protected void initData() {
        transaction = getSupportFragmentManager().beginTransaction();
        if(getIntent()!=null) {
            List<BottomEntity> datas = new ArrayList<>();
            ManagerHomeFirstFragment firstFragment = new ManagerHomeFirstFragment();
            ManagerHomeTwoFragment twoFragment = new ManagerHomeTwoFragment();
            EnterpriseFragment threeFragment = new EnterpriseFragment();
            ManagerHomeOrderFragment fourFragment = new ManagerHomeOrderFragment();
            EmployeesHomeFragment employeesFragment = new EmployeesHomeFragment();
            // A missing extra gives -1, which matches no case, so the fragment list stays empty
            // and the tab bar is not filled.
            switch (getIntent().getIntExtra("DATA", -1)){
                case 1:
                    fragments.clear();
                    fragments.add(firstFragment);
                    fragments.add(twoFragment);
                    fragments.add(fourFragment);
                    fragments.add(threeFragment);
                    // All four fragments are added and hidden in one transaction, then only the
                    // enterprise fragment is shown, matching setData's selected index 3 (list
                    // index 3 is EnterpriseFragment).
                    transaction.add(R.id.container_parent, firstFragment)
                            .add(R.id.container_parent, twoFragment)
                            .add(R.id.container_parent, threeFragment)
                            .add(R.id.container_parent, fourFragment)
                            .hide(firstFragment)
                            .hide(twoFragment)
                            .hide(fourFragment)
                            .hide(threeFragment);
                    datas.add(new BottomEntity(R.drawable.home_fragment_tab_bg_one_selector ,"我的客户"));
                    datas.add(new BottomEntity(R.drawable.home_fragment_tab_bg_two_selector  ,"新客户"));
                    datas.add(new BottomEntity(R.drawable.home_fragment_tab_bg_three_selector ,"接单"));
                    datas.add(new BottomEntity(R.drawable.home_fragment_tab_bg_four_selector ,"企业中心"));
                    transaction.show(threeFragment)
                             .commit();
                    bottomLayout.setData(datas, 3);
                    break;
                case 2:
                    fragments.clear();
                    fragments.add(twoFragment);
                    fragments.add(fourFragment);
                    fragments.add(employeesFragment);
                    if (!twoFragment.isAdded()) {
                    fragmentTransaction.add(R.id.container_parent, twoFragment);
                    }
                    if (!fourFragment.isAdded()) {
                    fragmentTransaction.add(R.id.container_parent, fourFragment);
                    }
                    if (!employeesFragment.isAdded()) {
                    fragmentTransaction.add(R.id.container_parent, employeesFragment);
                    }
                    fragmentTransaction
                            .hide(employeesFragment)
                            .hide(fourFragment)
                            .hide(twoFragment);
                    datas.add(new BottomEntity(R.drawable.home_fragment_tab_bg_two_selector  ,"新客户"));
                    datas.add(new BottomEntity(R.drawable.home_fragment_tab_bg_three_selector ,"接单"));
                    datas.add(new BottomEntity(R.drawable.home_fragment_tab_bg_person_selector ,"个人中心"));
                    // TYPE 1 selects index 2 (personal center); anything else selects index 0 (new
                    // customers). The shown fragment and the selected tab index must agree.
                    if (getIntent().getIntExtra("TYPE",-1)==1){
                        fragmentTransaction.show(employeesFragment).commit();
                        bottomLayout.setData(datas, 2);
                    }else {
                        fragmentTransaction.show(twoFragment).commit();
                        bottomLayout.setData(datas, 0);
                    }
                    break;
            }

            // Registration happens only when an intent exists; onDestroy unregisters
            // unconditionally.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initListener() {

    }

    //退出  APP 程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events while the key is held, so holding back
        // counts as one press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitHomeApp();
        }
        return false;
    }

    public void exitHomeApp() {
        // Example: a press at time t shows the toast and stores t; a second press at t+1500 ms is
        // within 2000 ms and exits, but one at t+2500 ms shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            OtherUtilities.showToastText("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Every registered activity is closed and then the process is killed, so nothing after
            // this line in the app runs.
            ActivityTaskManager.closeAllActivity();
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String type) {
        try {
            // A null message throws here and is caught by the handler below.
            if (type.equals("添加新客户成功")) {
                // Only the DATA 1 layout has ManagerHomeFirstFragment at index 0, so the DATA 2
                // branch does nothing.
                if (getIntent().getIntExtra("DATA",-1)==1) {
                    bottomLayout.checkPosition(0);
                    ManagerHomeFirstFragment firstFragment = (ManagerHomeFirstFragment) fragments.get(0);
                    firstFragment.onRefresh();
                }else if (getIntent().getIntExtra("DATA",-1)==2){

                }
            } else if (type.equals("增加新客户")){
                // Position 1 is the new-customer tab in the DATA 1 layout; in the DATA 2 layout it
                // is the order tab.
                bottomLayout.checkPosition(1);
            } else if (type.equals("接单成功")){
                int login_role = PreferenceUtils.getPrefInt(this, "login.role", 0);
                // Only role 1 reacts. The class-name check guards the cast, since index 2 holds
                // the order fragment in both layouts but the list could be shorter or empty.
                if (login_role== 1){
                    bottomLayout.checkPosition(2);
                    if (fragments.get(2).getClass().getSimpleName().equals("ManagerHomeOrderFragment")) {
                        ManagerHomeOrderFragment orderFragment = (ManagerHomeOrderFragment) fragments.get(2);
                        orderFragment.setFirstFragment();
                    }
                }
            } else if (type.equals("推单成功")) {
                bottomLayout.checkPosition(1);

            }
        } catch (Exception e) {
            // Index and cast failures, for example when the list is empty, end up here and are
            // only logged.
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 个人中心页用本界面启动拍照、相册和裁剪（CropImageUtils），结果交给各页处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment, hidden ones included, receives the result; each must filter by its own
        // request code.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabItemSelectListener(int tabId, int newPosition, MainTabItemView newTabView) {
        // Fragments are matched by simple class name. Selecting the enterprise tab sends a
        // broadcast so that fragment can reload.
        if (fragments.get(newPosition).getClass().getSimpleName().equals("EnterpriseFragment")) {
            //给企业中心发送广播
            Intent intent = new Intent();
            intent.setAction("com.cn.welmevex.beidou.cars.maintain.ui.manager.enterpriseFragment");
            sendBroadcast(intent);
        }
        if (fragments.get(newPosition).getClass().getSimpleName().equals("ManagerHomeTwoFragment")) {
            ManagerHomeTwoFragment twoFragment = (ManagerHomeTwoFragment) fragments.get(newPosition);
                twoFragment.employeeAll();
        }
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // Fragments from initData are already added; this guard only adds one that is not.
            if (!fragments.get(newPosition).isAdded()) {
                beginTransaction.add(R.id.container_parent, fragments.get(newPosition));
            }
            // Exactly one fragment ends up visible: the one at newPosition.
            for (int i = 0; i < fragments.size(); i++) {
                if (i == newPosition) {
                    beginTransaction.show(fragments.get(newPosition));
                } else {
                    beginTransaction.hide(fragments.get(i));
                }
            }
            // Committing while state may already be saved avoids an exception, at the cost of
            // possibly losing this tab change on restore.
            beginTransaction.commitAllowingStateLoss();
    }


    public void checkContextCompat() {
        //检查版本版本更新权限问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                //发起版本更新检测
                UpdateVerison();
            } else {
                // Request code 3 routes the grant back to permissinSucceed, which then calls
                // UpdateVerison.
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
        } else {
            //发起版本更新检测
            UpdateVerison();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache is re-read on each resume. The update condition here is the exact opposite of
        // initView's no-update condition for a non-null entry.
        versionEntity = (VersionEntity)aCache.getAsObject("VERSION_TYPE");
        if (versionEntity!=null) {
            if (!Utility.isEmpty(versionEntity.getAndroid_url()) && versionEntity.isUpdate()) {
                //进行更新
                checkContextCompat();
            }
        }
        // This runs on every resume, whether or not an update was started.
        goPickOrderActivity();
    }

    /**
     * 有缓存的接单消息时跳转到接单页面
     */
    private void goPickOrderActivity() {
        String myReciverData = PreferenceUtils.getPrefString(this,"MYRECEVERDATA","");
        if(!Utility.isEmpty(myReciverData)) {
            // The stored message is cleared before parsing, so it is acted on at most once even if
            // parsing fails.
            PreferenceUtils.setPrefString(this,"MYRECEVERDATA","");
            OrderMessageEntity data = (OrderMessageEntity) JsonUtilComm.jsonToBean(myReciverData, OrderMessageEntity.class);
            Intent i = new Intent(this, PickOrderActivity.class);
            i.putExtra("DATA",data);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This call replaces the flags set on the previous line, so the final flags are
            // NEW_TASK plus CLEAR_TOP.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

    }


    public void UpdateVerison(){
        // versionEntity is not null-checked here; the onResume path only reaches this method with
        // a non-null entry.
        if(!Utility.isEmpty(versionEntity.getAndroid_url()) && versionEntity.isUpdate()) {
            UpdateManager manager = new UpdateManager(this);
            manager.checkForceUpdate(versionEntity.getAndroid_url(),versionEntity.getDesc());
        }

    }

    @Override
    public void permissinSucceed(int requestCode) {
        // Only code 3, the update-permission request, starts any action.
        switch (requestCode){
            case 3:
                UpdateVerison();
                break;
        }
    }

    @Override
    public void permissionFailing(int requestCode) {

        LogUtils.e("code="+requestCode+"*****************");
    }

    private void initDate(){
        // The dialog opened here is closed by onSucceed, onFail or onError.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId",BaseApplication.getUserId_2());
        // ORDER_PEND_ID tags the reply so onSucceed can route it.
        okHttpModel.post(HttpApi.POST_PEND_ORDER1, params, HttpApi.ORDER_PEND_ID, this, this);
    }


    /**
     * Called only from a successful pending-order reply, so announcements are always queried after
     * the order query.
     */
    private void doQueryAnnouncement() {
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId",BaseApplication.getUserId_2());
        params.put("nType","0");
        params.put("nPlatformType","0");
        okHttpModel.post(HttpApi.GET_NOTICE, params, HttpApi.GET_NOTICE_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject response, int requestType, CommonalityModel commonalityModel) {
        // The progress dialog is closed first, whatever the reply contains.
        stopProgressDialog();
        if(response!=null){
            // A null response, a null model or an empty status code is dropped without any
            // message; a non-"0" status shows the error description.
            if(commonalityModel!=null && !StringUtil.isEmpty(commonalityModel.getStatusCode())){
                if("0".equals(commonalityModel.getStatusCode())){
                    switch (requestType){
                        case HttpApi.ORDER_PEND_ID:
                            // The announcement query is sent before the order is parsed, so it
                            // runs even when there is no pending order.
                            doQueryAnnouncement();
                            orderInfo = JsonParse.getPending(response);
                            if(orderInfo!=null){
                                // This activity is passed as the listener, so the dialog reports
                                // back through onSucceeWeChatListener.
                                DialogUtils.showOfferDialog(orderInfo, this, this);//弹窗
                            }
                            break;
                         case HttpApi.GET_NOTICE_ID:
                            List<AnnouncementInfo> announcementInfoList = JsonParse.getAppNotice(response);
                            // Only the first announcement in the list is shown.
                            if (announcementInfoList.size()>0)
                                DialogAnnouncement.DialogAnnouncement(this,announcementInfoList.get(0));
                            break;

                    }


                }else{
                    ToastUtil.showToast(this,""+commonalityModel.getErrorDesc());
                }
            }
        }
    }


    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }

    @Override
    public void onSucceeWeChatListener(int type, OrderInfo orderInfo) {
        // The stored field is used, not the parameter. An empty price opens NoticeActivity with
        // the order; otherwise the app switches to tab 2, which is the order tab in both layouts.
        String price = this.orderInfo.getPrice();
        if(Utility.isEmpty(price)) {
            Intent intent = new Intent(this, NoticeActivity.class);
            intent.putExtra("orderInfo",this.orderInfo);
            startActivity(intent);
        }else{
            bottomLayout.checkPosition(2);
        }
    }
}
