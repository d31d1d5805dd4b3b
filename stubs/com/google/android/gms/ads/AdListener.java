/*
 * Stand-in for the ads SDK's listener (see InterstitialAd in this folder): the callbacks the app
 * overrides, each empty by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
