package appresources;

import com.dorvinia.ultimatephotoeditor.R;

/** The app's strings under the names its screens use. */
public final class AppStrings {
    public static final int operationfailed = R.string.operationfailed;
}
