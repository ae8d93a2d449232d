package com.dorvinia.ultimatephotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.function.Supplier;

/**
 * The part the small tool screens share: a title, a back button that leaves
 * PhotoEditor.originalBitmap as it was, a preview of the photo, option buttons, and a save button
 * that writes the result to PhotoEditor.originalBitmap and closes.
 */
abstract class ToolActivity extends Activity {
    /** The photo as the screen got it, and what the options made of it so far. */
    Bitmap originalBitmap, resultBitmap;
    ImageView previewView;

    /** Shows the layout and the photo; with no photo the screen toasts and closes. */
    void setUpTool(int layout) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(layout);
        previewView = findViewById(R.id.tool_preview);
        originalBitmap = PhotoEditor.originalBitmap;
        resultBitmap = originalBitmap;
        if (originalBitmap == null) {
            Toast.makeText(getApplicationContext(), R.string.imageLoadError, Toast.LENGTH_SHORT).show();
            finish();
        }
        previewView.setImageBitmap(originalBitmap);
        ((TextView) findViewById(R.id.tool_title))
                .setTypeface(Typeface.createFromAsset(getAssets(), "Aspergit.otf"));
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        findViewById(R.id.tool_save_button).setOnClickListener(v -> {
            PhotoEditor.originalBitmap = resultBitmap;
            finish();
        });
    }

    /** The button shows what the option makes as the screen's result. */
    void option(int buttonId, Supplier<Bitmap> result) {
        findViewById(buttonId).setOnClickListener(v -> {
            resultBitmap = result.get();
            previewView.setImageBitmap(resultBitmap);
        });
    }
}
