/*
 * Lets the user tune contrast, brightness, saturation and sharpening of the shared bitmap
 * PhotoEditor.originalBitmap on a GPU-rendered preview, and writes the result back to that same
 * static field on save. Touching a bar whose pending flag is set first captures the current
 * rendering into a fresh GPUImageView, so earlier adjustments are baked in. applyFilter then
 * selects that bar's filter, and progress changes drive the shared filterAdjuster. Releasing a bar
 * clears only its own pending flag, so reusing one bar keeps tuning one filter while switching
 * bars layers a new filter on the captured result.
 */
package com.dorvinia.ultimatephotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import appresources.AppViewIds;
import appresources.AppLayouts;
import appresources.AppStrings;

import ads.AdHost;

public class CBSSActivity extends Activity {
	MainApplication app;
	private AdHost bannerAds = null;
	
	GPUImageView gpuImage; 
	RelativeLayout filterContainer; 
	SeekBar contrastBar;
	SeekBar brightnessBar;
	SeekBar saturationBar;
	SeekBar sharpenBar;
	Button saveButton; 
	Button compareButton; 

	Bitmap sourceBitmap;
	ImageView originalView;
	
	/**
	 * The filter now on gpuImage and the adjuster bound to it; applyFilter replaces both together,
	 * and all progress values reach the filter through the adjuster.
	 */
	private GPUImageFilter currentFilter;
	private FilterFactory.FilterAdjuster filterAdjuster;
	
	TextView titleText; 
	TextView contrastLabel;
	TextView brightnessLabel;
	TextView saturationLabel; 
	TextView sharpenLabel; 
	Typeface typeface;
	ImageButton backButton;
	
	/**
	 * True means the next touch on that bar must first bake the current rendering into a new view;
	 * all start true so the very first touch captures, and after a release only the released bar's
	 * flag is false.
	 */
	Boolean contrastPending = true;
	Boolean brightnessPending = true;
	Boolean saturationPending = true; 
	Boolean sharpenPending = true;
	
	// Only switches the filter when none is set yet or its type changes
	private void applyFilter(GPUImageFilter filter) {
        // A baked view is only built when a different bar was last released, or none was, so the
        // class check always passes then and the new view gets its filter; touching the same bar
        // again keeps the existing instance and its settings.
        if (currentFilter == null
                || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
            currentFilter = filter;
            gpuImage.setFilter(currentFilter);
            // A new adjuster wraps the new filter, so later progress affects only that filter.
            filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
        }
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {        
		super.onCreate(savedInstanceState);
		// The no-title request has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppLayouts.cbss_activity);  
		
		// When the application is another type, app stays null, no ad host is created and
		// bannerAds stays null.
		if (getApplication() instanceof MainApplication) {
			app = (MainApplication) this.getApplication();
		}
		if (app != null) {
			bannerAds = app.adManager.createAdHost((ViewGroup) findViewById(AppViewIds.topmenu));
			
		}
        gpuImage = (GPUImageView) findViewById(AppViewIds.gpuimage);
        filterContainer = (RelativeLayout) findViewById(AppViewIds.filtercontainer);
        
        contrastBar = (SeekBar)findViewById(AppViewIds.contrastbar); 
        brightnessBar = (SeekBar)findViewById(AppViewIds.brightnessbar); 
        saturationBar = (SeekBar)findViewById(AppViewIds.saturationbar); 
        sharpenBar = (SeekBar)findViewById(AppViewIds.sharpenbar);
        
        saveButton = (Button)findViewById(AppViewIds.sharebutton);
        compareButton = (Button)findViewById(AppViewIds.savebutton);
        
        originalView = (ImageView)findViewById(AppViewIds.originalview); 
        // Progress is set before any listener is attached, so these calls do not reach an
        // adjuster.
        contrastBar.setProgress(50); 
        brightnessBar.setProgress(50);
        saturationBar.setProgress(50); 
        sharpenBar.setProgress(50);
        
        titleText = (TextView) findViewById(AppViewIds.cropimagetext); 
        contrastLabel = (TextView)findViewById(AppViewIds.contrastlabel);
        brightnessLabel = (TextView)findViewById(AppViewIds.brightnesslabel);
        saturationLabel = (TextView)findViewById(AppViewIds.saturationlabel);
        sharpenLabel = (TextView)findViewById(AppViewIds.sharpenlabel);
        
        typeface = Typeface.createFromAsset(getAssets(), "Aspergit.otf"); 
        titleText.setTypeface(typeface); 
        compareButton.setTypeface(typeface, Typeface.BOLD);
        contrastLabel.setTypeface(typeface, Typeface.BOLD);
        brightnessLabel.setTypeface(typeface, Typeface.BOLD);
        saturationLabel.setTypeface(typeface, Typeface.BOLD);
        sharpenLabel.setTypeface(typeface, Typeface.BOLD);
        
        try{
            sourceBitmap = PhotoEditor.originalBitmap;
            // The width/height ratio sizes the GPU view to the image, for example 1200x800 gives
            // 1.5; a null bitmap throws here and lands in the catch.
            float ratio = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
        	gpuImage.setRatio(ratio);
        	gpuImage.setImage(sourceBitmap);
        	originalView.setImageBitmap(sourceBitmap);
        }catch(Exception | Error e){
        	e.printStackTrace(); 
        	Toast.makeText(getApplicationContext(),
        			getResources().getString(AppStrings.operationfailed).toString(), Toast.LENGTH_SHORT).show();
      		finish(); 
        }
        // finish() only asks to close the activity, so onCreate still continues and wires up the
        // listeners below.
        if(sourceBitmap == null){ 
        	Toast.makeText(getApplicationContext(), 
        			getResources().getString(AppStrings.operationfailed).toString(), Toast.LENGTH_SHORT).show();
  			finish(); 
        }
        // The unfiltered copy stays hidden except while the compare button is held.
        originalView.setVisibility(View.INVISIBLE);
        
        backButton = (ImageButton) findViewById(AppViewIds.backbutton2);
        backButton.setOnClickListener(new Button.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			finish(); //goes back to previous activity
    		}});
      
        contrastBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// filterAdjuster is null until a start-touch has picked a filter; after that,
				// progress sets the strength of whichever filter is current.
				if (filterAdjuster != null) {
                    filterAdjuster.adjust(progress);
                }
                // Redraws so the new parameter value shows immediately.
                gpuImage.requestRender();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Bitmap tempBitmap = null; 
				if(contrastPending){
					// Bake the current result into a fresh view before switching the filter
					try {
						// capture returns the image as currently rendered, including the filter
						// applied so far.
						tempBitmap = gpuImage.capture();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Emptying the container before adding the new view keeps a single preview;
					// the captured bitmap becomes its input, so the next filter starts from the
					// adjusted image.
					filterContainer.removeAllViews();
			        gpuImage = new GPUImageView(getApplicationContext());
			        float bitmapRatio = (float) tempBitmap.getWidth() / (float) tempBitmap.getHeight();
			        gpuImage.setRatio(bitmapRatio);
			        gpuImage.setImage(tempBitmap);
			        gpuImage.requestRender();
			        filterContainer.addView(gpuImage);
				} 
				// Runs on every touch, but after the first touch on the same bar it leaves the
				// filter and adjuster unchanged.
				applyFilter(FilterFactory.createFilter(CBSSActivity.this, FilterFactory.FilterType.CONTRAST));
		        gpuImage.requestRender();
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
					// Marks every other bar as needing a bake, so moving one of them next captures
					// this contrast result first.
					contrastPending = false;
					brightnessPending = true; 
					saturationPending = true;
					sharpenPending = true; 
				
			}
        	
        });
        
        // Mirrors the contrast bar, differing only in the filter type and in which pending flag it
        // clears.
        brightnessBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (filterAdjuster != null) {
                    filterAdjuster.adjust(progress);
                }
                gpuImage.requestRender();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Bitmap tempBitmap = null; 
				if(brightnessPending){
					try {
						tempBitmap = gpuImage.capture();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					filterContainer.removeAllViews();
			        gpuImage = new GPUImageView(getApplicationContext());
			        float bitmapRatio = (float) tempBitmap.getWidth() / (float) tempBitmap.getHeight();
			        gpuImage.setRatio(bitmapRatio);
			        gpuImage.setImage(tempBitmap);
			        gpuImage.requestRender();
			        filterContainer.addView(gpuImage);
				} 
				applyFilter(FilterFactory.createFilter(CBSSActivity.this, FilterFactory.FilterType.BRIGHTNESS));
		        gpuImage.requestRender();
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				contrastPending = true; 
				brightnessPending = false; 
				saturationPending = true; 
				sharpenPending = true; 
				
			}
        	
        });
        
        // Same capture-then-filter sequence as the other bars, using the saturation filter.
        saturationBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (filterAdjuster != null) {
                    filterAdjuster.adjust(progress);
                }
                gpuImage.requestRender();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Bitmap tempBitmap = null; 
				if(saturationPending){
					try {
						tempBitmap = gpuImage.capture();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					filterContainer.removeAllViews();
			        gpuImage = new GPUImageView(getApplicationContext());
			        float bitmapRatio = (float) tempBitmap.getWidth() / (float) tempBitmap.getHeight();
			        gpuImage.setRatio(bitmapRatio);
			        gpuImage.setImage(tempBitmap);
			        gpuImage.requestRender();
			        filterContainer.addView(gpuImage);
				} 
				applyFilter(FilterFactory.createFilter(CBSSActivity.this, FilterFactory.FilterType.SATURATION));
		        gpuImage.requestRender();
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				contrastPending = true; 
				brightnessPending = true; 
				saturationPending = false; 
				sharpenPending = true; 
				
			}
        	
        });
        
        // Same sequence again for sharpening; releasing it leaves only sharpenPending false.
        sharpenBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (filterAdjuster != null) {
                    filterAdjuster.adjust(progress);
                }
                gpuImage.requestRender();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Bitmap tempBitmap = null; 
				if(sharpenPending){
					try {
						tempBitmap = gpuImage.capture();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					filterContainer.removeAllViews();
			        gpuImage = new GPUImageView(getApplicationContext());
			        float bitmapRatio = (float) tempBitmap.getWidth() / (float) tempBitmap.getHeight();
			        gpuImage.setRatio(bitmapRatio);
			        gpuImage.setImage(tempBitmap);
			        gpuImage.requestRender();
			        filterContainer.addView(gpuImage);
				} 
				applyFilter(FilterFactory.createFilter(CBSSActivity.this, FilterFactory.FilterType.SHARPEN));
		        gpuImage.requestRender();
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				contrastPending = true; 
				brightnessPending = true; 
				saturationPending = true; 
				sharpenPending = false; 
				
			}
        	
        });
        
        saveButton.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				Bitmap filteredBitmap = null; 
				try {
					// capture renders the current filtered image; the activity only closes when
					// the capture succeeds, and otherwise the shared bitmap stays as it was.
					filteredBitmap = gpuImage.capture();
					PhotoEditor.originalBitmap = filteredBitmap; 
					finish();							//saving done, go back to the previous activity
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
        	
        });
        
        compareButton.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Press shows the original over the preview; UP hides it again, and CANCEL covers
				// a gesture taken away mid-press.
				int action = event.getAction();
				switch (action) {
				    case MotionEvent.ACTION_DOWN: 
				    	originalView.setVisibility(View.VISIBLE);
				        break;
				    case MotionEvent.ACTION_UP: 
				    case MotionEvent.ACTION_CANCEL:
				        originalView.setVisibility(View.INVISIBLE);
				        break;
				}  
				// Consuming every event keeps the gesture on this button, so the matching UP or
				// CANCEL arrives here.
				return true;
			}
        });
        
        
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// bannerAds is null when no host was created or when onResume already removed it.
		if (bannerAds != null) {
			bannerAds.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (bannerAds != null) {
			bannerAds.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

        // Ads are dropped once the application reports them as removed
        if (app != null && !app.isPremium()) {
        	if (bannerAds != null) {
        		bannerAds.resume();
        	}
        } else {
        	if (bannerAds != null) {
        		// Clearing the field after removal makes later pause and destroy calls skip the
        		// host.
        		bannerAds.remove();
        		bannerAds = null;
	    	}
        }        
	}
	
}
