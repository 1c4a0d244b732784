/*
 * Backs a ListView of module groups: each EnterpriseEntity row shows its name above a four-column
 * grid of its modules, and a nested EnterpriseTwoAdapter that receives the same CompanyEntity
 * fills that grid. A tap on a grid cell is routed by module id either straight to an activity or
 * to one of two network requests. Both replies arrive in the shared httpListener, which decides
 * which screen to open. On the first row a one-time newbie guide highlights the first grid cell,
 * and dismissing it starts the same request as module id "1".
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.CompanyEntity;
import com.cn.welmevex.beidou.cars.bean.EnterpriseEntity;
import com.cn.welmevex.beidou.cars.bean.EnterpriseParentEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.download.FileDownloadActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.AuditingListActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.EmployeeListActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.EnterpriseFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManageListActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerMsgActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerPhotoActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerRepairActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerRescueActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.SignCashActivity;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.OnItemClickListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseAdapter extends BaseAdapter {
    private Activity activity;
    private List<EnterpriseEntity> list;
    private CompanyEntity company;
    EnterpriseFragment enterpriseFragment;
    /**
     * Static, so it is shared by every instance. getView clears it the moment the guide is queued,
     * so the guide is not queued again while the flag stays false, even if the adapter is
     * recreated.
     */
    public static boolean isGuide = true;
    public static boolean isGuideTwo = true;
    /**
     * The hosting Activity is taken from the fragment at construction, so the fragment must
     * already be attached. That activity is used for every Intent, every preference read and the
     * guide.
     */
    public EnterpriseAdapter(EnterpriseFragment enterpriseFragment) {
        activity = enterpriseFragment.getActivity();
        this.enterpriseFragment = enterpriseFragment;
        list = new ArrayList<>();
    }

    /**
     * A null list clears the current list in place and leaves company unchanged. Because the list
     * is held by reference, this also empties a list handed in earlier. Otherwise both list and
     * company are replaced. company is dereferenced here, so it must be non-null whenever list is.
     * A blank check status is set to "0", which is the value getView compares against before
     * showing the guide.
     */
    public void setData(List<EnterpriseEntity> list, CompanyEntity company) {
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            this.company = company;
            if (Utility.isEmpty(company.getCheckStatus())){
                company.setCheckStatus("0");
            }
            notifyDataSetChanged();
        }
    }

    /**
     * POSTs the application's user id to the config-module endpoint under the CONFIG_MODULE
     * what-code. The tag and cancel sign are this adapter, and httpListener handles the reply.
     */
    private void getConfigModule() {
        BeanJsonRequest<BaseBean> request =new BeanJsonRequest<BaseBean>(HttpApi.CONFIG_MODULE, RequestMethod.POST, BaseBean.class);
        request.add("userId", BaseApplication.getUserId_2());
        request.setTag(this);
        request.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.CONFIG_MODULE, request, httpListener);
    }

    /**
     * One listener serves both requests. The what-code given to CallServer when the request was
     * queued selects the branch.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            if (response != null && response.get() != null && response.get().getData() != null) {
                LogUtils.e(response.get().getData().toString());
            }
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.CONFIG_MODULE:
                    if (response == null || response.get() == null) {
                        return;
                    }
                    BaseBean baseBean = response.get();
                    // Any non-zero code counts as failure: the server's message is toasted and
                    // nothing opens.
                    if (baseBean == null || baseBean.getCode() != 0) {//获取网络数据失败
                        OtherUtilities.showToastText(baseBean.getMessage());
                        return;
                    }
                    // An empty data payload is treated as a failure too.
                    if (baseBean.getData() == null || TextUtils.isEmpty(baseBean.getData().toString())) {
                        OtherUtilities.showToastText(baseBean.getMessage());
                        return;
                    }
                    // The string form of the data is parsed with fastjson into the parent entity
                    // that carries the company.
                    EnterpriseParentEntity enterpriseParentEntity = JSON.parseObject(baseBean.getData().toString(), EnterpriseParentEntity.class);
                    if (enterpriseParentEntity != null) {
                        // The status is compared after concatenation with "", so a numeric 1 and a
                        // text "1" both match, and a null status becomes "null" and does not.
                        // Status 1 stops here with a please-wait toast instead of opening the
                        // screen.
                        if (enterpriseParentEntity.getCompany() != null && "1".equals("" + enterpriseParentEntity.getCompany().getCheckStatus())) {
                            OtherUtilities.showToastText("审核中，请您耐心等待.");
                            return;
                        }
                        // Any other status, including a missing company, opens ManagerMsgActivity.
                        // The "checkStatus" extra is added only when a company exists.
                        Intent intent = new Intent(activity, ManagerMsgActivity.class);
                        if (enterpriseParentEntity.getCompany() != null) {
                            intent.putExtra("checkStatus",enterpriseParentEntity.getCompany().getCheckStatus());
                        }
                        activity.startActivity(intent);
                    }
                    break;
                case Constants.COMPANY_CONTRACT:
                    if (response == null || response.get() == null) {
                        return;
                    }
                    BaseBean baseBean117 = response.get();
                    if (baseBean117 == null || baseBean117.getCode() != 0) {//获取网络数据失败
                        OtherUtilities.showToastText(baseBean117.getMessage());
                        return;
                    }
                    if (baseBean117.getData() == null || TextUtils.isEmpty(baseBean117.getData().toString())) {
                        OtherUtilities.showToastText(baseBean117.getMessage());
                        return;
                    }
                    // The data string itself becomes the "URL" extra for the download screen.
                    if (!TextUtils.isEmpty(baseBean117.getData().toString())){
                        Intent intent = new Intent(activity, FileDownloadActivity.class);
                        intent.putExtra("URL", baseBean117.getData().toString());
                        activity.startActivity(intent);
                    }
                    break;
            }

        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean baseBean = response.get();
            // Only the contract request gives feedback on failure. A failed config-module request
            // shows nothing.
            switch (what) {
                case Constants.COMPANY_CONTRACT:
                    // Prefers the server's message and falls back to a fixed text when none came
                    // back.
                    if (baseBean != null && !TextUtils.isEmpty(baseBean.getMessage())) {
                        OtherUtilities.showToastText(baseBean.getMessage());
                    } else {
                        OtherUtilities.showToastText("获取三方协议失败，请稍后再试！");
                    }

                    break;
            }
        }


    };



    /**
     * GETs the contract under the COMPANY_CONTRACT what-code. The userId is the stored "login.uid"
     * preference, or an empty string if it is absent. getConfigModule takes its user id from a
     * different source.
     */
    private void getCompanyContract() {
        BeanJsonRequest<BaseBean> request =new BeanJsonRequest<BaseBean>(HttpApi.COMPANY_CONTRACT, RequestMethod.GET, BaseBean.class);
        request.add("userId", PreferenceUtils.getPrefString(activity, "login.uid", ""));
        request.setTag(this);
        request.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.COMPANY_CONTRACT, request, httpListener);
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids follow positions rather than entities across
        // setData calls.
        return i;
    }

    class ViewHolder {
        private TextView titleName;
        private RecyclerView listView;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder vh;
        // Standard ListView recycling: a row is inflated only when no convertView is offered, and
        // its holder is kept in the view tag.
        if (view == null) {
            vh = new ViewHolder();
            view = View.inflate(activity, R.layout.enterprise_item_view, null);
            vh.titleName = view.findViewById(R.id.titleName);
            vh.listView = view.findViewById(R.id.listView);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        final EnterpriseEntity enterpriseEntity = list.get(i);

        vh.titleName.setText(TextUtils.isEmpty(enterpriseEntity.getName()) ? "" : enterpriseEntity.getName());

        // This local shadows the adapter's list field for the rest of getView.
        final List<EnterpriseEntity.EnterpriseItemBean> list = enterpriseEntity.getModule();
        // A new four-column layout manager and nested adapter are built on every bind, recycled
        // rows included, so a grid never keeps a previous row's modules.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseApplication.myContext, 4);
        vh.listView.setLayoutManager(gridLayoutManager);
        EnterpriseTwoAdapter enterpriseTwoAdapter = new EnterpriseTwoAdapter(enterpriseFragment);
        vh.listView.setAdapter(enterpriseTwoAdapter);
        enterpriseTwoAdapter.setData(list, company);

        // Position i in this listener is the grid cell index, not the row index. The module is
        // read from the entity captured for this row.
        enterpriseTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int i) {
                String name = enterpriseEntity.getModule().get(i).getId();
                Intent intent = null;
                // Ids "1" and "6" start requests, and the screen opens later from the reply. The
                // other listed ids open an activity directly. Id "5" and any unlisted id do
                // nothing.
                switch (name) {
                    case "1":
                        getConfigModule();
                        break;
                    case "2"://照片管理
                         intent = new Intent(activity, ManagerPhotoActivity.class);
                        break;
                    case "5"://保险服务
                        break;
                    case "4"://救援合作
                        intent = new Intent(activity, ManagerRescueActivity.class);
                        break;
                    case "8"://人员管理
                    case "3"://人员管理
                        intent = new Intent(activity, EmployeeListActivity.class);
                        break;
                    case "6"://合作协议
                        getCompanyContract();
                        break;
                    case "9"://里程维保
                        intent = new Intent(activity, ManagerRepairActivity.class);
                        break;
                    case "12"://驾乘行为
                        intent = new Intent(activity, ManageListActivity.class);
                        break;
                    case "13"://驾乘行为审核
                        intent = new Intent(activity, AuditingListActivity.class);
                        break;
                    case "15"://设备签收
                        intent = new Intent(activity, SignCashActivity.class);
                        break;
                }
                // isRefresh is cleared only on direct navigation, not on the two request paths.
                if (intent != null) {
                    BaseApplication.isRefresh = false;
                    activity.startActivity(intent);
                }
            }
        });
        //首次引导添加
        String firstData = PreferenceUtils.getPrefString(activity, "firstData", "");
        // A final copy so the posted Runnable can reach the holder.
        final ViewHolder holder = vh;
        // All four conditions must hold: the row is first, the "firstData" preference is empty,
        // the company status is "0", and the static flag is still set. Example: on a fresh
        // install, setData turns a blank status into "0", the preference reads "", and so row 0
        // queues the guide.
        if (i == 0 && Utility.isEmpty(firstData) && "0".equals(""+company.getCheckStatus()) && isGuide) {
            // Cleared before posting, so later binds of row 0 skip the guide even while the first
            // one is still pending.
            isGuide = false;
            // Posted so it runs after the grid has laid out and getChildAt(0) has a child to
            // highlight.
            vh.listView.post(new Runnable() {
                @Override
                public void run() {
                    NewbieGuide.with(activity)
                            .setLabel("grid_view_guide")
                            .alwaysShow(true)//总是显示
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(holder.listView.getChildAt(0))
                                    .setEverywhereCancelable(true)
                                    .setLayoutRes(R.layout.view_guide_anchor))
                            .setOnGuideChangedListener(new OnGuideChangedListener() {
                                @Override
                                public void onShowed(Controller controller) {
                                    // Marks the guide as on screen in preferences. onRemoved
                                    // resets the value to an empty string.
                                    PreferenceUtils.setPrefString(activity, "NewbieGuideShow", "NewbieGuideShow");
                                }

                                @Override
                                public void onRemoved(Controller controller) {
                                    PreferenceUtils.setPrefString(activity, "NewbieGuideShow", "");
                                    // Closing the guide starts the same request as tapping module
                                    // id "1".
                                    getConfigModule();
                                }
                            })
                            .show();
                }
            });
        }

        return view;
    }
}
