/*
 * Stand-in for the ad service's interstitial reward prompt: the texts it shows.
 */
package interstitial;

public class InterstitialMessages {
    String title;
    String message;
    String exitButtonText;
    String watchButtonText;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExitButtonText(String exitButtonText) {
        this.exitButtonText = exitButtonText;
    }

    public void setWatchButtonText(String watchButtonText) {
        this.watchButtonText = watchButtonText;
    }
}
