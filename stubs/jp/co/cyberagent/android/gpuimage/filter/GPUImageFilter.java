/*
 * Stand-in for GPUImage's filter base, whose shaders need OpenGL, which these machines lack. A
 * filter renders on the CPU: this plain one copies the image, and colour filters change each
 * pixel's channels through filterChannels.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The library's GPUImageFilter has no render(Bitmap) and draws only through OpenGL shaders; this
 * stub itself turns a bitmap into a new filtered one.
 */
public class GPUImageFilter {
    /** Returns a new bitmap: the image through this filter. */
    public Bitmap render(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = filter(pixels, width, height);
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    protected int[] filter(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = Color.red(p) / 255f;
            rgb[1] = Color.green(p) / 255f;
            rgb[2] = Color.blue(p) / 255f;
            filterChannels(rgb);
            out[i] = Color.argb(Color.alpha(p), toByte(rgb[0]), toByte(rgb[1]), toByte(rgb[2]));
        }
        return out;
    }

    /** Changes one pixel's red, green and blue, each 0..1, in place. */
    protected void filterChannels(float[] rgb) {
    }

    static int toByte(float channel) {
        return Math.round(Math.max(0f, Math.min(1f, channel)) * 255f);
    }
}
