/*
 * Stand-in for the ad service's banner host: it keeps the banner's container, which stays empty
 * because no ads are served here, and hides it when the banner is removed.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

public class AdHost {
    private final ViewGroup container;

    AdHost(ViewGroup container) {
        this.container = container;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        container.removeAllViews();
    }

    public void remove() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
