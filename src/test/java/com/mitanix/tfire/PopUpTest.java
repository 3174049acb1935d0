/*
 * xlcwPU and xlcwShow ask for a pop-up, and each answer is the last AndroidCallBack ui_push line:
 * 2 with an echo when shown, 0 when refused, 3 with pay or close after a click.
 */
package com.mitanix.tfire;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.endsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopUpTest {
	/** PUUiDialog's view ids. */
	private static final int COMMIT = 1977184519;
	private static final int CLOSE = 1148131142;

	@Rule
	public UnityOutput out = new UnityOutput();

	private MainActivity game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private View button(int id) {
		// This is the latest dialog created, so clicks reach the pop-up just shown.
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	private void assertLast(String message) {
		// Only the last line counts, so each check sees the answer to the call just made.
		assertThat(out.text().trim(), endsWith("AndroidCallBack " + message));
	}

	@Test
	public void uiShowsWithItsButtonsAndAnswersBuyAndClose() {
		game.xlcwPU("w1", "3", "5");
		// The echo is the ui id, then the first two arguments: xlcwPU("w1", "3", "5") gives
		// 5_w1_3.
		assertLast("ui_push|2|5_w1_3");
		int buy = game.getResources().getIdentifier("xl_pu_ui_btn_pay", "drawable", game.getPackageName());
		BitmapDrawable image = (BitmapDrawable) game.getDrawable(buy);
		StateListDrawable background = (StateListDrawable) button(COMMIT).getBackground();
		// The buy button's background is as wide as the xl_pu_ui_btn_pay image.
		assertEquals(image.getBitmap().getWidth(), background.getIntrinsicWidth());
		// Ui 6 is refused here, and the following click still pays for ui 5.
		game.xlcwPU("w1", "3", "6");
		assertLast("ui_push|0");
		button(COMMIT).performClick();
		assertLast("ui_push|3|pay|5_w1_3_7");
		game.xlcwPU("w2", "4", "205");
		button(CLOSE).performClick();
		assertLast("ui_push|3|close|205_w2_4");
		game.xlcwPU("w3", "1", "205");
		button(COMMIT).performClick();
		assertLast("ui_push|3|pay|5_w3_1_6");
	}

	@Test
	public void uiShownForAPointEchoesTheStoredRequest() {
		game.xlcwShow("5", "a", "b", 7);
		// For a point, the echo carries the point id and empty fields; the pay answer adds the
		// stored a, b and 7.
		assertLast("ui_push|2|5_5_");
		button(COMMIT).performClick();
		assertLast("ui_push|3|pay|5_a_b_7");
		game.xlcwShow("77", "a", "b", 7);
		assertLast("ui_push|0");
	}

	@Test
	public void unknownUiCannotShow() {
		game.xlcwPU("w1", "3", "4242");
		assertLast("ui_push|0");
		game.xlcwPU("w1", "3", "217");
		assertLast("ui_push|0");
		game.xlcwPU("w1", "3", "888");
		assertLast("ui_push|2|888_w1_3");
	}
}
