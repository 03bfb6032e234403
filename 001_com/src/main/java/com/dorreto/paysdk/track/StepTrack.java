/*
 * Turns each step of a BaseStepTrack flow into one event under the WALLET_STEP id. The label and
 * value are built, sent and then cleared, so getLabel and getValue hold data only during a send.
 */
package com.dorreto.paysdk.track;

import com.solnorix.track.BaseStepTrack;

import java.util.HashMap;

public class StepTrack extends BaseStepTrack {
    private final String mType;
    private String mCurrentLabel;
    private final HashMap<String, Object> mCurrentValue = new HashMap<>();

    public StepTrack(String type) {
        this.mType = type;
    }

    @Override protected void onStart(Step start) {
        mCurrentLabel = mType + "_" + start.name;
        send();
        resetLabelAndValue();
    }

    /**
     * The label and the value key are type_last>>>next, and the value is the elapsed time. For
     * type pay, with last step confirm at 100 and next step done at 350, the value is
     * {pay_confirm>>>done: 250}.
     */
    @Override protected void onNextStep(Step last, Step next) {
        mCurrentLabel = mType + "_" + last.name + ">>>" + next.name;
        mCurrentValue.put(mCurrentLabel, next.time - last.time);
        send();
        resetLabelAndValue();
    }

    private void resetLabelAndValue() {
        mCurrentLabel = null;
        mCurrentValue.clear();
    }

    @Override protected String getEventId() {
        return TrackConstant.EventId.WALLET_STEP;
    }

    @Override protected String getLabel() {
        return mCurrentLabel;
    }

    @Override protected HashMap<String, Object> getValue() {
        return mCurrentValue;
    }
}
