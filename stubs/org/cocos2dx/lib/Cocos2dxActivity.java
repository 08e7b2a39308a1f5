/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (the engine's Java side, not in this repository):
 * only what DefenderMM and Const call. It sets the view that onCreateView() returns as the
 * content and keeps the activity for getContext().
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// The engine's class places this view inside a layout together with an edit box, while
		// this stub sets the view alone as the content.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
