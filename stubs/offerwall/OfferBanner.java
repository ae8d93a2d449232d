/*
 * Stand-in for the billing service's offer wall: a plain view of the title, description, tabs and
 * offers, with a back control that calls the listener's onCloseClicked. It sells nothing.
 */
package offerwall;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class OfferBanner {
    public interface Listener {
        void onCloseClicked();
    }

    private final Activity activity;
    private final LinearLayout view;
    private final LinearLayout tabRow;
    private final int textColor;

    OfferBanner(Activity activity, Listener listener, OfferWallData data, String title, int titleColor,
                String description, int textColor, int backgroundColor) {
        this.activity = activity;
        this.textColor = textColor;
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(backgroundColor);
        ImageButton back = new ImageButton(activity);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setContentDescription("Back");
        back.setOnClickListener(v -> listener.onCloseClicked());
        view.addView(back);
        addText(view, title, titleColor, 24);
        addText(view, description, textColor, 18);
        tabRow = new LinearLayout(activity);
        view.addView(tabRow);
        for (String offer : data.getOffers()) {
            addText(view, offer, textColor, 18);
        }
    }

    private void addText(LinearLayout parent, String text, int color, int size) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(size);
        textView.setPadding(16, 8, 16, 8);
        parent.addView(textView);
    }

    public void setTabs(List<String> tabs) {
        tabRow.removeAllViews();
        for (String tab : tabs) {
            addText(tabRow, tab, textColor, 18);
        }
    }

    public View getView() {
        return view;
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public void onDestroy() {
        view.removeAllViews();
    }
}
