/*
 * Stand-in for cocos2d-x's Cocos2dxGLSurfaceView (the engine's Java side, not in this repository):
 * a plain GLSurfaceView with the constructor DefenderMM calls; it renders nothing.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
