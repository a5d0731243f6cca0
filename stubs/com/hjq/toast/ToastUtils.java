/*
 * Stand-in for the ToastUtils class of the com.hjq toast library, which is not served: init keeps
 * the application, setGravity sets where toasts show, show(text) shows one there.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    private static float horizontalMargin;
    private static float verticalMargin;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int toastGravity, int x, int y, float horizontal, float vertical) {
        gravity = toastGravity;
        xOffset = x;
        yOffset = y;
        horizontalMargin = horizontal;
        verticalMargin = vertical;
    }

    public static void show(CharSequence text) {
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (gravity != 0) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.setMargin(horizontalMargin, verticalMargin);
        toast.show();
    }
}
