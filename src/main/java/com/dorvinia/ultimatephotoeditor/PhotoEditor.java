/*
 * Runs the main editing screen: onCreate loads a bitmap from a shared image stream or from
 * MainActivity.selectedBitmap, scales a shared one to the display, shows it, and starts a separate
 * activity from each tool button. Saving first passes a permission check, then saveImage builds
 * the output bitmap on a worker thread, writes it with ImageSaver and records the outcome in
 * savedUri and savedResult. When the progress dialog is dismissed, its listener on the UI thread
 * reads those fields and either opens the save/share screen or shows an error report dialog.
 * onResume redraws originalBitmap whenever the screen returns.
 */
package com.dorvinia.ultimatephotoeditor;

import android.app.Dialog;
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
import android.provider.MediaStore;
import android.util.DisplayMetrics;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import common.AppInfo;
import common.ErrorLogger;

import callbacks.SaveNavigator;

import ads.AdHost;

import utils.DeviceUtils;
import utils.ImageSaver;
import utils.ImageSharer;
import utils.PermissionHelper;

public class PhotoEditor extends AppCompatActivity implements SaveNavigator {

	Button cbssButton, cropButton, orientationButton, effectsButton, overlaysButton, framesButton, borderButton, textButton, stickerButton, saveButton, compareButton;

	RelativeLayout headerLayout,footerLayout,toolbarLayout;
	TextView titleText;

	LinearLayout photoLayout;
	ImageButton closeButton;
	Animation slideInAnimation,slideOutAnimation;
    SharedPreferences preferences;
	/**
	 * Both bitmaps are static, so every PhotoEditor instance shares them and they keep their
	 * values after this activity is destroyed. originalBitmap is what onResume and a compare
	 * release show, and processedBitmap holds the last bitmap handed to ImageSaver.
	 */
	static Bitmap originalBitmap,processedBitmap;
	/**
	 * Public and static; saveImage sets it to the originalBitmap reference on the worker thread,
	 * just before building the saved image.
	 */
	public static Bitmap backupBitmap;
	ImageView photoView;

	MainApplication app;

	/**
	 * Null when the application is not a MainApplication, and set back to null in onResume once
	 * the user is premium, so every lifecycle call checks it first.
	 */
	private AdHost adController;

    /**
     * Registered in onCreate for a multiple-permission request, with onPermissionsResult as its
     * callback.
     */
    private ActivityResultLauncher permissionLauncher;
	/**
	 * Passed to PermissionHelper on each request and then set true, so later requests know the
	 * permission was already asked for at least once.
	 */
	private boolean permissionRequested = false;
	/**
	 * savedUri and savedResult are written on the save thread and read in the dismiss listener. A
	 * non-null savedUri means the save succeeded, and a savedResult with a null uri means it
	 * failed.
	 */
	private Uri savedUri;
	private ImageSaver.SaveResult savedResult;
	/**
	 * The permission is checked again through PermissionHelper rather than read from the map. If
	 * it is still missing, it is requested again, passing whether an earlier request was made.
	 */
	private void onPermissionsResult(Map<String, Boolean> result) {
		PermissionHelper.PermissionType type = PermissionHelper.PermissionType.IMAGE;
		if (PermissionHelper.hasPermission(this, type)) {
			saveImage();
		} else {
			PermissionHelper.requestPermission(this, getApplication().getString(R.string.app_name), permissionRequested, type, permissionLauncher);
			permissionRequested = true;
		}
	}

	/**
	 * The snapshot of photoLayout is taken here on the UI thread because it reads the view's
	 * drawing cache. The layout is made visible only for the capture and hidden again right after.
	 * The worker thread then builds and saves the image while the non-cancelable progress dialog
	 * stays up.
	 */
	private void saveImage() {
		photoLayout.setVisibility(View.VISIBLE);
		photoLayout.setDrawingCacheEnabled(true);
		// Copies the drawing cache into a bitmap of its own, so the snapshot stays usable after
		// the cache is disabled on the next line.
		final Bitmap snapshot = Bitmap.createBitmap(photoLayout.getDrawingCache());
		photoLayout.setDrawingCacheEnabled(false);
		photoLayout.setVisibility(View.GONE);
		final ProgressDialog ringProgressDialog = ProgressDialog.show(PhotoEditor.this, "", getString(R.string.sp), true);
		ringProgressDialog.setCancelable(false);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Cleared first, so an earlier save's result cannot stand for this one.
				savedUri = null;
				savedResult = null;
				try {

					backupBitmap=originalBitmap;

					// Premium users get a plain copy of originalBitmap. Without a MainApplication,
					// app is null and the non-premium branch is taken.
					if(app!=null && app.isPremium()){
						processedBitmap=Bitmap.createBitmap(originalBitmap);
					} else {
						// Non-premium saves combine the photo with the snapshot of the photo layout
						try {
							processedBitmap =AppInfo.combine(originalBitmap,snapshot);
						}catch (Exception | Error e){
							e.printStackTrace();
							// Toast and finish run on the UI thread, and nothing is saved.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), getResources().getString(R.string.e), Toast.LENGTH_SHORT).show();
									finish();
								}
							});
							// Both saved fields are still null here, so the dismiss listener shows
							// nothing and the toast and finish above are the only feedback.
							ringProgressDialog.dismiss();
							return;
						}
					}
					// The name is built from the current time in milliseconds, so saves started in
					// different milliseconds get different file names.
					String fileName = "Photo_" + System.currentTimeMillis() + ".jpg";
					savedResult = ImageSaver.save(PhotoEditor.this, processedBitmap, fileName,
							"Ultimate Photo Editor", new ErrorLogger());
					savedUri = savedResult.uri;
					// Keeps the progress dialog on screen for one more second after the write
					// finishes.
					Thread.sleep(1000);

				} catch (Exception e) {
					// Reported as a failed save, with the exception as the error code.
					savedResult = new ImageSaver.SaveResult(null, "ERROR CODE:5003 " + e);
				}
				// Dismissing the dialog fires the listener set below, which is where the UI reacts
				// to the outcome.
				ringProgressDialog.dismiss();
			}
		});

		thread.start();
		// Runs on the UI thread once the dialog closes, and handles one of three outcomes: a saved
		// uri, a failed savedResult, or neither after the combine failure.
		ringProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {

				if (savedUri != null) {
					if (app != null) {
						// Shows the save ad and passes this activity in as the SaveNavigator it
						// implements.
						app.adManager.showSaveAd(PhotoEditor.this, PhotoEditor.this);
					} else {
						openSaveShare();
					}
				} else if (savedResult != null) {
					String msg = getResources().getString(R.string.save_error_prefix)
							+ " " + getResources().getString(R.string.df)
							+ " " + getResources().getString(R.string.save_error_subject)
							+ ". " + getResources().getString(R.string.save_error_hint);
					// The text the user sees is assembled from four string resources.
					// savedResult.message, which holds the error code or exception text, goes only
					// into the e-mail report.
					showFeedbackDialog(msg, savedResult.message);
				}
			}
		});

	}

	// Shows the save error and offers to send a report by e-mail
	private void showFeedbackDialog(String message, String errorCode) {
		final Dialog dialog = new Dialog(PhotoEditor.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		dialog.setContentView(R.layout.shared_dialog);
		dialog.setCancelable(true);
		TextView descriptionText = dialog.findViewById(R.id.shared_message);
		Button close = dialog.findViewById(R.id.close);
		Button emailReport = dialog.findViewById(R.id.t_report_button);
		descriptionText.setText(message);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		emailReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// ACTION_SENDTO with a bare mailto: uri limits the chooser to e-mail apps; the
				// recipient, subject and body travel as extras.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setData(Uri.parse("mailto:"));
				String[] to = {getResources().getString(R.string.mlt)};
				emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " V1.9 11");
				// The body joins the report text, the error code and the DeviceUtils device info,
				// separated by blank lines.
				String reportText = getResources().getString(R.string.report_message_start)
						+ " " + getResources().getString(R.string.save_error_subject)
						+ ".\n\n" + errorCode + "\n\n" + getResources().getString(R.string.phone_info) + "\n" + DeviceUtils.deviceInfo(PhotoEditor.this);
				emailIntent.putExtra(Intent.EXTRA_TEXT, reportText);
				try {
					startActivity(emailIntent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					new ErrorLogger().log(e, "Exception");
				}
			}
		});

		dialog.show();
	}

	@Override
	public void openSaveShare() {

		Intent saveShare=new Intent(PhotoEditor.this,SaveShareActivity.class);
		saveShare.setData(savedUri);

		saveShare.putExtra("header",headerLayout.getHeight());
		saveShare.putExtra("footer", footerLayout.getHeight()-(footerLayout.getHeight()/6));
		startActivity(saveShare);
	}

	Bitmap currentBitmap;
	Typeface font;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must be called before setContentView, so the no-title and
		// fullscreen settings come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.photo_editor);

		// Under any other Application class app stays null, and then the ad host, the save ad and
		// the premium checks are all skipped.
		if(getApplication() instanceof MainApplication){
			app=(MainApplication) getApplication();
		}

		if(app != null){
			adController = app.adManager.createAdHost((ViewGroup) findViewById(R.id.adView));
		}

		permissionLauncher = registerForActivityResult(
				new ActivityResultContracts.RequestMultiplePermissions(),
				this::onPermissionsResult
		);

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		headerLayout=(RelativeLayout) findViewById(R.id.header_layout);
		footerLayout=(RelativeLayout) findViewById(R.id.footer_layout);
		footerLayout.setVisibility(View.INVISIBLE);
		toolbarLayout=(RelativeLayout) findViewById(R.id.toolbar_layout);
		titleText=(TextView) findViewById(R.id.textView1);
		cbssButton=(Button) findViewById(R.id.brightness_button);
		cropButton=(Button) findViewById(R.id.crop_button);
		orientationButton=(Button) findViewById(R.id.orientation_button);
		effectsButton=(Button) findViewById(R.id.effects_button);
		overlaysButton=(Button) findViewById(R.id.overlay_button);
		framesButton=(Button) findViewById(R.id.frame_button);
		borderButton=(Button) findViewById(R.id.border_button);
		stickerButton=(Button) findViewById(R.id.sticker_button);
		textButton=(Button) findViewById(R.id.text_button);
		saveButton=(Button) findViewById(R.id.save_button);
		compareButton=(Button) findViewById(R.id.compare_button);
		closeButton=(ImageButton) findViewById(R.id.close_button);
		photoView=(ImageView) findViewById(R.id.myImage);
        photoLayout=(LinearLayout) findViewById(R.id.photo_layout);
		
		slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
		slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);

		// The footer becomes visible only as its slide-in animation starts.
		footerLayout.setVisibility(View.VISIBLE);
		footerLayout.startAnimation(slideInAnimation);
		
		Intent intent = getIntent();
		String action = intent.getAction();
		// There are two entry paths. ACTION_SEND brings a content uri from another app, and
		// ACTION_MAIN uses the bitmap already picked in MainActivity. Any other action leaves
		// currentBitmap null.
		if (action.equals(Intent.ACTION_SEND)){
			Uri inputPhotoUri=intent.getParcelableExtra(Intent.EXTRA_STREAM);
			if(inputPhotoUri!=null) {
				try {

					// The close button is hidden for shared images and shown on the ACTION_MAIN
					// path below.
					closeButton.setVisibility(View.GONE);

					currentBitmap= MediaStore.Images.Media.getBitmap(getContentResolver(),
							inputPhotoUri);

					DisplayMetrics displaymetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					// computeScaledSize returns the target width and height as floats, which are
					// truncated to ints for createScaledBitmap with filtering off.
					float[] scaledSize = ImageSharer.computeScaledSize(
							currentBitmap.getWidth(), currentBitmap.getHeight(),
							displaymetrics.widthPixels, displaymetrics.heightPixels,
							new ErrorLogger());
					currentBitmap = Bitmap.createScaledBitmap(
							currentBitmap, (int) scaledSize[0],
							(int) scaledSize[1], false);
					originalBitmap=currentBitmap;

				} catch (Exception | Error e) {
					e.printStackTrace();
				}
			}
		} else if (action.equals(Intent.ACTION_MAIN)){
			originalBitmap=MainActivity.selectedBitmap;
			currentBitmap=originalBitmap;
			closeButton.setVisibility(View.VISIBLE);
		}
		// Reached with a null bitmap when the stream extra is missing, decoding failed, or the
		// selected bitmap was null.
		if(currentBitmap==null){
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.e).toString(), Toast.LENGTH_SHORT).show();
			finish();
		}

		photoView.setImageBitmap(currentBitmap);
		
		// One asset font is loaded once and applied to the title, and in bold to every tool, save
		// and compare button.
		font = Typeface
				.createFromAsset(getAssets(), "Aspergit.otf");
		
		titleText.setTypeface(font);
		saveButton.setTypeface(font,Typeface.BOLD);
		compareButton.setTypeface(font,Typeface.BOLD);
		cbssButton.setTypeface(font,Typeface.BOLD);
		cropButton.setTypeface(font,Typeface.BOLD);
		orientationButton.setTypeface(font,Typeface.BOLD);
		effectsButton.setTypeface(font,Typeface.BOLD);
		overlaysButton.setTypeface(font,Typeface.BOLD);
		borderButton.setTypeface(font,Typeface.BOLD);
		framesButton.setTypeface(font,Typeface.BOLD);
		stickerButton.setTypeface(font,Typeface.BOLD);
		textButton.setTypeface(font,Typeface.BOLD);

		closeButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					finish();
				}
			}
		);
		
		cbssButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{

					Intent cbss_intent=new Intent(PhotoEditor.this,CBSSActivity.class);
					startActivity(cbss_intent);	
				}
			}
		);
		
		cropButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent crop_intent=new Intent(PhotoEditor.this,CropActivity.class);
					startActivity(crop_intent);	
				}
			}
		);

		orientationButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent orientation_intent=new Intent(PhotoEditor.this,OrientationActivity.class);

					startActivity(orientation_intent);
				}
			}
		);

		effectsButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent effects_intent=new Intent(PhotoEditor.this,EffectsActivity.class);
					startActivity(effects_intent);
				}
			}
		);

		overlaysButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent overlay_intent=new Intent(PhotoEditor.this,OverlaysActivity.class);
					startActivity(overlay_intent);	
				}
			}
		);

		framesButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent frame_intent=new Intent(PhotoEditor.this,FramesActivity.class);
					startActivity(frame_intent);
				}
			}
		);

		borderButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent border_intent=new Intent(PhotoEditor.this,BorderActivity.class);
					startActivity(border_intent);	
				}
			}
		);

		stickerButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent stickers_intent=new Intent(PhotoEditor.this,StickerActivity.class);
					// The sticker and text screens get the same header and footer height extras as
					// the save/share screen.
					stickers_intent.putExtra("header",headerLayout.getHeight());
					stickers_intent.putExtra("footer", footerLayout.getHeight()-(footerLayout.getHeight()/6));
					startActivity(stickers_intent);	
				}
			}
		);

		textButton.setOnClickListener
		(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					Intent texts_intent=new Intent(PhotoEditor.this,TextActivity.class);
					texts_intent.putExtra("header",headerLayout.getHeight());
					texts_intent.putExtra("footer", footerLayout.getHeight()-(footerLayout.getHeight()/6));
					startActivity(texts_intent);
				}
			}
		);
		    
	    saveButton.setOnClickListener
		(
		    new View.OnClickListener() 
		    {
		        @Override
		        public void onClick(View v)
		        {
					// With the permission granted, saving starts at once. If PermissionHelper
					// allows a request, it asks and the answer returns through
					// onPermissionsResult. Otherwise the launcher is fired directly.
					PermissionHelper.PermissionType type = PermissionHelper.PermissionType.IMAGE;
					if (PermissionHelper.hasPermission(PhotoEditor.this, type)) {
						saveImage();

					} else if (PermissionHelper.canRequest(PhotoEditor.this, type)) {
						PermissionHelper.requestPermission(
								PhotoEditor.this,
								getApplication().getString(R.string.app_name),
								permissionRequested,
								type,
								permissionLauncher
						);
						permissionRequested = true;
					} else {
						PermissionHelper.requestDirectly(permissionLauncher, type);
					}
		        }
		    }
		);

		// While pressed, the image shown on open is displayed; on release or a cancelled touch
		// the edited one returns
		compareButton.setOnTouchListener
		(
			new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					switch (event.getAction()) 
					{
					case MotionEvent.ACTION_DOWN:
						photoView.setImageBitmap(currentBitmap);
					    break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						photoView.setImageBitmap(originalBitmap);
					    break;
					}
					// Returning true consumes every event, so the button keeps receiving the up or
					// cancel event of the same gesture.
					return true;
				}
			}
		);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adController != null) {
			adController.destroy();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		if (adController != null) {
			adController.pause();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once the user is premium, the ad host is removed and dropped, so onPause and onDestroy
		// skip it from then on.
		if (app != null && app.isPremium()) {
			if (adController != null) {
				adController.remove();
				adController = null;
			}
		} else {
			if (adController != null) {
				adController.resume();
			}
		}

		// Redraws originalBitmap each time the screen comes back, for example from a tool
		// activity, and makes sure the compare button is shown.
		photoView.setImageBitmap(originalBitmap);
		if(compareButton.getVisibility()==View.GONE){
			compareButton.setVisibility(View.VISIBLE);
		}

	}

}
