/*
 * Shows a list of cancel-order reasons and collects the user's answers. Items of type 3 or 4
 * become a labelled text field, and each edit is written straight into the item's entity through a
 * per-row TextWatcher. Every other item becomes a checkbox row that flips the entity's select flag
 * when clicked. setData supplies the entities, binding changes them as the user acts, and
 * getSubjectList later reads those same entities to check the text and build the JSON array to
 * submit.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order.business;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.CancelEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.OtherUtilities;

import java.util.ArrayList;
import java.util.List;

public class CancelAdapter extends BaseRecyclerAdapter<CancelAdapter.MyViewHolder> {
    /**
     * Starts empty so getItemCount and getSubjectList work before setData is ever called.
     */
    private List<CancelEntity> list = new ArrayList<>();

    /**
     * A non-null list is kept by reference, not copied, so selections and typed text land in the
     * caller's entity objects. A null list empties whatever list is currently held, which is the
     * caller's own list if one was set earlier.
     */
    public void setData(List<CancelEntity> list) {
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds {"itemId":id,"itemText":text} for each type 3 or 4 item and {"itemId":id} for each
     * selected checkbox item, in list order. Text items are always included and need at least 10
     * characters; 9 characters shows a toast and returns an empty array. An empty result therefore
     * means either nothing was chosen or the check failed, and in the second case a toast has
     * already been shown.
     */
    public JSONArray getSubjectList() {
        JSONArray jsonArray = new JSONArray();
        if (list != null && list.size() > 0) {
            for (CancelEntity entity : list) {
                // Prefixing with an empty string compares the type as text, whatever type
                // getItemType returns.
                if ("3".equals("" + entity.getItemType())||"4".equals("" + entity.getItemType())) {
                    if (TextUtils.isEmpty(entity.getInputContent())){
                        OtherUtilities.showToastText("请您对取消订单原因做简单描述");
                        // Drops entries already added for earlier items, so a failed check never
                        // returns a partial selection.
                        jsonArray.clear();
                        return jsonArray;
                    }
                    if (!TextUtils.isEmpty(entity.getInputContent()) && entity.getInputContent().length()<10) {
                        OtherUtilities.showToastText("描述文字不能少于10个字");
                        jsonArray.clear();
                        return jsonArray;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemId", entity.getId());
                    jsonObject.put("itemText", entity.getInputContent());
                    jsonArray.add(jsonObject);
                } else {
                    if (entity.isSelect()) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("itemId", entity.getId());
                        jsonArray.add(jsonObject);
                    }
                }
            }
            return jsonArray;
        } else {
            return jsonArray;
        }
    }


    @Override
    public void onMyBindViewHolder(final MyViewHolder viewHolder, final int position) {
        //位置
        final CancelEntity data = getItem(position);
        //类型3、4为带输入文字的选项，其余为普通选择
        if ("3".equals("" + data.getItemType())||"4".equals("" + data.getItemType())) {
            viewHolder.inputLayout.setVisibility(View.VISIBLE);
            viewHolder.checkLayout.setVisibility(View.GONE);
            viewHolder.inputName.setText(TextUtils.isEmpty(data.getItemName()) ? "" : (data.getItemName()));
            // Holders are recycled, so the previous binding's watcher still points at another
            // row's entity. It is removed before setText; otherwise setting this row's text would
            // overwrite that other entity's inputContent.
            if (viewHolder.inputWatcher != null) {
                viewHolder.input.removeTextChangedListener(viewHolder.inputWatcher);
            }
            viewHolder.input.setText(TextUtils.isEmpty(data.getInputContent()) ? "" : data.getInputContent());
            // A fresh watcher captures this row's entity, so each keystroke updates its
            // inputContent at once, well before submit.
            viewHolder.inputWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    data.setInputContent(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            viewHolder.input.addTextChangedListener(viewHolder.inputWatcher);
        } else {
            viewHolder.inputLayout.setVisibility(View.GONE);
            viewHolder.checkLayout.setVisibility(View.VISIBLE);
            //是否选择
            viewHolder.image.setImageResource(data.isSelect() ? R.mipmap.hook_true : R.mipmap.hook_false);
            viewHolder.name.setText(TextUtils.isEmpty(data.getItemName()) ? "" : data.getItemName());
            viewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the entity's flag and rebinds the row so the hook image matches the
                    // new state.
                    data.setSelect(!data.isSelect());
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.cancel_item_view, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name;
        private LinearLayout checkLayout;
        private LinearLayout inputLayout;
        private TextView inputName;
        private EditText input;
        /**
         * Holds the watcher currently attached to input so the next binding can detach it; it
         * stays null until the first text-type binding.
         */
        private TextWatcher inputWatcher;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            checkLayout = view.findViewById(R.id.checkLayout);
            inputLayout = view.findViewById(R.id.inputLayout);
            inputName = view.findViewById(R.id.inputName);
            input = view.findViewById(R.id.input);
        }
    }

    @Override
    public CancelEntity getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the held list.
        return list.get(position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
