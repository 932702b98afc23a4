/*
 * Interpolator returning 1 − e^(−t/dampingFactor)·cos(frequency·t): 0 at t = 0, oscillating around
 * 1 with shrinking swings for a positive dampingFactor.
 */
package com.challenge.fivesecondsrule;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
  private double dampingFactor;
  private double frequency;

  ElasticInterpolator(double dampingFactor, double frequency) {
    this.dampingFactor = dampingFactor;
    this.frequency = frequency;
  }

  @Override
  public float getInterpolation(float time) {
    // Example: dampingFactor 0.2, frequency 20, t 0.1 gives about 1.25, past the end value.
    return (float) (-1 * Math.pow(Math.E, -time/ dampingFactor) * Math.cos(frequency * time) + 1);
  }
}
