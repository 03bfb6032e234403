/*
 * Single-method callback that hands back a string result when an action completes.
 */
package com.dorreto.wallet.utils;

public interface OnCompleteListener { 
	void onComplete(String jsonStr);
}
