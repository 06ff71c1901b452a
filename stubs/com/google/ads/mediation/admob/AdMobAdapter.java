/* Mobile Ads SDK stand-in: the AdMob adapter names an extras bundle's network. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
