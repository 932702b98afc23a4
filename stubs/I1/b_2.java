/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no package registry serves: only the
 * members that this app calls, so that its code runs. No form is fetched or shown.
 */
package I1;

/** The consent form. */
public interface b_2 {

    /** Told when the form is dismissed, or was not needed; the error is null on success. */
    interface a_2 {
        void a(e_2 formError);
    }
}
