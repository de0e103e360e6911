// Stand-in for the Google Mobile Ads SDK, which no registry here serves: loadAd() loads at once, and
// show() is closed at once, as by a user, so the listener's onAdClosed() runs.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Runs onAdClosed even when nothing is loaded; the SDK shows nothing then.
     */
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
