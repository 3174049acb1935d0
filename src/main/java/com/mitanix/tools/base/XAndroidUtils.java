/*
 * Static helpers that read values of the app (manifest meta-data, version name) and of the device
 * (Wi-Fi MAC, screen size, network type, SIM operator) from a Context. When the package cannot be
 * looked up, the app lookups log the error and return "" instead of throwing.
 */
package com.mitanix.tools.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

/** Values of the app and the device. */
public class XAndroidUtils {
	private static final String TAG = "XAndroidUtils";

	/** The application's meta-data as text, "" when the key is absent. */
	public static String getMetaDataValue(Context context, String key) {
		try {
			// metaData is null when the manifest declares no meta-data, and the next line turns
			// that into "".
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// aapt stores a number as an Integer, which getString would not give.
			Object value = metaData == null ? null : metaData.get(key);
			// For example, android:value="16" comes back as Integer 16 and is returned as "16".
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "meta-data " + key, e);
			return "";
		}
	}

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "version", e);
			return "";
		}
	}

	public static String getMac(Context context) {
		// Taken from the application context, because a WifiManager obtained from an activity
		// context can keep that activity alive on older Android versions.
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	/**
	 * These are pixels of the current display metrics, so width and height swap when the
	 * orientation changes.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 0 with no connection, 1 on Wi-Fi, 2 on mobile data. */
	public static int getNetType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one that is not connected yet, counts as 0.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected type other than Wi-Fi, for example Ethernet, reports 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/** The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 any other. */
	public static int getMNO(Context context) {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// String.valueOf turns a null operator into "null", which goes to default instead of
		// making the switch throw.
		switch (String.valueOf(manager.getSimOperator())) {
		// The codes are MCC plus MNC; for example, "46008" returns 1 and "46010" falls through to
		// 0.
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 1;
		case "46001":
		case "46006":
		case "46009":
			return 2;
		case "46003":
		case "46005":
		case "46011":
			return 3;
		default:
			return 0;
		}
	}
}
