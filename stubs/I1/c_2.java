/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no package registry serves: only the
 * members that this app calls, so that its code runs. No form is fetched or shown.
 */
package I1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The consent information: whether ads may be requested, and its update. */
public class c_2 {
    private boolean canRequestAds = false;

    public interface a_2 {
        void a(e_2 requestConsentError);
    }

    public interface b_2 {
        void a();
    }

    /** True once an update has finished. */
    public boolean a() {
        return canRequestAds;
    }

    /** Updates the consent information: it succeeds, needs no form, and then allows ads. */
    public void b(Activity activity, d_2 parameters, b_2 onSuccess, a_2 onFailure) {
        canRequestAds = true;
        new Handler(Looper.getMainLooper()).post(onSuccess::a);
    }
}
