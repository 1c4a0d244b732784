/*
 * Supplies the shared list screen for income records. onActivityCreated finds the swipe layout,
 * list and empty view in rootView, and query posts one page of records for the current type.
 * Subclasses must inflate rootView in onCreateView and set adapter and type before the first
 * query, because the callbacks use them directly. Each successful reply first goes to the doOther
 * hook, then either replaces the adapter's list on page 1 or appends later pages. All callbacks
 * keep pageNum consistent and refresh the empty view and spinners.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.activity.BaseFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.IncomeModel;
import com.cn.welmevex.beidou.cars.bean.OrderModel;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter.IncomeCenterAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.DensityUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InComeBaseFragment extends BaseFragment implements OnLoadMoreListener {
    protected View rootView;
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;
    protected NoDataView noDataView;
    protected IncomeCenterAdapter adapter;
    /**
     * The income category sent as the "type" parameter. Subclasses assign it, and onLoadMore
     * reuses it for every following page.
     */
    protected String type = "";
    /**
     * Shared page counter. query's callbacks read this field, not their pageNumer argument, to
     * decide between replacing and appending.
     */
    protected int pageNum = 1;

    @Override
    public void initLoading() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView must already be inflated by the subclass's onCreateView, which runs before this
        // method.
        swipeToLoadLayout = (SwipeToLoadLayout) getView(rootView, R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) getView(rootView, R.id.swipe_target);
        noDataView = (NoDataView) getView(rootView, R.id.nodataview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row, including the first, gets a 10dp gap above it, converted to pixels
                // for the current screen density.
                outRect.top = DensityUtils.dip2px(getContext(), 10.0F);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    protected void query(String type, int pageNumer) {
        showProgressDialog(getActivity(), false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("type", type);
        params.put("pageNum", String.valueOf(pageNumer));
        // Page size is fixed at 10 rows here.
        params.put("pageSize", "10");
        okHttpModel.post(HttpApi.INCOME, params, HttpApi.INCOME_ID, new NetWorkListener() {
            @Override
            public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
                // A reply with a null body, null model or empty status code leaves the list and
                // pageNum untouched. Only the empty view and spinners below are updated.
                if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
                    if ("0".equals(commonality.getStatusCode())) {
                        IncomeModel incomeModel = JsonParse.getIncomeModel(object);
                        // The subclass hook sees each parsed reply before the list is changed,
                        // including later pages.
                        doOther(incomeModel);

                        List<OrderModel> dataLists = incomeModel.getList();

                        // Page 1 replaces the whole list, which is how a refresh discards earlier
                        // pages.
                        if (pageNum == 1) {
                            adapter.setInfoList(dataLists);
                        } else {
                            if (Utility.isEmpty(dataLists)) {
                                // An empty later page undoes the increment from onLoadMore, so the
                                // next attempt asks for the same page again, and the user is told
                                // there is no more data.
                                pageNum--;
                                ToastUtil.showToast(getActivity(), "无更多数据");
                            } else {
                                List<OrderModel> infoList = adapter.getInfoList();
                                // The new page is added to the adapter's current list, which is
                                // then handed back to the adapter.
                                infoList.addAll(dataLists);
                                adapter.setInfoList(infoList);

                            }
                        }
                    } else {
                        // A non-"0" status also steps the page back. Example: a load-more from
                        // page 2 asked for 3 and is refused, so pageNum returns to 2.
                        pageNum--;
                    }
                }
                noDataView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                stopProgressDialog();
            }

            @Override
            public void onFail() {
                // The transport failed, so the increment made before the request is undone.
                pageNum--;
                noDataView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                pageNum--;
                noDataView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                stopProgressDialog();
            }
        }, getContext());
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, and query's failure and empty-page paths
        // step it back.
        pageNum++;
        query(type, pageNum);
    }

    /**
     * Called with every successfully parsed reply. It does nothing here, so subclasses override it
     * to show summary data from the model.
     */
    public void doOther(IncomeModel incomeModel) {

    }
}
