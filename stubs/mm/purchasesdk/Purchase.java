/*
 * Stand-in for China Mobile's MM billing SDK (not served by any registry here): it takes no
 * payment. An order answers UNPAID unless a test's own call to setPaid(true) says otherwise;
 * an order without a pay code answers NO_PAYCODE either way. The codes are this stand-in's own,
 * but for those the project reads: 101 queried and bought, 102 and 104 ordered.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int UNPAID = 401;
	public static final int NO_PAYCODE = 402;

	private static final Purchase instance = new Purchase();
	private static boolean paid = false;

	private String appId;
	private int orders;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: whether orders are answered as paid. */
	public static void setPaid(boolean paid) {
		Purchase.paid = paid;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case UNPAID:
			return "未付款，计费替身不收款";
		case NO_PAYCODE:
			return "计费代码为空";
		default:
			return "未知状态码 " + code;
		}
	}

	/**
	 * This stub ignores appKey, while the MM SDK uses the app id and key together to identify the
	 * app.
	 */
	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		// Reports success at once, on the caller's thread, without contacting any billing service.
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, int count, OnPurchaseListener listener) {
		if (payCode == null) {
			listener.onBillingFinish(NO_PAYCODE, null);
		} else if (!paid) {
			listener.onBillingFinish(UNPAID, null);
		} else {
			orders++;
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", payCode);
			result.put("OrderId", appId + "-" + orders);
			result.put("TradeID", Long.toHexString(System.currentTimeMillis()) + orders);
			listener.onBillingFinish(ORDER_OK, result);
		}
	}
}
