// Stand-in for the cross-promotion library Spread: no spread server here, so it has nothing to promote and reports only an offer or download that a test's own call set.
package com.g6677.spread;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.g6677.spread.data.GSpreadRewardDownloadDO;

public class SpreadApi
{
	private static final SpreadApi instance = new SpreadApi();
	private SpreadRewardUnlockInterface listener;
	private GSpreadRewardDownloadDO rewardOffer;
	private String unlockKey, unlockType;

	public static SpreadApi getInstance() { return instance; }
	public static void showUpdateAlert() { Log.i("Spread", "showUpdateAlert"); }
	public static void showNormalAlert() { Log.i("Spread", "showNormalAlert"); }
	public static void showNormalAlertAgain(Context context) { Log.i("Spread", "showNormalAlertAgain"); }
	public void setRewardOffer(GSpreadRewardDownloadDO offer) { rewardOffer = offer; }
	public void setRewardDownload(String key, String type) { unlockKey = key; unlockType = type; }

	public static void startSpread(Activity activity)
	{
		Log.i("Spread", "startSpread");
		instance.listener = (SpreadRewardUnlockInterface) activity;
		instance.listener.didReceiveRewardResponse(instance.rewardOffer);
	}

	public void sendRewardDownloadSuccessRequest()
	{
		Log.i("Spread", "sendRewardDownloadSuccessRequest");
		String key = unlockKey;
		unlockKey = null;
		if (key != null)
			listener.rewardUnlockSuccess(key, unlockType);
	}
}
