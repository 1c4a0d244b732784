/*
 * Empty-state panel for the client list that inflates its own layout into itself and forwards a
 * tap on the add-client button to the AddListener the host sets.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.welmevex.beidou.cars.maintain.R;

/**
 * Empty state of the client list: "暂无客户" and a button that asks the host to add a new client.
 */
public class NoCilentView extends LinearLayout implements View.OnClickListener {

    private AddListener listener;

    public NoCilentView(Context context) {
        super(context);
        init();
    }

    public NoCilentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors run init, so the panel works whether it is created in code or inflated
     * from XML.
     */
    private void init() {
        inflate(getContext(), R.layout.no_cilent_view, this);
        findViewById(R.id.add_client).setOnClickListener(this);
    }

    public void setListener(AddListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored.
        if (listener != null) {
            listener.addClick();
        }
    }

    public interface AddListener {
        void addClick();
    }
}
