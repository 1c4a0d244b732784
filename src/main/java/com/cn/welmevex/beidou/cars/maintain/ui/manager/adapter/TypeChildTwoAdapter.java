/*
 * Binds maintenance type records into tiles but leaves selection to its owner. A tap only reports
 * the tile's position to the registered ItemListener, and the owner changes the flags and triggers
 * a redraw. Background, text colour and icon all follow the record's select flag at bind time.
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

public class TypeChildTwoAdapter extends BaseRecyclerAdapter<TypeChildTwoAdapter.MyViewHolder>{

  /**
   * Callback for taps. getPosition receives the adapter position captured when the tapped row was
   * last bound.
   */
  public interface ItemListener{
    void getPosition(int position);
  }

  private ItemListener listener;

  private List<MaintainType> list;

  public TypeChildTwoAdapter(){
    list=new ArrayList<>();
  }

  /**
   * Null clears the list. Otherwise the caller's list is kept by reference, not copied.
   */
  public void setData(List<MaintainType> list){
    if (list==null){
      this.list.clear();
      notifyDataSetChanged();
    }else {
      this.list=list;
      notifyDataSetChanged();
    }
  }

  public void setListener(ItemListener listener){
    this.listener=listener;
  }

  @Override
  public void onMyBindViewHolder(MyViewHolder holder, int position) {
    // The position is copied into a final local so the anonymous click listener can read it.
    final int index=position;
    final MaintainType data=getItem(position);
    holder.name.setText(data.getMaintainType());
    holder.itemView.setBackgroundResource(data.getIsSelect()?R.mipmap.rectangle_true:R.mipmap.rectangle_false);
    holder.name.setTextColor(data.getIsSelect()? ContextCompat.getColor(BaseApplication.myContext,R.color.white):ContextCompat.getColor(BaseApplication.myContext,R.color.black_333333));
    loadImageResources(data.getId(),data.getIsSelect(),holder.icon);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no listener set, a tap does nothing and the tile does not change.
        if (listener!=null){
          listener.getPosition(index);
        }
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
    // Only two ids have icons here. Any other id, or an empty or null one, sets no image and
    // leaves the view's current image in place.
    if (!TextUtils.isEmpty(id)) {
      //大保
      if (id.equals("302")) {
        imageView.setImageResource(isSelect ? R.mipmap.big_bao_true : R.mipmap.big_bao_false)  ;
      }
      //小保
      else if (id.equals("301")) {
        imageView.setImageResource(isSelect ? R.mipmap.small_bao_true : R.mipmap.small_bao_false);
      }
    }


  }



  @Override
  public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.type_child_two_view,parent,false));
  }

  @Override
  public MaintainType getItem(int position) {
    return list.get(position);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }


  /**
   * As in the other adapters, the itemView field hides the base class field, so holder.itemView is
   * the child with id itemLayout.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder{
    private TextView name;
    private ImageView icon;
    private LinearLayout itemView;

    public MyViewHolder(View view) {
      super(view);
      name = (TextView) view.findViewById(R.id.name);
      icon=(ImageView) view.findViewById(R.id.icon);
      itemView=(LinearLayout) view.findViewById(R.id.itemLayout);

    }
  }
}
