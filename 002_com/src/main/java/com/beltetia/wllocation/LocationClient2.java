/*
 * Wraps one LocationClientBase chosen from a provider name and passes start, setOption,
 * setListener and stop through to it. A null provider is treated as "amap", and any name other
 * than "baidu" builds an AmapLocationClient. With no client each call is skipped, though setOption
 * still keeps the option here.
 */
package com.beltetia.wllocation;

import android.content.Context;

import com.beltetia.wllocation.amap.AmapLocationClient;

public class LocationClient2 {
	Context context;
	LocationClientBase client;
	WLLocationClientOption option;
	public LocationClient2(Context context, String provider) {
		this.context = context;
		provider = provider == null?"amap": provider;
		// "baidu" has no implementation; the client stays null
		if(provider.equals("baidu")){
			
		}else{
			client = new AmapLocationClient(context);
		}
	}

	public void start() {
		if(client!=null){
			client.start();
		}
	}
	public void setOption(WLLocationClientOption option){
		this.option = option;
		if(client!=null){
			client.setOption(option);
		}
	}
	public void setListener(LocationListener2 listener){
		if(client!=null){
			client.setListener(listener);
		}
	}
	public void stop(){
		if(client!=null){
			client.stop();
		}
	}
}
