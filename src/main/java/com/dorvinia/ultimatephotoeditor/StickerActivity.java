/*
 * Shows the photo held in PhotoEditor.originalBitmap, scaled to the screen area left after a
 * header and footer height taken from the launching Intent, and lets the user stack image stickers
 * on top of it. Each sticker button creates a fresh half-scale ImageView with its own
 * StickerTouchListener and appends it to stickerLayout, while lastStickerIndex tracks the newest
 * child so the undo button can take stickers off newest first. Save renders canvasLayout into a
 * new bitmap, writes it back to the same static PhotoEditor.originalBitmap field the photo was
 * read from, and closes the screen; back closes without writing. An AdHost built in onCreate, when
 * the application is a MainApplication, follows the activity through onPause, onResume and
 * onDestroy, and onResume drops it once isPremium() reports true.
 */
package com.dorvinia.ultimatephotoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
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
import common.DrawableRes;
import common.ErrorLogger;
import common.IdRes;
import common.LayoutRes;
import common.StickerTouchListener;
import common.StringRes;

import ads.AdHost;

import utils.ImageSharer;

/**
 * A single Activity whose state all lives in fields, so the anonymous click listeners built in
 * onCreate can reach it through StickerActivity.this. Click listeners are dispatched on the main
 * thread, so lastStickerIndex and stickerLayout are only changed one event at a time and need no
 * locking.
 */
public class StickerActivity extends Activity
{
    /**
     * Sticker buttons, declared across this line and the next four, 145 in all. Each is bound by
     * findViewById in onCreate and afterwards used only as the target of one setOnClickListener
     * call; none is read again, so these fields only hold the lookups until the listeners are
     * attached.
     */
    Button stickerButtonLowerA0, stickerButtonLowerA1, stickerButtonLowerA2, stickerButtonLowerB0, stickerButtonLowerB1, stickerButtonLowerB2, stickerButtonLowerC0, stickerButtonLowerC1, stickerButtonLowerD0, stickerButtonLowerD1, stickerButtonLowerE0, stickerButtonLowerE1, stickerButtonLowerF0, stickerButtonLowerF1;
    /**
     * Every field here pairs with an IdRes constant of the same spelling and a DrawableRes
     * constant spelled in lower case after the sticker_ prefix. For example, stickerButtonLowerG0
     * is found through IdRes.stickerButtonLowerG0 and places DrawableRes.sticker_lower_g0.
     */
    Button stickerButtonLowerG0, stickerButtonLowerG1, stickerButtonLowerH0, stickerButtonLowerH1, stickerButtonLowerI0, stickerButtonLowerI1, stickerButtonLowerJ0, stickerButtonLowerJ1, stickerButtonLowerK0, stickerButtonLowerK1, stickerButtonLowerL0, stickerButtonLowerL1, stickerButtonLowerM0, stickerButtonLowerM1, stickerButtonLowerN0, stickerButtonLowerN1, stickerButtonLowerO0, stickerButtonLowerO1, stickerButtonLowerP0, stickerButtonLowerP1, stickerButtonLowerQ0, stickerButtonLowerQ1, stickerButtonLowerR0, stickerButtonLowerR1, stickerButtonLowerS0, stickerButtonLowerS1, stickerButtonLowerT0, stickerButtonLowerT1, stickerButtonLowerU0, stickerButtonLowerU1, stickerButtonLowerV0, stickerButtonLowerV1, stickerButtonLowerW0, stickerButtonLowerW1, stickerButtonLowerX0, stickerButtonLowerX1, stickerButtonLowerY0, stickerButtonLowerY1, stickerButtonLowerZ0, stickerButtonLowerZ1;
    /**
     * Same pairing on this line: stickerButtonA0 is found through IdRes.stickerButtonA0 and places
     * DrawableRes.sticker_a0, and stickerButtonA1 places DrawableRes.sticker_a1.
     */
    Button stickerButtonA0, stickerButtonA1, stickerButtonB0, stickerButtonB1, stickerButtonC0, stickerButtonC1, stickerButtonD0, stickerButtonD1, stickerButtonE0, stickerButtonE1, stickerButtonF0, stickerButtonF1, stickerButtonG0, stickerButtonG1, stickerButtonH0, stickerButtonH1, stickerButtonI0, stickerButtonI1, stickerButtonJ0, stickerButtonJ1, stickerButtonK0, stickerButtonK1, stickerButtonL0, stickerButtonL1, stickerButtonM0, stickerButtonM1, stickerButtonN0, stickerButtonN1, stickerButtonO0, stickerButtonO1, stickerButtonP0, stickerButtonP1, stickerButtonQ0, stickerButtonQ1, stickerButtonR0, stickerButtonR1, stickerButtonS0, stickerButtonS1, stickerButtonT0, stickerButtonT1, stickerButtonU0, stickerButtonU1, stickerButtonV0, stickerButtonV1, stickerButtonW0, stickerButtonW1, stickerButtonX0, stickerButtonX1, stickerButtonY0, stickerButtonY1, stickerButtonZ0, stickerButtonZ1;
    /**
     * Buttons without a digit suffix map to drawables without one; stickerButtonA, for instance,
     * places DrawableRes.sticker_a.
     */
    Button stickerButtonA, stickerButtonB, stickerButtonC, stickerButtonD, stickerButtonE, stickerButtonF, stickerButtonG, stickerButtonH, stickerButtonI, stickerButtonJ, stickerButtonK, stickerButtonL, stickerButtonM, stickerButtonN, stickerButtonO, stickerButtonP, stickerButtonQ, stickerButtonR, stickerButtonS, stickerButtonT, stickerButtonU, stickerButtonV, stickerButtonW, stickerButtonX, stickerButtonY, stickerButtonZ;
    /**
     * These thirteen are bound first and get their listeners first, which only sets setup order;
     * where a sticker lands in stickerLayout depends on tap order alone, not on which group its
     * button belongs to.
     */
    Button stickerButtonLowerN, stickerButtonLowerO, stickerButtonLowerP, stickerButtonLowerQ, stickerButtonLowerR, stickerButtonLowerS, stickerButtonLowerT, stickerButtonLowerU, stickerButtonLowerV, stickerButtonLowerW, stickerButtonLowerX, stickerButtonLowerY, stickerButtonLowerZ;

    /**
     * Null in two cases: the application object is not a MainApplication, so onCreate never builds
     * it, or onResume has removed it after isPremium() returned true. Every lifecycle method
     * checks for null before calling into it, and nothing outside onCreate creates a new one.
     */
    private AdHost adHost;

    /**
     * Receives the scaled bitmap once in onCreate and is never given another image, so every
     * sticker sits over the same picture for the life of the screen.
     */
    ImageView photoView;
    TextView titleText;
    /**
     * canvasLayout is resized to the scaled photo and is the view captured on save; fadeLayout is
     * faded in at start-up; stickerLayout receives every sticker view in tap order and is the
     * container undo removes from by index.
     */
    RelativeLayout headerLayout, canvasLayout, fadeLayout, stickerLayout;
    /**
     * undoButton is shown by every sticker add and hidden when undo takes away the last sticker;
     * saveButton triggers the capture that replaces the shared bitmap.
     */
    Button saveButton, undoButton;
    /**
     * Its only job is to close the screen without saving anything.
     */
    ImageButton backButton;
    /**
     * Starts as the same reference as PhotoEditor.originalBitmap and is then reassigned to the
     * result of createScaledBitmap; the static field itself is written only when save runs.
     */
    Bitmap sourceBitmap;
    /**
     * Loaded from an asset font file in each onCreate and applied only to titleText.
     */
    Typeface typeface;
    /**
     * Both come from AnimRes through the application context; fadeInAnimation drives the start-up
     * fade of fadeLayout.
     */
    Animation fadeInAnimation, fadeOutAnimation;

    /**
     * Stays null when getApplication() returns some other Application class; then onCreate builds
     * no ad host and onResume skips the premium check entirely, so the screen runs with no ad
     * calls at all.
     */
    MainApplication application;
    /**
     * Index of the newest sticker in stickerLayout. -1 means none are on
     * the canvas. Each add raises it by one and each undo lowers it by one, so with n stickers on
     * screen it reads n - 1. For example, one sticker gives 0 and four stickers give 3. Undo
     * passes this value straight to removeViewAt(), so any change to how stickers are added or
     * removed must keep it equal to the last child's index.
     */
    int lastStickerIndex = -1;

    /**
     * Builds the whole screen in one pass: window features first, then content, view lookups, the
     * start-up fade, bitmap scaling and finally every click listener. finish() on failure only
     * schedules the activity to close and returns at once, so onCreate still runs to its end and
     * the listener setup below executes even after an error toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been added, throwing an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With the same value as flags and mask, setFlags turns the FLAG_FULLSCREEN bit on and
        // leaves every other window flag untouched, which hides the status bar for this activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflates sticker_layout. Every findViewById below depends on this having run first, and
        // each id looked up must exist in that layout or the lookup returns null.
        setContentView(LayoutRes.sticker_layout);

        /************* current appication instance ******************/
        Application app= this.getApplication();
        // instanceof keeps the cast from throwing ClassCastException under any other Application
        // class, and it is also false for null, so in both cases application stays null.
        if(app instanceof MainApplication){
            // Kept as a field so onResume can ask isPremium() on each return to the screen.
            application=(MainApplication)this.getApplication();
        }

        /************ initialize ad manager *****************/
        if(application!=null){
            // The ViewGroup with id adContainer is handed to the ad manager; the AdHost built from
            // it is kept in a field so the lifecycle callbacks can pause, resume, remove and
            // destroy it.
            ViewGroup container=(ViewGroup)this.findViewById(IdRes.adContainer);
            adHost= application.adManager.createAdHost(container);
        }

        // These RelativeLayout lookups are cast directly, so a layout that gives one of these ids
        // to a different view type makes the cast throw ClassCastException here.
        headerLayout = (RelativeLayout) findViewById(IdRes.headerLayout);
        canvasLayout = (RelativeLayout) findViewById(IdRes.canvasLayout);
        fadeLayout = (RelativeLayout) findViewById(IdRes.fadeLayout);
        // Hidden at once, then set back to VISIBLE and animated further down in this method.
        fadeLayout.setVisibility(View.INVISIBLE);
        stickerLayout = (RelativeLayout) findViewById(IdRes.stickerLayout);

        // photoView is filled with the scaled bitmap later; saveButton and undoButton only get
        // their listeners at the very end of onCreate.
        photoView = (ImageView) findViewById(IdRes.photoView);
        saveButton = (Button) findViewById(IdRes.saveButton);
        undoButton = (Button) findViewById(IdRes.undoButton);
        // Styled once the asset typeface has been loaded below.
        titleText = (TextView) findViewById(IdRes.titleText);
        
        // Sticker button lookups start here. Each IdRes constant has to exist in sticker_layout: a
        // missing one yields null, and the matching setOnClickListener further down then throws
        // NullPointerException, ending onCreate before the later listeners are attached.
        stickerButtonLowerN = (Button) findViewById(IdRes.stickerButtonLowerN);
        stickerButtonLowerO = (Button) findViewById(IdRes.stickerButtonLowerO);
        stickerButtonLowerP = (Button) findViewById(IdRes.stickerButtonLowerP);
        stickerButtonLowerQ = (Button) findViewById(IdRes.stickerButtonLowerQ);
        stickerButtonLowerR = (Button) findViewById(IdRes.stickerButtonLowerR);
        stickerButtonLowerS = (Button) findViewById(IdRes.stickerButtonLowerS);
        stickerButtonLowerT = (Button) findViewById(IdRes.stickerButtonLowerT);
        stickerButtonLowerU = (Button) findViewById(IdRes.stickerButtonLowerU);
        stickerButtonLowerV = (Button) findViewById(IdRes.stickerButtonLowerV);
        stickerButtonLowerW = (Button) findViewById(IdRes.stickerButtonLowerW);
        stickerButtonLowerX = (Button) findViewById(IdRes.stickerButtonLowerX);
        stickerButtonLowerY = (Button) findViewById(IdRes.stickerButtonLowerY);
        stickerButtonLowerZ = (Button) findViewById(IdRes.stickerButtonLowerZ);

        // Lookup order in these blocks has no effect on behaviour; what matters is that each field
        // is set before its setOnClickListener call below.
        stickerButtonA = (Button) findViewById(IdRes.stickerButtonA);
        stickerButtonB = (Button) findViewById(IdRes.stickerButtonB);
        stickerButtonC = (Button) findViewById(IdRes.stickerButtonC);
        stickerButtonD = (Button) findViewById(IdRes.stickerButtonD);
        stickerButtonE = (Button) findViewById(IdRes.stickerButtonE);
        stickerButtonF = (Button) findViewById(IdRes.stickerButtonF);
        stickerButtonG = (Button) findViewById(IdRes.stickerButtonG);
        stickerButtonH = (Button) findViewById(IdRes.stickerButtonH);
        stickerButtonI = (Button) findViewById(IdRes.stickerButtonI);
        stickerButtonJ = (Button) findViewById(IdRes.stickerButtonJ);
        stickerButtonK = (Button) findViewById(IdRes.stickerButtonK);
        stickerButtonL = (Button) findViewById(IdRes.stickerButtonL);
        stickerButtonM = (Button) findViewById(IdRes.stickerButtonM);
        stickerButtonN = (Button) findViewById(IdRes.stickerButtonN);
        stickerButtonO = (Button) findViewById(IdRes.stickerButtonO);
        stickerButtonP = (Button) findViewById(IdRes.stickerButtonP);
        stickerButtonQ = (Button) findViewById(IdRes.stickerButtonQ);
        stickerButtonR = (Button) findViewById(IdRes.stickerButtonR);
        stickerButtonS = (Button) findViewById(IdRes.stickerButtonS);
        stickerButtonT = (Button) findViewById(IdRes.stickerButtonT);
        stickerButtonU = (Button) findViewById(IdRes.stickerButtonU);
        stickerButtonV = (Button) findViewById(IdRes.stickerButtonV);
        stickerButtonW = (Button) findViewById(IdRes.stickerButtonW);
        stickerButtonX = (Button) findViewById(IdRes.stickerButtonX);
        stickerButtonY = (Button) findViewById(IdRes.stickerButtonY);
        stickerButtonZ = (Button) findViewById(IdRes.stickerButtonZ);
        
        stickerButtonLowerA0 = (Button) findViewById(IdRes.stickerButtonLowerA0);
        stickerButtonLowerB0 = (Button) findViewById(IdRes.stickerButtonLowerB0);
        stickerButtonLowerC0 = (Button) findViewById(IdRes.stickerButtonLowerC0);
        stickerButtonLowerD0 = (Button) findViewById(IdRes.stickerButtonLowerD0);
        stickerButtonLowerE0 = (Button) findViewById(IdRes.stickerButtonLowerE0);
        stickerButtonLowerF0 = (Button) findViewById(IdRes.stickerButtonLowerF0);
        stickerButtonLowerG0 = (Button) findViewById(IdRes.stickerButtonLowerG0);
        stickerButtonLowerH0 = (Button) findViewById(IdRes.stickerButtonLowerH0);
        stickerButtonLowerI0 = (Button) findViewById(IdRes.stickerButtonLowerI0);
        stickerButtonLowerJ0 = (Button) findViewById(IdRes.stickerButtonLowerJ0);
        stickerButtonLowerK0 = (Button) findViewById(IdRes.stickerButtonLowerK0);
        stickerButtonLowerL0 = (Button) findViewById(IdRes.stickerButtonLowerL0);
        stickerButtonLowerM0 = (Button) findViewById(IdRes.stickerButtonLowerM0);
        stickerButtonLowerN0 = (Button) findViewById(IdRes.stickerButtonLowerN0);
        stickerButtonLowerO0 = (Button) findViewById(IdRes.stickerButtonLowerO0);
        stickerButtonLowerP0 = (Button) findViewById(IdRes.stickerButtonLowerP0);
        stickerButtonLowerQ0 = (Button) findViewById(IdRes.stickerButtonLowerQ0);
        stickerButtonLowerR0 = (Button) findViewById(IdRes.stickerButtonLowerR0);
        stickerButtonLowerS0 = (Button) findViewById(IdRes.stickerButtonLowerS0);
        stickerButtonLowerT0 = (Button) findViewById(IdRes.stickerButtonLowerT0);
        stickerButtonLowerU0 = (Button) findViewById(IdRes.stickerButtonLowerU0);
        stickerButtonLowerV0 = (Button) findViewById(IdRes.stickerButtonLowerV0);
        stickerButtonLowerW0 = (Button) findViewById(IdRes.stickerButtonLowerW0);
        stickerButtonLowerX0 = (Button) findViewById(IdRes.stickerButtonLowerX0);
        stickerButtonLowerY0 = (Button) findViewById(IdRes.stickerButtonLowerY0);
        stickerButtonLowerZ0 = (Button) findViewById(IdRes.stickerButtonLowerZ0);

        stickerButtonA0 = (Button) findViewById(IdRes.stickerButtonA0);
        stickerButtonB0 = (Button) findViewById(IdRes.stickerButtonB0);
        stickerButtonC0 = (Button) findViewById(IdRes.stickerButtonC0);
        stickerButtonD0 = (Button) findViewById(IdRes.stickerButtonD0);
        stickerButtonE0 = (Button) findViewById(IdRes.stickerButtonE0);
        stickerButtonF0 = (Button) findViewById(IdRes.stickerButtonF0);
        stickerButtonG0 = (Button) findViewById(IdRes.stickerButtonG0);
        stickerButtonH0 = (Button) findViewById(IdRes.stickerButtonH0);
        stickerButtonI0 = (Button) findViewById(IdRes.stickerButtonI0);
        stickerButtonJ0 = (Button) findViewById(IdRes.stickerButtonJ0);
        stickerButtonK0 = (Button) findViewById(IdRes.stickerButtonK0);
        stickerButtonL0 = (Button) findViewById(IdRes.stickerButtonL0);
        stickerButtonM0 = (Button) findViewById(IdRes.stickerButtonM0);
        stickerButtonN0 = (Button) findViewById(IdRes.stickerButtonN0);
        stickerButtonO0 = (Button) findViewById(IdRes.stickerButtonO0);
        stickerButtonP0 = (Button) findViewById(IdRes.stickerButtonP0);
        stickerButtonQ0 = (Button) findViewById(IdRes.stickerButtonQ0);
        stickerButtonR0 = (Button) findViewById(IdRes.stickerButtonR0);
        stickerButtonS0 = (Button) findViewById(IdRes.stickerButtonS0);
        stickerButtonT0 = (Button) findViewById(IdRes.stickerButtonT0);
        stickerButtonU0 = (Button) findViewById(IdRes.stickerButtonU0);
        stickerButtonV0 = (Button) findViewById(IdRes.stickerButtonV0);
        stickerButtonW0 = (Button) findViewById(IdRes.stickerButtonW0);
        stickerButtonX0 = (Button) findViewById(IdRes.stickerButtonX0);
        stickerButtonY0 = (Button) findViewById(IdRes.stickerButtonY0);
        stickerButtonZ0 = (Button) findViewById(IdRes.stickerButtonZ0);

        stickerButtonLowerA1 = (Button) findViewById(IdRes.stickerButtonLowerA1);
        stickerButtonLowerB1 = (Button) findViewById(IdRes.stickerButtonLowerB1);
        stickerButtonLowerC1 = (Button) findViewById(IdRes.stickerButtonLowerC1);
        stickerButtonLowerD1 = (Button) findViewById(IdRes.stickerButtonLowerD1);
        stickerButtonLowerE1 = (Button) findViewById(IdRes.stickerButtonLowerE1);
        stickerButtonLowerF1 = (Button) findViewById(IdRes.stickerButtonLowerF1);
        stickerButtonLowerG1 = (Button) findViewById(IdRes.stickerButtonLowerG1);
        stickerButtonLowerH1 = (Button) findViewById(IdRes.stickerButtonLowerH1);
        stickerButtonLowerI1 = (Button) findViewById(IdRes.stickerButtonLowerI1);
        stickerButtonLowerJ1 = (Button) findViewById(IdRes.stickerButtonLowerJ1);
        stickerButtonLowerK1 = (Button) findViewById(IdRes.stickerButtonLowerK1);
        stickerButtonLowerL1 = (Button) findViewById(IdRes.stickerButtonLowerL1);
        stickerButtonLowerM1 = (Button) findViewById(IdRes.stickerButtonLowerM1);
        stickerButtonLowerN1 = (Button) findViewById(IdRes.stickerButtonLowerN1);
        stickerButtonLowerO1 = (Button) findViewById(IdRes.stickerButtonLowerO1);
        stickerButtonLowerP1 = (Button) findViewById(IdRes.stickerButtonLowerP1);
        stickerButtonLowerQ1 = (Button) findViewById(IdRes.stickerButtonLowerQ1);
        stickerButtonLowerR1 = (Button) findViewById(IdRes.stickerButtonLowerR1);
        stickerButtonLowerS1 = (Button) findViewById(IdRes.stickerButtonLowerS1);
        stickerButtonLowerT1 = (Button) findViewById(IdRes.stickerButtonLowerT1);
        stickerButtonLowerU1 = (Button) findViewById(IdRes.stickerButtonLowerU1);
        stickerButtonLowerV1 = (Button) findViewById(IdRes.stickerButtonLowerV1);
        stickerButtonLowerW1 = (Button) findViewById(IdRes.stickerButtonLowerW1);
        stickerButtonLowerX1 = (Button) findViewById(IdRes.stickerButtonLowerX1);
        stickerButtonLowerY1 = (Button) findViewById(IdRes.stickerButtonLowerY1);
        stickerButtonLowerZ1 = (Button) findViewById(IdRes.stickerButtonLowerZ1);

        stickerButtonA1 = (Button) findViewById(IdRes.stickerButtonA1);
        stickerButtonB1 = (Button) findViewById(IdRes.stickerButtonB1);
        stickerButtonC1 = (Button) findViewById(IdRes.stickerButtonC1);
        stickerButtonD1 = (Button) findViewById(IdRes.stickerButtonD1);
        stickerButtonE1 = (Button) findViewById(IdRes.stickerButtonE1);
        stickerButtonF1 = (Button) findViewById(IdRes.stickerButtonF1);
        stickerButtonG1 = (Button) findViewById(IdRes.stickerButtonG1);
        stickerButtonH1 = (Button) findViewById(IdRes.stickerButtonH1);
        stickerButtonI1 = (Button) findViewById(IdRes.stickerButtonI1);
        stickerButtonJ1 = (Button) findViewById(IdRes.stickerButtonJ1);
        stickerButtonK1 = (Button) findViewById(IdRes.stickerButtonK1);
        stickerButtonL1 = (Button) findViewById(IdRes.stickerButtonL1);
        stickerButtonM1 = (Button) findViewById(IdRes.stickerButtonM1);
        stickerButtonN1 = (Button) findViewById(IdRes.stickerButtonN1);
        stickerButtonO1 = (Button) findViewById(IdRes.stickerButtonO1);
        stickerButtonP1 = (Button) findViewById(IdRes.stickerButtonP1);
        stickerButtonQ1 = (Button) findViewById(IdRes.stickerButtonQ1);
        stickerButtonR1 = (Button) findViewById(IdRes.stickerButtonR1);
        stickerButtonS1 = (Button) findViewById(IdRes.stickerButtonS1);
        stickerButtonT1 = (Button) findViewById(IdRes.stickerButtonT1);
        stickerButtonU1 = (Button) findViewById(IdRes.stickerButtonU1);
        stickerButtonV1 = (Button) findViewById(IdRes.stickerButtonV1);
        stickerButtonW1 = (Button) findViewById(IdRes.stickerButtonW1);
        stickerButtonW1 = (Button) findViewById(IdRes.stickerButtonW1);
        stickerButtonX1 = (Button) findViewById(IdRes.stickerButtonX1);
        stickerButtonY1 = (Button) findViewById(IdRes.stickerButtonY1);
        stickerButtonZ1 = (Button) findViewById(IdRes.stickerButtonZ1);
        stickerButtonLowerA2 = (Button) findViewById(IdRes.stickerButtonLowerA2);
        stickerButtonLowerB2 = (Button) findViewById(IdRes.stickerButtonLowerB2);
        
        
        // loadAnimation builds a new Animation object on each call, so these two instances are not
        // shared with any other screen that loads the same resources.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.fastfadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.fastfadeout);

        // Made visible before startAnimation because an animation started on an invisible view is
        // not drawn, and the fade-in would never be seen.
        fadeLayout.setVisibility(View.VISIBLE);
        fadeLayout.startAnimation(fadeInAnimation);

        // Reads the bitmap that was placed in this static field before the activity started. If it
        // is null, sourceBitmap.getWidth() below throws inside the try, and the error path shows a
        // toast and calls finish().
        sourceBitmap = PhotoEditor.originalBitmap;
        
        // createFromAsset reads Aspergit.otf from the APK's assets on every onCreate; the name
        // must match the asset file exactly, since asset paths are case-sensitive.
        typeface = Typeface.createFromAsset(getAssets(), "Aspergit.otf");
		titleText.setTypeface(typeface);

        // The launching Intent may carry the header and footer heights; they are added together
        // and taken off the screen height to get the vertical space the photo may use.
        Intent intent = getIntent();
        // 60 is used when the Intent has no int extra named header.
        int headerFooterHeight = intent.getIntExtra("header", 60);
        // 75 is the footer default. With neither extra present, headerFooterHeight = 60 + 75 =
        // 135.
        headerFooterHeight += intent.getIntExtra("footer", 75);
        // DisplayMetrics from the default display gives raw pixels, so the header and footer
        // values are subtracted as pixels, with no density conversion applied here.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is used whole; only the height gives up the header and footer amount.
        float screenWidth = metrics.widthPixels;
        // Worked example: on a 1080 by 1920 display with no extras, the photo may use 1080 by 1920
        // − 135 = 1785 pixels.
        float screenHeight = metrics.heightPixels - headerFooterHeight;

        try
        {
            // computeScaledSize receives the bitmap's size and the available area and returns a
            // float array whose entries 0 and 1 are used as the target width and height; a new
            // ErrorLogger is passed on each call. The float screen sizes are cast back to int for
            // it, dropping any fraction.
            float holderSize[] = ImageSharer.computeScaledSize(sourceBitmap.getWidth(), sourceBitmap.getHeight(), (int)screenWidth, (int)screenHeight, new ErrorLogger());

            // The int casts truncate, so a computed 719.6 becomes 719. Passing false as the filter
            // flag asks for nearest-neighbour sampling instead of bilinear filtering. Only this
            // field is reassigned; PhotoEditor.originalBitmap keeps its unscaled bitmap until save
            // writes a new one.
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int)holderSize[0], (int)holderSize[1], false);
            photoView.setImageBitmap(sourceBitmap);

            // Gives canvasLayout exactly the scaled bitmap's width and height. The save handler
            // captures canvasLayout at whatever size it is laid out, so these params decide the
            // size of the saved image.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)canvasLayout.getLayoutParams();
            params.width = sourceBitmap.getWidth();
            params.height = sourceBitmap.getHeight();
            // setLayoutParams requests a new layout pass, which is what makes the changed width
            // and height take effect.
            canvasLayout.setLayoutParams(params);
        }
        catch(Exception | Error e)
        {
            // The catch covers Error as well as Exception, so an OutOfMemoryError from allocating
            // the scaled bitmap ends up here with a toast instead of crashing the app.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(StringRes.basicError).toString(), Toast.LENGTH_SHORT).show();
            // finish() returns straight away; the activity closes after onCreate completes, so the
            // remaining setup still runs.
            finish();
        }

        // A second check on sourceBitmap after the try: if it is still null here, the screen shows
        // the same basicError message and is closed.
        if(sourceBitmap == null)
        {
            Toast.makeText(getApplicationContext(), getResources().getString(StringRes.basicError).toString(), Toast.LENGTH_SHORT).show();
            finish();
        }

        // Back closes without touching PhotoEditor.originalBitmap, so the static field keeps
        // whatever it held before this screen opened, and every sticker placed here is discarded
        // with the activity.
        backButton = (ImageButton) findViewById(IdRes.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Every sticker button below follows the same steps: make a new ImageView, give it one
        // drawable, attach a new touch listener, draw it at half size, append it to stickerLayout,
        // advance lastStickerIndex and show undo. A new button needs all of these steps in this order.
        // If the lastStickerIndex++ is left out, undo goes out of step with the children.
        stickerButtonLowerN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // StickerActivity.this is needed as the Context because a bare this inside the
                // anonymous class would be the OnClickListener, which is not a Context.
                ImageView stickerLowerN = new ImageView(StickerActivity.this);
                // The view is added with wrap-content sizing further down, so its measured size
                // comes from this drawable's intrinsic size.
                stickerLowerN.setImageResource(DrawableRes.sticker_lower_n);
                // A new StickerTouchListener per view, so no listener object is shared between
                // stickers. It is built with no arguments; the View passed to its onTouch is the
                // only link to its sticker that this code supplies.
                stickerLowerN.setOnTouchListener(new StickerTouchListener());
                // Scale is applied at draw time around the view's pivot, which defaults to its
                // centre, and does not change its layout size. Example: a drawable 200 pixels
                // square still takes a 200 by 200 slot but is drawn 100 by 100 in the middle of
                // it.
                stickerLowerN.setScaleX((float)0.5);
                stickerLowerN.setScaleY((float)0.5);
                // addView(View) without LayoutParams gives RelativeLayout's default wrap-content
                // params and no positioning rules, so the new sticker starts at the container's
                // top-left corner and is appended after every existing child, at index
                // getChildCount() − 1.
                stickerLayout.addView(stickerLowerN);
                // Keeps lastStickerIndex equal to the index just used. The first sticker moves it from
                // -1 to 0.
                lastStickerIndex++;
                // Shown on every add, even when it is already visible; a repeated VISIBLE changes
                // nothing.
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the same button twice creates two independent views, both starting at the
        // top-left corner; each counts once, so from an empty canvas they sit at indices 0 and 1
        // and need two undos to clear.
        stickerButtonLowerO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerO = new ImageView(StickerActivity.this);
                stickerLowerO.setImageResource(DrawableRes.sticker_lower_o);
                stickerLowerO.setOnTouchListener(new StickerTouchListener());
                stickerLowerO.setScaleX((float)0.5);
                stickerLowerO.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerO);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // ViewGroup draws its children in index order by default, so each newly appended sticker
        // is drawn over every sticker added before it.
        stickerButtonLowerP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerP = new ImageView(StickerActivity.this);
                stickerLowerP.setImageResource(DrawableRes.sticker_lower_p);
                stickerLowerP.setOnTouchListener(new StickerTouchListener());
                stickerLowerP.setScaleX((float)0.5);
                stickerLowerP.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerP);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Because the newest sticker is both the last child and the one drawn on top, undo always
        // takes away the sticker currently on top of the stack.
        stickerButtonLowerQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerQ = new ImageView(StickerActivity.this);
                stickerLowerQ.setImageResource(DrawableRes.sticker_lower_q);
                stickerLowerQ.setOnTouchListener(new StickerTouchListener());
                stickerLowerQ.setScaleX((float)0.5);
                stickerLowerQ.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerQ);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // The local variable goes out of scope when onClick returns; afterwards the sticker is
        // reachable only as a child of stickerLayout, which is why undo addresses stickers by
        // index rather than by reference.
        stickerButtonLowerR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerR = new ImageView(StickerActivity.this);
                stickerLowerR.setImageResource(DrawableRes.sticker_lower_r);
                stickerLowerR.setOnTouchListener(new StickerTouchListener());
                stickerLowerR.setScaleX((float)0.5);
                stickerLowerR.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerR);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // The ImageView is created with the activity as its Context, so it belongs to this screen
        // and is dropped along with the activity's view hierarchy when the screen closes.
        stickerButtonLowerS.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerS = new ImageView(StickerActivity.this);
                stickerLowerS.setImageResource(DrawableRes.sticker_lower_s);
                stickerLowerS.setOnTouchListener(new StickerTouchListener());
                stickerLowerS.setScaleX((float)0.5);
                stickerLowerS.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerS);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // The drawable comes from a DrawableRes constant; pointing a handler at a different
        // existing constant still compiles and simply places the other image, so the button and
        // drawable pairing is only kept by hand.
        stickerButtonLowerT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerT = new ImageView(StickerActivity.this);
                stickerLowerT.setImageResource(DrawableRes.sticker_lower_t);
                stickerLowerT.setOnTouchListener(new StickerTouchListener());
                stickerLowerT.setScaleX((float)0.5);
                stickerLowerT.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerT);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Trace with mixed buttons: tapping this button, then stickerButtonA, then this one again
        // from an empty canvas gives children 0, 1 and 2 and leaves lastStickerIndex at 2,
        // whichever groups the buttons belong to.
        stickerButtonLowerU.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerU = new ImageView(StickerActivity.this);
                stickerLowerU.setImageResource(DrawableRes.sticker_lower_u);
                stickerLowerU.setOnTouchListener(new StickerTouchListener());
                stickerLowerU.setScaleX((float)0.5);
                stickerLowerU.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerU);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // After undo has cleared every sticker and set the index to -1, the next add here brings
        // it back to 0 and shows undoButton again, so the add and undo cycle can repeat any number
        // of times.
        stickerButtonLowerV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerV = new ImageView(StickerActivity.this);
                stickerLowerV.setImageResource(DrawableRes.sticker_lower_v);
                stickerLowerV.setOnTouchListener(new StickerTouchListener());
                stickerLowerV.setScaleX((float)0.5);
                stickerLowerV.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerV);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // No limit is placed on the number of stickers; every tap appends one more view and raises
        // lastStickerIndex by one.
        stickerButtonLowerW.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerW = new ImageView(StickerActivity.this);
                stickerLowerW.setImageResource(DrawableRes.sticker_lower_w);
                stickerLowerW.setOnTouchListener(new StickerTouchListener());
                stickerLowerW.setScaleX((float)0.5);
                stickerLowerW.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerW);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Both axes are set to the same factor to keep the drawable's proportions; a 200 by 200
        // image with only setScaleX would be drawn 100 by 200.
        stickerButtonLowerX.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerX = new ImageView(StickerActivity.this);
                stickerLowerX.setImageResource(DrawableRes.sticker_lower_x);
                stickerLowerX.setOnTouchListener(new StickerTouchListener());
                stickerLowerX.setScaleX((float)0.5);
                stickerLowerX.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerX);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Android scales the drawable from its resource density folder to the screen density, so
        // the intrinsic size behind the wrap-content measurement, and with it the half-scale
        // result, can differ from one device to another.
        stickerButtonLowerY.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerY = new ImageView(StickerActivity.this);
                stickerLowerY.setImageResource(DrawableRes.sticker_lower_y);
                stickerLowerY.setOnTouchListener(new StickerTouchListener());
                stickerLowerY.setScaleX((float)0.5);
                stickerLowerY.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerY);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Click handlers run one at a time on the main thread, so the non-atomic
        // lastStickerIndex++ is never interleaved with undo's decrement.
        stickerButtonLowerZ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerZ = new ImageView(StickerActivity.this);
                stickerLowerZ.setImageResource(DrawableRes.sticker_lower_z);
                stickerLowerZ.setOnTouchListener(new StickerTouchListener());
                stickerLowerZ.setScaleX((float)0.5);
                stickerLowerZ.setScaleY((float)0.5);
                stickerLayout.addView(stickerLowerZ);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Undo does not know which button made a sticker; it removes by position only, so stickers
        // from this group and from any other group are treated alike.
        stickerButtonA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerA = new ImageView(StickerActivity.this);
                stickerA.setImageResource(DrawableRes.sticker_a);
                stickerA.setOnTouchListener(new StickerTouchListener());
                stickerA.setScaleX((float)0.5);
                stickerA.setScaleY((float)0.5);
                stickerLayout.addView(stickerA);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerB = new ImageView(StickerActivity.this);
                stickerB.setImageResource(DrawableRes.sticker_b);
                stickerB.setOnTouchListener(new StickerTouchListener());
                stickerB.setScaleX((float)0.5);
                stickerB.setScaleY((float)0.5);
                stickerLayout.addView(stickerB);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerC = new ImageView(StickerActivity.this);
                stickerC.setImageResource(DrawableRes.sticker_c);
                stickerC.setOnTouchListener(new StickerTouchListener());
                stickerC.setScaleX((float)0.5);
                stickerC.setScaleY((float)0.5);
                stickerLayout.addView(stickerC);
                // The increment comes after addView, so if addView threw, the counter would still
                // match the children already in stickerLayout.
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerD = new ImageView(StickerActivity.this);
                stickerD.setImageResource(DrawableRes.sticker_d);
                stickerD.setOnTouchListener(new StickerTouchListener());
                stickerD.setScaleX((float)0.5);
                stickerD.setScaleY((float)0.5);
                stickerLayout.addView(stickerD);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Every handler in this block differs from its neighbours only in the button field, the
        // local variable name and the DrawableRes constant.
        stickerButtonE.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerE = new ImageView(StickerActivity.this);
                stickerE.setImageResource(DrawableRes.sticker_e);
                stickerE.setOnTouchListener(new StickerTouchListener());
                stickerE.setScaleX((float)0.5);
                stickerE.setScaleY((float)0.5);
                stickerLayout.addView(stickerE);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // If undo has just hidden undoButton, this add makes it visible again, since every add
        // ends with the same setVisibility(View.VISIBLE).
        stickerButtonF.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerF = new ImageView(StickerActivity.this);
                stickerF.setImageResource(DrawableRes.sticker_f);
                stickerF.setOnTouchListener(new StickerTouchListener());
                stickerF.setScaleX((float)0.5);
                stickerF.setScaleY((float)0.5);
                stickerLayout.addView(stickerF);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonG.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerG = new ImageView(StickerActivity.this);
                stickerG.setImageResource(DrawableRes.sticker_g);
                stickerG.setOnTouchListener(new StickerTouchListener());
                stickerG.setScaleX((float)0.5);
                stickerG.setScaleY((float)0.5);
                stickerLayout.addView(stickerG);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonH.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerH = new ImageView(StickerActivity.this);
                stickerH.setImageResource(DrawableRes.sticker_h);
                stickerH.setOnTouchListener(new StickerTouchListener());
                stickerH.setScaleX((float)0.5);
                stickerH.setScaleY((float)0.5);
                stickerLayout.addView(stickerH);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonI.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerI = new ImageView(StickerActivity.this);
                stickerI.setImageResource(DrawableRes.sticker_i);
                stickerI.setOnTouchListener(new StickerTouchListener());
                stickerI.setScaleX((float)0.5);
                stickerI.setScaleY((float)0.5);
                stickerLayout.addView(stickerI);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonJ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerJ = new ImageView(StickerActivity.this);
                stickerJ.setImageResource(DrawableRes.sticker_j);
                stickerJ.setOnTouchListener(new StickerTouchListener());
                stickerJ.setScaleX((float)0.5);
                stickerJ.setScaleY((float)0.5);
                stickerLayout.addView(stickerJ);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerK = new ImageView(StickerActivity.this);
                stickerK.setImageResource(DrawableRes.sticker_k);
                stickerK.setOnTouchListener(new StickerTouchListener());
                stickerK.setScaleX((float)0.5);
                stickerK.setScaleY((float)0.5);
                stickerLayout.addView(stickerK);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerL = new ImageView(StickerActivity.this);
                stickerL.setImageResource(DrawableRes.sticker_l);
                stickerL.setOnTouchListener(new StickerTouchListener());
                stickerL.setScaleX((float)0.5);
                stickerL.setScaleY((float)0.5);
                stickerLayout.addView(stickerL);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonM.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerM = new ImageView(StickerActivity.this);
                stickerM.setImageResource(DrawableRes.sticker_m);
                stickerM.setOnTouchListener(new StickerTouchListener());
                stickerM.setScaleX((float)0.5);
                stickerM.setScaleY((float)0.5);
                stickerLayout.addView(stickerM);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerN = new ImageView(StickerActivity.this);
                stickerN.setImageResource(DrawableRes.sticker_n);
                stickerN.setOnTouchListener(new StickerTouchListener());
                stickerN.setScaleX((float)0.5);
                stickerN.setScaleY((float)0.5);
                stickerLayout.addView(stickerN);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerO = new ImageView(StickerActivity.this);
                stickerO.setImageResource(DrawableRes.sticker_o);
                stickerO.setOnTouchListener(new StickerTouchListener());
                stickerO.setScaleX((float)0.5);
                stickerO.setScaleY((float)0.5);
                stickerLayout.addView(stickerO);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerP = new ImageView(StickerActivity.this);
                stickerP.setImageResource(DrawableRes.sticker_p);
                stickerP.setOnTouchListener(new StickerTouchListener());
                stickerP.setScaleX((float)0.5);
                stickerP.setScaleY((float)0.5);
                stickerLayout.addView(stickerP);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerQ = new ImageView(StickerActivity.this);
                stickerQ.setImageResource(DrawableRes.sticker_q);
                stickerQ.setOnTouchListener(new StickerTouchListener());
                stickerQ.setScaleX((float)0.5);
                stickerQ.setScaleY((float)0.5);
                stickerLayout.addView(stickerQ);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerR = new ImageView(StickerActivity.this);
                stickerR.setImageResource(DrawableRes.sticker_r);
                stickerR.setOnTouchListener(new StickerTouchListener());
                stickerR.setScaleX((float)0.5);
                stickerR.setScaleY((float)0.5);
                stickerLayout.addView(stickerR);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonS.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerS = new ImageView(StickerActivity.this);
                stickerS.setImageResource(DrawableRes.sticker_s);
                stickerS.setOnTouchListener(new StickerTouchListener());
                stickerS.setScaleX((float)0.5);
                stickerS.setScaleY((float)0.5);
                stickerLayout.addView(stickerS);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerT = new ImageView(StickerActivity.this);
                stickerT.setImageResource(DrawableRes.sticker_t);
                stickerT.setOnTouchListener(new StickerTouchListener());
                stickerT.setScaleX((float)0.5);
                stickerT.setScaleY((float)0.5);
                stickerLayout.addView(stickerT);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonU.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerU = new ImageView(StickerActivity.this);
                stickerU.setImageResource(DrawableRes.sticker_u);
                stickerU.setOnTouchListener(new StickerTouchListener());
                stickerU.setScaleX((float)0.5);
                stickerU.setScaleY((float)0.5);
                stickerLayout.addView(stickerU);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerV = new ImageView(StickerActivity.this);
                stickerV.setImageResource(DrawableRes.sticker_v);
                stickerV.setOnTouchListener(new StickerTouchListener());
                stickerV.setScaleX((float)0.5);
                stickerV.setScaleY((float)0.5);
                stickerLayout.addView(stickerV);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonW.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerW = new ImageView(StickerActivity.this);
                stickerW.setImageResource(DrawableRes.sticker_w);
                stickerW.setOnTouchListener(new StickerTouchListener());
                stickerW.setScaleX((float)0.5);
                stickerW.setScaleY((float)0.5);
                stickerLayout.addView(stickerW);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonX.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerX = new ImageView(StickerActivity.this);
                stickerX.setImageResource(DrawableRes.sticker_x);
                stickerX.setOnTouchListener(new StickerTouchListener());
                stickerX.setScaleX((float)0.5);
                stickerX.setScaleY((float)0.5);
                stickerLayout.addView(stickerX);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonY.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerY = new ImageView(StickerActivity.this);
                stickerY.setImageResource(DrawableRes.sticker_y);
                stickerY.setOnTouchListener(new StickerTouchListener());
                stickerY.setScaleX((float)0.5);
                stickerY.setScaleY((float)0.5);
                stickerLayout.addView(stickerY);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonZ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerZ = new ImageView(StickerActivity.this);
                stickerZ.setImageResource(DrawableRes.sticker_z);
                stickerZ.setOnTouchListener(new StickerTouchListener());
                stickerZ.setScaleX((float)0.5);
                stickerZ.setScaleY((float)0.5);
                stickerLayout.addView(stickerZ);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // The 0.5f literal used from here on is the same float value as (float)0.5 in the handlers
        // above, so stickers from every group are drawn at the same half scale.
        stickerButtonLowerA0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerA0 = new ImageView(StickerActivity.this);
                stickerLowerA0.setImageResource(DrawableRes.sticker_lower_a0);
                stickerLowerA0.setOnTouchListener(new StickerTouchListener());
                stickerLowerA0.setScaleX(0.5f);
                stickerLowerA0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerA0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerB0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerB0 = new ImageView(StickerActivity.this);
                stickerLowerB0.setImageResource(DrawableRes.sticker_lower_b0);
                stickerLowerB0.setOnTouchListener(new StickerTouchListener());
                stickerLowerB0.setScaleX(0.5f);
                stickerLowerB0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerB0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerC0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerC0 = new ImageView(StickerActivity.this);
                stickerLowerC0.setImageResource(DrawableRes.sticker_lower_c0);
                stickerLowerC0.setOnTouchListener(new StickerTouchListener());
                stickerLowerC0.setScaleX(0.5f);
                stickerLowerC0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerC0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerD0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerD0 = new ImageView(StickerActivity.this);
                stickerLowerD0.setImageResource(DrawableRes.sticker_lower_d0);
                stickerLowerD0.setOnTouchListener(new StickerTouchListener());
                stickerLowerD0.setScaleX(0.5f);
                stickerLowerD0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerD0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerE0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerE0 = new ImageView(StickerActivity.this);
                stickerLowerE0.setImageResource(DrawableRes.sticker_lower_e0);
                stickerLowerE0.setOnTouchListener(new StickerTouchListener());
                stickerLowerE0.setScaleX(0.5f);
                stickerLowerE0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerE0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerF0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerF0 = new ImageView(StickerActivity.this);
                stickerLowerF0.setImageResource(DrawableRes.sticker_lower_f0);
                stickerLowerF0.setOnTouchListener(new StickerTouchListener());
                stickerLowerF0.setScaleX(0.5f);
                stickerLowerF0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerF0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerG0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerG0 = new ImageView(StickerActivity.this);
                stickerLowerG0.setImageResource(DrawableRes.sticker_lower_g0);
                stickerLowerG0.setOnTouchListener(new StickerTouchListener());
                stickerLowerG0.setScaleX(0.5f);
                stickerLowerG0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerG0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerH0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerH0 = new ImageView(StickerActivity.this);
                stickerLowerH0.setImageResource(DrawableRes.sticker_lower_h0);
                stickerLowerH0.setOnTouchListener(new StickerTouchListener());
                stickerLowerH0.setScaleX(0.5f);
                stickerLowerH0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerH0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerI0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerI0 = new ImageView(StickerActivity.this);
                stickerLowerI0.setImageResource(DrawableRes.sticker_lower_i0);
                stickerLowerI0.setOnTouchListener(new StickerTouchListener());
                stickerLowerI0.setScaleX(0.5f);
                stickerLowerI0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerI0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });
        
        // Five taps on any mix of buttons on an empty canvas leave five children in stickerLayout
        // and lastStickerIndex at 4, and five undos then walk it back through 3, 2, 1, 0 to -1.
        stickerButtonLowerJ0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerJ0 = new ImageView(StickerActivity.this);
                stickerLowerJ0.setImageResource(DrawableRes.sticker_lower_j0);
                stickerLowerJ0.setOnTouchListener(new StickerTouchListener());
                stickerLowerJ0.setScaleX(0.5f);
                stickerLowerJ0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerJ0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerK0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerK0 = new ImageView(StickerActivity.this);
                stickerLowerK0.setImageResource(DrawableRes.sticker_lower_k0);
                stickerLowerK0.setOnTouchListener(new StickerTouchListener());
                stickerLowerK0.setScaleX(0.5f);
                stickerLowerK0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerK0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerL0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerL0 = new ImageView(StickerActivity.this);
                stickerLowerL0.setImageResource(DrawableRes.sticker_lower_l0);
                stickerLowerL0.setOnTouchListener(new StickerTouchListener());
                stickerLowerL0.setScaleX(0.5f);
                stickerLowerL0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerL0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerM0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerM0 = new ImageView(StickerActivity.this);
                stickerLowerM0.setImageResource(DrawableRes.sticker_lower_m0);
                stickerLowerM0.setOnTouchListener(new StickerTouchListener());
                stickerLowerM0.setScaleX(0.5f);
                stickerLowerM0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerM0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerN0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerN0 = new ImageView(StickerActivity.this);
                stickerLowerN0.setImageResource(DrawableRes.sticker_lower_n0);
                stickerLowerN0.setOnTouchListener(new StickerTouchListener());
                stickerLowerN0.setScaleX(0.5f);
                stickerLowerN0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerN0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerO0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerO0 = new ImageView(StickerActivity.this);
                stickerLowerO0.setImageResource(DrawableRes.sticker_lower_o0);
                stickerLowerO0.setOnTouchListener(new StickerTouchListener());
                stickerLowerO0.setScaleX(0.5f);
                stickerLowerO0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerO0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerP0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerP0 = new ImageView(StickerActivity.this);
                stickerLowerP0.setImageResource(DrawableRes.sticker_lower_p0);
                stickerLowerP0.setOnTouchListener(new StickerTouchListener());
                stickerLowerP0.setScaleX(0.5f);
                stickerLowerP0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerP0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerQ0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerQ0 = new ImageView(StickerActivity.this);
                stickerLowerQ0.setImageResource(DrawableRes.sticker_lower_q0);
                stickerLowerQ0.setOnTouchListener(new StickerTouchListener());
                stickerLowerQ0.setScaleX(0.5f);
                stickerLowerQ0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerQ0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerR0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerR0 = new ImageView(StickerActivity.this);
                stickerLowerR0.setImageResource(DrawableRes.sticker_lower_r0);
                stickerLowerR0.setOnTouchListener(new StickerTouchListener());
                stickerLowerR0.setScaleX(0.5f);
                stickerLowerR0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerR0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerS0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerS0 = new ImageView(StickerActivity.this);
                stickerLowerS0.setImageResource(DrawableRes.sticker_lower_s0);
                stickerLowerS0.setOnTouchListener(new StickerTouchListener());
                stickerLowerS0.setScaleX(0.5f);
                stickerLowerS0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerS0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerT0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerT0 = new ImageView(StickerActivity.this);
                stickerLowerT0.setImageResource(DrawableRes.sticker_lower_t0);
                stickerLowerT0.setOnTouchListener(new StickerTouchListener());
                stickerLowerT0.setScaleX(0.5f);
                stickerLowerT0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerT0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerU0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerU0 = new ImageView(StickerActivity.this);
                stickerLowerU0.setImageResource(DrawableRes.sticker_lower_u0);
                stickerLowerU0.setOnTouchListener(new StickerTouchListener());
                stickerLowerU0.setScaleX(0.5f);
                stickerLowerU0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerU0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerV0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerV0 = new ImageView(StickerActivity.this);
                stickerLowerV0.setImageResource(DrawableRes.sticker_lower_v0);
                stickerLowerV0.setOnTouchListener(new StickerTouchListener());
                stickerLowerV0.setScaleX(0.5f);
                stickerLowerV0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerV0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerW0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerW0 = new ImageView(StickerActivity.this);
                stickerLowerW0.setImageResource(DrawableRes.sticker_lower_w0);
                stickerLowerW0.setOnTouchListener(new StickerTouchListener());
                stickerLowerW0.setScaleX(0.5f);
                stickerLowerW0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerW0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerX0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerX0 = new ImageView(StickerActivity.this);
                stickerLowerX0.setImageResource(DrawableRes.sticker_lower_x0);
                stickerLowerX0.setOnTouchListener(new StickerTouchListener());
                stickerLowerX0.setScaleX(0.5f);
                stickerLowerX0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerX0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerY0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerY0 = new ImageView(StickerActivity.this);
                stickerLowerY0.setImageResource(DrawableRes.sticker_lower_y0);
                stickerLowerY0.setOnTouchListener(new StickerTouchListener());
                stickerLowerY0.setScaleX(0.5f);
                stickerLowerY0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerY0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerZ0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerZ0 = new ImageView(StickerActivity.this);
                stickerLowerZ0.setImageResource(DrawableRes.sticker_lower_z0);
                stickerLowerZ0.setOnTouchListener(new StickerTouchListener());
                stickerLowerZ0.setScaleX(0.5f);
                stickerLowerZ0.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerZ0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // The first undo that finds lastStickerIndex at 0 also hides undoButton, so a canvas
        // holding a single sticker from any of these buttons is cleared by one tap.
        stickerButtonA0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerA0 = new ImageView(StickerActivity.this);
                stickerA0.setImageResource(DrawableRes.sticker_a0);
                stickerA0.setOnTouchListener(new StickerTouchListener());
                stickerA0.setScaleX(0.5f);
                stickerA0.setScaleY(0.5f);
                stickerLayout.addView(stickerA0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonB0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerB0 = new ImageView(StickerActivity.this);
                stickerB0.setImageResource(DrawableRes.sticker_b0);
                stickerB0.setOnTouchListener(new StickerTouchListener());
                stickerB0.setScaleX(0.5f);
                stickerB0.setScaleY(0.5f);
                stickerLayout.addView(stickerB0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonC0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerC0 = new ImageView(StickerActivity.this);
                stickerC0.setImageResource(DrawableRes.sticker_c0);
                stickerC0.setOnTouchListener(new StickerTouchListener());
                stickerC0.setScaleX(0.5f);
                stickerC0.setScaleY(0.5f);
                stickerLayout.addView(stickerC0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonD0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerD0 = new ImageView(StickerActivity.this);
                stickerD0.setImageResource(DrawableRes.sticker_d0);
                stickerD0.setOnTouchListener(new StickerTouchListener());
                stickerD0.setScaleX(0.5f);
                stickerD0.setScaleY(0.5f);
                stickerLayout.addView(stickerD0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonE0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerE0 = new ImageView(StickerActivity.this);
                stickerE0.setImageResource(DrawableRes.sticker_e0);
                stickerE0.setOnTouchListener(new StickerTouchListener());
                stickerE0.setScaleX(0.5f);
                stickerE0.setScaleY(0.5f);
                stickerLayout.addView(stickerE0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonF0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerF0 = new ImageView(StickerActivity.this);
                stickerF0.setImageResource(DrawableRes.sticker_f0);
                stickerF0.setOnTouchListener(new StickerTouchListener());
                stickerF0.setScaleX(0.5f);
                stickerF0.setScaleY(0.5f);
                stickerLayout.addView(stickerF0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonG0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerG0 = new ImageView(StickerActivity.this);
                stickerG0.setImageResource(DrawableRes.sticker_g0);
                stickerG0.setOnTouchListener(new StickerTouchListener());
                stickerG0.setScaleX(0.5f);
                stickerG0.setScaleY(0.5f);
                stickerLayout.addView(stickerG0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonH0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerH0 = new ImageView(StickerActivity.this);
                stickerH0.setImageResource(DrawableRes.sticker_h0);
                stickerH0.setOnTouchListener(new StickerTouchListener());
                stickerH0.setScaleX(0.5f);
                stickerH0.setScaleY(0.5f);
                stickerLayout.addView(stickerH0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonI0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerI0 = new ImageView(StickerActivity.this);
                stickerI0.setImageResource(DrawableRes.sticker_i0);
                stickerI0.setOnTouchListener(new StickerTouchListener());
                stickerI0.setScaleX(0.5f);
                stickerI0.setScaleY(0.5f);
                stickerLayout.addView(stickerI0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonJ0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerJ0 = new ImageView(StickerActivity.this);
                stickerJ0.setImageResource(DrawableRes.sticker_j0);
                stickerJ0.setOnTouchListener(new StickerTouchListener());
                stickerJ0.setScaleX(0.5f);
                stickerJ0.setScaleY(0.5f);
                stickerLayout.addView(stickerJ0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonK0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerK0 = new ImageView(StickerActivity.this);
                stickerK0.setImageResource(DrawableRes.sticker_k0);
                stickerK0.setOnTouchListener(new StickerTouchListener());
                stickerK0.setScaleX(0.5f);
                stickerK0.setScaleY(0.5f);
                stickerLayout.addView(stickerK0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonL0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerL0 = new ImageView(StickerActivity.this);
                stickerL0.setImageResource(DrawableRes.sticker_l0);
                stickerL0.setOnTouchListener(new StickerTouchListener());
                stickerL0.setScaleX(0.5f);
                stickerL0.setScaleY(0.5f);
                stickerLayout.addView(stickerL0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonM0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerM0 = new ImageView(StickerActivity.this);
                stickerM0.setImageResource(DrawableRes.sticker_m0);
                stickerM0.setOnTouchListener(new StickerTouchListener());
                stickerM0.setScaleX(0.5f);
                stickerM0.setScaleY(0.5f);
                stickerLayout.addView(stickerM0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonN0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerN0 = new ImageView(StickerActivity.this);
                stickerN0.setImageResource(DrawableRes.sticker_n0);
                stickerN0.setOnTouchListener(new StickerTouchListener());
                stickerN0.setScaleX(0.5f);
                stickerN0.setScaleY(0.5f);
                stickerLayout.addView(stickerN0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonO0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerO0 = new ImageView(StickerActivity.this);
                stickerO0.setImageResource(DrawableRes.sticker_o0);
                stickerO0.setOnTouchListener(new StickerTouchListener());
                stickerO0.setScaleX(0.5f);
                stickerO0.setScaleY(0.5f);
                stickerLayout.addView(stickerO0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonP0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerP0 = new ImageView(StickerActivity.this);
                stickerP0.setImageResource(DrawableRes.sticker_p0);
                stickerP0.setOnTouchListener(new StickerTouchListener());
                stickerP0.setScaleX(0.5f);
                stickerP0.setScaleY(0.5f);
                stickerLayout.addView(stickerP0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonQ0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerQ0 = new ImageView(StickerActivity.this);
                stickerQ0.setImageResource(DrawableRes.sticker_q0);
                stickerQ0.setOnTouchListener(new StickerTouchListener());
                stickerQ0.setScaleX(0.5f);
                stickerQ0.setScaleY(0.5f);
                stickerLayout.addView(stickerQ0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonR0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerR0 = new ImageView(StickerActivity.this);
                stickerR0.setImageResource(DrawableRes.sticker_r0);
                stickerR0.setOnTouchListener(new StickerTouchListener());
                stickerR0.setScaleX(0.5f);
                stickerR0.setScaleY(0.5f);
                stickerLayout.addView(stickerR0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonS0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerS0 = new ImageView(StickerActivity.this);
                stickerS0.setImageResource(DrawableRes.sticker_s0);
                stickerS0.setOnTouchListener(new StickerTouchListener());
                stickerS0.setScaleX(0.5f);
                stickerS0.setScaleY(0.5f);
                stickerLayout.addView(stickerS0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonT0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerT0 = new ImageView(StickerActivity.this);
                stickerT0.setImageResource(DrawableRes.sticker_t0);
                stickerT0.setOnTouchListener(new StickerTouchListener());
                stickerT0.setScaleX(0.5f);
                stickerT0.setScaleY(0.5f);
                stickerLayout.addView(stickerT0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonU0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerU0 = new ImageView(StickerActivity.this);
                stickerU0.setImageResource(DrawableRes.sticker_u0);
                stickerU0.setOnTouchListener(new StickerTouchListener());
                stickerU0.setScaleX(0.5f);
                stickerU0.setScaleY(0.5f);
                stickerLayout.addView(stickerU0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonV0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerV0 = new ImageView(StickerActivity.this);
                stickerV0.setImageResource(DrawableRes.sticker_v0);
                stickerV0.setOnTouchListener(new StickerTouchListener());
                stickerV0.setScaleX(0.5f);
                stickerV0.setScaleY(0.5f);
                stickerLayout.addView(stickerV0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonW0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerW0 = new ImageView(StickerActivity.this);
                stickerW0.setImageResource(DrawableRes.sticker_w0);
                stickerW0.setOnTouchListener(new StickerTouchListener());
                stickerW0.setScaleX(0.5f);
                stickerW0.setScaleY(0.5f);
                stickerLayout.addView(stickerW0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonX0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerX0 = new ImageView(StickerActivity.this);
                stickerX0.setImageResource(DrawableRes.sticker_x0);
                stickerX0.setOnTouchListener(new StickerTouchListener());
                stickerX0.setScaleX(0.5f);
                stickerX0.setScaleY(0.5f);
                stickerLayout.addView(stickerX0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonY0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerY0 = new ImageView(StickerActivity.this);
                stickerY0.setImageResource(DrawableRes.sticker_y0);
                stickerY0.setOnTouchListener(new StickerTouchListener());
                stickerY0.setScaleX(0.5f);
                stickerY0.setScaleY(0.5f);
                stickerLayout.addView(stickerY0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonZ0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerZ0 = new ImageView(StickerActivity.this);
                stickerZ0.setImageResource(DrawableRes.sticker_z0);
                stickerZ0.setOnTouchListener(new StickerTouchListener());
                stickerZ0.setScaleX(0.5f);
                stickerZ0.setScaleY(0.5f);
                stickerLayout.addView(stickerZ0);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // The extra spaces in new   ImageView in this block have no effect; the handler behaves
        // exactly like those above.
        stickerButtonLowerA1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerA1 = new   ImageView(StickerActivity.this);
                stickerLowerA1.setImageResource(DrawableRes.sticker_lower_a1);
                stickerLowerA1.setOnTouchListener(new StickerTouchListener());
                stickerLowerA1.setScaleX(0.5f);
                stickerLowerA1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerA1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerB1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerB1 = new   ImageView(StickerActivity.this);
                stickerLowerB1.setImageResource(DrawableRes.sticker_lower_b1);
                stickerLowerB1.setOnTouchListener(new StickerTouchListener());
                stickerLowerB1.setScaleX(0.5f);
                stickerLowerB1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerB1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerC1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerC1 = new   ImageView(StickerActivity.this);
                stickerLowerC1.setImageResource(DrawableRes.sticker_lower_c1);
                stickerLowerC1.setOnTouchListener(new StickerTouchListener());
                stickerLowerC1.setScaleX(0.5f);
                stickerLowerC1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerC1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerD1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerD1 = new   ImageView(StickerActivity.this);
                stickerLowerD1.setImageResource(DrawableRes.sticker_lower_d1);
                stickerLowerD1.setOnTouchListener(new StickerTouchListener());
                stickerLowerD1.setScaleX(0.5f);
                stickerLowerD1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerD1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerE1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerE1 = new   ImageView(StickerActivity.this);
                stickerLowerE1.setImageResource(DrawableRes.sticker_lower_e1);
                stickerLowerE1.setOnTouchListener(new StickerTouchListener());
                stickerLowerE1.setScaleX(0.5f);
                stickerLowerE1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerE1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerF1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerF1 = new   ImageView(StickerActivity.this);
                stickerLowerF1.setImageResource(DrawableRes.sticker_lower_f1);
                stickerLowerF1.setOnTouchListener(new StickerTouchListener());
                stickerLowerF1.setScaleX(0.5f);
                stickerLowerF1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerF1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerG1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerG1 = new   ImageView(StickerActivity.this);
                stickerLowerG1.setImageResource(DrawableRes.sticker_lower_g1);
                stickerLowerG1.setOnTouchListener(new StickerTouchListener());
                stickerLowerG1.setScaleX(0.5f);
                stickerLowerG1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerG1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerH1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerH1 = new   ImageView(StickerActivity.this);
                stickerLowerH1.setImageResource(DrawableRes.sticker_lower_h1);
                stickerLowerH1.setOnTouchListener(new StickerTouchListener());
                stickerLowerH1.setScaleX(0.5f);
                stickerLowerH1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerH1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerI1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerI1 = new   ImageView(StickerActivity.this);
                stickerLowerI1.setImageResource(DrawableRes.sticker_lower_i1);
                stickerLowerI1.setOnTouchListener(new StickerTouchListener());
                stickerLowerI1.setScaleX(0.5f);
                stickerLowerI1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerI1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerJ1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerJ1 = new   ImageView(StickerActivity.this);
                stickerLowerJ1.setImageResource(DrawableRes.sticker_lower_j1);
                stickerLowerJ1.setOnTouchListener(new StickerTouchListener());
                stickerLowerJ1.setScaleX(0.5f);
                stickerLowerJ1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerJ1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerK1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerK1 = new   ImageView(StickerActivity.this);
                stickerLowerK1.setImageResource(DrawableRes.sticker_lower_k1);
                stickerLowerK1.setOnTouchListener(new StickerTouchListener());
                stickerLowerK1.setScaleX(0.5f);
                stickerLowerK1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerK1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerL1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerL1 = new   ImageView(StickerActivity.this);
                stickerLowerL1.setImageResource(DrawableRes.sticker_lower_l1);
                stickerLowerL1.setOnTouchListener(new StickerTouchListener());
                stickerLowerL1.setScaleX(0.5f);
                stickerLowerL1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerL1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerM1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerM1 = new   ImageView(StickerActivity.this);
                stickerLowerM1.setImageResource(DrawableRes.sticker_lower_m1);
                stickerLowerM1.setOnTouchListener(new StickerTouchListener());
                stickerLowerM1.setScaleX(0.5f);
                stickerLowerM1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerM1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerN1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerN1 = new   ImageView(StickerActivity.this);
                stickerLowerN1.setImageResource(DrawableRes.sticker_lower_n1);
                stickerLowerN1.setOnTouchListener(new StickerTouchListener());
                stickerLowerN1.setScaleX(0.5f);
                stickerLowerN1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerN1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerO1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerO1 = new   ImageView(StickerActivity.this);
                stickerLowerO1.setImageResource(DrawableRes.sticker_lower_o1);
                stickerLowerO1.setOnTouchListener(new StickerTouchListener());
                stickerLowerO1.setScaleX(0.5f);
                stickerLowerO1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerO1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerP1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerP1 = new   ImageView(StickerActivity.this);
                stickerLowerP1.setImageResource(DrawableRes.sticker_lower_p1);
                stickerLowerP1.setOnTouchListener(new StickerTouchListener());
                stickerLowerP1.setScaleX(0.5f);
                stickerLowerP1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerP1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerQ1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerQ1 = new   ImageView(StickerActivity.this);
                stickerLowerQ1.setImageResource(DrawableRes.sticker_lower_q1);
                stickerLowerQ1.setOnTouchListener(new StickerTouchListener());
                stickerLowerQ1.setScaleX(0.5f);
                stickerLowerQ1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerQ1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerR1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerR1 = new   ImageView(StickerActivity.this);
                stickerLowerR1.setImageResource(DrawableRes.sticker_lower_r1);
                stickerLowerR1.setOnTouchListener(new StickerTouchListener());
                stickerLowerR1.setScaleX(0.5f);
                stickerLowerR1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerR1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerS1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerS1 = new   ImageView(StickerActivity.this);
                stickerLowerS1.setImageResource(DrawableRes.sticker_lower_s1);
                stickerLowerS1.setOnTouchListener(new StickerTouchListener());
                stickerLowerS1.setScaleX(0.5f);
                stickerLowerS1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerS1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerT1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerT1 = new   ImageView(StickerActivity.this);
                stickerLowerT1.setImageResource(DrawableRes.sticker_lower_t1);
                stickerLowerT1.setOnTouchListener(new StickerTouchListener());
                stickerLowerT1.setScaleX(0.5f);
                stickerLowerT1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerT1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerU1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerU1 = new   ImageView(StickerActivity.this);
                stickerLowerU1.setImageResource(DrawableRes.sticker_lower_u1);
                stickerLowerU1.setOnTouchListener(new StickerTouchListener());
                stickerLowerU1.setScaleX(0.5f);
                stickerLowerU1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerU1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerV1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerV1 = new   ImageView(StickerActivity.this);
                stickerLowerV1.setImageResource(DrawableRes.sticker_lower_v1);
                stickerLowerV1.setOnTouchListener(new StickerTouchListener());
                stickerLowerV1.setScaleX(0.5f);
                stickerLowerV1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerV1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerW1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerW1 = new   ImageView(StickerActivity.this);
                stickerLowerW1.setImageResource(DrawableRes.sticker_lower_w1);
                stickerLowerW1.setOnTouchListener(new StickerTouchListener());
                stickerLowerW1.setScaleX(0.5f);
                stickerLowerW1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerW1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerX1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerX1 = new   ImageView(StickerActivity.this);
                stickerLowerX1.setImageResource(DrawableRes.sticker_lower_x1);
                stickerLowerX1.setOnTouchListener(new StickerTouchListener());
                stickerLowerX1.setScaleX(0.5f);
                stickerLowerX1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerX1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerY1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerY1 = new   ImageView(StickerActivity.this);
                stickerLowerY1.setImageResource(DrawableRes.sticker_lower_y1);
                stickerLowerY1.setOnTouchListener(new StickerTouchListener());
                stickerLowerY1.setScaleX(0.5f);
                stickerLowerY1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerY1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonLowerZ1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerZ1 = new   ImageView(StickerActivity.this);
                stickerLowerZ1.setImageResource(DrawableRes.sticker_lower_z1);
                stickerLowerZ1.setOnTouchListener(new StickerTouchListener());
                stickerLowerZ1.setScaleX(0.5f);
                stickerLowerZ1.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerZ1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Each tap allocates a new ImageView and nothing is reused between taps; a sticker removed
        // by undo is not kept anywhere, so it cannot be restored.
        stickerButtonA1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerA1 = new   ImageView(StickerActivity.this);
                stickerA1.setImageResource(DrawableRes.sticker_a1);
                stickerA1.setOnTouchListener(new StickerTouchListener());
                stickerA1.setScaleX(0.5f);
                stickerA1.setScaleY(0.5f);
                stickerLayout.addView(stickerA1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonB1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerB1 = new   ImageView(StickerActivity.this);
                stickerB1.setImageResource(DrawableRes.sticker_b1);
                stickerB1.setOnTouchListener(new StickerTouchListener());
                stickerB1.setScaleX(0.5f);
                stickerB1.setScaleY(0.5f);
                stickerLayout.addView(stickerB1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonC1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerC1 = new   ImageView(StickerActivity.this);
                stickerC1.setImageResource(DrawableRes.sticker_c1);
                stickerC1.setOnTouchListener(new StickerTouchListener());
                stickerC1.setScaleX(0.5f);
                stickerC1.setScaleY(0.5f);
                stickerLayout.addView(stickerC1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonD1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerD1 = new   ImageView(StickerActivity.this);
                stickerD1.setImageResource(DrawableRes.sticker_d1);
                stickerD1.setOnTouchListener(new StickerTouchListener());
                stickerD1.setScaleX(0.5f);
                stickerD1.setScaleY(0.5f);
                stickerLayout.addView(stickerD1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonE1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerE1 = new   ImageView(StickerActivity.this);
                stickerE1.setImageResource(DrawableRes.sticker_e1);
                stickerE1.setOnTouchListener(new StickerTouchListener());
                stickerE1.setScaleX(0.5f);
                stickerE1.setScaleY(0.5f);
                stickerLayout.addView(stickerE1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonF1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerF1 = new   ImageView(StickerActivity.this);
                stickerF1.setImageResource(DrawableRes.sticker_f1);
                stickerF1.setOnTouchListener(new StickerTouchListener());
                stickerF1.setScaleX(0.5f);
                stickerF1.setScaleY(0.5f);
                stickerLayout.addView(stickerF1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonG1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerG1 = new   ImageView(StickerActivity.this);
                stickerG1.setImageResource(DrawableRes.sticker_g1);
                stickerG1.setOnTouchListener(new StickerTouchListener());
                stickerG1.setScaleX(0.5f);
                stickerG1.setScaleY(0.5f);
                stickerLayout.addView(stickerG1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonH1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerH1 = new   ImageView(StickerActivity.this);
                stickerH1.setImageResource(DrawableRes.sticker_h1);
                stickerH1.setOnTouchListener(new StickerTouchListener());
                stickerH1.setScaleX(0.5f);
                stickerH1.setScaleY(0.5f);
                stickerLayout.addView(stickerH1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonI1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerI1 = new   ImageView(StickerActivity.this);
                stickerI1.setImageResource(DrawableRes.sticker_i1);
                stickerI1.setOnTouchListener(new StickerTouchListener());
                stickerI1.setScaleX(0.5f);
                stickerI1.setScaleY(0.5f);
                stickerLayout.addView(stickerI1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonJ1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerJ1 = new   ImageView(StickerActivity.this);
                stickerJ1.setImageResource(DrawableRes.sticker_j1);
                stickerJ1.setOnTouchListener(new StickerTouchListener());
                stickerJ1.setScaleX(0.5f);
                stickerJ1.setScaleY(0.5f);
                stickerLayout.addView(stickerJ1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonK1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerK1 = new   ImageView(StickerActivity.this);
                stickerK1.setImageResource(DrawableRes.sticker_k1);
                stickerK1.setOnTouchListener(new StickerTouchListener());
                stickerK1.setScaleX(0.5f);
                stickerK1.setScaleY(0.5f);
                stickerLayout.addView(stickerK1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonL1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerL1 = new   ImageView(StickerActivity.this);
                stickerL1.setImageResource(DrawableRes.sticker_l1);
                stickerL1.setOnTouchListener(new StickerTouchListener());
                stickerL1.setScaleX(0.5f);
                stickerL1.setScaleY(0.5f);
                stickerLayout.addView(stickerL1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonM1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerM1 = new   ImageView(StickerActivity.this);
                stickerM1.setImageResource(DrawableRes.sticker_m1);
                stickerM1.setOnTouchListener(new StickerTouchListener());
                stickerM1.setScaleX(0.5f);
                stickerM1.setScaleY(0.5f);
                stickerLayout.addView(stickerM1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonN1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerN1 = new   ImageView(StickerActivity.this);
                stickerN1.setImageResource(DrawableRes.sticker_n1);
                stickerN1.setOnTouchListener(new StickerTouchListener());
                stickerN1.setScaleX(0.5f);
                stickerN1.setScaleY(0.5f);
                stickerLayout.addView(stickerN1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonO1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerO1 = new   ImageView(StickerActivity.this);
                stickerO1.setImageResource(DrawableRes.sticker_o1);
                stickerO1.setOnTouchListener(new StickerTouchListener());
                stickerO1.setScaleX(0.5f);
                stickerO1.setScaleY(0.5f);
                stickerLayout.addView(stickerO1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonP1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerP1 = new   ImageView(StickerActivity.this);
                stickerP1.setImageResource(DrawableRes.sticker_p1);
                stickerP1.setOnTouchListener(new StickerTouchListener());
                stickerP1.setScaleX(0.5f);
                stickerP1.setScaleY(0.5f);
                stickerLayout.addView(stickerP1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonQ1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerQ1 = new   ImageView(StickerActivity.this);
                stickerQ1.setImageResource(DrawableRes.sticker_q1);
                stickerQ1.setOnTouchListener(new StickerTouchListener());
                stickerQ1.setScaleX(0.5f);
                stickerQ1.setScaleY(0.5f);
                stickerLayout.addView(stickerQ1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonR1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerR1 = new   ImageView(StickerActivity.this);
                stickerR1.setImageResource(DrawableRes.sticker_r1);
                stickerR1.setOnTouchListener(new StickerTouchListener());
                stickerR1.setScaleX(0.5f);
                stickerR1.setScaleY(0.5f);
                stickerLayout.addView(stickerR1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonS1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerS1 = new   ImageView(StickerActivity.this);
                stickerS1.setImageResource(DrawableRes.sticker_s1);
                stickerS1.setOnTouchListener(new StickerTouchListener());
                stickerS1.setScaleX(0.5f);
                stickerS1.setScaleY(0.5f);
                stickerLayout.addView(stickerS1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonT1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerT1 = new   ImageView(StickerActivity.this);
                stickerT1.setImageResource(DrawableRes.sticker_t1);
                stickerT1.setOnTouchListener(new StickerTouchListener());
                stickerT1.setScaleX(0.5f);
                stickerT1.setScaleY(0.5f);
                stickerLayout.addView(stickerT1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonU1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerU1 = new   ImageView(StickerActivity.this);
                stickerU1.setImageResource(DrawableRes.sticker_u1);
                stickerU1.setOnTouchListener(new StickerTouchListener());
                stickerU1.setScaleX(0.5f);
                stickerU1.setScaleY(0.5f);
                stickerLayout.addView(stickerU1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonV1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerV1 = new   ImageView(StickerActivity.this);
                stickerV1.setImageResource(DrawableRes.sticker_v1);
                stickerV1.setOnTouchListener(new StickerTouchListener());
                stickerV1.setScaleX(0.5f);
                stickerV1.setScaleY(0.5f);
                stickerLayout.addView(stickerV1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonW1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerW1 = new   ImageView(StickerActivity.this);
                stickerW1.setImageResource(DrawableRes.sticker_w1);
                stickerW1.setOnTouchListener(new StickerTouchListener());
                stickerW1.setScaleX(0.5f);
                stickerW1.setScaleY(0.5f);
                stickerLayout.addView(stickerW1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonX1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerX1 = new   ImageView(StickerActivity.this);
                stickerX1.setImageResource(DrawableRes.sticker_x1);
                stickerX1.setOnTouchListener(new StickerTouchListener());
                stickerX1.setScaleX(0.5f);
                stickerX1.setScaleY(0.5f);
                stickerLayout.addView(stickerX1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonY1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerY1 = new   ImageView(StickerActivity.this);
                stickerY1.setImageResource(DrawableRes.sticker_y1);
                stickerY1.setOnTouchListener(new StickerTouchListener());
                stickerY1.setScaleX(0.5f);
                stickerY1.setScaleY(0.5f);
                stickerLayout.addView(stickerY1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        stickerButtonZ1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerZ1 = new   ImageView(StickerActivity.this);
                stickerZ1.setImageResource(DrawableRes.sticker_z1);
                stickerZ1.setOnTouchListener(new StickerTouchListener());
                stickerZ1.setScaleX(0.5f);
                stickerZ1.setScaleY(0.5f);
                stickerLayout.addView(stickerZ1);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // The two buttons with suffix 2 are looked up at the end of the lookup block and wired
        // here at the end of the sticker handlers.
        stickerButtonLowerA2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerA2 = new   ImageView(StickerActivity.this);
                stickerLowerA2.setImageResource(DrawableRes.sticker_lower_a2);
                stickerLowerA2.setOnTouchListener(new StickerTouchListener());
                stickerLowerA2.setScaleX(0.5f);
                stickerLowerA2.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerA2);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Last of the sticker handlers. The undo and save listeners attached next act on the same
        // stickerLayout and lastStickerIndex that these handlers maintain.
        stickerButtonLowerB2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageView stickerLowerB2 = new   ImageView(StickerActivity.this);
                stickerLowerB2.setImageResource(DrawableRes.sticker_lower_b2);
                stickerLowerB2.setOnTouchListener(new StickerTouchListener());
                stickerLowerB2.setScaleX(0.5f);
                stickerLowerB2.setScaleY(0.5f);
                stickerLayout.addView(stickerLowerB2);
                lastStickerIndex++;
                undoButton.setVisibility(View.VISIBLE);
            }
        });

        // Only removal is offered; there is no redo, and the removed view is not held by any field
        // or list.
        undoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The two branches differ only in hiding undoButton; splitting on zero lets the
                // hide happen exactly when the container becomes empty.
                if (lastStickerIndex > 0)
                {
                    // Removes the most recently added sticker. This works because every handler
                    // appends with addView(), so each new sticker lands at the end of
                    // stickerLayout, and lastStickerIndex holds that last index. For example, after
                    // three taps the index is 2, and this removes child 2, the third sticker. The
                    // pairing only holds while stickerLayout contains nothing but stickers added
                    // by this activity. A child placed there by any other path would shift the
                    // indices, and undo would then remove the wrong view.
                    stickerLayout.removeViewAt(lastStickerIndex);
                    lastStickerIndex--;
                }
                else if(lastStickerIndex == 0)
                {
                    // Last sticker: this removes child 0, hides the undo button because nothing is
                    // left to take back, and returns the index to -1. After that, neither branch
                    // matches, so a further click does nothing and never calls removeViewAt() with
                    // a negative index. Walked through: three stickers go 2 → 1 → 0 → -1 over
                    // three undos.
                    stickerLayout.removeViewAt(lastStickerIndex);
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so
                    // neighbouring views do not move when it disappears.
                    undoButton.setVisibility(View.INVISIBLE);
                    lastStickerIndex--;
                }
            }
        });


        // Flattens whatever canvasLayout draws at this moment, in its current layout, into one
        // bitmap and hands it back through the static field.
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The drawing cache must be enabled before getDrawingCache() so that call returns
                // a rendered bitmap of the layout at its laid-out size.
                canvasLayout.setDrawingCacheEnabled(true);
                // The new bitmap goes into the same static field onCreate read the photo from, so
                // whoever reads PhotoEditor.originalBitmap next gets the image with its stickers.
                // It is built before the next line turns the cache off, since disabling the
                // drawing cache destroys the cached bitmap.
                PhotoEditor.originalBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
                canvasLayout.setDrawingCacheEnabled(false);
                // Closes the screen only after the shared field has been written.
                finish();
            }
        });
    }

    /**
     * Releases the ad host together with the activity; nothing happens when no host was built or
     * onResume has already removed it.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();

        if(adHost!=null){
            adHost.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        /******** on pausing the current activity ************/
        if(adHost!=null){
            // Paired with resume() in onResume; a host that onResume removed is null by now and is
            // not paused again.
            adHost.pause();
        }
    }

    /**
     * onResume also runs right after onCreate on first start, so the premium check applies from
     * the screen's first display and is repeated on every return to it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // && short-circuits, so isPremium() is never called on a null application.
        if(application!=null && application.isPremium()){
            if(adHost!=null){
                // remove() is followed by setting the field to null, which is what makes onPause
                // and onDestroy skip the host from then on. Since only onCreate builds a host, ads
                // stay gone for the rest of this activity's life even if isPremium() later returns
                // false.
                adHost.remove();
                adHost=null;
            }
        }
        else{
            // Reached for non-premium users and when application is null; in the second case no
            // host was ever built, so nothing happens.
            if(adHost!=null){
                adHost.resume();
            }
        }
    }
}
