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
     * Static, so it holds the view from the most recently created instance and is reachable
     * without a reference to this activity.
     */
    static ImageView touchImageView;

    /**
     * These three persist across instances of this activity. They are reset to these same defaults
     * when leaving via back or Done.
     */
    static String pendingText = "";
    static Typeface pendingTypeface;
    static int pendingTextColor = Color.BLACK;
    RelativeLayout RL1, RL2, RL3;
    ImageView imgView;
    Bitmap bitmap;
    Typeface myTypeface;
    TextView tc1;
    Button buttonDone;
    Button buttonText;
    ImageButton btn_close;
    Animation fade_in;
    Animation fade_out;
    MainApplication application;
    private AdHost adBanner;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving via back discards the pending text style, so the next session starts from the
        // defaults.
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

        if (getApplication() instanceof MainApplication) {
            application = (MainApplication) getApplication();
        }

        // banner ad
        if (application != null) {
            adBanner =
                    application.adManager
                            .createAdHost((ViewGroup) findViewById(IdRes.ad_container));
        }

        RL1 = (RelativeLayout) findViewById(IdRes.main_layout);
        RL2 = (RelativeLayout) findViewById(IdRes.image_container);
        RL3 = (RelativeLayout) findViewById(IdRes.animated_layout);
        // Hidden first so the fade-in below is the layout's first appearance.
        RL3.setVisibility(View.INVISIBLE);
        imgView = (ImageView) findViewById(IdRes.image_view);
        touchImageView = (ImageView) findViewById(IdRes.text_image);
        buttonDone = (Button) findViewById(IdRes.btn_done);
        buttonText = (Button) findViewById(IdRes.btn_text);
        tc1 = (TextView) findViewById(IdRes.title_text);
        fade_in = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.fade_in);
        fade_out = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.fade_out);

        RL3.setVisibility(View.VISIBLE);
        RL3.startAnimation(fade_in);

        Intent posIntent = getIntent();

        // Header and footer heights default to 60 and 75, so 135 pixels are reserved. On a
        // 1920-pixel-high screen the image may use 1785.
        int intdata = posIntent.getIntExtra("header", 60);
        int footerintdata = posIntent.getIntExtra("footer", 75);
        intdata = intdata + footerintdata;
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        float widthRatio = localDisplayMetrics.widthPixels;
        float heightRatio = localDisplayMetrics.heightPixels - intdata;

        try {
            // create bitmap for photo
            bitmap = PhotoEditor.originalBitmap;
            // The photo is fitted into the full width and the remaining height.
            float wh[] = ImageSharer.computeScaledSize(bitmap.getWidth(), bitmap.getHeight(), (int) widthRatio, (int) heightRatio, new ErrorLogger());
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) wh[0], (int) wh[1], false);

            imgView.setImageBitmap(bitmap);

            // The container is sized to the scaled bitmap, so its drawing cache covers exactly the
            // image plus the text overlay.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) RL2.getLayoutParams();
            layoutParams.width = bitmap.getWidth();
            layoutParams.height = bitmap.getHeight();
            RL2.setLayoutParams(layoutParams);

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
            // finish() does not end onCreate; the statements below still run.
            finish();
        }
        // Covers any path that leaves no bitmap set.
        if (bitmap == null) {

            Toast.makeText(getApplicationContext(),
                    getResources().getString(StringRes.image_load_error).toString(),
                    Toast.LENGTH_SHORT).show();
            finish();
        }

        touchImageView.setOnTouchListener(new StickerTouchListener());
        myTypeface =
                Typeface.createFromAsset(getAssets(), "Aspergit.otf");
        tc1.setTypeface(myTypeface);
        btn_close = (ImageButton) findViewById(IdRes.btn_close);
        btn_close.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });


        buttonText.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(TextActivity.this, com.dorvinia.ultimatephotoeditor.Text.class);
                startActivity(intent);
            }
        });

        buttonDone.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                pendingText = "";
                pendingTypeface = null;
                pendingTextColor = Color.BLACK;
                // The cache must be enabled before getDrawingCache() can return the rendered
                // container.
                RL2.setDrawingCacheEnabled(true);

                // The result is taken before the cache is disabled, since disabling it discards
                // the cache.
                PhotoEditor.originalBitmap = Bitmap.createBitmap(RL2.getDrawingCache());
                RL2.setDrawingCacheEnabled(false);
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

        // For ad-free users the banner is released and nulled, so onPause and onDestroy skip it.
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
