/*
 * Lets the user type a piece of text, choose one of fifteen asset fonts and a color, and check the
 * result in a preview. State is exchanged through static fields of TextActivity. onCreate seeds
 * the input and the preview from pendingText, pendingTypeface and pendingTextColor. The color
 * picker writes pendingTextColor as soon as a color is confirmed. Save puts a bitmap of the
 * preview container into TextActivity.touchImageView and stores the text and typeface; Cancel
 * closes without writing either.
 */
package com.dorvinia.ultimatephotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Text extends Activity {
	
	TextView previewText;
	EditText inputText;
	RelativeLayout previewContainer;
	/**
	 * Fonts are loaded once in onCreate and kept in fields, so each font button's listener only
	 * has to set a typeface.
	 */
	Typeface hollyFont;
	Typeface beyondFont;
	Typeface snowFont;
	Typeface christmasEveFont;
	Typeface ligtnessFont;
	Typeface dickensianFont;
	Typeface frostyFont;
	Typeface gingerbreadFont;
	Typeface kingthingsChristmasFont;
	Typeface kingthingsEggFont;
	Typeface caneFont;
	Typeface mountainsFont;
	Typeface happyFont;
	Typeface santaFont;
	Typeface scarsFont;
	/**
	 * Each font button is drawn in its own typeface, so the list of buttons previews the fonts.
	 */
	Button colorButton, saveButton, cancelButton, hollyButton, beyondButton, snowButton, christmasEveButton;
	Button ligtnessButton, dickensianButton, frostyButton, gingerbreadButton, kingthingsChristmasButton, kingthingsEggButton, caneButton;
	Button mountainsButton, happyButton, santaButton, scarsButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text);
		
		previewContainer = (RelativeLayout) findViewById(R.id.preview_container);
		previewText = (TextView) findViewById(R.id.preview_text);
		inputText = (EditText) findViewById(R.id.inputtext_text);
		colorButton = (Button) findViewById(R.id.color_button);
		saveButton = (Button) findViewById(R.id.save_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		hollyButton = (Button) findViewById(R.id.holly);
		beyondButton = (Button) findViewById(R.id.beyond);
		snowButton = (Button) findViewById(R.id.snow);
		christmasEveButton = (Button) findViewById(R.id.christmaseve);
		ligtnessButton = (Button) findViewById(R.id.ligtness);
		dickensianButton = (Button) findViewById(R.id.dickensian);
		frostyButton = (Button) findViewById(R.id.frosty);
		gingerbreadButton = (Button) findViewById(R.id.gingerbread);
		kingthingsChristmasButton = (Button) findViewById(R.id.kingthingschristmas);
		kingthingsEggButton = (Button) findViewById(R.id.kingthingsegg);
		caneButton = (Button) findViewById(R.id.cane);
		mountainsButton = (Button) findViewById(R.id.mountains);
		happyButton = (Button) findViewById(R.id.happy);
		santaButton = (Button) findViewById(R.id.santa);
		scarsButton = (Button) findViewById(R.id.scars);
		
		hollyFont = Typeface.createFromAsset(getAssets(), "Happy Holly.ttf");
		beyondFont = Typeface.createFromAsset(getAssets(), "Beyond Wonderland.ttf");
		snowFont = Typeface.createFromAsset(getAssets(), "Christmas Snow.ttf");
		christmasEveFont = Typeface.createFromAsset(getAssets(), "christmaseve.ttf");
		ligtnessFont = Typeface.createFromAsset(getAssets(), "ChristmasLigtness.ttf");
		dickensianFont = Typeface.createFromAsset(getAssets(), "DickensianChristmas.ttf");
		frostyFont = Typeface.createFromAsset(getAssets(), "FROSTY__.ttf");
		gingerbreadFont = Typeface.createFromAsset(getAssets(), "Gingerbread House.ttf");
		kingthingsChristmasFont = Typeface.createFromAsset(getAssets(), "Kingthings Christmas 2.2.ttf");
		kingthingsEggFont = Typeface.createFromAsset(getAssets(), "Kingthings Eggypeg.ttf");
		caneFont = Typeface.createFromAsset(getAssets(), "KR Cane Letters.ttf");
		mountainsFont = Typeface.createFromAsset(getAssets(), "MountainsofChristmas-Regular.ttf");
		happyFont = Typeface.createFromAsset(getAssets(), "PWHappyChristmas.ttf");
		santaFont = Typeface.createFromAsset(getAssets(), "SANTBSB_.ttf");
		scarsFont = Typeface.createFromAsset(getAssets(), "Scars before christmas.ttf");
		hollyButton.setTypeface(hollyFont);
		beyondButton.setTypeface(beyondFont);
		snowButton.setTypeface(snowFont);
		christmasEveButton.setTypeface(christmasEveFont);
		ligtnessButton.setTypeface(ligtnessFont);
		dickensianButton.setTypeface(dickensianFont);
		frostyButton.setTypeface(frostyFont);
		gingerbreadButton.setTypeface(gingerbreadFont);
		kingthingsChristmasButton.setTypeface(kingthingsChristmasFont);
		kingthingsEggButton.setTypeface(kingthingsEggFont);
		caneButton.setTypeface(caneFont);
		mountainsButton.setTypeface(mountainsFont);
		happyButton.setTypeface(happyFont);
		santaButton.setTypeface(santaFont);
		scarsButton.setTypeface(scarsFont);
		
		// The same stored text goes into both views, so editing continues from the last saved
		// text.
		previewText.setText(TextActivity.pendingText);
		inputText.setText(TextActivity.pendingText);
		// A null typeface keeps the layout's font, and a stored color of 0 (fully transparent in
		// ARGB) is treated as unset and keeps the layout's text color, so a first launch shows
		// default styling.
		if (TextActivity.pendingTypeface != null) {
			previewText.setTypeface(TextActivity.pendingTypeface);
		}
		if (TextActivity.pendingTextColor != 0) {
			previewText.setTextColor(TextActivity.pendingTextColor);			
		}
		
		// Only afterTextChanged acts: after every edit it copies the whole input into the preview,
		// so typing, pasting and deleting all show at once.
		inputText.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
			}			
			@Override
			public void afterTextChanged(Editable s) {
				previewText.setText(inputText.getText().toString());
			}
		});
		
		// The picker opens on the stored color. OK updates the preview and writes the color to
		// TextActivity at once, so a confirmed color stays stored even if the user then presses
		// Cancel. Cancelling the picker changes nothing.
		colorButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(Text.this,
						TextActivity.pendingTextColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {					
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}					
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						previewText.setTextColor(color);
						TextActivity.pendingTextColor = color;
					}
				});	
				colorPicker.show();
			}
		});
		
		// Font buttons change only the preview's typeface; the choice reaches TextActivity on
		// Save, when it is read back from previewText.
		hollyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(hollyFont);
			}
		});
		
		beyondButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(beyondFont);
			}
		});
		
		snowButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(snowFont);
			}
		});
		
		christmasEveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(christmasEveFont);
			}
		});
		
		ligtnessButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(ligtnessFont);
			}
		});
		
		dickensianButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(dickensianFont);
			}
		});
		
		frostyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(frostyFont);
			}
		});
		
		gingerbreadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(gingerbreadFont);
			}
		});
		
		kingthingsChristmasButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(kingthingsChristmasFont);
			}
		});
		
		kingthingsEggButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(kingthingsEggFont);
			}
		});
		
		caneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(caneFont);
			}
		});
		
		mountainsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(mountainsFont);
			}
		});
		
		happyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(happyFont);
			}
		});
		
		santaButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(santaFont);
			}
		});
		
		scarsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewText.setTypeface(scarsFont);
			}
		});
		
		// Leaves pendingText, pendingTypeface and the target image view as they were.
		cancelButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Enabling the drawing cache lets getDrawingCache render the container, including text and
		// background, into one bitmap, which is built while caching is on and then shown in
		// TextActivity.touchImageView. Text and typeface are read back from previewText, so they
		// match what was drawn. Color needs no write here because the picker already stored it.
		saveButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				previewContainer.setDrawingCacheEnabled(true);
				Bitmap bmp = Bitmap.createBitmap(previewContainer.getDrawingCache());
				previewContainer.setDrawingCacheEnabled(false);				
				TextActivity.touchImageView.setImageBitmap(bmp);
				TextActivity.pendingText = previewText.getText().toString();
				TextActivity.pendingTypeface = previewText.getTypeface();
				finish();
			}
		});
	}

}
