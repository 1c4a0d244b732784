package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's share request (the Umeng SDK is served by no registry). share()
 * hands the text, the card's description and its link to the system share chooser (ACTION_SEND)
 * titled with the platform, then reports onResult, or onError when nothing can take it. open()
 * first shows the share board: a list of the display platforms, and the one picked is shared to.
 */
public class ShareAction {
    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = {};
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].toString();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setPlatform(displayList[which]).share();
            }
        }).show();
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        StringBuilder content = new StringBuilder(text == null ? "" : text);
        if (web != null) {
            content.append('\n').append(web.getDescription() == null ? "" : web.getDescription()).append('\n').append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web == null ? text : web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, content.toString().trim());
        try {
            activity.startActivity(Intent.createChooser(send, String.valueOf(platform)));
            if (callback != null) {
                callback.onResult(platform);
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }
}
