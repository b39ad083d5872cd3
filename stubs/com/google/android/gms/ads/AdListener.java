// Stand-in for Google Mobile Ads, which no registry here serves: the callbacks the screens override.
// The stand-in AdView never calls them, since it loads no ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
