package com.dorvinia.ultimatephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;

/**
 * Colour effects through a colour matrix. Each one works on the photo as the screen got it, so a
 * second choice replaces the first.
 */
public class EffectsActivity extends ToolActivity {
    private static final float[] SEPIA = {
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0};
    private static final float[] INVERT = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTool(R.layout.activity_effects);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        option(R.id.grey_button, () -> filtered(grey));
        option(R.id.sepia_button, () -> filtered(new ColorMatrix(SEPIA)));
        option(R.id.invert_button, () -> filtered(new ColorMatrix(INVERT)));
    }

    private Bitmap filtered(ColorMatrix matrix) {
        Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(originalBitmap, 0, 0, paint);
        return result;
    }
}
