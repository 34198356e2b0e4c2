package com.startapp.sdk.adsbase.visibility;

import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for the ad SDK's visibility check, which no registry serves: a view is visible when
 * it is shown and at least minPercent of its area is on screen.
 */
public final class VisibilityChecker {

    public static boolean isVisible(View view, int minPercent) {
        Rect visible = new Rect();
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && 100L * visible.width() * visible.height() >= minPercent * area;
    }
}
