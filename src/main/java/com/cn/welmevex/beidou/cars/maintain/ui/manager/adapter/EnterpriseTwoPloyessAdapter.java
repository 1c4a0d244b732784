/*
 * Lists enterprise items in a RecyclerView using the same enterprise_two_view row layout as the
 * other enterprise adapter, but never shows the notice label. setData swaps in a new list or
 * clears the current one, then triggers a full redraw. The bind step fills in the name and loads
 * the icon from the image API base plus the item's icon value.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.EnterpriseEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.EnterpriseFragment;
import com.cn.renmeto.Config;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseTwoPloyessAdapter extends BaseRecyclerAdapter<EnterpriseTwoPloyessAdapter.MyViewHolder> {

    /**
     * The initial empty list keeps getItemCount at 0 until setData runs; after that, the caller's
     * list is held by reference.
     */
    private List<EnterpriseEntity.EnterpriseItemBean> list = new ArrayList<>();
    EnterpriseFragment enterpriseFragment;

    public EnterpriseTwoPloyessAdapter(EnterpriseFragment enterpriseFragment) {
        this.enterpriseFragment = enterpriseFragment;
    }

    /**
     * On null, the currently held list is cleared in place, so a list handed over in an earlier
     * call is emptied as well.
     */
    public void setData(List<EnterpriseEntity.EnterpriseItemBean> list) {
        if (null == list) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {
        // The notice is hidden on every bind because the shared layout contains it and this
        // adapter keeps no state for showing it.
        holder.text_notice.setVisibility(View.GONE);
        EnterpriseEntity.EnterpriseItemBean data = getItem(position);
        // TextUtils.isEmpty maps a null name to an empty string, so the row never shows a stale or
        // null name.
        holder.text_name.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        GlideUtils.setImageUrl(Config.getOpenImageApi() + data.getIcon(), holder.iv_tab, R.mipmap.ic_empty);
    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.enterprise_two_view, parent, false));
    }

    @Override
    public EnterpriseEntity.EnterpriseItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView text_name, text_notice;
        private ImageView iv_tab;

        public MyViewHolder(View view) {
            super(view);
            text_name = view.findViewById(R.id.text_name);
            iv_tab = view.findViewById(R.id.iv_tab);
            text_notice = view.findViewById(R.id.text_notice);
        }
    }
}
