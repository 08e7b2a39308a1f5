/*
 * Robolectric tests that launch DefenderMM and then drive it as the native game would, by passing
 * "type;param" strings to Utils.sendMessage and checking what the purchase flow prints. The
 * Purchase stub decides each order's outcome from its static paid flag, so tests set it before
 * ordering and unpaid() clears it afterwards to keep them independent. Output is captured by
 * swapping System.out and idling the main looper, since posted messages are handled only when that
 * looper runs.
 */
package com.valnetor.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DefenderMMTest {
	private DefenderMM activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(DefenderMM.class).setup().get();
		// Drains messages posted during creation, such as the init result, before any test
		// inspects the activity or its toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void unpaid() {
		// paid is static in the stub and would otherwise carry over into the next test.
		Purchase.setPaid(false);
	}

	/** What the project prints while it runs, up to the main looper's idle. */
	private static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			run.run();
			// Idling inside the try keeps output from messages handled on the main looper in the
			// captured stream.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Restored in finally so a failing run cannot leave System.out redirected for later
			// tests.
			System.setOut(out);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	/** The game's native code sending a request through Utils. */
	private static String send(String message) {
		return printed(() -> Utils.sendMessage(message));
	}

	@Test
	public void startShowsGameViewAndInitResult() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, DefenderMM.getContext());
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
	}

	@Test
	public void versionAndLoginTypeComeFromManifest() {
		assertEquals(1, Const.getVersionCode());
		assertEquals("1.0", Const.getVersionName());
		assertEquals(7, Const.getLoginType());
	}

	@Test
	public void buyDiamondsWhenPaid() {
		Purchase.setPaid(true);
		String result = send("pay_to_diamond;4");
		assertTrue(result, result.startsWith("订购结果：订购成功"));
		// The stub copies the given pay code into its result, so this checks which code amount 4
		// selects.
		assertTrue(result, result.contains("Paycode:30000825290302"));
	}

	@Test
	public void orderUnpaidOrWithUnknownAmountPrintsReason() {
		String unpaid = send("pay_to_diamond;4");
		assertEquals("订购结果：" + Purchase.getReason(Purchase.UNPAID), unpaid.trim());

		Purchase.setPaid(true);
		// Amount 3 reaches the stub with no pay code, and the stub checks for that before paid, so
		// the reason is NO_PAYCODE even though paid is set.
		String unknown = send("pay_to_diamond;3");
		assertEquals("订购结果：" + Purchase.getReason(Purchase.NO_PAYCODE), unknown.trim());
	}

	@Test
	public void buyPackageWhenPaid() {
		Purchase.setPaid(true);
		String result = send("pay_to_package;6");
		assertTrue(result, result.contains("Paycode:30000825290312"));
	}

	@Test
	public void activateGameWhenPaid() {
		Purchase.setPaid(true);
		String result = send("activate_game");
		assertTrue(result, result.contains("Paycode:30000825290313"));
	}

	@Test
	public void queryAndUnsubscribeResultsArePrinted() {
		// A separate listener is called directly, without going through Purchase, so the query and
		// unsubscribe messages can be checked with chosen codes and maps.
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		HashMap<String, String> bought = new HashMap<String, String>();
		bought.put("OrderId", "order-1");
		bought.put("Paycode", "30000825290313");
		assertEquals("查询成功,该商品已购买,OrderID ： order-1,Paycode:30000825290313",
				printed(() -> listener.onQueryFinish(101, bought)).trim());
		assertEquals("查询结果：" + Purchase.getReason(Purchase.UNPAID),
				printed(() -> listener.onQueryFinish(Purchase.UNPAID, null)).trim());
		assertEquals("退订结果：" + Purchase.getReason(Purchase.UNPAID),
				printed(() -> listener.onUnsubscribeFinish(Purchase.UNPAID)).trim());
	}
}
