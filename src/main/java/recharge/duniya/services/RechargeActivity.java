/*
 * Runs one recharge or bill-payment screen whose layout and behaviour depend on the "title" and
 * "mode" values read from shared preferences when it is created. onCreate wires the views, loads
 * the operator list into the spinner through meberList and attaches the listeners. On prepaid
 * screens, typing a ten-digit number calls opretorfactch, which picks a spinner index and reloads
 * the list so that operator is preselected. pay validates the input, may ask for a PIN, confirms
 * and then calls rechargcall, while the bill button calls infocheck to fill the bill card. Static
 * fields carry the chosen operator, spinner position, number and state code to other screens, and
 * they are reset when the user leaves through back.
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
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;

import es.dmoral.toasty.Toasty;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import recharge.duniya.services.Adapters.SpinnerAdap;
import recharge.duniya.services.pojo.BillFatchPojonew;
import recharge.duniya.services.pojo.CircleListPojo;
import recharge.duniya.services.pojo.OpretorFatchPojo;
import recharge.duniya.services.pojo.OpretorsPojo;
import recharge.duniya.services.pojo.PojoStateList;
import recharge.duniya.services.pojo.RechargPojo;
import recharge.duniya.services.pojo.StateData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit delivers every callback below on the main thread, so the callbacks change views
 * directly. Each network call shows a ProgressDialog, and each of its callback paths dismisses
 * that dialog first.
 */
public class RechargeActivity extends AppCompatActivity {
    TextView dueammount;

    /**
     * Made visible only by a bill fetch that returns STATUS "1" in infocheck.
     */
    CardView billinfocard;
    TextView refrencenumber;

    Button billinfo;
    /**
     * Static, so other code can read or set the entered number and amount. They point at the views
     * of whichever instance ran onCreate last.
     */
    public static EditText mobilenumber,amount;
    Spinner spinner;
    /**
     * Request code that links the contact picker's result back to onActivityResult.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * Operator choices shown in the spinner. meberList always adds the "Select Operator" entry
     * with code "0" first, so a spinner position equals the server's list index plus one.
     */
    ArrayList<OpretorsPojo.OperatorBean> spinnerlist4 = new ArrayList<>();
    SpinnerAdap spinnerAdap = null;
    /**
     * Written by the spinner's selection listener. The validation in the click handlers and in pay
     * compares opname with "Select Operator" to detect that no real operator is chosen.
     */
    public static String opcode="";
    public static String opname="";
    /**
     * Copied into the two input fields in onCreate. Both are reset to "" by onBackPressed and
     * back_method.
     */
    public static  String mobilenumber_str="",amount_str="";
    /**
     * Snapshot of the number and amount taken when pay runs, so the confirmation title and its OK
     * handler use the values that were validated.
     */
    String mobile_str,amt_str;

    /**
     * Index that meberList selects each time it rebuilds the spinner. It is written by the
     * selection listener and by opretorfactch, and reset to 0 on back or when the prepaid number
     * is cleared.
     */
    public static int spinnerPosition;

    String title,tokenvalue;

    LinearLayout lvbillfetch;
    TextView username,billnumber,billdate,duedate;
    /**
     * Circle code picked in the state dialog. It stays empty until a state is chosen, and in that
     * case pay passes "0" in its place.
     */
    String stateCode="";

    TextView or,roffer,page_title,main_balance;
    TextView browser;
    String versionCode="";
    PackageInfo pInfo = null;
    /**
     * When PinCheck is "0", a PIN dialog comes before a bill fetch or a recharge; otherwise "0000"
     * is sent as the PIN. mode chooses which operator set the server returns and which links are
     * visible.
     */
    String PinCheck="",mode="";
    // credentials for the operator lookup service
    String pass="PASSWORD_PLACEHOLDER",id="MEMBER_ID_PLACEHOLDER";
    final ArrayList<CircleListPojo.CircleListBean> circleListBeans=new ArrayList<>();
    /**
     * Built in the browser click handler and shown only from statelist's callback once the names
     * have loaded. listView is the list inside it.
     */
    Dialog statedialog;
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        SharedPreferences preferences=getSharedPreferences("modevalue",Context.MODE_PRIVATE);
        mode=preferences.getString("mode","");
        title = preferences.getString("title","");
        page_title=findViewById(R.id.page_title);
        page_title.setText(title);
        main_balance= findViewById(R.id.main_balance);
        SharedPreferences balance=getSharedPreferences("ammount",Context.MODE_PRIVATE);
        String mmoount=balance.getString("mmoount","");
        main_balance.setText("Bal ₹ "+mmoount);
        browser=findViewById(R.id.browser);
        roffer=findViewById(R.id.roffer);
        or=findViewById(R.id.or);
        billinfocard=findViewById(R.id.billinfocard);
        spinner=findViewById(R.id.spinner);
        mobilenumber=findViewById(R.id.mobilenumber);
        amount=findViewById(R.id.amount);
        billinfo=findViewById(R.id.billinfo);
       // Prefills the fields from the static values; concatenating with "" turns them into text
       // unchanged.
       amount.setText(""+amount_str);
       mobilenumber.setText(""+mobilenumber_str);
        lvbillfetch=findViewById(R.id.lvbillfetch);
        username=findViewById(R.id.username);
        billnumber=findViewById(R.id.billnumber);
        billdate=findViewById(R.id.billdate);
        duedate=findViewById(R.id.duedate);
        dueammount=findViewById(R.id.dueammount);
        refrencenumber=findViewById(R.id.refrencenumber);
        // tapping the right-hand drawable of the number field opens the contact picker
        mobilenumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // This check must come first. The DTH setup clears every compound drawable, so
                    // getCompoundDrawables()[2] would be null and getBounds() would throw.
                    if(title.equalsIgnoreCase("dth")){
                        return false;
                    }
                    // Counts the touch as a tap on the right-hand icon when its x position falls
                    // within one icon width of the field's right edge.
                    if (event.getRawX() >= (mobilenumber.getRight() - mobilenumber.getCompoundDrawables()[2].getBounds().width())) {
                        Intent cont = new Intent(Intent.ACTION_PICK);
                        cont.setType(ContactsContract.Contacts.CONTENT_TYPE);
                        // The chosen contact comes back through onActivityResult with request code
                        // PICK_CONTACT.
                        startActivityForResult(cont, PICK_CONTACT);
                        // Returning true consumes the touch, so the field does not also handle it.
                        return true;
                    }

                }
                return false;
            }
        });
        PinCheck=getSharedPreferences("Statuscheck",Context.MODE_PRIVATE).getString("PinCheck","");
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Sent as versionCode with every operator-list, bill-fetch and recharge request.
        versionCode=String.valueOf(pInfo.versionCode);
        tokenvalue = getSharedPreferences("tokenvalue",Context.MODE_PRIVATE).getString("token","");
        // Starts loading the operators for the stored mode; the response arrives later, after the
        // visibility rules below have run.
        meberList(tokenvalue,mode);

        // Mode "4" hides the plan and offer links. It is also the only mode in which meberList can
        // make the bill-fetch layout visible.
        if(mode.equalsIgnoreCase("4")){
            browser.setVisibility(View.GONE);
            or.setVisibility(View.GONE);
            roffer.setVisibility(View.GONE);
        }
        // DTH turns the number field into a subscriber number of up to 13 characters and removes
        // the contact icon. It also renames the browse link to "Dth Info", which sends that link's
        // click handler into its DTH branch.
        if(title.equalsIgnoreCase("DTH")){

            mobilenumber.setHint("DTH Number");
            mobilenumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mobilenumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(13)});
            browser.setText("Dth Info");
            or.setVisibility(View.GONE);
            roffer.setVisibility(View.GONE);

        }
        // Runs after the DTH block, so with mode "1" these three links become visible again even
        // when the title is DTH.
        if(mode.equalsIgnoreCase("1")) {
            browser.setVisibility(View.VISIBLE);
            or.setVisibility(View.VISIBLE);
            roffer.setVisibility(View.VISIBLE);
        }

        roffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobilenumberstr = mobilenumber.getText().toString();
                String amount_str = amount.getText().toString();

                // Checks run in order: empty number, then no operator chosen, then the operator
                // code.
                if(mobilenumberstr.equalsIgnoreCase("")){

                    Toasty.warning(RechargeActivity.this, "please enter your  valid mobile number!", Toast.LENGTH_LONG).show();
                }else if(opname.equalsIgnoreCase("Select Operator")){
                    Snackbar.make(mobilenumber, "please select Operator", Snackbar.LENGTH_SHORT).show();
                }
                else {
                    // Only operator codes "1", "2" and "6" open the offer screen. The number
                    // reaches RofferActivity through its static field, which is set before the
                    // activity starts.
                    if(opcode.equals("1") || opcode.equals("2") || opcode.equals("6")) {
                        RofferActivity.mobilenumber = mobilenumberstr;
                        Intent intent = new Intent(RechargeActivity.this, RofferActivity.class);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                    }else {
                        Toasty.warning(RechargeActivity.this, "This service not available for this operator!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });



        browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobilenumberstr=mobilenumber.getText().toString();
               // The link's label is set to "Dth Info" only in the DTH setup, and that label alone
               // decides which branch runs.
               if(browser.getText().toString().equalsIgnoreCase("Dth Info")){
                   String amount_str=amount.getText().toString();
                   if(mobilenumberstr.equalsIgnoreCase("")){
                       Snackbar.make(browser,"please enter your  valid DTH number!",Snackbar.LENGTH_SHORT).show();
                   }
                   else {
                       // The DTH number reaches DthActivity through its static field, not through
                       // an intent extra.
                       Intent intent = new Intent(RechargeActivity.this, DthActivity.class);
                       startActivity(intent);
                       DthActivity.mobilenumber = mobilenumberstr;
                   }
               }
               else{
                   if(mobilenumberstr.equalsIgnoreCase("")){
                       Toasty.error(RechargeActivity.this, "Please enter mobile number", Toast.LENGTH_LONG).show();

                   }else if(opname.equalsIgnoreCase("Select Operator")){
                       Snackbar.make(mobilenumber, "please select Operator", Snackbar.LENGTH_SHORT).show();
                   }
                   else {
                           // A new dialog is built on each tap but is not shown here. statelist
                           // shows it once the state names arrive, so a failed request leaves it
                           // hidden.
                           statedialog = new Dialog(RechargeActivity.this);
                           statedialog.setContentView(R.layout.statelayout);
                           listView = statedialog.findViewById(R.id.statelist);
                           statelist();
                           statedialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                   }
               }
            }
        });

        mobilenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only prepaid screens look up the operator from the number. Each text change that
                // leaves exactly 10 characters starts a new lookup. Emptying the field resets the
                // spinner to index 0 and reloads the list with mode "1", whatever the stored mode
                // is.
                if(title.equalsIgnoreCase("PREPAID")) {
                    if (mobilenumber.getText().length() == 10) {
                        opretorfactch(mobilenumber.getText().toString());
                    }
                    else if(mobilenumber.getText().length()==0){

                        spinnerPosition=0;
                        meberList(tokenvalue,"1");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        billinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: operator, bill number, then PIN mode. The bill number and
                // amount are read at this tap, and the PIN dialog's handler uses those captured
                // values.
                String billnostr=mobilenumber.getText().toString();
                String amountstr=amount.getText().toString();

                if(opname.equalsIgnoreCase("Select Operator")){

                    Toasty.error(RechargeActivity.this, "Please select Opretor", Toast.LENGTH_LONG).show();
                }
                else
                if(billnostr.equalsIgnoreCase("")) {
                    mobilenumber.setError("Please enter valid bill no.");
                }else if(PinCheck.equalsIgnoreCase("0")){
                    final Dialog open_dialog = new Dialog(RechargeActivity.this);
                    open_dialog.setContentView(R.layout.customerverifyed);
                    final EditText name = open_dialog.findViewById(R.id.cus_name);
                    final TextView tmnt_state = open_dialog.findViewById(R.id.statetmnet);
                    ImageView cancel=open_dialog.findViewById(R.id.cancle);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open_dialog.dismiss();
                        }
                    });
                    LinearLayout mo_no_layout = open_dialog.findViewById(R.id.layout);
                    mo_no_layout.setVisibility(View.GONE);
                    tmnt_state.setText("Please Enter Pin !!!");
                    name.setHint("PIN");
                    final Button done = open_dialog.findViewById(R.id.register_button);
                    done.setText("Submit");
                    open_dialog.setCanceledOnTouchOutside(true);
                    open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                    open_dialog.show();
                    open_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an empty PIN is rejected here, whereas pay also requires
                            // exactly four characters.
                            if (name.getText().toString().equals("")) {
                                name.setError("Please enter vaild 4 digit  pin");
                            }
                            else {
                                open_dialog.dismiss();
                                SharedPreferences sharedPreferences=getSharedPreferences("tokenvalue",Context.MODE_PRIVATE);
                                // An empty amount is sent as "10"; otherwise the typed amount is
                                // sent. The amount field is then cleared, and a fetch with STATUS
                                // "1" refills it with the bill amount.
                                if(amountstr.equalsIgnoreCase("")){
                                    String token=sharedPreferences.getString("token","");
                                    infocheck(billnostr,opcode,stateCode,"10",name.getText().toString(),"",versionCode,"","","","");

                                }else {
                                    infocheck(billnostr, opcode,stateCode, amountstr,name.getText().toString(), "",versionCode,"","","","");
                                }
                                amount.setText("");
                            }
                        }
                    });
                }
                else {
                    // Without the PIN step, "0000" goes in the PIN slot, and an empty amount again
                    // becomes "10".
                    if(amountstr.equalsIgnoreCase("")){
                        infocheck(billnostr,opcode,stateCode,"10","0000","",versionCode,"","","","");

                    }else {
                        infocheck(billnostr, opcode,stateCode, amountstr,"0000","",versionCode,"","","","");
                    }
                }

            }
        });

    }

    /**
     * Fetches bill details. The request always sends "*" in the circle slot, and stateCode is only
     * written to the log. accountNo and option1 to option4 are forwarded unchanged, and every caller passes "".
     */
    private void infocheck(String billnostr, String opcode, String stateCode, String amountstr, String pin, String accountNo, String versionCode, String option1, String option2, String option3, String option4) {

        // Touches outside do not cancel it; the response and failure callbacks both dismiss it.
        final ProgressDialog dialog = new ProgressDialog(RechargeActivity.this);
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        Log.e("infocheck","     "+billnostr+"      "+opcode+"   "+stateCode);

        // The token is read again from preferences here rather than taken from the tokenvalue
        // field.
        Api.getdata().billfetchnew(token, billnostr, opcode, "*", amountstr,pin,accountNo,versionCode,option1,option2,option3,option4).enqueue(new Callback<BillFatchPojonew>() {

            @Override
              public void onResponse(Call<BillFatchPojonew> call, Response<BillFatchPojonew> response) {
                dialog.dismiss();
                // An unsuccessful HTTP response only dismisses the progress dialog. A successful
                // one is expected to carry a body.
                if(response.isSuccessful()) {
                    // STATUS "1" fills the bill card and copies the due amount into the amount
                    // field, so pay later sends that amount unless the user edits it.
                    if(response.body().getSTATUS().equals("1")){
                        billinfocard.setVisibility(View.VISIBLE);

                        String amountstr=response.body().getDATA().getAmount();
                        String duedate=response.body().getDATA().getDueDate();
                        String customer=response.body().getDATA().getCustomer();
                        String billno=response.body().getDATA().getBill_No();
                        String billdate=response.body().getDATA().getBillDate();
                        String billref=response.body().getDATA().getBillPeriod();
                        username.setText(customer);
                        refrencenumber.setText(billref);
                        RechargeActivity.this.billnumber.setText(billno);
                        RechargeActivity.this.billdate.setText(billdate);
                        RechargeActivity.this.duedate.setText(duedate);
                        dueammount.setText(amountstr);
                        amount.setText(amountstr);

                    }else if(response.body().getSTATUS().equals("3")){
                        // STATUS "3" with ERRORCODE "9" opens Dialogclass.authdialog. Any other
                        // outcome shows the server message titled "Request Submitted ", and OK
                        // leaves the screen through onBackPressed, which also clears the static
                        // state.
                        if(response.body().getERRORCODE().equals("9")){
                            Dialogclass.authdialog(RechargeActivity.this,response.body().getMESSAGE(),RechargeActivity.this);
                        }else {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(RechargeActivity.this);
                            builder.setMessage(response.body().getMESSAGE())
                                    .setCancelable(false)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            onBackPressed();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.setTitle("Request Submitted ");
                            alert.show();
                        }
                    }else {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(RechargeActivity.this);
                        builder.setMessage(response.body().getMESSAGE())
                                .setCancelable(false)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        onBackPressed();
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();
                    }
            }
        }

            @Override
            public void onFailure(Call<BillFatchPojonew> call, Throwable t) {
                dialog.dismiss();
                // Network or parsing failures all show the same timeout text.
                Toast.makeText(RechargeActivity.this, "Connection time out! ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks number, amount and operator in that order. With PinCheck "0", a PIN dialog comes
     * first and needs exactly four characters. A confirmation dialog then shows the number and
     * amount, and OK calls rechargcall and clears both fields. With any other PinCheck value,
     * "0000" is sent as the PIN.
     */
    public void pay(View views) {
        mobile_str=mobilenumber.getText().toString();
        amt_str=amount.getText().toString();
        if (mobile_str.equalsIgnoreCase("")) {
            mobilenumber.setError("Please enter valid number");
            amount.requestFocus();
        }else if(amt_str.equalsIgnoreCase("")){
            amount.setError("Please enter amount");
        }
        else if(opname.equalsIgnoreCase("Select Operator")){

            Snackbar.make(mobilenumber, "please select Operator", Snackbar.LENGTH_SHORT).show();
        }else {
            if (PinCheck.equalsIgnoreCase("0")) {
                final Dialog open_dialog = new Dialog(RechargeActivity.this);
                open_dialog.setContentView(R.layout.customerverifyed);
                final EditText name = open_dialog.findViewById(R.id.cus_name);
                final TextView tmnt_state = open_dialog.findViewById(R.id.statetmnet);
                LinearLayout mo_no_layout = open_dialog.findViewById(R.id.layout);
                mo_no_layout.setVisibility(View.GONE);
                ImageView cancel=open_dialog.findViewById(R.id.cancle);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open_dialog.dismiss();
                    }
                });
                tmnt_state.setText("Please Enter Pin !!!");
                name.setHint("PIN");

                final Button done = open_dialog.findViewById(R.id.register_button);
                done.setText("Submit");
                open_dialog.setCanceledOnTouchOutside(true);
                open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                open_dialog.show();
                open_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (name.getText().toString().equals("")) {
                            name.setError("Please enter vaild 4 digit  pin");
                        }
                        else if (name.getText().length()!=4) {
                            name.setError("Please enter vaild  4  digit pin");
                        }
                        else {
                            open_dialog.dismiss();

                            AlertDialog.Builder alert = new AlertDialog.Builder(RechargeActivity.this);
                            // setPositiveButton and setNegativeButton are each called twice.
                            // AlertDialog.Builder keeps the last call, so the listeners given
                            // below are the ones used.
                            alert.setIcon(R.drawable.warning)
                                    .setTitle("Your No. :- " + mobile_str + "\nAmount :- ₹" + amt_str)
                                    .setCancelable(false)
                                    .setMessage("Are you sure you want to Recharge ?")
                                    .setPositiveButton("OK", null)
                                    .setNegativeButton("Cancel", null)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String token=getSharedPreferences("tokenvalue",MODE_PRIVATE).getString("token","");
                                            // With no state picked, "0" fills the circle argument.
                                            // The PIN is read from the dialog's field when OK is
                                            // tapped.
                                            if(stateCode.equalsIgnoreCase("")){
                                                rechargcall(token,opcode,amt_str,mobile_str,"0","0",name.getText().toString(),getLocalIpAddress());
                                            }else {

                                                rechargcall(token, opcode, amt_str, mobile_str, stateCode,"0",name.getText().toString(), getLocalIpAddress());
                                            }
                                            // Clearing the number fires the TextWatcher, which on
                                            // prepaid screens resets the spinner to index 0 and
                                            // reloads the operator list. The request has already
                                            // been given the strings, so it is unaffected.
                                            amount.setText("");
                                            mobilenumber.setText("");
                                        }
                                    })
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });
            } else {


                // Same confirmation as the PIN path, but with "0000" as the PIN.
                AlertDialog.Builder alert = new AlertDialog.Builder(RechargeActivity.this);
                alert.setIcon(R.drawable.warning)
                        .setTitle("Your No. :- " + mobile_str + "\nAmount :- ₹" + amt_str)
                        .setCancelable(false)
                        .setMessage("Are you sure you want to Recharge ?")
                        .setPositiveButton("OK", null)
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String token=getSharedPreferences("tokenvalue",MODE_PRIVATE).getString("token","");

                                if(stateCode.equalsIgnoreCase("")){
                                    rechargcall(token,opcode,amt_str,mobile_str,"0","0","0000",getLocalIpAddress());
                                }else {

                                    rechargcall(token, opcode, amt_str, mobile_str, stateCode,"0","0000", getLocalIpAddress());
                                }
                                amount.setText("");
                                mobilenumber.setText("");
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    /**
     * Fetches the operators for the given mode and rebuilds the spinner. ERROR "9" opens the auth
     * dialog, "0" fills the list, and any other value shows the server message. An unsuccessful
     * HTTP response only shows a short toast.
     */
    void meberList(String tokenvalue, String mode){
        final ProgressDialog dialog = new ProgressDialog(RechargeActivity.this);
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Log.e("opreator",mode+"  "+versionCode);
        Api.getClint().opretorsdetaile(tokenvalue,mode,versionCode).enqueue(new Callback<OpretorsPojo>() {
            @Override
            public void onResponse(Call<OpretorsPojo> call, Response<OpretorsPojo> response) {
                dialog.dismiss();
                if(response.isSuccessful()){
                    OpretorsPojo body = response.body();
                    if(body.getERROR().equals("9")){
                        Dialogclass.authdialog(RechargeActivity.this,response.body().getMESSAGE(),RechargeActivity.this);
                    }
                    else if (body.getERROR().equals("0")) {
                        // Cleared first because this method runs again after each operator lookup
                        // and whenever the number is cleared; without the clear, the entries would
                        // pile up.
                        spinnerlist4.clear();
                        // The sentinel at index 0. An opname equal to its name is what the
                        // handlers treat as no operator chosen.
                        spinnerlist4.add(new OpretorsPojo.OperatorBean("0","Select Operator",""));
                        for (int i = 0; i < body.getOperator().size(); i++) {
                            String code = response.body().getOperator().get(i).getOpcodenew();
                            String name = response.body().getOperator().get(i).getOperatorname();
                            String img = response.body().getOperator().get(i).getOperator_img();
                            // BillFetch must parse as an integer, or parseInt throws
                            // NumberFormatException inside the callback. In mode "4", any value of
                            // 0 or more shows the bill-fetch layout, and nothing here hides it
                            // again.
                            int im = Integer.parseInt(response.body().getOperator().get(i).getBillFetch());

                            if (mode.equals("4")) {
                                if (im >= 0) {
                                    lvbillfetch.setVisibility(View.VISIBLE);
                                }
                            }
                            spinnerlist4.add(new OpretorsPojo.OperatorBean(code, name, img));
                        }

                        // A new adapter is built on each call, and the spinner then moves to
                        // spinnerPosition; this is how the index chosen by opretorfactch takes
                        // effect.
                        spinnerAdap = new SpinnerAdap(RechargeActivity.this, spinnerlist4);
                        spinner.setAdapter(spinnerAdap);
                        spinner.setSelection(spinnerPosition);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Picking index 0 gives opcode "0" and opname "Select Operator".
                                // The choice goes to other screens through their static fields:
                                // the code to four classes and the position to nine.
                                opcode = String.valueOf(spinnerlist4.get(position).getOpcodenew());
                                opname = spinnerlist4.get(position).getOperatorname();
                                spinnerPosition=position;
                                BrowserFrag.opretorcode=opcode;
                                RofferActivity.opretorcode=opcode;
                                DthActivity.opretorcode=opcode;
                                SelectFRC.opretorcode=opcode;
                                BrowserOffer_frgmnet.spinnerPosition=spinnerPosition;
                                SelectTopup.spinnerPosition=spinnerPosition;
                                SelectthreeGFourG.spinnerPosition=spinnerPosition;
                                SelectRateCutter.spinnerPosition=spinnerPosition;
                                SelectSms.spinnerPosition=spinnerPosition;
                                SelectRomaing.spinnerPosition=spinnerPosition;
                                SelectCombo.spinnerPosition=spinnerPosition;
                                SelectFRC.spinnerPosition=spinnerPosition;
                                RofferActivity.spinnerPosition=spinnerPosition;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                    else {
                        Snackbar.make(spinner,body.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(RechargeActivity.this, "no", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OpretorsPojo> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(RechargeActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends the recharge. Only opcode, amount, number, pin and versionCode come from the
     * arguments. The slot after the number is always "12", and circleid, newmobile and localIpAddress are not
     * sent.
     */
    private void rechargcall(String tokenvalue, String opcode, String amt_str, String mobile_str, String circleid, String newmobile, String pin, String localIpAddress) {

        // Uses the progress dialog built by Dialogclass.dialog.
        ProgressDialog progressDialog = Dialogclass.dialog(RechargeActivity.this);
        progressDialog.show();

            Api.getdata().recharg(tokenvalue, opcode, amt_str, mobile_str,"12",pin,versionCode).enqueue(new Callback<RechargPojo>() {
                @Override
                public void onResponse(Call<RechargPojo> call, Response<RechargPojo> response) {
                    progressDialog.dismiss();
                    // Unlike the other calls, this tests the body for null instead of
                    // isSuccessful. A null body shows the HTTP status message.
                    if (response.body() != null) {
                        // ERROR "0" shows the server message, and OK opens Home and finishes this
                        // activity. ERROR "9" opens the auth dialog. Any other ERROR value only
                        // dismisses the progress dialog.
                        if(response.body().getERROR().equals("0")){
                            String massage=response.body().getMESSAGE();
                            final AlertDialog.Builder builder = new AlertDialog.Builder(RechargeActivity.this);
                            builder.setMessage(response.body().getMESSAGE())
                                    .setCancelable(false)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            final Intent intent = new Intent(RechargeActivity.this, Home.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.setTitle("Request Submitted ");
                            alert.show();
                        }

                        if(response.body().getERROR().equals("9")){
                            Dialogclass.authdialog(RechargeActivity.this,response.body().getMESSAGE(),RechargeActivity.this);
                        }

                    } else {
                        Toast.makeText(RechargeActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailure(Call<RechargPojo> call, Throwable t) {
                    // The toast shows the throwable's toString output.
                    Toast.makeText(RechargeActivity.this, t+"", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        }


    /**
     * Walks all network interfaces and returns the first non-loopback address it finds, formatted
     * by Formatter.formatIpAddress from that address's hashCode. It returns null when there is no
     * such address or when listing the interfaces throws SocketException, which is swallowed.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return Formatter.formatIpAddress(inetAddress.hashCode());
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return null;
    }


     /**
      * Requests the state list with argument 1. When ERROR is "0" and DATA is present, it fills
      * listView and shows statedialog. The names are added in the same order as satelist, so a
      * clicked position indexes satelist directly.
      */
     private void statelist() {
         final ProgressDialog dialog = new ProgressDialog(RechargeActivity.this);
         dialog.setMessage("Please wait...");
         dialog.setCanceledOnTouchOutside(false);
         dialog.show();
        Api.getRoffer().statelist(1).enqueue(new Callback<PojoStateList>() {
            @Override
            public void onResponse(Call<PojoStateList> call, Response<PojoStateList> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    PojoStateList body = response.body();

                    // The field equals "0" in the success case.
                    if (body.getError().equals("0")) {
                        final ArrayList<StateData> satelist = body.getDATA();
                        ArrayList<String> arry = new ArrayList<>();


                        // When DATA is null, the dialog stays hidden and no click handler is
                        // attached.
                        if (satelist != null) {
                            for (int i = 0; i < satelist.size(); i++) {
                                arry.add(satelist.get(i).getStateName());
                            }


                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(RechargeActivity.this, R.layout.statename, R.id.stateName, arry);
                            listView.setAdapter(dataAdapter);

                        statedialog.show();

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Stores the chosen state code and copies the current number into
                                // eight screens' static fields. It then gives the code to
                                // BrowserFrag as its circle, opens that screen and closes the
                                // dialog.
                                stateCode= satelist.get(position).getStatecode();
                             BrowserOffer_frgmnet.mobilenumber= mobilenumber.getText().toString();
                             SelectTopup.mobilenumber= mobilenumber.getText().toString();
                             SelectthreeGFourG.mobilenumber= mobilenumber.getText().toString();
                             SelectRateCutter.mobilenumber= mobilenumber.getText().toString();
                             SelectSms.mobilenumber= mobilenumber.getText().toString();
                             SelectRomaing.mobilenumber= mobilenumber.getText().toString();
                             SelectCombo.mobilenumber= mobilenumber.getText().toString();
                             SelectFRC.mobilenumber= mobilenumber.getText().toString();
                             BrowserFrag.circle=stateCode;
                             Intent intent = new Intent(RechargeActivity.this, BrowserFrag.class);
                             intent.addCategory(Intent.CATEGORY_HOME);
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                             startActivity(intent);
                                statedialog.dismiss();
                            }
                        });

                } }
                else {
                        // Shown when ERROR is not "0". An unsuccessful HTTP response only
                        // dismisses the progress dialog.
                        Snackbar.make(mobilenumber, "Somthing going wrong!", Snackbar.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<PojoStateList> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(RechargeActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();


            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result with non-null data is processed.
        if (requestCode == PICK_CONTACT && data != null) {
            Uri uri = data.getData();
            Cursor cursor = managedQuery(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                // The chosen contact's _ID selects its rows in the phone table.
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String me = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id;
                Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, me, null, null);
                // a contact without a phone number yields no rows
                if (!phoneCursor.moveToFirst()) {
                    return;
                }
                int phoneIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // Only the first phone row is used, and spaces are removed before the prefix rules
                // run.
                String number = phoneCursor.getString(phoneIndex).replaceAll(" ", "");
                // strip the country prefix
                if(number.contains("+91")){
                    number=number.replace("+91","").toString();
                }else if(number.startsWith("91") && number.length() > 10){
                    number=number.substring(2);
                }
                // Setting the text fires the TextWatcher, so on prepaid screens a 10-character
                // result starts the operator lookup.
                mobilenumber.setText(number);
            }
        }
    }

    /**
     * Its View parameter fits an android:onClick handler. It clears the static state and then
     * calls onBackPressed, which clears the same fields again.
     */
    public void back_method(View view) {
        spinnerPosition=0;
        mobilenumber_str="";
        amount_str="";
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Clears the static number, amount and position, so the next onCreate starts with empty
        // fields and the spinner at "Select Operator".
        spinnerPosition=0;
        mobilenumber_str="";
        amount_str="";
        super.onBackPressed();
    }

    // looks up the operator of a mobile number and preselects it in the spinner
    private void opretorfactch(String mobileno) {
        final ProgressDialog dialog = new ProgressDialog(RechargeActivity.this);
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Sends the lookup with the id and pass fields. Only a successful HTTP response leads to
        // any action beyond dismissing the progress dialog.
        Api.getRoffer().geopretors(id,pass,mobileno).enqueue(new Callback<OpretorFatchPojo>() {
            @Override
            public void onResponse(Call<OpretorFatchPojo> call, Response<OpretorFatchPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    OpretorFatchPojo body = response.body();
                    // On STATUS "1", the returned name is compared case-insensitively with five
                    // fixed names, mapped to indexes 1, 2, 3, 5 and 6; any other name gives 0. The
                    // indexes assume the server's operator order plus the sentinel, so index 5
                    // means the fifth server operator. The list is then reloaded with mode "1" so
                    // that setSelection applies the index.
                    if(body.getSTATUS().equals("1")){
                        if(body.getOperator().equalsIgnoreCase("AIRTEL")){
                            spinnerPosition=1;
                        }
                        else if(body.getOperator().equalsIgnoreCase("Reliance Jio Infocomm Limited")){
                            spinnerPosition=5;
                        }
                        else if(body.getOperator().equalsIgnoreCase("VODAFONE")){
                            spinnerPosition=6;
                        }else if(body.getOperator().equalsIgnoreCase("BSNL GSM")){
                            spinnerPosition=3;
                        }else if(body.getOperator().equalsIgnoreCase("IDEA")){
                            spinnerPosition=2;
                        }else {
                            spinnerPosition=0;
                        }
                        meberList(tokenvalue,"1");
                    }
                    else if(body.getSTATUS().equals("3")){
                        // STATUS "3" means no match, so the spinner is reset to "Select Operator"
                        // and the list is reloaded the same way. Other statuses only show the
                        // server message.
                        spinnerPosition=0;
                        meberList(tokenvalue,"1");
                    }
                    else {
                        Toast.makeText(RechargeActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OpretorFatchPojo> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(RechargeActivity.this, "Connection time out! ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
