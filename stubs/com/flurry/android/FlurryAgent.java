// Stand-in for Flurry's analytics: no analytics server here, so it only logs what it is told.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent
{
	public static void setCatalogIntentName(String name) { Log.i("Flurry", "setCatalogIntentName " + name); }
	public static void enableAppCircle() { Log.i("Flurry", "enableAppCircle"); }
	public static void onStartSession(Context context, String apiKey) { Log.i("Flurry", "onStartSession " + apiKey); }
	public static void onEndSession(Context context) { Log.i("Flurry", "onEndSession"); }
}
