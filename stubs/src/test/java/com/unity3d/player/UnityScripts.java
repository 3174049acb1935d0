package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * Stand-in for the game's Unity scripts: starts the activity named by -Dactivity under Robolectric
 * and calls its public methods by name, one line of the file named by -Dcalls each, as Unity's
 * scripts do. `Class.method args` calls a static method, as AndroidJavaClass does; `click ID`,
 * `back` and `wait MS` act as the player and the clock. -Dproxy=HOST:PORT routes the app's HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScripts {
	private Activity activity;

	@Test
	public void run() throws Exception {
		String proxy = System.getProperty("proxy");
		if (proxy != null) {
			System.setProperty("http.proxyHost", proxy.split(":")[0]);
			System.setProperty("http.proxyPort", proxy.split(":")[1]);
		}
		activity = Robolectric.buildActivity(Class.forName(System.getProperty("activity",
				"com.mitanix.tfire.MainActivity")).asSubclass(Activity.class)).setup().get();
		idle();
		String calls = System.getProperty("calls");
		for (String line : calls == null ? Arrays.<String>asList() : Files.readAllLines(Paths.get(calls))) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			if (words[0].equals("click")) {
				click(words[1]);
			} else if (words[0].equals("back")) {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (words[0].equals("wait")) {
				long ms = Long.parseLong(words[1]);
				Thread.sleep(ms);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
			} else {
				System.out.println("< " + call(words));
			}
			idle();
		}
		System.out.println("activity finishing: " + activity.isFinishing());
		// The device's notification shade.
		for (Notification notice : shadowOf((NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			System.out.println("notification: " + notice.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " | " + notice.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(String id) {
		int number = id.matches("-?\\d+") ? Integer.parseInt(id)
				: activity.getResources().getIdentifier(id, "id", activity.getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog != null && dialog.isShowing() ? dialog.findViewById(number) : null;
		(view != null ? view : activity.findViewById(number)).performClick();
	}

	private Object call(String[] words) throws Exception {
		int dot = words[0].lastIndexOf('.');
		Class<?> type = dot < 0 ? activity.getClass() : Class.forName(words[0].substring(0, dot));
		String name = words[0].substring(dot + 1);
		for (Method method : type.getMethods()) {
			Class<?>[] params = method.getParameterTypes();
			if (!method.getName().equals(name) || params.length != words.length - 1) {
				continue;
			}
			Object[] args = new Object[params.length];
			for (int i = 0; i < params.length; i++) {
				args[i] = params[i] == int.class ? (Object) Integer.parseInt(words[i + 1])
						: params[i].isInterface() ? printer(params[i]) : words[i + 1];
			}
			return method.invoke(dot < 0 ? activity : null, args);
		}
		throw new NoSuchMethodException(String.join(" ", words));
	}

	/** Stands for an AndroidJavaProxy: prints each call made on it. */
	private static Object printer(Class<?> type) {
		// Each call only prints and returns null, unlike Unity's AndroidJavaProxy, which runs the
		// matching C# method and hands back its result.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					System.out.println(type.getSimpleName() + "." + method.getName() + " "
							+ Arrays.toString(args));
					return null;
				});
	}
}
