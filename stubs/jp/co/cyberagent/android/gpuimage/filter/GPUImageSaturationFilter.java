/*
 * Stand-in for GPUImage's saturation filter, on the CPU: each pixel is mixed between its own
 * luminance (0) and itself (1), or pushed past itself above 1.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation = 1f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void filterChannels(float[] rgb) {
        float luminance = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
        for (int i = 0; i < 3; i++) {
            rgb[i] = luminance + (rgb[i] - luminance) * saturation;
        }
    }
}
