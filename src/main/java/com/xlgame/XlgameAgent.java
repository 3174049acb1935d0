/*
 * On a new thread, reads the network type and the device's last known location, trying the network
 * provider before GPS, and reports both to the listener as text.
 */
package com.xlgame;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.mitanix.tools.base.XAndroidUtils;
import com.xlgame.xlgameI.listener.XlgameAgentInitListener;

/** The game agent: reports the network type and the device's last known location. */
public class XlgameAgent {

	public static void init(final Activity activity, final XlgameAgentInitListener listener) {
		// The listener is called on this background thread, not on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String nettype = "" + XAndroidUtils.getNetType(activity);
				Location location = null;
				// Without location permission, getLastKnownLocation throws SecurityException; the
				// catch leaves location null, so "0" is still reported.
				try {
					LocationManager manager = (LocationManager) activity
							.getSystemService(Context.LOCATION_SERVICE);
					location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (location == null) {
						location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					}
				} catch (SecurityException e) {
					Log.e("XlgameAgent", "location", e);
				}
				if (location == null) {
					listener.locResult(nettype, "0", "");
				} else {
					// For example, latitude 1.5 and longitude 2.25 give "1.5,2.25".
					listener.locResult(nettype, "1",
							location.getLatitude() + "," + location.getLongitude());
				}
			}
		}).start();
	}
}
