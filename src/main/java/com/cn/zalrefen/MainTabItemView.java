/*
 * A bottom-tab item: a checkbox icon above a text label, sized with weight 1 so the items share a
 * row equally. The tab's selected state is shown by setChecked on the icon and by setTextColor,
 * which picks between two colour resources.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.maintain.R;

/**
 * 类名称:MainTabItemView
 * 类描述:TODO(页面底部图标)
 */
public class MainTabItemView extends LinearLayout {

    private TextView name;

    private CheckBox ico;

    public MainTabItemView(Context context, int drawableID) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_tab_item_view, this);
        // Every item uses MATCH_PARENT width with weight 1, so in a horizontal row of n items each
        // one gets 1/n of the width.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        ico = (CheckBox) view.findViewById(R.id.ico);
        name = (TextView) view.findViewById(R.id.name);
        // The given drawable becomes the checkbox's button image, so setChecked changes what is
        // drawn through that drawable's checked state.
        ico.setButtonDrawable(drawableID);
        ico.setChecked(false);
    }

    public void setName(String n) {
        name.setText(n);
    }

    public void setTextColor(boolean b) {
        // true selects Text_558CFB and false selects Text_A6A6A7.
        name.setTextColor(b ? ContextCompat.getColor(getContext(), R.color.Text_558CFB) : ContextCompat.getColor(getContext(), R.color.Text_A6A6A7));
    }

    public void setChecked(boolean isChecked) {
        ico.setChecked(isChecked);
    }
}
