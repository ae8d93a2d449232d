package common;

/** The app's animations under the names its screens use. */
public final class AnimRes {
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
    public static final int fastfadein = R.anim.fastfadein;
    public static final int fastfadeout = R.anim.fastfadeout;
}
