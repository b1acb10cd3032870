// Stand-in for the AdMob SDK's AdListener: ad events, none of which happen here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
