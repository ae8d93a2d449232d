/*
 * Stand-in for GPUImage's view, a GPU renderer that needs OpenGL, which these machines lack. It
 * renders the image through its filter on the CPU and shows the result; capture() returns it.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends ImageView {
    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;
    private Bitmap rendered;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Width over height of the image; fitting the image into the view keeps it. */
    public void setRatio(float ratio) {
        // The ratio is ignored in this stub, which only lets the ImageView bounds follow the
        // bitmap; the real GPUImageView sizes itself to this width-over-height ratio.
        setAdjustViewBounds(true);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        if (image != null) {
            rendered = filter.render(image);
            setImageBitmap(rendered);
        }
    }

    public Bitmap capture() throws InterruptedException {
        requestRender();
        return rendered;
    }
}
