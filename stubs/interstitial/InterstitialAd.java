/*
 * Stand-in for the ad service's interstitial reward prompt: a plain dialog with the messages'
 * title and message, whose Exit and Watch buttons call the listener.
 */
package interstitial;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAd {
    public interface Listener {
        void onExitClicked();

        void onWatchClicked();
    }

    private final Activity activity;
    private final Listener listener;
    private InterstitialMessages messages = new InterstitialMessages();
    private AlertDialog dialog;

    InterstitialAd(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMessages(InterstitialMessages messages) {
        this.messages = messages;
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(messages.title)
                .setMessage(messages.message)
                .setCancelable(false)
                .setNegativeButton(messages.exitButtonText, (d, which) -> listener.onExitClicked())
                .setPositiveButton(messages.watchButtonText, (d, which) -> listener.onWatchClicked())
                .show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
