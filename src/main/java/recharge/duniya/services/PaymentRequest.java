/*
 * Wallet top-up request screen. modevalue loads the payment modes into the mode spinner, and every
 * mode selection calls userlistdata to reload the bank spinner for that mode. On submit, the
 * amount and the chosen mode decide the path. CASH and reference-based modes post through
 * paymentrequestshow. UPI stores its details in the "Upi Detail" preferences and hands over to
 * UpiPaymentActivity. The saved user type decides which recipient radio buttons stay visible.
 * Server error code 9 in any of the three calls leads to the auth flow.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.SpinnerAdapter;
import recharge.duniya.services.Adapters.SpinnerAdaptermode;
import recharge.duniya.services.Database.DatabaseHelper;
import recharge.duniya.services.model.BankDetaleMenu;
import recharge.duniya.services.pojo.BankDetalePojo;
import recharge.duniya.services.pojo.ModePojo;
import recharge.duniya.services.pojo.PaymentRequestPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentRequest extends AppCompatActivity {
    /**
     * The id of the bank row currently selected in selcetbank; it is sent as the bank argument of
     * the request.
     */
    String selecctbankid = "";
    Spinner selcetbank;
    String versionCode = "";
    PackageInfo pInfo = null;
    /**
     * Backing list for selcetbank. Spinner positions index into it directly in the selection
     * listener.
     */
    ArrayList<BankDetaleMenu> bankDetaleMenus = new ArrayList<>();
    RadioButton adminRadio, agentRadio, distruter;
    ImageView back;
    Spinner mode;
    /**
     * Backing list for the mode spinner; positions match spinner positions.
     */
    ArrayList<ModePojo.BANKLISTBean> banklistBeans = new ArrayList<>();
    /**
     * Type name of the selected mode. It decides the submit path ("CASH", "UPI" or
     * reference-based) and how userlistdata filters the bank list.
     */
    String modestr = "";
    Animation rightanim, leftanim;
    String modeid = "";
    EditText ammount,refrence;
    Button submit;
    /**
     * In UPI mode, the bank-name slot of each row holds the UPI id, so this holds the selected UPI
     * id.
     */
    String upiid;
    String issue_cat;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);
        adminRadio = findViewById(R.id.adminRadio);
        agentRadio = findViewById(R.id.agentRadio);
        distruter = findViewById(R.id.distruter);
        back = findViewById(R.id.back);
        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");

        // The "user" value of the "usertype" preferences picks which radio buttons are shown
        // below; it is empty when unset.
        SharedPreferences sharedPreferences1 = getSharedPreferences("usertype", MODE_PRIVATE);
        String usertypeget = sharedPreferences1.getString("user", "");

        // If the package lookup fails, versionCode stays an empty string for every request.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // modevalue starts before the mode spinner is looked up. Retrofit delivers the callback on
        // the main thread after onCreate returns, so mode is assigned by then.
        modevalue(token);
        ammount=findViewById(R.id.ammount);
        refrence=findViewById(R.id.refrence);

        submit=findViewById(R.id.submit);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        mode=findViewById(R.id.mode);
        selcetbank = findViewById(R.id.selcetbank);

        leftanim = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        rightanim = AnimationUtils.loadAnimation(this, R.anim.slide_right);




        selcetbank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This assumes the spinner still shows bankDetaleMenus. userlistdata clears and
                // refills the list before it sets a new adapter.
                selecctbankid = bankDetaleMenus.get(i).getId();
                upiid=bankDetaleMenus.get(i).getBankname();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting modestr before the reload matters: userlistdata reads modestr when it
                // builds rows, so the bank list is filtered for the newly chosen mode.
                modestr = banklistBeans.get(i).getTypeName();
                modeid = banklistBeans.get(i).getID();
                if(modestr.equalsIgnoreCase("UPI")){

                    userlistdata(token);
                }else{
                    userlistdata(token);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // This first load runs while modestr is still empty, so the list shows bank names. The
        // mode spinner's first selection then reloads it.
        userlistdata(token);


        // Example: user type "7" animates all three radio buttons in. Type "4" or "5" hides the
        // distributor button. Any other value, including empty, leaves only the admin button.
        if (usertypeget.equalsIgnoreCase("7")) {
            adminRadio.startAnimation(leftanim);
            agentRadio.startAnimation(leftanim);
            distruter.startAnimation(leftanim);
        } else if (usertypeget.equalsIgnoreCase("4") || usertypeget.equalsIgnoreCase("5")) {
            adminRadio.startAnimation(leftanim);
            agentRadio.startAnimation(rightanim);
            distruter.setVisibility(View.GONE);
        } else {
            adminRadio.startAnimation(leftanim);
            distruter.setVisibility(View.GONE);
            agentRadio.setVisibility(View.GONE);
        }




        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RadioGroup rgLoginType;

                // The radio group here is used only as the Snackbar anchor. The recipient sent is
                // always "Admin".
                rgLoginType = findViewById(R.id.rBtnDigits);



                String ammount1=ammount.getText().toString();
                String refrence1=refrence.getText().toString();

                // An empty amount or the literal hint text "Amount" is rejected. No numeric check
                // is made.
                if (ammount1.equalsIgnoreCase("")||ammount1.equalsIgnoreCase("Amount")){
                    Snackbar.make(rgLoginType,"Please Enter Ammount !",Snackbar.LENGTH_LONG).show();
                }else {
                    // CASH needs no reference: the word "CASH" is sent in its place. Both fields
                    // are cleared as soon as the request is queued, before the server answers.
                    if (modestr.equalsIgnoreCase("CASH")){
                     String  tokenvalue = sharedPreferences.getString("token", "");

                        paymentrequestshow(tokenvalue,"Admin",ammount1,modeid,selecctbankid,"CASH");
                        ammount.setText("");
                        refrence.setText("");
                    }

                    else if (modestr.equalsIgnoreCase("UPI")){
                        // upiid is null from each list load until a row of that list is selected,
                        // and no row can be selected when the filtered UPI list is empty.
                        if (upiid != null && !upiid.equalsIgnoreCase("") )
                        {
                            // This local "Upi Detail" preference hides the outer token preferences
                            // inside this block.
                            SharedPreferences sharedPreferences=getSharedPreferences("Upi Detail",MODE_PRIVATE);
                            SharedPreferences.Editor editor=sharedPreferences.edit();
                            editor.putString("amt",ammount1);
                            editor.putString("modeid",modeid);
                            editor.putString("selecctbankid",selecctbankid);
                            editor.putString("upiid",upiid);
                            // commit writes synchronously, so "Upi Detail" is stored before
                            // UpiPaymentActivity starts and this screen finishes. The UPI path
                            // submits nothing from here.
                            editor.commit();
                    PaymentRequest.this.startActivity(new Intent(PaymentRequest.this, UpiPaymentActivity.class));
                    PaymentRequest.this.finish();

                }else{
                            Toasty.error(PaymentRequest.this,"Contact To Admin Upi Id Blank",Toast.LENGTH_SHORT).show();
                        }




                    }else  if (!refrence1.equalsIgnoreCase("")&&!refrence1.equalsIgnoreCase("Reference No.")){
                       String tokenvalue1 = sharedPreferences.getString("token", "");
                        paymentrequestshow(tokenvalue1,"Admin",ammount1,modeid,selecctbankid,refrence1);
                        ammount.setText("");
                        refrence.setText("");
                    }else{
                        Snackbar.make(mode,"Please enter Reference No. ",Snackbar.LENGTH_LONG).show();

                    }


                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads the bank rows for the current modestr into selcetbank. A null body or a network
     * failure changes nothing and shows nothing.
     */
    private void userlistdata(String token) {


        Api.getClint().bankdetailedata(token, versionCode).enqueue(new Callback<BankDetalePojo>() {
            @Override
            public void onResponse(Call<BankDetalePojo> call, Response<BankDetalePojo> response) {
                if (response.body() != null) {

                    if (response.body().getERROR().equals("0")) {
                        // The list is cleared first so each mode change replaces the entries
                        // rather than appending to them, and the UPI id of the old list is dropped.
                        bankDetaleMenus.clear();
                        upiid = null;
                        if (response.body().getBANKLIST() != null) {
                            for (int i = 0; i < response.body().getBANKLIST().size(); i++) {

                                String id = String.valueOf(response.body().getBANKLIST().get(i).getBankid());
                                String name = response.body().getBANKLIST().get(i).getBank_name();
                                String upi=response.body().getBANKLIST().get(i).getUPI();
                                String ifsc=response.body().getBANKLIST().get(i).getIFSC();
                                String bank_acc=response.body().getBANKLIST().get(i).getAccount_id();

                                // Example: a row with a bank name but an empty UPI field appears
                                // in a non-UPI mode under its bank name, but is left out in UPI
                                // mode. Rows that are kept in UPI mode show their UPI id in place
                                // of the name.
                                if (modestr.equalsIgnoreCase("UPI")){
                                    if (upi != null && !upi.equalsIgnoreCase("")) {
                                        bankDetaleMenus.add(new BankDetaleMenu(id, upi,"","",""));
                                    }
                                }else {
                                    bankDetaleMenus.add(new BankDetaleMenu(id, name,"","",""));
                                }

                            }
                            SpinnerAdapter spinnerAdapter = new SpinnerAdapter(PaymentRequest.this, bankDetaleMenus);
                            selcetbank.setAdapter(spinnerAdapter);
                            // Selecting position 0 makes the first row the selection that the
                            // listener copies into selecctbankid and upiid.
                            selcetbank.setSelection(0);
                        } else {
                            // The list was already cleared above, but the spinner keeps its
                            // previous adapter when BANKLIST is null.
                            Snackbar.make(mode,"Bank Name Not Available Please Add bank ",Snackbar.LENGTH_LONG).show();
                        }
                    } else if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(PaymentRequest.this, response.body().getMESSAGE(), PaymentRequest.this);

                    } else {
                        Toast.makeText(PaymentRequest.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<BankDetalePojo> call, Throwable t) {
            }
        });

    }



    /**
     * Posts the wallet request and blocks the screen with a progress dialog until a response or
     * failure dismisses it. Error code "0" confirms the request, "9" forces logout, and any other
     * code shows the server message.
     */
    public  void  paymentrequestshow(String token,String user,String amout,String modeid,String bankname,String refno) {

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();


          Api.getClint().wallet_reqSubmit_callback(token,user,amout,modeid,bankname,refno,versionCode).enqueue(new Callback<PaymentRequestPojo>() {
            @Override
            public void onResponse(Call<PaymentRequestPojo> call, Response<PaymentRequestPojo> response) {
                pd.dismiss();
                if (response.body()!=null){
                    PaymentRequestPojo bean = response.body();
                    // The auth dialog cannot be cancelled, so the button is the only way out. The
                    // button wipes the saved token preferences, empties the six cached tables and
                    // records "logout_success" in "login_store". It then opens LoginActivity and
                    // finishes this screen.
                    if(bean.getError().equals("9")){
                        final Dialog dialog = new Dialog(PaymentRequest.this);
                        dialog.setContentView(R.layout.auth_error);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        TextView updtatext=dialog.findViewById(R.id.error);
                        Button error_button=dialog.findViewById(R.id.error_button);
                        String message=response.body().getMessage().toString();
                        updtatext.setText(message);

                        error_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.clear();
                                editor.apply();
                                editor.commit();
                                DatabaseHelper db_helper=new DatabaseHelper(PaymentRequest.this);
                                SQLiteDatabase database=db_helper.getWritableDatabase();
                                database.execSQL("DELETE FROM "+DatabaseHelper.OPTABLE);
                                database.execSQL("DELETE FROM "+DatabaseHelper.GASTABLE);
                                database.execSQL("DELETE FROM "+DatabaseHelper.WATERTABLE);
                                database.execSQL("DELETE FROM "+DatabaseHelper.INSURANCETABLE);
                                database.execSQL("DELETE FROM "+DatabaseHelper.LANDLINETABLE);
                                database.execSQL("DELETE FROM "+DatabaseHelper.GASBOOKINGTABLE);

                                SharedPreferences sharedPreferenceslastlogin = getSharedPreferences("login_store", MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = sharedPreferenceslastlogin.edit();
                                editor2.putString("value","logout_success");
                                editor2.commit();
                                Intent intent = new Intent(PaymentRequest.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show();
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                    }
                    else if (bean.getError().equals("0")){

                        AlertDialog.Builder alert_builder = new AlertDialog.Builder(PaymentRequest.this);
                        alert_builder.setMessage(response.body().getMessage())
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        PaymentRequest.this.onBackPressed();

                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = alert_builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();

                    }
                    else {

                        // Any other error code shows the server message anchored to the bank
                        // spinner.
                        Snackbar.make(selcetbank,bean.getMessage(),Snackbar.LENGTH_LONG).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<PaymentRequestPojo> call, Throwable t) {

                pd.dismiss();
                // Network failures show the throwable's text in a long toast.
                Toast.makeText(PaymentRequest.this,t.toString(),Toast.LENGTH_LONG).show();

            }
        });

    }




    /**
     * Loads the payment modes into the mode spinner. Selecting position 0 makes the first mode's
     * selection trigger userlistdata. A null body or a network failure leaves the spinner empty
     * without a message.
     */
    private void modevalue(String token) {


        Api.getClint().modedata(token, versionCode).enqueue(new Callback<ModePojo>() {
            @Override
            public void onResponse(Call<ModePojo> call, Response<ModePojo> response) {
                if (response.body() != null) {

                    if (response.body().getERROR().equals("0")) {
                        // Clearing first keeps the spinner positions aligned with a single
                        // response.
                        banklistBeans.clear();
                        if (response.body().getBANKLIST() != null) {
                            for (int i = 0; i < response.body().getBANKLIST().size(); i++) {

                                String id = String.valueOf(response.body().getBANKLIST().get(i).getID());
                               String  typename=response.body().getBANKLIST().get(i).getTypeName();

                                banklistBeans.add(new ModePojo.BANKLISTBean(id,typename));
                            }
                            SpinnerAdaptermode spinnerAdapter = new SpinnerAdaptermode(PaymentRequest.this, banklistBeans);
                            mode.setAdapter(spinnerAdapter);
                            mode.setSelection(0);
                        } else {
                            Snackbar.make(mode," Mode not available ",Snackbar.LENGTH_LONG).show();
                        }
                    } else if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(PaymentRequest.this, response.body().getMESSAGE(), PaymentRequest.this);

                    } else {
                        Toast.makeText(PaymentRequest.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ModePojo> call, Throwable t) {
            }
        });

    }

}
