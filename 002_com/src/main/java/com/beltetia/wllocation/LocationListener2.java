package com.beltetia.wllocation;

/**
 * 定位回调接口
 */
public interface LocationListener2 {
	/**
	 * Receives a location result. Failures arrive through onError with a code.
	 */
	public void onLocation(WLLocation location);
	
	/**
	 * 发生错误的时候调用
	 * @param errorCode 错误码
	 * @param errorMsg 错误信息
	 */
	public void onError(int errorCode, String errorMsg);
}
