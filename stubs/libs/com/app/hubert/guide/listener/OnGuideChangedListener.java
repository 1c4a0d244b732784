package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/**
 * Stand-in for NewbieGuide's callback (the library is served by no registry).
 */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
