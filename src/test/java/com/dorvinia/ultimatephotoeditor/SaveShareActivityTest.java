/*
 * Each test begins with a blue photo stored through ImageSaver and a green current edit in
 * PhotoEditor.originalBitmap. The colour read back from the Uri then shows which of the two was
 * last written. SaveShareActivity opens on that Uri. The tests cover the first-visit feedback
 * panel, the share tabs and chooser, and start over. They also cover when the watermark comes off,
 * either through a PremiumActivity reward result or through premium, and a stored photo that
 * cannot be decoded. Saves after a reward finish later, so tests wait with Screens.waitForSave
 * before reading the Uri.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;

import common.ErrorLogger;
import utils.ImageSaver;

@RunWith(RobolectricTestRunner.class)
public class SaveShareActivityTest {
    private MainApplication app;
    /**
     * Written fresh before each test; a save for a reward overwrites the photo stored here.
     */
    private Uri saved;

    private static Bitmap solid(int color) {
        // 60x40, so assertSaved's sample at (30, 20) is the centre.
        return Screens.solid(60, 40, color);
    }

    @Before
    public void saveAPhoto() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // The saved photo (blue, as if watermarked) and the photo as edited (green).
        saved = ImageSaver.save(app, solid(Color.BLUE), "Photo_1.jpg", "Ultimate Photo Editor",
                new ErrorLogger()).uri;
        // The edit is green, so a save of the edit turns the stored colour from blue to green.
        PhotoEditor.originalBitmap = solid(Color.GREEN);
        // The backup is the same object as the edit.
        PhotoEditor.backupBitmap = PhotoEditor.originalBitmap;
    }

    private ActivityController<SaveShareActivity> open() {
        Intent intent = new Intent(app, SaveShareActivity.class).setData(saved)
                .putExtra("header", 100).putExtra("footer", 250);
        return Robolectric.buildActivity(SaveShareActivity.class, intent).setup();
    }

    /** Compares the colour of the photo stored at the Uri, rounded against the JPEG's drift. */
    private void assertSaved(int color) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(saved)) {
            int pixel = BitmapFactory.decodeStream(in).getPixel(30, 20);
            // The mask keeps alpha and the top three bits of each channel, so small drift still
            // matches. For example, 0xFF0000FF and a drifted 0xFF0302F4 both mask to 0xFF0000E0.
            assertEquals(color & 0xFFE0E0E0, pixel & 0xFFE0E0E0);
        }
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void feedbackOnFirstVisitThenTabsAndShare() {
        SaveShareActivity activity = open().get();
        ShadowActivity shadow = shadowOf(activity);
        assertNotNull(((ImageView) activity.findViewById(R.id.photo_view)).getDrawable());
        // On a first visit the feedback panel replaces the main scroll view.
        assertEquals(View.VISIBLE, visibility(activity, R.id.feedback_panel));
        assertEquals(View.GONE, visibility(activity, R.id.share_main_scrollview));

        activity.findViewById(R.id.send_feedback_button).performClick();
        ShadowActivity.IntentForResult mail = shadow.getNextStartedActivityForResult();
        assertEquals(2299, mail.requestCode);
        assertEquals(Intent.ACTION_SENDTO, mail.intent.getAction());
        assertEquals("mailto", mail.intent.getData().getScheme());
        assertTrue(mail.intent.getData().toString().startsWith("mailto:feedback@example.com?"));
        // Even a cancelled mail result hides the feedback panel and brings back the main view.
        shadow.receiveResult(mail.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, visibility(activity, R.id.feedback_panel));
        assertEquals(View.VISIBLE, visibility(activity, R.id.share_main_scrollview));

        // Opening the share tab shows its panel and hides the other three.
        activity.findViewById(R.id.share_pic_frame).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.share_pic_panel));
        assertEquals(View.GONE, visibility(activity, R.id.square_pic_panel));
        assertEquals(View.GONE, visibility(activity, R.id.email_pic_panel));
        assertEquals(View.GONE, visibility(activity, R.id.options_panel));
        // The colour the selected tab's background is painted with.
        int selected = Color.rgb(0x1e, 0x6e, 0xc8);
        int[] backgrounds = {R.id.social_background, R.id.website_background, R.id.email_background};
        for (int i = 0; i < 3; i++) {
            Bitmap tab = ((BitmapDrawable) activity.findViewById(backgrounds[i]).getBackground()).getBitmap();
            // Only the middle background, website_background, is painted in the selected colour.
            assertEquals(i == 1, tab.getPixel(0, 0) == selected);
        }
        assertEquals(app.getColor(R.color.orange),
                ((TextView) activity.findViewById(R.id.share_pic_label)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.lightgreen),
                ((TextView) activity.findViewById(R.id.email_pic_label)).getCurrentTextColor());

        activity.findViewById(R.id.public_stream_icon).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels wrapped in the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stored Uri is shared, not the edit in memory.
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Edited with Ultimate Photo Editor. Try it for free!",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // The first visit is remembered beyond the first screen, so a second screen opens straight
        // on the main view.
        ActivityController<SaveShareActivity> later = open();
        assertEquals(View.GONE, visibility(later.get(), R.id.feedback_panel));
        assertEquals(View.VISIBLE, visibility(later.get(), R.id.share_main_scrollview));
        // Start over launches MainActivity and finishes this screen.
        later.get().findViewById(R.id.start_over_forward_button).performClick();
        Intent home = shadowOf(later.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(later.get().isFinishing());
        later.pause().stop().destroy();
    }

    private static Intent premiumResult(boolean rewarded) {
        // The result shape PremiumActivity returns: the reward flag and the reward type.
        return new Intent().putExtra("isGetRewarded", rewarded)
                .putExtra("rewardVideoDialogType", PremiumActivity.RewardType.WATERMARK);
    }

    @Test
    public void watermarkGoesOnlyForAnEarnedRewardOrPremium() throws Exception {
        ActivityController<SaveShareActivity> controller = open();
        SaveShareActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // The premium text starts PremiumActivity for a result, asking for the reward video
        // dialog.
        activity.findViewById(R.id.premium_text).performClick();
        ShadowActivity.IntentForResult premium = shadow.getNextStartedActivityForResult();
        assertEquals(1111, premium.requestCode);
        assertEquals(PremiumActivity.class.getName(), premium.intent.getComponent().getClassName());
        assertTrue(premium.intent.getBooleanExtra("showRewardVideoDialog", false));

        // Without a reward nothing is saved or shown: there is no dialog, the watermark stays, and
        // the stored photo is still blue.
        shadow.receiveResult(premium.intent, Activity.RESULT_OK, premiumResult(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, visibility(activity, R.id.watermark_layout));
        assertSaved(Color.BLUE);

        // An earned reward starts a save of the edit, so the test waits for it before reading the
        // Uri.
        shadow.receiveResult(premium.intent, Activity.RESULT_OK, premiumResult(true));
        Screens.waitForSave();
        assertEquals(View.GONE, visibility(activity, R.id.watermark_layout));
        assertSaved(Color.GREEN);
        // The toast's text begins with the saved-to-photos string.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.saved_to_your_photos)));

        // Premium bought in the premium screen: the photo is re-saved whatever the reward.
        activity = open().get();
        activity.findViewById(R.id.premium_text).performClick();
        // Set after opening the premium screen; the test then expects the re-save to write
        // whatever originalBitmap holds when the result comes back.
        PhotoEditor.originalBitmap = solid(Color.RED);
        // Premium is a flag on the application's offerWallData, so it also holds for the first
        // screen below.
        app.offerWallData.setPremium(true);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                premiumResult(false));
        Screens.waitForSave();
        assertEquals(View.GONE, visibility(activity, R.id.watermark_layout));
        assertSaved(Color.RED);
        // The first screen, resumed once premium is bought, drops its ad banner; pause and
        // destroy then skip it.
        controller.pause().resume();
        // Once premium is on, the resumed first screen removes its ad container from the layout.
        assertEquals(View.GONE, visibility(controller.get(), R.id.ad_container));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPhotoTheScreenCouldNotShowIsShownOnceSavedForAReward() throws Exception {
        // The gallery entry holds bytes that decode to no image, so the screen opens with none.
        try (OutputStream out = app.getContentResolver().openOutputStream(saved, "wt")) {
            // "wt" truncates the entry, so it holds only these three bytes.
            out.write(new byte[] {1, 2, 3});
        }
        SaveShareActivity activity = open().get();
        ImageView photo = activity.findViewById(R.id.photo_view);
        // The undecodable bytes leave the photo view empty.
        assertNull(photo.getDrawable());
        activity.findViewById(R.id.premium_text).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                premiumResult(true));
        Screens.waitForSave();
        assertSaved(Color.GREEN);
        int shown = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(30, 20);
        // After the rewarded save, the view shows the green edit it wrote.
        assertEquals(Color.GREEN & 0xFFE0E0E0, shown & 0xFFE0E0E0);
    }
}
