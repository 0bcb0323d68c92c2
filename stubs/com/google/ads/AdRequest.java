// Stand-in for AdMob's legacy ad request.
package com.google.ads;

public class AdRequest { }
