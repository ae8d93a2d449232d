/*
 * Stand-in for the ad service (banners, the save ad and reward videos), which can't run here.
 * It shows no ads: banners stay empty, the save ad hands straight on, and no reward video exists
 * unless a test's own call makes one available.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import callbacks.PremiumCallbacks;
import callbacks.SaveNavigator;

public class AdManager {
    private boolean rewardAvailable;

    public AdHost createAdHost(ViewGroup container) {
        return new AdHost(container);
    }

    /** Premium users get no ads; this stand-in shows none to anyone. */
    public void setPremium(boolean premium) {
    }

    /** Styles the ad views inside root; this stand-in puts none there. */
    public void applyStyle(Activity activity, ViewGroup root, ViewStyler.TextStyle style) {
    }

    /** Told of each Back press on a premium screen; there is no ad here to show then. */
    public void onBack(boolean premium) {
    }

    /** Shows no save ad: the navigator opens the next screen at once. */
    public void showSaveAd(Activity activity, SaveNavigator navigator) {
        navigator.openSaveShare();
    }

    /**
     * Without a video the reward fails; a video made available by setRewardAvailable is watched
     * to its end and earns the reward once. Either way the flow then finishes.
     */
    public void showRewardAd(Activity activity, boolean rewarded, PremiumCallbacks callbacks) {
        if (rewardAvailable) {
            rewardAvailable = false;
            callbacks.onRewardLoaded();
            callbacks.onRewardEarned();
        } else {
            callbacks.onRewardFailed("no reward video available");
        }
        callbacks.onRewardFlowFinished();
    }

    /** For tests only: makes one reward video available. */
    public void setRewardAvailable(boolean available) {
        rewardAvailable = available;
    }
}
