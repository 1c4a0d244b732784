/*
 * Shows an announcement popup filled from an AnnouncementInfo: its content, its title, its
 * formatted begin date and its picture, loaded through GlideUtils. When a picture URL is present,
 * the popup switches to the picture layout with its own close icon; otherwise the text layout and
 * iv_close stay as the XML sets them. Tapping the text or the picture opens CustomerActivity with
 * the announcement's URL and title and closes the popup, but only when the URL is non-empty.
 * Either close icon, the back key or a tap outside dismisses the popup.
 */
package com.cn.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.welmevex.beidou.cars.bean.AnnouncementInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.CustomerActivity;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.Utility;

/**
 * 类名称:DialogAnnouncement
 * 类描述:TODO(公告弹出窗)
 */
public class DialogAnnouncement {
    /**
     * A static method that shares its class's name; it is not a constructor, so callers invoke it
     * through the class name.
     */
    public static void DialogAnnouncement(final Context mContext, final AnnouncementInfo announcementInfo) {
        final Dialog dialog = new Dialog(mContext, R.style.transparentStyles);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout_announcement,
                null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        ImageView iv_closePic = (ImageView) view.findViewById(R.id.iv_closePic);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tv_announcement = (TextView) view.findViewById(R.id.tv_announcement);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        RelativeLayout re_pic = (RelativeLayout) view.findViewById(R.id.re_pic);
        tv_announcement.setText(announcementInfo.getContent());
        tv_title.setText(announcementInfo.getTitle());
        // The begin date is turned into a string and parsed as a long before formatting. A null or
        // non-numeric value throws here, before the dialog is shown.
        tv_time.setText(DateUtil.formatDate(DateUtil.FORMAT, Long.valueOf(Long.parseLong(announcementInfo.getBeginDate() + ""))));
        // The image load is requested for every announcement; the check below decides whether the
        // picture area is visible at all.
        GlideUtils.setImageUrl(announcementInfo.getPicUrl(), iv_pic, R.mipmap.ic_empty);
        // A non-empty picUrl shows the picture, its close icon and its container, and hides the
        // plain close icon and ll_all; an empty picUrl leaves the layout's defaults unchanged.
        if (!Utility.isEmpty(announcementInfo.getPicUrl())) {
            iv_pic.setVisibility(View.VISIBLE);
            iv_closePic.setVisibility(View.VISIBLE);
            re_pic.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
            ll_all.setVisibility(View.GONE);
        }
        tv_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty URL the tap does nothing and the popup stays open.
                if (!Utility.isEmpty(announcementInfo.getUrl())) {
                    Intent intent = new Intent(mContext, CustomerActivity.class);
                    intent.putExtra("url", announcementInfo.getUrl() + "");
                    intent.putExtra("title", announcementInfo.getTitle());
                    mContext.startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utility.isEmpty(announcementInfo.getUrl())) {
                    Intent intent = new Intent(mContext, CustomerActivity.class);
                    intent.putExtra("url", announcementInfo.getUrl() + "");
                    intent.putExtra("title", announcementInfo.getTitle());
                    mContext.startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        iv_closePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Android requires the window feature to be requested before setContentView, so these two
        // calls cannot be swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
