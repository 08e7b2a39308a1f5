/*
 * Stand-in for China Mobile's MM billing SDK (not served by any registry here):
 * the callbacks that IAPListener implements.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap info);

	void onQueryFinish(int code, HashMap info);

	void onUnsubscribeFinish(int code);
}
