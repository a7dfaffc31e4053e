/*
 * Shared base for screen tests that talk to the local ApiServer. Before each test it starts the
 * server from stubs/server/api-data.txt and writes a signed-in user into MyPrefs, with that
 * server's address as api_base_url; after each test it stops the server. waitFor lets tests wait
 * for answers that arrive off the main thread, and dialogText reads the message dialog.
 */
package com.mobile.androidapprecharge;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;


import com.a1indiapaycoin.app.R;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;

/** Starts the API server replacement and signs a user in, as the sign-in screen would. */
public abstract class ScreenTestBase {
    /**
     * Protected so that tests can stop the server early and make requests fail.
     */
    protected ApiServer server;

    @Before
    public void startServerAndSignIn() throws Exception {
        server = new ApiServer(Paths.get("stubs/server/api-data.txt")).start(0);
        // Must run after the server starts, because the base URL includes its port.
        signIn("retailer1", "secret1", "2000.00");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Overwrites every key it writes, so a test can call it again to switch user or AePS balance.
     * The main Balance is always 500.00 and the user type always Retailer.
     */
    protected void signIn(String user, String password, String aepsBalance) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("Username", user).putString("Password", password).putString("Usertype", "Retailer")
                .putString("mobile", "9876543210").putString("senderid", "S1001")
                .putString("Balance", "500.00").putString("aepsblc", aepsBalance)
                .putString("api_base_url", "http://127.0.0.1:" + server.port() + "/").commit();
    }

    protected static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    /** Runs the main looper until the condition holds, as the answers come in off the main thread. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit. Each round idles the main looper to run posted callbacks, checks the
        // condition, and sleeps 20 ms so background threads can make progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop and the test.
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The text of the message dialog (my_dialog) on top, or null. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog is showing or when the latest dialog has no tvDialogText view.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvDialogText);
        return text == null ? null : text.getText().toString();
    }
}
