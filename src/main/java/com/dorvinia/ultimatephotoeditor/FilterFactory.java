package com.dorvinia.ultimatephotoeditor;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * Makes the GPUImage filters behind CBSSActivity's sliders and maps a slider's 0..100 onto each
 * filter's range, with 50 as no change.
 */
public class FilterFactory {
    public enum FilterType {CONTRAST, BRIGHTNESS, SATURATION, SHARPEN}

    public static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter();
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            default:
                return new GPUImageSharpenFilter();
        }
    }

    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * Contrast and saturation take 0..2, brightness -1..1 and sharpness -4..4, so 50 gives 1,
         * 0, 1 and 0: the image as it is.
         */
        public void adjust(int percent) {
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percent, 0f, 2f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percent, -1f, 1f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percent, 0f, 2f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percent, -4f, 4f));
            }
        }

        private static float range(int percent, float start, float end) {
            return start + (end - start) * percent / 100f;
        }
    }
}
