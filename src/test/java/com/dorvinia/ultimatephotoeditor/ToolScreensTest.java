/*
 * Checks four tool screens end to end on one 80x40 photo, red on its left half and blue on its
 * right, whose known colours let each test trace pixels through an edit. Each tool is started from
 * PhotoEditor's button by Screens.startTool, driven by clicks and read back from the static
 * PhotoEditor.originalBitmap; the last test opens a tool with no photo at all.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The orientation, effects, overlays and border screens, as PhotoEditor starts them. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    /**
     * Color.rgb gives full alpha, which matches what getPixel returns from the opaque ARGB_8888
     * photo.
     */
    private static final int RED = Color.rgb(255, 0, 0), BLUE = Color.rgb(0, 0, 255);
    private Bitmap photo;

    /** An 80x40 photo, red on its left half and blue on its right. */
    @Before
    public void openPhoto() {
        photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(RED);
        Paint blue = new Paint();
        blue.setColor(BLUE);
        // The rectangle covers x from 40 up to but not including 80, so columns 0 to 39 stay red
        // and 40 to 79 turn blue.
        canvas.drawRect(40, 0, 80, 40, blue);
    }

    private <T extends Activity> T startTool(int buttonId, Class<T> tool) {
        return Screens.startTool(photo, buttonId, tool).get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void orientationTurnsStepByStepAndSaves() {
        OrientationActivity screen = startTool(R.id.orientation_button, OrientationActivity.class);
        click(screen, R.id.rotate_right_button);
        click(screen, R.id.flip_vertical_button);
        click(screen, R.id.tool_save_button);
        Bitmap saved = PhotoEditor.originalBitmap;
        // Unlike the sticker and text tools, the photo keeps its own size, with the sides swapped
        // by the turn: 80x40 becomes 40x80.
        assertEquals(40, saved.getWidth());
        assertEquals(80, saved.getHeight());
        // Turned right, the red left half is on top; flipped vertically, it is at the bottom.
        assertEquals(BLUE, saved.getPixel(20, 10));
        assertEquals(RED, saved.getPixel(20, 70));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void effectsReplaceEachOtherAndBackKeepsThePhoto() {
        EffectsActivity screen = startTool(R.id.effects_button, EffectsActivity.class);
        click(screen, R.id.grey_button);
        // resultBitmap holds the preview after an effect; (10, 10) lies in the red half.
        int grey = screen.resultBitmap.getPixel(10, 10);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        click(screen, R.id.back_button);
        // Back keeps the very same Bitmap object.
        assertSame(photo, PhotoEditor.originalBitmap);

        screen = startTool(R.id.effects_button, EffectsActivity.class);
        click(screen, R.id.grey_button);
        // If invert worked on the grey result, the pixel would stay grey; (0, 255, 255) is red
        // (255, 0, 0) inverted, so each effect starts again from the opened photo.
        click(screen, R.id.invert_button);
        click(screen, R.id.tool_save_button);
        assertEquals(Color.rgb(0, 255, 255), PhotoEditor.originalBitmap.getPixel(10, 10));
    }

    @Test
    public void overlayIsLaidHalfTransparentOverTheWholePhoto() {
        OverlaysActivity screen = startTool(R.id.overlay_button, OverlaysActivity.class);
        click(screen, R.id.overlay1_button);
        click(screen, R.id.tool_save_button);
        // Half of overlay1's (230, 40, 40) over the photo's blue.
        int blended = PhotoEditor.originalBitmap.getPixel(70, 30);
        // (70, 30) is blue (0, 0, 255): red is 230 × 0.5 + 0 = 115 and blue 40 × 0.5 + 255 × 0.5 =
        // 147.5, within the tolerance of 2.
        assertEquals(115, Color.red(blended), 2);
        assertEquals(147, Color.blue(blended), 2);
    }

    @Test
    public void borderSurroundsThePhoto() {
        BorderActivity screen = startTool(R.id.border_button, BorderActivity.class);
        click(screen, R.id.border_black_button);
        click(screen, R.id.tool_save_button);
        Bitmap saved = PhotoEditor.originalBitmap;
        // A 2-pixel border on each side: 80 + 4 = 84 wide and 40 + 4 = 44 high, so (83, 43) is the
        // far corner and (2, 2) the photo's first red pixel.
        assertEquals(84, saved.getWidth());
        assertEquals(Color.BLACK, saved.getPixel(0, 0));
        assertEquals(Color.BLACK, saved.getPixel(83, 43));
        assertEquals(RED, saved.getPixel(2, 2));
    }

    @Test
    public void toolWithoutAPhotoToastsAndCloses() {
        PhotoEditor.originalBitmap = null;
        // Clearing the static photo and building the screen without PhotoEditor's Intent gives a
        // tool opened with no photo, which must toast and finish during setup.
        BorderActivity screen = Robolectric.buildActivity(BorderActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.imageLoadError)));
    }
}
