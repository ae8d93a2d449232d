/*
 * Stand-in for the ad service's interstitial builder. The plain dialog it builds keeps the
 * platform's look, so the style settings are taken and not used.
 */
package interstitial;

import android.app.Activity;

public class InterstitialAds {
    private final Activity activity;
    private final InterstitialAd.Listener listener;

    private InterstitialAds(Activity activity, InterstitialAd.Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static InterstitialAds create(Activity activity, InterstitialAd.Listener listener) {
        return new InterstitialAds(activity, listener);
    }

    public InterstitialAds setTitleFont(String font) { return this; }
    public InterstitialAds setTextFont(String font) { return this; }
    public InterstitialAds setTitleColor(int color) { return this; }
    public InterstitialAds setBackgroundColor(int color) { return this; }
    public InterstitialAds setTitleTextSize(int size) { return this; }
    public InterstitialAds setTextColor(int color) { return this; }
    public InterstitialAds setIconVisibility(int visibility) { return this; }
    public InterstitialAds setIconColor(int color) { return this; }
    public InterstitialAds setTextSize(int size) { return this; }
    public InterstitialAds setMessageColor(int color) { return this; }
    public InterstitialAds setButtonTextColor(int color) { return this; }
    public InterstitialAds setButtonTextSize(int size) { return this; }
    public InterstitialAds setPositiveButtonColor(int color) { return this; }
    public InterstitialAds setNegativeButtonColor(int color) { return this; }
    public InterstitialAds setButtonPadding(int left, int top, int right, int bottom) { return this; }
    public InterstitialAds setButtonCornerRadius(int radius) { return this; }
    public InterstitialAd build() {
        return new InterstitialAd(activity, listener);
    }
}
