package appresources;

import com.dorvinia.ultimatephotoeditor.R;

/** The app's layouts under the names its screens use. */
public final class AppLayouts {
    public static final int cbss_activity = R.layout.cbss_activity;
}
