package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;

/**
 * Facts about the app that several screens share.
 */
public final class AppInfo {
    /** The gallery folder that saved photos go to, in a sub-folder named after the app. */
    public static final String folderName = Environment.DIRECTORY_PICTURES;

    private AppInfo() {
    }

    /**
     * Returns a copy of the photo with the watermark drawn into its bottom-right corner. The
     * watermark keeps its ratio and takes at most a third of the photo's width; the photo itself is
     * not changed.
     */
    public static Bitmap combine(Bitmap photo, Bitmap watermark) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        float scale = Math.min(1f, photo.getWidth() / 3f / watermark.getWidth());
        int width = Math.max(1, Math.round(watermark.getWidth() * scale));
        int height = Math.max(1, Math.round(watermark.getHeight() * scale));
        Rect target = new Rect(photo.getWidth() - width, photo.getHeight() - height,
                photo.getWidth(), photo.getHeight());
        new Canvas(result).drawBitmap(watermark, null, target, null);
        return result;
    }
}
