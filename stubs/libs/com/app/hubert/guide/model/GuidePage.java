package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for one page of a NewbieGuide guide (the library is served by no registry): the views
 * left bright under the dimmed screen, the layout laid over it, and whether a tap anywhere
 * closes the page.
 */
public class GuidePage {
    private final List<View> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int layoutResId;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** A null view (one not laid out yet) is left out. */
    public GuidePage addHighLight(View view) {
        if (view != null) {
            highLights.add(view);
        }
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setLayoutRes(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
