/*
 * Alerts a technician to a new order and gives a limited time to accept it. init takes the
 * OrderMessageEntity from the "DATA" extra and asks the server how many seconds remain. Only a
 * positive answer starts the countdown, the wave animation and the looping order sound, and fills
 * in the details. Accepting posts the receive request and, on success, opens NoticeActivity with
 * the same entity. Closing, the back key and the end of the countdown post the overtime request
 * and leave. All replies return through onSucceed keyed by request id, and any non-success status
 * closes the screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.OrderMessageEntity;
import com.cn.welmevex.beidou.cars.bean.PickOrderInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.WaveView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 接单动画
 */

public class PickOrderActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView orderType, timeTv, name, phone, carType,scope;
    private OrderMessageEntity orderMessageEntity;
    private String orderId;
    private MediaPlayer mediaPlayer;
    /**
     * Defaults to five minutes. It is overwritten from the server countdown before the timer is
     * built, and it also sets how long the wave animation runs.
     */
    private long millis = 5*60 * 1000;
    /**
     * Stays null until the first positive countdown reply. updateData checks it so the timer, the
     * wave and the wave's delayed stop are created only once.
     */
    private TimeCount time;
    /**
     * Remaining milliseconds as of the latest tick.
     */
    private long pauseMillis=0;
    private WaveView waveView;
    /**
     * Assigned in updateData before the timer starts, because onTick writes into it.
     */
    private TextView   seconds;

    public static void start(final Activity activity) {
        activity.startActivity(new Intent(activity, PickOrderActivity.class));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.pick_order_activity);
        // Registered as "PickOrderActivity" so NoticeActivity can remove it by that name after the
        // pickup notice succeeds.
        ActivityTaskManager.putActivity("PickOrderActivity", this);
        // Without the "DATA" extra no countdown query is sent, so the timer, the sound and the
        // order details are never set up.
        if (getIntent().getSerializableExtra("DATA") != null) {
            orderMessageEntity = (OrderMessageEntity) getIntent().getSerializableExtra("DATA");
            doQueryTimes(orderMessageEntity.getOrderNo());
        }
    }

    @Override
    protected void initView() {
        // Clears the stored "MYRECEVERDATA" string by setting it to "".
        PreferenceUtils.setPrefString(this, "MYRECEVERDATA", "");
        ((TextView) findViewById(R.id.title)).setText(getTitle().toString());
        // The back arrow is hidden. The right-hand "关闭" item takes its place and is handled in
        // onClick.
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.picker).setOnClickListener(this);
        findViewById(R.id.rightLayout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.rightTv)).setText("关闭");
        ((TextView) findViewById(R.id.rightTv)).setTextColor(ContextCompat.getColor(this,R.color.black_333333));
        orderType = (TextView) findViewById(R.id.orderType);
        timeTv = (TextView) findViewById(R.id.time);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        carType = (TextView) findViewById(R.id.carType);
        scope = (TextView) findViewById(R.id.scope);
        findViewById(R.id.rightLayout).setOnClickListener(this);
        // Slides the screen in from the top; finish plays the matching bottom animation.
        overridePendingTransition(R.anim.base_push_top_in, R.anim.base_push_top_out);
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs once the server reports time left. The wave is stopped after the same millis as the
     * timer, so both end together. A repeat call finds time already set and only runs setData.
     */
    private void updateData(){
        seconds = (TextView) findViewById(R.id.seconds);
        if(time == null){
            time = new TimeCount(millis, 1000);
            time.start();
            //波浪
            waveView = (WaveView) findViewById(R.id.waveView);
            waveView.setInitialRadius(90F);
            waveView.setStyle(Paint.Style.FILL);
            waveView.setColor(ContextCompat.getColor(this,R.color.colorAccent));
            waveView.start();
            waveView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waveView.stop();
                }
            }, millis);
        }
        setData();
    }


    @Override
    protected void initListener() {

    }

    /**
     * Fills the order fields, showing empty values as "" and an empty repair content as "其他", then
     * loads and starts the order sound.
     */
    private void setData() {
        if (orderMessageEntity != null) {
            orderId = orderMessageEntity.getOrderNo();
            orderType.setText("订单号:" + orderId);
            // Long.valueOf requires createTime to be a numeric string of milliseconds.
            timeTv.setText(DateUtil.formatDate(DateUtil.FORMAT, Long.valueOf(orderMessageEntity.getCreateTime())));
            name.setText(TextUtils.isEmpty(orderMessageEntity.getCustomerName()) ? "" : orderMessageEntity.getCustomerName());
            phone.setText(TextUtils.isEmpty(orderMessageEntity.getCustomerMobile()) ? "" : orderMessageEntity.getCustomerMobile());
            carType.setText((TextUtils.isEmpty(orderMessageEntity.getBrand()) ? "" : orderMessageEntity.getBrand()) + "  " + (TextUtils.isEmpty(orderMessageEntity.getCarNumber()) ? "" : orderMessageEntity.getCarNumber()));
            scope.setText(String.format("维修内容：%s",Utility.isEmpty(orderMessageEntity.getRepairContent())?"其他":orderMessageEntity.getRepairContent()));
        }
        mediaPlayer = new MediaPlayer();
        // The storage permission request does not hold up the sound below, which is read from the
        // app's assets.
        if (!checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        try {
            AssetFileDescriptor afd = getAssets().openFd("order.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepareAsync returns at once. Playback starts in onPrepared with looping on, and the
            // completion listener restarts the player as well.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mp){
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                }
            });
        } catch (IOException e) {
            // If the asset cannot be opened, the error is only printed and the alert plays no
            // sound.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onFinish cannot post the overtime request after the screen is gone.
        // It then stops the wave and releases the player.
        super.onDestroy();
        if(time != null){
            time.cancel();
        }
        if (waveView != null) {
            waveView.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish slides the screen out toward the bottom.
        overridePendingTransition(R.anim.base_push_bottom_in, R.anim.base_push_bottom_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the overtime request before leaving. The same steps run in onKeyDown and for the
        // close button.
        if (orderMessageEntity != null) {
            overTimeOrder(orderMessageEntity.getOrderNo());
        }
        boolean isExist = BaseApplication.activityTaskManager.containsName("ManagerHomeTabActivity");
        // If the home tab is registered, this screen just finishes. Otherwise
        // ManagerHomeTabActivity is started with the stored "login.role" (default 1).
        if (isExist) {
            finish();
        } else {
            ManagerHomeTabActivity.start(this, PreferenceUtils.getPrefInt(this,"login.role",1));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The back key is consumed here (the method returns true) so the overtime request and
        // navigation run; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderMessageEntity != null) {
                overTimeOrder(orderMessageEntity.getOrderNo());
            }
            boolean isExist = BaseApplication.activityTaskManager.containsName("ManagerHomeTabActivity");
            if (isExist) {
                finish();
            } else {
                ManagerHomeTabActivity.start(this, PreferenceUtils.getPrefInt(this,"login.role",1));
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The "关闭" item declines the order the same way as the back key.
            case R.id.rightLayout:
                if (orderMessageEntity != null) {
                    overTimeOrder(orderMessageEntity.getOrderNo());
                }
                boolean isExist = BaseApplication.activityTaskManager.containsName("ManagerHomeTabActivity");
                if (isExist) {
                    finish();
                } else {
                    ManagerHomeTabActivity.start(this, PreferenceUtils.getPrefInt(this,"login.role",1));
                }
                break;
            // Accepting needs the entity. A successful reply opens NoticeActivity from the
            // MISSION_RECEIVE case.
            case R.id.picker:
                if (orderMessageEntity != null) {
                    pickerOrder(orderMessageEntity.getOrderNo());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询当前订单倒计时时间
     */
    private void doQueryTimes(String orderId) {
        // Sends the orderId with a fixed "seconds" value of "900". The countdown in the reply
        // decides whether the alert starts or closes.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("orderId", orderId+"");
        params.put("seconds", "900");
        okHttpModel.post(HttpApi.GET_PICKORDER_TIMES, params, Constants.GET_PICKORDER_TIMES, this, this);
    }

    /**
     * 接单
     */
    private void pickerOrder(String orderId) {
        // Accepts the order for the current user; the reply is handled under
        // Constants.MISSION_RECEIVE.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("orderId", orderId+"");
        params.put("userId", BaseApplication.getUserId_2()+"");
        okHttpModel.post(HttpApi.MISSION_RECEIVE, params, Constants.MISSION_RECEIVE, this, this);
    }

    /**
     * 超时订单
     */
    private void overTimeOrder(String orderId) {
        // Posts the overtime request for the order. It is called by the close button, the back key
        // and the end of the timer.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("orderId", orderId+"");
        params.put("userId", BaseApplication.getUserId_2()+"");
        okHttpModel.post(HttpApi.MISSION_OVERTIME, params, Constants.MISSION_OVERTIME, this, this);
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        if (null == object || null == commonality || StringUtil.isEmpty(commonality.getStatusCode())) {
            return;
        }
        if ("0".equals(commonality.getStatusCode())) {
            switch (id) {
                case Constants.MISSION_RECEIVE: {//接单成功
                    // Passes the entity under "entity", the key NoticeActivity reads for an
                    // accepted order, then closes this alert.
                    Intent intent = new Intent(this, NoticeActivity.class);
                    intent.putExtra("entity", orderMessageEntity);
                    startActivity(intent);
                    finish();
                }
                break;
                case Constants.GET_PICKORDER_TIMES: {
                    // Only the first entry's countdown is used. Example: a countdown of 300 sets
                    // millis to 300000 and starts a five-minute timer. A countdown of 0, or an
                    // empty list, shows the timeout toast and closes the screen.
                    List<PickOrderInfo> pickOrderlist = JsonParse.getAppPickTimes(object);
                    if(pickOrderlist.size()>0){
                        int times=pickOrderlist.get(0).getCountdown();
                        millis = times* 1000;
                        if(times>0){
                            updateData();
                        }else {
                            OtherUtilities.showToastText("订单已超时，无法接单！");
                            finish();
                        }
                    }else {
                        OtherUtilities.showToastText("订单已超时，无法接单！");
                        finish();
                    }
                }
                default:
                    break;
            }
        } else {
            // Any failed status, whichever request it answers, shows the server message and closes
            // the alert.
            OtherUtilities.showToastText(commonality.getErrorDesc());
            finish();
        }
    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }

    @Override
    public void permissinSucceed(int requestCode) {

    }

    @Override
    public void permissionFailing(int requestCode) {
        // A refused permission is only logged; the order sound comes from assets and still plays.
        LogUtils.e("code=" + requestCode + "*****************");
    }
    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Fires onTick every countDownInterval milliseconds until millisInFuture has passed. Here
         * it is built with millis and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * orderMessageEntity is always set here, because the timer is only started from a
         * countdown reply to a query that needs the entity.
         */
        @Override
        public void onFinish() {//时间完了会执行的方法
            overTimeOrder(orderMessageEntity.getOrderNo());
            finish();
        }

        /**
         * Formats the remaining time as two-digit minutes and seconds. Example: 125000 ms gives 2
         * minutes and 5 seconds, shown as "02分05秒". Minutes above 99 keep all their digits.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时的时候的回调
            pauseMillis = millisUntilFinished;
            long minite=millisUntilFinished / 1000 / 60;
            long ses=millisUntilFinished / 1000 % 60;
            String str_ses=ses+"";
            if(str_ses.length()<2){
                str_ses="0"+str_ses;
            }
            String str_minite=minite+"";
            if(str_minite.length()<2){
                str_minite="0"+str_minite;
            }
            seconds.setText(str_minite+ "分"+ str_ses + "秒");
        }
    }

}
