/*
 * Shows employee skill records as square tiles with a name and a description, sized from a
 * measured screen width. Tapping a tile flips that record's select flag and rebinds only that
 * tile, so several tiles can be selected at once. The flags are stored on the records, so a caller
 * reading getList afterwards can see which ones were chosen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.EmployeeSkillInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.MeasureWidthUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends BaseRecyclerAdapter<ServiceAdapter.MyViewHolder> {
  private List<EmployeeSkillInfo> list;
  private Activity activity;

  public ServiceAdapter(Activity activity){
    list = new ArrayList<>();
    this.activity=activity;
  }

  /**
   * A null argument empties the current list. Otherwise the caller's list is kept by reference,
   * not copied, so taps change the caller's own records.
   */
  public void setData(List<EmployeeSkillInfo> list){
    if (list==null){
      this.list.clear();
      notifyDataSetChanged();
    }else {
      this.list=list;
      notifyDataSetChanged();
    }
  }

  public List<EmployeeSkillInfo> getList(){ return  list;}


  /**
   * The cell side is (width - 150) / 3, and the same value is used for both dimensions so each
   * tile is square. For example, a measured width of 1080 gives 310.
   */
  @Override
  public void onMyBindViewHolder(MyViewHolder holder, int position) {
    int width= MeasureWidthUtils.measure(activity);
    int mpw=(width-150)/3;
    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(mpw,mpw));
    final EmployeeSkillInfo data=getItem(position);
    holder.name.setText(TextUtils.isEmpty(data.getAbilityName())?"":data.getAbilityName());
    holder.name.setTextColor(data.isSelect()?ContextCompat.getColor(BaseApplication.myContext,R.color.white):ContextCompat.getColor(BaseApplication.myContext,R.color.black_333333));
    holder.content.setText(TextUtils.isEmpty(data.getAbilityDesc())?"":data.getAbilityDesc());
    holder.content.setTextColor(data.isSelect()?ContextCompat.getColor(BaseApplication.myContext,R.color.white):ContextCompat.getColor(BaseApplication.myContext,R.color.Text_6A6C6E));

    holder.itemView.setBackgroundResource(data.isSelect()? R.drawable.blue_shape:R.drawable.register_shape);
    // The click handler keeps this bind's position and refreshes only that row. Selected tiles are
    // drawn with white text and the blue background, unselected ones with dark text.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        data.setSelect(!data.isSelect());
        notifyItemChanged(position);
      }
    });


  }

  @Override
  public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.service_item_view,parent,false));
  }

  @Override
  public EmployeeSkillInfo getItem(int position) {
    return list.get(position);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  /**
   * The itemView field hides the base class field of the same name. So holder.itemView here means
   * the child found by R.id.itemLayout, not the inflated root.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder{
    private TextView name;
    private TextView content;
    private LinearLayout itemView;
    public MyViewHolder(View view) {
      super(view);
      name = (TextView) view.findViewById(R.id.name);
      content=(TextView) view.findViewById(R.id.content);
      itemView=(LinearLayout) view.findViewById(R.id.itemLayout);

    }
  }
}
