/*
 * Clicks the test screen's buy button with PaySdk cancelling, then paying, checks the printed
 * result, and sends the back key.
 */
package com.test.qihu;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.mitanix.tfire.UnityOutput;
import com.paysdk.PaySdk;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QihuTestScreenTest {
	@Rule
	public UnityOutput out = new UnityOutput();

	@After
	public void unpaid() {
		// PaySdk.answer is static and outlives the test, so it goes back to CANCELLED.
		PaySdk.answer = PaySdk.CANCELLED;
	}

	@Test
	public void buyPrintsTheAnswerAndBackGoesToTheSdkFirst() {
		MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		screen.findViewById(R.id.button1).performClick();
		assertThat(out.text(), containsString(
				"onResult = 0\nreturnCode = 0\nprice = 2\npayMethod = 360\ntoastMsg = 0\n"));
		PaySdk.answer = PaySdk.PAID;
		screen.findViewById(R.id.button1).performClick();
		assertThat(out.text(), containsString("onResult = 1\nreturnCode = 1\nprice = 2\n"));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back runs the stub's 360 exit step and finishes the screen.
		assertThat(ShadowLog.getLogsForTag("PaySdk").toString(), containsString("360 exit"));
		assertTrue(screen.isFinishing());
	}
}
