/*
 * Robolectric tests of moving money from the AePS wallet to the main wallet. send fills the amount
 * and PIN and taps Send; each test then waits for the result dialog and checks its text, the
 * balances stored in MyPrefs and the two balance labels. The starting balances come from
 * ScreenTestBase.signIn: 500.00 in the main wallet and 2000.00 in AePS.
 */
package com.mobile.androidapprecharge;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.a1indiapaycoin.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityAepsToMainTest extends ScreenTestBase {
    /**
     * Builds a new activity on each call, so a second send in one test runs on a fresh screen with
     * the same preferences and server.
     */
    private ActivityAepsToMain send(String amount, String pin) {
        ActivityAepsToMain activity = Robolectric.buildActivity(ActivityAepsToMain.class).setup().get();
        ((EditText) activity.findViewById(R.id.Amount)).setText(amount);
        ((EditText) activity.findViewById(R.id.etPIN)).setText(pin);
        ((Button) activity.findViewById(R.id.bttnSend)).performClick();
        return activity;
    }

    @Test
    public void transferMovesTheAmountAndStoresBothBalances() throws Exception {
        ActivityAepsToMain activity = send("150", "1234");
        waitFor(() -> dialogText() != null);

        assertEquals("Rs 150.00 moved to the main wallet", dialogText());
        // 500.00 + 150 = 650.00 in the main wallet, and 2000.00 - 150 = 1850.00 in AePS.
        assertEquals("650.00", pref("Balance"));
        assertEquals("1850.00", pref("aepsblc"));
        assertEquals("₹ 650.00", ((TextView) activity.findViewById(R.id.tvMain)).getText().toString());
        assertEquals("₹ 1850.00", ((TextView) activity.findViewById(R.id.tvAePS)).getText().toString());
        // A successful transfer clears the amount field.
        assertEquals("", ((EditText) activity.findViewById(R.id.Amount)).getText().toString());
        // A screen opened later shows the new AePS balance.
        ActivityAepsToMain later = Robolectric.buildActivity(ActivityAepsToMain.class).setup().get();
        assertEquals("₹ 1850.00", ((TextView) later.findViewById(R.id.tvAePS)).getText().toString());
    }

    @Test
    public void failuresShowTheServersMessageAndKeepTheBalances() throws Exception {
        send("150", "9999");
        waitFor(() -> dialogText() != null);
        assertEquals("Invalid PIN", dialogText());

        send("5000", "1234");
        // Matches on the exact text, because the Invalid PIN dialog from the first send may still
        // be the latest one showing.
        waitFor(() -> "Insufficient AePS balance".equals(dialogText()));
        // The refused transfer leaves the stored AePS balance at its starting value.
        assertEquals("2000.00", pref("aepsblc"));
    }

    @Test
    public void emptyAmountAndPinAreRefused() {
        ActivityAepsToMain activity = send("", "");
        // The empty-field checks run during the click itself, so the error is read without any
        // waitFor.
        assertEquals("Enter Amount", ((EditText) activity.findViewById(R.id.Amount)).getError().toString());
        ((EditText) activity.findViewById(R.id.Amount)).setText("10");
        ((Button) activity.findViewById(R.id.bttnSend)).performClick();
        // Once an amount is given, the PIN is the next field checked.
        assertEquals("Enter PIN.", ((EditText) activity.findViewById(R.id.etPIN)).getError().toString());
    }
}
