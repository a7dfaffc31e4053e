/*
 * Moves an amount from the user's AePS balance to the main balance and keeps both stored balances
 * current. The cached Balance and aepsblc values from preferences are shown first. The send button
 * checks the amount and PIN, then calls transaepstomain.aspx with the credentials, amount and PIN.
 * A successful network call stores the body in responseData and posts message 0 to handler, which
 * parses the XML. On Success the handler saves and redisplays the new balances, clears the inputs
 * and shows the server message in a dialog. The response travels only through the shared
 * responseData field, so that field must be written before the message is posted.
 */
package com.mobile.androidapprecharge;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.a1indiapaycoin.app.R;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ActivityAepsToMain extends AppCompatActivity {

    SharedPreferences prefs;
    TextView mainBalanceView, aepsBalanceView;
    EditText amountField, pinField, confirmAmountField;
    AlertDialog dialog;
    /**
     * One shared loading-dialog instance: it is shown when a send starts and dismissed either at
     * the start of handler case 0 or in onError.
     */
    LoadingDialog progressHelper;
    /**
     * The latest response body, or an exception message. sendRequest writes it and handler reads
     * it; it is overwritten by each request.
     */
    String responseData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_to_main);
        overridePendingTransition(R.anim.right_move, R.anim.move_left);

        setTitle("AePS to Main");
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); /* Enable the Up button */
        }
        progressHelper = LoadingDialog.getInstance();

        Button bttnSend = (Button) findViewById(R.id.bttnSend);
        mainBalanceView = (TextView) findViewById(R.id.tvMain);
        aepsBalanceView = (TextView) findViewById(R.id.tvAePS);
        // Concatenating a missing (null) preference value yields the text "₹ null".
        mainBalanceView.setText(Html.fromHtml("\u20B9 " + prefs.getString("Balance", null)));
        aepsBalanceView.setText(Html.fromHtml("\u20B9 " + prefs.getString("aepsblc", null)));

        confirmAmountField = (EditText) findViewById(R.id.etConfirmAmount);
        pinField = (EditText) findViewById(R.id.etPIN);

        amountField = (EditText) findViewById(R.id.Amount);
        amountField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        bttnSend.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // Fields are checked in order, amount first and then PIN. Only the first empty one
                // gets focus and an error, and the confirm-amount field is not checked.
                if (amountField.getText().toString().equals("")) {
                    amountField.requestFocus();
                    amountField.setError("Enter Amount");
                    return;
                } else if (pinField.getText().toString().length() == 0) {
                    pinField.requestFocus();
                    pinField.setError("Enter PIN.");
                    return;
                } else {
                    // The loading dialog is shown before the URL is built, so it stays visible
                    // until the handler or onError dismisses it.
                    progressHelper.show(ActivityAepsToMain.this, getString(R.string.title_pleasewait), false);
                    try {
                        // The amount and PIN are sent exactly as typed, URL-encoded, with no
                        // numeric check in this code.
                        sendRequest(ApiUrlProvider.getBaseUrl(getApplicationContext()) + "transaepstomain.aspx?UserName="
                                + URLEncoder.encode(prefs.getString("Username", null), "UTF-8")
                                + "&Password=" + URLEncoder.encode(prefs.getString("Password", null), "UTF-8")
                                + "&Amount=" + URLEncoder.encode(amountField.getText().toString(), "UTF-8")
                                + "&Pin=" + URLEncoder.encode(pinField.getText().toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }


    private void sendRequest(String myurl) {
        try {
            new ApiGetTask(this, myurl, new ResponseCallback() {
                @Override
                public void onSuccess(String responseData) {
                    // The field must be assigned before the message is posted, because
                    // handleMessage takes the response from this field and not from the message.
                    ActivityAepsToMain.this.responseData = responseData;
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onError() {
                    // On a network error the handler is not used: the loading dialog is dismissed
                    // here and the typed fields stay filled so the user can retry.
                    Toast.makeText(ActivityAepsToMain.this, "error", Toast.LENGTH_SHORT).show();
                    progressHelper.dismiss();
                }
            }).execute();
        } catch (Exception ex) {
            // This text becomes the input to case 0, which fails to parse it as XML, so the
            // parser's error message is what appears in the dialog.
            responseData = ex.getMessage();
            handler.sendEmptyMessage(0);
        }
    }

    //handler to handle the service call response
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {

                    // The loading dialog is dismissed before parsing so it closes even when the
                    // response is not valid XML.
                    progressHelper.dismiss();

                    try {
                        System.out.println(responseData);


                        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                        Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(responseData.getBytes())));
                        doc.getDocumentElement().normalize();

                        NodeList listOfPersons = doc.getElementsByTagName("data");
                        if (listOfPersons.getLength() > 0) {
                            Node firstPersonNode = listOfPersons.item(0);

                            Element firstPersonElement = (Element) firstPersonNode;

                            String strstatus = getTagValue("status", firstPersonElement);
                            String strmessage = getTagValue("message", firstPersonElement);
                            // This status check ignores case, unlike the check in case 1.
                            if (strstatus.equalsIgnoreCase("Success")) {
                                //On success store the latest balances in the shared preferences
                                //and show them

                                try {

                                    // The server field balance is stored under Balance and
                                    // balance3 under aepsblc. commit writes synchronously, and the
                                    // views are then read back from the preferences. If either tag
                                    // is missing, the inner catch leaves the old balances in
                                    // place, and the fields are still cleared and the message
                                    // shown.
                                    String Balance2 = getTagValue("balance", firstPersonElement);
                                    String Balance3 = getTagValue("balance3", firstPersonElement);

                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("Balance", Balance2);
                                    editor.putString("aepsblc", Balance3);

                                    editor.commit();

                                    mainBalanceView.setText(Html.fromHtml("\u20B9 " + prefs.getString("Balance", null) + ""));
                                    aepsBalanceView.setText(Html.fromHtml("\u20B9 " + prefs.getString("aepsblc", null) + ""));

                                } catch (Exception e) {
                                }

                                //Show the response status in dialog to user

                                amountField.setText("");
                                // The inputs are cleared only on success, so after a failure the
                                // user can retry without retyping.
                                confirmAmountField.setText("");
                                pinField.setText("");

                                showMessageDialog(strmessage);
                            } else

                                showMessageDialog(strmessage);
                        }
                    } catch (Exception e) {

                        showMessageDialog(e.getMessage());

                    }

                    break;
                }
                // Case 1 copies Amount from a Success response into the confirm-amount field and
                // clears that field for any other status; parse errors go to the non-cancelable
                // error dialog.
                case 1: {
                    try {
                        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                        Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(responseData.getBytes())));
                        doc.getDocumentElement().normalize();

                        NodeList listOfPersons = doc.getElementsByTagName("data");
                        if (listOfPersons.getLength() > 0) {
                            Node firstPersonNode = listOfPersons.item(0);

                            Element firstPersonElement = (Element) firstPersonNode;

                            String strstatus = getTagValue("status", firstPersonElement);

                            if (strstatus.equals("Success")) {
                                String amount = getTagValue("Amount", firstPersonElement);
                                confirmAmountField.setText("" + amount);
                            } else {
                                confirmAmountField.setText("");
                            }
                        }
                    } catch (Exception e) {

                        showErrorDialog(e.getMessage());

                    }
                    break;
                }
            }
        }
    };

    /**
     * Reads the first child node of the first element named tag: <balance>120</balance> gives
     * "120", an empty element gives "", and a missing tag throws, which the caller's catch
     * handles.
     */
    private static String getTagValue(String tag, Element element) {
        NodeList nodeList = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodeList.item(0);

        String OperatorRef = "";
        if (node != null) {
            OperatorRef = nodeList.item(0).getNodeValue();
        }

        return OperatorRef;

    }


    // Shows a non-cancelable dialog with the given error text

    private void showErrorDialog(String messagetxt) {

        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityAepsToMain.this).inflate(R.layout.my_dialog, viewGroup, false);
        TextView tvDialogText = (TextView) dialogView.findViewById(R.id.tvDialogText);
        tvDialogText.setText(messagetxt);

        Button buttonOk = (Button) dialogView.findViewById(R.id.buttonOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAepsToMain.this);

        // Not cancelable, so the back key and outside touches do not close it; only the OK button
        // does.
        builder.setCancelable(false);
        builder.setView(dialogView);
        // Stored in the shared field that the OK listener dismisses, so a newer error dialog
        // replaces the reference.
        dialog = builder.create();
        dialog.show();

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }


    // Shows a message dialog with the response status

    private void showMessageDialog(String messagetxt) {

        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityAepsToMain.this).inflate(R.layout.my_dialog, viewGroup, false);
        TextView tvDialogText = (TextView) dialogView.findViewById(R.id.tvDialogText);
        tvDialogText.setText(messagetxt);

        Button buttonOk = (Button) dialogView.findViewById(R.id.buttonOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        // A local final reference lets each message dialog's OK button close its own dialog, even
        // if several are open at once.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    // When user clicks the Up button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // The Up button finishes this activity and returns to the previous screen in the back
        // stack.
        finish();

        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true shows the options menu even though no items are added.
        return true;
    }

}
