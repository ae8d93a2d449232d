package com.dorvinia.ultimatephotoeditor;

import android.app.Application;

import ads.AdManager;
import offerwall.OfferWallData;

/**
 * Holds what every screen shares: the ad manager and the offer wall's data, whose billing side
 * answers whether premium was bought.
 */
public class MainApplication extends Application {
    public AdManager adManager;
    public OfferWallData offerWallData;

    @Override
    public void onCreate() {
        super.onCreate();
        adManager = new AdManager();
        offerWallData = new OfferWallData(getString(R.string.premium_offer));
    }

    /** Premium removes the ads and the watermark. */
    public boolean isPremium() {
        return offerWallData.isPremium();
    }
}
