/*
 * Screen for adding a money-transfer beneficiary. Half a second after creation, it fetches the
 * bank list with the stored token and fills a searchable spinner with the bank names. The matching
 * entries are kept in list, so a selected position maps back to its IFSC code in ifsc_code. Submit
 * checks that mobile, name and account are filled, then posts them with
 * MoneyTransferProfile.remitterID and the current ifsc_code. Both responses follow the ERROR
 * codes: "9" goes to authdialog, "0" is success, and other codes show the server message.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import recharge.duniya.services.pojo.Pojo_AddBeneficiary;
import recharge.duniya.services.pojo.Pojo_Beneficiary_Bank_List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Add_Beneficiary extends AppCompatActivity {
    SearchableSpinner ben_spinner;

    EditText name,mobile,account_number;
    Button     add_submit;
    ImageView back;
    public static String plan = "planapi.in/";
    ArrayAdapter<String> spinerAdapter;
    ArrayList<String> banknames;
    /**
     * Runs parallel to banknames: spinner position i is list.get(i). The whole list is replaced
     * when the bank list arrives.
     */
    List<Pojo_Beneficiary_Bank_List.BANKLISTBean> list = new ArrayList<>();
    SharedPreferences sharedPreferences;
    String token;
    /**
     * ifsc_code is set only by a spinner selection and stays null until one happens.
     */
    String mobileno,account_no,beneficiaryname,ifsc_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__beneficiary);
        add_submit=findViewById(R.id.add_submit);
        ben_spinner = findViewById(R.id.ben_spinner);
        name=findViewById(R.id.add_name);
        mobile=findViewById(R.id.add_mobile);
        account_number= findViewById(R.id.add_account);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ben_spinner.setTitle("Select a bank");
        sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        // The default here is null, not "", so a missing token goes to the server as null.
        token = sharedPreferences.getString("token", null);

        // Load the bank list after a short delay
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                beneficiary_Bank_list();

            }
        }, 500);

        add_submit.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View view){
                        beneficiaryAdd();
                    }
                });

        ben_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Relies on list and the spinner adapter sharing order and size. String.valueOf
                // turns a null code into the text "null".
                Pojo_Beneficiary_Bank_List.BANKLISTBean bean = list.get(i);
                ifsc_code = String.valueOf(bean.getIFSCCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
    }

    private void beneficiaryAdd() {


        mobileno = mobile.getText().toString();
        beneficiaryname =name.getText().toString();
        account_no = account_number.getText().toString();

        // Each field only has to differ from ""; there is no format or length check, and no check
        // that a bank was chosen.
        if(!mobile.getText().toString().equals("") && !name.getText().toString().equals("") && !account_number.getText().toString().equals("")){

            final ProgressDialog dialog  = new ProgressDialog(this);
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Api.getClint().add_Beneficiary(token,mobileno,beneficiaryname,account_no,MoneyTransferProfile.remitterID,ifsc_code).enqueue(new Callback<Pojo_AddBeneficiary>() {
              @Override
              public void onResponse(Call<Pojo_AddBeneficiary> call, Response<Pojo_AddBeneficiary> response) {
                  dialog.dismiss();
                  // A non-2xx status only closes the dialog, with no message to the user.
                  if(response.isSuccessful()){
                      Pojo_AddBeneficiary beneficiary = response.body();


                      if(beneficiary.getERROR().equals("9")){
                          Dialogclass.authdialog(Add_Beneficiary.this, response.body().getMESSAGE(), Add_Beneficiary.this);

                      }else if(beneficiary.getERROR().equals("0")){
                          // Success only shows a toast; the fields keep their text and the screen
                          // stays open.
                          Toast.makeText(Add_Beneficiary.this,beneficiary.getMESSAGE(),Toast.LENGTH_SHORT).show();
                      }else {

                          Snackbar.make(ben_spinner,beneficiary.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                      }
                  }
              }

              @Override
              public void onFailure(Call<Pojo_AddBeneficiary> call, Throwable t) {
                  dialog.dismiss();
                  Toast.makeText(Add_Beneficiary.this,"Connection Time OUT!",Toast.LENGTH_LONG).show();
              }
          });
        }else {
            Snackbar.make(ben_spinner,"Please fill all details!",Snackbar.LENGTH_LONG).show();
        }
    }

    private void beneficiary_Bank_list() {

        final ProgressDialog dialog  = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        Api.getClint().beneficary_bank_list(token).enqueue(new Callback<Pojo_Beneficiary_Bank_List>() {
            @Override
            public void onResponse(Call<Pojo_Beneficiary_Bank_List> call, Response<Pojo_Beneficiary_Bank_List> response) {
                dialog.dismiss();
                if(response.isSuccessful()){
                    Pojo_Beneficiary_Bank_List pojo = response.body();


                    if(pojo.getERROR().equals("9")){
                        Dialogclass.authdialog(Add_Beneficiary.this, response.body().getMESSAGE(), Add_Beneficiary.this);

                    }else if(pojo.getERROR().equals("0")){
                        list = pojo.getBANKLIST();
                        banknames = new ArrayList<>();
                        dialog.dismiss();

                        // A null list leaves the spinner without entries.
                        if(list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                Pojo_Beneficiary_Bank_List.BANKLISTBean bean = list.get(i);
                                banknames.add(bean.getBank_Name());
                            }

                            // Names are added in list order, which keeps spinner positions
                            // matching list indexes for the selection handler.
                            spinerAdapter = new ArrayAdapter<String>(Add_Beneficiary.this, android.R.layout.simple_list_item_1, banknames);
                            ben_spinner.setAdapter(spinerAdapter);

                            ben_spinner.setSelection(0);

                        }

                    }else {
                        dialog.dismiss();
                        Snackbar.make(ben_spinner,pojo.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Pojo_Beneficiary_Bank_List> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(Add_Beneficiary.this,"Connection Time OUT!",Toast.LENGTH_LONG).show();
            }
        });
    }
}
