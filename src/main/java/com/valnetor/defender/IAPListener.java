/*
 * Receives purchase SDK callbacks for the DefenderMM activity. A billing result of 102 or 104
 * counts as success. The listener then reads the request type and argument that mainHandler stored
 * in DefenderMM's statics and reports the matching success to Utils; any other code yields the
 * SDK's reason text. Only the init result is forwarded, as an INIT_FINISH message to IAPHandler.
 * Billing, query and unsubscribe results are built into a summary string, printed, and followed by
 * dismissProgressDialog.
 */
package com.valnetor.defender;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private DefenderMM context;
	private IAPHandler iapHandler;

	public IAPListener(Context c, IAPHandler iapHandler) {
		// The Context must be a DefenderMM, or this cast throws ClassCastException.
		context = (DefenderMM) c;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap info) {

		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		Message msg = iapHandler.obtainMessage(10001);
		if (code == 102 || code == 104) { // 此时可以查询得到信息，显示出来
			// info may be null even on success, and then the summary stays the base text.
			if (info != null) {
				String paycode = (String) info.get("Paycode");
				String leftday = (String) info.get("LeftDay");
				String tradeID = (String) info.get("TradeID");
				String orderID = (String) info.get("OrderId");
				String ordertype = (String) info.get("OrderType");
				// Each field is appended only when it is non-blank, so an OrderId of "A1" with
				// every other field blank adds just the OrderID part.
				if (leftday != null && leftday.trim().length() != 0)
					result = result + ",剩余时间 ： " + leftday;
				if (orderID != null && orderID.trim().length() != 0)
					result = result + ",OrderID ： " + orderID;
				if (paycode != null && paycode.trim().length() != 0)
					result = result + ",Paycode:" + paycode;
				if (tradeID != null && tradeID.trim().length() != 0)
					result = result + ",tradeID:" + tradeID;
				if (ordertype != null && ordertype.trim().length() != 0)
					result = result + ",ORDERTYPE:" + ordertype;
			}
			// payType must already have been set by mainHandler, or compareTo throws. The three
			// checks exclude each other, and an unrecognised type reports nothing to Utils.
			String type = DefenderMM.payType;
			if(type.compareTo("pay_to_diamond") == 0){
				Utils.paySuccess(DefenderMM.rmbInt);
			}
			
			if(type.compareTo("pay_to_package") == 0){
				Utils.payPackageSuccess(DefenderMM.packageId);
			}
			
			if(type.compareTo("activate_game") == 0){
				Utils.activateGameSuccess();
			}
		} else {
			result = "订购结果：" + Purchase.getReason(code);
		}
		// Runs after both success and failure.
		context.dismissProgressDialog();
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		// The message carries the SDK's reason text for the init code, and sendToTarget delivers
		// it to iapHandler.
		message.obj = "初始化结果：" + Purchase.getReason(code);
		message.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
		Log.d(TAG, "license finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Code 101 means the item is already bought. Only this branch reads info, and it reads
		// fewer fields than onBillingFinish.
		if (code == 101) { // 如果已经购买，则显示订购信息
			String leftday = (String) info.get("LeftDay");
			String orderID = (String) info.get("OrderId");
			String paycode = (String) info.get("Paycode");

			if (leftday != null && leftday.trim().length() != 0)
				result = result + ",剩余时间 ： " + leftday;
			if (orderID != null && orderID.trim().length() != 0)
				result = result + ",OrderID ： " + orderID;
			if (paycode != null && paycode.trim().length() != 0)
				result = result + ",Paycode:" + paycode;
		} else {
			result = "查询结果：" + Purchase.getReason(code);
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		// Unsubscribe results are only printed; nothing goes to the handler or to Utils.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		context.dismissProgressDialog();
	}

}
