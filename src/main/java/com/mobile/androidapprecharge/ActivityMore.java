/*
 * Shows a grid of extra services, and which entries appear depends on the account type read from
 * shared preferences. onCreate picks a pair of parallel arrays, labels and iconIds, for that type
 * and hands them to ImageTextAdapter. It also sets a click listener that routes each tap to
 * another screen by the tapped label's text. Tapping AePS History opens a small dialog, built in
 * showReportDialog, with three more report choices instead of a screen. The action bar up arrow
 * and the back key both close this screen.
 */
package com.mobile.androidapprecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.a1indiapaycoin.app.R;

public class ActivityMore extends AppCompatActivity {

    ImageTextAdapter adapter;
    GridView gridView;
    /**
     * Set once in onCreate and read again in the click listener, so the text at each position must
     * exactly match a string the dispatcher tests; a label spelled differently falls through to
     * the Coming soon toast.
     */
    String[] labels;
    /**
     * Icon for the label at the same index; every branch in onCreate keeps both arrays the same
     * length and order, for example 15 entries each for Distributor and 17 for Administrator.
     */
    int[] iconIds;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        // Applies the slide animation pair as this screen comes in, right after the layout is set.
        overridePendingTransition(R.anim.right_move, R.anim.move_left);

        // The file name must be the one the Usertype value was saved under, or every lookup below
        // finds no value.
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        setTitle("More Service");

        // The null check covers themes without an action bar; when the bar exists, the up arrow's
        // clicks arrive in onOptionsItemSelected as android.R.id.home.
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        // Each branch reads Usertype again and compares it with a fixed role name, and the first
        // match picks the menu; equals is called directly on the stored value, so a Usertype is
        // expected to be saved before this screen opens.
        if (prefs.getString("Usertype", null).equals("Distributor")) {

            // Distributor menu of 15 entries, including user management items such as Add Users
            // and Retailer List.
            labels = new String[]{"Daily Report", "Add Users", "Credit & Debit Balance", "Retailer List", "Commission", "Bank Details"
                    , "Account Report", "Recharge History", "AePS History", "DMR History", "DMT Slab Details", "Complain List",
                    "Search Transaction", "Downline Transactions", "Payment Request"};
            iconIds = new int[]{R.drawable.ic_report_new, R.drawable.ic_add_user_new, R.drawable.ic_credit_debit_new
                    , R.drawable.ic_group_new, R.drawable.ic_commission_new, R.drawable.ic_bankmini_new, R.drawable.ic_report_new,
                    R.drawable.ic_history_new, R.drawable.ic_fingerprint_new, R.drawable.ic_history_new, R.drawable.ic_commission_new,
                    R.drawable.ic_history_new, R.drawable.ic_search_transaction, R.drawable.ic_downline_new, R.drawable.ic_payment_req_new};
        } else if (prefs.getString("Usertype", null).equals("Super Distributor")) {
            // Super Distributor gets the Distributor menu plus Distributor List, for 16 entries in
            // a slightly different order.
            labels = new String[]{"Daily Report", "Add Users", "Credit & Debit Balance", "Distributor List", "Retailer List", "Commission",
                    "Bank Details", "Recharge History", "AePS History", "DMR History", "DMT Slab Details", "Complain List",
                    "Search Transaction", "Downline Transactions", "Account Report", "Payment Request"};
            iconIds = new int[]{R.drawable.ic_report_new, R.drawable.ic_add_user_new, R.drawable.ic_credit_debit_new
                    , R.drawable.ic_group_new, R.drawable.ic_group_new,
                    R.drawable.ic_commission_new, R.drawable.ic_bankmini_new, R.drawable.ic_history_new, R.drawable.ic_fingerprint_new, R.drawable.ic_history_new,
                    R.drawable.ic_commission_new, R.drawable.ic_history_new, R.drawable.ic_search_transaction, R.drawable.ic_downline_new, R.drawable.ic_report_new,
                    R.drawable.ic_payment_req_new};
        } else if (prefs.getString("Usertype", null).equals("Administrator")) {

            // Administrator is the only role with Slab Commission; that label has no branch in the
            // click handler, so tapping it shows the Coming soon toast.
            labels = new String[]{"Daily Report", "Add Users", "Credit & Debit Balance", "Distributor List", "Retailer List",
                    "Commission", "Slab Commission", "Bank Details", "Recharge History", "AePS History",
                    "DMR History", "DMT Slab Details", "Complain List", "Search Transaction", "Downline Transactions", "Account Report", "Payment Request"};
            iconIds = new int[]{R.drawable.ic_report_new, R.drawable.ic_add_user_new, R.drawable.ic_credit_debit_new
                    , R.drawable.ic_group_new, R.drawable.ic_group_new, R.drawable.ic_commission_new, R.drawable.ic_commission_new, R.drawable.ic_bankmini_new, R.drawable.ic_history_new
                    , R.drawable.ic_fingerprint_new, R.drawable.ic_history_new, R.drawable.ic_commission_new, R.drawable.ic_history_new, R.drawable.ic_search_transaction
                    , R.drawable.ic_downline_new, R.drawable.ic_report_new, R.drawable.ic_payment_req_new};
        } else if (prefs.getString("Usertype", null).equals("Super Admin")) {

            // Super Admin has the Administrator menu without Slab Commission, 16 entries.
            labels = new String[]{"Daily Report", "Add Users", "Credit & Debit Balance", "Distributor List", "Retailer List",
                    "Commission", "Bank Details", "Recharge History", "AePS History",
                    "DMR History", "DMT Slab Details", "Complain List", "Search Transaction", "Downline Transactions", "Account Report", "Payment Request"};
            iconIds = new int[]{R.drawable.ic_report_new, R.drawable.ic_add_user_new, R.drawable.ic_credit_debit_new, R.drawable.ic_group_new
                    , R.drawable.ic_group_new, R.drawable.ic_commission_new, R.drawable.ic_bankmini_new
                    , R.drawable.ic_history_new, R.drawable.ic_fingerprint_new, R.drawable.ic_history_new, R.drawable.ic_commission_new, R.drawable.ic_history_new
                    , R.drawable.ic_search_transaction, R.drawable.ic_downline_new, R.drawable.ic_report_new, R.drawable.ic_payment_req_new};
        } else if (prefs.getString("Usertype", null).equals("Retailer") || prefs.getString("Usertype", null).equals("User")
                || prefs.getString("Usertype", null).equals("API User") || prefs.getString("Usertype", null).equals("Member")) {

            // Four account types share this 11-entry menu, which has no user management entries
            // such as Add Users, Credit & Debit Balance or the user lists.
            labels = new String[]{"Daily Report", "Commission", "Bank Details",
                    "Recharge History", "AePS History",
                    "DMR History", "DMT Slab Details", "Complain List", "Search Transaction", "Account Report", "Payment Request"};

            iconIds = new int[]{R.drawable.ic_report_new, R.drawable.ic_commission_new,
                    R.drawable.ic_bankmini_new, R.drawable.ic_history_new, R.drawable.ic_fingerprint_new, R.drawable.ic_history_new,
                    R.drawable.ic_commission_new, R.drawable.ic_history_new, R.drawable.ic_search_transaction, R.drawable.ic_report_new, R.drawable.ic_payment_req_new};
        } else if (prefs.getString("Usertype", null).equals("User2")) {

            // User2 gets the same menu as above minus Complain List, 10 entries.
            labels = new String[]{"Daily Report", "Commission", "Bank Details",
                    "Recharge History", "AePS History",
                    "DMR History", "DMT Slab Details", "Search Transaction", "Account Report", "Payment Request"};

            iconIds = new int[]{R.drawable.ic_report_new, R.drawable.ic_commission_new,
                    R.drawable.ic_bankmini_new, R.drawable.ic_history_new, R.drawable.ic_fingerprint_new, R.drawable.ic_history_new,
                    R.drawable.ic_commission_new, R.drawable.ic_search_transaction, R.drawable.ic_report_new, R.drawable.ic_payment_req_new};
        }

        // The adapter builds each grid cell from the label and icon arrays chosen above.
        adapter = new ImageTextAdapter(this, labels, iconIds);

        gridView = (GridView) findViewById(R.id.grid_view_image_text1);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Routing compares labels[i] instead of position i because a service sits at
                // different positions in each role's menu; position 3 is Retailer List for a
                // Distributor but Distributor List for an Administrator. The first matching branch
                // wins.
                if (labels[i].equals("Bank Details")) {
                    startActivity(new Intent(ActivityMore.this, Bankdetails.class));
                } else if (labels[i].equals("Recharge History")) {
                    startActivity(new Intent(ActivityMore.this, Rechargehistory.class));
                } else if (labels[i].equals("AePS History")) {
                    // AePS History opens a chooser dialog instead of starting one screen directly.
                    showReportDialog();
                } else if (labels[i].equals("Search Transaction")) {
                    startActivity(new Intent(ActivityMore.this, SearchTransaction.class));
                } else if (labels[i].equals("Change API")) {
                    // no action for this entry
                } else if (labels[i].equals("DMR History")) {
                    startActivity(new Intent(ActivityMore.this, Dmrhistory.class));
                } else if (labels[i].equals("DMT Slab Details")) {
                    startActivity(new Intent(ActivityMore.this, ActivityDmtSlabDetails.class));
                } else if (labels[i].equals("Add Users")) {
                    startActivity(new Intent(ActivityMore.this, Adduser.class));
                } else if (labels[i].equals("Credit & Debit Balance")) {
                    startActivity(new Intent(ActivityMore.this, CreditBalance.class));
                } else if (labels[i].equals("Payment Request")) {
                    // From here on, entries start their screen with startActivityForResult and the
                    // shared request code 2000, while the branches above use plain startActivity.
                    Intent intent = new Intent(ActivityMore.this, Paymentreq.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Complain List")) {
                    Intent intent = new Intent(ActivityMore.this, ComplainHistory.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Daily Report")) {
                    Intent intent = new Intent(ActivityMore.this, Acstmt.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Commission")) {
                    Intent intent = new Intent(ActivityMore.this, Comm.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Account Report")) {
                    Intent intent = new Intent(ActivityMore.this, AccountReport.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Bank Details")) {
                    Intent intent = new Intent(ActivityMore.this, Bankdetails.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Retailer List")) {
                    Intent intent = new Intent(ActivityMore.this, RetailerList.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Distributor List")) {
                    Intent intent = new Intent(ActivityMore.this, DistributorList.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Downline Transactions")) {
                    Intent intent = new Intent(ActivityMore.this, DownlineReport.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Bank list")) {
                    Intent intent = new Intent(ActivityMore.this, BankList.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("Bank details list")) {
                    Intent intent = new Intent(ActivityMore.this, BankDetalisList.class);
                    startActivityForResult(intent, 2000);
                } else if (labels[i].equals("User Payment Request")) {
                    Intent intent = new Intent(ActivityMore.this, UserPaymentRequest.class);
                    startActivityForResult(intent, 2000);
                } else {
                    // Reached by any label with no branch above, for example Slab Commission in
                    // the Administrator menu.
                    Toast.makeText(ActivityMore.this, "Coming soon", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns true without inflating any items, so the options menu has no entries of its own; the
     * up arrow does not depend on this menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow sends android.R.id.home; finishing returns to whichever screen opened this
        // one.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Any other item is left to the superclass, which returns false when it does not handle
        // it.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showReportDialog() {
        // The content view is passed only as the parent for inflation so the dialog root's layout
        // parameters can be resolved; attachToRoot is false, so the view stays unattached until
        // the dialog takes it.
        ViewGroup viewGroup = findViewById(android.R.id.content);

        Rect displayRectangle = new Rect();
        Window window = getWindow();

        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        // report_dialog supplies three option rows and a close icon, looked up just below.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.report_dialog, viewGroup, false);

        LinearLayout ll_aeps = (LinearLayout) dialogView.findViewById(R.id.ll_aeps);
        LinearLayout ll_payout = (LinearLayout) dialogView.findViewById(R.id.ll_payout);
        LinearLayout ll_atom = (LinearLayout) dialogView.findViewById(R.id.ll_atom);
        ImageView dialog_close = (ImageView) dialogView.findViewById(R.id.dialog_close);

        // The NewDialog style controls how the dialog window looks; the inflated view becomes its
        // whole content.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NewDialog);
        builder.setView(dialogView);
        // Kept final so each click listener below can dismiss the same dialog instance.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Listeners can be attached after show because they act on views that are already inside
        // the shown dialog.
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Each option starts its screen first and then dismisses, so coming back lands on this
        // grid without the dialog still open.
        ll_aeps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMore.this, ActivityAePSReport.class));
                alertDialog.dismiss();
            }
        });

        // The payout row opens the payout surcharge screen and closes the dialog the same way.
        ll_payout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMore.this, ActivityPayoutSurchargeDetails.class));
                alertDialog.dismiss();
            }
        });

        // The ll_atom row opens the AePS slab details screen and then closes the dialog.
        ll_atom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMore.this, ActivityAePSSlabDetails.class));
                alertDialog.dismiss();
            }
        });
    }

}
