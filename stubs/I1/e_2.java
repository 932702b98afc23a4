/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no package registry serves: only the
 * members that this app calls, so that its code runs. No form is fetched or shown.
 */
package I1;

/** A consent error: its code and message. */
public class e_2 {
    private final int errorCode;
    private final String message;

    public e_2(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int a() {
        return errorCode;
    }

    public String b() {
        return message;
    }
}
