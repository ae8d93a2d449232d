/*
 * Runs a full-screen crop editor. onCreate binds the layout, fades in the overlay, loads the
 * shared bitmap into a CropImageView and gives each button its own listener. The ratio buttons
 * lock the crop frame to a fixed width:height pair, the free button unlocks it, and Back closes
 * without touching the shared image. The other lifecycle methods pass pause, resume and destroy on
 * to an optional ad banner, which onResume drops once the application reports premium. onCreate
 * sets every field, and only bitmap and adHost are reassigned later, by the listeners and
 * onResume.
 */
package com.dorvinia.ultimatephotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import res.AnimRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ads.AdHost;

/**
 * Crop screen. It takes its input from PhotoEditor.originalBitmap and, on Done, writes the cropped
 * result back to the same static field before closing. Nothing is passed through the Intent in
 * either direction.
 */
public class CropActivity extends Activity {
    /**
     * Cropping widget from the edmodo cropper library. Every ratio listener below changes its
     * frame mode, and the Done listener reads the cropped result from it.
     */
    CropImageView cropImageView;
    /**
     * Holds the image read from the shared editor field, and the Done listener replaces it with
     * the cropped copy before storing that copy back. If it is still null after the load, there
     * was nothing to edit.
     */
    Bitmap bitmap;
    ImageButton backButton;
    Typeface customTypeface;
    Button doneButton;
    Button freeRatioButton;
    Button ratio1x1Button;
    Button ratio2x3Button;
    Button ratio3x2Button;
    Button ratio3x4Button;
    Button ratio4x3Button;
    Button ratio4x5Button;
    Button ratio4x7Button;
    Button ratio1x2Button;
    Button ratio2x1Button;
    Button ratio3x5Button;
    Button ratio5x3Button;
    Button ratio5x4Button;
    Button ratio5x6Button;
    Button ratio5x7Button;
    Button ratio9x16Button;
    Button ratio16x9Button;

    TextView titleText;
    /**
     * Stays null when the running Application is not a MainApplication, which turns off both the
     * ad banner and the premium check in onResume.
     */
    MainApplication application;
    /**
     * Null when there is no MainApplication, and set back to null by onResume after a premium
     * removal, so every lifecycle call on it is guarded.
     */
    private AdHost adHost;

    /**
     * Both animations are loaded, but only showAnimation is started in this class.
     */
    Animation showAnimation, hideAnimation;
    /**
     * Of these three, only overlayLayout has its visibility changed here; the two panels are just
     * looked up.
     */
    RelativeLayout overlayLayout, topPanel, bottomPanel;


    /**
     * The order matters: window setup, then the layout, then the view lookups, then the bitmap,
     * and only then the listeners, which all use cropImageView.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutRes.activityCrop);

        // The cast is checked first, so the screen still runs without ads under any other
        // Application class.
        if (getApplication() instanceof MainApplication)
            application = (MainApplication) getApplication();

        if (application != null) {
            // The banner goes into the adContainer view, so this call has to come after
            // setContentView has inflated it.
            adHost = application.adManager.createAdHost((ViewGroup) this.findViewById(IdRes.adContainer));
        }

        topPanel = findViewById(IdRes.topPanel);
        bottomPanel = findViewById(IdRes.bottomPanel);
        overlayLayout = findViewById(IdRes.overlayLayout);
        // The overlay stays hidden while the animations load, then becomes visible at the moment
        // the show animation starts, so it does not appear before it fades in.
        overlayLayout.setVisibility(View.INVISIBLE);

        cropImageView = findViewById(IdRes.cropImageView);

        doneButton = findViewById(IdRes.doneButton);
        freeRatioButton = findViewById(IdRes.freeRatioButton);
        ratio1x1Button = findViewById(IdRes.ratio1x1Button);
        ratio1x2Button = findViewById(IdRes.ratio1x2Button);
        ratio2x1Button = findViewById(IdRes.ratio2x1Button);
        ratio2x3Button = findViewById(IdRes.ratio2x3Button);
        ratio3x2Button = findViewById(IdRes.ratio3x2Button);
        ratio3x4Button = findViewById(IdRes.ratio3x4Button);
        ratio3x5Button = findViewById(IdRes.ratio3x5Button);
        ratio4x3Button = findViewById(IdRes.ratio4x3Button);
        ratio4x5Button = findViewById(IdRes.ratio4x5Button);
        ratio4x7Button = findViewById(IdRes.ratio4x7Button);
        ratio5x3Button = findViewById(IdRes.ratio5x3Button);
        ratio5x4Button = findViewById(IdRes.ratio5x4Button);
        ratio5x6Button = findViewById(IdRes.ratio5x6Button);
        ratio5x7Button = findViewById(IdRes.ratio5x7Button);

        ratio9x16Button = findViewById(IdRes.ratio9x16Button);
        ratio16x9Button = findViewById(IdRes.ratio16x9Button);

        titleText = findViewById(IdRes.titleText);

        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.showAnimation);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.hideAnimation);

        overlayLayout.setVisibility(View.VISIBLE);
        overlayLayout.startAnimation(showAnimation);

        // Loaded from the app's assets each time the screen is created; createFromAsset throws if
        // the file is missing, which would stop onCreate here.
        customTypeface = Typeface.createFromAsset(getAssets(), "Aspergit.otf");

        titleText.setTypeface(customTypeface);
        // Only the title, the free button and the 1:1 button get the custom typeface; the other
        // ratio buttons keep the typeface from the layout.
        freeRatioButton.setTypeface(customTypeface, Typeface.BOLD);
        ratio1x1Button.setTypeface(customTypeface, Typeface.BOLD);

        // Catching Error as well as Exception also covers an OutOfMemoryError thrown while the
        // view takes in a large bitmap.
        try {
            bitmap = PhotoEditor.originalBitmap;
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception | Error e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), (getResources().getString(StringRes.errorMessage)).toString(), Toast.LENGTH_SHORT).show();
            finish();
        }

        // Covers the case where no image was set before this screen opened. finish() only
        // schedules the close, so onCreate still runs to its end and the listeners below are still
        // set.
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), (getResources().getString(StringRes.errorMessage)).toString(), Toast.LENGTH_SHORT).show();
            finish();

        }
        backButton = findViewById(IdRes.backButton);
        // Back only finishes, so PhotoEditor.originalBitmap keeps the image it held when the
        // screen opened.
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();

                    }
                }
        );
        doneButton.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // If getCroppedImage throws, the assignment below is skipped, so
                            // PhotoEditor.originalBitmap keeps the uncropped image. The screen
                            // still closes after the toast.
                            bitmap = cropImageView.getCroppedImage();
                            PhotoEditor.originalBitmap = bitmap;
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), (getResources().getString(StringRes.errorMessage)).toString(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
        );
        freeRatioButton.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        // Unlocks the frame so the user can drag each side on its own; any ratio
                        // button locks it again.
                        cropImageView.setFixedAspectRatio(false);
                    }
                }
        );
        ratio1x1Button.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        // Each ratio listener first turns fixed mode back on, because the free
                        // button may have turned it off, and then passes the width before the
                        // height. Here 1, 1 gives a square frame.
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(1, 1);
                    }
                }
        );
        ratio1x2Button.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        cropImageView.setFixedAspectRatio(true);
                        // 1, 2 gives a frame twice as tall as it is wide, and the 2, 1 listener
                        // below gives the landscape mirror of it. Every other pair follows the
                        // same width-then-height order.
                        cropImageView.setAspectRatio(1, 2);
                    }
                }
        );

        ratio2x1Button.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(2, 1);
                    }
                }
        );

        ratio2x3Button.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(2, 3);
                    }
                }
        );
        ratio3x2Button.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(3, 2);
                    }
                }
        );

        ratio3x4Button.setOnClickListener(new Button.OnClickListener() {
                                              public void onClick(View v) {
                                                  cropImageView.setFixedAspectRatio(true);
                                                  cropImageView.setAspectRatio(3, 4);
                                              }
                                          }
        );
        ratio3x5Button.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(3, 5);
                    }
                }
        );

        ratio4x3Button.setOnClickListener(new Button.OnClickListener() {
                                              public void onClick(View v) {
                                                  cropImageView.setFixedAspectRatio(true);
                                                  cropImageView.setAspectRatio(4, 3);
                                              }
                                          }
        );
        ratio4x5Button.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(4, 5);
                    }
                }
        );

        ratio4x7Button.setOnClickListener(new Button.OnClickListener() {
                                              public void onClick(View v) {
                                                  cropImageView.setFixedAspectRatio(true);
                                                  cropImageView.setAspectRatio(4, 7);
                                              }
                                          }
        );
        ratio5x3Button.setOnClickListener(
               new Button.OnClickListener(){
                   public void onClick(View v){
                       cropImageView.setFixedAspectRatio(true);
                       cropImageView.setAspectRatio(5, 3);
                   }
               }
        );
        ratio5x4Button.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v){
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(5, 4);
                    }
                }
        );
        ratio5x6Button.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v){
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(5, 6);
                    }
                }
        );

        ratio5x7Button.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v){
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(5, 7);
                    }
                }
        );

        ratio9x16Button.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        cropImageView.setFixedAspectRatio(true);
                        // 9, 16 is a tall portrait frame, 9 units wide for every 16 tall (for
                        // example 540 by 960 pixels); the 16, 9 listener below is its landscape
                        // counterpart.
                        cropImageView.setAspectRatio(9, 16);
                    }
                }
        );
        ratio16x9Button.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(View v) {
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(16, 9);
                    }
                }
        );
    }


    /**
     * Releases the banner when the screen goes away. This is skipped when there was never a host
     * or when onResume has already removed it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adHost != null) {
            adHost.destroy();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the banner while the screen is not in the foreground, and onResume makes the
        // matching call.
        super.onPause();

        if (adHost != null) {
            adHost.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Once the application reports it is ad-free, the banner is removed for good
       if (application != null && application.isPremium()) {
           if (adHost != null) {
               adHost.remove();
               // Setting the field to null makes onPause and onDestroy skip the removed banner,
               // and nothing in this class creates a new one.
               adHost = null;
           }
       } else {

           if (adHost != null) {
               // For users who are not premium, the banner starts again after the earlier pause.
               adHost.resume();
           }
       }

    }

}
