/*
 * Raw resource IDs. MainActivity loads clickSound into its SoundPool and plays it on settings
 * clicks.
 */
package com.challenge.fivesecondsrule;

public abstract class RawIds {
  public static int clickSound = 2131886080;

  public static int raw_7f120001 = 2131886081;

  public static int raw_7f120002 = 2131886082;

  public static int raw_7f120003 = 2131886083;

  public static int raw_7f12011f = 2131886367;
}
