/*
 * Asks TfireGameSupport for the game's notice by package name and game id. When the lookup
 * succeeds, it posts the notice as one system notification, titled with the game name and showing
 * the notice content.
 */
package com.mitanix.tfire.notice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.mitanix.tfire.TfireGameSupport;

/** Posts the game's notice from the notice server as a system notification. */
public class MessageNotice {
	private static final String CHANNEL_ID = "notice";
	private static final int NOTICE_ID = 1;

	public static void init(Context context, String gameid, String version, String channelid,
			final String gameName) {
		// The application context outlives any activity, so the callback can still use it later.
		final Context app = context.getApplicationContext();
		TfireGameSupport.Get_NoticeData(app.getPackageName(), gameid,
				new TfireGameSupport.GameSupportCallback() {
			@Override
			public void onResult(boolean result, String title, String content) {
				// A failed lookup posts nothing.
				if (!result) {
					return;
				}
				NotificationManager manager = (NotificationManager) app
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification.Builder builder;
				// From Android 8.0, a notification has to be posted to a channel, so the channel
				// is created under the game's name first.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, gameName,
							NotificationManager.IMPORTANCE_DEFAULT));
					builder = new Notification.Builder(app, CHANNEL_ID);
				} else {
					builder = new Notification.Builder(app);
				}
				// Because the id is fixed, a later notice replaces the earlier one instead of
				// adding a second notification.
				manager.notify(NOTICE_ID, builder.setSmallIcon(app.getApplicationInfo().icon)
						.setContentTitle(gameName).setContentText(content).build());
			}
		});
	}
}
