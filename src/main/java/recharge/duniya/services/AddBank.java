/*
 * Form for adding or updating a bank account. Another screen sets the static fields before
 * starting this one. When flagevalue is "editbank", the form is prefilled from them, and submit
 * sends mode "update" with iddd as the record id. Otherwise submit sends mode "Add" with an empty
 * id. Submit checks the fields in a fixed order, reads the token from the "tokenvalue" preferences
 * and calls addbankdata. On success, a dialog offers to move on to BankDetails.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import recharge.duniya.services.pojo.AddbankPojo;
import recharge.duniya.services.pojo.UpdateBankPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBank extends AppCompatActivity {


    EditText accountnumber, ifccode, branchname, accountholdername;
    Button submit;
    ImageView back;
    /**
     * Integer version code as text, sent with every add or update request; stays "" if the package
     * lookup fails.
     */
    String versionCode = "";
    PackageInfo pInfo = null;
    TextView title;
    EditText bankname;
    /**
     * These static values outlive the activity. That is why flagevalue is cleared on back and
     * after a save: otherwise the next open would still be in edit mode.
     */
    public static String flagevalue = "", idvalue = "", banknamevalue = "", accounnumbervalue = "", holdernamevalue = "", ifcecodevalue = "", iddd = "", Branchnamestr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);

        branchname = findViewById(R.id.branchname);

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        back = findViewById(R.id.back);
        bankname = findViewById(R.id.bankname);
        title = findViewById(R.id.title);
        accountnumber = findViewById(R.id.accountnumber);
        accountholdername = findViewById(R.id.accountholdername);
        ifccode = findViewById(R.id.ifccode);
        submit = findViewById(R.id.submit);


        // Only the text "editbank", in any letter case, turns on edit mode; iddd then supplies the
        // record id sent on submit.
        if (flagevalue.equalsIgnoreCase("editbank")) {

            bankname.setText(banknamevalue);
            accountnumber.setText(accounnumbervalue);
            accountholdername.setText(holdernamevalue);
            ifccode.setText(ifcecodevalue);
            branchname.setText(Branchnamestr);


            title.setText("Update Bank");

        } else {
            // Any other value becomes a single space, so the submit handler's check for "editbank"
            // takes the add path.
            flagevalue = " ";
        }


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String bankStr = bankname.getText().toString();
                String accountStr = accountnumber.getText().toString();
                String ifscStr = ifccode.getText().toString();
                String hname = accountholdername.getText().toString();
                String branch = branchname.getText().toString();

                // Checks run in the order bank, branch, account, IFSC, holder. Only the first
                // empty field gets an error, and focus moves to the field after it in that order.
                // Empty means exactly "", so text made only of spaces passes.
                if (bankStr.equalsIgnoreCase("")) {
                    bankname.setError(" please enter Bank name");
                    branchname.requestFocus();
                } else if (branch.equalsIgnoreCase("")) {
                    branchname.setError(" please enter Branch name");
                    accountnumber.requestFocus();
                } else if (accountStr.equalsIgnoreCase("")) {
                    accountnumber.setError(" please enter Account number");

                    ifccode.requestFocus();
                } else if (ifscStr.equalsIgnoreCase("")) {
                    ifccode.setError(" please enter IFSC code");
                    accountholdername.requestFocus();
                } else if (hname.equalsIgnoreCase("")) {
                    accountholdername.setError(" please enter Account holder name ");
                } else {


                    SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
                    // A missing token falls back to "", which is still sent.
                    String token = sharedPreferences.getString("token", "");


                    if (flagevalue.equalsIgnoreCase("editbank")) {


                        addbankdata(token, bankStr, accountStr, ifscStr, hname, "update", iddd, branch);
                    } else {
                        // In add mode, four fields are cleared right after the call is queued,
                        // before any response; branch keeps its text. The request already received
                        // the strings, so clearing does not change what is sent.
                        addbankdata(token, bankStr, accountStr, ifscStr, hname, "Add", "", branch);

                        bankname.setText("");
                        accountnumber.setText("");
                        ifccode.setText("");
                        accountholdername.setText("");


                    }
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                flagevalue = "";
            }
        });



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        flagevalue = "";
    }

    /**
     * Sends the form to addbankdata, with versionCode added. ERROR "0" opens a confirmation
     * dialog; "9" goes to Dialogclass.authdialog. No message is shown for other codes; an HTTP
     * error status toasts its reason and a failed call a time-out message.
     */
    private void addbankdata(String token, String bankStr, String accountStr, String ifscStr, String hname, String mode, String id, String branch) {
        final ProgressDialog progressDialog = Dialogclass.dialog(AddBank.this);
        progressDialog.show();

        // versionCode goes between id and branch, following the parameter order of the Api method.
        Api.getClint().addbankdata(token, bankStr, accountStr, ifscStr, hname, mode, id, versionCode, branch).enqueue(new Callback<AddbankPojo>() {
            @Override
            public void onResponse(Call<AddbankPojo> call, Response<AddbankPojo> response) {
                progressDialog.dismiss();

                if (response.body() != null) {

                    if (response.body().getError().equals("0")) {

                        response.body().getMessage();
                        final AlertDialog.Builder builder = new AlertDialog.Builder(AddBank.this);
                        builder.setMessage(response.body().getMessage()).setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                        // Cleared before moving on, so a later open of this screen
                                        // starts in add mode.
                                        flagevalue = "";
                                        Intent intent = new Intent(AddBank.this, BankDetails.class);
                                        startActivity(intent);
                                        // finish takes the form off the back stack, so going back
                                        // from BankDetails does not return to it.
                                        finish();
                                    }
                                })

                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        // "No" only closes the dialog and leaves the user on the
                                        // form, which in add mode is already empty.
                                        dialog.cancel();
                                    }
                                });

                        final AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();

                    }

                    if (response.body().getError().equals("9")) {
                        Dialogclass.authdialog(AddBank.this, response.body().getMessage(), AddBank.this);


                    }
                } else {
                    // With no body, the toast shows the HTTP reason phrase, which can be empty.
                    Toast.makeText(AddBank.this, response.message(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<AddbankPojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AddBank.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends an update through updatebankdata with only the token and form fields: no mode, id or
     * version code. On ERROR "0" it shows the same confirmation as addbankdata, but it leaves
     * flagevalue untouched before opening BankDetails.
     */
    private void editbankdetaile(String token, String bankStr, String accountStr, String ifscStr, String hname, String branch) {
        final ProgressDialog progressDialog = Dialogclass.dialog(AddBank.this);
        progressDialog.show();

        Api.getClint().updatebankdata(token, bankStr, accountStr, ifscStr, hname,branch).enqueue(new Callback<UpdateBankPojo>() {
            @Override
            public void onResponse(Call<UpdateBankPojo> call, Response<UpdateBankPojo> response) {
                progressDialog.dismiss();

                if (response.body() != null) {

                    if (response.body().getERROR().equals("0")) {

                        response.body().getMESSAGE();
                        final AlertDialog.Builder builder = new AlertDialog.Builder(AddBank.this);
                        builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                        Intent intent = new Intent(AddBank.this, BankDetails.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                })

                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                    }
                                });

                        final AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();

                    }

                    if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(AddBank.this, response.body().getMESSAGE(), AddBank.this);


                    }
                } else {
                    Toast.makeText(AddBank.this, response.message(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<UpdateBankPojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AddBank.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
