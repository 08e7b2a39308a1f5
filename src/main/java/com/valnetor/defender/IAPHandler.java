/*
 * Shows billing-initialization results on screen: a message whose what is INIT_FINISH and whose
 * obj is a String becomes a long toast on the main thread.
 */
package com.valnetor.defender;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private Activity context;

	public IAPHandler(Activity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other what are ignored, and a non-String obj makes the cast throw.
		if (msg.what == INIT_FINISH) { // 显示初始化结果
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
