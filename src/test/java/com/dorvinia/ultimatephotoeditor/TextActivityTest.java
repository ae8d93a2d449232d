/*
 * Drives the text tool: TextActivity starts the Text input screen, which hands the typed words,
 * font and colour back through TextActivity's static pending fields. TextActivity draws them over
 * the photo in its touchImageView, and Done writes the result to PhotoEditor.originalBitmap. Being
 * static, those fields outlive a screen, so the second test seeds them and checks that Back resets
 * them.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /** Opens a white 100x200 photo in PhotoEditor and starts the text screen from its button. */
    private static ActivityController<TextActivity> start() {
        Bitmap photo = Screens.solid(100, 200, Color.WHITE);
        return Screens.startTool(photo, R.id.text_button, TextActivity.class);
    }

    /**
     * Only exact pure red counts, so pixels blended with the white photo are left out; the tests
     * need just more than 50.
     */
    private static int redPixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == Color.RED) count++;
        return count;
    }

    @Test
    public void typedTextInAFontAndColourIsOverlaidThenDrawnIntoThePhoto() {
        ActivityController<TextActivity> controller = start();
        TextActivity activity = controller.get();
        activity.findViewById(R.id.btn_text).performClick();
        // Built from the Intent TextActivity fired; Robolectric sends no result back when this
        // screen finishes, so the handoff is read from the static fields.
        Text text = Robolectric.buildActivity(Text.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) text.findViewById(R.id.inputtext_text)).setText("Hi");
        Button santa = text.findViewById(R.id.santa);
        // The chosen font is later checked by identity against this button's own typeface.
        santa.performClick();

        // The picker opens at black (hue 0): its top right corner is full saturation and value, red.
        text.findViewById(R.id.color_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // An x of 10000 is beyond any width the view can have, aiming at its right edge; y 0 is
        // its top.
        picker.findViewById(R.id.ambilwarna_viewSatBri)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, 0, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted before the colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, TextActivity.pendingTextColor);

        text.findViewById(R.id.save_button).performClick();
        assertTrue(text.isFinishing());
        assertEquals("Hi", TextActivity.pendingText);
        assertSame(santa.getTypeface(), TextActivity.pendingTypeface);
        // Lets TextActivity redraw its overlay, which should then hold the red "Hi".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(redPixels(((BitmapDrawable) TextActivity.touchImageView.getDrawable()).getBitmap()) > 50);

        activity.findViewById(R.id.btn_done).performClick();
        assertTrue(activity.isFinishing());
        // As with stickers, the photo saved by Done is expected at the fitted size.
        float[] fitted = Screens.fittedSize(activity, 100, 200);
        Bitmap saved = PhotoEditor.originalBitmap;
        assertEquals((int) fitted[0], saved.getWidth());
        assertEquals((int) fitted[1], saved.getHeight());
        assertTrue(redPixels(saved) > 50);
        controller.pause().stop().destroy();
    }

    @Test
    public void backResetsThePendingTextAndPremiumHasNoBanner() {
        ((MainApplication) RuntimeEnvironment.getApplication()).offerWallData.setPremium(true);
        // Values other than the defaults are seeded so the test can tell that Back reset them to
        // empty text, no typeface and black.
        TextActivity.pendingText = "Hi";
        TextActivity.pendingTypeface = Typeface.MONOSPACE;
        TextActivity.pendingTextColor = Color.RED;
        ActivityController<TextActivity> controller = start();
        TextActivity activity = controller.get();
        Bitmap photo = PhotoEditor.originalBitmap;
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("", TextActivity.pendingText);
        assertNull(TextActivity.pendingTypeface);
        assertEquals(Color.BLACK, TextActivity.pendingTextColor);
        assertSame(photo, PhotoEditor.originalBitmap);
        controller.pause().stop().destroy();
    }
}
