package res;

import com.dorvinia.ultimatephotoeditor.R;

/** The app's strings under the names its screens use. */
public final class StringRes {
    public static final int errorMessage = R.string.errorMessage;
    public static final int imageLoadError = R.string.imageLoadError;
}
