package com.mitanix.tools.data;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Names channel ids from the channel table in assets: an id and its name per line. */
public class XArgsUtils {
	private static final String CHANNEL_TABLE = "channels.txt";
	private final Context context;

	private XArgsUtils(Context context) {
		this.context = context;
	}

	public static XArgsUtils getInstance(Context context) {
		return new XArgsUtils(context);
	}

	/** "" for an id the table does not hold. */
	public String getChannelName(String channelId) {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getAssets().open(CHANNEL_TABLE), "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				String[] row = line.trim().split("\\s+", 2);
				if (row.length == 2 && row[0].equals(channelId)) {
					return row[1];
				}
			}
		} catch (IOException e) {
			Log.e("XArgsUtils", "channel table", e);
		}
		return "";
	}
}
