/*
 * Robolectric tests of the AePS slab screen against the local ApiServer that ScreenTestBase
 * starts. One test checks the statement amount, its TDS and the slab rows once the list adapter
 * arrives. The other signs in with a wrong password, then stops the server, and checks the toasts
 * each case shows. Each waitFor keeps idling the main looper until the background answer has been
 * applied.
 */
package com.mobile.androidapprecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a1indiapaycoin.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityAePSSlabDetailsTest extends ScreenTestBase {
    @Test
    public void showsStatementAmountTdsAndTheSlabs() throws Exception {
        ActivityAePSSlabDetails activity = Robolectric.buildActivity(ActivityAePSSlabDetails.class).setup().get();
        RecyclerView slabs = activity.findViewById(R.id.rvstatement2);
        waitFor(() -> slabs.getAdapter() != null);

        // 500 -> 2 flat, 2500 -> 5 flat, 5000 -> 0.5 %: 32.00, TDS 5 %.
        assertEquals("32.00", ((TextView) activity.findViewById(R.id.tv_statementAmount)).getText().toString());
        // 1.60 is 5 % of the 32.00 statement amount.
        assertEquals("1.60", ((TextView) activity.findViewById(R.id.tv_TDS)).getText().toString());
        assertEquals(3, slabs.getAdapter().getItemCount());
        // A RecyclerView binds its rows only during layout, so findViewHolderForAdapterPosition
        // would return null without this measure and layout.
        slabs.measure(0, 0);
        slabs.layout(0, 0, 1000, 1000);
        // Position 2 is the third slab: the percent slab that starts at 3000.
        RecyclerView.ViewHolder row = slabs.findViewHolderForAdapterPosition(2);
        assertEquals("3000", ((TextView) row.itemView.findViewById(R.id.tvFromAmt)).getText().toString());
        assertEquals("Percent", ((TextView) row.itemView.findViewById(R.id.tvChargeType)).getText().toString());
        assertEquals("0.5", ((TextView) row.itemView.findViewById(R.id.tvAmount)).getText().toString());
    }

    @Test
    public void wrongSignInAndAFailedRequestShowTheirToasts() throws Exception {
        signIn("retailer1", "wrong", "2000.00");
        Robolectric.buildActivity(ActivityAePSSlabDetails.class).setup();
        waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        // The sign-in failure toast comes before the empty-result toast, so showedToast checks
        // every toast shown, while waitFor only saw the latest one.
        assertTrue(ShadowToast.showedToast("Invalid user name or password"));

        // With the server stopped the request fails, and the screen shows Error! instead of No
        // data found.
        server.stop();
        Robolectric.buildActivity(ActivityAePSSlabDetails.class).setup();
        waitFor(() -> "Error!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
