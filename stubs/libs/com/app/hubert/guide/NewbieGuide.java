package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Controller;

/**
 * Stand-in for the NewbieGuide library (served by no registry): the entry point that starts
 * building a guide over an activity.
 */
public class NewbieGuide {
    public static Controller with(Activity activity) {
        return new Controller(activity);
    }
}
