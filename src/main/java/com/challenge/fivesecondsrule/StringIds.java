/*
 * String IDs that MainActivity passes to getString for toasts, dialog links, and share and
 * feedback intents. The fields are static and non-final.
 */
package com.challenge.fivesecondsrule;

public abstract class StringIds {
  public static int shareSubject = 2131951652;

  public static int string_7f130026 = 2131951654;

  /**
   * Text of the long toast shown by a back press that does not exit.
   */
  public static int exitPressAgainMessage = 2131951696;

  public static int noInternetMessage = 2131951697;

  public static int string_7f130052 = 2131951698;

  public static int string_7f130053 = 2131951699;

  /**
   * Its text is appended to the market: and http developer-page URIs.
   */
  public static int developerId = 2131951703;

  public static int string_7f130059 = 2131951705;

  public static int string_7f13006a = 2131951722;

  public static int string_7f13006b = 2131951723;

  public static int feedbackChooserTitle = 2131951767;

  public static int feedbackSubject = 2131951768;

  public static int string_7f1300e2 = 2131951842;

  public static int string_7f1300f3 = 2131951859;

  /**
   * Parsed as a URI and opened by both the rate icon and the privacy dialog's decline button.
   */
  public static int rateUrl = 2131951873;

  public static int string_7f130119 = 2131951897;

  public static int shareChooserTitle = 2131951915;

  /**
   * A format string that gets the package name as its one argument.
   */
  public static int shareTextFormat = 2131951916;

  public static int string_7f130131 = 2131951921;

  public static int string_7f13013f = 2131951935;
}
