/*
 * Shows the editor's current photo, scaled to fit the screen between a header and a footer, with a
 * touch-driven text image laid over it, and writes the composited result back when the user
 * finishes. onCreate reads PhotoEditor.originalBitmap, fits it, and sizes imageContainer to the
 * scaled bitmap. The Done button captures imageContainer's drawing cache into
 * PhotoEditor.originalBitmap. The static pending text fields persist across activity instances and
 * are reset on back and on Done. The lifecycle callbacks pause, resume, destroy or drop an
 * optional banner ad.
 */
package com.dorvinia.ultimatephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import common.AnimRes;
import common.ErrorLogger;
import common.IdRes;
import common.LayoutRes;
import common.StringRes;
import common.StickerTouchListener;

import ads.AdHost;

import utils.ImageSharer;

public class TextActivity extends Activity {


    /**
     * Static, so it is reachable without an instance of this activity; each onCreate rebinds it to
     * the current layout's view.
     */
    static ImageView touchImageView;

    /**
     * Defaults are an empty string, null and black; onBackPressed and Done restore exactly these
     * three values, while the close button leaves them unchanged.
     */
    static String pendingText = "";
    static Typeface pendingTypeface;
    static int pendingTextColor = Color.BLACK;
    RelativeLayout mainLayout, imageContainer, animatedLayout;
    ImageView imgView;
    Bitmap bitmap;
    Typeface myTypeface;
    TextView titleText;
    Button buttonDone;
    Button buttonText;
    ImageButton closeButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    MainApplication application;
    private AdHost adBanner;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pendingText = "";
        pendingTypeface = null;
        pendingTextColor = Color.BLACK;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutRes.activity_text);

        // The cast is guarded, so application stays null under another Application class, and
        // every ad call below checks for that.
        if (getApplication() instanceof MainApplication) {
            application = (MainApplication) getApplication();
        }

        // banner ad
        if (application != null) {
            adBanner =
                    application.adManager
                            .createAdHost((ViewGroup) findViewById(IdRes.ad_container));
        }

        mainLayout = (RelativeLayout) findViewById(IdRes.main_layout);
        imageContainer = (RelativeLayout) findViewById(IdRes.image_container);
        animatedLayout = (RelativeLayout) findViewById(IdRes.animated_layout);
        // The layout is hidden first and made visible only right before the fade-in animation
        // starts.
        animatedLayout.setVisibility(View.INVISIBLE);
        imgView = (ImageView) findViewById(IdRes.image_view);
        touchImageView = (ImageView) findViewById(IdRes.text_image);
        buttonDone = (Button) findViewById(IdRes.btn_done);
        buttonText = (Button) findViewById(IdRes.btn_text);
        titleText = (TextView) findViewById(IdRes.title_text);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.fade_out);

        animatedLayout.setVisibility(View.VISIBLE);
        animatedLayout.startAnimation(fadeInAnimation);

        Intent posIntent = getIntent();

        // The two extras are summed and subtracted from the display height. With the defaults 60
        // and 75, 135 pixels are reserved, so a 1920-pixel-high display leaves 1785 pixels for the
        // photo.
        int headerFooterHeight = posIntent.getIntExtra("header", 60);
        int footerHeight = posIntent.getIntExtra("footer", 75);
        headerFooterHeight = headerFooterHeight + footerHeight;
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        float availableWidth = localDisplayMetrics.widthPixels;
        float availableHeight = localDisplayMetrics.heightPixels - headerFooterHeight;

        try {
            // create bitmap for photo
            bitmap = PhotoEditor.originalBitmap;
            // Index 0 of the result is used as the width and index 1 as the height. Both are
            // truncated to int before scaling.
            float[] fittedSize = ImageSharer.computeScaledSize(bitmap.getWidth(), bitmap.getHeight(), (int) availableWidth, (int) availableHeight, new ErrorLogger());
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) fittedSize[0], (int) fittedSize[1], false);

            imgView.setImageBitmap(bitmap);

            // The container is sized to exactly the scaled bitmap, so the capture taken on Done
            // covers only the photo area and whatever is laid over it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
            layoutParams.width = bitmap.getWidth();
            layoutParams.height = bitmap.getHeight();
            imageContainer.setLayoutParams(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();


            Toast.makeText(getApplicationContext(),
                    getResources().getString(StringRes.image_load_error).toString(),
                    Toast.LENGTH_SHORT).show();
            finish();
        } catch (Error e) {
            e.printStackTrace();


            Toast.makeText(getApplicationContext(),
                    getResources().getString(StringRes.image_load_error).toString(),
                    Toast.LENGTH_SHORT).show();
            finish();
        }
        if (bitmap == null) {

            Toast.makeText(getApplicationContext(),
                    getResources().getString(StringRes.image_load_error).toString(),
                    Toast.LENGTH_SHORT).show();
            finish();
        }

        // StickerTouchListener handles touches on the overlay image.
        touchImageView.setOnTouchListener(new StickerTouchListener());
        // The title typeface is loaded from the app's assets by file name.
        myTypeface =
                Typeface.createFromAsset(getAssets(), "Aspergit.otf");
        titleText.setTypeface(myTypeface);
        closeButton = (ImageButton) findViewById(IdRes.btn_close);
        closeButton.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });


        buttonText.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                // Opens the Text activity on top of this one; this screen stays underneath.
                Intent intent = new Intent(TextActivity.this, com.dorvinia.ultimatephotoeditor.Text.class);
                startActivity(intent);
            }
        });

        buttonDone.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                pendingText = "";
                pendingTypeface = null;
                pendingTextColor = Color.BLACK;
                // The cache has to be enabled before getDrawingCache can return the rendered
                // container.
                imageContainer.setDrawingCacheEnabled(true);

                // The copy is taken before the cache is disabled on the next line, because
                // disabling it lets the view release the cached bitmap that the copy is made from.
                PhotoEditor.originalBitmap = Bitmap.createBitmap(imageContainer.getDrawingCache());
                imageContainer.setDrawingCacheEnabled(false);
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adBanner != null) {
            adBanner.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adBanner != null) {
            adBanner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For premium users the banner is removed and the reference is cleared, so later onPause
        // and onDestroy calls skip it.
        if (application != null && application.isPremium()) {
            if (adBanner != null) {
                adBanner.remove();
                adBanner = null;
            }
        } else {

            if (adBanner != null) {
                adBanner.resume();
            }
        }
    }
}
