// Stand-in for Toaster (com.hjq.toast), not served here: shows the text as an android.widget.Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.style.WhiteToastStyle;

/**
 * Shows a plain short Toast and ignores the style given to init, unlike Toaster, which applies it.
 */
public final class Toaster {

    private static Application application;

    private Toaster() {
    }

    public static void init(Application app, WhiteToastStyle style) {
        application = app;
    }

    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("Toaster.init has not been called");
        }
        Runnable show = () -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
