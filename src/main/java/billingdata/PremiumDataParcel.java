package billingdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import offerwall.OfferWallData;

/**
 * Hands the premium screen's data, the offers on sale, to PremiumPageActivity through an Intent.
 * Whether premium was bought is the billing service's answer alone and does not travel with it.
 */
public class PremiumDataParcel implements Parcelable {
    private final OfferWallData premiumData;

    public PremiumDataParcel(OfferWallData premiumData) {
        this.premiumData = premiumData;
    }

    public OfferWallData getPremiumData() {
        return premiumData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(premiumData.getOffers());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PremiumDataParcel> CREATOR = new Creator<PremiumDataParcel>() {
        @Override
        public PremiumDataParcel createFromParcel(Parcel source) {
            List<String> offers = new ArrayList<>();
            source.readStringList(offers);
            return new PremiumDataParcel(new OfferWallData(offers.toArray(new String[0])));
        }

        @Override
        public PremiumDataParcel[] newArray(int size) {
            return new PremiumDataParcel[size];
        }
    };
}
