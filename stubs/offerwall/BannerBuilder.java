/*
 * Stand-in for the billing service's offer wall builder. The plain view it builds shows the title,
 * description and their colours on the header colour; the other style settings are taken and not
 * used.
 */
package offerwall;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class BannerBuilder {
    private final Activity activity;
    private final OfferBanner.Listener listener;
    private final OfferWallData data;
    private String title = "";
    private String description = "";
    private int titleColor = Color.WHITE;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.DKGRAY;

    private BannerBuilder(Activity activity, OfferBanner.Listener listener, OfferWallData data) {
        this.activity = activity;
        this.listener = listener;
        this.data = data;
    }

    public static BannerBuilder create(Activity activity, OfferBanner.Listener listener, OfferWallData data) {
        return new BannerBuilder(activity, listener, data);
    }

    public BannerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public BannerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public BannerBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public BannerBuilder setDescriptionColor(int color) {
        textColor = color;
        return this;
    }

    public BannerBuilder setHeaderBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public BannerBuilder setSupportEmail(String email) { return this; }
    public BannerBuilder setTitleFont(String font) { return this; }
    public BannerBuilder setContentFont(String font) { return this; }
    public BannerBuilder setImageScaleType(ImageView.ScaleType scaleType) { return this; }
    public BannerBuilder setTabBackgroundColor(int color) { return this; }
    public BannerBuilder setTabTextColor(int color) { return this; }
    public BannerBuilder setTabTextSize(int size) { return this; }
    public BannerBuilder setBackIconName(String name) { return this; }
    public BannerBuilder setBackIconSize(int width, int height) { return this; }
    public BannerBuilder setBackIconMargins(int left, int top, int right, int bottom) { return this; }
    public BannerBuilder setBackIconPadding(int padding) { return this; }
    public BannerBuilder setBackIconColor(int color) { return this; }
    public BannerBuilder setDescriptionTextSize(int size) { return this; }
    public BannerBuilder setBulletName(String name) { return this; }
    public BannerBuilder setBulletColor(int color) { return this; }
    public BannerBuilder setBulletSize(int size) { return this; }
    public BannerBuilder setBulletSpacing(int spacing) { return this; }
    public BannerBuilder setBulletPaddingLeft(int padding) { return this; }
    public BannerBuilder setBulletPaddingTop(int padding) { return this; }
    public BannerBuilder setBulletPaddingRight(int padding) { return this; }
    public BannerBuilder setBulletPaddingBottom(int padding) { return this; }
    public BannerBuilder setFeatureTextColor(int color) { return this; }
    public BannerBuilder setOfferBannerName(String name) { return this; }
    public BannerBuilder setOfferTitleColor(int color) { return this; }
    public BannerBuilder setOfferTextColor(int color) { return this; }
    public BannerBuilder setOfferPriceColor(int color) { return this; }
    public BannerBuilder setOfferBackgroundColor(int color) { return this; }
    public BannerBuilder setShowOffer(boolean show) { return this; }
    public BannerBuilder setButtonTextColor(int color) { return this; }
    public BannerBuilder setButtonColor(int color) { return this; }
    public BannerBuilder setButtonDisabledColor(int color) { return this; }
    public BannerBuilder setFooterTextColor(int color) { return this; }
    public BannerBuilder setFooterIcon(Drawable icon) { return this; }
    public BannerBuilder setPlanBackgroundColor(int color) { return this; }
    public BannerBuilder setPlanBackgroundName(String name) { return this; }
    public BannerBuilder setPlanCornerRadius(int radius) { return this; }
    public BannerBuilder setPlanPadding(int left, int top, int right, int bottom) { return this; }
    public BannerBuilder setPlanTextColor(int color) { return this; }
    public BannerBuilder setPlanTextSize(int size) { return this; }
    public BannerBuilder setSelectedPlanBackgroundName(String name) { return this; }
    public BannerBuilder setPurchaseButtonBackgroundName(String name) { return this; }
    public BannerBuilder setPurchaseButtonTextColor(int color) { return this; }
    public BannerBuilder setPurchaseButtonTextSize(int size) { return this; }
    public BannerBuilder setRestoreTextColor(int color) { return this; }
    public BannerBuilder setRestoreTextSize(int size) { return this; }
    public OfferBanner build() {
        return new OfferBanner(activity, listener, data, title, titleColor, description, textColor,
                backgroundColor);
    }
}
