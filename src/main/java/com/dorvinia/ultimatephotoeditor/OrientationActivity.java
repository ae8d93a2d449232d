package com.dorvinia.ultimatephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;

/**
 * Rotates the photo by quarter turns and flips it. Each option works on the result so far, so the
 * photo turns step by step.
 */
public class OrientationActivity extends ToolActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTool(R.layout.activity_orientation);
        option(R.id.rotate_left_button, () -> transformed(-90, 1, 1));
        option(R.id.rotate_right_button, () -> transformed(90, 1, 1));
        option(R.id.flip_horizontal_button, () -> transformed(0, -1, 1));
        option(R.id.flip_vertical_button, () -> transformed(0, 1, -1));
    }

    private Bitmap transformed(float degrees, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(),
                matrix, true);
    }
}
