package com.dorvinia.ultimatephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

/**
 * Puts a solid border around the photo, a twentieth of its shorter side wide. Each one goes
 * around the photo as the screen got it, so a second choice replaces the first.
 */
public class BorderActivity extends ToolActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTool(R.layout.activity_border);
        option(R.id.border_white_button, () -> bordered(Color.WHITE));
        option(R.id.border_black_button, () -> bordered(Color.BLACK));
        option(R.id.border_gold_button, () -> bordered(Color.rgb(212, 175, 55)));
    }

    private Bitmap bordered(int color) {
        int width = Math.max(1, Math.min(originalBitmap.getWidth(), originalBitmap.getHeight()) / 20);
        Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth() + 2 * width,
                originalBitmap.getHeight() + 2 * width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(originalBitmap, width, width, null);
        return result;
    }
}
