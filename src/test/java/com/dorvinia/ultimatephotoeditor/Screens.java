/*
 * Helpers shared by the screen tests: they make one-colour photos, open a tool screen the way
 * PhotoEditor launches it, work out the size a tool fits a photo to, gather a view tree's texts,
 * send touches and wait out a save. startTool hands the photo over through the static
 * MainActivity.selectedBitmap before PhotoEditor is built, so that field must be set first. The
 * tool is then built from the very Intent PhotoEditor fired, so its header and footer extras are
 * there when fittedSize reads them back.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import common.ErrorLogger;
import utils.ImageSharer;

/** Starts the screens as the app does, and drives what a user would. */
final class Screens {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Screens() {
    }

    /** A photo of one colour. */
    static Bitmap solid(int width, int height, int color) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /** Opens the photo in PhotoEditor as MainActivity does, and starts the tool its button asks for. */
    static <T extends Activity> ActivityController<T> startTool(Bitmap photo, int buttonId, Class<T> tool) {
        MainActivity.selectedBitmap = photo;
        // setup() takes the editor through create, start, resume and visible, so its buttons are
        // laid out and take a click.
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        editor.findViewById(buttonId).performClick();
        // The Intent the click fired is taken off the shadow's queue; if the click started nothing
        // this is null and the next line throws instead of asserting.
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(tool.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(tool, started).setup();
        // Runs any messages the tool posted to the main thread during setup, so the test sees it
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The size a tool screen fits a photo to: the display less the editor's header and footer it was sent. */
    static float[] fittedSize(Activity tool, int width, int height) {
        // The photo is fitted into the display width by the display height less the header and
        // footer extras, where a missing extra counts as -1. For example, a 480x800 display with
        // header 100 and footer 120 leaves 480x580.
        DisplayMetrics metrics = tool.getResources().getDisplayMetrics();
        Intent intent = tool.getIntent();
        return ImageSharer.computeScaledSize(width, height, metrics.widthPixels,
                metrics.heightPixels - intent.getIntExtra("header", -1) - intent.getIntExtra("footer", -1),
                new ErrorLogger());
    }

    /** Every text shown in the view and its children. */
    static List<String> texts(View view) {
        // Depth first, so texts come in layout order; Buttons are TextViews and count, but a
        // TextView's own contents are not searched further.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void touch(View view, int action, float x, float y) {
        // Both times and the meta state are 0; the event goes straight to view, so x and y are in
        // view's own coordinates, which for a decor view are window coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Idles the main looper until the worker thread of a save dismisses its progress dialog. */
    static void waitForSave() throws InterruptedException {
        // The latest dialog Robolectric saw shown is taken to be the save's progress dialog, so
        // this must be called right after the click that starts the save.
        Dialog progress = ShadowDialog.getLatestDialog();
        // At most 500 rounds of 20 ms, about 10 seconds, so a save that never ends fails the
        // assertion instead of hanging; each idle runs whatever was posted to the main thread
        // meanwhile.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs what the dismissal queued, and also covers a dialog already closed,
        // when the loop never ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
    }
}
