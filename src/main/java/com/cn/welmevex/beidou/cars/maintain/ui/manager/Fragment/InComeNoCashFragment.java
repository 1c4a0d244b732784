/*
 * Shows income of type "1" with its total amount and a withdraw button. onActivityCreated builds a
 * confirmation dialog, creates the adapter and sets the type, then calls setRefreshing(true),
 * which makes the swipe layout call onRefresh and so query for page 1. The doOther override writes
 * the reply's total and enables withdrawing only for a positive amount. Confirming the dialog
 * posts a withdrawal, and on success the same setRefreshing(true) reloads the list and total.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.IncomeModel;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter.IncomeCenterAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.FloatUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class InComeNoCashFragment extends InComeBaseFragment implements OnRefreshListener {
    private TextView moneyTv;
    private TextView getMoneyTv;
    private AlertDialog mDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // The layout is inflated only once. Later calls return the cached tree that the base
            // class's onActivityCreated has already wired.
            rootView = inflater.inflate(R.layout.fragment_income_no_cash, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The base class must run first so that swipeToLoadLayout and recyclerView exist before
        // this method uses them.
        super.onActivityCreated(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog is built once and reused. Only the positive button goes on to post the
        // withdrawal, and both buttons dismiss it first.
        mDialog = builder
                .setTitle(getString(R.string.base_progress_dialog_title))
                .setMessage(getString(R.string.income_cash_cash_tip))
                .setPositiveButton(getString(R.string.base_progress_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        withCash();
                    }
                })
                .setNegativeButton(getString(R.string.base_progress_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .create();

        moneyTv = (TextView) getView(rootView, R.id.tv_money_person_income_no_cash);
        getMoneyTv = (TextView) getView(rootView, R.id.tv_get_person_income_no_cash);
        getMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        // The adapter has to exist before the refresh below, because the query callbacks call it
        // without a null check.
        adapter = new IncomeCenterAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        type = "1";
        // This starts the first load through onRefresh, which is why initLoading is left empty.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void initLoading() {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the query callback replace the list instead of appending.
        pageNum = 1;
        query(type, pageNum);
    }

    private void withCash() {
        showProgressDialog(getActivity(), false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.INCOME_CASH, params, HttpApi.INCOME_CASH_ID, new NetWorkListener() {
            @Override
            public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
                if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
                    if ("0".equals(commonality.getStatusCode())) {
                        // The progress dialog is not stopped here. The refresh starts a new query,
                        // whose callbacks stop it after the list and total reload.
                        ToastUtil.showToast(getContext(), "申请提现成功");
                        swipeToLoadLayout.setRefreshing(true);

                    } else {
                        // A non-"0" status shows the server's error text and ends the dialog
                        // without reloading.
                        ToastUtil.showToast(getContext(), commonality.getErrorDesc());
                        stopProgressDialog();
                    }
                } else {
                    stopProgressDialog();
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
        }, getContext());
    }

    @Override
    public void doOther(IncomeModel incomeModel) {
        // The total arrives as a string and is shown as a Java float. Example: "12.5" displays
        // 12.5 and enables the button, "100" displays 100.0, and "0" disables it.
        float anFloat = FloatUtils.parseString(incomeModel.getTotalPrice());
        moneyTv.setText("" + anFloat);
        if (anFloat > 0) {
            getMoneyTv.setEnabled(true);
        } else {
            getMoneyTv.setEnabled(false);
        }
    }
}
