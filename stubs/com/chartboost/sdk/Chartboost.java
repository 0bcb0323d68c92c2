// Stand-in for Chartboost's interstitial ads: no ad server here, so it never shows an interstitial.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost
{
	private static final Chartboost instance = new Chartboost();

	public static Chartboost sharedChartboost() { return instance; }
	/**
	 * appSignature and delegate are ignored here, while the real SDK uses the signature to
	 * authenticate and calls back through the delegate.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) { Log.i("Chartboost", "onCreate " + appId); }
	public void startSession() { Log.i("Chartboost", "startSession"); }
	public void cacheInterstitial() { Log.i("Chartboost", "cacheInterstitial"); }
	public void onStart(Activity activity) { Log.i("Chartboost", "onStart"); }
	public void onStop(Activity activity) { Log.i("Chartboost", "onStop"); }
	/**
	 * Always false in this stub, while the real SDK returns true when the back press closed a
	 * shown interstitial.
	 */
	public boolean onBackPressed() { Log.i("Chartboost", "onBackPressed"); return false; }
}
