/*
 * Records an unlocked item as true under its key in the Cocos2dxPrefsFile preferences, written
 * synchronously by commit.
 */
package com.cocos2d.diguo.template;

import android.content.Context;

public class SHUtil
{
	public static void setIAPUnlock(String key, Context context)
	{
		context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE)
				.edit().putBoolean(key, true).commit();
	}
}
