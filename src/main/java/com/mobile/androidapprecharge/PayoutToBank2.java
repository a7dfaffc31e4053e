/*
 * Runs a payout screen that sends money to a bank account and shows the balance stored under
 * "aepsblc". Beneficiary details either arrive in the launching Intent and are shown read-only, or
 * are typed in by the user. onCreate attaches the spinner listeners and then starts three server
 * lookups that fill the bank, mode and account-type spinners. Each edit of the amount sends a
 * check request whose result fills the confirm-amount field. Send validates the form and submits
 * one GET request. Both kinds of response pass through the shared responseHandler, told apart by
 * message code 0 (payout) or 1 (amount check).
 */
package com.mobile.androidapprecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.a1indiapaycoin.app.R;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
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
 * The selection fields are written by the spinner listeners and read at send time, so the request
 * carries whatever was last chosen rather than re-reading the spinners.
 */
public class PayoutToBank2 extends AppCompatActivity {
    EditText accountNameInput,mobileInput;
    EditText confirmAmountInput;
    Spinner bankSpinner;
    ArrayAdapter<String> bankAdapter;
    ArrayList<String> bankNames;
    ArrayList<BankItem> bankItems;
    LinearLayout accountDetailsLayout, accountEntryLayout;
    TextView accountNameView, accountNoView, ifscView, mobileView, bankView, branchView, accountTypeView;
    LoadingDialog progressHelper;
    TextView aepsBalanceView, infoView;
    Spinner modeSpinner;
    Spinner bankAccountTypeSpinner;
    ArrayAdapter<String> modeAdapter;
    ArrayAdapter<String> bankAccountTypeAdapter;
    ArrayList<String> modeNames;
    ArrayList<BankItem> modeItems;
    ArrayList<BankItem> bankAccountTypeItems;
    AlertDialog dialog;
    SharedPreferences prefs;
    EditText pinInput, payeeInput, branchInput, amountInput, accountNoInput, ifscInput;
    /**
     * "- Select -" is the sentinel for "nothing chosen". Listeners and validation compare against
     * it case-insensitively, so a server list item with that exact text also counts as no choice.
     */
    String selectedBankName = "- Select -", selectedBankId = "0";
    /**
     * Set from the "DataFound" extra. The value "yes" (any case) switches the screen to the
     * read-only saved-beneficiary layout and skips the entry-field checks on Send.
     */
    String dataFound = "";
    String accountNo = "";
    String ifsc = "";
    String accountName = "";
    String mobileNo = "";
    String bankName = "";
    String branch = "";
    String accountType = "";
    /**
     * Keeps its "0" default unless a saved beneficiary supplies a BoxId, which then becomes the
     * bank id sent with the payout.
     */
    String boxId = "0";
    String selectedMode = "- Select -";
    String selectedBankAccountType = "- Select -";

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payout_to_bank);
        setTitle("Payout");
        // Holds the login credentials ("Username", "Password") added to every request, and the two
        // balances the payout response updates ("Balance", "aepsblc").
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        progressHelper = LoadingDialog.getInstance();
        Button bttnSend = findViewById(R.id.bttnSend);
        aepsBalanceView = findViewById(R.id.aepsBalance);
        // String concatenation turns a missing "aepsblc" value into the text "₹ null" rather than
        // throwing.
        aepsBalanceView.setText("₹ " + prefs.getString("aepsblc", null));
        accountDetailsLayout = findViewById(R.id.ll_account_details);
        accountNameView = findViewById(R.id.tv_account_name);
        accountNoView = findViewById(R.id.tv_account_no);
        ifscView = findViewById(R.id.tv_ifsc);
        mobileView = findViewById(R.id.tv_mobile);
        bankView = findViewById(R.id.tv_bank);
        branchView = findViewById(R.id.tv_branch);
        accountTypeView = findViewById(R.id.tv_account_type);
        accountEntryLayout = findViewById(R.id.ll_et_account_all);
        confirmAmountInput = findViewById(R.id.etConfirmAmount);
        pinInput = findViewById(R.id.etPIN);
        amountInput = findViewById(R.id.Amount);
        accountNoInput = findViewById(R.id.AccountNo);
        ifscInput = findViewById(R.id.IFSC);
        // Forces capital-letter input so IFSC codes are typed upper case without extra handling.
        ifscInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        accountNameInput = findViewById(R.id.AccountName);
        mobileInput = findViewById(R.id.MobileNo);
        branchInput = findViewById(R.id.Branch);
        bankSpinner = findViewById(R.id.spAccountType);
        Intent intentData = getIntent();
        dataFound = intentData.getStringExtra("DataFound");
        // For a saved beneficiary, every detail comes from Intent extras. The entry form is hidden
        // and the details panel is shown instead.
        if (dataFound.equalsIgnoreCase("yes")) {
            accountName = intentData.getStringExtra("AccountName");
            ifsc = intentData.getStringExtra("IFSC");
            accountNo = intentData.getStringExtra("AccountNo");
            mobileNo = intentData.getStringExtra("MobileNo");
            bankName = intentData.getStringExtra("Bank");
            branch = intentData.getStringExtra("Branch");
            accountType = intentData.getStringExtra("AccountType");
            boxId = intentData.getStringExtra("BoxId");
            // The bank id and name are preset from BoxId and AccountType so the bank checks are
            // not needed. The bank spinner listener can still overwrite both when it reports a
            // real selection.
            selectedBankId = boxId;
            selectedBankName = "" + accountType;
            accountDetailsLayout.setVisibility(View.VISIBLE);
            accountEntryLayout.setVisibility(View.GONE);
            accountNameView.setText("" + accountName);
            ifscView.setText("" + ifsc);
            accountNoView.setText("" + accountNo);
            mobileView.setText("" + mobileNo);
            bankView.setText("" + bankName);
            branchView.setText("" + branch);
            accountTypeView.setText("" + accountType);
            // The hidden EditTexts are filled as well because the Send handler builds its URL only
            // from these inputs, never from the display TextViews.
            accountNoInput.setText(accountNo);
            ifscInput.setText(ifsc);
            accountNameInput.setText(accountName);
            mobileInput.setText(mobileNo);
            branchInput.setText(branch);
            // Making the prefilled fields non-focusable stops the user from editing the saved
            // details, even if the fields become visible.
            accountNoInput.setFocusable(false);
            ifscInput.setFocusable(false);
            accountNameInput.setFocusable(false);
            mobileInput.setFocusable(false);
            branchInput.setFocusable(false);
        } else {
            accountDetailsLayout.setVisibility(View.GONE);
            accountEntryLayout.setVisibility(View.VISIBLE);
        }

        infoView = findViewById(R.id.tv_info);
        modeSpinner = findViewById(R.id.spMode);
        // Each mode selection stores the mode name and shows a timing note for NEFT or IMPS.
        // Choosing the sentinel hides the note and resets the mode.
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase("- Select -")) {
                    System.out.println("Mode: " + parent.getItemAtPosition(position).toString());
                    // The position indexes modeItems directly. This works because parseModes
                    // builds modeNames (the adapter's data) and modeItems in the same loop and the
                    // same order.
                    selectedMode = modeItems.get(position).getName();
                    System.out.println(selectedMode);
                    infoView.setVisibility(View.VISIBLE);
                    if (selectedMode.equalsIgnoreCase("NEFT")) {
                        infoView.setText(Html.fromHtml("<b>NEFT</b> Available from 8:00AM to 7:00PM on Bank working days. Transfer will be reflects on beneficiary's account within 3 to 4 hours."));
                    } else if (selectedMode.contains("IMPS")) {
                        infoView.setText(Html.fromHtml("<b>IMPS</b> (Immediately) Available 24x7, Maximum limit 2 lakhs per transaction."));
                    } else {
                        // Any other mode name hides the note but stays selected, so Send accepts
                        // it.
                        infoView.setVisibility(View.GONE);
                    }
                } else {
                    infoView.setVisibility(View.GONE);
                    selectedMode = "- Select -";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // bank account type spinner
        bankAccountTypeSpinner = findViewById(R.id.spBankAccountType);
        // Stores the chosen account-type name, which is later sent URL-encoded as the AccountType
        // parameter.
        bankAccountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase("- Select -")) {
                    System.out.println("selectedBankAccountType: " + parent.getItemAtPosition(position).toString());
                    selectedBankAccountType = bankAccountTypeItems.get(position).getName();
                    System.out.println("selectedBankAccountType : " + selectedBankAccountType);
                } else {
                    selectedBankAccountType = "- Select -";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Records both the name and the id of the chosen bank from bankItems, whose order matches
        // the adapter's bankNames.
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase("- Select -")) {
                    System.out.println("Accounttype: " + parent.getItemAtPosition(position).toString());
                    selectedBankName = bankItems.get(position).getName();
                    selectedBankId = bankItems.get(position).getId();
                    System.out.println("Accounttype2 : " + selectedBankName);
                    System.out.println("AccounttypeId : " + selectedBankId);
                } else {
                    // Only the name falls back to the sentinel; selectedBankId keeps its previous
                    // value. Validation checks only the name.
                    selectedBankName = "- Select -";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The listeners are attached before the lists load, so the first item each adapter selects
        // on arrival is reported and recorded. The three lookups run independently, and any of
        // them can finish first.
        loadBanks();
        loadModes();
        loadBankAccountTypes();
        // Every text change fires a server check for the amount typed so far. For example, typing
        // "150" sends checks for "1", "15" and "150". Each reply overwrites confirmAmountInput, so
        // the value shown comes from the last reply to arrive.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Clearing the amount clears the confirm field locally, with no request.
                    if (s.toString().length() == 0) {
                        confirmAmountInput.setText("");
                    } else {
                        try {
                            // With no mode chosen yet, the check is priced as IMPS, so the confirm
                            // amount shows even before a mode is picked.
                            if (selectedMode.trim().equalsIgnoreCase("- Select -")) {
                                requestAmountCheck(ApiUrlProvider.getBaseUrl(getApplicationContext()) + "payoutbank.aspx?UserName=" + URLEncoder.encode(prefs.getString("Username", null), "UTF-8") + "&Password=" + URLEncoder.encode(prefs.getString("Password", null), "UTF-8") + "&Amount=" + s.toString() + "&Mode=IMPS&ReqMode=1");
                            } else {
                                requestAmountCheck(ApiUrlProvider.getBaseUrl(getApplicationContext()) + "payoutbank.aspx?UserName=" + URLEncoder.encode(prefs.getString("Username", null), "UTF-8") + "&Password=" + URLEncoder.encode(prefs.getString("Password", null), "UTF-8") + "&Amount=" + s.toString() + "&Mode=" + selectedMode + "&ReqMode=1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    confirmAmountInput.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The checks run in a fixed order, and the first failure stops the submission: mode, then
        // amount, then (for typed-in beneficiaries) branch, account number, IFSC, name, bank,
        // account type and mobile, and finally the PIN.
        bttnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMode.trim().equalsIgnoreCase("- Select -")) {
                    showMessageDialog("Select Mode");
                } else if (amountInput.getText().toString().equals("")) {
                    amountInput.requestFocus();
                    amountInput.setError("Enter Amount");
                } else {
                    // A saved beneficiary skips this block entirely because its details were
                    // prefilled and locked in onCreate.
                    if (dataFound.equalsIgnoreCase("yes") == false) {
                        if (branchInput.getText().toString().equals("")) {
                            branchInput.requestFocus();
                            branchInput.setError("Enter Branch");
                            return;
                        } else if (accountNoInput.getText().toString().equals("")) {
                            accountNoInput.requestFocus();
                            accountNoInput.setError("Enter account no");
                            return;
                        } else if (accountNoInput.getText().length() < 5) {
                            accountNoInput.requestFocus();
                            accountNoInput.setError("Please enter valid account number");
                            return;
                        } else if (ifscInput.getText().toString().equals("")) {
                            ifscInput.requestFocus();
                            ifscInput.setError("Enter IFSC code ");
                            return;
                        } else if (accountNameInput.getText().toString().equals("")) {
                            accountNameInput.requestFocus();
                            accountNameInput.setError("Enter Account holder name ");
                            return;
                        } else if (selectedBankName.trim().equalsIgnoreCase("- Select -")) {
                            showMessageDialog("Select Bank");
                            return;
                        } else if (selectedBankAccountType == null || selectedBankAccountType.trim().equalsIgnoreCase("- Select -")) {
                            showMessageDialog("Select Bank Account Type");
                            return;
                        }else if (mobileInput.getText().toString().length() != 10) {
                            mobileInput.requestFocus();
                            mobileInput.setError("Enter valid mobile no.");
                            return;
                        }
                    }
                    // The PIN is checked for both entry paths, after all other fields.
                    if (pinInput.getText().toString().length() == 0) {
                        pinInput.requestFocus();
                        pinInput.setError("Enter PIN.");
                    } else {
                        // The progress dialog shown here is dismissed by the handler's code-0
                        // branch or by sendPayout's error callback.
                        progressHelper.show(PayoutToBank2.this, getString(R.string.title_pleasewait), false);
                        try {
                            // ReqMode=2 marks a real payout, while the amount watcher sends the
                            // same endpoint with ReqMode=1. All values except Mode go through
                            // URLEncoder.encode.
                            String myurl = ApiUrlProvider.getBaseUrl(getApplicationContext()) + "payoutbank.aspx?UserName="
                                    + URLEncoder.encode(prefs.getString("Username", null), "UTF-8") + "&Password="
                                    + URLEncoder.encode(prefs.getString("Password", null), "UTF-8") + "&Mode="
                                    + selectedMode + "&Amount="
                                    + URLEncoder.encode(amountInput.getText().toString().trim(), "UTF-8") + "&Bank="
                                    + URLEncoder.encode(selectedBankName, "UTF-8") + "&BankId="
                                    + URLEncoder.encode(selectedBankId, "UTF-8") + "&AccountName="
                                    + URLEncoder.encode(accountNameInput.getText().toString(), "UTF-8") + "&AccountNo="
                                    + URLEncoder.encode(accountNoInput.getText().toString(), "UTF-8") + "&IFSC="
                                    + URLEncoder.encode(ifscInput.getText().toString(), "UTF-8") + "&Branch="
                                    + URLEncoder.encode(branchInput.getText().toString(), "UTF-8") + "&AccountType="
                                    + URLEncoder.encode(selectedBankAccountType, "UTF-8") + "&Mobile="
                                    + URLEncoder.encode(mobileInput.getText().toString().trim(), "UTF-8") + "&Pin="
                                    + URLEncoder.encode(pinInput.getText().toString().trim(), "UTF-8")
                                    + "&ReqMode=2";
                            // The reply arrives asynchronously and is handled in responseHandler
                            // case 0.
                            sendPayout(myurl);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    //>>>>>>>>>>>>>>>>>>>>  Load Modes >>>>>>>>>>>>>>>>>>>>>>>>
    private void loadModes() {
        try {
            // The three loaders call the same endpoint and differ only in ReqMode: 0 here, 1 for
            // banks and 2 for account types.
            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) + "getaepstype.aspx?UserName="
                    + URLEncoder.encode(prefs.getString("Username", null), "UTF-8") + "&Password="
                    + URLEncoder.encode(prefs.getString("Password", null), "UTF-8") + "&ReqMode=0";
            ApiGetTask task = new ApiGetTask(this, FEED_URL, new ResponseCallback() {
                @Override
                public void onSuccess(String responseData) {
                    // The reply is turned into spinner items by parseModes; a failed request only
                    // shows a toast and leaves the spinner empty.
                    parseModes(responseData);
                }

                @Override
                public void onError() {
                    Toast.makeText(PayoutToBank2.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            });
            task.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both lists are rebuilt from scratch on each call, so a repeated load replaces the options
     * rather than appending to them.
     */
    private void parseModes(String result) {
        try {
            System.out.println(result);
            modeItems = new ArrayList<BankItem>();
            modeNames = new ArrayList<String>();
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // getBytes() encodes with the platform default charset before the XML parser reads
                // the bytes.
                Document doc = db.parse(new InputSource(new ByteArrayInputStream(result.getBytes())));
                doc.getDocumentElement().normalize();
                // Each <Recharge> element becomes one item, with its <User> text as the name and
                // its <Id> text as the id. A missing child tag makes getTagValue throw, and the
                // catch below abandons the whole list.
                NodeList listOfPersons = doc.getElementsByTagName("Recharge");
                if (listOfPersons.getLength() > 0) {
                    for (int s = 0; s < listOfPersons.getLength(); s++) {
                        Node firstPersonNode = listOfPersons.item(s);
                        if (firstPersonNode.getNodeType() == Node.ELEMENT_NODE) {
                            Element firstPersonElement = (Element) firstPersonNode;
                            BankItem item = new BankItem();
                            String Title = getTagValue("User", firstPersonElement);
                            String Id = getTagValue("Id", firstPersonElement);
                            item.setName(Title);
                            item.setId(Id);
                            modeItems.add(item);
                            modeNames.add(Title);
                        }
                    }
                    // The adapter is created only after both lists are complete, so spinner
                    // positions and list indexes stay aligned.
                    modeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, modeNames);
                    modeAdapter.setDropDownViewResource(R.layout.simple_dialog);
                    modeSpinner.setAdapter(modeAdapter);
                } else {
                    // With no <Recharge> elements, no adapter is set and selectedMode stays at the
                    // sentinel, so Send keeps asking for a mode.
                    Toast.makeText(getApplicationContext(), "Type Not Found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //>>>>>>>>>>>>>>>>>>>>  Load bank account type >>>>>>>>>>>>>>>>>>>>>>>>
    private void loadBankAccountTypes() {
        try {
            // ReqMode=2 returns the account-type list, parsed with the same <Recharge>/<User>/<Id>
            // layout as the modes.
            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) + "getaepstype.aspx?UserName="
                    + URLEncoder.encode(prefs.getString("Username", null), "UTF-8") + "&Password="
                    + URLEncoder.encode(prefs.getString("Password", null), "UTF-8") + "&ReqMode=2";
            ApiGetTask task = new ApiGetTask(this, FEED_URL, new ResponseCallback() {
                @Override
                public void onSuccess(String responseData) {
                    parseBankAccountTypes(responseData);
                }

                @Override
                public void onError() {
                    Toast.makeText(PayoutToBank2.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            });
            task.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds bankAccountTypeItems and the name list for the account-type spinner, in matching
     * order.
     */
    private void parseBankAccountTypes(String result) {
        try {
            System.out.println(result);
            bankAccountTypeItems = new ArrayList<BankItem>();
            // The modeNames field is replaced here, but modeAdapter keeps the list it was built
            // with, because ArrayAdapter holds its own reference to that list.
            modeNames = new ArrayList<String>();
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(new ByteArrayInputStream(result.getBytes())));
                doc.getDocumentElement().normalize();
                NodeList listOfPersons = doc.getElementsByTagName("Recharge");
                if (listOfPersons.getLength() > 0) {
                    for (int s = 0; s < listOfPersons.getLength(); s++) {
                        Node firstPersonNode = listOfPersons.item(s);
                        if (firstPersonNode.getNodeType() == Node.ELEMENT_NODE) {
                            Element firstPersonElement = (Element) firstPersonNode;
                            BankItem item = new BankItem();
                            String Title = getTagValue("User", firstPersonElement);
                            String Id = getTagValue("Id", firstPersonElement);
                            item.setName(Title);
                            item.setId(Id);
                            bankAccountTypeItems.add(item);
                            modeNames.add(Title);
                        }
                    }
                    bankAccountTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, modeNames);
                    bankAccountTypeAdapter.setDropDownViewResource(R.layout.simple_dialog);
                    bankAccountTypeSpinner.setAdapter(bankAccountTypeAdapter);
                } else {
                    Toast.makeText(getApplicationContext(), "Type Not Found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //>>>>>>>>>>>>>>>>>>>>  Load Banks >>>>>>>>>>>>>>>>>>>>>>>>

    private void loadBanks() {
        try {
            // ReqMode=1 returns the bank list.
            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) + "getaepstype.aspx?UserName="
                    + URLEncoder.encode(prefs.getString("Username", null), "UTF-8") + "&Password="
                    + URLEncoder.encode(prefs.getString("Password", null), "UTF-8") + "&ReqMode=1";
            ApiGetTask task = new ApiGetTask(this, FEED_URL, new ResponseCallback() {
                @Override
                public void onSuccess(String responseData) {
                    parseBanks(responseData);
                }

                @Override
                public void onError() {
                    Toast.makeText(PayoutToBank2.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            });
            task.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like parseModes, except that the display name comes from the <BankName> tag instead of
     * <User>.
     */
    private void parseBanks(String result) {
        try {
            System.out.println(result);
            bankItems = new ArrayList<BankItem>();
            bankNames = new ArrayList<String>();
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(new ByteArrayInputStream(result.getBytes())));
                doc.getDocumentElement().normalize();
                NodeList listOfPersons = doc.getElementsByTagName("Recharge");
                if (listOfPersons.getLength() > 0) {
                    for (int s = 0; s < listOfPersons.getLength(); s++) {
                        Node firstPersonNode = listOfPersons.item(s);
                        if (firstPersonNode.getNodeType() == Node.ELEMENT_NODE) {
                            Element firstPersonElement = (Element) firstPersonNode;
                            BankItem item = new BankItem();
                            String Title = getTagValue("BankName", firstPersonElement);
                            String Id = getTagValue("Id", firstPersonElement);
                            item.setName(Title);
                            item.setId(Id);
                            bankItems.add(item);
                            bankNames.add(Title);
                        }
                    }
                    bankAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bankNames);
                    bankAdapter.setDropDownViewResource(R.layout.simple_dialog);
                    bankSpinner.setAdapter(bankAdapter);
                } else {
                    // When this branch runs, the bank spinner has no adapter and selectedBankName
                    // stays at the sentinel. Typed-in beneficiaries then cannot pass the "Select
                    // Bank" check.
                    Toast.makeText(getApplicationContext(), "Account Type Not Found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by sendPayout, requestAmountCheck and the handler. The handler reads its text from
     * msg.obj, so each message carries its own body even if this field changes later.
     */
    String responseBody = "";
    /**
     * Created without a Looper argument, the Handler binds to the thread that builds the activity,
     * the main thread, so handleMessage can touch views directly.
     */
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what selects the branch: 0 for a payout reply, 1 for an amount-check reply. Any
            // other code is ignored.
            responseBody = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    // Dismissed before parsing so the spinner goes away even when the reply cannot
                    // be parsed.
                    progressHelper.dismiss();
                    try {
                        System.out.println(responseBody);
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();
                        Document doc = db.parse(new InputSource(new ByteArrayInputStream(responseBody.getBytes())));
                        doc.getDocumentElement().normalize();
                        // Only the first <data> element is read. Its status is compared
                        // case-insensitively here, so "success" also counts.
                        NodeList listOfPersons = doc.getElementsByTagName("data");
                        if (listOfPersons.getLength() > 0) {
                            Node firstPersonNode = listOfPersons.item(0);
                            Element firstPersonElement = (Element) firstPersonNode;
                            final String strstatus = getTagValue("status", firstPersonElement);
                            final String strmessage = getTagValue("message", firstPersonElement);
                            if (strstatus.equalsIgnoreCase("Success")) {
                                try {
                                    // The balance read and save has its own empty catch. A reply
                                    // without balance tags still clears the form and shows the
                                    // message; only the stored balances are not refreshed.
                                    final String Balance2 = getTagValue("balance", firstPersonElement);
                                    final String Balance3 = getTagValue("balance3", firstPersonElement);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("Balance", Balance2);
                                    editor.putString("aepsblc", Balance3);
                                    // commit() writes synchronously, so the next line reads back
                                    // the new "aepsblc" value.
                                    editor.commit();
                                    aepsBalanceView.setText("₹ " + prefs.getString("aepsblc", null));
                                } catch (Exception ignored) {
                                }
                                // Clearing the amount fires the TextWatcher with empty text, which
                                // also clears the confirm field without a request.
                                amountInput.setText("");
                                confirmAmountInput.setText("");
                                pinInput.setText("");
                                // After a successful payout the beneficiary fields are locked,
                                // even for a typed-in beneficiary, so a repeat Send reuses the
                                // same details.
                                accountNoInput.setFocusable(false);
                                ifscInput.setFocusable(false);
                                accountNameInput.setFocusable(false);
                                mobileInput.setFocusable(false);
                                // payeeInput is never bound to a view
                                if (payeeInput != null) {
                                    payeeInput.setFocusable(false);
                                }
                                branchInput.setFocusable(false);
                                showMessageDialog(strmessage);
                            } else {
                                showMessageDialog(strmessage);
                            }
                        }
                    } catch (Exception ex) {
                        // A parse failure shows the exception message, for example when the body
                        // is not XML.
                        showMessageDialog(ex.getMessage());
                    }
                    break;
                // No progress dialog is shown for amount checks, so this branch does not dismiss
                // one.
                case 1:
                    try {
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();
                        Document doc = db.parse(new InputSource(new ByteArrayInputStream(responseBody.getBytes())));
                        doc.getDocumentElement().normalize();
                        NodeList listOfPersons = doc.getElementsByTagName("data");
                        if (listOfPersons.getLength() > 0) {
                            Node firstPersonNode = listOfPersons.item(0);
                            Element firstPersonElement = (Element) firstPersonNode;
                            final String strstatus = getTagValue("status", firstPersonElement);
                            // Unlike case 0, this is a case-sensitive match. Only the exact text
                            // "Success" fills the confirm field; anything else clears it.
                            if (strstatus.equals("Success")) {
                                String amount = getTagValue("Amount", firstPersonElement);
                                confirmAmountInput.setText("" + amount);
                            } else {
                                confirmAmountInput.setText("");
                            }
                        }
                    } catch (Exception ex) {
                        // Parse errors here use the non-cancelable dialog, so the user must press
                        // OK.
                        showErrorDialog(ex.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //Payout Api Hit
    private void sendPayout(String myurl) {
        // Starts the payout request; its reply comes back to the handler as message code 0.
        try {
            new ApiGetTask(this, myurl, new ResponseCallback() {
                @Override
                public void onSuccess(String responseData) {
                    // The success body is forwarded as message code 0 so case 0 parses it and
                    // updates the balances.
                    responseBody = responseData;
                    responseHandler.obtainMessage(0, responseBody).sendToTarget();
                }

                @Override
                public void onError() {
                    // A request failure never reaches the handler, so the progress dialog is
                    // dismissed here.
                    Toast.makeText(PayoutToBank2.this, "error", Toast.LENGTH_SHORT).show();
                    progressHelper.dismiss();
                }
            }).execute();
        } catch (Exception ex) {
            // If the task cannot be started, the exception text goes to the handler as if it were
            // a reply. It then fails XML parsing, and case 0 shows the parse error.
            responseBody = ex.getMessage();
            responseHandler.obtainMessage(0, responseBody).sendToTarget();
        }
    }

    private void requestAmountCheck(String myurl) {
        // Works like sendPayout but posts message code 1, so the reply only updates the
        // confirm-amount field.
        try {
            new ApiGetTask(this, myurl, new ResponseCallback() {
                @Override
                public void onSuccess(String responseData) {
                    responseBody = responseData;
                    responseHandler.obtainMessage(1, responseBody).sendToTarget();
                }

                @Override
                public void onError() {
                    Toast.makeText(PayoutToBank2.this, "Error", Toast.LENGTH_SHORT).show();
                    // Amount checks show no progress dialog, so this dismiss has nothing of its
                    // own to close.
                    progressHelper.dismiss();
                }
            }).execute();
        } catch (Exception ex) {
            responseBody = ex.getMessage();
            responseHandler.obtainMessage(1, responseBody).sendToTarget();
        }
    }

    /**
     * Returns the text of the first child node of the first descendant element named sTag. For
     * example, <status>Success</status> yields "Success" and an empty <message/> yields "". If no
     * element has that name, item(0) is null and the call throws NullPointerException, which each
     * caller's catch handles.
     */
    private static String getTagValue(String sTag, Element eElement) {
        NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
        Node nValue = nlList.item(0);
        String OperatorRef = "";
        // Only the first child is read, so text split into several nodes (for example around a
        // comment) returns just its first part.
        if (nValue != null)
            OperatorRef = nlList.item(0).getNodeValue();
        return OperatorRef;
    }

    /**
     * Builds the shared my_dialog layout into a non-cancelable AlertDialog stored in the dialog
     * field, so only its OK button closes it.
     */
    private void showErrorDialog(String messagetxt) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.my_dialog, viewGroup, false);
        TextView tvDialogText = dialogView.findViewById(R.id.tvDialogText);
        tvDialogText.setText(messagetxt);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();
        // The click listener is attached after show(); this works because the listener is looked
        // up only when the button is pressed.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same layout as showErrorDialog, but the dialog stays cancelable by back press or
     * outside touch and is held in a local variable. Each call therefore creates an independent
     * dialog, and several can stack.
     */
    private void showMessageDialog(String messagetxt) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.my_dialog, viewGroup, false);
        TextView tvDialogText = dialogView.findViewById(R.id.tvDialogText);
        tvDialogText.setText(messagetxt);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items; returning true lets the empty options menu be shown, while the action-bar
        // up arrow is still handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow enabled in onCreate is handled; every other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish(); // Close this activity when back button is pressed
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
