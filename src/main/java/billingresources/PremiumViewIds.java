package billingresources;

import com.dorvinia.ultimatephotoeditor.R;

/** The app's view ids under the names its screens use. */
public final class PremiumViewIds {
    public static final int premiumContainer = R.id.premiumContainer;
}
