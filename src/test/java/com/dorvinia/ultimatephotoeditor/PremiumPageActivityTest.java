/*
 * Checks that PremiumPageActivity shows the offers carried in a PremiumDataParcel extra. The
 * intent is written to a Parcel and read back before launch, so the data must survive that round
 * trip. The container must then hold one child whose texts include both offer names.
 */
package com.dorvinia.ultimatephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.ViewGroup;

import com.quareto.android_module_billing.view.PremiumPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import billingdata.PremiumDataParcel;
import offerwall.OfferWallData;

@RunWith(RobolectricTestRunner.class)
public class PremiumPageActivityTest {

    @Test
    public void showsTheParcelledOffersInItsContainer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumPageActivity.class)
                .putExtra("dataParcel", new PremiumDataParcel(new OfferWallData("Monthly", "Lifetime")));
        // Sent through a Parcel, as an Intent crosses to a started activity.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, reading would begin at the end of what was written.
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        // Returns the Parcel to the pool once the Intent has been read from it.
        parcel.recycle();

        PremiumPageActivity activity = Robolectric.buildActivity(PremiumPageActivity.class, intent).setup().get();
        ViewGroup container = activity.findViewById(R.id.premiumContainer);
        // A single child must hold the offers.
        assertEquals(1, container.getChildCount());
        assertTrue(Screens.texts(container).containsAll(List.of("Monthly", "Lifetime")));
    }
}
