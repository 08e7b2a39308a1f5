/*
 * Bridges the native game and Java: native code posts "type;param" strings to the handler stored
 * by initialize(), and the native methods report purchases back to it.
 */
package com.valnetor.defender;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class Utils {
	private static Handler handler; // DefenderMM.mainHandler

	public static void initialize(Activity activity, Handler mainHandler) {
		handler = mainHandler;
	}

	// 由C++通过JNI调用，消息格式："类型;参数"
	public static void sendMessage(String str) {
		// initialize() must run first, because until then handler is null and this line throws
		// NullPointerException.
		Message msg = handler.obtainMessage();
		msg.obj = str;
		msg.sendToTarget();
	}

	// 购买成功，通知C++
	public static native void paySuccess(int rmb);

	public static native void payPackageSuccess(int packageId);

	public static native void activateGameSuccess();
}
