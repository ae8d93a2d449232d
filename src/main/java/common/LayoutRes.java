package common;

/** The app's layouts under the names its screens use. */
public final class LayoutRes {
    public static final int activity_text = R.layout.activity_text;
    public static final int sticker_layout = R.layout.sticker_layout;
}
