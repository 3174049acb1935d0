package com.mitanix.tfire;

import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class TfireGameSupport {

	/**
	 * Asks the notice server for the notice of the package and bid on a background thread. The
	 * callback gets its title and content, or false with "" and "" when there is none.
	 */
	public static void Get_NoticeData(final String packagename,final String bid,final GameSupportCallback call){
		new Thread(new Runnable() {
			@Override
			public void run() {
				String title = "";
				String content = "";
				try {
					URL url = new URL(Contants.notice_url + "?packagename="
							+ URLEncoder.encode(packagename, "UTF-8") + "&bid=" + URLEncoder.encode(bid, "UTF-8"));
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					if (conn.getResponseCode() == 200) {
						try (InputStream in = conn.getInputStream()) {
							JSONObject notice = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
							title = notice.optString("title");
							content = notice.optString("content");
						}
					}
					conn.disconnect();
				} catch (Exception e) {
					Log.e(Contants.TAG, "notice: " + e);
				}
				if (content.isEmpty()) {
					call.onResult(false, "", "");
				} else {
					call.onResult(true, title, content);
				}
			}
		}).start();
	}

	/**
	 * Receives a result flag together with a title and content string.
	 */
	public interface GameSupportCallback{
		
		void onResult(boolean result,String title,String content);
	}
}
