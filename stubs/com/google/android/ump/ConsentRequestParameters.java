/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no package registry serves: only the
 * members that this app calls, so that its code runs. No form is fetched or shown.
 */
package com.google.android.ump;

/** The parameters of a consent information update. */
public class ConsentRequestParameters {

    public static class Builder {
        /** Whether the user is under the age of consent; the stand-in asks nothing with it. */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
