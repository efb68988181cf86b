// Stand-in for AdMob's own mediation adapter, whose class keys the extras of an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
