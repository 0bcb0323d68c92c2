// Stand-in for the cocos2d-x engine's activity: lays out the content as the engine does; no native engine runs.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.addView(onCreateView());
		loadAd(frameLayout);
		setContentView(frameLayout);
	}

	public Cocos2dxGLSurfaceView onCreateView() { return new Cocos2dxGLSurfaceView(this); }

	public void loadAd(FrameLayout layout) { }

	public void showDialog(String title, String message) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("OK", null).show(); }
}
