/*
 * Shows the edited photo and wraps saving, sharing, feedback and ads around it. onCreate reads the
 * image Uri from the launching Intent, decodes a preview, styles the screen and wires the clicks.
 * The first screen is a feedback panel until the "feedBack" preference is true; after that it is
 * the main scroll view. Saving runs saveBitmap on a worker thread behind a progress dialog, and
 * the dialog's dismiss listener reports the outcome and reloads the preview from imageUri. Request
 * codes 2299 and 1111 route the feedback, review and premium launches back to onActivityResult.
 */
package com.dorvinia.ultimatephotoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import common.AppInfo;
import common.ErrorLogger;
import common.R;

import ads.AdHost;
import ads.ViewStyler;

import utils.ImageSaver;
import utils.ImageSharer;

public class SaveShareActivity extends Activity implements OnClickListener {
	Animation pulseAnimation;
    /**
     * Target of every save and source of the preview and of sharing; taken from the launching
     * Intent's data in onCreate, and it stays null when the Intent carries none.
     */
    private Uri imageUri = null;
	RelativeLayout watermarkLayout;
	String uriString;
	/**
	 * Written by the worker thread in saveWithProgress and read by the dialog's dismiss listener
	 * on the UI thread.
	 */
	private boolean saveSucceeded=false;
	Bitmap originalBitmap;
	/**
	 * Preview decoded from imageUri; when present, its width is the decode width used to reload
	 * the preview after a save.
	 */
	Bitmap editedBitmap;	
	/**
	 * feedbackPrefs and prefsEditor both use the "MY_PREFS_NAME" file, so a "feedBack" flag
	 * committed through the editor is what onCreate reads on the next launch.
	 */
	SharedPreferences feedbackPrefs;
	SharedPreferences.Editor prefsEditor;
	MainApplication app;
    /**
     * Null when the Application is not a MainApplication, and reset to null in onResume once the
     * user is premium, so each use is null-checked.
     */
    private AdHost adHost;
	SharedPreferences appDefaultPrefs;
	ImageView photoView;
	ImageView homeButton;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	ImageView shareButton;
	ImageView websiteButton;
	TextView titleText;
	TextView premiumText;	
	ImageView closeButton;	
	Typeface font;
	int currentTab = 1;
    
	LinearLayout feedbackLayout, optionsLayout;
    /**
     * Slots 0, 1 and 2 of these arrays hold the square, share and email tab (left, middle, right),
     * as filled in onCreate; showPanel, highlightTab and onClick expect all three slots to be set.
     */
    View[] tabBackgrounds = new View[3];
    RelativeLayout[] tabPanels = new RelativeLayout[3];
    TextView[] tabLabels = new TextView[3];
    
    SharedPreferences defaultPrefs;
    
	/**
	 * Copies PhotoEditor.originalBitmap into a new mutable bitmap of the same config and hands the
	 * copy to ImageSaver. Returns true only when saveImage returns non-null; an exception thrown
	 * inside the try is logged and becomes false.
	 */
	private boolean saveBitmap()
	{
		boolean result=false;
		Bitmap mutableCopy = PhotoEditor.originalBitmap.copy(PhotoEditor.originalBitmap.getConfig(), true);

		try {
			// The current imageUri is the target. A null result marks a failed write and leaves
			// imageUri, which shareImage and the dismiss listener use afterwards, as it was.
			if (null != ImageSaver.saveImage(this, mutableCopy, imageUri, new ErrorLogger())) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception ex) {
			new ErrorLogger().log(ex, "Exception");
			ex.printStackTrace();
			return false;
		}
		return result;
	}
	    
	/**
	 * Opens an email composer addressed to the feedback address, with request code 2299 so that
	 * onActivityResult hides the feedback panel when the user returns. If no app can handle the
	 * intent, a toast is shown and the panel stays.
	 */
	private void sendFeedbackEmail() {
		String address = getResources().getString(R.string.feedback_email_address); 
		String subject = getResources().getString(R.string.app_name) + " V1.9 11"; 
		String message = getResources().getString(R.string.feedback_message); 

		// Uri.encode percent-escapes the subject and body so characters such as & cannot break the
		// query; a space, for example, becomes %20. The cc parameter is left empty.
		String mailto = "mailto:"+address+
		                "?cc=" + "" +
		                "&subject=" + Uri.encode(subject) +
		                "&body=" + Uri.encode(message);

		// ACTION_SENDTO with mailto data is matched only by apps that handle mailto links.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.setData(Uri.parse(mailto));

		try {
		    startActivityForResult(emailIntent, 2299);
		}
		catch (ActivityNotFoundException ex) {
		    Toast.makeText(this, getResources().getString(R.string.ex_can_not_send_email), Toast.LENGTH_SHORT).show();
		}		
	}

	/**
	 * Builds the message as part one, a space, the app name, a period and a space, then part two,
	 * and passes it to ImageSharer with imageUri and the premium flag. Nothing happens when app is
	 * null, because the premium flag comes from it.
	 */
	private void shareImage() {
		if (app != null) {
			String socialShareMessage = getResources().getString(
					R.string.social_share_message_pt1) + " "
					+ getResources().getString(R.string.app_name) + ". "
					+ getResources().getString(R.string.social_share_message_pt2);

			ImageSharer.share(this, imageUri, getResources().getString(
					R.string.app_name), socialShareMessage, app.isPremium(),
					ImageSaver.MediaType.IMAGE, new ErrorLogger());
		}
	}
		
	/**
	 * Shows a blocking dialog and runs saveBitmap on a background thread. The dialog's dismissal
	 * then hands the result to the UI thread. The worker dismisses the dialog even when saving or
	 * the sleep throws an exception.
	 */
	@SuppressWarnings("deprecation")
	public void saveWithProgress()
	
	{
		final ProgressDialog progressDialog;
		progressDialog = ProgressDialog.show
				(SaveShareActivity.this, "", getString(R.string.dialog_saving), true);
		// Not cancelable, so a back press cannot close the dialog while the save is still running.
		progressDialog.setCancelable(false);
		// Cleared first so that a success left from an earlier save cannot be reported for this
		// one.
		saveSucceeded = false;
		Thread workerThread = new Thread(new Runnable(){
			@Override
			public void run() {
				try {
					//save your file
					saveSucceeded = saveBitmap();
					// Keeps the dialog on screen for at least one second after saving finishes.
					Thread.sleep(1000);
				} catch (Exception e) {
				}
				//dismiss your progressdialog
				progressDialog.dismiss();
			}
		});
		workerThread.start();
		// Runs on the UI thread after the worker calls dismiss, so it can update views and show
		// toasts based on the value the worker stored in saveSucceeded.
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if(saveSucceeded) {
        			Toast toast = Toast.makeText(getApplicationContext(), 
        				getResources().getString(R.string.saved_to_your_photos) + " \"" +
        					AppInfo.folderName + "\"" + " -> \"Ultimate Photo Editor\"", Toast.LENGTH_SHORT);
                    toast.show();
                    
					// Decodes the saved file at the width of the bitmap already shown, or at screen
					// width when none is. If decoding returns null, the ImageView loads the Uri itself.
					editedBitmap = ImageSharer.decodeBitmap(SaveShareActivity.this, imageUri, editedBitmap != null
							? editedBitmap.getWidth() : getResources().getDisplayMetrics().widthPixels, new ErrorLogger());
					// Same view as watermarkLayout, so a successful save removes the watermark
					// overlay; this also covers a rewarded save started from onActivityResult.
					findViewById(R.id.watermark_layout).setVisibility(View.GONE);
					
					if (editedBitmap != null) {
						photoView.setImageBitmap(editedBitmap);
					} else {
						try {
							photoView.setImageURI(imageUri);
						} catch (Exception ex) {
							ErrorLogger errorLogger = new ErrorLogger();
							errorLogger.log(ex, "Exception");
							ex.printStackTrace();
						}
					}

    			} else {
                    Toast toast = Toast.makeText(getApplicationContext(), 
                    		getResources().getString(R.string.ex_can_not_saved_to_your_photos), Toast.LENGTH_SHORT);
                    toast.show();
				}
			}
		});
	}
		
	/**
	 * Makes visible the panel whose view id equals id and hides the other two; an id that matches
	 * none of them hides all three.
	 */
	public void showPanel(int id) {
        for (int i = 0; i < tabPanels.length; i++) {
            if (tabPanels[i].getId() == id) {
                tabPanels[i].setVisibility(RelativeLayout.VISIBLE);
            } else {
                tabPanels[i].setVisibility(RelativeLayout.GONE);
            }
        }
    }
	
    /**
     * Colors the label with the given id orange and the other two light green, using the same
     * match-by-id rule as showPanel.
     */
    public void highlightTab(int id) {
        for (int i = 0; i < tabLabels.length; i++) {
            if (tabLabels[i].getId() == id) {
                tabLabels[i].setTextColor(ContextCompat.getColor(this, R.color.orange));
            } else {
            	tabLabels[i].setTextColor(ContextCompat.getColor(this, R.color.lightgreen));
            }
        }
    }
    
    /**
     * Code 2299 comes from the feedback email and the review page and, whatever the result code,
     * hides the feedback panel and shows the main scroll view. Code 1111 comes from the premium
     * link and saves the photo when the user is now premium or when the result reports the
     * WATERMARK reward as earned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2299) {
        	feedbackLayout.setVisibility(LinearLayout.GONE);
			findViewById(R.id.share_main_scrollview).setVisibility(View.VISIBLE);
        }
        
        if(requestCode == 1111 && data != null) {
        	// The extra is kept only if it really is a RewardType; any other value leaves
        	// rewardType null, which blocks the reward branch.
        	PremiumActivity.RewardType rewardType = null;
        	Object obj = data.getSerializableExtra("rewardVideoDialogType");
        	if (obj instanceof PremiumActivity.RewardType) {
        		rewardType = (PremiumActivity.RewardType) obj;
        	}
        	// A premium user skips the reward check: the ad manager is updated, the photo is saved
        	// and the watermark hidden. The early return stops the reward branch from saving a
        	// second time.
        	if (app != null && app.isPremium()) {
        		app.adManager.setPremium(app.isPremium());
        		saveWithProgress();
        		watermarkLayout.setVisibility(View.GONE);
        		return;
        	}
			// Both conditions must hold: isGetRewarded true with a different RewardType saves
			// nothing. The default false covers a result without the extra.
			boolean isGetRewarded = data.getBooleanExtra("isGetRewarded",
					false);
			if (isGetRewarded && rewardType != null
					&& rewardType == PremiumActivity.RewardType.WATERMARK) {
				saveWithProgress();
			}
        }        
    }
    
	/**
	 * One handler serves the feedback buttons and the three tabs, and each tab responds both to
	 * its frame and to its text row.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.send_feedback_frame) {
			// The flag is committed before leaving, so later launches skip the feedback panel even
			// if no email is sent.
			prefsEditor.putBoolean("feedBack", true);
	        prefsEditor.commit();
	        this.sendFeedbackEmail();
		} else if (id == R.id.send_feedback_button) {
			prefsEditor.putBoolean("feedBack", true);
	        prefsEditor.commit();
	        this.sendFeedbackEmail();
		} else if (id == R.id.send_review_button) {
			prefsEditor.putBoolean("feedBack", true);
			prefsEditor.commit();
			String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(link));
			// Uses request code 2299, like the email, so the feedback panel is hidden when the
			// user returns from the review page.
			startActivityForResult(intent, 2299);
		} else if (id == R.id.share_pic_frame || id == R.id.share_pic_frame_text) {
			// Each tab hides the options panel and marks its own background slot as selected
			// (share the middle, square the left, email the right). It then highlights its label
			// and shows its panel.
			optionsLayout.setVisibility(View.GONE);
			tabBackgrounds[0].setBackgroundResource(R.drawable.tab_left);
			tabBackgrounds[1].setBackgroundResource(R.drawable.tab_middle_selected);
			tabBackgrounds[2].setBackgroundResource(R.drawable.tab_right);
			highlightTab(R.id.share_pic_label);
			showPanel(R.id.share_pic_panel);
		} else if (id == R.id.square_pic_frame || id == R.id.square_pic_frame_text) {
			optionsLayout.setVisibility(View.GONE);
			tabBackgrounds[0].setBackgroundResource(R.drawable.tab_left_selected);
			tabBackgrounds[1].setBackgroundResource(R.drawable.tab_middle);
			tabBackgrounds[2].setBackgroundResource(R.drawable.tab_right);
			highlightTab(R.id.square_pic_label);
			showPanel(R.id.square_pic_panel);
		} else if (id == R.id.email_pic_frame || id == R.id.email_pic_frame_text) {
			optionsLayout.setVisibility(View.GONE);
			tabBackgrounds[0].setBackgroundResource(R.drawable.tab_left);
			tabBackgrounds[1].setBackgroundResource(R.drawable.tab_middle);
			tabBackgrounds[2].setBackgroundResource(R.drawable.tab_right_selected);
			highlightTab(R.id.email_pic_label);
			showPanel(R.id.email_pic_panel);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why the no-title
		// request and the fullscreen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		setContentView(R.layout.saveshare_main);

		// With any other Application class, app stays null and no ad host or ad styling is set up.
		if (this.getApplication() instanceof MainApplication) {
			app = (MainApplication) this.getApplication();
		}
		
		if (app != null) {
            adHost = app.adManager.createAdHost((ViewGroup) findViewById(R.id.ad_container));
        }
		
		appDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		if (app != null) {
			ViewStyler.TextStyle textStyle = new ViewStyler.TextStyle();			
			textStyle.primaryColor = getResources().getColor(
					R.color.ultimatelightblue);
			textStyle.titleFont = "Aspergit.otf";
			textStyle.titleColor = getResources().getColor(
					R.color.productblue);			
			textStyle.buttonFont = "Aspergit.otf";
			textStyle.buttonColor = getResources().getColor(
					R.color.productblue);
			app.adManager.applyStyle(this, (ViewGroup) findViewById(R.id.share_main_scrollview), textStyle);
		}		
		
		photoView = (ImageView) findViewById(R.id.photo_view);
		homeButton = (ImageView) findViewById(R.id.start_over_forward_button);
		shareButton = (ImageView) findViewById(R.id.public_stream_icon);		
		websiteButton = (ImageView) findViewById(R.id.website_button);		
		pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse_animation);			
		watermarkLayout = (RelativeLayout) findViewById(R.id.watermark_layout);		
		premiumText = (TextView) findViewById(R.id.premium_text);
		closeButton = (ImageView) findViewById(R.id.image_frame);
		Intent intent = getIntent();
		uriString = intent.getStringExtra("uri");		
		titleText = (TextView) findViewById(R.id.save_title);
		fadeInAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_in_animation);
    	fadeOutAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_out_animation);
		originalBitmap=PhotoEditor.backupBitmap;	
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int dispWidth = metrics.widthPixels;
		
		// Decodes the incoming image at display width. A NullPointerException during decoding is
		// logged and leaves editedBitmap null, which skips showing the preview.
		imageUri = this.getIntent().getData();
		if (imageUri != null) {
			try {
				editedBitmap = ImageSharer.decodeBitmap(this, imageUri, dispWidth, new ErrorLogger());
			} catch (NullPointerException ex) {
				ErrorLogger errorLogger = new ErrorLogger();
				errorLogger.log(ex, "Exception");
				ex.printStackTrace();
			}
		}	
		// The decoded bitmap only gates the preview; the view loads the image itself from
		// imageUri.
		if (editedBitmap != null) {
			photoView.setImageURI(imageUri);
		}
				
		// Set Typefaces		
		font = Typeface.createFromAsset(getAssets(), "Aspergit.otf");
		titleText.setTypeface(font);	
		premiumText.setTypeface(font);
		
		// Premium users never see the watermark overlay.
		if (app != null && app.isPremium()) {
			watermarkLayout.setVisibility(View.GONE);			
		}
		
	    prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
	    feedbackPrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
	    
		((RelativeLayout) findViewById(R.id.share_pic_frame_text)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.square_pic_frame_text)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.email_pic_frame_text)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.share_pic_frame)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.square_pic_frame)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.email_pic_frame)).setOnClickListener(this);
		
        // Setup tabs
        tabBackgrounds[0] = findViewById(R.id.social_background);
        tabBackgrounds[1] = findViewById(R.id.website_background);
        tabBackgrounds[2] = findViewById(R.id.email_background);
        
        tabLabels[0] = (TextView) findViewById(R.id.square_pic_label);
        tabLabels[1] = (TextView) findViewById(R.id.share_pic_label);
        tabLabels[2] = (TextView) findViewById(R.id.email_pic_label);
        
        tabPanels[0] = (RelativeLayout) findViewById(R.id.square_pic_panel);
        tabPanels[1] = (RelativeLayout) findViewById(R.id.share_pic_panel);
        tabPanels[2] = (RelativeLayout) findViewById(R.id.email_pic_panel);
        
		((RelativeLayout) findViewById(R.id.send_feedback_frame)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.send_feedback_button)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.send_review_button)).setOnClickListener(this);
		
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback_panel);		
		optionsLayout = (LinearLayout) findViewById(R.id.options_panel);	
		
		// The flag chooses the first screen: unset shows the feedback panel alone, set shows the
		// main scroll view. onActivityResult switches to the latter after code 2299.
		if (feedbackPrefs.getBoolean("feedBack", false)) {
			feedbackLayout.setVisibility(LinearLayout.GONE);
			findViewById(R.id.share_main_scrollview).setVisibility(View.VISIBLE);				
		} else {
			feedbackLayout.setVisibility(LinearLayout.VISIBLE);
			findViewById(R.id.share_main_scrollview).setVisibility(View.GONE);
		}
		
		TextView thanksText = (TextView) findViewById(R.id.feedback_header);
		thanksText.setTypeface(font, Typeface.BOLD);
		TextView shareText = (TextView) findViewById(R.id.share_pic_label);		
		shareText.setTypeface(font);
		TextView squareText = (TextView) findViewById(R.id.square_pic_label);		
		squareText.setTypeface(font);
		TextView mailText = (TextView) findViewById(R.id.email_pic_label);		
		mailText.setTypeface(font);		
		TextView reviewText = (TextView) findViewById(R.id.review_pic_label);		
		reviewText.setTypeface(font);
		TextView feedbackNormalText = (TextView) findViewById(R.id.feedback_normal);
		feedbackNormalText.setTypeface(font);
		TextView websiteText = (TextView) findViewById(R.id.website_pic_label);		
		websiteText.setTypeface(font);
		
		TextView squareTextText = (TextView) findViewById(R.id.square_pic_text);
		squareTextText.setTypeface(font, Typeface.BOLD);
		TextView shareTextText = (TextView) findViewById(R.id.share_pic_text);
		shareTextText.setTypeface(font);
		TextView mailTextText = (TextView) findViewById(R.id.email_pic_text);
		mailTextText.setTypeface(font, Typeface.BOLD);
		TextView reviewTextText = (TextView) findViewById(R.id.review_pic_text);
		reviewTextText.setTypeface(font, Typeface.BOLD);
		TextView squareLabelText = (TextView) findViewById(R.id.square_pic_label_text);
		squareLabelText.setTypeface(font);
		TextView shareLabelText = (TextView) findViewById(R.id.share_pic_label_text);
		shareLabelText.setTypeface(font, Typeface.BOLD);
		TextView mailLabelText = (TextView) findViewById(R.id.email_pic_label_text);		
		mailLabelText.setTypeface(font, Typeface.BOLD);
		TextView reviewLabelText = (TextView) findViewById(R.id.review_pic_label_text);
		reviewLabelText.setTypeface(font);
		TextView feedbackTitleText = (TextView) findViewById(R.id.feedback_title);
		feedbackTitleText.setTypeface(font, Typeface.BOLD);
		TextView shareTitleText = (TextView) findViewById(R.id.share_title);
		shareTitleText.setTypeface(font, Typeface.BOLD);
		
		// CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the front and
		// drops the activities above it, and this activity finishes as well.
		homeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivity(myIntent);
	            finish();
			}
		});
		
		// Asks PremiumActivity to open its reward dialog for the WATERMARK reward; the answer
		// comes back to onActivityResult under request code 1111.
		premiumText.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
				Intent intent = new Intent(SaveShareActivity.this, PremiumActivity.class);
				intent.putExtra("showRewardVideoDialog", true);
				intent.putExtra("rewardVideoDialogType", PremiumActivity.RewardType.WATERMARK);
				startActivityForResult(intent, 1111);
	        }
	    });	
		
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareImage();
			}
		});		
		
		websiteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adHost != null) adHost.destroy();
	}

	@Override
	protected void onPause() {
		if (adHost != null) adHost.pause();
		super.onPause();
	}

	/**
	 * If the user became premium while away, the ad host is removed and nulled, so later pause and
	 * destroy calls skip it; otherwise the ads resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (app != null && app.isPremium()) {
			if (adHost != null) {
				adHost.remove();
				adHost = null;
			}
		} else {
			if (adHost != null) adHost.resume();
		}
	}
	
}
