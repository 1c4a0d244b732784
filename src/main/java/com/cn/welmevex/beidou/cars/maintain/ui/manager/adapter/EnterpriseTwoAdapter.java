/*
 * Feeds a RecyclerView with enterprise item rows, each showing a name, an icon loaded through
 * GlideUtils and an optional notice label. setData replaces the backing list and the company
 * record, then asks for a full redraw. onMyBindViewHolder combines the company's join and image
 * flags with each item's id and status to decide whether the notice shows and what it says. Rows
 * are inflated from enterprise_two_view using the application context held in BaseApplication.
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
import com.cn.welmevex.beidou.cars.bean.CompanyEntity;
import com.cn.welmevex.beidou.cars.bean.EnterpriseEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.EnterpriseFragment;
import com.cn.renmeto.Config;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseTwoAdapter extends BaseRecyclerAdapter<EnterpriseTwoAdapter.MyViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before the first setData call; a non-null list passed
     * to setData replaces this reference rather than being copied into it.
     */
    private List<EnterpriseEntity.EnterpriseItemBean> list = new ArrayList<>();
    EnterpriseFragment enterpriseFragment;
    /**
     * Stays null until setData receives a non-null list; while it is null, every row hides its
     * notice.
     */
    private CompanyEntity company;

    public EnterpriseTwoAdapter(EnterpriseFragment enterpriseFragment) {
        this.enterpriseFragment = enterpriseFragment;
    }

    /**
     * A null list clears whatever list is currently held, which after an earlier non-null call is
     * the caller's own list object, and leaves company unchanged.
     */
    public void setData(List<EnterpriseEntity.EnterpriseItemBean> list, CompanyEntity company) {
        if (null == list) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.company = company;
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {
        EnterpriseEntity.EnterpriseItemBean data = getItem(position);
        holder.text_name.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        // The checks run in order and the first match wins: an item with id 1 and joinStatus false
        // gets 必填, one with id 2 and companyImageStatus false gets 待完善, and any other item whose
        // status is 0 gets 待完善. For example, an item with id 2 and status 0 whose company image
        // status is true falls through to the status check and still shows 待完善.
        if (company != null) {
            if ("1".equals("" + data.getId()) && !company.getJoinStatus()) {
                holder.text_notice.setVisibility(View.VISIBLE);
                holder.text_notice.setSelected(true);
                holder.text_notice.setText("必填");
            }
            else if ("2".equals("" + data.getId()) && !company.getCompanyImageStatus()) {
                holder.text_notice.setVisibility(View.VISIBLE);
                holder.text_notice.setSelected(true);
                holder.text_notice.setText("待完善");
            }
            else if ("0".equals("" + data.getStatus())) {
                holder.text_notice.setVisibility(View.VISIBLE);
                holder.text_notice.setSelected(true);
                holder.text_notice.setText("待完善");
            } else {
                holder.text_notice.setSelected(false);
                holder.text_notice.setVisibility(View.GONE);
            }
        } else {
            holder.text_notice.setSelected(false);
            holder.text_notice.setVisibility(View.GONE);
        }
        // The icon value is appended directly to the image API base, and R.mipmap.ic_empty is
        // passed as the fallback image.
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
