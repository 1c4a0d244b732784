/*
 * Shows groups of maintenance types, each row holding a title, a remark and a nested three-column
 * grid of TypeChildAdapter tiles. The nested grid is handed the group's own list. Taps toggled
 * inside it therefore change the MaintainType objects reachable through getList, where a caller
 * can read the selection.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.TypeEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.ArrayList;
import java.util.List;

public class TypeParentAdapter extends BaseRecyclerAdapter<TypeParentAdapter.MyViewHolder> {



  private List<TypeEntity> list;

  public  TypeParentAdapter(){
    list=new ArrayList<>();
  }

  public void setData(List<TypeEntity> list){
    if (list==null){
      this.list.clear();
      notifyDataSetChanged();
    }else {
      this.list=list;
      notifyDataSetChanged();
    }
  }

  /**
   * Returns the live list, not a copy.
   */
  public List<TypeEntity> getList(){ return  list;}

  @Override
  public void onMyBindViewHolder(MyViewHolder holder, int position) {
    TypeEntity data=getItem(position);
    holder.title.setText(data.getTitle());
    holder.remark.setText(data.getRemark());
    // Both views are set visible on every bind, so a recycled row always shows its title area and
    // grid.
    holder.listView.setVisibility(View.VISIBLE);
    holder.titleView.setVisibility(View.VISIBLE);
    // A new layout manager and child adapter are built on every bind because a holder may be
    // reused for a different group. The child grid then shows only the current group's list, and a
    // null list gives an empty grid.
    GridLayoutManager gridLayoutManager=new GridLayoutManager(BaseApplication.myContext,3);
    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
    TypeChildAdapter adapter=new TypeChildAdapter();
    holder.listView.setLayoutManager(gridLayoutManager);
    holder.listView.setAdapter(adapter);
    adapter.setData(data.getList());

  }

  @Override
  public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.type_parent_view,parent,false));
  }

  @Override
  public TypeEntity getItem(int position) {
    return list.get(position);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder{
    private RecyclerView listView;
    private  LinearLayout titleView;
    private  TextView title;
    private  TextView remark;

    public MyViewHolder(View view) {
      super(view);
      listView = (RecyclerView) view.findViewById(R.id.listView);
      titleView=(LinearLayout) view.findViewById(R.id.titleView);
      title=(TextView) view.findViewById(R.id.title);
      remark=(TextView) view.findViewById(R.id.remark);

    }
  }
}
