/*
 * Lazily creates one CityInfo that starts PhoneIPUtil's IP lookup and hands the found province,
 * province id and city on to a LocCallBack.
 */
package com.mitanix.location;

import android.content.Context;

/** Finds the player's province and city from the IP address, through PhoneIPUtil. */
public class CityInfo {
	private static CityInfo instance = null;

	public boolean isDebug = false;

	public static interface LocCallBack {
		public void onResult(String provinceid, String province, String city);
	}

	public static CityInfo getInstance() {
		if (instance == null) {
			instance = new CityInfo();
		}
		return instance;
	}

	public void init(Context context, final LocCallBack callBack) {
		// The debug flag is read once here, so setDebugType has to run before init to take effect.
		isDebug = Constants.m_debugID != 0;
		PhoneIPUtil.getInstance().init(new PhoneIPUtil.IpCallBack() {
			@Override
			public void onResult(String province, String provinceid, String city) {
				// PhoneIPUtil reports the province name first, while LocCallBack takes the
				// province id first.
				callBack.onResult(provinceid, province, city);
			}
		});
	}
}
