/*
 * Opens PremiumActivity the way SaveShareActivity does, asking for the reward video dialog of type
 * WATERMARK. The screen first shows an offer wall. Back hides it and shows an interstitial
 * AlertDialog with Exit and Watch. Either button finishes with RESULT_OK and an isGetRewarded
 * extra. Watch earns the reward only after the application's adManager is set to have a reward
 * available, and the reward type comes back unchanged.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    /** Starts the premium screen as SaveShareActivity's premium text does. */
    private static ActivityController<PremiumActivity> open() {
        // Uses the application as context because no activity exists yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class)
                .putExtra("showRewardVideoDialog", true)
                .putExtra("rewardVideoDialogType", PremiumActivity.RewardType.WATERMARK);
        return Robolectric.buildActivity(PremiumActivity.class, intent).setup();
    }

    /** Presses Back, then the interstitial's button; returns the screen's result. */
    private static Intent backThen(PremiumActivity activity, int button) {
        // Back comes first because the interstitial appears only after it.
        activity.onBackPressed();
        return click(activity, button);
    }

    private static Intent click(PremiumActivity activity, int button) {
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(interstitial.isShowing());
        interstitial.getButton(button).performClick();
        // Idles the main looper so work posted by the click runs before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both buttons finish with RESULT_OK, so only the returned intent tells whether the reward
        // was earned.
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void offerWallThenBackShowsInterstitialAndExitEndsWithoutReward() {
        ActivityController<PremiumActivity> controller = open();
        PremiumActivity activity = controller.get();
        ViewGroup layout = activity.findViewById(R.id.rewardVideoLayout);
        // The reward layout holds a single child, the offer wall.
        assertEquals(1, layout.getChildCount());
        List<String> shown = Screens.texts(layout);
        assertTrue(shown.contains(activity.getString(R.string.premium_offer)));
        assertTrue(shown.contains(activity.getString(R.string.b)));

        activity.onBackPressed();
        // The first Back hides the offer wall instead of leaving the screen.
        assertEquals(View.GONE, layout.getVisibility());
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(interstitial);
        assertEquals(activity.getString(R.string.b2), shadow.getTitle().toString());
        assertEquals("Exit", interstitial.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Watch", interstitial.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        Intent result = click(activity, DialogInterface.BUTTON_NEGATIVE);
        // The default is true, so assertFalse proves the extra was set to false and is not just
        // missing.
        assertFalse(result.getBooleanExtra("isGetRewarded", true));
        controller.pause().stop().destroy();
    }

    @Test
    public void watchEarnsTheRewardOnlyWhenAVideoIsAvailable() {
        Intent result = backThen(open().get(), DialogInterface.BUTTON_POSITIVE);
        // Before setRewardAvailable(true), even Watch returns no reward.
        assertFalse(result.getBooleanExtra("isGetRewarded", true));

        ((MainApplication) RuntimeEnvironment.getApplication()).adManager.setRewardAvailable(true);
        // adManager belongs to the application, so the flag set above stays on for this fresh
        // screen.
        result = backThen(open().get(), DialogInterface.BUTTON_POSITIVE);
        // The default is false, so assertTrue proves the extra was set.
        assertTrue(result.getBooleanExtra("isGetRewarded", false));
        // The reward type sent in comes back in the result.
        assertEquals(PremiumActivity.RewardType.WATERMARK, result.getSerializableExtra("rewardVideoDialogType"));
    }
}
