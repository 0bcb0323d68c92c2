/*
 * Declares entry points into the game's native side. None of these methods has a Java body, so
 * each call needs a bound native implementation.
 */
package com.cocos2d.diguo.template;

public class DDJni
{
	public static native void removeAD();

	public static native void changeTotalMoney(int money);

	public static native void productPurchaseSucceeded(String productID);

	public static native void didReceiveRewardResponse(boolean isSuccess,
			String smallIconUrl, String appName, String appAddress,
			String appID, String appLocalUrl);

	public static native void didFailToReceiveRewardResponse();
}
