/*
 * Holds the drawable ID that MainActivity passes to setImageResource for its toast icon.
 */
package com.challenge.fivesecondsrule;

public abstract class ImageIds {
  public static int toastIconId = 2131230892;
}
