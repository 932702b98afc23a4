/*
 * Public static, non-final int IDs; any code can reassign them.
 */
package com.challenge.fivesecondsrule;

public abstract class AttrIds {
  public static int attr_7f01000d = 2130771981;

  public static int attr_7f01001e = 2130771998;

  public static int attr_7f010031 = 2130772017;
}
