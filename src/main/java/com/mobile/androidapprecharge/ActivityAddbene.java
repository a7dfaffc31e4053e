/*
 * Collects a beneficiary's account number, IFSC, name and mobile, and sends them to server
 * endpoints whose XML replies drive the screen. onCreate wires the views, fills the bank spinner
 * through loadBanks and parseBanks, and attaches click handlers. Each handler builds a query URL
 * from the stored credentials and the form fields on a worker thread. sendRequest, verifyBene and
 * fetchIfsc store the reply in the shared response field and post message 0, 5 or 1 to
 * messageHandler, which parses the XML and updates the views. The spinner and the IFSC picker
 * dialog both write the shared bankId, ifscCode and bankName fields, which later requests read.
 */
package com.mobile.androidapprecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.a1indiapaycoin.app.R;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Activity holding one shared response string for all requests; every request overwrites it before
 * posting its message, so the handler always parses the reply stored last.
 */
public class ActivityAddbene extends androidx.appcompat.app.AppCompatActivity {
    EditText accountNoInput, nameInput, ifscInput, otpInput,mobileInput;
    ImageView ifscIcon,packImage;
    Spinner bankSpinner;

    TextView ifscText;
    AlertDialog messageDialog,successDialog;
    SharedPreferences prefs;
    Button submitButton, otpButton,validateButton;
    LoadingDialog progress;
    /**
     * response is the latest server reply read by messageHandler. bankId, ifscCode and bankName
     * hold the current bank choice, written by the spinner or the IFSC dialog. senderId is filled
     * only by an "OTP sent" reply and is sent back with the OTP.
     */
    String response = "",senderId = "",bankId = "",bankName = "",ifscCode = "",beneName = "";
    String senderMobile;
    /**
     * Scratch values overwritten for each Recharge element while the IFSC dialog list is built;
     * after the loop they hold the last element's values.
     */
    String recordIfsc = "",recordBank = "";
    /**
     * Built together by parseBanks, so bankNames.get(i) is the spinner label of bankItems.get(i);
     * index 0 is the " - Select Bank - " placeholder in both.
     */
    ArrayList<String> bankNames;
    ArrayList<BankItem> bankItems;
    private BankListAdapter adapter;
    /**
     * Rows for the IFSC picker dialog; replaced with a new list each time message 1 is handled.
     */
    private ArrayList<BankRecord> records = new ArrayList<BankRecord>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bene);
        overridePendingTransition(R.anim.right_move,R.anim.move_left);
        // Holds Username, Password, mobile and senderid, which are read whenever a request URL is
        // built.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // One shared progress dialog: each click handler shows it before starting a request, and
        // every handler case or error callback dismisses it.
        progress = LoadingDialog.getInstance();

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Add Beneficiary");


        TextView mTitleTextView = (TextView)findViewById(R.id.title_text);
        ImageView imagBack = (ImageView)findViewById(R.id.imgBack);
        mTitleTextView.setText("Add Beneficiary");
        imagBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        accountNoInput = (EditText) findViewById(R.id.etAccountNo);
        nameInput = (EditText) findViewById(R.id.etName);
        ifscInput = (EditText) findViewById(R.id.etIFSC);
        otpInput = (EditText) findViewById(R.id.etOTP);
        mobileInput = (EditText) findViewById(R.id.etmobile);
        ifscIcon = (ImageView) findViewById(R.id.imgIfsc);

        submitButton = (Button) findViewById(R.id.bttnSubmit);
        otpButton = (Button) findViewById(R.id.bttnOTP);
        validateButton = (Button) findViewById(R.id.bttnValidate);
        bankSpinner = (Spinner) findViewById(R.id.spBanks);
        packImage = (ImageView)findViewById(R.id.imgpack);
        ifscInput.setHint("IFSC");
        // Runs after prefs is assigned, because it reads the stored credentials to build its URL.
        loadBanks();

        // Sender's own number, sent as the mobile parameter of the verify request; the beneficiary
        // number comes from mobileInput.
        senderMobile = prefs.getString("mobile",null);
        // Tapping the IFSC field sends the same getifsc request as loadBanks, but routes it
        // through fetchIfsc, so the reply opens the searchable picker dialog instead of refilling
        // the spinner.
        ifscInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress.show(ActivityAddbene.this,getString(R.string.title_pleasewait),false);
                final Thread thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            // URLEncoder.encode throws NullPointerException when a pref is
                            // missing; the catch below only prints the stack trace.
                            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) + "getifsc.aspx?UserName=" + URLEncoder.encode(prefs.getString("Username",null), "UTF-8") + "&Password=" + URLEncoder.encode(prefs.getString("Password",null), "UTF-8") + "&ReqMode=0";

                            fetchIfsc(FEED_URL);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        });

        // The pack image just opens the spinner's dropdown, as if the spinner itself were tapped.
        packImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankSpinner.performClick();
            }
        });

        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // Because bankItems and bankNames share indexes, the spinner position maps
                // straight into bankItems; picking the placeholder at 0 sets bankId to "0" and
                // bankName to "".
                bankId = bankItems.get(position).getId();
                ifscCode = bankItems.get(position).getIfsc();
                bankName = bankItems.get(position).getName();
                // Copying the IFSC into the field makes the non-empty IFSC check in validate and
                // submit pass once a real bank is chosen.
                ifscInput.setText(ifscCode);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Same request and picker dialog as tapping the IFSC field.
        ifscIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress.show(ActivityAddbene.this,getString(R.string.title_pleasewait),false);
                final Thread thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) + "getifsc.aspx?UserName=" + URLEncoder.encode(prefs.getString("Username",null), "UTF-8") + "&Password=" + URLEncoder.encode(prefs.getString("Password",null), "UTF-8") + "&ReqMode=0";

                            fetchIfsc(FEED_URL);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        });

        // Checks account no, IFSC, name and mobile in that order and stops at the first empty one;
        // the IFSC check sets no focus because that field is filled by picking a bank.
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountNoInput.getText().toString().equals("")) {
                    showMessage("Please enter account no");
                    accountNoInput.requestFocus();
                    return;
                }

                if (ifscInput.getText().toString().equals("")) {
                    showMessage("Please Select Bank IFSC");
                    return;
                }

                if (nameInput.getText().toString().equals("")) {
                    showMessage("Please enter name");
                    nameInput.requestFocus();
                    return;
                }
                if (mobileInput.getText().toString().equals("")) {
                    showMessage("Please enter mobile no");
                    mobileInput.requestFocus();
                    return;
                }


                progress.show(ActivityAddbene.this,getString(R.string.title_pleasewait),false);
                final Thread thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            // Reads the EditText contents on the worker thread. The bank parameter
                            // comes from bankName (the last spinner or dialog pick), mobile is the
                            // sender's saved number and mobile1 is the beneficiary's.
                            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) +  "beneverify.aspx?UserName=" + URLEncoder.encode(prefs.getString("Username",null), "UTF-8") + "&Password=" + URLEncoder.encode(prefs.getString("Password",null), "UTF-8") + "&mobile=" + URLEncoder.encode(senderMobile, "UTF-8") + "&name=" + URLEncoder.encode(nameInput.getText().toString(), "UTF-8") + "&bank=" + URLEncoder.encode(bankName, "UTF-8") + "&ifsc=" + URLEncoder.encode(ifscInput.getText().toString(), "UTF-8") + "&accountno=" + URLEncoder.encode(accountNoInput.getText().toString(), "UTF-8") + "&mobile1=" + URLEncoder.encode(mobileInput.getText().toString(), "UTF-8");
                            verifyBene(FEED_URL);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                thread.start();

            }
        });

        // Same four checks as validate; the addbene reply is handled by case 0 of messageHandler.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountNoInput.getText().toString().equals("")) {
                    showMessage("Please enter account no");
                    accountNoInput.requestFocus();
                    return;
                }

                if (ifscInput.getText().toString().equals("")) {
                    showMessage("Please Select Bank IFSC");
                    return;
                }

                if (nameInput.getText().toString().equals("")) {
                    showMessage("Please enter name");
                    nameInput.requestFocus();
                    return;
                }
                if (mobileInput.getText().toString().equals("")) {
                    showMessage("Please enter mobile no");
                    mobileInput.requestFocus();
                    return;
                }


                progress.show(ActivityAddbene.this,getString(R.string.title_pleasewait),false);
                final Thread thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            // senderid comes from the saved pref, not from the senderId field;
                            // BankId is the id from the most recent spinner or dialog pick.
                            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) + "addbene.aspx?UserName=" + URLEncoder.encode(prefs.getString("Username",null), "UTF-8") + "&Password=" + URLEncoder.encode(prefs.getString("Password",null), "UTF-8") + "&benemobile=" + URLEncoder.encode(mobileInput.getText().toString(), "UTF-8") + "&senderid=" + URLEncoder.encode(prefs.getString("senderid",null), "UTF-8") + "&benename=" + URLEncoder.encode(nameInput.getText().toString(), "UTF-8") + "&beneifsc=" + URLEncoder.encode(ifscInput.getText().toString(), "UTF-8") + "&accountno=" + URLEncoder.encode(accountNoInput.getText().toString(), "UTF-8") + "&BankId=" + bankId;
                            sendRequest(FEED_URL);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                thread.start();

            }
        });



        // This button becomes visible only after a case 0 "OTP sent" reply, which also set
        // senderId; its reply goes through sendRequest to case 0 as well.
        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (otpInput.getText().toString().equals("")) {
                    showMessage("Please enter otp");
                    otpInput.requestFocus();
                    return;
                }

                progress.show(ActivityAddbene.this,getString(R.string.title_pleasewait),false);
                final Thread thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) +  "getsender2.aspx?UserName=" + URLEncoder.encode(prefs.getString("Username",null), "UTF-8") + "&Password=" + URLEncoder.encode(prefs.getString("Password",null), "UTF-8") + "&senderid=" + URLEncoder.encode(senderId, "UTF-8") + "&OTP=" + URLEncoder.encode(otpInput.getText().toString(), "UTF-8");
                            sendRequest(FEED_URL);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        });

    }
    /**
     * Unlike the click handlers, this runs straight from onCreate, with no worker thread and no
     * progress dialog, and its callback fills the spinner rather than posting a handler message.
     */
    private void loadBanks() {
        try{
            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) +  "getifsc.aspx?UserName=" + URLEncoder.encode(prefs.getString("Username",null), "UTF-8") + "&Password=" + URLEncoder.encode(prefs.getString("Password",null), "UTF-8") + "&ReqMode=" + 0;

            new ApiGetTask(getApplicationContext(), FEED_URL, new ResponseCallback() {
                @Override
                public void onSuccess(String responseData) {
                    Integer responseCode = 0;
                    parseBanks(responseData);
                    responseCode = 1;
                    if(responseCode == 1)
                    {
                        // bankNames always holds at least the placeholder, even when parsing found
                        // nothing or failed, so the spinner always has one entry to show.
                        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, bankNames);
                        // The closed spinner uses the platform simple_spinner_item row, while the
                        // open dropdown uses the simple_dialog layout.
                        spinnerArrayAdapter1.setDropDownViewResource(R.layout.simple_dialog);
                        bankSpinner.setAdapter(spinnerArrayAdapter1);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),responseData, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError() {

                }
            }).execute();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Rebuilds both lists from scratch with the placeholder first, then appends one entry per
     * Recharge element. A parse error is caught and printed, leaving only the entries added before
     * it. When no Recharge elements exist, it shows a "No record(s) found" toast.
     */
    private void parseBanks(String result) {
        try {
            bankItems = new ArrayList<BankItem>();
            bankNames = new ArrayList<String>();
            BankItem item = new BankItem();
            item.setLabel(" - Select Bank - ");
            item.setId("0");
            item.setName("");
            bankItems.add(item);
            bankNames.add(" - Select Bank - ");

            try {
                Document doc;
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // getBytes uses the platform default charset, UTF-8 on Android, to turn the reply
                // back into bytes for the parser.
                doc = db.parse(new InputSource(new ByteArrayInputStream(result.getBytes())));

                // normalize merges adjacent text nodes, so getElementText reads an element's whole
                // text from its first child.
                doc.getDocumentElement().normalize();

                NodeList listOfPersons = doc.getElementsByTagName("Recharge");

                if (listOfPersons.getLength() > 0) {
                    for (int s = 0; s < listOfPersons.getLength(); s++) {

                        Node firstPersonNode = listOfPersons.item(s);

                        if (firstPersonNode.getNodeType() == Node.ELEMENT_NODE) {

                            Element firstPersonElement = (Element) firstPersonNode;
                            item = new BankItem();
                            String Bank = getElementText("Bank", firstPersonElement);
                            String IFSC = getElementText("IFSC", firstPersonElement);
                            String id = getElementText("Id", firstPersonElement);
                            // The label is bank and IFSC joined by one space; the dialog's Ok
                            // button rebuilds this same string to find the spinner index again.
                            item.setLabel(Bank + " " + IFSC);
                            item.setId(id);
                            item.setIfsc(IFSC);
                            item.setName(Bank);
                            bankItems.add(item);
                            bankNames.add(Bank + " " + IFSC);
                        }
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "No record(s) found", Toast.LENGTH_LONG).show();
                }
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared sender for the addbene and getsender2 requests. On success it stores the reply and
     * posts 0; on error it dismisses the progress dialog and toasts. If starting the task throws,
     * the exception message is stored and 0 is still posted, so the handler tries to parse that
     * text as XML.
     */
    private void sendRequest(String myurl) {
        // The regex masks the Password value up to the next '&', e.g. "...&Password=abc&mobile=1"
        // logs as "...&Password=***&mobile=1".
        System.out.println(myurl.replaceAll("Password=[^&]*", "Password=***"));

        try {
            System.out.println("output:........" + myurl.replaceAll("Password=[^&]*", "Password=***"));
            new ApiGetTask(ActivityAddbene.this, myurl, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    // Stored before posting so the handler, running later on the main thread,
                    // reads this reply.
                    response = result;
                    messageHandler.sendEmptyMessage(0);
                }

                @Override
                public void onError() {
                    progress.dismiss();
                    Toast.makeText(ActivityAddbene.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            }).execute();

        } catch (Exception ex) {
            response = ex.getMessage();
            messageHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Same pattern as sendRequest, but posts message 5 so the verify reply is parsed by its own
     * case.
     */
    private void verifyBene(String myurl) {
        System.out.println(myurl.replaceAll("Password=[^&]*", "Password=***"));

        try {
            System.out.println("output:........" + myurl.replaceAll("Password=[^&]*", "Password=***"));
            new ApiGetTask(ActivityAddbene.this, myurl, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    response = result;
                    messageHandler.sendEmptyMessage(5);
                }

                @Override
                public void onError() {
                    progress.dismiss();
                    Toast.makeText(ActivityAddbene.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            }).execute();

        } catch (Exception ex) {
            response = ex.getMessage();
            messageHandler.sendEmptyMessage(5);
        }
    }
    /**
     * Same pattern again, posting message 1 so the getifsc reply opens the picker dialog.
     */
    private void fetchIfsc(String myurl) {
        try {
            System.out.println("output:........" + myurl.replaceAll("Password=[^&]*", "Password=***"));
            new ApiGetTask(ActivityAddbene.this, myurl, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    response = result;
                    messageHandler.sendEmptyMessage(1);
                }

                @Override
                public void onError() {
                    progress.dismiss();
                    Toast.makeText(ActivityAddbene.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            }).execute();

        } catch (Exception ex) {
            response = ex.getMessage();
            messageHandler.sendEmptyMessage(1);
        }
    }
    // 0: add beneficiary / OTP response, 1: IFSC list, 5: beneficiary verification
    Handler messageHandler = new Handler()
    {
        // The Handler is created with no Looper argument while the activity is constructed on the
        // main thread, so these cases run on the main thread and may touch views.
        @Override
        public void handleMessage(Message msg)
        {

            switch(msg.what)
            {

                // Builds records from the Recharge elements, then shows a non-cancelable dialog
                // with a search box over a list of bank names.
                case 1:
                    progress.dismiss();
                    try {

                        // A new list each time keeps repeated openings from adding rows on top of
                        // earlier ones.
                        records = new ArrayList<BankRecord>();
                        Document doc;
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();

                        doc = db.parse(new InputSource(new ByteArrayInputStream(response.getBytes())));

                        doc.getDocumentElement().normalize();

                        NodeList listOfPersons = doc.getElementsByTagName("Recharge");

                        if (listOfPersons.getLength() > 0) {
                            for (int s = 0; s < listOfPersons.getLength(); s++) {

                                Node firstPersonNode = listOfPersons.item(s);

                                if (firstPersonNode.getNodeType() == Node.ELEMENT_NODE) {

                                    Element firstPersonElement = (Element) firstPersonNode;

                                    recordBank = getElementText("Bank", firstPersonElement);
                                    recordIfsc = getElementText("IFSC", firstPersonElement);
                                    String id = getElementText("Id", firstPersonElement);
                                    // Argument order is id, bank, ifsc; the adapter reads the same
                                    // three fields back when a row is tapped.
                                    records.add(new BankRecord(id,recordBank,recordIfsc));

                                }
                            }

                        }
                        // Kept in a field so the search watcher can reach its filter; the adapter
                        // starts with records itself as both its full and its shown list.
                        adapter = new  BankListAdapter(ActivityAddbene.this,records);

                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAddbene.this);

                        View v1 = getLayoutInflater().inflate(R.layout.list_view, null);

                        EditText search = (EditText) v1.findViewById(R.id.search);
                        ListView listView = (ListView) v1.findViewById(R.id.listView);
                        // Points at this dialog's IFSC label; row taps in BankListAdapter write
                        // the chosen IFSC there, and each new dialog reassigns it.
                        ifscText = (TextView) v1.findViewById(R.id.tvIfsc);

                        listView.setAdapter(adapter);

                        search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Every keystroke re-filters by bank-name prefix; an empty box
                                // restores the full list.
                                adapter.getFilter().filter(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {}
                        });

                        // Back and outside touches do not close the dialog; only Ok or Cancel do.
                        builder.setCancelable(false);
                        builder.setView(v1);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If no row was tapped, ifscCode and bankName still hold the
                                // previous choice. When the spinner position changes, its listener
                                // then rewrites bankId, ifscCode and bankName from bankItems at
                                // that index.
                                ifscInput.setText(ifscCode);
                                System.out.println("IFSC Code==="+ifscCode);
                                bankSpinner.setSelection(bankNames.indexOf(bankName + " " + ifscCode));
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });


                        final AlertDialog dialog = builder.create();

                        // The colours are set in onShow because AlertDialog.getButton returns null
                        // until the dialog has been shown.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));

                            }
                        });

                        dialog.show();

                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Handles replies from both addbene and getsender2 by reading status and message
                // from the first data element; nothing is shown when no data element exists.
                case 0:
                    progress.dismiss();
                    try {

                        System.out.println("Response: " + response);

                        Document doc;
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();

                        doc = db.parse(new InputSource(new ByteArrayInputStream(response.getBytes())));

                        doc.getDocumentElement().normalize();

                        NodeList listOfPersons = doc.getElementsByTagName("data");

                        String strmessage = "",strstatus = "";

                        if (listOfPersons.getLength() > 0) {
                            Node firstPersonNode = listOfPersons.item(0);

                            Element firstPersonElement = (Element) firstPersonNode;

                            strstatus = getElementText("status", firstPersonElement);


                            strmessage = getElementText("message", firstPersonElement);

                            // A "Success" status with the exact message "OTP sent" means the add
                            // needs an OTP. The code keeps the returned id as senderId, swaps the
                            // submit button for the OTP button and field, and locks the name.
                            if (strstatus.equals("Success") && strmessage.equals("OTP sent")) {

                                senderId = getElementText("id", firstPersonElement);
                                submitButton.setVisibility(View.GONE);
                                otpButton.setVisibility(View.VISIBLE);
                                otpInput.setVisibility(View.VISIBLE);
                                nameInput.setEnabled(false);

                            } else if (strstatus.equals("Success")) {

                                System.out.println("else if call");
                                accountNoInput.getText().clear();
                                ifscInput.getText().clear();
                                nameInput.getText().clear();
                                mobileInput.getText().clear();

                                // The success dialog's Ok button writes the same nextact value
                                // again before finishing.
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("nextact","1");
                                editor.commit();

                                showSuccessDialog(strmessage);

                            } else {

                                showMessage(strmessage);
                            }
                        }
                    } catch (Exception ex) {
                        // A parse failure, such as a stored exception message that is not XML,
                        // shows the exception's message in the dialog.
                        showMessage(ex.getMessage());
                    }
                    break;
                // Verify reply: on "Success" the server's benename replaces whatever was typed in
                // the name field; the server message is shown in either case.
                case 5:
                    progress.dismiss();
                    try {

                        System.out.println("rrrr" + response);

                        Document doc;
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();

                        doc = db.parse(new InputSource(new ByteArrayInputStream(response.getBytes())));

                        doc.getDocumentElement().normalize();

                        NodeList listOfPersons = doc.getElementsByTagName("data");

                        String strmessage = "",strstatus = "";

                        if (listOfPersons.getLength() > 0) {
                            Node firstPersonNode = listOfPersons.item(0);

                            Element firstPersonElement = (Element) firstPersonNode;

                            strstatus = getElementText("status", firstPersonElement);
                            strmessage = getElementText("message", firstPersonElement);

                            if (strstatus.equals("Success")) {

                                beneName = getElementText("benename", firstPersonElement);
                                nameInput.setText(beneName);

                                showMessage(strmessage);

                            } else {

                                showMessage(strmessage);
                            }
                        }
                    } catch (Exception ex) {
                        showMessage(ex.getMessage());
                    }
                    break;
            }
        }

    };

    /**
     * Takes the first descendant with the given tag and returns its first child's node value. An
     * empty element such as <IFSC/> has no child, so "" is returned.
     */
    private static String getElementText(String tag, Element elem) {
        NodeList nodes = elem.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodes.item(0);

        String OperatorRef = "";
        if (node != null) {
            OperatorRef = nodes.item(0).getNodeValue();
        }

        return OperatorRef;
    }

    /**
     * Inflates my_dialog against the content view for layout params only (attachToRoot false). The
     * dialog stays cancelable, and messageDialog always refers to the latest one, which its Ok
     * button dismisses.
     */
    private void showMessage(String messagetxt)
    {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityAddbene.this).inflate(R.layout.my_dialog, viewGroup, false);


        TextView tvDialogText = (TextView)dialogView.findViewById(R.id.tvDialogText);
        tvDialogText.setText(messagetxt);

        Button buttonOk = (Button) dialogView.findViewById(R.id.buttonOk);

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAddbene.this,R.style.NewDialog);
        builder.setView(dialogView);
        messageDialog = builder.create();
        messageDialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                messageDialog.dismiss();
            }
        });

    }
    /**
     * Non-cancelable, so only Ok leaves it. Ok starts Dmr2 with NEW_TASK|CLEAR_TASK, which clears
     * the existing task's activities, records nextact and finishes this screen.
     */
    private void showSuccessDialog(String messagetxt)
    {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityAddbene.this).inflate(R.layout.my_dialog, viewGroup, false);


        TextView tvDialogText = (TextView)dialogView.findViewById(R.id.tvDialogText);
        tvDialogText.setText(messagetxt);

        Button buttonOk = (Button) dialogView.findViewById(R.id.buttonOk);

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAddbene.this,R.style.NewDialog);
        builder.setCancelable(false);
        builder.setView(dialogView);
        successDialog = builder.create();
        successDialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                successDialog.dismiss();
                Intent intent = new Intent(ActivityAddbene.this,Dmr2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                SharedPreferences.Editor editor = prefs.edit();

                editor.putString("nextact","1");
                editor.commit();

                finish();
            }
        });

    }

    /**
     * The action bar's home arrow closes the screen, just like the custom back image.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Returns true without adding items, so the options menu has no entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    /**
     * allItems is the full list and shownItems the currently filtered one; both start as the same
     * list object, and the filter swaps shownItems.
     */
    public class BankListAdapter extends BaseAdapter implements Filterable {

        private class BankViewHolder {
            LinearLayout container;
            TextView nameView;
        }
        private ArrayList<BankRecord> allItems;
        private ArrayList<BankRecord> shownItems;

        LayoutInflater inflater;


        public BankListAdapter(Context context, ArrayList<BankRecord> mProductArrayList) {

            this.allItems = mProductArrayList;
            this.shownItems = mProductArrayList;
            inflater = LayoutInflater.from(context);

        }


        @Override
        public int getCount() {
            return shownItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than a record; row data is read directly from
            // shownItems.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final BankViewHolder holder;
            // Standard holder reuse: inflate and look up the views once per recycled row, then
            // fetch them from the tag.
            if (convertView == null) {
                holder = new BankViewHolder();
                convertView = inflater.inflate(R.layout.ifsc_row, null);

                holder.container= (LinearLayout) convertView.findViewById(R.id.llContainer);
                holder.nameView= (TextView) convertView.findViewById(R.id.tvName);

                convertView.setTag(holder);
            } else {
                holder = (BankViewHolder) convertView.getTag();
            }

            // Rows show only the bank name; the IFSC appears in ifscText after a tap.
            holder.nameView.setText(shownItems.get(position).bank);
            // Bound again on each getView with the current position. A tap only stores the choice
            // in the activity fields and the dialog label; the dialog's Ok button applies it.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    bankId = shownItems.get(position).id;
                    ifscCode = shownItems.get(position).ifsc;
                    bankName = shownItems.get(position).bank;
                    ifscText.setText(shownItems.get(position).ifsc);

                }
            });

            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A new Filter on every call. Android runs performFiltering on a worker thread and
            // publishResults on the main thread, where shownItems is swapped and the list redrawn.
            Filter filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    shownItems = (ArrayList<BankRecord>) results.values;
                    notifyDataSetChanged();
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults results = new FilterResults();
                    ArrayList<BankRecord> FilteredArrList = new ArrayList<BankRecord>();

                    if (allItems == null) {
                        allItems = new ArrayList<BankRecord>(shownItems);
                    }

                    // An empty or null query hands back allItems itself, restoring every row.
                    if (constraint == null || constraint.length() == 0) {

                        results.count = allItems.size();
                        results.values = allItems;
                    } else {
                        // Both sides are lowercased and startsWith is used, so the query "sta"
                        // matches a bank named "State X" but not "X State".
                        constraint = constraint.toString().toLowerCase();
                        String data="";
                        for (int i = 0; i < allItems.size(); i++){
                            data = allItems.get(i).bank;
                            if (data.toLowerCase().startsWith(constraint.toString()))  {
                                // Matches are copied into new records, so the filtered list never
                                // shares elements with allItems.
                                FilteredArrList.add(new BankRecord(allItems.get(i).id,allItems.get(i).bank,allItems.get(i).ifsc));
                            }
                        }
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };
            return filter;
        }
    }
}
