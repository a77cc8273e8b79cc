/*
 * Confirms and submits a money transfer to one beneficiary. onCreateView reads the beneficiary's
 * code, name, mobile, account, IFSC and bank from the fragment arguments, the customer number from
 * ImpsNeft.phone, and the token from preferences, then shows them next to an amount field and an
 * IMPS/NEFT spinner. Submit checks that an amount was typed and asks for confirmation; only Yes
 * calls transfer, which posts everything through Api and shows the server's answer in a dialog.
 * The fields filled in onCreateView and the spinner's choice are the state transfer reads.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import recharge.duniya.services.pojo.BeneficeryList;
import recharge.duniya.services.pojo.Pojo_Money_Transfer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Real_Money_Transfer extends Fragment {
    Spinner payment_mode;
    /**
     * Spinner choices in display order; the selected string is sent unchanged as type.
     */
    String[] mode = {"IMPS","NEFT"};
    EditText amount;
    String amount_value;
    /**
     * Assigned only by the spinner's selection listener.
     */
    String type;
    TextView mobileno,beneficiarycode,beneficiaryname,beneficiarymobile,account_no,ifsc,bankname;
    SharedPreferences sharedPreferences;
    String token;
    Button submit,cancel;
    String sbeneficiarycode,sbeneficiaryname,sbeneficiarymobile,saccount_no,sifsc,sbankname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the title view held statically by BeneficeryList. That view must already be
        // assigned, or this throws before the layout is inflated.
        BeneficeryList.tool_tittle.setText("Money Transfer");
        View view = inflater.inflate(R.layout.fragment_real__money__transfer, container, false);
        // The token defaults to null when none is stored, and that null is what transfer passes
        // on.
        sharedPreferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        payment_mode=view.findViewById(R.id.spinner_mode);
        mobileno=view.findViewById(R.id.customer_number);
        beneficiarycode=view.findViewById(R.id.ben_id);
        beneficiaryname=view.findViewById(R.id.ben_name);
        beneficiarymobile=view.findViewById(R.id.ben_mobile);
        account_no=view.findViewById(R.id.account_no);
        ifsc=view.findViewById(R.id.ifsc);
        amount=view.findViewById(R.id.amountmoney);
        submit=view.findViewById(R.id.submit);
        cancel=view.findViewById(R.id.cancel);
        bankname=view.findViewById(R.id.bankname);

     // getArguments() must return a bundle, so the fragment has to be created with one. Missing
     // keys give null, which shows as empty text and is passed on to transfer unchanged.
     sbeneficiarycode = getArguments().getString("ben_id");
     sbeneficiaryname = getArguments().getString("name");
     sbeneficiarymobile = getArguments().getString("ben_mobile");
     saccount_no = getArguments().getString("account_no");
     sifsc= getArguments().getString("ifsc");
     sbankname= getArguments().getString("bankname");

        // ImpsNeft.phone is read here for display and read again in transfer when sending, so each
        // place uses the value the static holds at that moment.
        mobileno.setText(ImpsNeft.phone);
        beneficiarycode.setText(sbeneficiarycode);
        beneficiaryname.setText(sbeneficiaryname);
        beneficiarymobile.setText(sbeneficiarymobile);
        account_no.setText(saccount_no);
        ifsc.setText(sifsc);
        bankname.setText(sbankname);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the whole host activity, not just this fragment.
                getActivity().finish();

            }
        });

        ArrayAdapter adapter = new ArrayAdapter(getActivity(),android.R.layout.simple_list_item_1, mode);
        payment_mode.setAdapter(adapter);
        // A Spinner reports its initial selection after layout, so type normally becomes IMPS
        // without the user touching it; before that it is null.
        payment_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                type =payment_mode.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected here; any other text is sent exactly as typed.
                amount_value = amount.getText().toString();
                if(amount_value.equalsIgnoreCase("")) {
                    // The spinner serves only as the anchor view the Snackbar uses to find the
                    // screen's layout.
                    Snackbar snackbar = Snackbar.make(payment_mode, "Please fill amount!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }else {
                    AlertDialog.Builder alert  = new AlertDialog.Builder(getActivity());
                    alert.create();
                    alert.setTitle("Money Transfer");
                    // The message repeats the amount and the account number from the arguments, so
                    // the user can check both before anything is sent.
                    alert.setMessage("Are you sure you want transfer of ₹" + amount_value + " at this account " + saccount_no + "?");
                    alert.setCancelable(true);

                    // No and Cancel only let the dialog close itself, as it does after any button
                    // press; only Yes starts the transfer.
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            alert.setCancelable(true);
                        }
                    });

                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            transfer();

                        }
                    });
                    alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alert.setCancelable(true);
                        }
                    });
                    alert.show();
                }
            }

        });
        return view;
    }

    /**
     * Posts the transfer with the fields gathered in onCreateView, the typed amount and the
     * selected mode, plus the fixed values "0" and "102". The progress dialog ignores outside
     * touches and is dismissed first in both callbacks.
     */
    private void transfer() {
        final ProgressDialog dialog= new ProgressDialog(getActivity());

        dialog .setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog .show();
        Api.getClint()
                .moneyTransfer(token, ImpsNeft.phone,sbeneficiarycode,sbeneficiaryname,sbeneficiarymobile,saccount_no,sifsc,amount_value,type,"0","102",sbankname)
                .enqueue(new Callback<Pojo_Money_Transfer>() {
                    @Override
                    public void onResponse(Call<Pojo_Money_Transfer> call, Response<Pojo_Money_Transfer> response) {

                        dialog. dismiss();
                        Pojo_Money_Transfer pojo_money_transfer=response.body();

                        // For a successful HTTP response: ERROR "9" goes to
                        // Dialogclass.authdialog, "0" shows the server message with a Yes that
                        // returns to Home, and any other code shows the same kind of dialog whose
                        // buttons only close it. An unsuccessful HTTP response only closes the
                        // progress dialog.
                        if (response.isSuccessful()) {
                            if (pojo_money_transfer.getERROR().equals("9")) {
                                Dialogclass.authdialog(getActivity(),response.body().getMESSAGE(),getActivity());
                            }else if(pojo_money_transfer.getERROR().equals("0")){
                                dialog.dismiss();
                                AlertDialog.Builder al = new AlertDialog.Builder(getActivity());
                                al.setMessage(response.body().getMESSAGE())
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Yes after a successful transfer closes this
                                                // dialog, opens Home and finishes the host activity,
                                                // so Back doesn't return to the filled form.
                                                dialog.cancel();
                                               Intent intent = new Intent(getActivity(),Home.class);
                                               startActivity(intent);
                                               getActivity().finish();
                                            }
                                        })
                                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            // No leaves the user on the form with the amount still
                                            // entered.
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog a = al.create();
                                a.setTitle("Request Submitted ");
                                a.show();
                            }
                                    else {
                                // Other error codes reuse the success dialog's title, but both
                                // buttons only close it, so the form stays open for another
                                // attempt.
                                dialog.dismiss();
                                AlertDialog.Builder al = new AlertDialog.Builder(getActivity());
                                al.setMessage(response.body().getMESSAGE())
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();

                                            }
                                        })
                                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog a = al.create();
                                a.setTitle("Request Submitted ");
                                a.show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<Pojo_Money_Transfer> call, Throwable t) {
                        // Any transport failure, not only a timeout, shows this same message, and
                        // nothing is retried.
                        dialog. dismiss();
                        Toast.makeText(getActivity(),"Connection Time OUT!",Toast.LENGTH_LONG).show();
                    }
                });

    }


}
