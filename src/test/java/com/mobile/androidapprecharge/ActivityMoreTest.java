/*
 * Robolectric tests of the More grid. open stores a user type in MyPrefs before building the
 * screen, because the labels and icons shown depend on that type. tap clicks the cell for a label,
 * and opened reads which activity that click started. No server is involved, so this class does
 * not extend ScreenTestBase.
 */
package com.mobile.androidapprecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    /**
     * The user type is written before setup, so the activity builds its grid for that type.
     */
    private ActivityMore open(String userType) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("Usertype", userType).commit();
        return Robolectric.buildActivity(ActivityMore.class).setup().get();
    }

    private static void tap(ActivityMore activity, String label) {
        GridView grid = activity.findViewById(R.id.grid_view_image_text1);
        // Finds the position in the activity's own labels array instead of using a fixed index, so
        // the tap follows the order used for the current user type.
        int position = Arrays.asList(activity.labels).indexOf(label);
        // Builds the cell view from the adapter and passes it to performItemClick, which runs the
        // grid's item click listener; the position is also used as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static String opened(ActivityMore activity) {
        // getNextStartedActivity removes the intent it returns, so each tap in one test reads its
        // own start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aTapOpensTheScreenOfItsLabel() {
        ActivityMore activity = open("Retailer");
        // A Retailer sees eleven cells.
        assertEquals(11, ((GridView) activity.findViewById(R.id.grid_view_image_text1)).getAdapter().getCount());
        tap(activity, "Bank Details");
        assertEquals(Bankdetails.class.getName(), opened(activity));
        tap(activity, "Commission");
        assertEquals(Comm.class.getName(), opened(activity));
    }

    @Test
    public void aepsHistoryOpensTheReportChooser() {
        ActivityMore activity = open("Distributor");
        tap(activity, "AePS History");
        // The report chooser opens as a dialog. Tapping ll_atom in it must both open the slab
        // screen and dismiss the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.ll_atom).performClick();
        assertEquals(ActivityAePSSlabDetails.class.getName(), opened(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void user2SetMatchesItsBranchesAndIcons() {
        ActivityMore activity = open("User2");
        tap(activity, "DMT Slab Details");
        assertEquals(ActivityDmtSlabDetails.class.getName(), opened(activity));
        GridView grid = activity.findViewById(R.id.grid_view_image_text1);
        // Cell 7 of the User2 grid must show the search-transaction icon. getCreatedFromResId
        // gives the resource the drawable was loaded from.
        ImageView icon = grid.getAdapter().getView(7, null, grid).findViewById(R.id.imgIcon);
        assertEquals(R.drawable.ic_search_transaction, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void superAdminBankDetailsHasTheBankIcon() {
        ActivityMore activity = open("Super Admin");
        int position = Arrays.asList(activity.labels).indexOf("Bank Details");
        // Reads the icon array directly, without building a cell.
        assertEquals(R.drawable.ic_bankmini_new, activity.iconIds[position]);
    }

    @Test
    public void aLabelWithoutAScreenIsComingSoon() {
        ActivityMore activity = open("Administrator");
        tap(activity, "Slab Commission");
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }
}
