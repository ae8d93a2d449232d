/*
 * Follows MainActivity's open flow. The open button starts an ACTION_GET_CONTENT picker for
 * images, and its result is fed back with a stream registered on the shadow content resolver. The
 * decoded photo, fitted to the screen width, goes into the static MainActivity.selectedBitmap, and
 * PhotoEditor is started with ACTION_MAIN. An editor built from that intent shows the same bitmap.
 * The second test checks that a cancelled pick and undecodable bytes both start nothing, and that
 * only the bad bytes show the error toast.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Intent pick(MainActivity activity) {
        activity.findViewById(R.id.open_button).performClick();
        // Takes the picker intent off the shadow's queue, so a later getNextStartedActivity sees
        // only what the result handling starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pickedPhotoIsFittedAndOpensInTheEditor() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = pick(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());

        Bitmap photo = Screens.solid(200, 100, Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the red pixel survives the round trip exactly.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://photos/1");
        // When the activity opens this Uri it reads these PNG bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        Bitmap selected = MainActivity.selectedBitmap;
        assertEquals(screenWidth, selected.getWidth());
        // A 200x100 photo scaled to the screen width keeps its 2:1 shape, so its height is half
        // the width.
        assertEquals(screenWidth / 2, selected.getHeight());
        assertEquals(Color.RED, selected.getPixel(5, 5));

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditor.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, open.getAction());
        // Built from the very intent MainActivity started, so the editor's ACTION_MAIN path reads
        // selectedBitmap.
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, open).setup().get();
        ImageView shown = editor.findViewById(R.id.myImage);
        assertSame(selected, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void cancelledPickStaysAndUnreadablePickToasts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared first so a bitmap left by another test cannot satisfy the null check below.
        MainActivity.selectedBitmap = null;
        // A cancel arrives with no data intent at all.
        shadowOf(activity).receiveResult(pick(activity), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        Uri uri = Uri.parse("content://photos/broken");
        // Three bytes that no image decoder accepts, so decoding yields no bitmap.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(pick(activity), Activity.RESULT_OK, new Intent().setData(uri));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(MainActivity.selectedBitmap);
        // The failure is reported with the R.string.e toast and selectedBitmap stays null.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.e)));
    }
}
