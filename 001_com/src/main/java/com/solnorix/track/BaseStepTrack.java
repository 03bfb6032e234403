package com.solnorix.track;

import android.os.SystemClock;

/**
 * A base step tracker :
 * if a process has many steps,and just implement this
 * class to track it.
 *
 * NOTE:
 * this is just a base class which similar as AbsTrack.
 * but if you have more than one steps always use it.
 */
public abstract class BaseStepTrack extends AbsTrack {

  private Step mCurrentStep;

  public static class Step {
    public String name;
    public long time;

    public Step(String name) {
      this.name = name;
      // elapsedRealtime is monotonic and counts deep sleep, so time differences between steps
      // survive clock changes.
      this.time = SystemClock.elapsedRealtime();
    }
  }

  public void start(String name) {
    this.mCurrentStep = new Step(name);
    onStart(mCurrentStep);
  }

  public void nextStep(String name) {
    Step next = new Step(name);
    // Without a prior start, the first step reaches neither callback but still becomes current.
    if (mCurrentStep != null) {
      onNextStep(mCurrentStep, next);
    }
    mCurrentStep = next;
  }

  protected abstract void onStart(Step start);

  protected abstract void onNextStep(Step curr, Step next);
}
