package com.cn.welmevex.beidou.cars.maintain.ui.massage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.activity.BaseFragment;
import com.cn.welmevex.beidou.cars.bean.ClientEntity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MessageAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息：宿主界面 intent 里的 "marqueeBeanList"（首页头条消息，同 MessageActivity）中 status 为 "0" 的条目。
 */
public class UnreadFragment extends BaseFragment {
    private static UnreadFragment fragment;
    private View rootView;
    private NoDataView noDataView;
    private MessageAdapter adapter;
    protected String status = "0";

    public static UnreadFragment getInstance() {
        if (fragment == null) {
            fragment = new UnreadFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_massage, container, false);
            noDataView = getView(rootView, R.id.noDataView);
            RecyclerView listView = getView(rootView, R.id.listView);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new MessageAdapter();
            listView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<ClientEntity.MarqueeBean> all = (List<ClientEntity.MarqueeBean>) getActivity().getIntent().getSerializableExtra("marqueeBeanList");
        List<ClientEntity.MarqueeBean> list = new ArrayList<>();
        if (all != null) {
            for (ClientEntity.MarqueeBean bean : all) {
                if (status.equals(bean.getStatus())) {
                    list.add(bean);
                }
            }
        }
        adapter.setData(list);
        noDataView.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
