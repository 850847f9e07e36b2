// Stand-in for the ad service's request class (Google Mobile Ads is not served here): it carries
// nothing and reaches no network.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			// The request carries nothing, unlike the real class, which holds the targeting set on
			// its builder.
			return new AdRequest();
		}
	}
}
