/*
 * Each test builds MainActivity under Robolectric against a StubServer that serve starts in this
 * JVM, then polls the captured output with UnityOutput.await. Event lines are printed by
 * StubServer, which echoes each form posted to data.example with & turned into spaces.
 */
package com.mitanix.tfire;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.mitanix.sdk.dataAnalyse.EventData;
import com.mitanix.tools.base.XLocUtils;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

/**
 * Notices, IP location and analytics against stubs/server. PhoneIPUtil keeps the last location it
 * found, so the test that finds none runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NetworkTest {
	@Rule
	public UnityOutput out = new UnityOutput();

	/** Starts stubs/server on a free port and points the app's HTTP at it. */
	private static void serve(String... files) throws Exception {
		int port;
		// Port 0 lets the OS pick a free port; the socket closes before StubServer binds that
		// number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String[] args = new String[files.length + 1];
		args[0] = "" + port;
		System.arraycopy(files, 0, args, 1, files.length);
		// StubServer is in the default package, which can't be imported here, so reflection
		// reaches it; the cast passes args as the one String[] argument.
		Class.forName("StubServer").getMethod("main", String[].class).invoke(null, (Object) args);
		// Java's built-in HTTP client reads these, so its requests go to the stub, which picks the
		// site by the Host header.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	@After
	public void noProxy() {
		// These are JVM-wide; left set, later tests would still send HTTP here.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void noticeData() throws Exception {
		TfireGameSupport.Get_NoticeData("com.mitanix.hlqx.mgdd.qihu", "16",
				(result, title, content) -> System.out.println("notice " + result + "|" + title + "|" + content));
	}

	@Test
	public void a_unknownAddressAndNoNotice() throws Exception {
		// An empty table gives the stub no location for any address, so ip.qq.com answers with an
		// empty location.
		File emptyTable = File.createTempFile("ip-table", ".txt");
		serve(emptyTable.getPath());
		Robolectric.buildActivity(MainActivity.class).setup();
		out.await("0/other/other");
		assertEquals("0", XLocUtils.getProvinceID());
		noticeData();
		// With no notice file the stub answers notice.example with 404, and the callback reports
		// false with empty title and content.
		assertThat(out.await("notice "), containsString("notice false||\n"));
	}

	@Test
	public void b_gameStartLocatesPostsANoticeAndSendsEvents() throws Exception {
		serve("stubs/server/ip-table.txt", "stubs/server/notice.json");
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertThat(out.await("44/guangdong/guangzhou"), containsString("44/guangdong/guangzhou"));
		assertEquals("44", XLocUtils.getProvinceID());
		String uid = game.androidArgs("userid");
		assertThat(out.await("event=position"), containsString(
				"event=position gameid=16 channelid=1140 version=1.3.0 version_arg=1 uid=" + uid));
		assertThat(out.text(), containsString("data1=2"));

		EventData.getInstance().custom("level_up", Collections.singletonMap("level", "9"));
		// The custom event also carries the province and city found at start-up.
		assertThat(out.await("event=level_up"), containsString("provinceid=44 city=guangzhou level=9"));

		NotificationManager notices = game.getSystemService(NotificationManager.class);
		UnityOutput.waitFor(() -> !shadowOf(notices).getAllNotifications().isEmpty());
		List<Notification> posted = shadowOf(notices).getAllNotifications();
		assertEquals("火力前线", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("新版本已上线，欢迎回来！", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		noticeData();
		assertThat(out.await("notice "), containsString("notice true|开服公告|新版本已上线，欢迎回来！\n"));
	}
}
