/*
 * Lets the user look up a money-transfer remitter by mobile number and then either verify,
 * register or continue. submitNumber sends the number with the stored token to
 * Api.getClint().search_callback and branches on the reply's ERROR code: it may open an OTP
 * dialog, start MoneyTransferProfile, open a registration form, or show the server message.
 * otpcheck and register_Dialog both end their success path by calling submitNumber again, so the
 * remitter's new state picks the next screen. The token is read once in onCreate and sent with
 * every request here; the static phone and remitterID carry the number and id between these calls.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import recharge.duniya.services.pojo.PojoRemitterValidate;
import recharge.duniya.services.pojo.Pojo_Register;
import recharge.duniya.services.pojo.Pojo_Search_No;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImpsNeft extends AppCompatActivity {
    Button submit_mobile;
    EditText mobile_number;
    String mobile_Number, fname, lname, fpin;
    String token;
    RelativeLayout animlayout;
    ImageView back, transIcon, transicon2;
    /**
     * Public static, so it outlives this activity instance and can be read from any class; holds
     * the last number submitted here, and the requests read it instead of the text box.
     */
    public static String phone;
    /**
     * Filled from the remitter in a successful search and passed to otpcheck by the OTP dialog's
     * button.
     */
    public static String remitterID;
    /**
     * Holds whichever OTP or registration dialog was created most recently; the success callbacks
     * dismiss through this field, so they close only that latest dialog.
     */
    Dialog open_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imps_neft);
        transIcon = findViewById(R.id.trans_icon);
        transicon2 = findViewById(R.id.trans_icon2);
        animlayout = findViewById(R.id.animlayout);
        submit_mobile = findViewById(R.id.submit_mobile);
        mobile_number = findViewById(R.id.mobile_number);
        // Both icon animations are loaded and started once, when the activity is created.
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(ImpsNeft.this, R.anim.curved);
        Animation myFadeOutAnimation = AnimationUtils.loadAnimation(ImpsNeft.this, R.anim.curvedagain);
        transIcon.startAnimation(myFadeInAnimation);
        transicon2.startAnimation(myFadeOutAnimation);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The token is read once here with "" as the default, so a token saved after this point is
        // not seen until the activity is created again.
        SharedPreferences preferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        submit_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; no length or digit check is made, so any other
                // text goes to the server as typed.
                if (mobile_number.getText().toString().equals("")) {
                    Snackbar.make(mobile_number, "Please Enter Mobile Number!", Snackbar.LENGTH_LONG).show();
                } else {
                    mobile_Number = mobile_number.getText().toString();
                    // Set before the call because submitNumber reads the static field, not the
                    // EditText.
                    phone = mobile_Number;
                    submitNumber();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Shows a progress dialog and enqueues the search; Retrofit on Android delivers these
     * callbacks on the main thread, so touching views and dialogs inside them is allowed.
     */
    private void submitNumber() {
      final   ProgressDialog progressDialog = new ProgressDialog(ImpsNeft.this);
      progressDialog.setMessage("Please wait...");
      progressDialog.show();
        Api.getClint().search_callback(token, phone).enqueue(new Callback<Pojo_Search_No>() {
            @Override
            public void onResponse(Call<Pojo_Search_No> call, Response<Pojo_Search_No> response) {
                progressDialog.dismiss();
                // A null body (for example a non-2xx HTTP reply) only dismisses the progress
                // dialog and shows nothing else.
                if (response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        phone = mobile_Number;

                        Pojo_Search_No.RESPONSEBean.RemitterBean remitter = response.body().getRESPONSE().getRemitter();
                        // The flag is turned into text so it compares the same whether the model
                        // holds a number or a string; "0" opens the OTP dialog and any other
                        // value, such as 1 → "1", starts MoneyTransferProfile.
                        String verified = String.valueOf(remitter.getIs_verified());
                        remitterID = String.valueOf(remitter.getId());
                        if (verified.equalsIgnoreCase("0")) {
                            // A new dialog is built on every such reply and replaces the reference
                            // in open_dialog.
                            open_dialog = new Dialog(ImpsNeft.this);
                            open_dialog.setContentView(R.layout.customerverifyed);
                            final EditText otp = open_dialog.findViewById(R.id.cus_name);
                            Button submitButton = open_dialog.findViewById(R.id.register_button);
                            open_dialog.setCanceledOnTouchOutside(true);
                            open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                            open_dialog.show();
                            // Stretches the dialog to the full window width while its height wraps
                            // the content.
                            open_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            submitButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only an empty OTP is refused locally; the server judges
                                    // every other value.
                                    if (otp.getText().toString().equals("")) {
                                        Snackbar.make(mobile_number, "Please Enter Vaild OTP Number!", Snackbar.LENGTH_LONG).show();
                                    } else {

                                        // Sends request type "ADD" with an empty beneficiary id,
                                        // using remitterID as set by the search reply above.
                                        otpcheck(token, phone, remitterID, "ADD", "", otp.getText().toString());
                                    }

                                }
                            });

                        } else {
                            Intent intent = new Intent(ImpsNeft.this, MoneyTransferProfile.class);
                            startActivity(intent);
                        }
                    } else if (response.body().getERROR().equals("1")) {
                        Snackbar.make(mobile_number, response.body().getMESSAGE(), Snackbar.LENGTH_LONG).show();
                        register_Dialog();
                    } else if (response.body().getERROR().equals("9")) {
                        // Code "9" hands the message and this activity to Dialogclass.authdialog.
                        Dialogclass.authdialog(ImpsNeft.this,response.body().getMESSAGE(),ImpsNeft.this);
                    } else {
                        // Any other code shows the message twice, in a warning alert and in a
                        // snackbar.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ImpsNeft.this);
                        builder.setIcon(R.drawable.warning);
                        builder.setMessage(response.body().getMESSAGE());
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Snackbar.make(mobile_number, response.body().getMESSAGE(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Pojo_Search_No> call, Throwable t) {
                progressDialog.dismiss();
                // A network or parsing failure shows the Throwable's toString() as a long toast.
                Toast.makeText(ImpsNeft.this, String.valueOf(t), Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Sends the OTP for remitter remitterId. On ERROR "0" the user confirms with Yes. That closes the OTP
     * dialog and runs the search again, so the remitter's new state picks the next screen.
     */
    private void otpcheck(String token, String phone, String remitterId, String requestNo, String beneficiaryId, final String otp) {
        // The parameters token and phone shadow the fields of the same names, so inside this
        // method they are the passed values.
        final ProgressDialog progressDialog = new ProgressDialog(ImpsNeft.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Api.getClint().otpvalidate(token, phone, remitterId, requestNo, beneficiaryId, otp).enqueue(new Callback<PojoRemitterValidate>() {
            @Override
            public void onResponse(Call<PojoRemitterValidate> call, Response<PojoRemitterValidate> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                       // Qualified with the class name because the parameter phone shadows the
                       // static field.
                       ImpsNeft.phone=mobile_Number;
                        AlertDialog.Builder builder = new AlertDialog.Builder(ImpsNeft.this);
                        // Not cancelable, so the user must pick an option; "No" closes only this
                        // alert and leaves the OTP dialog open for another try.
                        builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        open_dialog.dismiss();
                                        Snackbar.make(mobile_number, "Register Successfully", Snackbar.LENGTH_LONG).show();
                                        submitNumber();

                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();


                    } else if (response.body().getERROR().equals("1")) {
                        // Code "1" opens the registration form, and open_dialog is reassigned to
                        // it.
                        Snackbar.make(mobile_number, response.body().getMESSAGE(), Snackbar.LENGTH_LONG).show();
                        register_Dialog();
                    } else if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(ImpsNeft.this,response.body().getMESSAGE(),ImpsNeft.this);
                    } else {
                        // Other codes show the message in a warning alert whose only button
                        // dismisses it, plus a snackbar.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ImpsNeft.this);
                        builder.setIcon(R.drawable.warning);
                        builder.setMessage(response.body().getMESSAGE());
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Snackbar.make(mobile_number, response.body().getMESSAGE(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PojoRemitterValidate> call, Throwable t) {
                progressDialog.dismiss();
                // As in submitNumber, the failure text is the Throwable's toString().
                Toast.makeText(ImpsNeft.this, String.valueOf(t), Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Shows the registration form (name, PIN and surname) and posts it with register_callback;
     * this runs when the search or OTP reply has ERROR "1", and on success the search is repeated.
     */
    private void register_Dialog() {
        open_dialog = new Dialog(ImpsNeft.this);
        open_dialog.setContentView(R.layout.customer_register);
        final EditText name = open_dialog.findViewById(R.id.cus_name);
        final EditText pin = open_dialog.findViewById(R.id.cus_code);
        Button submitButton = open_dialog.findViewById(R.id.register_button);
        final EditText surname = open_dialog.findViewById(R.id.surname);
        open_dialog.setCanceledOnTouchOutside(true);
        open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
        open_dialog.show();
        open_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and PIN are checked first, together; only when both are filled is the
                // surname checked, each case with its own message (name "A" with an empty PIN
                // gives "Please fill details").
                if (name.getText().toString().equals("") || pin.getText().toString().equals("")) {
                    Snackbar.make(mobile_number, "Please fill details", Snackbar.LENGTH_LONG).show();
                } else {
                    if (surname.getText().toString().equalsIgnoreCase("")) {
                        Snackbar.make(mobile_number, "Please Enter Your Last Name!", Snackbar.LENGTH_LONG).show();
                    } else {
                        final ProgressDialog dialog = new ProgressDialog(ImpsNeft.this);
                        dialog.setMessage("Please wait...");
                        dialog.show();

                        // The values are kept in the fields and then sent in the order token,
                        // phone, first name, PIN, last name, which the API method must expect.
                        fname = name.getText().toString();
                        fpin = pin.getText().toString();
                        lname = surname.getText().toString();
                        Api.getClint().register_callback(token, phone, fname, fpin, lname).enqueue(new Callback<Pojo_Register>() {
                            @Override
                            public void onResponse(Call<Pojo_Register> call, Response<Pojo_Register> response) {
                                dialog.dismiss();
                                if (response.body() != null) {
                                    if (response.body().getERROR().equals("0")) {
                                        // The form is dismissed as soon as the server accepts it;
                                        // the later dismiss in "Yes" then acts on a dialog that is
                                        // no longer showing.
                                        open_dialog.dismiss();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ImpsNeft.this);
                                        builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                        open_dialog.dismiss();
                                                        Snackbar.make(mobile_number, "Register Successfully", Snackbar.LENGTH_LONG).show();
                                                        // Repeating the search lets the new remitter's
                                                        // verified flag choose between the OTP dialog and
                                                        // the profile screen.
                                                        submitNumber();

                                                    }
                                                })
                                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.setTitle("Request Submitted ");
                                        alert.show();
                                    } else if (response.body().getERROR().equals("9")) {
                                        Dialogclass.authdialog(ImpsNeft.this,response.body().getMESSAGE(),ImpsNeft.this);
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ImpsNeft.this);
                                        builder.setIcon(R.drawable.warning);
                                        builder.setMessage(response.body().getMESSAGE());
                                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                                dialogInterface.dismiss();
                                            }
                                        });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                        Snackbar.make(mobile_number, response.body().getMESSAGE(), Snackbar.LENGTH_LONG).show();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<Pojo_Register> call, Throwable t) {
                                dialog.dismiss();
                                // The failure shows a fixed timeout text whatever the Throwable
                                // is, unlike the other two requests, which show the Throwable.
                                Snackbar.make(mobile_number, "Connection Time OUT!", Snackbar.LENGTH_LONG).show();

                            }
                        });
                    }
                }
            }
        });


    }

}
