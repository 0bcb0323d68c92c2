// Stand-in for AdMob's legacy banner: no ad server here, so it shows a plain grey banner of its size.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	private final AdSize adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) { super(activity); this.adSize = adSize; setBackgroundColor(Color.GRAY); Log.i("AdMob", "AdView " + adUnitId); }

	public void loadAd(AdRequest request) { Log.i("AdMob", "loadAd"); }

	@Override
	protected void onMeasure(int widthSpec, int heightSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * density), widthSpec), resolveSize((int) (adSize.height * density), heightSpec));
	}
}
