/*
 * Opens the frame tool from the editor's frame button and picks a frame. It then checks either the
 * saved result or hold-to-compare followed by back. The saved bitmap keeps the photo's size, with
 * frame3's own corner colour at both corners and the blue photo showing through in the middle.
 * Compare and back are checked by object identity against the bitmap that was opened.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FramesActivityTest {

    private static ActivityController<FramesActivity> open(Bitmap photo) {
        return Screens.startTool(photo, R.id.frame_button, FramesActivity.class);
    }

    private static Bitmap shown(FramesActivity frames) {
        // Reads the bitmap the preview currently draws, so callers can compare it by identity.
        return ((BitmapDrawable) ((ImageView) frames.findViewById(R.id.previewImage)).getDrawable()).getBitmap();
    }

    @Test
    public void frameGoesOverThePhotoAtItsSizeAndSaveWritesItBack() {
        Bitmap photo = Screens.solid(300, 200, Color.BLUE);
        FramesActivity frames = open(photo).get();
        frames.findViewById(R.id.frameButton3).performClick();
        frames.findViewById(R.id.saveButton).performClick();

        Bitmap framed = PhotoEditor.originalBitmap;
        // The expected ring colour is taken from the frame resource's top-left pixel rather than
        // written out.
        int ring = BitmapFactory.decodeResource(frames.getResources(), R.drawable.frame3).getPixel(0, 0);
        assertEquals(300, framed.getWidth());
        assertEquals(200, framed.getHeight());
        assertEquals(ring, framed.getPixel(0, 0));
        // The opposite corner also takes that colour, so the frame covers the photo's whole
        // 300x200 area.
        assertEquals(ring, framed.getPixel(299, 199));
        // The centre keeps the photo's blue, so the frame leaves the inside untouched.
        assertEquals(Color.BLUE, framed.getPixel(150, 100));
        assertTrue(frames.isFinishing());
    }

    @Test
    public void compareShowsThePhotoWhileHeldAndBackKeepsIt() {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        ActivityController<FramesActivity> controller = open(photo);
        FramesActivity frames = controller.get();
        frames.findViewById(R.id.frameButton20).performClick();
        // Captured before compare, so release must restore this same framed bitmap rather than
        // draw a new one.
        Bitmap framed = shown(frames);
        View compare = frames.findViewById(R.id.compareButton);
        Screens.touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertSame(photo, shown(frames));
        Screens.touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertSame(framed, shown(frames));

        frames.findViewById(R.id.backButton).performClick();
        assertTrue(frames.isFinishing());
        // Back discards the frame and leaves the opened photo object as the current edit.
        assertSame(photo, PhotoEditor.originalBitmap);
        controller.pause().stop().destroy();
    }
}
