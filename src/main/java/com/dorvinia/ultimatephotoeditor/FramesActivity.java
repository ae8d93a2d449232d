/*
 * Lets the user lay one of a set of frame images over the photo held in the static
 * PhotoEditor.originalBitmap and preview the result. onCreate reads that shared bitmap into
 * originalBitmap. It then wires each frame button to decode its drawable, composite it over
 * originalBitmap through combineBitmaps, store the output in resultBitmap and show it. The save
 * button writes resultBitmap back into the same static field before closing, so the calling screen
 * receives the framed photo; the back button closes without writing. A press-and-hold compare
 * button swaps the preview between the two bitmaps, and the lifecycle methods pause, resume,
 * destroy or remove an ad banner depending on the application's premium state.
 */
package com.dorvinia.ultimatephotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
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

import res.AnimRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ads.AdHost;

public class FramesActivity extends Activity {
	

    /**
     * Banner holder, created in onCreate only when the application is MainApplication and set to
     * null once the user is premium, so every lifecycle method checks it for null before use.
     */
    private AdHost adHost;

    /**
     * Null unless the running application is MainApplication; onCreate and onResume test it before
     * reaching the ad manager or the premium flag.
     */
    MainApplication mainApplication;
	
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	
	Typeface appTypeface;
	
	Button saveButton;
	TextView titleView;
	Button compareButton;
	
	ImageButton backButton;
	
	RelativeLayout loadingLayout;
	RelativeLayout secondaryLayout;
	RelativeLayout rootLayout;
	
	ImageView previewView;

    /**
     * The photo as received through PhotoEditor; frame buttons always composite onto this bitmap,
     * never onto an earlier composite, and nothing here draws into it.
     */
    Bitmap originalBitmap;
	/**
	 * Starts as the very same object as originalBitmap, so saving without picking a frame hands
	 * the unchanged photo back; each frame click replaces it with a new composite.
	 */
	Bitmap resultBitmap;
	
	Button frameButton1;
	Button frameButton2;
	Button frameButton3;
	Button frameButton4;
	Button frameButton5;
	Button frameButton6;
	Button frameButton7;
	Button frameButton8;
	Button frameButton9;
	Button frameButton10;
	Button frameButton11;
	Button frameButton12;
	Button frameButton13;
	Button frameButton14;
	Button frameButton17;
	Button frameButton18;
	Button frameButton19;
	Button frameButton20;
	Button frameButton21;
	Button frameButton22;
	Button frameButton23;
	Button frameButton24;
	Button frameButton25;
	Button frameButton26;
	Button frameButton27;
	Button frameButton28;
	Button frameButton29;
	Button frameButton30;
	Button frameButton31;
	Button frameButton32;
	
	
	/**
	 * Builds a new bitmap with the photo drawn first and the frame drawn over it, so only the
	 * frame's transparent areas let the photo show through; neither input bitmap is modified.
	 */
	private Bitmap combineBitmaps(Bitmap image, Bitmap frame) {
		
		// The output takes the photo's width and height and keeps a full alpha channel; this local
		// shadows the field of the same name, which the callers assign from the return value.
		Bitmap resultBitmap = 
				Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);

		Drawable[] layers = new Drawable[2];

		// Layer order matters because index 0 is drawn first: the photo sits underneath and the
		// frame on top, and swapping them would cover the frame with the photo.
		layers[0] = new BitmapDrawable(image);
		layers[1] = new BitmapDrawable(frame);

		LayerDrawable layerDrawable = new LayerDrawable(layers);
		
		Canvas canvas = new Canvas(resultBitmap); 
		// Both layers get the whole canvas as bounds, so a frame of any size is stretched to the
		// photo: a 600x600 frame over a 1200x800 photo is drawn at 1200x800, scaled by 2 across
		// and about 1.33 down.
		layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight()); 
		layerDrawable.draw(canvas);

		return resultBitmap;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title removal has to be requested before setContentView inflates the layout, which is
		// why it comes first; the fullscreen flag also hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
		setContentView(LayoutRes.activityFrames);
		
		// The banner is attached only when the application is MainApplication. Otherwise adHost
		// stays null, which the lifecycle methods below allow for.
		if (getApplication() instanceof MainApplication) {
            mainApplication = ((MainApplication) getApplication());
        }

        if(mainApplication != null) {
            // The container is looked up in the layout set just above, so this must stay after
            // setContentView or findViewById finds nothing.
            adHost = mainApplication.adManager.createAdHost(
                    (ViewGroup) findViewById(IdRes.adContainer));
        }
		
		rootLayout = (RelativeLayout) findViewById(IdRes.rootLayout);
		secondaryLayout = (RelativeLayout) findViewById(IdRes.secondaryLayout);
		
		loadingLayout = (RelativeLayout) findViewById(IdRes.loadingLayout);
		loadingLayout.setVisibility(View.INVISIBLE);
		
		previewView = (ImageView) findViewById(IdRes.previewImage);
		
		saveButton = (Button) findViewById(IdRes.saveButton);
		titleView = (TextView) findViewById(IdRes.titleText);
		compareButton = (Button) findViewById(IdRes.compareButton);
		
		frameButton1 = (Button) findViewById(IdRes.frameButton1);
		frameButton2 = (Button) findViewById(IdRes.frameButton2);
		frameButton3 = (Button) findViewById(IdRes.frameButton3);
		frameButton4 = (Button) findViewById(IdRes.frameButton4);
		frameButton5 = (Button) findViewById(IdRes.frameButton5);
		frameButton6 = (Button) findViewById(IdRes.frameButton6);
		frameButton7 = (Button) findViewById(IdRes.frameButton7);
		frameButton8 = (Button) findViewById(IdRes.frameButton8);
		frameButton9 = (Button) findViewById(IdRes.frameButton9);
		frameButton10 = (Button) findViewById(IdRes.frameButton10);
		frameButton11 = (Button) findViewById(IdRes.frameButton11);
		frameButton12 = (Button) findViewById(IdRes.frameButton12);
		frameButton13 = (Button) findViewById(IdRes.frameButton13);
		frameButton14 = (Button) findViewById(IdRes.frameButton14);
		frameButton17 = (Button) findViewById(IdRes.frameButton17);
		frameButton18 = (Button) findViewById(IdRes.frameButton18);
		frameButton19 = (Button) findViewById(IdRes.frameButton19);
		frameButton20 = (Button) findViewById(IdRes.frameButton20);
		frameButton21 = (Button) findViewById(IdRes.frameButton21);
		frameButton22 = (Button) findViewById(IdRes.frameButton22);
		frameButton23 = (Button) findViewById(IdRes.frameButton23);
		frameButton24 = (Button) findViewById(IdRes.frameButton24);
		frameButton25 = (Button) findViewById(IdRes.frameButton25);
		frameButton26 = (Button) findViewById(IdRes.frameButton26);
		frameButton27 = (Button) findViewById(IdRes.frameButton27);
		frameButton28 = (Button) findViewById(IdRes.frameButton28);
		frameButton29 = (Button) findViewById(IdRes.frameButton29);
		frameButton30 = (Button) findViewById(IdRes.frameButton30);
		frameButton31 = (Button) findViewById(IdRes.frameButton31);
		frameButton32 = (Button) findViewById(IdRes.frameButton32);
							
		
		fadeInAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), AnimRes.fadeIn);
		fadeOutAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), AnimRes.fadeOut);
		
		// The overlay was hidden when first found and is now shown with the fade-in, which has to
		// be loaded before startAnimation can use it.
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.startAnimation(fadeInAnimation);
		
		// Load the bitmap currently being edited.
		
		try {
			originalBitmap = PhotoEditor.originalBitmap;
			resultBitmap = originalBitmap;
			previewView.setImageBitmap(originalBitmap);
		} 
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					getResources().getString(StringRes.imageLoadError).toString(), Toast.LENGTH_SHORT).show();
			finish();
		}
		catch (Error e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					getResources().getString(StringRes.imageLoadError).toString(), Toast.LENGTH_SHORT).show();
			finish();
		}
		
		// A null static field throws nothing above, so this separate check covers the case where
		// no photo was handed over.
		if(originalBitmap == null) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(StringRes.imageLoadError).toString(), Toast.LENGTH_SHORT).show();
			finish();
		}
		

		// The font is read from the app's assets folder and the one Typeface is reused for the
		// title and, in bold, for the compare button.
		appTypeface = Typeface.createFromAsset(getAssets(), "Aspergit.otf");
		titleView.setTypeface(appTypeface);
		compareButton.setTypeface(appTypeface, Typeface.BOLD);
		
		backButton = (ImageButton) findViewById(IdRes.backButton);
		// Finishing here leaves PhotoEditor.originalBitmap untouched, so any frame that was only
		// previewed is discarded.
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Every frame button repeats this pattern with its own drawable. Because the base is
		// always originalBitmap, choosing frame 3 after frame 1 gives the photo with frame 3 only,
		// not both frames stacked.
		frameButton1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The frame is decoded again on every click rather than kept, so repeated taps
				// allocate a new frame bitmap and a new result each time.
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame1);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		
		frameButton2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame2);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		
		frameButton3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame3);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		
		frameButton4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame4);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		
		frameButton5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame5);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		
		frameButton6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame6);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		
		frameButton7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame7);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		
		frameButton8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame8);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		
		frameButton9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame9);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});  
		// Same pattern as the buttons above: only the drawable resource differs, and the result
		// replaces any frame chosen earlier.
		frameButton10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame10);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});  
		frameButton11.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame11);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton12.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame12);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton13.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame13);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton14.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame14);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton17.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame17);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton18.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame18);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton19.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame19);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton20.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame20);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton21.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame21);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton22.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame22);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton23.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame23);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton24.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame24);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton25.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame25);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton26.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame26);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton27.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame27);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton28.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame28);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton29.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame29);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton30.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame30);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		frameButton31.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame31);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		// Last of the frame buttons; like the rest it changes only resultBitmap and the preview,
		// never the shared PhotoEditor field.
		frameButton32.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap frame = BitmapFactory.decodeResource(
						getResources(), DrawableRes.frame32);
				resultBitmap = combineBitmaps(originalBitmap, frame);
				previewView.setImageBitmap(resultBitmap);
			}
		});
		
		
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Handing the composite back through the static field is how the editor screen
				// receives the change; if no frame was chosen this is the same object as before.
				PhotoEditor.originalBitmap = resultBitmap;
				finish();
			}
		});
		
		// Holding the button shows the unframed photo; releasing it, or a cancelled touch, shows
		// the result again.
		compareButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only down, up and cancel change the preview; other actions, such as ACTION_MOVE,
				// fall through to the final return with no change.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					previewView.setImageBitmap(originalBitmap);
					return true;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					previewView.setImageBitmap(resultBitmap);
					return true;
			}
			// Returning true for every event claims the whole gesture, so this listener is sure to
			// receive the later UP or CANCEL that restores the framed preview.
			return true;
		}
	});

	}

    @Override
    protected void onDestroy() {
        // Banner cleanup runs only if a banner exists; it stays null when the application is not
        // MainApplication or after premium removed it in onResume.
        super.onDestroy();

        if(adHost != null)
            adHost.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing is skipped when adHost is null, which covers both the non-MainApplication case
        // and the premium case.
        if(adHost != null)
            adHost.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Premium status is checked on every resume, not only at creation, so a user who became
        // premium while away loses the banner on return.
        if(mainApplication != null && mainApplication.isPremium()) {
            if(adHost != null)
                adHost.remove();

            // Nulling adHost makes later onPause, onDestroy and onResume calls skip the banner,
            // and since nothing recreates it, it stays gone for the rest of this activity.
            adHost = null;
        }
        else {
            // Non-premium path: a banner created in onCreate is resumed here to match the pause in
            // onPause.
            if(adHost != null)
                adHost.resume();
        }
    }
}
