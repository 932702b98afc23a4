/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls, so that its code runs. No ad is fetched or shown.
 */
package w0;

/** The SDK's start status, which the app only receives. */
public class b_2 {
}
