/*
 * Each test calls MainActivity.pay and reads the AndroidCallBack lines, whose fields run point, a
 * status, price, channel and result, e.g. pay|2|1|29|ChinaMobile|1 when PaySdk.answer is PAID. The
 * channel follows the SIM operator set on the TelephonyManager shadow. PaySdk.answer is static
 * state, so unpaid resets it after each test.
 */
package com.mitanix.tfire;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.paysdk.PaySdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Rule
	public UnityOutput out = new UnityOutput();

	private MainActivity game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void unpaid() {
		PaySdk.answer = PaySdk.CANCELLED;
		PaySdk.owned.clear();
	}

	private void sim(String operator) {
		shadowOf(game.getSystemService(TelephonyManager.class)).setSimOperator(operator);
	}

	/** Buys the point, then lets the one-second guard pass. */
	private void pay(String pointid) {
		game.pay(pointid, "shop", "3", 7);
		// The main looper's clock is paused under Robolectric; idling 1100 ms moves it past the
		// one-second guard, so the next pay is not refused.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	private int count(String text) {
		// Split with limit -1 keeps trailing empty pieces, so n matches give n + 1 pieces: "a|b|"
		// split on "|" gives 3, so the count is 2. Pattern.quote keeps | literal.
		return out.text().split(Pattern.quote(text), -1).length - 1;
	}

	@Test
	public void unpaidPurchaseGoesToCarrierBillingByOperator() {
		pay("2");
		sim("46001");
		pay("3");
		pay("23");
		sim("46005");
		pay("9");
		assertThat(out.text(), containsString("AndroidCallBack pay|2|0|29|ChinaMobile|0"));
		assertThat(out.text(), containsString("AndroidCallBack pay|3|0|2|ChinaUnicom|0"));
		assertThat(out.text(), containsString("AndroidCallBack pay|23|1|0|ChinaUnicom|-1"));
		assertThat(out.text(), containsString("AndroidCallBack pay|9|0|6|ChinaTelecom|0"));
		assertThat(out.text(), not(containsString("paytime")));
	}

	@Test
	public void secondRequestWithinASecondIsRefused() {
		game.pay("2", "shop", "3", 7);
		game.pay("3", "shop", "3", 7);
		// The second pay comes with the looper clock unchanged, so it gets no answer at all.
		assertEquals(1, count("AndroidCallBack pay|"));
	}

	@Test
	public void monthCardsNeedTheirOperator() {
		pay("47");
		// Month card 47 with no operator set gets a montherror BuyCallBack line.
		assertThat(out.text(), containsString("BuyCallBack pay|47|0|0|montherror|1"));
		sim("46000");
		pay("47");
		assertThat(out.text(), containsString("AndroidCallBack pay|47|0|20|ChinaMobile|0"));
		// The SIM is still 46000 here, which month card 46 refuses.
		pay("46");
		assertThat(out.text(), containsString("BuyCallBack pay|46|0|0|montherror|1"));
		sim("46001");
		pay("46");
		assertThat(out.text(), containsString("AndroidCallBack pay|46|0|10|ChinaUnicom|0"));
	}

	@Test
	public void paidPurchaseAddsToStoredSumAndReportsPayTime() {
		PaySdk.answer = PaySdk.PAID;
		sim("46000");
		pay("2");
		pay("4");
		assertThat(out.text(), containsString("AndroidCallBack pay|2|1|29|ChinaMobile|1"));
		assertThat(out.text(), containsString("AndroidCallBack pay|4|1|0.1|ChinaMobile|1"));
		assertEquals(2, count("AndroidCallBack paytime|2|1|"));
		// The stored value is sum,count: 29 + 0.1 = 29.1 over 2 paid buys.
		assertEquals("29.1,2", TfireDataManager.read(game));
	}

	@Test
	public void failedCarrierBillingSwitchesToThirdPartyUntilItFails() {
		PaySdk.answer = PaySdk.FAILED;
		pay("2");
		assertThat(out.text(), containsString("AndroidCallBack pay|2|0|29|ChinaMobile|2"));
		pay("2");
		// After one failure the same point goes to 360; after 360 fails, point 4 goes back to
		// ChinaMobile, so two lines name it.
		assertThat(out.text(), containsString("AndroidCallBack pay|2|0|29|360|2"));
		pay("4");
		assertEquals(2, count("|ChinaMobile|"));
		assertEquals("0,0", TfireDataManager.read(game));
	}

	@Test
	public void ownedItemQueryAnswersFirstOwnedPoint() {
		game.sdkData("1,2,3");
		assertThat(out.text(), containsString("AndroidCallBack sdkDataCallBack|0"));
		PaySdk.owned.add("003");
		game.sdkData("1,2,3");
		assertThat(out.text(), containsString("AndroidCallBack sdkDataCallBack|1"));
		// The stub owns code "003", which the app answers as point 3 and keeps in pointid.
		assertEquals("3", game.pointid);
	}

	@Test
	public void exitRunsBothSdkExitsThenFinishes() throws Exception {
		game.dialog_Exit();
		UnityOutput.waitFor(game::isFinishing);
		assertTrue(game.isFinishing());
		// The filter keeps only exit lines, so the list checks that 360 exits before ChinaMobile.
		assertEquals(Arrays.asList("360 exit", "ChinaMobile exit"), ShadowLog.getLogsForTag("PaySdk")
				.stream().map(log -> log.msg).filter(msg -> msg.endsWith(" exit")).collect(Collectors.toList()));
	}
}
