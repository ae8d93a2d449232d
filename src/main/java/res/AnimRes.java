package res;

import com.dorvinia.ultimatephotoeditor.R;

/** The app's animations under the names its screens use. */
public final class AnimRes {
    public static final int fadeIn = R.anim.fade_in;
    public static final int fadeOut = R.anim.fade_out;
    public static final int hideAnimation = R.anim.hide_animation;
    public static final int showAnimation = R.anim.show_animation;
}
