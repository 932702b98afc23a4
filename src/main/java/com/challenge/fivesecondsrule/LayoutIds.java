/*
 * Layout IDs that MainActivity and ShowQuestion pass to setContentView, Dialog.setContentView and
 * LayoutInflater.inflate. The fields are static but not final.
 */
package com.challenge.fivesecondsrule;

public abstract class LayoutIds {
  public static int layout_7f0d001c = 2131558428;

  public static int layout_7f0d001d = 2131558429;

  public static int mainLayout = 2131558430;

  public static int questionLayout = 2131558431;

  public static int toastLayout = 2131558436;

  public static int layout_7f0d0072 = 2131558514;

  public static int privacyDialogLayout = 2131558515;

  public static int rateDialogLayout = 2131558516;
}
