package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import m.store.bluezz.tw.index;

/**
 * index's interstitial load callback: a loaded ad is kept and shown; either way index goes on to
 * the next screen.
 */
public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
	public final index index;

	public InterstitialLoadCallback(index index) {
		this.index = index;
	}

	@Override
	public void onAdLoaded(AdManagerInterstitialAd ad) {
		index.interstitialAd = ad;
		ad.show(index);
		index.launchNextScreen();
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		index.launchNextScreen();
	}
}
