/*
 * Robolectric tests of the add-beneficiary screen against the stub API server from ScreenTestBase.
 * They cover the IFSC search dialog, account validation, adding with and without an OTP, the
 * empty-field messages, and failures when the server is stopped or has no banks.
 */
package com.mobile.androidapprecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.a1indiapaycoin.app.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddbeneTest extends ScreenTestBase {
    /**
     * Opens the screen and waits until the bank spinner has an adapter. The stub data is expected
     * to fill it with four entries.
     */
    private ActivityAddbene open() throws Exception {
        ActivityAddbene activity = Robolectric.buildActivity(ActivityAddbene.class).setup().get();
        Spinner banks = activity.findViewById(R.id.spBanks);
        waitFor(() -> banks.getAdapter() != null);
        assertEquals(4, banks.getAdapter().getCount());
        return activity;
    }

    /** Searches the IFSC dialog for the bank, taps its row and OK. */
    private static void pickIfsc(ActivityAddbene activity, String search) throws Exception {
        // Tapping the IFSC field opens the search dialog. The test waits until both the dialog and
        // its list view exist before using them.
        activity.findViewById(R.id.etIFSC).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.findViewById(R.id.listView);
        ((EditText) dialog.findViewById(R.id.search)).setText(search);
        // The search text filters the list. Each test passes a term that leaves exactly one
        // matching row, and the wait holds until only that row remains.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The row is built through the adapter and its container is clicked, which selects that
        // bank, before OK confirms the choice.
        list.getAdapter().getView(0, null, list).findViewById(R.id.llContainer).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /**
     * Fills account number, name and a fixed ten-digit mobile number.
     */
    private static void fill(ActivityAddbene activity, String accountNo, String name) {
        ((EditText) activity.findViewById(R.id.etAccountNo)).setText(accountNo);
        ((EditText) activity.findViewById(R.id.etName)).setText(name);
        ((EditText) activity.findViewById(R.id.etmobile)).setText("9999999999");
    }

    @Test
    public void validatedAccountIsAddedAndOkOpensDmr2() throws Exception {
        ActivityAddbene activity = open();
        // Searching "hd" leaves HDFC as the only match, so picking it sets the IFSC field to
        // HDFC0000123.
        pickIfsc(activity, "hd");
        EditText ifsc = activity.findViewById(R.id.etIFSC);
        assertEquals("HDFC0000123", ifsc.getText().toString());
        // The spinner's selection becomes the bank name followed by its IFSC.
        assertEquals("HDFC Bank HDFC0000123", ((Spinner) activity.findViewById(R.id.spBanks)).getSelectedItem());

        fill(activity, "50100012345", "Sunita");
        activity.findViewById(R.id.bttnValidate).performClick();
        EditText name = activity.findViewById(R.id.etName);
        // Validation replaces the typed name "Sunita" with the name the server returns, "Sunita
        // Devi".
        waitFor(() -> name.getText().toString().equals("Sunita Devi"));

        activity.findViewById(R.id.bttnSubmit).performClick();
        waitFor(() -> "Beneficiary added successfully".equals(dialogText()));
        // After a successful add the account field is cleared, and the "nextact" preference is set
        // to "1".
        assertEquals("", ((EditText) activity.findViewById(R.id.etAccountNo)).getText().toString());
        assertEquals("1", pref("nextact"));

        View ok = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonOk);
        ok.performClick();
        // OK on the success dialog starts Dmr2.
        assertEquals(Dmr2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unverifiedAccountNeedsTheSendersOtp() throws Exception {
        ActivityAddbene activity = open();
        pickIfsc(activity, "state");
        fill(activity, "12345678901", "Anil Sharma");
        activity.findViewById(R.id.bttnSubmit).performClick();
        EditText otp = activity.findViewById(R.id.etOTP);
        // An unverified account makes the OTP field visible and hides the submit button.
        waitFor(() -> otp.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.bttnSubmit).getVisibility());

        // The field is set to a code that is surely wrong. If the server sent "000000", the test
        // types "111111"; otherwise it types "000000".
        otp.setText("000000".equals(server.sentCodes.get(activity.senderId)) ? "111111" : "000000");
        activity.findViewById(R.id.bttnOTP).performClick();
        waitFor(() -> "Invalid OTP".equals(dialogText()));

        // The code the server actually sent is then entered, and the add succeeds.
        otp.setText(server.sentCodes.get(activity.senderId));
        activity.findViewById(R.id.bttnOTP).performClick();
        waitFor(() -> "Beneficiary added successfully".equals(dialogText()));
    }

    @Test
    public void emptyFieldsGiveTheirMessages() throws Exception {
        ActivityAddbene activity = open();
        activity.findViewById(R.id.bttnSubmit).performClick();
        // Each press with a required field missing shows that field's message at once, with no
        // wait.
        assertEquals("Please enter account no", dialogText());
        ((EditText) activity.findViewById(R.id.etAccountNo)).setText("123");
        activity.findViewById(R.id.bttnValidate).performClick();
        assertEquals("Please Select Bank IFSC", dialogText());
        activity.findViewById(R.id.bttnOTP).performClick();
        assertEquals("Please enter otp", dialogText());
    }

    @Test
    public void unknownAccountIsNotVerifiedAndAFailedRequestToasts() throws Exception {
        ActivityAddbene activity = open();
        pickIfsc(activity, "icici");
        fill(activity, "999", "Nobody");
        activity.findViewById(R.id.bttnValidate).performClick();
        waitFor(() -> "Account not found".equals(dialogText()));
        // A failed validation leaves the typed name unchanged.
        assertEquals("Nobody", ((TextView) activity.findViewById(R.id.etName)).getText().toString());

        // With the server stopped, the IFSC request fails, and a toast saying "Error!" is
        // expected.
        server.stop();
        activity.findViewById(R.id.imgIfsc).performClick();
        waitFor(() -> "Error!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchingAnEmptyIfscListShowsNoRows() throws Exception {
        server.stop();
        Path data = Files.createTempFile("api-data", ".txt");
        // Copies the stub data without its lines that start with "bank|", so this server has no
        // banks.
        Files.write(data, Files.readAllLines(Paths.get("stubs/server/api-data.txt")).stream()
                .filter(line -> !line.startsWith("bank|")).collect(Collectors.toList()));
        server = new ApiServer(data).start(0);
        signIn("retailer1", "secret1", "2000.00");
        // The activity is built directly rather than through open, which would expect four spinner
        // entries.
        ActivityAddbene activity = Robolectric.buildActivity(ActivityAddbene.class).setup().get();
        activity.findViewById(R.id.etIFSC).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.search)).setText("hd");
        // Idling the looper is enough here, since the expected count of 0 gives no change to wait
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) dialog.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
