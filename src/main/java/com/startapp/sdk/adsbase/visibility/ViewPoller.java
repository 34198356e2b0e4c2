/*
 * Checks a view's visibility against a minimum percent on the main thread every 100 ms and reports
 * each result to a listener, which decides by its return value whether polling continues.
 */
package com.startapp.sdk.adsbase.visibility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class ViewPoller {

    @NonNull
    private final Handler handler;
    @NonNull
    private final WeakReference<View> viewRef;
    private final int minPercent;

    public ViewPoller(@NonNull View view, int minPercent, @NonNull final UpdateListener listener) {
        handler = new Handler(Looper.getMainLooper());
        // Held weakly so polling does not keep the view alive; once collected, a null view is
        // passed to the checker.
        viewRef = new WeakReference<>(view);
        this.minPercent = minPercent;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener.onUpdate(VisibilityChecker.isVisible(viewRef.get(), ViewPoller.this.minPercent))) {
                    // Reposting the same Runnable keeps polling only while the listener returns
                    // true.
                    handler.postDelayed(this, 100);
                }
            }
        }, 100);
    }

    /**
     * Stop polling
     */
    public void stop() {
        // A null token clears every pending poll on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public interface UpdateListener {
        /**
         * Called on polling update
         *
         * @param isVisible - whether the view is visible or not
         * @return
         * true to continue polling
         * false to stop
         */
        boolean onUpdate(boolean isVisible);
    }
}
