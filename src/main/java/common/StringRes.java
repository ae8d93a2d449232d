package common;

/** The app's strings under the names its screens use. */
public final class StringRes {
    public static final int basicError = R.string.basicError;
    public static final int image_load_error = R.string.image_load_error;
}
