/*
 * Interactive client card for the manager home tab. It shows name, favourite heart, notify and
 * assign icons, car details and a maintenance badge. Tapping the heart posts the toggled favourite
 * value to CLOSE_UPDATE, and a success code calls the LikeListener and may play the heart
 * animation. Tapping the phone opens a confirm-then-call dialog, and tapping assign opens
 * MorePeopleActivity for a result on the host activity. setData must run before any click can act,
 * because every handler uses the stored data and activity.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cn.Glide.GlideUtils;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.MyClientEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.MorePeopleActivity;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.Utility;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

public class MyClientView1 extends LinearLayout implements View.OnClickListener {

    private TextView name;
    private ImageView heart;
    private LottieAnimationView heartAnimation;
    /**
     * The entity from the last setData call. The click handlers read it, and so does the success
     * callback when it decides on the animation.
     */
    private MyClientEntity data;
    private ManagerHomeTabActivity activity;
    private ImageView phone;
    private ImageView carIcon;
    private TextView carNumber;
    private TextView carName;
    private ImageView assigned;
    private ImageView typeImage;

    public MyClientView1(Context context) {
        super(context);
        init();
    }

    public MyClientView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.my_client_view, this);
        name = (TextView) findViewById(R.id.name);
        heart = (ImageView) findViewById(R.id.heart);
        heartAnimation = (LottieAnimationView) findViewById(R.id.heartAnimation);
        phone = (ImageView) findViewById(R.id.phone);
        assigned = (ImageView) findViewById(R.id.assigned);
        carIcon = (ImageView) findViewById(R.id.carIcon);
        carNumber = (TextView) findViewById(R.id.carNumber);
        carName = (TextView) findViewById(R.id.carName);
        typeImage = (ImageView) findViewById(R.id.typeImage);
        findViewById(R.id.heartLayout).setOnClickListener(this);
    }

    /**
     * data must be non-null, since it is read at once. A notify or assign status of 0 shows the
     * unfilled icon and attaches the click listener; a non-zero status shows the filled icon, and
     * this call attaches no listener.
     */
    public void setData(MyClientEntity data,ManagerHomeTabActivity activity) {
        this.data = data;
        this.activity = activity;
        name.setText(TextUtils.isEmpty(data.getCustomerName()) ? "" : data.getCustomerName());
        heart.setImageResource(data.getCloseValue() == 0 ? R.mipmap.heart_false : R.mipmap.heart_true);
        phone.setImageResource(data.getNotifyStatus()==0 ? R.mipmap.ic_phone : R.mipmap.have_phone);
        assigned.setImageResource(data.getAssignStatus()==0 ? R.mipmap.ic_zhi : R.mipmap.have_zhi);
        //未通知、未分派时才可点击
        if (data.getNotifyStatus()==0)phone.setOnClickListener(this);
        if (data.getAssignStatus()==0)assigned.setOnClickListener(this);

        GlideUtils.setImageUrl(data.getLogo(),carIcon);
        carNumber.setText(TextUtils.isEmpty(data.getCarNumber())?"":(data.getCarNumber()));
        carName.setText((TextUtils.isEmpty(data.getBrand()) ? "" : data.getBrand()) + " " + (TextUtils.isEmpty(data.getSeries()) ? "" : data.getSeries()));
        // An empty desc hides the badge. 急需保养 shows type_xu, 即将保养 shows type_ji, and any other
        // text shows type_new.
        if (Utility.isEmpty(data.getDesc())){
            typeImage.setVisibility(GONE);
        }else if("急需保养".equals(data.getDesc())){
            typeImage.setVisibility(VISIBLE);
            typeImage.setImageResource(R.mipmap.type_xu);
        }else if("即将保养".equals(data.getDesc())){
            typeImage.setVisibility(VISIBLE);
            typeImage.setImageResource(R.mipmap.type_ji);
        }else if("急需保养".equals(data.getDesc())){
            typeImage.setVisibility(VISIBLE);
            typeImage.setImageResource(R.mipmap.type_xu);
        }else {
            typeImage.setVisibility(VISIBLE);
            typeImage.setImageResource(R.mipmap.type_new);
        }
    }

    public void setListener(LikeListener listener){
        this.listener = listener;
    }

    /**
     * Optional. It is called only after a favourite update returns code 0.
     */
    private LikeListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                if (data != null && !TextUtils.isEmpty(data.getCustomerMobile())) {
                    showDialog(data.getCustomerMobile());
                }
                break;
            case R.id.heartLayout:
                if (data != null) {
                    // Sends the opposite of the bound value: 0 becomes 1, and any non-zero value
                    // becomes 0. This class never writes closeValue itself.
                    closeUpdate(data.getCarId(),data.getCloseValue() == 0?1:0);
                }
                break;
            case R.id.assigned:
                if (data != null) {
                    // Passes an empty list as DATA along with the carId. The result returns to the
                    // activity under SELECT_PEOPLE_CODE, not to this view.
                    Intent intent = new Intent(activity,MorePeopleActivity.class);
                    intent.putExtra("DATA", new ArrayList<>());
                    intent.putExtra("carId", data.getCarId());
                    activity.startActivityForResult(intent,Constants.SELECT_PEOPLE_CODE);
                }
                break;
        }
    }


    private void closeUpdate(String carId, int closeValue) {
        // Posts carId and closeValue. The request is queued under the CLOSE_UPDATE what-code so
        // that httpListener's switch recognises the reply, and it carries this view as its tag and
        // cancel sign.
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.CLOSE_UPDATE, RequestMethod.POST, BaseBean.class);

        beanJsonRequest.add("carId", carId);
        beanJsonRequest.add("closeValue", closeValue);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.CLOSE_UPDATE, beanJsonRequest, httpListener);
    }

    private void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        // Same flow as the other client card: request CALL_PHONE with code 1111 when missing,
        // otherwise start the call at once.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1111);
        } else {
            activity.startActivity(intent);
        }
    }

    private void showDialog(final String phoneNum) {
        try {
            final Dialog dialog = new Dialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout1, null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
            dialog.setContentView(view);//自定义布局应用
            TextView message = (TextView) view.findViewById(R.id.message);
            message.setText(phoneNum);
            // Unlike the other client card, this dialog also sets a confirm-call title.
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText("确认拨打？");
            view.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(phoneNum);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            LogUtils.e("mey", "e: " + e.getMessage());
        }
    }

    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {

        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.CLOSE_UPDATE:
                    // Returns quietly when there is no response body. Code 0 counts as success,
                    // and any other code shows a generic failure toast.
                    if (response == null || response.get() == null) {
                        return;
                    }
                    BaseBean bean = response.get();
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            if (listener != null)listener.likeChange();
                                //点赞成功
                                if (data.getCloseValue() != 0) {
                                    heartAnimation.setVisibility(VISIBLE);
                                    heartAnimation.playAnimation();
                                }
                        }else {
                            OtherUtilities.showToastText("失败");
                        }
                    }

                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean bean = response.get();
            switch (what) {

                // Shows the server's message when the body has one, otherwise a generic try-again
                // toast.
                case Constants.CLOSE_UPDATE:
                    if (bean!=null && !TextUtils.isEmpty(bean.getMessage())){
                        OtherUtilities.showToastText(bean.getMessage());
                    }else {
                        OtherUtilities.showToastText("点赞失败，请稍后再试！");
                    }
                    break;
            }
        }
    };

    /**
     * Lets the host react after a successful favourite change, for example by reloading the list.
     */
    public interface LikeListener{
        void likeChange();
    }
}
