/*
 * Public static, non-final int IDs; any code can reassign them.
 */
package com.challenge.fivesecondsrule;

public abstract class MiscIds {
  public static int misc_7f030000 = 2130903040;

  public static int misc_7f030005 = 2130903045;

  public static int misc_7f030006 = 2130903046;
}
