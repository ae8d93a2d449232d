/*
 * Shows the premium screen. When the application is a MainApplication, an offer banner built from
 * app.offerWallData fills rewardVideoLayout; otherwise an error dialog appears instead. An
 * interstitial prepared in onCreate offers to watch a reward ad. For a non-premium user with
 * showRewardVideo set, a back press or the banner's close shows that interstitial instead of
 * leaving. Watching goes through the ad manager with this activity as PremiumCallbacks:
 * onRewardEarned sets isRewarded, and onRewardFlowFinished closes the screen through
 * finishWithResult.
 */
package com.dorvinia.ultimatephotoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import interstitial.InterstitialAd;
import interstitial.InterstitialAds;
import interstitial.InterstitialMessages;

import java.util.ArrayList;
import java.util.List;

import offerwall.BannerBuilder;
import offerwall.OfferBanner;

import callbacks.PremiumCallbacks;

import utils.DeviceUtils;

public  class PremiumActivity extends Activity implements OfferBanner.Listener, PremiumCallbacks {
    /**
     * Marks the mail app launch so onActivityResult can recognise its return.
     */
    private final int mailRequestCode=4444;
    private MainApplication app=null;
    /**
     * Read from the showRewardVideoDialog extra; it is false when there are no extras.
     */
    private boolean showRewardVideo = false;
    /**
     * Starts false and is set only by onRewardEarned; it is returned to the caller as
     * isGetRewarded.
     */
    private boolean isRewarded = false;

    /**
     * WATERMARK is the only value, so the interstitial messages in onCreate are always set.
     */
    public enum RewardType{ WATERMARK }
    /**
     * This default is kept when the intent has no rewardVideoDialogType extra or one of another
     * type.
     */
    private RewardType rewardType = RewardType.WATERMARK;

    private OfferBanner bannerAd;
    private InterstitialAd interstitialAd = null;
    private InterstitialAd.Listener adListener;

    /**
     * The result code is RESULT_OK whether or not a reward was earned, so the caller must read
     * isGetRewarded; the reward type is put as a serializable enum.
     */
    private void finishWithResult(){
        if(bannerAd != null){
            bannerAd.hide();
        }
        Intent res=new Intent();
        res.putExtra("isGetRewarded", isRewarded);
        res.putExtra("rewardVideoDialogType", rewardType);

        setResult(Activity.RESULT_OK, res);
        finish();
    }

    /**
     * The dialog cannot be cancelled. Both buttons end this activity: OK at once, and the report
     * button after the mail app returns, or at once when there is none.
     */
    private void showRewardDialog(String title, String description, String message){
        final Dialog rewardDialog=new Dialog(PremiumActivity.this);
        rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rewardDialog.setCancelable(false);
        rewardDialog.setContentView(R.layout.reward_ad);
        TextView titleTxt =(TextView) rewardDialog.findViewById(R.id.titleText);
        titleTxt.setText(title);
        Typeface font = Typeface.createFromAsset(getAssets(),"Aspergit.otf");
        titleTxt.setTypeface(font);
        TextView descriptionTxt =(TextView) rewardDialog.findViewById(R.id.dialogText);
        descriptionTxt.setText(description);
        descriptionTxt.setTypeface(font);
        Button closeButton =(Button)rewardDialog.findViewById(R.id.accept);
        closeButton.setText(getResources().getString(R.string.ok));
        closeButton.setTextSize(16);
        closeButton.setTypeface(font);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
                finishWithResult();
            }
        });
        Button sendErrorMessage =(Button)rewardDialog.findViewById(R.id.report);
        sendErrorMessage.setText(getResources().getString(R.string.sem));
        sendErrorMessage.setTextSize(16);
        sendErrorMessage.setTypeface(font);
        sendErrorMessage.setVisibility(View.VISIBLE);
        sendErrorMessage.setOnClickListener(
                new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        rewardDialog.dismiss();
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:"));
                        String[] to={getResources().getString(R.string.mlt)};
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                        emailIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                getResources().getString(R.string.app_name)+" V1.9 11"
                        );
                        String reportText= getResources().getString(R.string.rpt)
                                +"\n\n"+message+"\n\n"+getResources().getString(R.string.phone_info)+"\n"+ DeviceUtils.deviceInfo(PremiumActivity.this);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, reportText);
                        try
                        {
                            // The result closes this screen, see onActivityResult
                            startActivityForResult(emailIntent,mailRequestCode);

                        }
                        catch(ActivityNotFoundException e)
                        {
                            e.printStackTrace();
                            // No mail app: the screen closes at once.
                            finishWithResult();
                        }
                    }
                }
        );
        if (rewardDialog.getWindow() != null) {
            rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rewardDialog.show();
    }
    /**
     * Hides the banner layout and shows the interstitial, whose buttons then choose between
     * leaving and watching. interstitialAd is built in onCreate, so it is set before any back
     * press can arrive.
     */
    private void hideRewardBanner() {
        RelativeLayout layoutToHide=findViewById(R.id.rewardVideoLayout);
        layoutToHide.setVisibility(View.GONE);
        interstitialAd.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the mail app closes the screen, whether or not a mail was sent.
        if(requestCode==mailRequestCode){
            finishWithResult();
        }
    }

    @Override
    public void onBackPressed() {
        // The ad manager is told about each back press, with the premium flag, before this method
        // decides what happens.
        if(app !=null){
            app.adManager.onBack(app.isPremium());
        }

        // Only a non-premium user who arrived with showRewardVideo set is held back here. The flag
        // is never cleared, so each such back press shows the interstitial again.
        if(app !=null && !app.isPremium() && showRewardVideo){
            hideRewardBanner();
            return;
        }
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag and the no-title request both come before setContentView, which the
        // title request requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.premium);
        // Portrait orientation is locked only below Android O (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if(getIntent()!=null && getIntent().getExtras()!=null) {

            this.showRewardVideo = getIntent().getBooleanExtra("showRewardVideoDialog", false);
            // getSerializableExtra returns an Object, and the instanceof check keeps rewardType at
            // WATERMARK for a missing or mismatched value.
            Object o=getIntent().getSerializableExtra("rewardVideoDialogType");
            if(o instanceof RewardType) {
                this.rewardType = (RewardType) o;
            }

        }
        if(getApplication() instanceof MainApplication){
           this.app=(MainApplication)getApplication();
        }

        // Two tab labels from string resources, given to the banner once it is built.
        List<String> tabs=new ArrayList<>();
        Resources resources=getResources();

        tabs.add(getResources().getString(R.string.b));
        tabs.add(getResources().getString(R.string.a));
        if(app!=null) {
            // The builder sets the offer wall's fonts, colors, icons, sizes and paddings.
            // app.offerWallData supplies its content, and this activity is passed both as the
            // context and as the OfferBanner.Listener.
            bannerAd=BannerBuilder
                    .create(this, this, app.offerWallData)
                    .setTitle(resources.getString(R.string.ae))
                    .setSupportEmail(resources.getString(R.string.mlt))
                    .setTitleColor(resources.getColor(R.color.adWallAndOfferWallTitle))
                    .setTitleFont("Aspergit.otf")
                    .setContentFont("Aspergit.otf")
                    .setHeaderBackgroundColor(resources.getColor(R.color.adWallAndOfferWallColor))
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setTabBackgroundColor(resources.getColor(R.color.adWallAndOfferWallColor))
                    .setTabTextColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setTabTextSize(18)
                    .setBackIconName("ic_back")
                    .setBackIconSize(30, 30)
                    .setBackIconMargins(10, 0, 0, 0)
                    .setBackIconPadding(0)
                    .setBackIconColor(resources.getColor(R.color.backIcon))
                    .setDescription(resources.getString(R.string.y))
                    .setDescriptionColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setDescriptionTextSize(18)
                    .setBulletName("dot")
                    .setBulletColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setBulletSize(18)
                    .setBulletSpacing(3)
                    .setBulletPaddingLeft(0)
                    .setBulletPaddingTop(2)
                    .setBulletPaddingRight(0)
                    .setBulletPaddingBottom(0)
                    .setFeatureTextColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setOfferBannerName("offer_banner")
                    .setOfferTitleColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setOfferTextColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setOfferPriceColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setOfferBackgroundColor(resources.getColor(R.color.adWallAndOfferWallColor))
                    .setShowOffer(true)
                    .setButtonTextColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setButtonColor(resources.getColor(R.color.adWallAndOfferWallColor))
                    .setButtonDisabledColor(Color.GRAY)
                    .setFooterTextColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setFooterIcon(null)
                    .setPlanBackgroundColor(resources.getColor(R.color.adWallAndOfferWallColor))
                    .setPlanBackgroundName("header_background")
                    .setPlanCornerRadius(35)
                    .setPlanPadding(5, 5, 5, 5)
                    .setPlanTextColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setPlanTextSize(18)
                    .setSelectedPlanBackgroundName("header_background")
                    .setPurchaseButtonBackgroundName("header_background")
                    .setPurchaseButtonTextColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setPurchaseButtonTextSize(20)
                    .setRestoreTextColor(resources.getColor(R.color.adWallAndOfferWallTextColor))
                    .setRestoreTextSize(15)
                    .build();
            bannerAd.setTabs(tabs);

            RelativeLayout bannerLayout=(RelativeLayout)findViewById(R.id.rewardVideoLayout);
            // The banner's view goes into rewardVideoLayout, the same layout that hideRewardBanner
            // later hides.
            bannerLayout.addView(bannerAd.getView());
        } else {
            // Without a MainApplication there is no offer data, so an error dialog with a fixed
            // error code is shown in place of the banner.
            showRewardDialog(getResources().getString(R.string.e2), getResources().getString(R.string.rpt), "ERROR CODE:4444");
        }
        // Exit closes the screen without a reward. Watch dismisses the interstitial and asks the
        // ad manager for a reward ad, whose callbacks return to this activity. If app is null,
        // Watch only dismisses and the screen stays open.
        adListener = new InterstitialAd.Listener(){
            @Override
            public void onExitClicked() {
                if(interstitialAd != null){
                    interstitialAd.dismiss();
                }
                finishWithResult();
            }

            @Override
            public void onWatchClicked() {
                if(interstitialAd != null){
                    interstitialAd.dismiss();
                }
                if(app != null){
                    app.adManager.showRewardAd(PremiumActivity.this, true, PremiumActivity.this);
                }
            }
        };
        // Button padding and corner radius are converted from dp to pixels with
        // DeviceUtils.dpToPx.
        interstitialAd = InterstitialAds.create(this, adListener )
                .setTitleFont("Aspergit.otf").setTextFont("Aspergit.otf").setTitleColor(resources.getColor(R.color.adWallAndOfferWallTextColor)).setBackgroundColor(resources.getColor(R.color.adWallAndOfferWallColor)).setTitleTextSize(20).setTextColor(getResources().getColor(R.color.adWallAndOfferWallTextColor))
                .setIconVisibility(0)
                .setIconColor(getResources().getColor(R.color.backIcon))
                .setTextSize(18)
                .setMessageColor(getResources().getColor(R.color.adWallAndOfferWallTextColor))
                .setButtonTextColor(getResources().getColor(R.color.adWallAndOfferWallTextColor))
                .setButtonTextSize(16)
                .setPositiveButtonColor(getResources().getColor(R.color.adWallAndOfferWallColor))
                .setNegativeButtonColor(getResources().getColor(R.color.adWallAndOfferWallColor))
                .setButtonPadding(DeviceUtils.dpToPx(this,10), DeviceUtils.dpToPx(this,5), DeviceUtils.dpToPx(this,10), DeviceUtils.dpToPx(this,5))
                .setButtonCornerRadius(DeviceUtils.dpToPx(this,30))
                .build();

        // The title, message and button labels come from string resources chosen by rewardType.
        InterstitialMessages messages = new InterstitialMessages();
        if (rewardType == RewardType.WATERMARK) {
            messages.setTitle(getString(R.string.b2));
            messages.setMessage(getString(R.string.c2));
            messages.setExitButtonText(getString(R.string.dialog_exit_reward_vw_exit_btn));
            messages.setWatchButtonText(getResources().getString(R.string.e4));
        }
        interstitialAd.setMessages(messages);
    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy runs.
        if(bannerAd != null){
            bannerAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCloseClicked(){
        onBackPressed();
    }


    @Override
    public void onRewardEarned(){
        isRewarded = true;
    }

    @Override
    public void onRewardFailed(String error){

    }

    @Override
    public void onRewardLoaded(){

    }

    @Override
    public void onRewardFlowFinished(){
        finishWithResult();
    }
}
