package com.mitanix.tfire;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

/** Captures what the app prints, UnityPlayer.UnitySendMessage's lines among it. */
public class UnityOutput extends ExternalResource {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private PrintStream original;

	@Override
	protected void before() {
		original = System.out;
		System.setOut(new PrintStream(bytes, true));
	}

	@Override
	protected void after() {
		System.setOut(original);
	}

	public String text() {
		return bytes.toString();
	}

	/** Runs the main looper until the output holds text, for 10 s at most; returns the output. */
	public String await(String text) throws InterruptedException {
		waitFor(() -> text().contains(text));
		return text();
	}

	/** Runs the main looper while background work goes on, until done holds or 10 s pass. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
