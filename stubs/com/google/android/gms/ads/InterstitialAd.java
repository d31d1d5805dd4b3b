/*
 * Stand-in for the ads SDK's interstitial, which no package registry here serves and which needs an
 * ad service. Nothing is ever loaded: loadAd drops the request, isLoaded() stays false, and so the
 * app never calls show().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
