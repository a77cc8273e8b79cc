/*
 * Runs one payment screen whose mode comes from the static Operators.titlle_name: mobile prepaid
 * or postpaid, DTH, or a bill (electricity, gas, landline, broadband, water). onCreate reads saved
 * preferences and static prefills, shapes the inputs and buttons for the mode, and wires the click
 * handlers. The pay button validates input, then asks for a 4-digit PIN or shows a plain
 * confirmation depending on the saved PinCheck flag, and calls rechargcall or
 * billsubmitrequestdata. Those methods, billinfo and statelist send Retrofit calls carrying the
 * saved token and report the reply in dialogs, toasts or snackbars. Data moves between screens
 * through public static fields, here and on other classes, set before or around each
 * startActivity.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import recharge.duniya.services.pojo.BillFactchPojo;
import recharge.duniya.services.pojo.BillInfoPojo;
import recharge.duniya.services.pojo.PojoStateList;
import recharge.duniya.services.pojo.RechargPojo;
import recharge.duniya.services.pojo.StateData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself as the TextWatcher of both phone and amount, so the three watcher
 * callbacks receive edits from either field and must work out which one changed.
 */
public class Prepaid_Recharges extends AppCompatActivity implements TextWatcher {
    /**
     * Public and static, so code outside this activity can reach it; onCreate reassigns it to the
     * newest view each time, and afterTextChanged compares incoming edits against its text.
     */
    public static TextInputEditText amount;

    /**
     * valid is a warning view that validate shows or hides from the phone length; main_balance and
     * page_Title are filled once at the end of onCreate.
     */
    TextView main_balance, page_Title, valid;
    ImageView op_img;
    /**
     * Static prefill and operator state. onCreate copies mobiledata into phone and ammount into
     * amount, and opretorcode is read each time a request is sent and when the offer button checks
     * for codes 1, 2 and 6. Being static, they keep their last values across instances of this
     * screen.
     */
    public static String mobiledata = "", opretorcode = "", ammount = "";
    TextInputEditText phone;
    Button proSwipeButton, roffer, bplan;
    ImageView back, phonbook;
    Dialog statedialog;
    ListView listView;
    /**
     * Starts as "0" and is replaced by the code of the state tapped in the state list; it is
     * passed as circleid to rechargcall and copied into BrowserFrag.circle.
     */
    public static String stateCode = "0";
    TextInputEditText customernumber;
    LinearLayout customnumberdata;
    /**
     * placeholdername is the hint for the customer number field in bill modes; refrenceid and
     * apiidd are loaded from preferences in onCreate and sent with bill payments; PinCheck selects
     * the PIN dialog or the confirmation dialog.
     */
    String placeholdername = "Optional", refrenceid = "", apiidd = "", PinCheck = "";
    String paychannel, paymode, cust_name = "";

    LinearLayout layoutvalue;
    Bitmap bitmap;
    String versionCode = "";
    /**
     * Request code that ties the contact picker started from the phonebook icon to the matching
     * branch in onActivityResult.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * Set in onCreate from the package manager; its versionCode is turned into the versionCode
     * string sent with recharge and bill requests.
     */
    PackageInfo pInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; calling requestFeature after
        // content is set makes the framework throw, so this order has to stay.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_operator__recharges);
        phonbook = findViewById(R.id.phonbook);
        // A value of "0" makes every pay path ask for a 4-digit PIN; any other value, including
        // the empty default when nothing is saved, shows a yes/no confirmation and sends "0000" in
        // the PIN slot instead.
        PinCheck = getSharedPreferences("Statuscheck", MODE_PRIVATE).getString("PinCheck", "");
        phonbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system contact picker; the chosen contact comes back to
                // onActivityResult with request code PICK_CONTACT, which writes its first phone
                // number into phone.
                Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
                pickContactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                startActivityForResult(pickContactIntent, PICK_CONTACT);
            }
        });
        try {
            // Looks up this app's own package so its version code can travel with each request.
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The integer version code is stored as a string because the Api calls take it as text
        // alongside the other form values.
        versionCode = String.valueOf(pInfo.versionCode);
        // Customer name, reference id and api id come from three separate preference files; all
        // three are later passed into billsubmitrequestdata, and each falls back to an empty
        // string when missing.
        cust_name = getSharedPreferences("Customer_Name", MODE_PRIVATE).getString("Name", "");
        refrenceid = getSharedPreferences("refid", MODE_PRIVATE).getString("reiddd", "");
        apiidd = getSharedPreferences("apiid", MODE_PRIVATE).getString("apiiddd", "");
        // Lets vector drawables from resources be used through the compat library on this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        layoutvalue = findViewById(R.id.layoutvalue);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        roffer = findViewById(R.id.roffer);
        phone = findViewById(R.id.phone);
        amount = findViewById(R.id.amount);
        op_img = findViewById(R.id.operator_img);
        proSwipeButton = findViewById(R.id.swipe_button);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        customnumberdata = findViewById(R.id.customnumberdata);
        customernumber = findViewById(R.id.customernumber);
        // Prefills the form from the static fields, so a number or amount set elsewhere before
        // launch appears in the inputs. This happens before the text watchers are attached at the
        // end of onCreate, so the prefill does not trigger validate.
        phone.setText(mobiledata);
        amount.setText(ammount);
        bplan = findViewById(R.id.bplan);
        // The browse-plans button is hidden for DTH here; the ELECTRICITY, gas, postpaid,
        // landline, broadband and water branches further down hide it too, so it stays visible
        // only for prepaid and for titles that match none of them.
        if (Operators.titlle_name.equalsIgnoreCase("DTH")) {
            bplan.setVisibility(View.GONE);
        }
        // For DTH the state list opens without checking the number, and BrowserFrag.circle is
        // reset to "0" first; for other modes an empty number stops with a snackbar. In both paths
        // statelist fetches the states and shows statedialog only once the list arrives.
        bplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mblenumber = phone.getText().toString();
                String amount1 = amount.getText().toString();
                if (Operators.titlle_name.equalsIgnoreCase("DTH")) {
                    statedialog = new Dialog(Prepaid_Recharges.this);
                    statedialog.setContentView(R.layout.statelayout);
                    listView = statedialog.findViewById(R.id.statelist);
                    BrowserFrag.circle = "0";
                    statelist();
                    // The window size is set now, before the dialog is shown, because statelist
                    // shows statedialog later from its network callback; the layout set here is
                    // kept when it appears.
                    statedialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    if (mblenumber.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter your  valid mobile number!", Snackbar.LENGTH_SHORT).show();
                    } else {
                        statedialog = new Dialog(Prepaid_Recharges.this);
                        statedialog.setContentView(R.layout.statelayout);
                        listView = statedialog.findViewById(R.id.statelist);
                        statelist();
                        statedialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            }
        });
        // The button's text, set in onCreate by mode, picks the action: "Info" for DTH opens
        // DthActivity, "View Bill Info" for the bill modes fetches the bill, and any other text
        // opens offers for operator codes 1, 2 and 6 only.
        roffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String op_info = roffer.getText().toString();
                if (op_info.equalsIgnoreCase("Info")) {
                    String mblenumber = phone.getText().toString();
                    String amount1 = amount.getText().toString();
                    if (mblenumber.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter your  valid DTH number!", Snackbar.LENGTH_SHORT).show();
                    } else {
                        // DthActivity.mobilenumber is assigned just after startActivity; the new
                        // screen is created later on the main thread, after this handler has
                        // returned, so the value is already in place when it starts.
                        Intent intent = new Intent(Prepaid_Recharges.this, DthActivity.class);
                        startActivity(intent);
                        DthActivity.mobilenumber = mblenumber;
                    }
                } else if (op_info.equalsIgnoreCase("View Bill Info")) {
                    String mblenumber = phone.getText().toString();
                    String customernumerdata = customernumber.getText().toString();
                    if (mblenumber.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter your  valid  number!", Snackbar.LENGTH_SHORT).show();
                    } else {
                        // The customer number may be empty here, since its field is marked
                        // optional; it is sent to the bill fetch as typed.
                        String token = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE).getString("token", "");
                        billinfo(token, opretorcode, mblenumber, customernumerdata);
                    }
                } else {
                    String mblenumber = phone.getText().toString();
                    String amount1 = amount.getText().toString();
                    if (mblenumber.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter your  valid mobile number!", Snackbar.LENGTH_SHORT).show();
                    } else if (opretorcode.equals("1") || opretorcode.equals("2") || opretorcode.equals("6")) {
                        // The number is stored in RofferActivity's static field before that screen
                        // is started, which is how it reaches the offer list.
                        RofferActivity.mobilenumber = mblenumber;
                        Intent intent = new Intent(Prepaid_Recharges.this, RofferActivity.class);
                        startActivity(intent);
                    } else {
                        Snackbar.make(phone, "This service not available for this operator!", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Input rules differ by mode: DTH and mobile need a non-empty number and amount; the bill
        // modes also need a customer mobile of exactly 10 characters. The number and amount are
        // captured as finals at click time, so edits made while a dialog is open do not change
        // what is sent.
        proSwipeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mblenumber = phone.getText().toString();
                final String amount1 = amount.getText().toString();
                if (Operators.titlle_name.equalsIgnoreCase("DTH")) {
                    if (mblenumber.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter your valid DTH number!", Snackbar.LENGTH_SHORT).show();
                    } else if (amount1.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter amount", Snackbar.LENGTH_SHORT).show();
                    } else {
                        // PIN path: a custom dialog reuses the customer-verify layout, hides its
                        // extra section, and relabels it to ask for the PIN.
                        if (PinCheck.equalsIgnoreCase("0")) {
                            final Dialog open_dialog = new Dialog(Prepaid_Recharges.this);
                            open_dialog.setContentView(R.layout.customerverifyed);
                            final EditText name = open_dialog.findViewById(R.id.cus_name);
                            ImageView cancle = open_dialog.findViewById(R.id.cancle);
                            LinearLayout layout = open_dialog.findViewById(R.id.layout);
                            layout.setVisibility(View.GONE);
                            TextView statetmnet = open_dialog.findViewById(R.id.statetmnet);
                            statetmnet.setText("Please Enter Pin !!!");
                            name.setHint("PIN");
                            Button submit = open_dialog.findViewById(R.id.register_button);
                            submit.setText("Submit");
                            // Touching outside the dialog closes it without sending anything; only
                            // the submit button leads to a request.
                            open_dialog.setCanceledOnTouchOutside(true);
                            open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                            open_dialog.show();
                            // Width is set to fill the screen after the dialog is shown, while
                            // height wraps its content.
                            open_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String customerdata = name.getText().toString();
                                    // An empty PIN and a PIN whose length is not 4 both stop with
                                    // a field error; for example "123" fails the length check and
                                    // "1234" passes. Only the length is checked here.
                                    if (customerdata.equals("")) {
                                        name.setError("Please enter vaild pin");
                                    } else {
                                        if (name.getText().length() != 4) {
                                            name.setError("Please enter vaild  4  digit pin");
                                        } else {
                                            // The dialog is closed and both inputs cleared right
                                            // after the request is queued, before any reply
                                            // arrives; the request uses the captured amount1 and
                                            // mblenumber, not the cleared fields.
                                            open_dialog.dismiss();
                                            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                            String token = sharedPreferences.getString("token", "");
                                            // The typed PIN is passed along with the current
                                            // stateCode, the fixed "0" and the address from
                                            // getLocalIpAddress.
                                            rechargcall(token, opretorcode, amount1, mblenumber, stateCode, "0", name.getText().toString(), getLocalIpAddress());
                                            amount.setText("");
                                            phone.setText("");
                                        }
                                    }
                                }
                            });
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // hide keeps this dialog object, but a new dialog is built on
                                    // every press of the pay button, so a hidden one is never
                                    // shown again.
                                    open_dialog.hide();
                                }
                            });
                        } else {
                            // The title shows the captured values, e.g. "Your No. :- " followed by
                            // the number and "Amount :- ₹199". OK and Cancel are first set with
                            // null listeners and then set again; each later call replaces the
                            // earlier one, so the listeners below are the ones that run.
                            // setCancelable(false) means back does not close it.
                            AlertDialog.Builder dialog = new AlertDialog.Builder((Prepaid_Recharges.this)).setIcon(R.drawable.warning).setTitle("Your No. :- " + mblenumber + "\nAmount :- \u20B9" + amount1).setCancelable(false).setMessage("Are you sure you want to Recharge ?")
                                    .setPositiveButton("OK", null).setNegativeButton("Cancel", null).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                            String token = sharedPreferences.getString("token", "");
                                            // Without the PIN flag the fixed string "0000" fills
                                            // the PIN slot of the recharge request.
                                            rechargcall(token, opretorcode, amount1, mblenumber, stateCode, "0", "0000", getLocalIpAddress());
                                            amount.setText("");
                                            phone.setText("");
                                        }
                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alert = dialog.show();
                        }
                    }
                } else if (Operators.titlle_name.equalsIgnoreCase("ELECTRICITY") || Operators.titlle_name.equalsIgnoreCase("Gas") || Operators.titlle_name.equalsIgnoreCase("Landline") || Operators.titlle_name.equalsIgnoreCase("BROADBAND") || Operators.titlle_name.equalsIgnoreCase("WATER")) {
                    // Bill modes read the customer mobile too; it must be exactly 10 characters
                    // before any dialog opens.
                    String customerdatettt = customernumber.getText().toString();
                    if (mblenumber.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter your  valid  number!", Snackbar.LENGTH_SHORT).show();
                    } else if (amount1.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter amount", Snackbar.LENGTH_SHORT).show();
                    } else if (customerdatettt.length() != 10) {
                        Snackbar.make(layoutvalue, "please enter Customer mobile  number!", Snackbar.LENGTH_SHORT).show();
                    } else {
                        // Same PIN dialog as the DTH path, but this branch attaches no listener to
                        // the cancel icon, so the dialog closes by touching outside or pressing
                        // back.
                        if (PinCheck.equalsIgnoreCase("0")) {
                            final Dialog open_dialog = new Dialog(Prepaid_Recharges.this);
                            open_dialog.setContentView(R.layout.customerverifyed);
                            final EditText name = open_dialog.findViewById(R.id.cus_name);
                            TextView statetmnet = open_dialog.findViewById(R.id.statetmnet);
                            statetmnet.setText("Please Enter Pin !!!");
                            name.setHint("PIN");
                            Button submit = open_dialog.findViewById(R.id.register_button);
                            LinearLayout layout = open_dialog.findViewById(R.id.layout);
                            layout.setVisibility(View.GONE);
                            submit.setText("Submit");
                            open_dialog.setCanceledOnTouchOutside(true);
                            open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                            open_dialog.show();
                            open_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String customerdata = name.getText().toString();
                                    if (customerdata.equals("")) {
                                        name.setError("Please enter vaild pin");
                                    } else {
                                        if (name.getText().length() != 4) {
                                            name.setError("Please enter vaild  4  digit pin");
                                        } else {
                                            open_dialog.dismiss();
                                            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                            String token = sharedPreferences.getString("token", "");
                                            // For bill payments the typed PIN goes into the refid
                                            // parameter of billsubmitrequestdata; cust_name is the
                                            // name loaded from preferences in onCreate.
                                            billsubmitrequestdata(token, opretorcode, mblenumber, customerdatettt, amount1, name.getText().toString(), getLocalIpAddress(), cust_name);
                                            amount.setText("");
                                            phone.setText("");
                                        }
                                    }
                                }
                            });
                        } else {
                            // Same confirmation as the recharge paths but worded for paying; OK
                            // submits the bill with "0000" in place of a PIN.
                            AlertDialog.Builder dialog = new AlertDialog.Builder((Prepaid_Recharges.this)).setIcon(R.drawable.warning).setTitle("Your No. :- " + mblenumber + "\nAmount :- \u20B9" + amount1).setCancelable(false).setMessage("Are you sure you want to Pay ?")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                            String token = sharedPreferences.getString("token", "");
                                            // The inputs are cleared as soon as the payment is
                                            // queued, whatever the server later answers.
                                            billsubmitrequestdata(token, opretorcode, mblenumber, customerdatettt, amount1, "0000", getLocalIpAddress(), cust_name);
                                            amount.setText("");
                                            phone.setText("");
                                        }
                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        }
                    }
                } else {
                    // Prepaid, postpaid and any other title fall here: only a number and an amount
                    // are required, with no length check at this point.
                    if (mblenumber.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter your valid Mobile number!", Snackbar.LENGTH_SHORT).show();
                    } else if (amount1.equalsIgnoreCase("")) {
                        Snackbar.make(layoutvalue, "please enter amount", Snackbar.LENGTH_SHORT).show();
                    } else {
                        // PIN dialog for mobile recharge; as in the bill branch, its cancel icon
                        // has no listener here.
                        if (PinCheck.equalsIgnoreCase("0")) {
                            final Dialog open_dialog = new Dialog(Prepaid_Recharges.this);
                            open_dialog.setContentView(R.layout.customerverifyed);
                            final EditText name = open_dialog.findViewById(R.id.cus_name);
                            TextView statetmnet = open_dialog.findViewById(R.id.statetmnet);
                            LinearLayout layout = open_dialog.findViewById(R.id.layout);
                            layout.setVisibility(View.GONE);
                            statetmnet.setText("Please Enter Pin !!!");
                            name.setHint("PIN");
                            Button submit = open_dialog.findViewById(R.id.register_button);
                            submit.setText("Submit");
                            open_dialog.setCanceledOnTouchOutside(true);
                            open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                            open_dialog.show();
                            open_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String customerdata = name.getText().toString();
                                    if (customerdata.equals("")) {
                                        // The same empty-and-length rule as the other PIN dialogs
                                        // applies; only the error wording differs.
                                        name.setError("Please enter vaild 4 digit  pin");
                                    } else {
                                        if (name.getText().length() != 4) {
                                            name.setError("Please enter vaild  4  digit pin");
                                        } else {
                                            open_dialog.dismiss();
                                            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                            String token = sharedPreferences.getString("token", "");
                                            // Mobile recharges go through rechargcall with the
                                            // current stateCode, the same call the DTH path uses.
                                            rechargcall(token, opretorcode, amount1, mblenumber, stateCode, "0", name.getText().toString(), getLocalIpAddress());
                                            amount.setText("");
                                            phone.setText("");
                                        }
                                    }
                                }
                            });
                        } else {
                            // Confirmation for mobile recharge; as above, the second
                            // setPositiveButton and setNegativeButton calls replace the null ones.
                            AlertDialog.Builder dialog = new AlertDialog.Builder((Prepaid_Recharges.this)).setIcon(R.drawable.warning).setTitle("Your No. :- " + mblenumber + "\nAmount :- \u20B9" + amount1).setCancelable(false).setMessage("Are you sure you want to Recharge ?")
                                    .setPositiveButton("OK", null).setNegativeButton("Cancel", null).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                            String token = sharedPreferences.getString("token", "");
                                            rechargcall(token, opretorcode, amount1, mblenumber, stateCode, "0", "0000", getLocalIpAddress());
                                            amount.setText("");
                                            phone.setText("");
                                        }
                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alert = dialog.show();
                        }
                    }
                }
            }
        });

        // The bitmap from the launching intent is set and then immediately replaced by
        // OperatorAdapter.bitmap, so the static one is what the image view ends up showing.
        bitmap = getIntent().getParcelableExtra("bitmap");
        op_img.setImageBitmap(bitmap);
        op_img.setImageBitmap(OperatorAdapter.bitmap);
        main_balance = findViewById(R.id.main_balance);
        page_Title = findViewById(R.id.page_title);
        valid = findViewById(R.id.valid);
        // The title is shown as given, while the checks below compare it ignoring case, so
        // "Prepaid" and "prepaid" select the same branch.
        page_Title.setText(Operators.titlle_name);
        // Shapes the inputs for the mode. DTH allows up to 13 characters, drops the phone field's
        // side icon and relabels the offer button "Info", which routes its clicks to DthActivity.
        if (Operators.titlle_name.equalsIgnoreCase("DTH")) {
            phone.setHint("DTH Number");
            phone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The 13-character cap matches the upper bound that validate accepts for DTH numbers.
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            roffer.setText("Info");
        } else if (Operators.titlle_name.equalsIgnoreCase("ELECTRICITY")) {
            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("token", "");
            phone.setHint("ELECTRICITY Number");
            customernumber.setVisibility(View.VISIBLE);
            bplan.setVisibility(View.GONE);
            customernumber.setHint(placeholdername);
            roffer.setVisibility(View.VISIBLE);
            roffer.setText("View Bill Info");
            customnumberdata.setVisibility(View.VISIBLE);

        } else if (Operators.titlle_name.equalsIgnoreCase("Gas")) {
            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("token", "");
            phone.setHint("Gas Number");
            customernumber.setVisibility(View.VISIBLE);
            bplan.setVisibility(View.GONE);
            roffer.setVisibility(View.VISIBLE);
            roffer.setText("View Bill Info");
            customernumber.setHint(placeholdername);
            customnumberdata.setVisibility(View.VISIBLE);

        } else if (Operators.titlle_name.equalsIgnoreCase("POSTPAID")) {
            // Postpaid limits the number to 10 characters with a numeric keyboard and hides both
            // the browse-plans and offer buttons.
            phone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            phone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            bplan.setVisibility(View.GONE);
            roffer.setVisibility(View.GONE);

        } else if (Operators.titlle_name.equalsIgnoreCase("prepaid")) {

            // Prepaid keeps both buttons and limits input to 10 characters with a numeric
            // keyboard; 10 is also the exact length validate asks for.
            phone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            phone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        } else if (Operators.titlle_name.equalsIgnoreCase("Landline")) {
            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("token", "");
            phone.setHint("Landline Number");
            customernumber.setVisibility(View.VISIBLE);
            bplan.setVisibility(View.GONE);
            roffer.setVisibility(View.VISIBLE);
            roffer.setText("View Bill Info");
            customnumberdata.setVisibility(View.VISIBLE);
            customernumber.setHint(placeholdername);

        } else if (Operators.titlle_name.equalsIgnoreCase("BROADBAND")) {
            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("token", "");
            phone.setHint("BROADBAND Number");
            customernumber.setVisibility(View.VISIBLE);
            bplan.setVisibility(View.GONE);
            roffer.setVisibility(View.VISIBLE);
            roffer.setText("View Bill Info");
            customnumberdata.setVisibility(View.VISIBLE);
            customernumber.setHint(placeholdername);
        } else if (Operators.titlle_name.equalsIgnoreCase("WATER")) {
            SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("token", "");
            phone.setHint("WATER Number");
            customernumber.setVisibility(View.VISIBLE);
            bplan.setVisibility(View.GONE);
            roffer.setVisibility(View.VISIBLE);
            roffer.setText("View Bill Info");
            customernumber.setHint(placeholdername);
            customnumberdata.setVisibility(View.VISIBLE);
        }
        // The balance saved in preferences is shown as text; with nothing saved it reads "Bal ₹ "
        // with no figure.
        SharedPreferences sharedPreferences1 = getSharedPreferences("ammount", Context.MODE_PRIVATE);
        String balance = sharedPreferences1.getString("mmoount", "");
        main_balance.setText("Bal \u20B9 " + balance);
        // Watchers go on last so that the earlier setText calls do not fire them; from now on each
        // edit of either field reaches the three callbacks below.
        phone.addTextChangedListener(this);
        amount.addTextChangedListener(this);
    }

    /**
     * Shows the valid warning when the phone length is outside the mode's range: DTH accepts 6 to
     * 13 characters, so 5 shows it and 6 hides it; prepaid and postpaid need exactly 10, so 9 or
     * 11 shows it. Bill modes and other titles leave the warning as it was.
     */
    private void validate() {
        if (Operators.titlle_name.equalsIgnoreCase("DTH")) {
            if (phone.getText().length() > 13 || phone.getText().length() < 6) {
                valid.setVisibility(View.VISIBLE);
            } else {
                valid.setVisibility(View.GONE);
            }
        } else if (Operators.titlle_name.equalsIgnoreCase("Prepaid")) {
            if (phone.getText().length() == 10) {
                valid.setVisibility(View.GONE);
            } else {
                valid.setVisibility(View.VISIBLE);
            }
        } else if (Operators.titlle_name.equalsIgnoreCase("Postpaid")) {
            if (phone.getText().length() == 10) {
                valid.setVisibility(View.GONE);
            } else {
                valid.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (PICK_CONTACT):
                if (data != null) {
                    Uri contactData = data.getData();
                    // managedQuery returns a cursor whose lifecycle the activity manages; its
                    // first row is the chosen contact, whose _ID keys the phone lookup below.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        // Asks the phone table for every number belonging to that contact id; the
                        // id is passed as a selection argument rather than joined into the query
                        // text.
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + " = ?", new String[]{id}, null);
                        // a contact without a phone number yields no rows
                        if (phones != null && phones.moveToFirst()) {
                            // data1 is the column behind Phone.NUMBER. Only the first number is
                            // used even if the contact has several, and it is written as stored;
                            // the field's length filter also applies to setText, so a longer
                            // stored number is cut to the field's limit.
                            String num = phones.getString(phones.getColumnIndex("data1"));

                            phone.setText(num);
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields report here, so the hash of the phone's text is compared with s and only a
        // match runs validate; amount edits pass through without effect.
        if (phone.getText().hashCode() == s.hashCode()) {
            validate();
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Removes an amount that is exactly "0": typing "0" alone clears the field, while "05" or
        // "10" stay. The clear fires this callback again with empty text, which does not equal
        // "0", so it stops there.
        if (amount.getText().hashCode() == s.hashCode()) {
            if (amount.getText().toString().equals("0")) {
                amount.getText().clear();

            }
        }
    }


    @Override
    public void onBackPressed() {
        // Only defers to the default back behaviour; the success dialogs call it from their Yes
        // button to leave this screen.
        super.onBackPressed();
    }

    /**
     * Sends a recharge with the token, operator code, amount, number, the fixed "12", the PIN and
     * the app version, and shows the outcome in a dialog or toast.
     */
    private void rechargcall(String token, String oprcode, String amount, String mobile, String circleid, String newmobile, String pin, String ip_address) {
        // The progress dialog stays up until either callback runs; both dismiss it first.
        final ProgressDialog progressDialog = Dialogclass.dialog(this);
        progressDialog.show();
        Api.getdata().recharg(token, oprcode, amount, mobile, "12", pin, versionCode).enqueue(new retrofit2.Callback<RechargPojo>() {
            @Override
            public void onResponse(Call<RechargPojo> call, retrofit2.Response<RechargPojo> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    // ERROR "0" shows the server message under the title "Request Submitted": Yes
                    // closes it and leaves the screen, No keeps the user here. ERROR "9" hands the
                    // message to Dialogclass.authdialog; any other ERROR value only dismisses the
                    // progress dialog.
                    if (response.body().getERROR().equals("0")) {
                        String msg = response.body().getMESSAGE();
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(Prepaid_Recharges.this);
                        builder.setMessage(response.body().getMESSAGE()).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                onBackPressed();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();
                    }
                    if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(Prepaid_Recharges.this, response.body().getMESSAGE(), Prepaid_Recharges.this);
                    }
                } else {
                    // With no parsed body, such as an HTTP error, the toast shows the HTTP status
                    // message from the response.
                    Toast.makeText(Prepaid_Recharges.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RechargPojo> call, Throwable t) {
                // Network or parsing failures show the throwable's text as a short toast.
                Toast.makeText(Prepaid_Recharges.this, t.toString(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the due bill of the number and opens BillInfoActivity with it.
     */
    private void billinfo(String token, String opera, String number, String customnumber) {
        final ProgressDialog progressDialog = Dialogclass.dialog(this);
        progressDialog.show();
        Api.getClint().billfatchdata(token, opera, number, customnumber).enqueue(new Callback<BillFactchPojo>() {
            @Override
            public void onResponse(Call<BillFactchPojo> call, Response<BillFactchPojo> response) {
                progressDialog.dismiss();
                // With no body the progress dialog closes and nothing else is shown.
                if (response.body() == null) {
                    return;
                }
                // ERROR "0" copies six bill fields into BillInfoActivity's static fields and only
                // then starts that screen, so the values are set before it opens.
                if (response.body().getERROR().equals("0")) {
                    BillFactchPojo.BillFecthBean bill = response.body().getBillFecth();
                    BillInfoActivity.Customername = bill.getCustomername();
                    BillInfoActivity.Billno = bill.getBillno();
                    BillInfoActivity.Billdate = bill.getBilldate();
                    BillInfoActivity.Duedate = bill.getDuedate();
                    BillInfoActivity.Reference_id = bill.getReference_id();
                    BillInfoActivity.DueAmt = bill.getDueAmt();
                    startActivity(new Intent(Prepaid_Recharges.this, BillInfoActivity.class));
                } else if (response.body().getERROR().equals("9")) {
                    Dialogclass.authdialog(Prepaid_Recharges.this, response.body().getMESSAGE(), Prepaid_Recharges.this);
                } else {
                    Toast.makeText(Prepaid_Recharges.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BillFactchPojo> call, Throwable t) {
                progressDialog.dismiss();
                // Every failure shows the same timeout text, whatever the actual cause was.
                Toast.makeText(Prepaid_Recharges.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Submits a bill payment. Callers pass the typed PIN or "0000" as refid; the request also
     * carries paychannel and paymode as the fields currently hold them, the reference id and api
     * id loaded in onCreate, the customer name and the app version.
     */
    private void billsubmitrequestdata(String token, final String opera, String number, String customnumber, String amount, String refid, String ip, String cust_name) {
        final ProgressDialog progressDialog = Dialogclass.dialog(this);
        progressDialog.show();

        Api.getClint().billsubmitdata(token, opera, number, customnumber, amount, refid, ip, paychannel, paymode, this.refrenceid, apiidd, cust_name, versionCode).enqueue(new retrofit2.Callback<BillInfoPojo>() {
            @Override
            public void onResponse(Call<BillInfoPojo> call, retrofit2.Response<BillInfoPojo> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    // ERROR "0" shows the server message for both a FAILED status and any other
                    // status, with identical dialogs: Yes closes and leaves the screen, No stays.
                    if (response.body().getERROR().equals("0")) {
                        String msg = response.body().getMESSAGE();
                        String status = response.body().getSTATUS();
                        progressDialog.dismiss();
                        if (status.equalsIgnoreCase("FAILED")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Prepaid_Recharges.this);
                            builder.setMessage(msg).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    onBackPressed();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.setTitle("Request Submitted ");
                            alert.show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Prepaid_Recharges.this);
                            builder.setMessage(msg).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    onBackPressed();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.setTitle("Request Submitted ");
                            alert.show();
                        }

                    } else if (response.body().getERROR().equals("1")) {
                        String msg = response.body().getMESSAGE();
                        AlertDialog.Builder builder = new AlertDialog.Builder(Prepaid_Recharges.this);
                        builder.setMessage(msg).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                onBackPressed();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();
                    } else if (response.body().getERROR().equals("9")) {
                        // ERROR "9" goes to the shared auth dialog; any other code shows the
                        // message in a dialog whose Yes only closes it, so the user stays on this
                        // screen. A null body shows nothing beyond closing the progress dialog.
                        Dialogclass.authdialog(Prepaid_Recharges.this, response.body().getMESSAGE(), Prepaid_Recharges.this);
                    } else {
                        String msg = response.body().getMESSAGE();
                        AlertDialog.Builder builder = new AlertDialog.Builder(Prepaid_Recharges.this);
                        builder.setMessage(msg).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BillInfoPojo> call, Throwable t) {
                // Failures all report as a connection timeout.
                progressDialog.dismiss();
                Toast.makeText(Prepaid_Recharges.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the state list with the argument 1, fills statedialog's list with the state names and
     * shows it; tapping a state sets stateCode and opens BrowserFrag. statedialog and listView
     * must already be built, as the bplan handler does before calling this.
     */
    private void statelist() {
        final ProgressDialog progressDialog = new ProgressDialog(Prepaid_Recharges.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Api.getRoffer().statelist(1).enqueue(new Callback<PojoStateList>() {
            @Override
            public void onResponse(Call<PojoStateList> call, Response<PojoStateList> response) {
                progressDialog.dismiss();
                // An unsuccessful HTTP reply only dismisses the progress dialog; the state dialog
                // is not shown.
                if (response.isSuccessful()) {
                    PojoStateList pojoStateList = response.body();
                    if (pojoStateList.getError().equals("0")) {
                        ArrayList<StateData> satelist = pojoStateList.getDATA();
                        ArrayList<String> operator = new ArrayList<String>();
                        // A null DATA list leaves the dialog unshown; an empty list shows it with
                        // no rows.
                        if (satelist != null) {
                            for (int i = 0; i < satelist.size(); i++) {
                                operator.add(satelist.get(i).getStateName());
                            }
                            // Names are added in the same order as satelist, so a row position
                            // maps straight back to the matching StateData.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Prepaid_Recharges.this, R.layout.statename, R.id.stateName, operator);
                            listView.setAdapter(dataAdapter);
                            statedialog.show();
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The tapped position indexes satelist directly; e.g. tapping
                                    // the third row reads satelist.get(2) and stores that state's
                                    // code.
                                    stateCode = satelist.get(position).getStatecode();
                                    // The current phone text is copied into the number field of
                                    // each offer screen, and the chosen code into
                                    // BrowserFrag.circle, before BrowserFrag starts.
                                    BrowserOffer_frgmnet.mobilenumber = phone.getText().toString();
                                    SelectTopup.mobilenumber = phone.getText().toString();
                                    SelectthreeGFourG.mobilenumber = phone.getText().toString();
                                    SelectRateCutter.mobilenumber = phone.getText().toString();
                                    SelectSms.mobilenumber = phone.getText().toString();
                                    SelectRomaing.mobilenumber = phone.getText().toString();
                                    SelectCombo.mobilenumber = phone.getText().toString();
                                    SelectFRC.mobilenumber = phone.getText().toString();
                                    BrowserFrag.circle = stateCode;

                                    Intent intent = new Intent(Prepaid_Recharges.this, BrowserFrag.class);
                                    startActivity(intent);
                                    // The dialog is closed after the new screen is launched;
                                    // picking again means pressing browse plans again, which
                                    // refetches the list.
                                    statedialog.dismiss();
                                }
                            });
                        }
                    } else {
                        // A reply whose error is not "0" shows a long snackbar anchored on the
                        // phone field.
                        Snackbar.make(phone, "Somthing going wrong!", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PojoStateList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Prepaid_Recharges.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Walks every network interface and each of its addresses, and returns the first address that
     * is not loopback, formatted by Formatter.formatIpAddress from that address's hashCode. It
     * returns null when no such address exists or the interfaces cannot be read.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // The first match wins, so the result depends on the order the system
                        // lists interfaces and addresses in.
                        return Formatter.formatIpAddress(inetAddress.hashCode());
                    }
                }
            }
        } catch (SocketException ex) {
            // no address could be read; fall through to null
        }
        return null;
    }

}
