/*
 * Robolectric tests of the bank payout screen against the local ApiServer. open starts the screen
 * either with a saved account in the intent extras or with DataFound set to no for a new account.
 * It then waits for the three spinners to get their adapters and picks the IMPS mode. send fills
 * the amount and PIN and taps Send, and the tests check the shown total, the result dialog, field
 * errors and the stored AePS balance.
 */
package com.mobile.androidapprecharge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.a1indiapaycoin.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayoutToBank2Test extends ScreenTestBase {
    /**
     * The spinners are filled from server answers that arrive off the main thread, so the method
     * waits for all three adapters before it chooses a mode.
     */
    private PayoutToBank2 open(boolean savedAccount) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayoutToBank2.class)
                .putExtra("DataFound", savedAccount ? "yes" : "no");
        if (savedAccount) {
            intent.putExtra("AccountName", "Anil Sharma").putExtra("IFSC", "SBIN0000001")
                    .putExtra("AccountNo", "12345678901").putExtra("MobileNo", "9876543210")
                    .putExtra("Bank", "State Bank of India").putExtra("Branch", "Main")
                    .putExtra("AccountType", "Savings").putExtra("BoxId", "1");
        }
        PayoutToBank2 activity = Robolectric.buildActivity(PayoutToBank2.class, intent).setup().get();
        Spinner modes = activity.findViewById(R.id.spMode);
        waitFor(() -> modes.getAdapter() != null && ((Spinner) activity.findViewById(R.id.spAccountType)).getAdapter() != null
                && ((Spinner) activity.findViewById(R.id.spBankAccountType)).getAdapter() != null);
        modes.setSelection(1);
        // selectedMode is set by the spinner's selection listener, which runs only while waitFor
        // idles the looper.
        waitFor(() -> activity.selectedMode.equals("IMPS"));
        return activity;
    }

    private static void send(PayoutToBank2 activity, String amount, String pin) throws Exception {
        ((EditText) activity.findViewById(R.id.Amount)).setText(amount);
        ((EditText) activity.findViewById(R.id.etPIN)).setText(pin);
        ((Button) activity.findViewById(R.id.bttnSend)).performClick();
    }

    @Test
    public void payoutToASavedAccountShowsTheTotalAndStoresTheNewBalance() throws Exception {
        PayoutToBank2 activity = open(true);
        ((EditText) activity.findViewById(R.id.Amount)).setText("100");
        EditText total = activity.findViewById(R.id.etConfirmAmount);
        // The total field tracks the amount: 100 plus a charge of 5 shows 105.00.
        waitFor(() -> total.getText().toString().equals("105.00"));

        send(activity, "100", "1234");
        waitFor(() -> dialogText() != null);
        assertEquals("Rs 100.00 sent to Anil Sharma", dialogText());
        // 2000.00 - 105.00 = 1895.00, so the balance is debited by the total including the charge,
        // not by the 100 alone.
        assertEquals("1895.00", pref("aepsblc"));
        assertEquals("₹ 1895.00", ((TextView) activity.findViewById(R.id.aepsBalance)).getText().toString());
    }

    @Test
    public void aNewAccountNeedsItsFieldsAndTheServerRefusesTooLittleBalance() throws Exception {
        // Replaces the sign-in from the base class with a user who has only 50.00 in AePS.
        signIn("retailer2", "secret2", "50.00");
        PayoutToBank2 activity = open(false);
        send(activity, "100", "4321");
        // For a new account, the empty Branch field is refused on the click and shown as a field
        // error.
        assertEquals("Enter Branch", ((EditText) activity.findViewById(R.id.Branch)).getError().toString());

        ((EditText) activity.findViewById(R.id.Branch)).setText("Main");
        ((EditText) activity.findViewById(R.id.AccountNo)).setText("50100012345");
        ((EditText) activity.findViewById(R.id.IFSC)).setText("HDFC0000123");
        ((EditText) activity.findViewById(R.id.AccountName)).setText("Sunita Devi");
        send(activity, "100", "4321");
        // Once the text fields are filled, the bank choice is checked next, and its message
        // appears in the dialog rather than as a field error.
        waitFor(() -> "Select Bank".equals(dialogText()));

        ((Spinner) activity.findViewById(R.id.spAccountType)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.spBankAccountType)).setSelection(1);
        // Confirms the bank account type choice through the screen's field before sending again.
        waitFor(() -> "Savings".equals(activity.selectedBankAccountType));
        ((EditText) activity.findViewById(R.id.MobileNo)).setText("9999999999");
        send(activity, "100", "4321");
        // 100 plus the charge is more than 50.00, so the transfer is refused and the stored
        // balance stays at 50.00.
        waitFor(() -> "Insufficient AePS balance".equals(dialogText()));
        assertEquals("50.00", pref("aepsblc"));
    }

    @Test
    public void sendWithoutModeAsksForIt() throws Exception {
        // The screen is built without waiting for the spinners or choosing a mode, so the click
        // finds no mode selected.
        PayoutToBank2 activity = Robolectric.buildActivity(PayoutToBank2.class,
                new Intent(RuntimeEnvironment.getApplication(), PayoutToBank2.class).putExtra("DataFound", "yes")).setup().get();
        ((Button) activity.findViewById(R.id.bttnSend)).performClick();
        assertEquals("Select Mode", dialogText());
    }
}
