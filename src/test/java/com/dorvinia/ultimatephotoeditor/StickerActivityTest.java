/*
 * Drives the sticker screen as a user would: stickers are added from the strip of buttons,
 * dragged, saved into the photo, undone one by one, and dropped with Back. Each test opens a white
 * 100x200 photo through Screens.startTool and reads the outcome from the static
 * PhotoEditor.originalBitmap, which a save is expected to replace and Back to leave as it was.
 * Saved sizes are checked against Screens.fittedSize.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    /** Opens a white 100x200 photo in PhotoEditor and starts the sticker screen from its button. */
    private static ActivityController<StickerActivity> start() {
        Bitmap photo = Screens.solid(100, 200, Color.WHITE);
        return Screens.startTool(photo, R.id.sticker_button, StickerActivity.class);
    }

    @Test
    public void stickerIsDraggedAndSavedIntoThePhotoAtTheFittedSize() {
        ActivityController<StickerActivity> controller = start();
        StickerActivity activity = controller.get();
        activity.findViewById(R.id.stickerButtonA).performClick();
        assertEquals(1, activity.stickerLayout.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.undoButton).getVisibility());

        View sticker = activity.stickerLayout.getChildAt(0);
        // The finger goes down at (5, 5) and moves to (45, 65), 40 right and 60 down, so a sticker
        // added at (0, 0) should end at (40, 60).
        Screens.touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        Screens.touch(sticker, MotionEvent.ACTION_MOVE, 45, 65);
        Screens.touch(sticker, MotionEvent.ACTION_UP, 45, 65);
        assertEquals(40f, sticker.getX(), 0f);
        assertEquals(60f, sticker.getY(), 0f);
        // Runs anything the drag posted to the main thread before Save reads the sticker.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.saveButton).performClick();
        assertTrue(activity.isFinishing());
        // The saved photo is expected at the fitted size, not the original 100x200.
        float[] fitted = Screens.fittedSize(activity, 100, 200);
        Bitmap saved = PhotoEditor.originalBitmap;
        assertEquals((int) fitted[0], saved.getWidth());
        assertEquals((int) fitted[1], saved.getHeight());
        // The 64x64 sticker is drawn at half size around its centre, which the drag moved to (72, 92).
        int stickerColor = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_a).getPixel(32, 32);
        // The 64x64 sticker view sits at (40, 60), so its centre is 40 + 32 = 72 and 60 + 32 = 92;
        // at half size it covers 32x32, from (56, 76) to (88, 108).
        assertEquals(stickerColor, saved.getPixel(72, 92));
        // (32, 32) lies outside that square, so the photo stays white there.
        assertEquals(Color.WHITE, saved.getPixel(32, 32));
        controller.pause().stop().destroy();
    }

    @Test
    public void everyStickerButtonAddsItsOwnStickerAndUndoTakesThemBackNewestFirst() {
        StickerActivity activity = start().get();
        // Every child of the view holding button A is taken to be a sticker button and a TextView.
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.stickerButtonA).getParent();
        Set<Integer> colors = new HashSet<>();
        Set<String> shownWords = new HashSet<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).performClick();
            // The i-th click is expected to append the i-th sticker, so child i of stickerLayout
            // belongs to button i.
            ImageView sticker = (ImageView) activity.stickerLayout.getChildAt(i);
            // A sticker's centre pixel stands for its image; the set drops repeats, so a size of
            // 145 means no two stickers share that pixel.
            colors.add(((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(32, 32));
            // getLayout() gives the text as laid out, after any transformation such as all caps,
            // not the raw getText().
            shownWords.add(((TextView) strip.getChildAt(i)).getLayout().getText().toString());
        }
        assertEquals(145, activity.stickerLayout.getChildCount());
        assertEquals(145, colors.size());
        // Lower- and upper-case letters show as the layout writes them, not both in capitals.
        assertEquals(145, shownWords.size());

        // The white photo's canvas reaches under the Undo row, yet Undo is drawn above it and takes a tap.
        View undo = activity.findViewById(R.id.undoButton);
        // The window is drawn into a bitmap to see what is really painted at the centre of Undo.
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int[] canvasAt = new int[2];
        int[] undoAt = new int[2];
        activity.canvasLayout.getLocationInWindow(canvasAt);
        undo.getLocationInWindow(undoAt);
        // Undo's centre in window coordinates.
        int x = undoAt[0] + undo.getWidth() / 2;
        int y = undoAt[1] + undo.getHeight() / 2;
        // The canvas reaches below that centre, so the two overlap there; a pixel that is not
        // white shows Undo is painted above the photo.
        assertTrue(canvasAt[1] + activity.canvasLayout.getHeight() > y);
        assertNotEquals(Color.WHITE, shot.getPixel(x, y));
        // Touching the decor view at window coordinates goes through normal hit testing, so it
        // reaches Undo only if Undo is on top; performClick would skip that check.
        Screens.touch(screen, MotionEvent.ACTION_DOWN, x, y);
        Screens.touch(screen, MotionEvent.ACTION_UP, x, y);
        // A View delivers its click through a message posted on ACTION_UP, so the looper must run
        // before the count drops.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(144, activity.stickerLayout.getChildCount());

        // left is how many stickers should remain after this round: the one below the top is
        // noted, Undo removes the top, and the noted one must still be in place. For example, with
        // 144 stickers, child 142 is kept and 143 remain.
        for (int left = 143; left >= 0; left--) {
            View kept = left > 0 ? activity.stickerLayout.getChildAt(left - 1) : null;
            assertEquals(View.VISIBLE, undo.getVisibility());
            undo.performClick();
            assertEquals(left, activity.stickerLayout.getChildCount());
            if (kept != null) assertSame(kept, activity.stickerLayout.getChildAt(left - 1));
        }
        assertEquals(View.INVISIBLE, undo.getVisibility());
        // performClick ignores visibility, so this checks that Undo on an empty layout changes
        // nothing.
        undo.performClick();
        assertEquals(0, activity.stickerLayout.getChildCount());
    }

    @Test
    public void backLeavesThePhotoAndPremiumHasNoBanner() {
        ((MainApplication) RuntimeEnvironment.getApplication()).offerWallData.setPremium(true);
        ActivityController<StickerActivity> controller = start();
        StickerActivity activity = controller.get();
        Bitmap photo = PhotoEditor.originalBitmap;
        assertEquals(View.GONE, activity.findViewById(R.id.adContainer).getVisibility());
        activity.findViewById(R.id.stickerButtonA).performClick();
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
        // Back after adding a sticker must leave the very same Bitmap object, not one with the
        // sticker drawn in.
        assertSame(photo, PhotoEditor.originalBitmap);
        controller.pause().stop().destroy();
    }
}
