/*
 * Stand-in for GPUImage's brightness filter, on the CPU: the brightness, -1..1, is added to each
 * channel; 0 leaves the image as it is.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void filterChannels(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            rgb[i] += brightness;
        }
    }
}
