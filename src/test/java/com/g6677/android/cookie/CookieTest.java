package com.g6677.android.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cocos2d.diguo.template.DDJni;
import com.cocos2d.diguo.template.PubShareService;
import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.GSpreadNormalDO;
import com.g6677.spread.data.GSpreadRewardDownloadDO;
import com.tapjoy.TapjoyConnect;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CookieTest.ShadowDDJni.class)
public class CookieTest
{
	/**
	 * Static so the shadow's static methods can append to it; setUp empties it before each test.
	 */
	static List<String> game = new ArrayList<String>();

	@Implements(DDJni.class)
	public static class ShadowDDJni
	{
		@Implementation protected static void removeAD() { game.add("removeAD"); }
		@Implementation protected static void changeTotalMoney(int money) { game.add("changeTotalMoney " + money); }
		@Implementation protected static void productPurchaseSucceeded(String productID) { game.add("productPurchaseSucceeded " + productID); }
		@Implementation protected static void didReceiveRewardResponse(boolean isSuccess, String smallIconUrl, String appName, String appAddress, String appID, String appLocalUrl) { game.add(isSuccess + " " + smallIconUrl + " " + appName + " " + appAddress + " " + appID + " " + appLocalUrl); }
		@Implementation protected static void didFailToReceiveRewardResponse() { game.add("didFailToReceiveRewardResponse"); }
	}

	@Before
	public void setUp()
	{
		game.clear();
		// SpreadApi is a singleton, so an offer one test set would otherwise reach the next test's
		// startSpread.
		SpreadApi.getInstance().setRewardOffer(null);
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ActivityController<?> started() throws Exception
	{
		ActivityController<?> controller = CookieStart.launch(0x20000).setup();
		idle();
		return controller;
	}

	/**
	 * Keeps only each entry's message text, in logging order.
	 */
	private static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	private static String banner(Cookie cookie)
	{
		// Reads layout params rather than measured size. getRule gives -1 (RelativeLayout.TRUE)
		// for a set rule and 0 for an unset one, so "top -1 bottom 0" means pinned to the top.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cookie.adView.getLayoutParams();
		return params.width + "x" + params.height + " top " + params.getRule(RelativeLayout.ALIGN_PARENT_TOP) + " bottom " + params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	private static String dialog()
	{
		// Title and message of the most recently shown alert dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage();
	}

	@Test
	public void startsOnGles2WithSurfaceAndBanner() throws Exception
	{
		// A known ANDROID_ID, so the Tapjoy setUserID entry can be matched exactly.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
		Cookie cookie = (Cookie) started().get();
		assertFalse(cookie.isFinishing());
		ViewGroup content = (ViewGroup) ((ViewGroup) cookie.findViewById(android.R.id.content)).getChildAt(0);
		// mEGLConfigChooser is a private GLSurfaceView field; reading it shows the activity asked
		// for a 16-bit depth and 8-bit stencil buffer.
		Object chooser = ReflectionHelpers.getField(content.getChildAt(0), "mEGLConfigChooser");
		assertEquals("16 8", ReflectionHelpers.getField(chooser, "mDepthSize") + " " + ReflectionHelpers.getField(chooser, "mStencilSize"));
		assertEquals(cookie.adView, ((ViewGroup) content.getChildAt(1)).getChildAt(0));
		// -2 is WRAP_CONTENT for both sides, and at start the banner is pinned to the top.
		assertEquals("-2x-2 top -1 bottom 0", banner(cookie));
		assertEquals(Arrays.asList("AdView YOUR_ADMOB_PUBLISHER_ID", "loadAd"), logs("AdMob"));
		assertTrue(logs("Tapjoy").contains("setUserID device1"));
		assertEquals(Arrays.asList("onCreate YOUR_CHARTBOOST_APP_ID", "startSession", "cacheInterstitial", "onStart"), logs("Chartboost"));
		assertEquals(Arrays.asList("setCatalogIntentName com.g6677.android.cookie.Flurry", "enableAppCircle", "onStartSession YOUR_FLURRY_API_KEY"), logs("Flurry"));
		assertTrue(game.contains("removeAD"));
	}

	@Test
	public void finishesWithoutGles2() throws Exception
	{
		// create() alone is enough, since the activity is already finishing after onCreate when
		// GLES is reported as 0.
		assertTrue(CookieStart.launch(0).create().get().isFinishing());
		assertEquals(Arrays.asList("don't support gles2.0"), logs("activity"));
		assertFalse(game.contains("removeAD"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void gameMovesBanner() throws Exception
	{
		// Under xhdpi the density is 2, so a 320x50 dp banner is 640x100 px, the size its params
		// carry once the game moves it.
		Cookie cookie = (Cookie) started().get();
		// Posts through the handler the activity registered; idle() runs it before the check.
		PubShareService.setADLayoutUp(false);
		idle();
		assertEquals("640x100 top 0 bottom -1", banner(cookie));
		PubShareService.setADLayoutUp(true);
		idle();
		assertEquals("640x100 top -1 bottom 0", banner(cookie));
	}

	@Test
	public void gameHidesAndShowsBanner() throws Exception
	{
		Cookie cookie = (Cookie) started().get();
		PubShareService.showAD(false);
		idle();
		assertEquals(View.INVISIBLE, cookie.adView.getVisibility());
		PubShareService.showAD(true);
		idle();
		assertEquals(View.VISIBLE, cookie.adView.getVisibility());
	}

	@Test
	public void resumeAsksSpreadAndTapjoy() throws Exception
	{
		ActivityController<?> controller = started();
		controller.pause();
		// 29999 ms is just short and 30000 ms just enough. Only the later resume adds
		// showNormalAlertAgain, while each of the three resumes, setup's included, sends one
		// download request and one getTapPoints.
		ShadowSystemClock.advanceBy(Duration.ofMillis(29999));
		controller.resume().pause();
		ShadowSystemClock.advanceBy(Duration.ofMillis(30000));
		controller.resume();
		idle();
		assertEquals(Arrays.asList("startSpread", "showUpdateAlert", "showNormalAlert", "sendRewardDownloadSuccessRequest",
				"sendRewardDownloadSuccessRequest", "sendRewardDownloadSuccessRequest", "showNormalAlertAgain"), logs("Spread"));
		assertEquals(3, Collections.frequency(logs("Tapjoy"), "getTapPoints"));
	}

	@Test
	public void tapjoyBalanceBecomesCoins() throws Exception
	{
		ActivityController<?> controller = started();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The stub's balance starts at 0. Awarding 7 makes the next resume's getTapPoints report
		// 7, which the activity spends, credits as coins and announces.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(7);
		controller.pause().resume();
		idle();
		assertTrue(logs("Tapjoy").contains("spendTapPoints 7"));
		assertTrue(game.contains("changeTotalMoney 7"));
		assertEquals("Free Coins! / Congratulations! You have earned 7 coins!", dialog());
		// OK sits on the negative button of this dialog, not the positive one.
		assertEquals("OK", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
	}

	@Test
	public void secondSpendResponseCreditsNothing() throws Exception
	{
		Cookie cookie = (Cookie) started().get();
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(5);
		// Feeds a balance of 5 by hand. runOneTask runs only one posted task before a second spend
		// response, with total 0, arrives directly.
		cookie.getUpdatePoints("coins", 5);
		shadowOf(Looper.getMainLooper()).runOneTask();
		cookie.getSpendPointsResponse("coins", 0);
		idle();
		// Exactly one credit of 5 and one dialog, so the extra response paid nothing out.
		assertEquals(1, Collections.frequency(game, "changeTotalMoney 5"));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void finishedRewardDownloadUnlocks() throws Exception
	{
		// Set before start so the first sendRewardDownloadSuccessRequest delivers it; the stub
		// clears the key after one delivery.
		SpreadApi.getInstance().setRewardDownload("level2", "Level 2");
		ActivityController<?> controller = started();
		assertTrue(controller.get().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("level2", false));
		assertTrue(game.contains("productPurchaseSucceeded level2"));
		assertEquals("Unlock Success! / You have Unlocked Level 2!", dialog());
		// An empty type gives the generic "this item" wording, delivered on the next resume's
		// request.
		SpreadApi.getInstance().setRewardDownload("level3", "");
		controller.pause().resume();
		assertEquals("Unlock Success! / You have Unlocked this item!", dialog());
	}

	@Test
	public void rewardOfferReachesGame() throws Exception
	{
		SpreadApi.getInstance().setRewardOffer(new GSpreadRewardDownloadDO("icon.png", new GSpreadNormalDO("Pie", "market://pie", "42", "pie.apk")));
		started();
		// removeAD comes first, then the shadow's space-joined offer fields.
		assertEquals(Arrays.asList("removeAD", "true icon.png Pie market://pie 42 pie.apk"), game);
		SpreadApi.getInstance().setRewardOffer(null);
		started();
		// Index 3, because the second launch adds removeAD at index 2 before the failure callback.
		assertEquals("didFailToReceiveRewardResponse", game.get(3));
	}

	@Test
	public void backKeyFinishesWithoutInterstitial() throws Exception
	{
		Activity cookie = started().get();
		// The Chartboost stub's onBackPressed logs and returns false, and the activity still
		// finishes.
		cookie.onBackPressed();
		assertTrue(logs("Chartboost").contains("onBackPressed"));
		assertTrue(cookie.isFinishing());
	}

	@Test
	public void stopEndsSessions() throws Exception
	{
		started().pause().stop();
		// Indexes 3 and 4 follow the three Flurry and four Chartboost start-up entries checked in
		// startsOnGles2WithSurfaceAndBanner.
		assertEquals("onEndSession", logs("Flurry").get(3));
		assertEquals("onStop", logs("Chartboost").get(4));
	}
}
