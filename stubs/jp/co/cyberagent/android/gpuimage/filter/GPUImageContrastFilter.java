/*
 * Stand-in for GPUImage's contrast filter, on the CPU: each channel moves away from (or towards)
 * middle grey by the contrast factor; 1 leaves the image as it is.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    /**
     * Contrast starts at 1 in this stub, which leaves the image unchanged; the library's
     * no-argument constructor starts it at 1.2.
     */
    private float contrast = 1f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void filterChannels(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = (rgb[i] - 0.5f) * contrast + 0.5f;
        }
    }
}
