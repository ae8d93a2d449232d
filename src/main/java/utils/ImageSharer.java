package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import common.ErrorLogger;

/**
 * Sizes, reads back and shares photos.
 */
public final class ImageSharer {
    private ImageSharer() {
    }

    /**
     * The size that fits width x height into maxWidth x maxHeight keeping its ratio, as {width,
     * height}: one side meets its bound and the other stays within its own.
     */
    public static float[] computeScaledSize(int width, int height, int maxWidth, int maxHeight,
                                            ErrorLogger logger) {
        if (width <= 0 || height <= 0) {
            logger.log(new IllegalArgumentException("empty image " + width + "x" + height), "ImageSharer");
            return new float[]{width, height};
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return new float[]{width * scale, height * scale};
    }

    /**
     * Decodes the image at uri, halving its size while it stays at least width wide. Returns null
     * when the image can't be read.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int width, ErrorLogger logger) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            logger.log(e, "ImageSharer");
            return null;
        }
    }

    /**
     * Opens a chooser that sends the image at uri. Users without premium send the message with it.
     */
    public static void share(Activity activity, Uri uri, String title, String message, boolean premium,
                             ImageSaver.MediaType mediaType, ErrorLogger logger) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mediaType.mimeType);
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!premium) {
            send.putExtra(Intent.EXTRA_TEXT, message);
        }
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            logger.log(e, "ImageSharer");
        }
    }
}
