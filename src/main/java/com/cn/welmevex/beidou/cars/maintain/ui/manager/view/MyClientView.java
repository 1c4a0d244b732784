/*
 * Client card that shows customer name, favourite heart, car logo, number and name, a maintenance
 * badge and the customer's mobile number. One setData overload fills it from a list entity and the
 * other from a detail entity; each also stores the Activity. Tapping the number opens a
 * confirmation dialog. Confirming dials at once through ACTION_CALL, or asks for the CALL_PHONE
 * permission first. The phone click listener is attached only inside setData, so the dialog and
 * the call always have an activity to use.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.view;

import android.Manifest;
import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.welmevex.beidou.cars.bean.ClientDetailsEntity;
import com.cn.welmevex.beidou.cars.bean.MyClientEntity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.LogUtils;

public class MyClientView extends LinearLayout implements View.OnClickListener {

    private TextView name;
    private ImageView heart;
    /**
     * Only one of these is normally set. onClick prefers detailsEntity, and neither overload
     * clears the other field, so once detail data is bound it wins on later taps.
     */
    private MyClientEntity myClientEntity;
    private ClientDetailsEntity detailsEntity;
    private TextView phoneTv;
    private Activity activity;
    private ImageView carIcon;
    private TextView carNumber;
    private TextView carName;
    private RelativeLayout childLayout;
    private LinearLayout rightLayout;
    private ImageView typeImage;

    public MyClientView(Context context) {
        super(context);
        init();
    }

    public MyClientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.my_client_view1, this);
        name = (TextView) findViewById(R.id.name);
        heart = (ImageView) findViewById(R.id.heart);
        phoneTv = (TextView) findViewById(R.id.phone_tv);
        carIcon = (ImageView) findViewById(R.id.carIcon);
        carNumber = (TextView) findViewById(R.id.carNumber);
        carName = (TextView) findViewById(R.id.carName);
        childLayout = (RelativeLayout) findViewById(R.id.childLayout);
        rightLayout = (LinearLayout) findViewById(R.id.rightLayout);
        typeImage = (ImageView) findViewById(R.id.typeImage);
        findViewById(R.id.heartLayout).setOnClickListener(this);
    }

    /**
     * Null data leaves the view untouched. Type 3 strips the name's compound drawables, and other
     * types keep whatever the layout declared.
     */
    public void setData(MyClientEntity data, int type,Activity activity) {
        if (data != null) {
            myClientEntity = data;
            this.activity = activity;
            name.setText(TextUtils.isEmpty(data.getCustomerName()) ? "" : data.getCustomerName());
            // A closeValue of 0 shows the empty heart, and any other value shows the filled one.
            heart.setImageResource(data.getCloseValue() == 0 ? R.mipmap.heart_false : R.mipmap.heart_true);
            GlideUtils.setImageUrl(data.getLogo(), carIcon);
            carNumber.setText(TextUtils.isEmpty(data.getCarNumber()) ? "" : data.getCarNumber());
            carName.setText((TextUtils.isEmpty(data.getBrand()) ? "" : data.getBrand()) + " " + (TextUtils.isEmpty(data.getSeries()) ? "" : data.getSeries()));
            // An empty desc sets a plain white colour resource. 急需保养 picks type_xu, 即将保养 picks
            // type_ji, and any other text picks type_new.
            typeImage.setImageResource(TextUtils.isEmpty(data.getDesc())?R.color.white:(data.getDesc().equals("急需保养") ? R.mipmap.type_xu : (data.getDesc().equals("即将保养") ? R.mipmap.type_ji : R.mipmap.type_new)));

            // The right-hand layout is hidden and the phone number shown whatever the type.
            rightLayout.setVisibility(GONE);
            phoneTv.setVisibility(VISIBLE);
            phoneTv.setText(data.getCustomerMobile());
            phoneTv.setOnClickListener(this);
            if (type == 3){
                name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }
    }

    //客户详情
    public void setData(ClientDetailsEntity data, int type, Activity activity) {
        // Requires data.getCustomer() and data.getCar() to be non-null, since both are read
        // directly. The badge here is always type_xu; desc is not consulted.
        if (data != null) {
            detailsEntity = data;
            this.activity = activity;
            name.setText(TextUtils.isEmpty(data.getCustomer().getName()) ? "" : data.getCustomer().getName());
            heart.setImageResource(data.getCar().getCloseValue() == 0 ? R.mipmap.heart_false : R.mipmap.heart_true);
            GlideUtils.setImageUrl(data.getCar().getLogo(), carIcon);
            carNumber.setText(TextUtils.isEmpty(data.getCar().getCarNumber()) ? "" : data.getCar().getCarNumber());
            carName.setText((TextUtils.isEmpty(data.getCar().getBrandName()) ? "" : data.getCar().getBrandName()) + " " + (TextUtils.isEmpty(data.getCar().getSeriesName()) ? "" : data.getCar().getSeriesName()));
            typeImage.setImageResource(R.mipmap.type_xu);
            rightLayout.setVisibility(GONE);
            phoneTv.setVisibility(VISIBLE);
            phoneTv.setText(data.getCustomer().getMobile());
            phoneTv.setOnClickListener(this);
            if (type == 3){
                name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }
    }

    /**
     * Builds a dialog on the stored activity with the number as its message. Cancel only
     * dismisses, and confirm dials and then dismisses. Any exception while building is logged, and
     * no dialog appears.
     */
    private void showDialog(final String phoneNum) {
        try {
            final Dialog dialog = new Dialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout1, null);

            // The no-title feature has to be requested before setContentView; Android rejects it
            // once content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
            dialog.setContentView(view);//自定义布局应用
            TextView message = (TextView) view.findViewById(R.id.message);
            message.setText(phoneNum);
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

    //直接拨打电话，无权限时先申请
    private void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        // Without the permission, this method only requests it, with code 1111, and does not dial.
        // Tapping confirm again after it is granted places the call.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1111);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only phone_tv is handled. Clicks on heartLayout, registered in init, match no case and
        // do nothing.
        switch (v.getId()) {
            case R.id.phone_tv:
                if (detailsEntity != null && !TextUtils.isEmpty(detailsEntity.getCustomer().getMobile())) {
                    showDialog(detailsEntity.getCustomer().getMobile());
                } else if (myClientEntity != null && !TextUtils.isEmpty(myClientEntity.getCustomerMobile())) {
                    showDialog(myClientEntity.getCustomerMobile());
                }
                break;
        }
    }
}
