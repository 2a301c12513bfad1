/*
 * Stand-in for the ad SDK's interstitial listener (see ADGInterstitial).
 */
package com.socdm.d.adgeneration.interstitial;

public interface ADGInterstitialListener {

	void onFailedToReceiveAd();

	void onReceiveAd();

	void onCloseInterstitial();
}
