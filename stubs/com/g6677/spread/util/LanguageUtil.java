// Stand-in for Spread's texts: "ok" has its text here; any other key is given back as it is.
package com.g6677.spread.util;

public class LanguageUtil
{
	public static String getStringByKey(String key) { return "ok".equals(key) ? "OK" : key; }
}
