// Stand-in for the ad service's listener; the banner stand-in calls it once its placeholder "loads".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
