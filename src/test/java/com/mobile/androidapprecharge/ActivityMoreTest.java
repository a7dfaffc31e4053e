package com.mobile.androidapprecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.GridView;
import android.widget.ImageView;

import com.a1indiapaycoin.app.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityMoreTest {
    private ActivityMore open(String userType) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("Usertype", userType).commit();
        return Robolectric.buildActivity(ActivityMore.class).setup().get();
    }

    private static String tap(ActivityMore activity, String label) {
        GridView grid = activity.findViewById(R.id.grid_view_image_text1);
        int position = Arrays.asList(activity.labels).indexOf(label);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void aTapOpensTheScreenOfItsLabel() {
        ActivityMore activity = open("Retailer");
        assertEquals(11, ((GridView) activity.findViewById(R.id.grid_view_image_text1)).getAdapter().getCount());
        assertEquals("com.mobile.androidapprecharge.Bankdetails", tap(activity, "Bank Details"));
        assertEquals("com.mobile.androidapprecharge.Comm", tap(activity, "Commission"));
    }

    @Test
    public void aepsHistoryOpensTheReportChooser() {
        ActivityMore activity = open("Distributor");
        GridView grid = activity.findViewById(R.id.grid_view_image_text1);
        int position = Arrays.asList(activity.labels).indexOf("AePS History");
        grid.performItemClick(null, position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.ll_atom).performClick();
        assertEquals(ActivityAePSSlabDetails.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void user2SetMatchesItsBranchesAndIcons() {
        ActivityMore activity = open("User2");
        assertEquals("com.mobile.androidapprecharge.ActivityDmtSlabDetails", tap(activity, "DMT Slab Details"));
        GridView grid = activity.findViewById(R.id.grid_view_image_text1);
        ImageView icon = grid.getAdapter().getView(7, null, grid).findViewById(R.id.imgIcon);
        assertEquals(R.drawable.ic_search_transaction, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void superAdminBankDetailsHasTheBankIcon() {
        ActivityMore activity = open("Super Admin");
        int position = Arrays.asList(activity.labels).indexOf("Bank Details");
        assertEquals(R.drawable.ic_bankmini_new, activity.iconIds[position]);
    }

    @Test
    public void aLabelWithoutAScreenIsComingSoon() {
        ActivityMore activity = open("Administrator");
        GridView grid = activity.findViewById(R.id.grid_view_image_text1);
        int position = Arrays.asList(activity.labels).indexOf("Slab Commission");
        grid.performItemClick(null, position, position);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }
}
