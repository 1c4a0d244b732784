/*
 * Shows groups of maintenance types, each row with a title, a remark and a nested two-column grid
 * of TypeChildTwoAdapter tiles, and makes each group single-choice. A tap in a nested grid is
 * reported back here with its child position, and radioSelect moves the selection within that
 * group's list. A full refresh then rebinds every row so the new flags show. Because the groups'
 * own lists are changed, getList gives a caller the current choice.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.TypeEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;

import java.util.ArrayList;
import java.util.List;

public class TypeParentTwoAdapter extends BaseRecyclerAdapter<TypeParentTwoAdapter.MyViewHolder> {


  private List<TypeEntity> list;

  public  TypeParentTwoAdapter(){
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
   * 选择处理
   * @param position
   */
  private void radioSelect(List<MaintainType> children, int position){
    // Single select within one row's children: all are cleared, then the one at position is set.
    //重置
    for (MaintainType type:children){
      type.setIsSelect(false);
    }
    // Example: children A, B and C with A selected, and C tapped. The loop clears A, then index 2
    // sets C, leaving only C selected.
    children.get(position).setIsSelect(true);
    // The child adapter does not refresh itself on a tap. Refreshing this outer adapter rebinds
    // every row, which builds fresh child adapters that read the updated flags.
    notifyDataSetChanged();
  }


  public List<TypeEntity> getList(){ return  list;}

  @Override
  public void onMyBindViewHolder(MyViewHolder holder, int position) {
    TypeEntity data=getItem(position);
    // A null or empty title or remark is shown as empty text.
    holder.title.setText(TextUtils.isEmpty(data.getTitle())?"":data.getTitle());
    holder.remark.setText(TextUtils.isEmpty(data.getRemark())?"":data.getRemark());
    GridLayoutManager gridLayoutManager=new GridLayoutManager(BaseApplication.myContext,2);
    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
    TypeChildTwoAdapter adapter=new TypeChildTwoAdapter();
    holder.listView.setLayoutManager(gridLayoutManager);
    holder.listView.setAdapter(adapter);
    adapter.setData(data.getList());
    // Each row reports with its own children, so a tap selects within the tapped row.
    final List<MaintainType> children=data.getList();
    // This listener is what makes the grid single-choice. Without it, taps in the child grid would
    // change nothing.
    adapter.setListener(new TypeChildTwoAdapter.ItemListener() {
      @Override
      public void getPosition(int childPosition) {
        radioSelect(children, childPosition);
      }
    });

  }



  @Override
  public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.type_parent_two_view,parent,false));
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
    private  TextView title;
    private  TextView remark;

    public MyViewHolder(View view) {
      super(view);
      listView = (RecyclerView) view.findViewById(R.id.listView);
      title=(TextView) view.findViewById(R.id.title);
      remark=(TextView) view.findViewById(R.id.remark);

    }
  }


}
