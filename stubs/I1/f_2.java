/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no package registry serves: only the
 * members that this app calls, so that its code runs. No form is fetched or shown.
 */
package I1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f_2 {

    /** The consent information of this app. */
    public static c_2 a(Context context) {
        return new c_2();
    }

    /** No form is required: the listener is told so, with a null error, on the main thread. */
    public static void b(Activity activity, b_2.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }
}
