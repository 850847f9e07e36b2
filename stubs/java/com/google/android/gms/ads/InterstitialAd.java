// Stand-in for the ad service's interstitial ad (Google Mobile Ads is not served here): it loads
// no ad, so isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Loads nothing, unlike the real method, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Always false here; the real one returns true after a load succeeds.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
