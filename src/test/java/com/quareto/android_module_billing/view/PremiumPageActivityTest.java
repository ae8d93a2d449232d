package com.quareto.android_module_billing.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvinia.ultimatephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import billingdata.PremiumDataParcel;
import offerwall.OfferWallData;

@RunWith(RobolectricTestRunner.class)
public class PremiumPageActivityTest {

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheParcelledOffersInItsContainer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumPageActivity.class)
                .putExtra("dataParcel", new PremiumDataParcel(new OfferWallData("Monthly", "Lifetime")));
        // Sent through a Parcel, as an Intent crosses to a started activity.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        PremiumPageActivity activity = Robolectric.buildActivity(PremiumPageActivity.class, intent).setup().get();
        ViewGroup container = activity.findViewById(R.id.premiumContainer);
        assertEquals(1, container.getChildCount());
        List<String> shown = new ArrayList<>();
        texts(container, shown);
        assertTrue(shown.containsAll(List.of("Monthly", "Lifetime")));
    }
}
