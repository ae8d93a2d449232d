package com.dorvinia.ultimatephotoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;

/**
 * Lays one overlay image half-transparent over the whole photo. Each one goes over the photo as
 * the screen got it, so a second choice replaces the first.
 */
public class OverlaysActivity extends ToolActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTool(R.layout.activity_overlays);
        option(R.id.overlay1_button, () -> overlaid(R.drawable.overlay1));
        option(R.id.overlay2_button, () -> overlaid(R.drawable.overlay2));
        option(R.id.overlay3_button, () -> overlaid(R.drawable.overlay3));
    }

    private Bitmap overlaid(int overlayId) {
        Bitmap result = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setAlpha(128);
        new Canvas(result).drawBitmap(BitmapFactory.decodeResource(getResources(), overlayId), null,
                new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        return result;
    }
}
