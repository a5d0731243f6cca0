/*
 * Replacement for the toast helper s0.p_2 that the app calls, which is not served: a(Context) keeps
 * the context, f(...) sets where toasts show, i(text) shows one there.
 */
package s0;

import android.content.Context;
import android.widget.Toast;

public final class p_2 {
    private static Context context;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    private static float horizontalMargin;
    private static float verticalMargin;

    private p_2() {
    }

    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void f(int toastGravity, int x, int y, float horizontal, float vertical) {
        gravity = toastGravity;
        xOffset = x;
        yOffset = y;
        horizontalMargin = horizontal;
        verticalMargin = vertical;
    }

    public static void i(CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (gravity != 0) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.setMargin(horizontalMargin, verticalMargin);
        toast.show();
    }
}
