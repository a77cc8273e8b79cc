/*
 * Collects a six-digit verification code spread over six one-character fields and sends it to
 * confirm deleting a beneficiary, then opens the beneficiary list once the server accepts it.
 * onCreate reads the mobile number, remitter id, beneficiary id and action from the launching
 * intent, and the auth token from the "tokenvalue" preferences; every network call reuses these
 * fields. The activity itself listens for text and key events on all six fields, moving focus
 * forward as digits arrive and backward on delete. Tapping the animated layout checks the fields,
 * joins them into value and calls otpcheck, while the resend icon calls reSendOtp.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import recharge.duniya.services.pojo.BeneficeryList;
import recharge.duniya.services.pojo.PojoRemitterValidate;
import recharge.duniya.services.pojo.Pojo_AddBeneficiary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements TextWatcher and OnKeyListener so one instance serves all six fields; its callbacks do
 * not know which field fired, so they rescan every field in order.
 */
public class Beneficiary_Otp extends AppCompatActivity implements TextWatcher,View.OnKeyListener {
   EditText otpE1,otpE2,otpE3,otpE4,otpE5,otpE6;
    TextView subtittle,resendText;
    ImageView back_Code;
    ImageView back_Exit,reSend;
    String value;
    RelativeLayout animLayout;
    SharedPreferences sharedPreferences;
    /**
     * Filled once in onCreate and passed unchanged to the resend and validate calls; token is null
     * when nothing was stored under "token".
     */
    String token,benid,remid,mob;
    /**
     * Assigned in verifyOtp only when action is "deletebeneficiary".
     */
    Call<PojoRemitterValidate> verifyOtp;
    String action;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary__otp);
        mob=getIntent().getStringExtra("number");
        remid=getIntent().getStringExtra("rem_id");
        benid=getIntent().getStringExtra("ben_id");
        // The action name travels under the extra key "addbeneficiary" and is compared against
        // "deletebeneficiary" below.
        action=getIntent().getStringExtra("addbeneficiary");
        sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token",null);
        back_Code=findViewById(R.id.back);
        back_Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        otpE1=findViewById(R.id.otp_edit1);
        otpE2=findViewById(R.id.otp_edit2);
        otpE3=findViewById(R.id.otp_edit3);
        otpE4=findViewById(R.id.otp_edit4);
        otpE5=findViewById(R.id.otp_edit5);
        otpE6=findViewById(R.id.otp_edit6);
        subtittle=findViewById(R.id.sub_tittle);
        back_Exit=findViewById(R.id.exit_otp);
        reSend=findViewById(R.id.resend_img);
        resendText=findViewById(R.id.resend);
        // For a delete, the resend icon and its label are hidden, so the code can be entered here
        // but not requested again.
        if (action.equals("deletebeneficiary")){
            reSend.setVisibility(View.GONE);
            resendText.setVisibility(View.GONE);
        }
        // The number shown comes from the static ImpsNeft.phone, while the requests send mob from
        // this intent.
        subtittle.setText("Please type the  verification code sent to +91-" + ImpsNeft.phone);
        animLayout=findViewById(R.id.anim_layout);
        // Focus starts on the first field so typing fills the code from the left.
        otpE1.requestFocus();
        otpE1.addTextChangedListener(this);
        otpE2.addTextChangedListener(this);
        otpE3.addTextChangedListener(this);
        otpE4.addTextChangedListener(this);
        otpE5.addTextChangedListener(this);
        otpE6.addTextChangedListener(this);

        otpE1.setOnKeyListener(this);
        otpE2.setOnKeyListener(this);
        otpE3.setOnKeyListener(this);
        otpE4.setOnKeyListener(this);
        otpE5.setOnKeyListener(this);
        otpE6.setOnKeyListener(this);
        back_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        reSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps to the processing image; reSendOtp puts the rotate icon back in every
                // branch except error "9".
                reSend.setImageResource(R.drawable.processing);
                   reSendOtp();
            }
        });
        animLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field must be non-empty before submitting; the fields are not checked for
                // digits here.
                if (otpE1.getText().toString().equals("") || otpE2.getText().toString().equals("") || otpE3.getText().toString().equals("") ||
                        otpE4.getText().toString().equals("") ||  otpE5.getText().toString().equals("") || otpE6.getText().toString().equals("")){
                    Snackbar.make(animLayout, "Enter a valid verification code!", Snackbar.LENGTH_SHORT).show();

                }else {
                    // Joins the fields in order E1 to E6, so entries 4,7,1,0,2,9 give "471029".
                    value = otpE1.getText().toString().trim() + otpE2.getText().toString().trim() + otpE3.getText().toString().trim()+
                            otpE4.getText().toString().trim()+otpE5.getText().toString().trim()+otpE6.getText().toString().trim();
                        // The request type "DEL" is fixed here whatever the action extra says.
                        otpcheck(token,mob, remid, "DEL", benid,value);
                    }

                }
        });
    }

    /**
     * Error "9" opens the auth dialog. Success is ERROR "0" or STATUSCODE "1". The other branches,
     * failure included, put the resend icon back from processing.
     */
    private void reSendOtp() {
        Api.getClint().reSendverify_Otp(token,benid, remid).enqueue(new Callback<Pojo_AddBeneficiary>() {
            @Override
            public void onResponse(Call<Pojo_AddBeneficiary> call, Response<Pojo_AddBeneficiary> response) {
                if (response.isSuccessful()) {
                    Pojo_AddBeneficiary data=response.body();
                    // ERROR "9" is tested first, so the auth dialog wins even when STATUSCODE is
                    // "1".
                    if (data.getERROR().equals("9")) {
                        Dialogclass.authdialog(Beneficiary_Otp.this,response.body().getMESSAGE(),Beneficiary_Otp.this);
                    } else if (data.getERROR().equals("0") || data.getSTATUSCODE().equals("1")) {
                        reSend.setImageResource(android.R.drawable.ic_menu_rotate);
                        Snackbar.make(animLayout,"OTP Successfully Send !", Snackbar.LENGTH_SHORT).show();
                    } else {
                        reSend.setImageResource(android.R.drawable.ic_menu_rotate);
                        Snackbar.make(animLayout,data.getMESSAGE(), Snackbar.LENGTH_SHORT).show();
                    }}
            }

            @Override
            public void onFailure(Call<Pojo_AddBeneficiary> call, Throwable t) {
                reSend.setImageResource(android.R.drawable.ic_menu_rotate);
                Toast.makeText(Beneficiary_Otp.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Shows a progress dialog that touches outside cannot dismiss, builds the delete call, then
     * routes on ERROR: "0" opens BeneficeryList and finishes, "9" shows the auth dialog, and "3"
     * or any other code shows the server message.
     */
    private void verifyOtp() {
            final ProgressDialog dialog=new ProgressDialog(Beneficiary_Otp.this);
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        if (action.equals("deletebeneficiary")){
            verifyOtp=Api.getClint().otpvalidate(token,mob,remid, "DEL",benid,value);
        }

        verifyOtp.enqueue(new Callback<PojoRemitterValidate>() {
            @Override
            public void onResponse(Call<PojoRemitterValidate> call, Response<PojoRemitterValidate> response) {
                // Dismissed before any check, so an unsuccessful HTTP response still clears the
                // spinner.
                dialog.dismiss();
                PojoRemitterValidate data=response.body();
                if (response.isSuccessful()) {
                    if (data.getERROR().equals("9")) {
                        Dialogclass.authdialog(Beneficiary_Otp.this,response.body().getMESSAGE(),Beneficiary_Otp.this);
                    } else if (data.getERROR().equals("0")) {
                        dialog.dismiss();
                        Intent intent=new Intent(Beneficiary_Otp.this,BeneficeryList.class);
                        startActivity(intent);
                        finish();
                    } else if (data.getERROR().equals("3")) {
                        dialog.dismiss();
                        Snackbar.make(animLayout, data.getMESSAGE(), Snackbar.LENGTH_SHORT).show();
                    }else {
                        dialog.dismiss();
                        Snackbar.make(animLayout, data.getMESSAGE(), Snackbar.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<PojoRemitterValidate> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(Beneficiary_Otp.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
        }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Returns true when the field has text other than whitespace; otherwise it takes focus and
     * returns false. With the short-circuit && chain in onTextChanged, only the first empty field
     * asks for focus.
     */
    private boolean validate(EditText editText) {
        if (editText.getText().toString().trim().length() > 0) {
            return true;
        } else {
            editText.requestFocus();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Opens MoneyTransferProfile instead of going back down the stack, then finishes; both
        // back icons also route here.
        startActivity(new Intent(Beneficiary_Otp.this, MoneyTransferProfile.class));
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Moves focus to the first empty OTP field
        if (validate(otpE1) && validate(otpE2) && validate(otpE3)
                && validate(otpE4) && validate(otpE5)) {
            // Reached only when the first five fields are filled; if the sixth is empty it takes
            // focus, and when all six are full focus stays where it is.
            validate(otpE6);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // On delete, walks forward while each field holds exactly one character, focusing each in
        // turn, and stops at the first that does not. With fields 1 to 3 filled and 4 empty, back
        // gives focus to 1, 2, then 3, fails on 4, and field 3 keeps focus. Returning false leaves
        // the key to the field's own handling.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (back(otpE1) && back(otpE2) && back(otpE3)
                    && back(otpE4) && back(otpE5)) {
                back(otpE6);
            }
        }

        return false;
    }
    /**
     * Only a trimmed length of exactly one counts; an empty field, or one holding two or more
     * characters, returns false without taking focus.
     */
    private boolean back(EditText editText) {
        if (editText.getText().toString().trim().length() == 1) {
            editText.requestFocus();

            return true;
        }
        return false;
    }
    /**
     * Sends the joined code with request type and ids, then routes on ERROR: "0" opens
     * BeneficeryList and finishes, "9" shows the auth dialog, and "1" or any other code shows the
     * server message. On a network failure the throwable's text is shown.
     */
    private void otpcheck(String token, String mobile, String remid, String requestNo, String benid, String otpcode) {
        final ProgressDialog dialog=new ProgressDialog(Beneficiary_Otp.this);
        dialog.setMessage("Please wait...");
        dialog.show();
        Api.getClint().otpvalidate(token,mobile,remid,requestNo,benid,otpcode).enqueue(new Callback<PojoRemitterValidate>() {
            @Override
            public void onResponse(Call<PojoRemitterValidate> call, Response<PojoRemitterValidate> response) {
                dialog.dismiss();
             // Checks for a null body instead of isSuccessful, so a reply with no body only
             // dismisses the spinner and shows nothing.
             if (response!=null && response.body()!=null){
                 if (response.body().getERROR().equals("0")){
                     Intent intent=new Intent(Beneficiary_Otp.this,BeneficeryList.class);
                     startActivity(intent);
                     finish();
                 }else if (response.body().getERROR().equals("1")){
                 Snackbar.make(animLayout, response.body().getMESSAGE(), Snackbar.LENGTH_SHORT).show();
                 }else if (response.body().getERROR().equals("9")){
                    Dialogclass.authdialog(Beneficiary_Otp.this,response.body().getMESSAGE(),Beneficiary_Otp.this);
                 }else {
                     Snackbar.make(animLayout, response.body().getMESSAGE(), Snackbar.LENGTH_SHORT).show();

                 }
             }
            }

            @Override
            public void onFailure(Call<PojoRemitterValidate> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(Beneficiary_Otp.this, String.valueOf(t), Toast.LENGTH_LONG).show();

            }
        });
    }
}
