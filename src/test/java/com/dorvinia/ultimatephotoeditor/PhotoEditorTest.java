/*
 * Covers PhotoEditor's two ways in: ACTION_SEND with a shared stream, and ACTION_MAIN reading
 * MainActivity.selectedBitmap. It also covers hold-to-compare, saving through the media store to
 * SaveShareActivity, the error dialog after a failed write, and the permission request flow.
 * Saving finishes later, so save() clicks and then waits with Screens.waitForSave before any
 * assert. The static PhotoEditor.originalBitmap holds the current edit and the screen reads it, so
 * tests set it directly to fake an earlier edit.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    private static Bitmap shown(PhotoEditor editor) {
        // Returns the bitmap the main image view draws, for identity checks.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.myImage)).getDrawable()).getBitmap();
    }

    private static PhotoEditor open(Bitmap photo) {
        MainActivity.selectedBitmap = photo;
        // ACTION_MAIN makes the editor take MainActivity.selectedBitmap, which was set just above.
        return Robolectric.buildActivity(PhotoEditor.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    private static void save(PhotoEditor editor) throws InterruptedException {
        editor.findViewById(R.id.save_button).performClick();
        // The click only starts the save; waiting makes the inserts, intents and dialogs it
        // produces visible to the asserts.
        Screens.waitForSave();
    }

    @Test
    public void sharedPhotoIsFittedAndShownAndSendWithoutStreamFinishes() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://photos/shared"));
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, send).setup().get();
        // The shared image is 100x100, so it fits the screen's shorter side.
        int side = Math.min(editor.getResources().getDisplayMetrics().widthPixels,
                editor.getResources().getDisplayMetrics().heightPixels);
        Bitmap photo = shown(editor);
        assertEquals(side, photo.getWidth());
        assertEquals(side, photo.getHeight());
        // The fitted shared photo is also stored as the current edit.
        assertSame(photo, PhotoEditor.originalBitmap);
        // For a photo sent in from outside, the close button is removed from the layout.
        assertEquals(View.GONE, editor.findViewById(R.id.close_button).getVisibility());

        // A send with no EXTRA_STREAM has nothing to open, so the editor finishes at once and
        // shows the R.string.e toast.
        PhotoEditor empty = Robolectric.buildActivity(PhotoEditor.class,
                new Intent(Intent.ACTION_SEND).setType("image/*")).setup().get();
        assertTrue(empty.isFinishing());
        assertTrue(ShadowToast.showedToast(empty.getString(R.string.e)));
    }

    @Test
    public void holdingCompareShowsThePhotoAsOpened() {
        // Distinct objects of the same size, so identity shows which one the view draws.
        Bitmap opened = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        MainActivity.selectedBitmap = opened;
        ActivityController<PhotoEditor> controller = Robolectric.buildActivity(PhotoEditor.class,
                new Intent(Intent.ACTION_MAIN)).setup();
        PhotoEditor editor = controller.get();
        Bitmap edited = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Replaces the current edit after setup, as a tool's save would.
        PhotoEditor.originalBitmap = edited;
        View compare = editor.findViewById(R.id.compare_button);
        Screens.touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        // While held, compare shows the photo as first opened, not originalBitmap.
        assertSame(opened, shown(editor));
        Screens.touch(compare, MotionEvent.ACTION_UP, 1, 1);
        // Release brings back whatever originalBitmap holds at that moment.
        assertSame(edited, shown(editor));
        // The ad host follows the screen through pause, resume and destroy.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void saveWritesTheWatermarkedPhotoAndOpensSaveShare() throws Exception {
        Bitmap photo = Screens.solid(300, 200, Color.RED);
        PhotoEditor editor = open(photo);
        // Granted beforehand so the save writes at once instead of asking.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        save(editor);

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveShareActivity.class.getName(), next.getComponent().getClassName());
        // The first media store insert must carry this relative path.
        assertEquals("Pictures/Ultimate Photo Editor", shadowOf(editor.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap saved;
        // Reads back the stored bytes through the Uri handed to SaveShareActivity.
        try (InputStream in = editor.getContentResolver().openInputStream(next.getData())) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
        // Compared with a tolerance, since the decoded pixels can drift a little from the saved
        // ones.
        assertClose(Color.RED, saved.getPixel(5, 5));
        int corner = saved.getPixel(297, 197);
        // A plain red photo has red 255 at every pixel. A red value under 160 near the
        // bottom-right corner shows something was drawn over it.
        assertTrue("no watermark: " + Integer.toHexString(corner), Color.red(corner) < 160);
    }

    private static void assertClose(int expected, int actual) {
        // Each channel may differ by up to 15; the failure message prints the actual pixel in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    /** A gallery that refuses every new entry. */
    public static class FullGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Returning null means no Uri comes back for the new row, which the editor treats as a
         * failed write.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void failedWriteOpensTheErrorDialogWhoseReportMailsTheErrorCode() throws Exception {
        // Registered under the media store's authority "media", so the editor's inserts reach
        // FullGallery instead of the default store.
        Robolectric.buildContentProvider(FullGallery.class).create("media");
        PhotoEditor editor = open(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        save(editor);

        // After the failed write, the latest dialog is the error dialog.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        error.findViewById(R.id.t_report_button).performClick();
        Intent mail = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail text must include the error code. The assert message prints the whole text on
        // failure.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("ERROR CODE:5001"));
    }

    @Test
    public void saveWithoutPermissionRequestsThenExplainsBeforeAskingAgain() {
        PhotoEditor editor = open(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        View saveButton = editor.findViewById(R.id.save_button);
        ShadowActivity shadow = shadowOf(editor);

        // First press, with no grant and no earlier request, asks for READ_MEDIA_IMAGES directly.
        saveButton.performClick();
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertNotNull(first);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, first.requestedPermissions[0]);

        // Second press, after an unanswered request, shows an explanation dialog instead.
        // assertSame below proves no new request went out.
        saveButton.performClick();
        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        String app = editor.getString(R.string.app_name);
        assertEquals(app, shadowOf(explain).getTitle().toString());
        assertTrue(shadowOf(explain).getMessage().toString().contains(app));
        assertSame(first, shadow.getLastRequestedPermission());
        explain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the positive button runs.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest second = shadow.getLastRequestedPermission();
        // Confirming the explanation sends a fresh request.
        assertNotSame(first, second);

        saveButton.performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Declining closes the dialog without asking again, so the last request stays the second
        // one.
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertSame(second, shadow.getLastRequestedPermission());
    }
}
