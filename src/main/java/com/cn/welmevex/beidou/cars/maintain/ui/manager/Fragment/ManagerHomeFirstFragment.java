/*
 * Shows the manager's customer list from the server, filtered by the search box, with a message
 * marquee and an unread-count badge above it. Resuming, searching, typing and every successful
 * assign, delete or notify call onRefresh, which reposts the list request. Each request passes
 * this fragment as the NetWorkListener, so all replies come back to onSucceed and are routed by
 * their Constants type tag. onViewCreated must run initView before initLoading and initData,
 * because both of those use the views that initView finds.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ClientEntity;
import com.cn.welmevex.beidou.cars.bean.PeopleEntity;
import com.cn.welmevex.beidou.cars.bean.ShareEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ClientDetailsActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.MessageActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.MorePeopleActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MyClientAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoCilentView;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.zalrovo.DeleteSucceedListener;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.GetTopPosition;
import com.cn.zalrefen.HomeHeadlinesView;
import com.cn.zalrefen.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.SwipeMenuRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页签（店长）
 */
public class ManagerHomeFirstFragment extends BaseFragment  implements GetTopPosition, OnItemClickListener,DeleteSucceedListener,MorePeopleActivity.selectPeopleListener, NoCilentView.AddListener, View.OnClickListener, UMShareListener, NetWorkListener, PhoneListener, TextWatcher, XRecyclerView.LoadingListener {

    /**
     * Inflated in onCreateView; every view lookup in this fragment goes through it.
     */
    private View rootView;
    private MyClientAdapter adapter;
    private HomeHeadlinesView headlinesView;
    private RelativeLayout mRelativeLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    private ImageView iv_search,iv_message;
    /**
     * Set only by a RECOMMEND_CONTENT reply; while it is null, tapping share does nothing.
     */
    private ShareEntity shareEntity;
    private TextView text_share;
    private IWXAPI api;
    private EditText input;
    private TextView text_unread_msg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.manager_home_first_fragment, container, false);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates the WeChat API handle for this context and registers the app id before any share
        // can reach WeChat.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        initView();
        initLoading();
        initData();
    }

    private void initView(){
        text_share = (TextView) getView(rootView, R.id.text_share);
        text_unread_msg = (TextView) rootView.findViewById(R.id.text_unread_msg);
        mRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.mRelativeLayout);
        headlinesView = (HomeHeadlinesView) rootView.findViewById(R.id.headlines_view);
        headlinesView.setPosition(this);
        input = (EditText) rootView.findViewById(R.id.input);
        mRecyclerView = (SwipeMenuRecyclerView) rootView.findViewById(R.id.listView);
        // Hides the top bar on devices whose model string contains this text.
        if (Build.MODEL.contains("vivo")) {
            mRelativeLayout.setVisibility(View.GONE);
        }
        // The share entry is hidden, but initLoading still registers its click handler.
        text_share.setVisibility(View.GONE);
        iv_search = (ImageView) rootView.findViewById(R.id.search);
        iv_message = (ImageView) rootView.findViewById(R.id.message);
    }
    @Override
    public void initLoading() {
        headlinesView.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        // Registers this fragment statically with MorePeopleActivity, so the people it picks come
        // back through getData.
        MorePeopleActivity.setListener(this);
        text_share.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        // Every edit of the search text reaches onTextChanged, which starts a new list request.
        input.addTextChangedListener(this);
    }
    private void initData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setLoadingListener(this);
        // Load-more is off, so the list is always fetched whole; onLoadMore would only refetch the
        // same page.
        mRecyclerView.setLoadingMoreEnabled(false);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cast requires the host activity to be a ManagerHomeTabActivity; any other host
        // throws ClassCastException.
        adapter = new MyClientAdapter((ManagerHomeTabActivity) getActivity(),this);
        adapter.setDeleteListener(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, including the return from ClientDetailsActivity.
        onRefresh();
    }


    //客户列表
    private void getCustomerList() {
        // The dialog is closed in onSucceed, onFail or onError, whichever runs for this request.
        showProgressDialog(getActivity(), true);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        // The trimmed search text is sent only when it is non-empty, so an empty box or one
        // holding only spaces asks for the full list.
        if(!Utility.isEmpty(input.getText().toString().trim())){
            params.put("search", input.getText().toString().trim());
        }
        okHttpModel.post(HttpApi.CUSTOMER_LIST, params, Constants.CUSTOMER_LIST, this, getContext());
    }

    //转发文章
    private void recommendContent() {
        showProgressDialog(getActivity(), true);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.get(HttpApi.RECOMMEND_CONTENT, params, Constants.RECOMMEND_CONTENT, this, getContext());
    }

    //指定接单人
    private void customerAssign(String carId,JSONArray jsonArray) {
        showProgressDialog(getActivity(), true);
        Map<String, String> params = okHttpModel.getParams();
        params.put("carId",carId);
        // The assignee ids are sent as a JSON array string, for example ["a","b"], or "[]" when no
        // one was selected.
        params.put("assignJson",jsonArray.toString());
        okHttpModel.post(HttpApi.CUSTOMER_ASSIGN, params, Constants.CUSTOMER_ASSIGN, this, getContext());
    }

    //客户删除
    public void customerDelete(String customerId) {
        Map<String, String> params = okHttpModel.getParams();
        params.put("customerId", customerId);

        okHttpModel.post(HttpApi.CUSTOMER_DELETE, params, Constants.CUSTOMER_DELETE, this, getContext());
    }
    //同意
    public void customerNotify(String carId, int status) {
        Map<String, String> params = okHttpModel.getParams();
        params.put("carId", carId);
        // The status goes out as decimal text, so 1 becomes "1".
        params.put("status", status+"");

        okHttpModel.post(HttpApi.CUSTOMER_NOTIFY, params, Constants.CUSTOMER_NOTIFY, this, getContext());
    }

    @Override
    public void onRefresh() {
        getCustomerList();
    }

    @Override
    public void onLoadMore() {
        getCustomerList();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> parent, View view, int position) {
        // Opens the details screen for the adapter item at the clicked position.
        ClientDetailsActivity.start(getActivity(),adapter.getItem(position));
    }

    @Override
    public void onSucceedDelete() {
       onRefresh();
    }

    /**
     * Keeps only the selected people, in list order. For example, if only the second of three
     * entries is selected, the array is [uid2]. A null or empty list still sends an assign
     * request, with an empty array.
     */
    @Override
    public void getData(List<PeopleEntity> data, String carId) {
        JSONArray jsonArray = new JSONArray();
        if(data != null && data.size() > 0){
            for(int i=0;i<data.size();i++){
                PeopleEntity bean = data.get(i);
                if(bean.isSelect()){
                    jsonArray.put(bean.getUid());
                }
            }
        }

        customerAssign(carId,jsonArray);
    }

    @Override
    public void addClick() {
        //跳转添加新客户
        EventBus.getDefault().post("增加新客户");
    }

    @Override
    public void onSucceed(JSONObject jsonInfo, int type, CommonalityModel commonality) {
        // The dialog and pull-to-refresh indicator are stopped before any checks, so an unusable
        // reply still ends the loading state.
        stopProgressDialog();
        mRecyclerView.refreshComplete();
        // Nothing else happens unless the JSON, the model and a non-empty status code are all
        // present. Code "0" means success; any other code toasts the error text, and appending ""
        // turns a null description into the text "null".
        if (jsonInfo!=null&&commonality!=null&&!StringUtil.isEmpty(commonality.getStatusCode())){
            if("0".equals(commonality.getStatusCode())){
                switch (type) {
                    case Constants.CUSTOMER_LIST:
                        ClientEntity entity = JsonParse.getListMianJson(jsonInfo);
                        // A reply that does not parse leaves the old list on screen and skips the
                        // empty-state update.
                        if (entity == null) {
                            break;
                        }
                        adapter.setData(entity.getCustomerList());
                        mRecyclerView.scheduleLayoutAnimation();
                        //跑马灯
                        headlinesView.setVisibility(View.VISIBLE);
                        // The marquee is shown first and hidden again if the parsed list is empty;
                        // the badge is recounted only when there are entries.
                        headlinesView.initData(entity.getMarquee());
                        if (headlinesView.getList().size() != 0) {
                            headlinesView.startAnima();
                            UpdateNumber();
                        } else {
                            headlinesView.setVisibility(View.GONE);
                            text_unread_msg.setVisibility(View.GONE);
                        }
                        // Runs after setData, so the empty-state choice sees the new item count.
                        noClientInit();
                        break;
                    case Constants.CUSTOMER_DELETE:
                        OtherUtilities.showToastText("删除成功");
                        onRefresh();
                        break;
                    case Constants.CUSTOMER_NOTIFY:
                        OtherUtilities.showToastText("已添加到联系人");
                        onRefresh();
                        break;
                    case Constants.CUSTOMER_ASSIGN:
                        OtherUtilities.showToastText("指派成功");
                        onRefresh();
                        break;
                    case Constants.RECOMMEND_CONTENT:
                        // Kept for a later tap on the share entry.
                        shareEntity = JsonParse.getShareJson(jsonInfo);
                        break;
                }
            }else {
                ToastUtil.showToast(getContext(), commonality.getErrorDesc() + "");
            }
        }

    }

    @Override
    public void onFail() {
        // Matches the cleanup in onSucceed, so a failed request does not leave the spinner or
        // refresh indicator running.
        mRecyclerView.refreshComplete();
        stopProgressDialog();

    }

    @Override
    public void onError(Exception e) {
        mRecyclerView.refreshComplete();
        stopProgressDialog();
    }
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The marquee and the message icon both open MessageActivity with the marquee list. The
        // cast assumes the list object is Serializable at runtime.
        switch (v.getId()) {
            case R.id.headlines_view:
                intent = new Intent(getContext(), MessageActivity.class);
                intent.putExtra("marqueeBeanList", (Serializable) headlinesView.getList());
                break;
            case R.id.message:
                intent = new Intent(getContext(), MessageActivity.class);
                intent.putExtra("marqueeBeanList", (Serializable) headlinesView.getList());
                break;
            case R.id.text_share:
                // Builds a web share from the stored entity, limits the targets to WeChat chat and
                // moments, and sends the results to this fragment's UMShareListener methods.
                if(shareEntity != null){
                    UMWeb web = new UMWeb(shareEntity.getUrl());
                    web.setTitle(shareEntity.getTitle());
                    web.setThumb(new UMImage(getContext(), shareEntity.getImage()));
                    web.setDescription(shareEntity.getContent());
                    new ShareAction(getActivity())
                            .withText(shareEntity.getTitle())
                            .withMedia(web )
                            .setDisplayList( SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(this)
                            .open();
                }
                break;
            case R.id.search:
                // The search button reruns the request with the current input.
                onRefresh();
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Passes activity results on to the share SDK so that its callbacks fire after the
            // share screen returns.
            UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Only share errors are logged; the other share callbacks do nothing.
        LogUtils.e("Enterprise:" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }


    @Override
    public void onSucceeNumberPhone(String phone, int type) {

    }

    /**
     * Picks the empty state. With no search text, an empty list shows the add-customer view; with
     * search text, it shows the no-data view. For example, input "abc" with 0 items shows
     * noDataView and hides addNewView. Either way, a non-empty list hides both.
     */
    private void noClientInit() {
        NoDataView noDataView = (NoDataView) rootView.findViewById(R.id.noDataView);
        NoCilentView noCilentView = (NoCilentView) rootView.findViewById(R.id.addNewView);
        noCilentView.setListener(this);
        if (noDataView == null) return;
        if (adapter == null) return;
        if(Utility.isEmpty(input.getText().toString().trim())){
            noCilentView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }else {
            noDataView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            noCilentView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新消息
     */
    private void UpdateNumber() {
        int num = 0;
        if (headlinesView.getList() != null && headlinesView.getList().size() > 0) {
            for (int i = 0; i < headlinesView.getList().size(); i++) {
                if ("0".equals(headlinesView.getList().get(i).getStatus() + "")) {
                    num++;
                }
            }
            if (num > 0) {
                text_unread_msg.setText(num + "");
                text_unread_msg.setVisibility(View.VISIBLE);
            } else {
                text_unread_msg.setVisibility(View.GONE);
            }
        } else {
            text_unread_msg.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTopID(int top) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every character change, including changes made in code, so each one sends a
        // list request.
        onRefresh();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
