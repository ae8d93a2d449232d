/*
 * Stand-in for GPUImage's sharpen filter, on the CPU: a 3x3 kernel that weighs each pixel by
 * 1 + 4 * sharpness and its four neighbours by -sharpness (edges repeat their border pixel);
 * 0 leaves the image as it is.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Color;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int centre = pixels[y * width + x];
                int[] neighbours = {
                        pixels[y * width + Math.max(x - 1, 0)],
                        pixels[y * width + Math.min(x + 1, width - 1)],
                        pixels[Math.max(y - 1, 0) * width + x],
                        pixels[Math.min(y + 1, height - 1) * width + x]};
                float[] sum = new float[3];
                for (int c = 0; c < 3; c++) {
                    float around = 0;
                    for (int n : neighbours) {
                        around += channel(n, c);
                    }
                    sum[c] = channel(centre, c) * (1 + 4 * sharpness) - around * sharpness;
                }
                out[y * width + x] = Color.argb(Color.alpha(centre), toByte(sum[0]), toByte(sum[1]),
                        toByte(sum[2]));
            }
        }
        return out;
    }

    private static float channel(int color, int index) {
        return (index == 0 ? Color.red(color) : index == 1 ? Color.green(color) : Color.blue(color)) / 255f;
    }
}
