/*
 * Checks the crop tool opened from the editor on a 300x200 photo. One test locks a 16:9 ratio, the
 * other locks it and then frees it again. Both end with done, which writes the crop into
 * PhotoEditor.originalBitmap and finishes.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /** Opens Crop from the editor on a 300x200 photo, laid out at the screen's size. */
    private static CropActivity open() {
        return Screens.startTool(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), R.id.crop_button,
                CropActivity.class).get();
    }

    @Test
    public void fixedRatioCropsToItAndDoneWritesItBack() {
        CropActivity crop = open();
        crop.findViewById(R.id.ratio16x9Button).performClick();
        crop.findViewById(R.id.doneButton).performClick();

        Bitmap cropped = PhotoEditor.originalBitmap;
        assertEquals(300, cropped.getWidth());
        // A 16:9 window at the full 300 width is 168.75 high. The 0.02 tolerance accepts either
        // rounding: 300/169 = 1.775 and 300/168 = 1.786 against 1.778.
        assertEquals(16 / 9f, cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void freeRatioReleasesTheLock() {
        CropActivity crop = open();
        crop.findViewById(R.id.ratio16x9Button).performClick();
        crop.findViewById(R.id.freeRatioButton).performClick();
        crop.findViewById(R.id.doneButton).performClick();

        // Unlocked, the crop window goes back to the photo's own shape, inset by a tenth each side.
        Bitmap cropped = PhotoEditor.originalBitmap;
        // 300 less 30 on each side gives 240, and 200 less 20 on each side gives 160.
        assertEquals(240, cropped.getWidth());
        assertEquals(160, cropped.getHeight());
    }
}
