/*
 * launch fakes the GLES version the device reports, then builds, without starting, the activity
 * that the manifest marks as this package's launcher. start runs that activity through setup and
 * drains the main looper. It then prints whether the activity is finishing, followed by the
 * indented view tree under the content root.
 */
package com.g6677.android.cookie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The host's part: starts the launcher activity of the manifest on a device with the given GLES version. */
@RunWith(RobolectricTestRunner.class)
public class CookieStart
{
	static ActivityController<?> launch(int glEsVersion) throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = glEsVersion;
		// reqGlEsVersion keeps the major version in the high 16 bits, so 0x20000 means GLES 2.0
		// and 0 reports no GLES support.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
		// If the package has no launcher activity this returns null, and the next line fails.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	@Test
	public void start() throws Exception
	{
		ShadowLog.stream = System.out;
		Activity activity = launch(0x20000).setup().get();
		// Runs work the activity posted to the main thread during setup before the state is
		// printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(activity.getClass().getName() + (activity.isFinishing() ? " finished" : " started"));
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent)
	{
		System.out.println(indent + view.getClass().getName() + " " + (view.getVisibility() == View.VISIBLE ? "visible " : "hidden ") + view.getWidth() + "x" + view.getHeight());
		// instanceof is checked first, so a leaf view prints its one line and the recursion stops.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
