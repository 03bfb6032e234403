/*
 * Animates a TextView's text from a start value up to a target over a set time. A caller picks the
 * target and its kind with one of the withNumber overloads, which also reset the start to 0, may
 * change the duration and end listener, and then calls start. Integer targets are shown as whole
 * numbers and float targets with two decimals. The playing state stops start from launching a
 * second animation, and the end listener fires when the animation reaches its last frame.
 */
package com.dorreto.wallet.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字从 0 逐渐增长到目标值的 TextView。小数显示两位，整数不带小数
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

	private static final int STOPPED = 0;
	private static final int RUNNING = 1;

	/**
	 * Set to RUNNING by start and back to STOPPED only in onFinished, so a second start before the
	 * end is ignored.
	 */
	private int mPlayingState = STOPPED;
	private float number;
	private float fromNumber;
	private long duration = 1500;
	/** 1 为整数，2 为小数 */
	private int numberType = 2;
	/**
	 * Pattern with no grouping and exactly two decimals: 1234.5 is shown as "1234.50" and 0.456 as
	 * "0.46".
	 */
	private DecimalFormat fnum = new DecimalFormat("##0.00");
	private EndListener mEndListener = null;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public RiseNumberTextView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public boolean isRunning() {
		return (mPlayingState == RUNNING);
	}

	private void runFloat() {
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromNumber, number);
		valueAnimator.setDuration(duration);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				// Each frame formats the animated float through fnum, so withNumber(88.5f) shows
				// "0.00" rising to "88.50" over the default 1500 ms.
				setText(fnum.format(Float.parseFloat(valueAnimator.getAnimatedValue().toString())));
				if (valueAnimator.getAnimatedFraction() >= 1) {
					onFinished();
				}
			}
		});
		valueAnimator.start();
	}

	private void runInt() {
		ValueAnimator valueAnimator = ValueAnimator.ofInt((int) fromNumber, (int) number);
		valueAnimator.setDuration(duration);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				setText(valueAnimator.getAnimatedValue().toString());
				if (valueAnimator.getAnimatedFraction() >= 1) {
					onFinished();
				}
			}
		});
		valueAnimator.start();
	}

	private void onFinished() {
		// Checking RUNNING first means the end listener is called only once for each start.
		if (mPlayingState == RUNNING) {
			mPlayingState = STOPPED;
			if (mEndListener != null) {
				mEndListener.onEndFinish();
			}
		}
	}

	@Override
	public void start() {
		if (!isRunning()) {
			mPlayingState = RUNNING;
			if (numberType == 1) {
				runInt();
			} else {
				runFloat();
			}
		}
	}

	@Override
	public RiseNumberTextView withNumber(float number) {
		this.number = number;
		numberType = 2;
		fromNumber = 0;
		return this;
	}

	@Override
	public RiseNumberTextView withNumber(int number) {
		this.number = number;
		numberType = 1;
		fromNumber = 0;
		return this;
	}

	@Override
	public RiseNumberTextView setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	@Override
	public void setOnEnd(EndListener callback) {
		mEndListener = callback;
	}

	/**
	 * 数字增长结束时回调
	 */
	public interface EndListener {
		public void onEndFinish();
	}
}
