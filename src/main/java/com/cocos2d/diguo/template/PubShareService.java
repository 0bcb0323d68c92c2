/*
 * Singleton bridge between the game and the host. The instance methods forward straight to DDJni's
 * native calls. The static banner methods read the handler stored by setGameHandler and wrap the
 * call in a Runnable given to loadHandlerPostMethod, so the handler chooses where and when it
 * runs. setGameHandler must come before either static method, because both dereference the stored
 * handler.
 */
package com.cocos2d.diguo.template;

public class PubShareService
{
	private static PubShareService instance = new PubShareService();
	private GameHandlerInterface gameHandler;

	public static PubShareService getInstance()
	{
		return instance;
	}

	public void setGameHandler(GameHandlerInterface handler)
	{
		gameHandler = handler;
	}

	public void changeTotalMoney(int money)
	{
		DDJni.changeTotalMoney(money);
	}

	public void productPurchaseSucceeded(String productID)
	{
		DDJni.productPurchaseSucceeded(productID);
	}

	public void didReceiveRewardResponse(boolean isSuccess, String smallIconUrl,
			String appName, String appAddress, String appID, String appLocalUrl)
	{
		DDJni.didReceiveRewardResponse(isSuccess, smallIconUrl, appName,
				appAddress, appID, appLocalUrl);
	}

	public void didFailToReceiveRewardResponse()
	{
		DDJni.didFailToReceiveRewardResponse();
	}

	public static void showAD(final boolean isVisible)
	{
		// The handler is captured at posting time, so a later setGameHandler does not change which
		// handler this Runnable calls.
		final GameHandlerInterface handler = instance.gameHandler;
		handler.loadHandlerPostMethod(new Runnable() {
			public void run()
			{
				handler.showAD(isVisible);
			}
		});
	}

	public static void setADLayoutUp(final boolean isUp)
	{
		final GameHandlerInterface handler = instance.gameHandler;
		handler.loadHandlerPostMethod(new Runnable() {
			public void run()
			{
				handler.setADLayoutUp(isUp);
			}
		});
	}
}
