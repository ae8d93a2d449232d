/*
 * Full-screen activity that shows a premium offer view, built by BannerBuilder from the
 * PremiumDataParcel in its launching intent, inside the premium container of its layout. The
 * view's close action is wired to onBackPressed.
 */
package com.quareto.android_module_billing.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import billingresources.PremiumViewIds;
import billingresources.PremiumLayouts;

import billingdata.PremiumDataParcel;

import offerwall.BannerBuilder;

public class PremiumPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initContentView(this);
        // The launching intent has to carry a PremiumDataParcel under the key "dataParcel", or the
        // getPremiumData() call below dereferences null.
        PremiumDataParcel premiumDataParcel = getIntent().getParcelableExtra("dataParcel");
        // initContentView has to run first, because showPremiumView looks up the container in the
        // layout set there.
        showPremiumView(BannerBuilder.create(this, this::onBackPressed, premiumDataParcel.getPremiumData()).build().getView());
    }

    public void initContentView(Context context) {
        setContentView(PremiumLayouts.premiumPage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * addView appends, so each call adds another view to the container.
     */
    public void showPremiumView(View premiumView) {
        ((FrameLayout) findViewById(PremiumViewIds.premiumContainer)).addView(premiumView);
    }
}
