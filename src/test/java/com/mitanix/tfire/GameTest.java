/*
 * Robolectric tests of the game's application and main activity. They check that the library-load
 * log line appears once and only in the main process, and that start-up reads the manifest's
 * meta-data. They also check that androidArgs answers keys from the manifest, the device and the
 * stored uid, and that the activity's lifecycle events reach the 360 SDK.
 */
package com.mitanix.tfire;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

import application.MiguApplication;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * A JUnit rule; gameStartReadsMetaDataAndStartsTheAgent reads its output through await.
	 */
	@Rule
	public UnityOutput out = new UnityOutput();

	/**
	 * Counts the log entries under the tag with exactly this message, one for each load.
	 */
	private static int loads(String tag) {
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals("load megjb")).count();
	}

	@Test
	public void applicationLoadsNativeLibraryInMainProcessOnly() {
		// Robolectric has already created the application once for this test, which gives the
		// first load.
		assertEquals(1, loads("xlcw"));
		// The process with this pid now has a ":push" sub-process name, so the app no longer looks
		// like it runs in its main process.
		ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
				"com.mitanix.hlqx.mgdd.qihu:push", Process.myPid(), null);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
				.setProcesses(Collections.singletonList(other));
		// Running onCreate again must not log a second load, because the process is no longer the
		// main one.
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals(1, loads("xlcw"));
	}

	@Test
	@Config(application = MiguApplication.class)
	public void miguApplicationLoadsNativeLibrary() {
		// With MiguApplication as the application, the single load is logged under the "gameapp"
		// tag instead.
		assertEquals(1, loads("gameapp"));
	}

	@Test
	public void gameStartReadsMetaDataAndStartsTheAgent() throws Exception {
		// setup drives the activity through create, start, resume and visible, so its fields are
		// filled before the checks.
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("16", game.gameid);
		assertEquals("1140", game.channelid);
		assertEquals("1.3.0", game.version);
		assertEquals("1", game.version_arg);
		assertEquals("tfire-bugly", game.bugly_id);
		// The text that await returns for "map=> {" must contain data2=0.
		assertThat(out.await("map=> {"), containsString("data2=0"));
	}

	@Test
	public void androidArgsAnswersFromManifestAndDevice() {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("16", game.androidArgs("gameid"));
		assertEquals("1140", game.androidArgs("channelid"));
		assertEquals("360", game.androidArgs("channelname"));
		assertEquals("1.3.0", game.androidArgs("gameversion"));
		assertEquals("tfire-bugly", game.androidArgs("buglyappid"));
		assertEquals("tfire-tga", game.androidArgs("tga_appid"));
		DisplayMetrics screen = game.getResources().getDisplayMetrics();
		assertEquals("" + screen.widthPixels, game.androidArgs("screenwidth"));
		assertEquals("" + screen.heightPixels, game.androidArgs("screenheight"));
		// An unknown key answers "" rather than null.
		assertEquals("", game.androidArgs("nothing"));
		String uid = game.androidArgs("userid");
		// A UUID string is 36 characters long.
		assertEquals(36, uid.length());
		assertEquals(uid, game.androidArgs("userid"));
		// A second activity reads the same stored id, so the uid survives new instances.
		assertEquals(uid, Robolectric.buildActivity(MainActivity.class).setup().get().androidArgs("userid"));
	}

	@Test
	public void mnoAndNetworkFollowTheDevice() {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each pair is a SIM operator and the mno it should give; "46010" and "" are outside the
		// table and give "0".
		String[][] operators = { { "46000", "1" }, { "46008", "1" }, { "46001", "2" }, { "46009", "2" },
				{ "46003", "3" }, { "46011", "3" }, { "46010", "0" }, { "", "0" } };
		for (String[] operator : operators) {
			shadowOf(game.getSystemService(TelephonyManager.class)).setSimOperator(operator[0]);
			// The operator code is the assertion message, so a failure names its case.
			assertEquals(operator[0], operator[1], game.androidArgs("mno"));
		}
		ConnectivityManager manager = game.getSystemService(ConnectivityManager.class);
		// No active network gives "0", a connected Wi-Fi network "1", and a connected mobile
		// network "2".
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals("0", game.androidArgs("network"));
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals("1", game.androidArgs("network"));
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
		assertEquals("2", game.androidArgs("network"));
	}

	@Test
	public void lifecycleIsHandedToQihu360() {
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		// onActivityResult is called directly because the controller has no step for it;
		// newIntent, pause, stop, restart and destroy follow.
		game.get().onActivityResult(1, Activity.RESULT_OK, null);
		game.newIntent(new Intent()).pause().stop().restart().destroy();
		// Each forwarded event is looked for in the PaySdk log as "360 <event>".
		String events = ShadowLog.getLogsForTag("PaySdk").toString();
		for (String event : new String[] { "onStart", "onResume", "onActivityResult", "onNewIntent",
				"onPause", "onStop", "onRestart", "onDestroy" }) {
			// onStart and onResume come from setup, and the other events come from the calls
			// above.
			assertThat(events, containsString("360 " + event));
		}
	}
}
