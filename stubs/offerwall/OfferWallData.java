/*
 * Stand-in for the billing service's offer wall data: the offers on sale and whether premium was
 * bought. Nothing can be bought here, so it answers unpaid unless a test's own call says otherwise.
 */
package offerwall;

import java.util.Arrays;
import java.util.List;

public class OfferWallData {
    private final List<String> offers;
    private boolean premium;

    public OfferWallData(String... offers) {
        this.offers = Arrays.asList(offers);
    }

    public List<String> getOffers() {
        return offers;
    }

    public boolean isPremium() {
        return premium;
    }

    /** For tests only: what the billing service would answer after a purchase. */
    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
