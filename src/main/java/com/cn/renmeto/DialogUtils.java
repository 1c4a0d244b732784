/*
 * Builds and shows the app's dialogs, each public method inflating a layout, wiring click
 * listeners and calling show(). A confirmed choice goes back to the caller through a listener
 * (PhoneListener, JoinManageListener, NmberListener, or WeChatListener with a numeric code telling
 * which button was hit), or starts an activity directly. Most dialogs live only in a local
 * variable; the static fields below hold the current instance for a few methods, so a listener can
 * dismiss it or a later call can close the earlier one. Some methods chain: showDialogHollowOut
 * opens showDialogPay, showDialog(String, Activity) opens startInstallPermissionSettingActivity,
 * and showDialogRemindLoadYWB may call exitLogin.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Interface.JoinManageListener;
import com.cn.Interface.NmberListener;
import com.cn.Interface.PhoneListener;
import com.cn.Interface.WeChatListener;
import com.cn.welmevex.beidou.cars.bean.BankInfo;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.download.FileDownloadActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.login.UserLoginActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerMsgActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MultiselectMangerAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.order.NoticeActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 描述: dialog统一管理
 */

public class DialogUtils {
    /**
     * Written only by showDialogTransparentAdd; keeping it static lets a repeated call dismiss the
     * previous overlay before replacing it, and lets the click listener reach the instance that is
     * current at click time.
     */
    static Dialog dialogAdd = null;
    public static boolean isHollowOutDialogShow = true;
    /**
     * The guide overlay from showDialogHollowOut; its listeners read this field when clicked, so
     * they always dismiss the newest instance.
     */
    static Dialog dialogShowHollowOut = null;
    /**
     * Assigned from builder.show() in platformRedSign and read by its item listener to dismiss;
     * the assignment happens before any tap can arrive because show() returns before user input.
     */
    static AlertDialog dialog = null;
    /**
     * Same role as dialog, but for getIntelligenceDialog, so the two list dialogs do not dismiss
     * each other's instance.
     */
    static AlertDialog alertDialog = null;

    /**
     * Asks for confirmation before a call, showing the number as the message; confirm dismisses
     * and hands the number and the caller's type back unchanged through onSucceeNumberPhone, while
     * cancel only dismisses.
     */
    public static void showDialog(String phoneNum, PhoneListener phoneListener, int type, Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout1, null);
        // requestWindowFeature has to come before setContentView; Android throws once content has
        // been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        TextView text_title = (TextView) view.findViewById(R.id.title);
        text_title.setText("确认拨打？");
        TextView text_msg = (TextView) view.findViewById(R.id.message);
        text_msg.setText(phoneNum);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog is already gone when the
                // listener opens a dialer or another screen.
                dialog.dismiss();
                phoneListener.onSucceeNumberPhone(phoneNum, type);
            }
        });
        dialog.show();
    }

    /**
     * General two-button confirmation on the same layout as the call dialog, with caller-supplied
     * title and message; confirm fires onSucceeJoinListener without arguments.
     */
    public static void showDialogMsg(String title, String msg, Context mContext, JoinManageListener joinManageListener) {
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout1, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        TextView text_title = (TextView) view.findViewById(R.id.title);
        text_title.setText(title);
        TextView text_msg = (TextView) view.findViewById(R.id.message);
        text_msg.setText(msg);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                joinManageListener.onSucceeJoinListener();
            }
        });
        dialog.show();
    }

    /**
     * Only the text_sumber view is wired: a tap sends code 1 and the order to the listener;
     * otherwise the dialog closes through the default back or outside-touch cancel.
     */
    public static void showOfferDialog(OrderInfo orderInfo, Context mContext,WeChatListener weChatListener) {
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_offert, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        TextView text_sumber = (TextView) view.findViewById(R.id.text_sumber);
        text_sumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weChatListener.onSucceeWeChatListener(1,orderInfo);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Quote entry. The text is checked on each tap: empty input and non-positive or unparsable
     * input each show a toast and leave the dialog open; a valid quote dismisses and sends the raw
     * text, the order id and the constant 3.
     */
    public static void showMoneyDialog(OrderInfo orderInfo,NmberListener nmberListener, int type, Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_money_, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        TextView text_sumber = (TextView) view.findViewById(R.id.text_sumber);
        final EditText et_offer = (EditText) view.findViewById(R.id.et_offer);
        text_sumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = et_offer.getText().toString();
                // The empty case is tested first so blank input gets its own prompt instead of the
                // "invalid" message.
                if (Utility.isEmpty(money)) {
                    ToastUtil.showToast(mContext, "请输入您的报价");
                } else if (!isPositiveQuote(money)) {
                    ToastUtil.showToast(mContext, "您的报价不合法，请重新输入");
                } else {
                    dialog.dismiss();
                    // The string is sent as typed, not normalized, so "08.50" reaches the listener
                    // exactly like that.
                    nmberListener.onSucceeNumberOrder(money,orderInfo.getId(),3);
                }
            }
        });
        dialog.show();
    }

    /**
     * Parses with BigDecimal, which also accepts forms such as "+5" or "1e2", then compares its
     * float value with zero. Examples: "0.00" gives 0.0 and returns false; "1e-50" underflows to
     * 0.0 as a float and also returns false; "abc" throws NumberFormatException and returns false.
     */
    private static boolean isPositiveQuote(String money) {
        try {
            return new BigDecimal(money).floatValue() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Transparent overlay with two tap targets: ll_hzxy opens FileDownloadActivity with the url
     * under "URL", and a tap anywhere else on the root stores "ONE" under "ONE" before dismissing.
     * The clickable child takes its own touches, so the download tap does not also run the root
     * listener.
     */
    public static void showDialogTransparent(final Context mContext, final String url) {
        final Dialog dialog = new Dialog(mContext, R.style.transparentStyles);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout, null);
        RelativeLayout ll_hzxy = (RelativeLayout) view.findViewById(R.id.ll_hzxy);
        ll_hzxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FileDownloadActivity.class);
                intent.putExtra("URL", url);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This value is written only on a root tap; the download tap and a back or
                // outside-touch cancel leave it unset.
                PreferenceUtils.setPrefString(mContext, "ONE", "ONE");
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * dismiss() on the old instance is called whether or not it is still showing, since dismissing
     * a hidden dialog does nothing; a root tap opens ManagerMsgActivity with checkStatus "0".
     */
    public static void showDialogTransparentAdd(final Context mContext) {
        if (dialogAdd != null) {
            dialogAdd.dismiss();
        }
        dialogAdd = new Dialog(mContext, R.style.transparentStyles);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout_add, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ManagerMsgActivity.class);
                intent.putExtra("checkStatus", "0");
                mContext.startActivity(intent);
                dialogAdd.dismiss();
            }
        });
        dialogAdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAdd.setContentView(view);
        dialogAdd.setCancelable(true);
        dialogAdd.setCanceledOnTouchOutside(true);
        dialogAdd.show();
    }

    /**
     * Guide overlay for an order. type 1 shows the right-hand set of views and hides the middle
     * ones, type 2 does the reverse, and any other value leaves the layout's own visibility. The
     * right panel opens NoticeActivity with the order, the middle panel opens the payment sheet,
     * and a tap elsewhere just closes the overlay.
     */
    public static void showDialogHollowOut(final Context mContext, final OrderInfo orderInfo,WeChatListener weChatListener,int type) {
        // Unlike showDialogTransparentAdd, the old overlay is dismissed here only if it is still
        // showing.
        if (dialogShowHollowOut != null && dialogShowHollowOut.isShowing()) {
            dialogShowHollowOut.dismiss();
        }
        dialogShowHollowOut = new Dialog(mContext, R.style.transparentStyles);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout_hollowout, null);
        ImageView iv_hollowoutContentText = (ImageView) view.findViewById(R.id.iv_hollowoutContentText);
        ImageView iv_hollowoutContentTextOver = (ImageView) view.findViewById(R.id.iv_hollowoutContentTextOver);
        ImageView hollowout_arrow_right = (ImageView) view.findViewById(R.id.hollowout_arrow_right);
        LinearLayout ll_hollowout_right = (LinearLayout) view.findViewById(R.id.ll_hollowout_right);
        RelativeLayout re_hollowout_right = (RelativeLayout) view.findViewById(R.id.re_hollowout_right);
        ImageView hollowout_arrow_mid = (ImageView) view.findViewById(R.id.hollowout_arrow_mid);
        RelativeLayout re_hollowout_midOver = (RelativeLayout) view.findViewById(R.id.re_hollowout_midOver);
        switch (type){
            case 1:
                iv_hollowoutContentText.setVisibility(View.VISIBLE);
                iv_hollowoutContentTextOver.setVisibility(View.GONE);
                hollowout_arrow_right.setVisibility(View.VISIBLE);
                ll_hollowout_right.setVisibility(View.VISIBLE);
                re_hollowout_right.setVisibility(View.VISIBLE);
                hollowout_arrow_mid.setVisibility(View.GONE);
                re_hollowout_midOver.setVisibility(View.GONE);
                break;
            case 2:
                iv_hollowoutContentText.setVisibility(View.GONE);
                iv_hollowoutContentTextOver.setVisibility(View.VISIBLE);
                hollowout_arrow_right.setVisibility(View.GONE);
                ll_hollowout_right.setVisibility(View.GONE);
                re_hollowout_right.setVisibility(View.GONE);
                hollowout_arrow_mid.setVisibility(View.VISIBLE);
                re_hollowout_midOver.setVisibility(View.VISIBLE);
                break;
        }
        re_hollowout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NoticeActivity.class);
                intent.putExtra("orderInfo", orderInfo);
                mContext.startActivity(intent);
                dialogShowHollowOut.dismiss();
            }
        });
        re_hollowout_midOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment sheet is opened first and the overlay dismissed afterwards, both
                // using the same context and listener passed in here.
                DialogUtils.showDialogPay(orderInfo,mContext,weChatListener);
                dialogShowHollowOut.dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowHollowOut.dismiss();
            }
        });
        dialogShowHollowOut.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogShowHollowOut.setContentView(view);
        dialogShowHollowOut.setCancelable(true);
        dialogShowHollowOut.setCanceledOnTouchOutside(true);
        dialogShowHollowOut.show();
    }


    /**
     * Notice that back cannot close; confirm opens the unknown-sources settings screen on API 26
     * and later, and on older versions only dismisses.
     */
    public static void showDialog(String msg, final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout2, null);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView text_msg = (TextView) view.findViewById(R.id.message);
        text_msg.setText(msg);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version check guards the @RequiresApi method, whose settings action only
                // exists from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startInstallPermissionSettingActivity(activity);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startInstallPermissionSettingActivity(Activity activity) {
        // The "package:" URI scopes the settings screen to this app's own permission entry.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivity(intent);
    }

    /**
     * Single-pick list titled with a fixed title and filled from DataUtils.getDataUtils(); tapping
     * a row copies that row's text into textView and closes the dialog through the static dialog
     * field.
     */
    public static void platformRedSign(final Activity activity, final TextView textView) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view1 = activity.getLayoutInflater().inflate(R.layout.dialog_platfrom_redsign, (ViewGroup) activity.findViewById(R.id.dialog));
        TextView text_title = (TextView) view1.findViewById(R.id.text_title);
        text_title.setText("保证金");
        ListView mListView = (ListView) view1.findViewById(R.id.mListView);
        final List<String> arrayList = DataUtils.getDataUtils();
        MultiselectMangerAdapter multiselectMangerAdapter = new MultiselectMangerAdapter(activity, arrayList);
        mListView.setAdapter(multiselectMangerAdapter);
        mListView.setFocusable(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list handed to the adapter, so the text matches the
                // tapped row.
                textView.setText(arrayList.get(position));
                dialog.dismiss();
            }
        });
        builder.setView(view1);
        builder.setIcon(R.mipmap.ic_launcher);
        // builder.show() both creates and shows the dialog; storing its result is what gives the
        // item listener something to dismiss.
        dialog = builder.show();
    }

    /**
     * Same list picker as platformRedSign, but with caller-supplied items and title, tracked in
     * alertDialog instead.
     */
    public static void getIntelligenceDialog(final Activity activity, final TextView textView, final List<String> array, String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view1 = activity.getLayoutInflater().inflate(R.layout.dialog_platfrom_redsign, (ViewGroup) activity.findViewById(R.id.dialog));
        TextView text_title = (TextView) view1.findViewById(R.id.text_title);
        text_title.setText(str);
        ListView mListView = (ListView) view1.findViewById(R.id.mListView);
        MultiselectMangerAdapter multiselectMangerAdapter = new MultiselectMangerAdapter(activity, array);
        mListView.setAdapter(multiselectMangerAdapter);
        mListView.setFocusable(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(array.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(view1);
        builder.setIcon(R.mipmap.ic_launcher);
        alertDialog = builder.show();
    }

    /**
     * Reminder that back cannot close. On confirm, mark "main" first logs out, then type "1" calls
     * SystemTools.installApp, type "2" opens the browser at Config.getOpenUrl(), and any other
     * type does neither. mark must not be null because equals is called on it, while type is
     * compared null-safely.
     */
    public static void showDialogRemindLoadYWB(String msg, final Activity activity, final String type, final String mark) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_remindywd, null);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView text_msg = (TextView) view.findViewById(R.id.message);
        text_msg.setText(msg);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mark.equals("main")) {
                    exitLogin(activity);
                }
                if ("1".equals(type)) {
                    SystemTools.installApp(activity);
                } else if ("2".equals(type)) {
                    SystemTools.openBrowser(activity, Config.getOpenUrl());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Clears the stored session keys, closes the activities tracked by ActivityTaskManager, then
     * starts UserLoginActivity from the given activity, so the login screen starts after those
     * keys are gone.
     */
    public static void exitLogin(Activity activity) {
        PreferenceUtils.removePerference(activity, "phone.Number");
        PreferenceUtils.removePerference(activity, "login.uid");
        PreferenceUtils.removePerference(activity, "login.role");
        PreferenceUtils.removePerference(activity, "id");
        PreferenceUtils.removePerference(activity, "mobile");
        PreferenceUtils.removePerference(activity, "name");
        PreferenceUtils.removePerference(activity, "parentId");
        PreferenceUtils.removePerference(activity, "login.role");
        PreferenceUtils.removePerference(activity, "Company");
        ActivityTaskManager.closeAllActivity();
        Intent intent = new Intent(activity, UserLoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A tap anywhere on the content sends code 4 with the order; back or an outside touch closes
     * it with no callback.
     */
    public static void showOrderDialog(Context mContext, WeChatListener weChatListener, OrderInfo orderInfo) {
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout_pay, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weChatListener.onSucceeWeChatListener(4,orderInfo);
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Bottom sheet, full width and half the height from MeasureWidthUtils.measureHi, showing
     * commission and price. rl_weChat_line closes the keyboard and sends code 1, and rl_weChat
     * sends code 2. context must be an Activity, since it is cast for measuring and for the
     * keyboard.
     */
    public static void showDialogPay(final OrderInfo info, final Context context, final WeChatListener weChatListener) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_money, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = MeasureWidthUtils.measureHi(((Activity)context));
        // Integer arithmetic: a measured 1920 gives 960, and an odd 1921 also gives 960.
        lp.height = height * 1 / 2;
        window.setAttributes(lp);
        dialog.setContentView(view);
        RelativeLayout text_weChat_line = (RelativeLayout) view.findViewById(R.id.rl_weChat_line);
        RelativeLayout rl_weChat = (RelativeLayout) view.findViewById(R.id.rl_weChat);
        TextView text_need = (TextView) view.findViewById(R.id.text_need);
        TextView text_all = (TextView) view.findViewById(R.id.text_all);
        // An empty commission is replaced with "0" on the caller's own OrderInfo, so the caller
        // and the callback both see "0" afterwards.
        if (Utility.isEmpty(info.getCommission())) {
            info.setCommission("0");
        }
        // toPlainString keeps exponent notation off screen, so a value like "1E+3" shows as ¥1000;
        // price has no default and must hold a number string, or BigDecimal throws
        // NumberFormatException.
        text_need.setText("¥" + new BigDecimal(info.getCommission()).toPlainString());
        text_all.setText("¥" + new BigDecimal(info.getPrice()).toPlainString());
        text_weChat_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                KeyBoardUtil.closeKeyboard(((Activity)context));
                weChatListener.onSucceeWeChatListener(1, info);
            }
        });
        rl_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                weChatListener.onSucceeWeChatListener(2, info);
            }
        });
        dialog.show();
    }

    /**
     * Same bottom-sheet shape as showDialogPay, adding bank account lines filled only when
     * bankInfo is not null (otherwise the layout's own text stays); the single rl_weChat button
     * sends code 3.
     */
    public static void showWeChatDialog(OrderInfo info, final Context context, BankInfo bankInfo,WeChatListener weChatListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_money_order, null);
        final Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog);
        TextView text_need = (TextView) view.findViewById(R.id.text_need);
        TextView text_all = (TextView) view.findViewById(R.id.text_all);
        TextView text_bankName = (TextView) view.findViewById(R.id.text_bankName);
        TextView text_account = (TextView) view.findViewById(R.id.text_account);
        TextView text_company = (TextView) view.findViewById(R.id.text_company);
        if (bankInfo != null) {
            text_company.setText("开户名称: " + bankInfo.getAccountName());
            text_account.setText("银行账号: " + bankInfo.getBankAccount());
            text_bankName.setText("开户银行: " + bankInfo.getBankName());
        }
        if (Utility.isEmpty(info.getCommission())) {
            info.setCommission("0");
        }
        text_need.setText("¥" + new BigDecimal(info.getCommission()).toPlainString());
        text_all.setText("¥" + new BigDecimal(info.getPrice()).toPlainString());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = MeasureWidthUtils.measureHi(((Activity)context));
        // Multiplying before dividing keeps the fraction: 1920 * 3 = 5760, / 5 = 1152, whereas 3 /
        // 5 first would be 0 in int arithmetic.
        lp.height = height * 3 / 5;
        window.setAttributes(lp);
        dialog.setContentView(view);
        RelativeLayout rl_weChat = (RelativeLayout) view.findViewById(R.id.rl_weChat);
        rl_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                weChatListener.onSucceeWeChatListener(3,info);
            }
        });
        dialog.show();
    }

    /**
     * Call confirmation like showDialog(String, PhoneListener, int, Context) but with its own
     * layout and fixed text; the number is not displayed, only passed to onSucceeNumberPhone.
     */
    public static void showDialogPhone(final String phoneNum, final PhoneListener phoneListener, final int type, final Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout_phone, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        TextView text_title = (TextView) view.findViewById(R.id.title);
        text_title.setText("联系客户");
        TextView text_msg = (TextView) view.findViewById(R.id.message);
        text_msg.setText("您是否与客户电话沟通维修内容？");
        TextView text_cancel = (TextView) view.findViewById(R.id.cancel);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                phoneListener.onSucceeNumberPhone(phoneNum, type);
            }
        });
        dialog.show();
    }
}
