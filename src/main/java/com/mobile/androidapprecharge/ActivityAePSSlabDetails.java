/*
 * Fetches the AePS commission slab data for the stored user and shows it on one screen. It sends
 * the saved credentials to the getaepscomm.aspx endpoint and parses the XML reply twice. The first
 * pass puts the StatementAmount and TDS values from the first data element into two text views.
 * The second pass turns every Recharge element into a BankItem row, which is shown in a
 * RecyclerView through SlabAdapter. onCreate binds the views before calling fetchSlabs, because
 * the response callback writes into them.
 */
package com.mobile.androidapprecharge;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class ActivityAePSSlabDetails extends AppCompatActivity {
    SharedPreferences prefs;
    /**
     * Replaced with a new list during each successful second parse pass; SlabAdapter receives this
     * list only when parseSlabXml returns "found".
     */
    private ArrayList<BankItem> items;
    AlertDialog dialog;
    private ProgressBar progressBar;

    RecyclerView recyclerView;
    TextView statementAmountView, tdsView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_slab);
        overridePendingTransition(R.anim.right_move, R.anim.move_left);
        // Holds the Username and Password entries that fetchSlabs puts into the request URL.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); /* Enable the Up button */
        }

        setTitle("AePS Comm.");

        // These two views are filled only by the first pass of parseSlabXml, and only when the
        // status is Success.
        statementAmountView = (TextView) findViewById(R.id.tv_statementAmount);
        tdsView = (TextView) findViewById(R.id.tv_TDS);

        recyclerView = findViewById(R.id.rvstatement2);
        // A span count of 1 turns the grid into a single-column list, one slab per row.
        GridLayoutManager layoutManager2 = new GridLayoutManager(ActivityAePSSlabDetails.this, 1);
        recyclerView.setLayoutManager(layoutManager2);
        recyclerView.setHasFixedSize(true);

        fetchSlabs();
    }

    private void fetchSlabs() {
        try {
            // The URL is built before the progress bar is shown. If either credential is missing,
            // getString returns null and URLEncoder.encode throws, so the catch below logs the
            // error, no request is sent and no spinner appears.
            String FEED_URL = ApiUrlProvider.getBaseUrl(getApplicationContext()) + "getaepscomm.aspx?" +
                    "UserName=" + URLEncoder.encode(prefs.getString("Username", null), "UTF-8")
                    + "&Password=" + URLEncoder.encode(prefs.getString("Password", null), "UTF-8");
            progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            new ApiGetTask(this, FEED_URL, new ResponseCallback() {
                @Override
                public void onSuccess(String responseData) {

                    Integer resultCode = 0;
                    // parseSlabXml also updates the header views and refills items as side
                    // effects, so items must be read only after this call.
                    String parseResult = parseSlabXml(responseData);

                    progressBar.setVisibility(View.GONE);

                    // "found" means at least one Recharge element was read and the list is shown;
                    // any other result gives the "No data found" toast.
                    if (parseResult.equals("found")) {
                        resultCode = 0;
                    } else
                        resultCode = 1;

                    if (resultCode == 0) {
                        recyclerView.setAdapter(new SlabAdapter(ActivityAePSSlabDetails.this, items));
                    } else if (resultCode == 1) {
                        Toast.makeText(ActivityAePSSlabDetails.this, "No data found", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(ActivityAePSSlabDetails.this, responseData, Toast.LENGTH_SHORT).show();

                }


                @Override
                public void onError() {
                    Toast.makeText(ActivityAePSSlabDetails.this, "Error!", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String parseSlabXml(String result) {
        try {

            System.out.println(result);


            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // getBytes uses the platform default charset to turn the response text back into bytes
            // for the parser.
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(result.getBytes())));
            doc.getDocumentElement().normalize();

            // Only the first data element is read, even if the response contains several.
            NodeList listOfPersons = doc.getElementsByTagName("data");
            if (listOfPersons.getLength() > 0) {
                Node firstPersonNode = listOfPersons.item(0);

                Element firstPersonElement = (Element) firstPersonNode;

                String strstatus = getTagValue("status", firstPersonElement);
                String strmessage = getTagValue("message", firstPersonElement);

                // The comparison is case-sensitive. For any other status the server message
                // appears as a long toast and the header views keep their earlier text.
                if (strstatus.equals("Success")) {

                    String StatementAmount = getTagValue("StatementAmount", firstPersonElement);
                    String TDS = getTagValue("TDS", firstPersonElement);

                    statementAmountView.setText("" + StatementAmount);
                    tdsView.setText("" + TDS);

                } else {
                    Toast.makeText(getApplicationContext(), strmessage, Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {

            // A failure in the header pass is reported in a dialog, but execution continues into
            // the slab pass below.
            showMessageDialog(e.getMessage());

        }

        // The same string is parsed again on its own, so the slab rows can still load when the
        // header section is missing or malformed.
        try {

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(result.getBytes())));
            doc.getDocumentElement().normalize();

            NodeList listOfPersons = doc.getElementsByTagName("Recharge");

            // Reset only after the document parses. If parsing fails before this point, the
            // previous list stays as it was.
            items = new ArrayList<>();
            if (listOfPersons.getLength() > 0) {
                for (int s = 0; s < listOfPersons.getLength(); s++) {
                    Node firstPersonNode = listOfPersons.item(s);
                    if (firstPersonNode.getNodeType() == Node.ELEMENT_NODE) {

                        Element firstPersonElement = (Element) firstPersonNode;

                        // getTagValue throws when a tag is absent, which sends control to the
                        // catch and returns "notfound". For example, if there are three Recharge
                        // elements and the second has no Amount, items ends up holding only the
                        // first row and no list is shown.
                        String FromAmt = getTagValue("FromAmt", firstPersonElement);
                        String ToAmt = getTagValue("ToAmt", firstPersonElement);
                        String ChargeType = getTagValue("ChargeType", firstPersonElement);
                        String Amount = getTagValue("Amount", firstPersonElement);

                        BankItem item = new BankItem();
                        item.setFromAmt(FromAmt);
                        item.setToAmt(ToAmt);
                        item.setChargeType(ChargeType);
                        item.setAmount(Amount);

                        items.add(item);
                    }
                }
                // Returned once at least one Recharge element was found, regardless of how many
                // rows were added.
                return "found";
            }

        } catch (Exception e) {

            e.printStackTrace();

        }
        return "notfound";
    }

    // Shows a message dialog with the given text

    private void showMessageDialog(String messagetxt) {

        // Inflating against the content root with attachToRoot false lets the dialog layout take
        // its root's parameters without adding the view to the activity.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityAePSSlabDetails.this).inflate(R.layout.my_dialog, viewGroup, false);
        TextView tvDialogText = (TextView) dialogView.findViewById(R.id.tvDialogText);
        tvDialogText.setText(messagetxt);

        Button buttonOk = (Button) dialogView.findViewById(R.id.buttonOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAePSSlabDetails.this);
        builder.setView(dialogView);
        // Kept in the field so the OK listener can dismiss it; a later call replaces the field
        // with the new dialog.
        dialog = builder.create();
        dialog.show();

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }

    /**
     * Returns the value of the first child node of the first descendant element named tag. For
     * example, <TDS>5</TDS> gives "5" and <TDS/> gives "". If no such element exists, item(0) is
     * null and the call throws.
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

    // When user clicks the Up button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // The Up button closes this activity and returns to whatever screen is beneath it in the
        // back stack.
        finish();

        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true displays the options menu even though nothing is added to it.
        return true;
    }

}
