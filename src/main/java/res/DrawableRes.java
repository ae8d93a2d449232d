package res;

import com.dorvinia.ultimatephotoeditor.R;

/** The app's drawables under the names its screens use. */
public final class DrawableRes {
    public static final int frame1 = R.drawable.frame1;
    public static final int frame2 = R.drawable.frame2;
    public static final int frame3 = R.drawable.frame3;
    public static final int frame4 = R.drawable.frame4;
    public static final int frame5 = R.drawable.frame5;
    public static final int frame6 = R.drawable.frame6;
    public static final int frame7 = R.drawable.frame7;
    public static final int frame8 = R.drawable.frame8;
    public static final int frame9 = R.drawable.frame9;
    public static final int frame10 = R.drawable.frame10;
    public static final int frame11 = R.drawable.frame11;
    public static final int frame12 = R.drawable.frame12;
    public static final int frame13 = R.drawable.frame13;
    public static final int frame14 = R.drawable.frame14;
    public static final int frame17 = R.drawable.frame17;
    public static final int frame18 = R.drawable.frame18;
    public static final int frame19 = R.drawable.frame19;
    public static final int frame20 = R.drawable.frame20;
    public static final int frame21 = R.drawable.frame21;
    public static final int frame22 = R.drawable.frame22;
    public static final int frame23 = R.drawable.frame23;
    public static final int frame24 = R.drawable.frame24;
    public static final int frame25 = R.drawable.frame25;
    public static final int frame26 = R.drawable.frame26;
    public static final int frame27 = R.drawable.frame27;
    public static final int frame28 = R.drawable.frame28;
    public static final int frame29 = R.drawable.frame29;
    public static final int frame30 = R.drawable.frame30;
    public static final int frame31 = R.drawable.frame31;
    public static final int frame32 = R.drawable.frame32;
}
