/*
 * View IDs looked up with findViewById. MainActivity and ShowQuestion read the descriptively named
 * fields, some from activity layouts and some from dialog or inflated toast layouts. The fields
 * are static and not final.
 */
package com.challenge.fivesecondsrule;

public abstract class ViewIds {
  public static int view_7f0a0190 = 2131362192;

  public static int view_7f0a0191 = 2131362193;

  public static int view_7f0a0192 = 2131362194;

  public static int view_7f0a0193 = 2131362195;

  public static int view_7f0a0194 = 2131362196;

  public static int view_7f0a0195 = 2131362197;

  public static int view_7f0a0196 = 2131362198;

  public static int view_7f0a0197 = 2131362199;

  public static int view_7f0a0198 = 2131362200;

  public static int view_7f0a0199 = 2131362201;

  public static int view_7f0a019a = 2131362202;

  public static int view_7f0a019b = 2131362203;

  public static int view_7f0a019c = 2131362204;

  public static int view_7f0a019d = 2131362205;

  public static int view_7f0a019e = 2131362206;

  public static int view_7f0a019f = 2131362207;

  /**
   * Privacy dialog title TextView, looked up through privacyDialog.findViewById and set in the
   * bold typeface.
   */
  public static int privacyTitleText = 2131362213;

  /**
   * Privacy dialog body TextView, set in the regular typeface.
   */
  public static int privacyBodyText = 2131362212;

  /**
   * Privacy dialog decline Button. Its handler opens the rateUrl string when online or shows the
   * offline toast, and the dialog stays open either way.
   */
  public static int privacyDeclineButton = 2131362214;

  /**
   * ProgressBar in ShowQuestion's layout, made visible on each timer start and hidden when the
   * countdown finishes.
   */
  public static int questionProgress = 2131362215;

  public static int view_7f0a01aa = 2131362218;

  public static int view_7f0a01ac = 2131362220;

  public static int view_7f0a01ad = 2131362221;

  public static int view_7f0a01ae = 2131362222;

  public static int view_7f0a01af = 2131362223;

  public static int view_7f0a01b0 = 2131362224;

  public static int view_7f0a000f = 2131361807;

  public static int view_7f0a01b1 = 2131362225;

  public static int view_7f0a0049 = 2131361865;

  public static int view_7f0a01b2 = 2131362226;

  /**
   * Privacy dialog accept Button. Its handler stores acceptance and restarts MainActivity.
   */
  public static int privacyAcceptButton = 2131361903;

  public static int view_7f0a01b3 = 2131362227;

  public static int view_7f0a0070 = 2131361904;

  public static int view_7f0a01b5 = 2131362229;

  /**
   * Rate dialog Button that opens the store listing when online and dismisses the dialog.
   */
  public static int rateButton = 2131361905;

  public static int rateMessageText = 2131362230;

  public static int view_7f0a0077 = 2131361911;

  public static int rateTitleText = 2131362231;

  public static int view_7f0a0078 = 2131361912;

  /**
   * Rate dialog TextView used as a button. It resets the launch counter to rateResetCount and
   * restarts the activity.
   */
  public static int rateLaterText = 2131362233;

  public static int view_7f0a0079 = 2131361913;

  public static int view_7f0a01c4 = 2131362244;

  public static int view_7f0a007a = 2131361914;

  public static int view_7f0a01da = 2131362266;

  public static int view_7f0a007b = 2131361915;

  public static int view_7f0a01db = 2131362267;

  public static int view_7f0a008c = 2131361932;

  /**
   * Question TextView in ShowQuestion's layout.
   */
  public static int questionText = 2131361946;

  public static int view_7f0a01dc = 2131362268;

  public static int view_7f0a01dd = 2131362269;

  public static int view_7f0a00d5 = 2131362005;

  public static int view_7f0a01de = 2131362270;

  public static int toastIconView = 2131362041;

  public static int view_7f0a01ea = 2131362282;

  public static int shareImageView = 2131362043;

  /**
   * Main-layout Button that plays the click sound and opens the settings screen.
   */
  public static int settingsButton = 2131362304;

  public static int storeImageView = 2131362044;

  public static int view_7f0a0206 = 2131362310;

  public static int emailImageView = 2131362045;

  /**
   * Button in ShowQuestion that starts or restarts the five-second countdown.
   */
  public static int startTimerButton = 2131362314;

  public static int rateImageView = 2131362047;

  /**
   * TextView inside the inflated toast layout that receives the no-internet message.
   */
  public static int toastText = 2131362330;

  public static int devButton = 2131362106;

  public static int view_7f0a022f = 2131362351;

  public static int view_7f0a015e = 2131362142;

  public static int view_7f0a0230 = 2131362352;

  public static int view_7f0a015f = 2131362143;

  /**
   * Looked up in the activity's current view, not in the toast layout, and passed as the root to
   * LayoutInflater.inflate when building offline toasts.
   */
  public static int toastContainer = 2131362356;

  /**
   * Rate dialog TextView that only dismisses the dialog.
   */
  public static int rateDismissText = 2131362152;

  public static int view_7f0a0181 = 2131362177;

  public static int view_7f0a018d = 2131362189;

  public static int view_7f0a018e = 2131362190;

  public static int view_7f0a018f = 2131362191;
}
