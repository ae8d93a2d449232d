/*
 * Stand-in for the ad service's styling of its views: the fonts and colours that ad views inside
 * a screen take.
 */
package ads;

public class ViewStyler {
    public static class TextStyle {
        public int primaryColor;
        public String titleFont;
        public int titleColor;
        public String buttonFont;
        public int buttonColor;
    }
}
