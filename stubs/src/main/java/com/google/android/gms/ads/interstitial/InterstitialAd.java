// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads SDK, not
// served by any registry here). No ad service is rebuilt: every load reports that no ad is
// available, so no InterstitialAd is ever handed out and the callers take their no-ad branches.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /** Code of the one error this stand-in reports: no ad to fill the request. */
    static final int NO_AD_AVAILABLE = 3;

    static final String DOMAIN = "com.google.android.gms.ads";

    /**
     * Answers on the main thread, after the caller has returned, with onAdFailedToLoad.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        final LoadAdError error = new LoadAdError(NO_AD_AVAILABLE,
                "No ad available for ad unit " + adUnitId + ": this build has no ad service", DOMAIN);
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(error));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity);
}
