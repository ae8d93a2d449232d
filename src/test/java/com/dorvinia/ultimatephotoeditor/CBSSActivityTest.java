/*
 * Drives the brightness and contrast tool on a two-tone grey photo, moving its sliders with
 * synthetic touches and then reading the bitmap left in PhotoEditor.originalBitmap. Each test
 * opens the tool through the editor's brightness button and slides one or more SeekBars. It then
 * presses sharebutton, which saves and finishes, or the back button, which keeps the photo. Every
 * pixel is a grey with equal channels, so the checks read only the red channel. Tests assert only
 * after their own save or back, because PhotoEditor.originalBitmap is static and shared.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CBSSActivityTest {

    /** A 40x20 photo: grey 100 on the left half, grey 150 on the right. */
    private static Bitmap twoGreys() {
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // Columns 0 to 19 get 100 and columns 20 to 39 get 150. The tests sample x=5 and
                // x=35, well inside each half.
                photo.setPixel(x, y, x < 20 ? Color.rgb(100, 100, 100) : Color.rgb(150, 150, 150));
            }
        }
        return photo;
    }

    private static ActivityController<CBSSActivity> open(Bitmap photo) {
        return Screens.startTool(photo, R.id.brightness_button, CBSSActivity.class);
    }

    private static void touch(View view, int action, float x) {
        // Only x matters to a horizontal slider, so the touch goes at mid-height to land on the
        // track.
        Screens.touch(view, action, x, view.getHeight() / 2f);
    }

    /** Presses the slider's track at that fraction of its width, moves there and lets go. */
    private static void slide(CBSSActivity cbss, int id, float fraction) {
        SeekBar bar = cbss.findViewById(id);
        // Maps the fraction onto the track between the paddings, so 0 and 1 hit the slider's ends.
        // For example, width 200 with paddings of 10 and fraction 0.4 gives 10 + 0.4 * 180 = 82.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Down, move and up all land at the same x, so the bar takes its progress from the touch
        // and sees a finished gesture.
        touch(bar, MotionEvent.ACTION_DOWN, x);
        touch(bar, MotionEvent.ACTION_MOVE, x);
        touch(bar, MotionEvent.ACTION_UP, x);
    }

    private static int grey(Bitmap image, int x) {
        // Row 10 is mid-height of the 20-pixel photo.
        return Color.red(image.getPixel(x, 10));
    }

    @Test
    public void contrastUpSpreadsGreysAndSaveWritesItBack() {
        Bitmap photo = twoGreys();
        CBSSActivity cbss = open(photo).get();
        // Full right is the slider's maximum, which the comment below reads as contrast 2.
        slide(cbss, R.id.contrastbar, 1f);
        cbss.findViewById(R.id.sharebutton).performClick();

        // Contrast 2 takes grey 100 to 73 and 150 to 173.
        Bitmap saved = PhotoEditor.originalBitmap;
        assertEquals(40, saved.getWidth());
        assertEquals(20, saved.getHeight());
        // The bounds are loose around the expected 73 and 173 to allow for rounding in the filter.
        assertTrue(grey(saved, 5) < 80 && grey(saved, 35) > 165);
        assertTrue(cbss.isFinishing());
    }

    @Test
    public void nextSliderStartsFromTheLastResultAndTheSameSliderRetunes() {
        CBSSActivity cbss = open(twoGreys()).get();
        slide(cbss, R.id.contrastbar, 1f);
        slide(cbss, R.id.brightnessbar, 0.4f);
        slide(cbss, R.id.brightnessbar, 0.6f);
        cbss.findViewById(R.id.sharebutton).performClick();

        // Brightness retuned from -0.2 to +0.2 (+51) over the contrast result gives 124 and 224. Over
        // the photo alone it would give 151 and 201, stacked on the -0.2 stage 73 and 173, and left
        // at -0.2 22 and 122.
        Bitmap saved = PhotoEditor.originalBitmap;
        // A tolerance of 8 separates 124/224 from every alternative listed above; the nearest, 151
        // and 201, are 27 and 23 away.
        assertTrue(Math.abs(grey(saved, 5) - 124) < 8 && Math.abs(grey(saved, 35) - 224) < 8);
    }

    @Test
    public void compareShowsOriginalWhileHeldAndBackKeepsThePhoto() {
        Bitmap photo = twoGreys();
        ActivityController<CBSSActivity> controller = open(photo);
        CBSSActivity cbss = controller.get();
        slide(cbss, R.id.contrastbar, 1f);
        View compare = cbss.findViewById(R.id.savebutton);
        ImageView original = cbss.findViewById(R.id.originalview);
        touch(compare, MotionEvent.ACTION_DOWN, 1);
        assertEquals(View.VISIBLE, original.getVisibility());
        // assertSame shows the original view holds the very bitmap that was opened, not a copy or
        // the edited result.
        assertSame(photo, ((BitmapDrawable) original.getDrawable()).getBitmap());
        touch(compare, MotionEvent.ACTION_UP, 1);
        assertEquals(View.INVISIBLE, original.getVisibility());

        cbss.findViewById(R.id.backbutton2).performClick();
        assertTrue(cbss.isFinishing());
        // Back after an edit must leave the opened photo object in place.
        assertSame(photo, PhotoEditor.originalBitmap);
        // Runs the rest of the lifecycle so the tool's teardown is exercised too.
        controller.pause().stop().destroy();
    }
}
