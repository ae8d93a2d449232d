package appresources;

import com.dorvinia.ultimatephotoeditor.R;

/** The app's view ids under the names its screens use. */
public final class AppViewIds {
    public static final int backbutton2 = R.id.backbutton2;
    public static final int brightnessbar = R.id.brightnessbar;
    public static final int brightnesslabel = R.id.brightnesslabel;
    public static final int contrastbar = R.id.contrastbar;
    public static final int contrastlabel = R.id.contrastlabel;
    public static final int cropimagetext = R.id.cropimagetext;
    public static final int filtercontainer = R.id.filtercontainer;
    public static final int gpuimage = R.id.gpuimage;
    public static final int originalview = R.id.originalview;
    public static final int saturationbar = R.id.saturationbar;
    public static final int saturationlabel = R.id.saturationlabel;
    public static final int savebutton = R.id.savebutton;
    public static final int sharebutton = R.id.sharebutton;
    public static final int sharpenbar = R.id.sharpenbar;
    public static final int sharpenlabel = R.id.sharpenlabel;
    public static final int topmenu = R.id.topmenu;
}
