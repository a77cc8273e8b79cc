/*
 * Resets a forgotten password in two steps through a single endpoint, forgetpasswordvalue.
 * requestOtp calls it with the number and an empty password and OTP; resetPassword calls it with
 * all three filled, so the server tells the steps apart by those fields. A success on the first
 * step shows otp_layout and relabels the send button; a success on the second clears the inputs,
 * and showMessage with done set to true finishes the activity. versionCode is read once in
 * onCreate and sent with both calls.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import recharge.duniya.services.pojo.ForgotPasswordPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgot password, in two steps on ForgetPass: the mobile number alone (no Password, no OTP) asks
 * the server to send an OTP to that number; then the OTP with the new password sets it.
 */
public class ForgotActivity extends AppCompatActivity {
    ImageView back;
    EditText mobile, otp, password, confirmpassword;
    Button sendotp, reset;
    LinearLayout otp_layout;
    PackageInfo pInfo = null;
    /**
     * Stays "" if the package lookup fails, and both requests then carry an empty version.
     */
    String versionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        back = findViewById(R.id.back);
        mobile = findViewById(R.id.mobile);
        otp = findViewById(R.id.otp);
        password = findViewById(R.id.password);
        confirmpassword = findViewById(R.id.confirmpassword);
        sendotp = findViewById(R.id.sendotp);
        reset = findViewById(R.id.reset);
        otp_layout = findViewById(R.id.otp_layout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Converted to text because forgetpasswordvalue takes the version as a String.
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileStr = mobile.getText().toString().trim();
                // Only the trimmed length is checked, not that the characters are digits.
                if (mobileStr.length() != 10) {
                    Snackbar.make(sendotp, "Please enter your 10 digit mobile number", Snackbar.LENGTH_LONG).show();
                } else {
                    requestOtp(mobileStr);
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileStr = mobile.getText().toString().trim();
                String otpStr = otp.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces count and must match
                // confirmpassword exactly.
                String passwordStr = password.getText().toString();
                // Checks run in order and only the first failing one is shown; the number is
                // checked again because it can be edited after the OTP was sent.
                if (mobileStr.length() != 10) {
                    Snackbar.make(reset, "Please enter your 10 digit mobile number", Snackbar.LENGTH_LONG).show();
                } else if (otpStr.equals("")) {
                    Snackbar.make(reset, "Please enter the OTP", Snackbar.LENGTH_LONG).show();
                } else if (passwordStr.equals("")) {
                    Snackbar.make(reset, "Please enter a new password", Snackbar.LENGTH_LONG).show();
                } else if (!passwordStr.equals(confirmpassword.getText().toString())) {
                    Snackbar.make(reset, "Passwords do not match", Snackbar.LENGTH_LONG).show();
                } else {
                    resetPassword(mobileStr, passwordStr, otpStr);
                }
            }
        });
    }

    /**
     * Error "0" opens the OTP step; any other code shows Message.
     */
    private void requestOtp(String mobileStr) {
        final ProgressDialog progressDialog = Dialogclass.dialog(ForgotActivity.this);
        progressDialog.show();
        // Empty password and OTP mark this as the send-OTP step.
        Api.getClint().forgetpasswordvalue(mobileStr, "", versionCode, "").enqueue(new Callback<ForgotPasswordPojo>() {
            @Override
            public void onResponse(Call<ForgotPasswordPojo> call, Response<ForgotPasswordPojo> response) {
                progressDialog.dismiss();
                // An HTTP error with no body ends here, with only the progress dialog dismissed.
                if (response != null && response.body() != null) {
                    if (response.body().getError().equals("0")) {
                        // Resend OTP runs this same method again, because only the label changes.
                        otp_layout.setVisibility(View.VISIBLE);
                        sendotp.setText("Resend OTP");
                        Toast.makeText(ForgotActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        showMessage(response.body().getMessage(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordPojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ForgotActivity.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Error "0" shows Message and OK returns to the sign-in screen; any other code shows Message.
     */
    private void resetPassword(String mobileStr, String passwordStr, String otpStr) {
        final ProgressDialog progressDialog = Dialogclass.dialog(ForgotActivity.this);
        progressDialog.show();
        // The argument order is number, password, version, OTP, so the OTP goes last even though
        // resetPassword receives it third.
        Api.getClint().forgetpasswordvalue(mobileStr, passwordStr, versionCode, otpStr).enqueue(new Callback<ForgotPasswordPojo>() {
            @Override
            public void onResponse(Call<ForgotPasswordPojo> call, Response<ForgotPasswordPojo> response) {
                progressDialog.dismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getError().equals("0")) {
                        // The inputs are cleared before the dialog, so the new password does not
                        // stay in the views while the message is up.
                        otp.setText("");
                        password.setText("");
                        confirmpassword.setText("");
                        showMessage(response.body().getMessage(), true);
                    } else {
                        showMessage(response.body().getMessage(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordPojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ForgotActivity.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so only OK dismisses it; with done set to true, OK also
     * finishes this activity and returns to the screen that opened it.
     */
    private void showMessage(String message, final boolean done) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotActivity.this);
        // The icon follows the outcome: success for a done reset, warning otherwise.
        builder.setIcon(done ? R.drawable.success : R.drawable.warning);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (done) {
                    finish();
                }
            }
        });
        builder.create().show();
    }
}
