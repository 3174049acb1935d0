/*
 * Holds the game's common key-value pairs in one shared instance. post merges them with an event's
 * data into a single form-encoded body and sends it by HTTP POST to the configured address on a
 * new thread. init and setProvinceCity fill the shared map and setHttpAddress sets the target.
 * Every method that touches this state is synchronized on the instance.
 */
package com.mitanix.sdk.dataAnalyse;

import android.content.Context;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the game's common values and posts events with them to the data server. */
public class DataAnalyseManage {
	private static final String TAG = "DataAnalyse";
	private static DataAnalyseManage instance = null;

	/**
	 * A LinkedHashMap keeps the order in which fields were first put, so the body lists them in
	 * that order; putting a key again keeps its first place.
	 */
	private final Map<String, String> common = new LinkedHashMap<String, String>();
	private String httpAddress;

	public static synchronized DataAnalyseManage getInstance() {
		if (instance == null) {
			instance = new DataAnalyseManage();
		}
		return instance;
	}

	public synchronized void init(Context context, String gameid, String channelid, String version,
			String version_arg, String uid) {
		common.put("gameid", gameid);
		common.put("channelid", channelid);
		common.put("version", version);
		common.put("version_arg", version_arg);
		common.put("uid", uid);
	}

	public synchronized void setHttpAddress(String httpAddress) {
		this.httpAddress = httpAddress;
	}

	public synchronized void setProvinceCity(String provinceid, String city) {
		common.put("provinceid", provinceid);
		common.put("city", city);
	}

	/** Posts the common values, the event and its data, form-encoded, on a background thread. */
	synchronized void post(String event, Map<String, String> data) {
		// The address and the body are captured under the lock, so later changes do not affect a
		// post that has started. With no address set, new URL throws and the failure is only
		// logged.
		final String address = httpAddress;
		// For example, event "pu_show" with data {uiid=3} gives "event=pu_show&gameid=...&uiid=3",
		// with the event always first.
		final StringBuilder form = new StringBuilder("event=" + encode(event));
		Map<String, String> values = new LinkedHashMap<String, String>(common);
		// Event data overrides a common value with the same key; for example, a "uid" in the data
		// replaces the stored uid.
		values.putAll(data);
		for (Map.Entry<String, String> entry : values.entrySet()) {
			form.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = conn.getOutputStream()) {
						out.write(form.toString().getBytes("UTF-8"));
					}
					// Reading the response code completes the request. A failure in connect, write
					// or read ends in the catch and is only logged.
					Log.i(TAG, "post " + conn.getResponseCode());
					conn.disconnect();
				} catch (Exception e) {
					Log.e(TAG, "post failed: " + e);
				}
			}
		}).start();
	}

	private static String encode(String value) {
		try {
			// A null value is sent as an empty field rather than as the text "null".
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch cannot be reached.
			throw new AssertionError(e);
		}
	}
}
