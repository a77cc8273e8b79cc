/*
 * A bill-payment screen where the user picks a biller operator, fetches a bill and pays it through
 * the retrofit `Api` calls. `onCreate` reads the category title, token, PIN setting and balance
 * from SharedPreferences. It then fills the operator spinner from `DatabaseHelper` by title and,
 * for ELECTRICITY and Piped Gas, calls `circlelist` to load states from the server. The bill-info
 * button passes the typed fields to `infocheck`, which shows the fetched bill in a card and copies
 * the due amount into the amount field; the pay button asks for confirmation and calls
 * `billpayment`. On state screens each operator pick calls `GetMandatoryFields`, which shows up to
 * three inputs with server-given hints, while the static `opretorcode` and `spinnerPosition` keep
 * the last operator choice across instances.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.SpinnerAdap;
import recharge.duniya.services.Database.DatabaseHelper;
import recharge.duniya.services.pojo.BillFatchPojonew;
import recharge.duniya.services.pojo.CircleListPojo;
import recharge.duniya.services.pojo.Mandatoryfields;
import recharge.duniya.services.pojo.OpretorsPojo;
import recharge.duniya.services.pojo.RechargPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillPaymentActivity extends AppCompatActivity {
    Spinner spinner, circles;
    TextView page_title, username, refrencenumber, billnumber, billdate, duedate, dueammount;
    Button billinfo, swipe_button;
    ImageView back;
    String opname;
    ScrollView scrollbar;
    /**
     * Static, so these views belong to whichever instance ran `onCreate` last; `infocheck` writes
     * the fetched amount through the static `amount` field.
     */
    public static TextInputEditText accountno, billno, amount, op1, op2;
    ArrayList<OpretorsPojo.OperatorBean> spinnerlist4 = new ArrayList<>();
    String versionCode = "";
    PackageInfo pInfo = null;
    /**
     * Operator code sent as `opCode` to fetch and payment; set by whichever operator-spinner
     * listener is current and kept across instances because it is static.
     */
    public static String opretorcode = "";
    /**
     * Index of the last picked operator. It is restored with `setSelection` in `onCreate` and
     * after a state change, saved only by the listener installed in `circlelist`, and reset to 0
     * on back navigation or after a confirmed payment.
     */
    public static int spinnerPosition;
    TextView main_balance;
    /**
     * A value of "0" makes both buttons ask for a PIN in a dialog; any other value, including an
     * empty one, sends "0000" as the PIN without asking.
     */
    String PinCheck = "";
    CardView billinfocard;
    DatabaseHelper databaseHelper;
    String mode = "";
    String title = "";
    /**
     * Sent as the state code with every fetch and payment until a state is picked in the circle
     * spinner. Only the ELECTRICITY and Piped Gas screens show that spinner, so other bill types
     * always send this value.
     */
    String stateCode = "21";
    /**
     * Token read once here and passed to `circlelist` and `GetMandatoryFields`; `infocheck` and
     * `billpayment` read it from preferences again on each call.
     */
    String tokenvalue;
    /**
     * State entries parallel to the strings shown in the state spinner. Index 0 is always the
     * "Select State" placeholder with id "0".
     */
    final ArrayList<CircleListPojo.CircleListBean> circleListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment);
        scrollbar = findViewById(R.id.scrollbar);
        billinfocard = findViewById(R.id.billinfocard);
        refrencenumber = findViewById(R.id.refrencenumber);
        username = findViewById(R.id.username);
        billnumber = findViewById(R.id.billnumber);
        billdate = findViewById(R.id.billdate);
        duedate = findViewById(R.id.duedate);
        dueammount = findViewById(R.id.dueammount);
        spinner = findViewById(R.id.spinner);
        databaseHelper = new DatabaseHelper(BillPaymentActivity.this);
        // The title stored under "modevalue" both labels the page and selects which operator table
        // is loaded below.
        SharedPreferences sp = getSharedPreferences("modevalue", Context.MODE_PRIVATE);
        mode = sp.getString("mode", "");
        title = sp.getString("title", "");
        page_title = findViewById(R.id.page_title);
        page_title.setText(title);
        circles = findViewById(R.id.circle);
        // The token is read before the title branch because `circlelist` needs it to request the
        // state list.
        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        tokenvalue = sharedPreferences.getString("token", "");
        // Only ELECTRICITY and Piped Gas keep the state spinner visible and load states from the
        // server. A title matching none of these branches leaves the operator list empty and the
        // state spinner visible.
        if (title.equalsIgnoreCase("ELECTRICITY")) {
            spinnerlist4.addAll(databaseHelper.getallopretors());
            circlelist(tokenvalue);
        } else if (title.equalsIgnoreCase("Piped Gas")) {
            spinnerlist4.addAll(databaseHelper.getallgasopretors());
            circlelist(tokenvalue);
        } else if (title.equalsIgnoreCase("WATER")) {
            circles.setVisibility(View.GONE);
            spinnerlist4.addAll(databaseHelper.getallwateropretors());
        } else if (title.equalsIgnoreCase("Insurance Pay")) {
            circles.setVisibility(View.GONE);
            spinnerlist4.addAll(databaseHelper.getallInsuranceopretors());
        } else if (title.equalsIgnoreCase("Landline")) {
            circles.setVisibility(View.GONE);
            spinnerlist4.addAll(databaseHelper.getallLandlineopretors());
        } else if (title.equalsIgnoreCase("Gas Booking")) {
            circles.setVisibility(View.GONE);
            spinnerlist4.addAll(databaseHelper.getallGasBookingopretors());
        }


        // The adapter wraps `spinnerlist4` itself, so later changes to that list show up once a
        // new adapter is set.
        SpinnerAdap adap = new SpinnerAdap(BillPaymentActivity.this, spinnerlist4);

        spinner.setAdapter(adap);
        // Restores the operator index left in the static field by an earlier visit to this screen.
        spinner.setSelection(spinnerPosition);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Unlike the listener installed after a state change, this one neither saves
                // `spinnerPosition` nor calls `GetMandatoryFields`, so on non-state screens the
                // input fields keep their layout defaults.
                opretorcode = String.valueOf(spinnerlist4.get(i).getOpcodenew());
                opname = spinnerlist4.get(i).getOperatorname();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        back = findViewById(R.id.back);
        // `PinCheck` comes from the "Statuscheck" preferences and decides the PIN path in both
        // click handlers.
        SharedPreferences sharedderatils = getSharedPreferences("Statuscheck", Context.MODE_PRIVATE);
        PinCheck = sharedderatils.getString("PinCheck", "");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                spinnerPosition = 0;
            }
        });

        try {
            // The app's version code is sent as the `versionCode` parameter of the fetch, payment
            // and mandatory-field requests.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = String.valueOf(pInfo.versionCode);

        billno = findViewById(R.id.billno);
        amount = findViewById(R.id.amount);
        accountno = findViewById(R.id.accountno);
        op1 = findViewById(R.id.op1);
        op2 = findViewById(R.id.op2);
        billinfo = findViewById(R.id.billinfo);
        swipe_button = findViewById(R.id.swipe_button);


        main_balance = findViewById(R.id.main_balance);
        // The balance string is shown as stored; if the key is missing the label reads "Bal ₹ "
        // with nothing after it.
        SharedPreferences sharedPreferences1 = getSharedPreferences("ammount", Context.MODE_PRIVATE);
        String balancevale = sharedPreferences1.getString("mmoount", "");
        main_balance.setText("Bal ₹ " + balancevale);


        // Fetch requires an operator and a bill number but not an amount; an empty amount is sent
        // as "10" (for example, blank amount with PIN path off calls `infocheck` with "10" and PIN
        // "0000").
        billinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field values are captured at click time, so the PIN dialog below sends what
                // was typed before it opened, even if the fields change meanwhile.
                String billnostr = billno.getText().toString();
                String amountstr = amount.getText().toString();
                String accountnostr = accountno.getText().toString();
                String op1str = op1.getText().toString();
                String op2str = op2.getText().toString();

                // An operator whose name is "Select Operator", or none yet (an empty list), counts
                // as no choice and blocks the request.
                if (opname == null || opname.equalsIgnoreCase("Select Operator")) {
                    Toasty.error(BillPaymentActivity.this, "Please select Opretor", Toast.LENGTH_LONG).show();
                } else if (billnostr.equalsIgnoreCase("")) {
                    billno.setError("Please enter valid bill no.");
                } else if (PinCheck.equalsIgnoreCase("0")) {

                    // The PIN prompt reuses the customer-verify dialog layout, hides its mobile
                    // row and relabels its input and button.
                    final Dialog open_dialog = new Dialog(BillPaymentActivity.this);
                    open_dialog.setContentView(R.layout.customerverifyed);
                    final EditText name = open_dialog.findViewById(R.id.cus_name);
                    TextView statetmnet = open_dialog.findViewById(R.id.statetmnet);
                    ImageView cancle_btn = open_dialog.findViewById(R.id.cancle);
                    cancle_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            open_dialog.dismiss();

                        }
                    });
                    LinearLayout mobile_lay = open_dialog.findViewById(R.id.layout);
                    mobile_lay.setVisibility(View.GONE);
                    statetmnet.setText("Please Enter Pin !!!");
                    name.setHint("PIN");
                    final Button success_btn = open_dialog.findViewById(R.id.register_button);
                    success_btn.setText("Submit");
                    open_dialog.setCanceledOnTouchOutside(true);
                    open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                    open_dialog.show();
                    open_dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    success_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Only emptiness is checked here; the pay flow additionally requires
                            // exactly four characters.
                            if (name.getText().toString().equals("")) {
                                name.setError("Please enter vaild 4 digit  pin");
                            } else {
                                open_dialog.dismiss();
                                SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                if (amountstr.equalsIgnoreCase("")) {
                                    String token = sharedPreferences.getString("token", "");

                                    // Blank amount becomes "10" here, the same default as the path
                                    // without a PIN.
                                    infocheck(billnostr, opretorcode, stateCode, "10", name.getText().toString(), accountnostr, versionCode, op1str, op2str, "", "");
                                } else {
                                    infocheck(billnostr, opretorcode, stateCode, amountstr, name.getText().toString(), accountnostr, versionCode, op1str, op2str, "", "");
                                }
                                // This runs right after the request is queued, before any
                                // response, so a successful fetch can still fill the amount field
                                // afterwards.
                                amount.setText("");
                            }

                        }
                    });
                } else {

                    if (amountstr.equalsIgnoreCase("")) {
                        // With the PIN step off, the fixed PIN "0000" is sent.
                        infocheck(billnostr, opretorcode, stateCode, "10", "0000", accountnostr, versionCode, op1str, op2str, "", "");
                    } else {

                        infocheck(billnostr, opretorcode, stateCode, amountstr, "0000", accountnostr, versionCode, op1str, op2str, "", "");
                    }
                }

            }
        });

        // Paying requires an operator, a bill number and an amount, checked in that order; only
        // the first failing check is reported.
        swipe_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String billnostr = billno.getText().toString();
                String amountstr = amount.getText().toString();
                String accountnostr = accountno.getText().toString();
                String op1str = op1.getText().toString();
                String op2str = op2.getText().toString();

                if (opname == null || opname.equalsIgnoreCase("Select Operator")) {
                    Toasty.error(BillPaymentActivity.this, "Please select Opretor", Toast.LENGTH_LONG).show();
                } else if (billnostr.equalsIgnoreCase("")) {
                    billno.setError("Please enter valid bill no.");
                } else if (amountstr.equalsIgnoreCase("")) {
                    amount.setError("Please enter Amount.");
                } else if (PinCheck.equalsIgnoreCase("0")) {

                    // Same PIN dialog setup as in the bill-info handler.
                    final Dialog open_dialog = new Dialog(BillPaymentActivity.this);
                    open_dialog.setContentView(R.layout.customerverifyed);
                    final EditText name = open_dialog.findViewById(R.id.cus_name);
                    TextView statetmnet = open_dialog.findViewById(R.id.statetmnet);
                    LinearLayout mobile_lay = open_dialog.findViewById(R.id.layout);
                    mobile_lay.setVisibility(View.GONE);
                    ImageView cancle_btn = open_dialog.findViewById(R.id.cancle);
                    cancle_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            open_dialog.dismiss();

                        }
                    });
                    statetmnet.setText("Please Enter Pin !!!");
                    name.setHint("PIN");
                    final Button success_btn = open_dialog.findViewById(R.id.register_button);
                    success_btn.setText("Submit");
                    open_dialog.setCanceledOnTouchOutside(true);
                    open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                    open_dialog.show();
                    open_dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    success_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            if (name.getText().toString().equals("")) {
                                name.setError("Please enter vaild 4 digit  pin");
                            } else if (name.getText().length() != 4) {
                                name.setError("Please enter vaild  4  digit pin");
                            } else {


                                open_dialog.dismiss();


                                // A second, non-cancellable dialog shows amount, bill number and
                                // account number before anything is sent.
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BillPaymentActivity.this);
                                builder.setMessage("Amount : " + amountstr + " Bill No: " + billnostr + "\n" + "Ac no. :" + accountnostr).setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                // The request carries the strings captured at click
                                                // time, so clearing the fields right after queuing
                                                // does not change what is sent.
                                                billpayment(billnostr, opretorcode, stateCode, amountstr, name.getText().toString(), accountnostr, versionCode, op1str, op2str, "", "");
                                                amount.setText("");
                                                billno.setText("");
                                                accountno.setText("");
                                                op1.setText("");
                                                op2.setText("");
                                                // Resetting the static index makes the next visit
                                                // start at the first operator.
                                                spinnerPosition = 0;

                                            }
                                        })
                                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                android.app.AlertDialog alert = builder.create();
                                alert.setTitle("Are you sure you want to pay bill  Fatch ? ");
                                alert.show();


                            }

                        }
                    });
                } else {

                    // Without a PIN step the confirmation dialog opens directly and the payment is
                    // sent with PIN "0000".
                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BillPaymentActivity.this);
                    builder.setMessage("Amount : " + amountstr + " Bill No: " + billnostr + "\n" + "Ac no. :" + accountnostr).setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    billpayment(billnostr, opretorcode, stateCode, amountstr, "0000", accountnostr, versionCode, op1str, op2str, "", "");
                                    amount.setText("");
                                    billno.setText("");
                                    accountno.setText("");
                                    op1.setText("");
                                    op2.setText("");
                                    spinnerPosition = 0;
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    android.app.AlertDialog alert = builder.create();
                    alert.setTitle("Are you sure you want to pay Fatch ? ");
                    alert.show();


                }

            }
        });

    }


    /**
     * `infocheck` shows a progress dialog, re-reads the token and posts the bill fields to
     * `billfetchnew`. STATUS "1" fills the bill card and the amount field. STATUS "3" with
     * ERRORCODE "9" goes to `Dialogclass.authdialog`, and any other outcome shows the server
     * message in a dialog whose OK closes the screen. Every caller here passes "" for option3 and
     * option4.
     */
    private void infocheck(String billNo, String opCode, String stateCode, String amount,
                           String pin, String accountNo,
                           String versionCode, String option1, String option2,
                           String option3, String option4) {
        // Outside touches cannot dismiss the progress dialog; both callbacks dismiss it before
        // handling the result.
        final ProgressDialog pd = new ProgressDialog(BillPaymentActivity.this);
        pd.setMessage("Please wait...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();


        SharedPreferences sp = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        String tokenvalue = sp.getString("token", "");
        Api.getdata().billfetchnew(tokenvalue, billNo, opCode, stateCode, amount, pin, accountNo, versionCode, option1, option2, option3, option4).enqueue(new Callback<BillFatchPojonew>() {
            @Override
            public void onResponse(Call<BillFatchPojonew> call, Response<BillFatchPojonew> response) {
                pd.dismiss();
                // A non-2xx response only dismisses the progress dialog and shows nothing else.
                if (response.isSuccessful()) {

                    if (response.body().getSTATUS().equals("1")) {
                        billinfocard.setVisibility(View.VISIBLE);
                        // Scrolls the card into view once it has been made visible.
                        focusOnView();
                        // Local names shadow the fields, so the views below are reached through
                        // `BillPaymentActivity.this`.
                        String amount = response.body().getDATA().getAmount();
                        String due = response.body().getDATA().getDueDate();

                        String username = response.body().getDATA().getCustomer();
                        String billno = response.body().getDATA().getBill_No();
                        String billdate = response.body().getDATA().getBillDate();
                        // The reference-number view is filled with the bill period from the
                        // response.
                        String refno = response.body().getDATA().getBillPeriod();

                        BillPaymentActivity.this.username.setText(username);
                        BillPaymentActivity.this.refrencenumber.setText(refno);
                        BillPaymentActivity.this.billnumber.setText(billno);
                        BillPaymentActivity.this.billdate.setText(billdate);
                        BillPaymentActivity.this.duedate.setText(due);
                        BillPaymentActivity.this.dueammount.setText(amount);
                        // Copying the due amount into the static amount field lets the pay button
                        // send it unless the user edits it.
                        BillPaymentActivity.amount.setText(amount);

                    } else if (response.body().getSTATUS().equals("3")) {
                        if (response.body().getERRORCODE().equals("9")) {
                            // Error code "9" is passed with the server message to the shared
                            // `Dialogclass.authdialog` handler; the same code is checked in the
                            // other three requests here.
                            Dialogclass.authdialog(BillPaymentActivity.this, response.body().getMESSAGE(), BillPaymentActivity.this);
                        } else {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BillPaymentActivity.this);
                            builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            // OK leaves the screen; through the overridden
                                            // `onBackPressed` this also resets `spinnerPosition`.
                                            onBackPressed();
                                        }
                                    });
                            android.app.AlertDialog alert = builder.create();
                            alert.setTitle("Request Submitted ");
                            alert.show();
                        }
                    } else {

                        // Any status other than "1" or "3" shows the server message and closes the
                        // screen on OK.
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BillPaymentActivity.this);
                        builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        onBackPressed();
                                    }
                                });
                        android.app.AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BillFatchPojonew> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(BillPaymentActivity.this, "Connection time out! ", Toast.LENGTH_SHORT).show();
            }
        });


    }

    //paybill api.....................................................................................................................
    private void billpayment(String billNo, String opCode, String stateCode, String amount,
                           String pin, String accountNo,
                           String versionCode, String option1, String option2,
                           String option3, String option4) {
        // `billpayment` sends the same twelve values as `infocheck` to the `billpayment` endpoint
        // and reads a `RechargPojo`. ERROR "0" and any code other than "9" both show the message
        // in a "Request Submitted" dialog that closes the screen. ERROR "9" goes to the auth
        // dialog.
        final ProgressDialog pd = new ProgressDialog(BillPaymentActivity.this);
        pd.setMessage("Please wait...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();


        SharedPreferences sp = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        String tokenvalue = sp.getString("token", "");
        Api.getdata().billpayment(tokenvalue, billNo, opCode, stateCode, amount, pin, accountNo, versionCode, option1, option2, option3, option4).enqueue(new Callback<RechargPojo>() {
            @Override
            public void onResponse(Call<RechargPojo> call, Response<RechargPojo> response) {
                pd.dismiss();
                // Retrofit leaves `body()` null for non-2xx responses, so an HTTP error shows the
                // same timeout toast as a network failure.
                if (response.body() != null) {


                    RechargPojo pojo = response.body();
                    // The result is decided by the ERROR string; "0" takes the first branch.
                    if (pojo.getERROR().equals("0")) {


                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BillPaymentActivity.this);
                        builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        onBackPressed();
                                    }
                                });
                        android.app.AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();

                    } else if (pojo.getERROR().equals("9")) {
                        Dialogclass.authdialog(BillPaymentActivity.this, pojo.getMESSAGE(), BillPaymentActivity.this);

                    } else {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BillPaymentActivity.this);
                        builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        onBackPressed();
                                    }
                                });
                        android.app.AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();
                    }
                } else {
                    Toast.makeText(BillPaymentActivity.this, "Connection Time Out", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<RechargPojo> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(BillPaymentActivity.this, "Connection time out! ", Toast.LENGTH_SHORT).show();

            }
        });


    }


    /**
     * Loads the state list for the ELECTRICITY and Piped Gas screens and rebinds the operator
     * spinner every time a state is selected.
     */
    void circlelist(String tokenvalue) {
        // A non-cancellable progress dialog blocks the screen until the state list answers; both
        // callbacks hide it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Please wait ...");
        pd.setCancelable(false);
        pd.show();
        Api.getClint().circlelist(tokenvalue).enqueue(new Callback<CircleListPojo>() {
            @Override
            public void onResponse(final Call<CircleListPojo> call, final Response<CircleListPojo> response) {
                pd.hide();
                if (response.body() != null) {

                    // Error "0" means the list loaded; "9" goes to the auth dialog and anything
                    // else toasts the server message.
                    if (response.body().getError().equals("0")) {


                        // Clearing first keeps repeated loads from duplicating states.
                        circleListBeans.clear();
                        final ArrayList<String> mylist = new ArrayList<String>();
                        if (response.body().getCircleList() != null) {
                            // The placeholder goes into both lists so that position i in the
                            // spinner matches `circleListBeans.get(i)`.
                            mylist.add("Select State");
                            circleListBeans.add(new CircleListPojo.CircleListBean("0", "Select State", ""));
                            for (int i = 0; i < response.body().getCircleList().size(); i++) {

                                String id = String.valueOf(response.body().getCircleList().get(i).getId());
                                String name = response.body().getCircleList().get(i).getCircleName();
                                String state = response.body().getCircleList().get(i).getBillState();

                                mylist.add(name);
                                circleListBeans.add(new CircleListPojo.CircleListBean(id, name, state));

                            }

                            // The spinner shows plain names; ids and bill states stay in
                            // `circleListBeans`.
                            final ArrayAdapter<String> requestAdapter = new ArrayAdapter<String>(BillPaymentActivity.this, android.R.layout.simple_list_item_1, mylist);


                            circles.setAdapter(requestAdapter);
                            // Position 0 is the placeholder, whose id "0" makes the listener below
                            // load operators without a state filter.
                            circles.setSelection(0);

                            circles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {


                                    // The state is looked up by its display name, not by index, so
                                    // if two states share a name the first match wins.
                                    final String selectstate = String.valueOf(requestAdapter.getItem(i));

                                    for (CircleListPojo.CircleListBean circle : circleListBeans) {
                                        if (circle.getCircleName().equals(selectstate)) {

                                            // The new `stateCode` is sent by every later fetch and
                                            // payment from this screen.
                                            stateCode = String.valueOf(circle.getId());
                                            String circleName = String.valueOf(circle.getCircleName());

                                            // reload the operators for the selected state ("0" means all states)
                                            spinnerlist4.clear();
                                            // The operator is chosen again from the new list; a state without operators leaves none.
                                            opname = null;
                                            // Id "0" is the "Select State" entry added above, so
                                            // it means no state filter. Only titles ELECTRICITY
                                            // and Piped Gas refill the list; for any other title
                                            // the list stays empty after the clear.
                                            if(stateCode.equalsIgnoreCase("0")){
                                                if (title.equalsIgnoreCase("ELECTRICITY")) {
                                                    spinnerlist4.addAll(databaseHelper.getallopretors());
                                                } else if (title.equalsIgnoreCase("Piped Gas")) {
                                                    spinnerlist4.addAll(databaseHelper.getallgasopretors());
                                                }
                                            }else {
                                                if (title.equalsIgnoreCase("ELECTRICITY")) {
                                                    spinnerlist4.addAll(databaseHelper.getallopretorsusingstate(stateCode));
                                                } else if (title.equalsIgnoreCase("Piped Gas")) {
                                                    spinnerlist4.addAll(databaseHelper.getallGASopretorsusingstate(stateCode));
                                                }
                                            }
                                            // A fresh adapter is set so the spinner redraws from
                                            // the refilled list.
                                            SpinnerAdap adap = new SpinnerAdap(BillPaymentActivity.this, spinnerlist4);

                                            spinner.setAdapter(adap);
                                            // The new list may be shorter than the one the stored
                                            // index came from; then its first operator is selected.
                                            spinner.setSelection(spinnerPosition < spinnerlist4.size() ? spinnerPosition : 0);
                                            // This replaces the listener from `onCreate`. It also
                                            // saves the index and loads the operator's input
                                            // fields, so on state screens the field layout follows
                                            // each operator pick.
                                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                    opretorcode = String.valueOf(spinnerlist4.get(i).getOpcodenew());
                                                    opname = spinnerlist4.get(i).getOperatorname();
                                                    spinnerPosition = i;
                                                    GetMandatoryFields(opretorcode);
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                }
                                            });
                                            // Stops after the first bean whose name matches.
                                            break;
                                        }
                                    }
                                }


                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        } else {
                            // Shown only when the response has no state list at all.
                            Snackbar.make(circles, "Bank Name Not Available Please Add bank ", Snackbar.LENGTH_LONG).show();

                        }

                    } else if (response.body().getError().equals("9")) {
                        // Same auth handling as for the fetch and payment requests.
                        Dialogclass.authdialog(BillPaymentActivity.this, response.body().getMESSAGE(), BillPaymentActivity.this);

                    } else {
                        Toast.makeText(BillPaymentActivity.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();

                    }
                }

            }

            @Override
            public void onFailure(Call<CircleListPojo> call, Throwable t) {
                // On failure the state spinner keeps whatever adapter it had, and the operator
                // list from `onCreate` stays in use.
                pd.hide();
                Toast.makeText(BillPaymentActivity.this, "Connection Time Out", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * `GetMandatoryFields` asks the server which inputs the operator needs and maps up to three of
     * them onto `billno`, `accountno` and `op1` in that order. Each entry sets one field's hint,
     * and visibility follows the highest index handled. Example: two entries show `billno` and
     * `accountno` with hints from entries 0 and 1 and hide `op1`. An empty or null list leaves the
     * fields as they were, entries past the third are ignored, and `op2` is never changed here.
     */
    void GetMandatoryFields(String opcode) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Please wait ...");
        pd.setCancelable(false);
        pd.show();
        Log.e("opretorcode", "  1     " + opcode);
        Api.getClint().GetMandatoryFields(tokenvalue, opcode, versionCode).enqueue(new Callback<Mandatoryfields>() {
            @Override
            public void onResponse(final Call<Mandatoryfields> call, final Response<Mandatoryfields> response) {
                pd.hide();
                if (response.body() != null) {

                    // Error "0" means the field list loaded; "9" goes to the auth dialog and other
                    // codes toast the message.
                    if (response.body().getError().equals("0")) {

                        if (response.body().getDATA() != null) {

                            for (int i = 0; i < response.body().getDATA().size(); i++) {



                                // Entry 0 shows only the bill-number field; entries 1 and 2 each
                                // reveal one more field in turn.
                                if(i==0){

                                    String opid = String.valueOf(response.body().getDATA().get(i).getOpId());
                                    String field_Name = response.body().getDATA().get(i).getColumnName();
                                    String mandatory_Field = response.body().getDATA().get(i).getIsMandatory();
                                    String numericField = response.body().getDATA().get(i).getIsNum();
                                    String hintvalue = response.body().getDATA().get(i).getPlaceHolderText();

                                    // The placeholder text from the server becomes the field hint;
                                    // the other values read above do not affect the view.
                                    billno.setHint(hintvalue);
                                    billno.setVisibility(View.VISIBLE);
                                    accountno.setVisibility(View.GONE);
                                    op1.setVisibility(View.GONE);


                                }else if(i==1){

                                    String opid = String.valueOf(response.body().getDATA().get(i).getOpId());
                                    String field_Name = response.body().getDATA().get(i).getColumnName();
                                    String mandatory_Field = response.body().getDATA().get(i).getIsMandatory();
                                    String numericField = response.body().getDATA().get(i).getIsNum();
                                    String hintvalue = response.body().getDATA().get(i).getPlaceHolderText();

                                    accountno.setHint(hintvalue);
                                    billno.setVisibility(View.VISIBLE);
                                    accountno.setVisibility(View.VISIBLE);
                                    op1.setVisibility(View.GONE);


                                }

                                else if(i==2){

                                    String opid = String.valueOf(response.body().getDATA().get(i).getOpId());
                                    String field_Name = response.body().getDATA().get(i).getColumnName();
                                    String mandatory_Field = response.body().getDATA().get(i).getIsMandatory();
                                    String numericField = response.body().getDATA().get(i).getIsNum();
                                    String hintvalue = response.body().getDATA().get(i).getPlaceHolderText();

                                    op1.setHint(hintvalue);
                                    billno.setVisibility(View.VISIBLE);
                                    accountno.setVisibility(View.VISIBLE);
                                    op1.setVisibility(View.VISIBLE);


                                }




                            }
                        }


                    } else if (response.body().getError().equals("9")) {
                        Dialogclass.authdialog(BillPaymentActivity.this, response.body().getMESSAGE(), BillPaymentActivity.this);

                    } else {
                        Toast.makeText(BillPaymentActivity.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();

                    }
                }

            }

            @Override
            public void onFailure(Call<Mandatoryfields> call, Throwable t) {
                pd.hide();
                Toast.makeText(BillPaymentActivity.this, "Connection Time Out", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The static index is reset so a later visit, which may show another category's list,
        // starts at position 0.
        super.onBackPressed();
        spinnerPosition = 0;
    }

    /**
     * The scroll is posted to the UI thread's queue instead of running at once, right after the
     * card has been made visible.
     */
    private final void focusOnView() {
        scrollbar.post(new Runnable() {
            @Override
            public void run() {
                scrollbar.scrollTo(0, billinfocard.getBottom());

            }
        });
    }

}
