// Stand-in for Tapjoy's offer connection: no offer server here, so the balance is kept here, starts at 0, and only a test's own call adds to it.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect
{
	private static TapjoyConnect instance;
	private int tapPoints;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) { Log.i("Tapjoy", "connect " + appId); instance = new TapjoyConnect(); }
	public static TapjoyConnect getTapjoyConnectInstance() { return instance; }
	public void setUserID(String userID) { Log.i("Tapjoy", "setUserID " + userID); }
	public void awardTapPoints(int points) { tapPoints += points; }
	public void getTapPoints(TapjoyNotifier notifier) { Log.i("Tapjoy", "getTapPoints"); notifier.getUpdatePoints("coins", tapPoints); }

	public void spendTapPoints(int points, TapjoySpendPointsNotifier notifier)
	{
		Log.i("Tapjoy", "spendTapPoints " + points);
		if (points > tapPoints)
			notifier.getSpendPointsResponseFailed("balance too low");
		else
			notifier.getSpendPointsResponse("coins", tapPoints -= points);
	}
}
