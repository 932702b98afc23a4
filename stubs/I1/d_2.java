/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no package registry serves: only the
 * members that this app calls, so that its code runs. No form is fetched or shown.
 */
package I1;

/** The parameters of a consent information update. */
public class d_2 {

    public static class a_2 {
        /** Whether the user is under the age of consent; the stand-in asks nothing with it. */
        public a_2 b(boolean underAgeOfConsent) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
