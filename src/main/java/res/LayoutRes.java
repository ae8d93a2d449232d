package res;

import com.dorvinia.ultimatephotoeditor.R;

/** The app's layouts under the names its screens use. */
public final class LayoutRes {
    public static final int activityCrop = R.layout.activity_crop;
    public static final int activityFrames = R.layout.activity_frames;
}
