/*
 * Runs a Cocos2d-x game on Android, backed by the native library "game". It registers itself with
 * PubShareService as the game's handler and sets up the Tapjoy, Chartboost, Flurry, AdMob and
 * Spread services. Tapjoy points become in-game coins in two steps. Each onResume asks for the
 * balance, and getUpdatePoints records a positive balance in addPoint and spends it.
 * getSpendPointsResponse then moves addPoint into the game's money and shows a dialog. Work meant
 * for the UI thread goes through mHandler, and addPoint is only touched while holding the
 * activity's lock.
 */
package com.g6677.android.cookie;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.cocos2d.diguo.template.DDJni;
import com.cocos2d.diguo.template.GameHandlerInterface;
import com.cocos2d.diguo.template.PubShareService;
import com.cocos2d.diguo.template.SHUtil;
import com.flurry.android.FlurryAgent;
import com.g6677.spread.SpreadApi;
import com.g6677.spread.SpreadRewardUnlockInterface;
import com.g6677.spread.data.GSpreadRewardDownloadDO;
import com.g6677.spread.util.LanguageUtil;
import com.g6677.spread.util.SpreadUtil;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Cookie extends Cocos2dxActivity implements GameHandlerInterface,
		TapjoyNotifier, TapjoySpendPointsNotifier, SpreadRewardUnlockInterface
{
	/**
	 * Only loadAd creates this banner, and setADLayoutUp and showAD use it directly, so loadAd
	 * must have run before either is called.
	 */
	AdView adView;
	public static final int REQUEST_SELECT_PHOTO = 1;

	static
	{
		// Runs once, when the class loads, so the native library is in place before any native
		// method is bound.
		System.loadLibrary("game");
	}

	/**
	 * The activity is created on the main thread, so this handler's posts run on the UI thread.
	 */
	public Handler mHandler = new Handler();
	/**
	 * Set on each pause and compared in onResume to measure time in the background; it starts at
	 * construction time.
	 */
	long prevTime = System.currentTimeMillis();
	/**
	 * Points that have been requested for spending but not yet credited; a value of zero means
	 * nothing is pending.
	 */
	private int addPoint = 0;
	/**
	 * Makes the Spread start-up sequence run only on the first resume.
	 */
	private boolean hasLaunched = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered first, so the native side has a handler before anything else starts.
		PubShareService.getInstance().setGameHandler(this);
		TapjoyConnect.requestTapjoyConnect(this,
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY");
		TapjoyConnect.getTapjoyConnectInstance().setUserID(
				SpreadUtil.getDeviceID(this));

		initChartBoost();

		// The ad setup and native ad removal run only on devices with GLES 2.0; other devices
		// close the activity.
		if (detectOpenGLES20()) {
			loadAD();
			DDJni.removeAD();
		} else {
			Log.d("activity", "don't support gles2.0");
			finish();
		}

	}

	@Override
	public void loadAd(FrameLayout layout)
	{

		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		// A full-size RelativeLayout over the game frame, so the banner can be pinned to the top
		// or bottom edge.
		RelativeLayout adParentLayout = new RelativeLayout(this);
		adParentLayout.setLayoutParams(frameParam);
		layout.addView(adParentLayout);

		RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		parentParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adView.setLayoutParams(parentParam);
		adParentLayout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView()
	{
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		return glSurfaceView;
	}

	private boolean detectOpenGLES20()
	{
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		// The high 16 bits hold the major version and the low 16 bits the minor, so 0x30000 (3.0)
		// passes and 0x10001 (1.1) fails.
		return (info.reqGlEsVersion >= 0x20000);
	}

	private void loadAD() {
	}

	@Override
	public void setADLayoutUp(final boolean isUp)
	{
		// Converts 320x50 dp to pixels; at density 2.0 this gives 640x100.
		final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				320, getResources().getDisplayMetrics());
		final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				50, getResources().getDisplayMetrics());
		Runnable r = new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						width, height);
				// The new params replace those set in loadAd, so the banner gets a fixed size
				// instead of wrapping its content.
				if (isUp) {
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				} else {
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				adView.setLayoutParams(params);

			}
		};
		mHandler.post(r);

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		prevTime = System.currentTimeMillis();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		final Cookie cookie = this;
		long currentTime = System.currentTimeMillis();
		// Later resumes skip start-up. For example, a pause at time t followed by a resume at
		// t+45000 gives 45000 >= 30000, so the alert shows again.
		if (!hasLaunched)
		{
			hasLaunched = true;
			Runnable r = new Runnable() {

				@Override
				public void run()
				{
					SpreadApi.startSpread(cookie);
					SpreadApi.showUpdateAlert();
					SpreadApi.showNormalAlert();
					SpreadApi.getInstance().sendRewardDownloadSuccessRequest();
				}
			};
			mHandler.post(r);

		} else
		{
			SpreadApi.getInstance().sendRewardDownloadSuccessRequest();
			// show the alert again after at least 30 seconds in the background
			if (currentTime - prevTime >= 30000)
			{
				SpreadApi.showNormalAlertAgain(cookie);
			}
		}

		// The balance arrives in getUpdatePoints or getUpdatePointsFailed.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	}

	@Override
	public void onBackPressed()
	{
		// If an interstitial is on screen, close it. Otherwise continue as
		// normal.
		Chartboost cb = Chartboost.sharedChartboost();
		if (!cb.onBackPressed())
			super.onBackPressed();
	}

	@Override
	public void getUpdatePointsFailed(String error)
	{
		System.out.println("error");
	}

	@Override
	public synchronized void getSpendPointsResponse(String currencyName, int pointTotal)
	{
		// addPoint is copied and zeroed under the lock, so a repeated spend response credits
		// nothing. With 25 pending, the first response credits 25 and the next sees 0.
		if (addPoint > 0)
		{
			final int points = addPoint;
			addPoint = 0;
			PubShareService.getInstance().changeTotalMoney(points);
			final Cookie cookie = this;
			Runnable r = new Runnable() {

				@Override
				public void run()
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(
							cookie);
					builder.setTitle("Free Coins!")
							.setMessage(
									"Congratulations! You have earned "
											+ points
											+ " coins!")
							.setCancelable(true)
							.setNegativeButton(
									LanguageUtil.getStringByKey("ok"),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id)
										{
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}
			};
			loadHandlerPostMethod(r);

		}
	}

	@Override
	public void getSpendPointsResponseFailed(String error)
	{

	}

	@Override
	public void getUpdatePoints(String currencyName, final int pointTotal)
	{
		// A balance of zero or less leaves nothing to claim.
		if (pointTotal > 0)
		{
			final Cookie cookie = this;
			Runnable r = new Runnable() {

				@Override
				public void run()
				{
					// The amount is recorded before the spend request, so the response finds it.
					// The lock is the same monitor that guards getSpendPointsResponse.
					synchronized (cookie)
					{
						addPoint = pointTotal;
					}
					TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(
							pointTotal, cookie);
				}
			};
			loadHandlerPostMethod(r);

		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		FlurryAgent.setCatalogIntentName("com.g6677.android.cookie.Flurry");

		FlurryAgent.enableAppCircle();
		// The Flurry session and Chartboost start here and are paired with the matching calls in
		// onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		Chartboost cb = Chartboost.sharedChartboost();
		cb.onStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
		Chartboost cb = Chartboost.sharedChartboost();
		cb.onStop(this);
	}

	@Override
	public void loadHandlerPostMethod(Runnable r)
	{
		mHandler.post(r);
	}

	private void initChartBoost()
	{
		Chartboost cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		// Passes no delegate. The session is started and an interstitial cached at creation, so
		// one is ready when first needed.
		cb.onCreate(this, appId, appSignature, null);
		cb.startSession();
		cb.cacheInterstitial();
	}

	@Override
	public void purchaseItemWithPuchaseID(String purchaseID)
	{
	}

	@Override
	public void showAD(final boolean isVisible)
	{
		if (isVisible)
		{
			adView.setVisibility(View.VISIBLE);
		} else
		{
			// INVISIBLE hides the banner but keeps its layout space.
			adView.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void rewardUnlockSuccess(String unlockKey, String unlockType)
	{
		// The unlock is saved before PubShareService is told of the purchase.
		SHUtil.setIAPUnlock(unlockKey, this);
		// A null or empty type falls back to "this item" in the message.
		if (unlockType == null || unlockType.equals(""))
		{
			unlockType = "this item";
		}
		PubShareService.getInstance().productPurchaseSucceeded(unlockKey);
		showDialog("Unlock Success!", "You have Unlocked " + unlockType + "!");
	}

	@Override
	public void didReceiveRewardResponse(GSpreadRewardDownloadDO rewardDO)
	{
		// A null response is reported as a failure.
		if (rewardDO != null)
		{
			PubShareService.getInstance().didReceiveRewardResponse(true,
					rewardDO.getSmallIconUrl(), rewardDO.getNormalDO()
							.getAppName(),
					rewardDO.getNormalDO().getAppAddress(),
					rewardDO.getNormalDO().getAppID(),
					rewardDO.getNormalDO().getAppLocalUrl());
		} else
		{
			PubShareService.getInstance().didFailToReceiveRewardResponse();
		}

	}

	private native void nativePhotoIsPickedWithPath(String photoPath);

}
