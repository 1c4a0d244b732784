/*
 * Title bar that inflates blue_title_view with a title, an embedded MyClientView and a back
 * button. Each setData overload sets the title, stores the back callback and forwards the client
 * data to the embedded view. Tapping back invokes the stored callback if one has been set.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.ClientDetailsEntity;
import com.cn.welmevex.beidou.cars.bean.MyClientEntity;
import com.cn.welmevex.beidou.cars.maintain.R;

public class BlueTitleView extends RelativeLayout implements View.OnClickListener {

    private TextView title;
    private MyClientView clientView;
    private TitleBack listener;

    public BlueTitleView(Context context) {
        super(context);
        init();
    }

    public BlueTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.blue_title_view,this);
        title = (TextView) findViewById(R.id.title);
        clientView = (MyClientView) findViewById(R.id.client);
        findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * The overloads differ only in entity type. The type and activity pass to MyClientView
     * unchanged.
     */
    public void setData(String titleName, MyClientEntity data, TitleBack listener,int type,Activity activity){
        title.setText(titleName);
        this.listener = listener;
        clientView.setData(data,type,activity);
    }

    public void setData(String titleName, ClientDetailsEntity data, TitleBack listener,int type,Activity activity){
        title.setText(titleName);
        this.listener = listener;
        clientView.setData(data,type,activity);
    }

    /**
     * Only the back view uses this listener, so any click here is a back request. Clicks before
     * setData supplies a callback do nothing.
     */
    @Override
    public void onClick(View v) {
        if (listener != null){
            listener.back();
        }
    }

    public interface TitleBack{
        void back();
    }
}
