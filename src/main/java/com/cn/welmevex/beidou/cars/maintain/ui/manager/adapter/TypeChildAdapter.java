/*
 * Binds maintenance type records into tiles whose name, icon and background switch between a
 * selected and an unselected look. Tapping a tile flips the record's select flag and rebinds only
 * that tile, so selections in this grid do not affect each other. loadImageResources picks the
 * icon from the record's id and its current flag, which is why it runs on every bind.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;

import java.util.ArrayList;
import java.util.List;

public class TypeChildAdapter extends BaseRecyclerAdapter<TypeChildAdapter.MyViewHolder> {


  private List<MaintainType> list;

  public TypeChildAdapter() {
    list = new ArrayList<>();
  }

  /**
   * Null clears the current list. A non-null list is kept by reference, so the select flags
   * flipped by taps are written onto the caller's own MaintainType objects.
   */
  public void setData(List<MaintainType> list) {
    if (list == null) {
      this.list.clear();
      notifyDataSetChanged();
    } else {
      this.list = list;
      notifyDataSetChanged();
    }
  }

  /**
   * Each bind reads getIsSelect for the background, the text colour and the icon, so all three
   * agree with the flag at bind time.
   */
  @Override
  public void onMyBindViewHolder(MyViewHolder holder, final int position) {
    final MaintainType data = getItem(position);
    holder.name.setText(data.getMaintainType());
    holder.itemView.setBackgroundResource(data.getIsSelect() ? R.mipmap.square_true : R.mipmap.square_false);
    holder.name.setTextColor(data.getIsSelect() ? ContextCompat.getColor(BaseApplication.myContext, R.color.white) : ContextCompat.getColor(BaseApplication.myContext, R.color.black_333333));
    loadImageResources(data.getId(), data.getIsSelect(), holder.icon);
    // The listener captures this bind's position and data. notifyItemChanged makes the adapter
    // rebind the row, which redraws it from the flipped flag.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        data.setIsSelect(!data.getIsSelect());
        notifyItemChanged(position);
      }
    });


  }

  /**
   * 图片加载
   * @param id
   * @param isSelect
   * @param imageView
   */
  private void loadImageResources(String id, boolean isSelect, ImageView imageView) {
    // Each listed id maps to a pair of images: the _true one when selected and the _false one
    // otherwise. Twelve ids are handled, compared by string equality, so the order of the checks
    // does not matter. For an empty, null or unlisted id no image is set, and the view keeps
    // whatever image it already had.
    if (!TextUtils.isEmpty(id)) {
      //润滑
      if (id.equals("303")) {
        imageView.setImageResource(isSelect ? R.mipmap.lubrication_true : R.mipmap.lubrication_false)  ;
      }
      //汽油
      else if (id.equals("304")) {
        imageView.setImageResource(isSelect ? R.mipmap.fuel_true : R.mipmap.fuel_false);
      }
      //冷却
      else if (id.equals("305")) {
        imageView.setImageResource(isSelect ? R.mipmap.cool_true : R.mipmap.cool_false);
      }
      //速度
      else if (id.equals("306")) {
        imageView.setImageResource(isSelect ? R.mipmap.speed_true : R.mipmap.speed_false);
      }
      //刹车
      else if (id.equals("308")) {
        imageView.setImageResource(isSelect ? R.mipmap.brake_true : R.mipmap.brake_false);
      }
      //方向盘
      else if (id.equals("307")){
        imageView.setImageResource(isSelect ? R.mipmap.turn_true : R.mipmap.turn_false);
      }
      //雨刷
      else if (id.equals("309")) {
        imageView.setImageResource(isSelect ? R.mipmap.wiper_true : R.mipmap.wiper_false);
      }

      //照明
      else if (id.equals("310")) {
        imageView.setImageResource(isSelect ? R.mipmap.light_true : R.mipmap.light_false);
      }
      //轮胎
      else if (id.equals("311")) {
        imageView.setImageResource(isSelect ? R.mipmap.tire_true : R.mipmap.tire_false);
      }
      //美容
      else if (id.equals("312")) {
        imageView.setImageResource(isSelect ? R.mipmap.beauty_true : R.mipmap.beauty_false);
      }

      //蓄电池
      else if (id.equals("313")) {
        imageView.setImageResource(isSelect ? R.mipmap.battery_true : R.mipmap.battery_false);
      }

      //车轮
      else if (id.equals("314")){
        imageView.setImageResource(isSelect ? R.mipmap.wheel_true : R.mipmap.wheel_false);
      }
    }


  }


  /**
   * Inflates type_child_view with the application context. attachToRoot is false because the
   * RecyclerView attaches the row itself.
   */
  @Override
  public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.type_child_view, parent, false));
  }

  @Override
  public MaintainType getItem(int position) {
    return list.get(position);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {
    private TextView name;
    private ImageView icon;
    private LinearLayout itemView;

    public MyViewHolder(View view) {
      super(view);
      name = (TextView) view.findViewById(R.id.name);
      icon = (ImageView) view.findViewById(R.id.icon);
      itemView = (LinearLayout) view.findViewById(R.id.itemLayout);

    }
  }
}
