package billingresources;

import com.dorvinia.ultimatephotoeditor.R;

/** The app's layouts under the names its screens use. */
public final class PremiumLayouts {
    public static final int premiumPage = R.layout.premium_page;
}
