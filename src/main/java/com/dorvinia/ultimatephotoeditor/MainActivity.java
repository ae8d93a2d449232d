package com.dorvinia.ultimatephotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

import common.ErrorLogger;
import utils.ImageSharer;

/**
 * Start screen: its one button picks a photo, which is fitted to the screen and opened in
 * PhotoEditor.
 */
public class MainActivity extends AppCompatActivity {
    /** The photo picked last; PhotoEditor opens it when started with ACTION_MAIN. */
    public static Bitmap selectedBitmap;

    private final ActivityResultLauncher<String> pickPhoto =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPhotoPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.open_button).setOnClickListener(v -> pickPhoto.launch("image/*"));
    }

    /** A cancelled pick gives null and changes nothing. */
    private void onPhotoPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap photo = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            photo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            new ErrorLogger().log(e, "MainActivity");
        }
        if (photo == null) {
            Toast.makeText(this, R.string.e, Toast.LENGTH_SHORT).show();
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float[] size = ImageSharer.computeScaledSize(photo.getWidth(), photo.getHeight(),
                metrics.widthPixels, metrics.heightPixels, new ErrorLogger());
        selectedBitmap = Bitmap.createScaledBitmap(photo, (int) size[0], (int) size[1], false);
        startActivity(new Intent(this, PhotoEditor.class).setAction(Intent.ACTION_MAIN));
    }
}
