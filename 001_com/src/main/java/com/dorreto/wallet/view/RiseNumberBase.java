/*
 * The contract for a view that animates a number up to a target: set the number and duration
 * fluently, then start it, with an optional end callback.
 */
package com.dorreto.wallet.view;

/**
 * 数字变化动态显示功能
 * **/
public interface RiseNumberBase {
	public void start();

	public RiseNumberTextView withNumber(float number);

	public RiseNumberTextView withNumber(int number);

	public RiseNumberTextView setDuration(long duration);

	public void setOnEnd(RiseNumberTextView.EndListener callback);
}
