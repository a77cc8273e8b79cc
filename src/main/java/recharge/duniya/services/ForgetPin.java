/*
 * Lets a user get an OTP and then set a new PIN. onCreate reads the app version code and the
 * stored session token; the token decides which of the two requestOtp overloads the send button
 * calls, and a non-empty token also pre-fills the mobile field. Both OTP requests lead to otpSent
 * on success, which reveals otp_layout with the OTP and PIN inputs. resetPin then posts the OTP,
 * number and PIN, and showMessage with done set to true closes the screen. versionCode goes with
 * every request, so it is read before any button can fire.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import recharge.duniya.services.pojo.PinPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgot PIN, opened from the sign-in screen and from Home's drawer. Step one asks for an OTP:
 * signed in (a stored token) through RequestOTP with the token, signed out through ResetPin with
 * the mobile number alone (no Pin, no OTP). Step two sends the OTP and the new PIN to ResetPinNew,
 * which needs no session.
 */
public class ForgetPin extends AppCompatActivity {
    ImageView back;
    EditText mobile, otp, pin, confirmpin;
    Button sendotp, reset;
    LinearLayout otp_layout;
    /**
     * Kept only long enough to read versionCode.
     */
    PackageInfo pInfo = null;
    /**
     * Stays "" if the package lookup fails, and every request then carries an empty version.
     */
    String versionCode = "";
    /**
     * The empty string, which is also the default below, means signed out. It is read once in
     * onCreate, so a sign-in or sign-out while this screen is open is not seen.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pin);
        back = findViewById(R.id.back);
        mobile = findViewById(R.id.mobile);
        otp = findViewById(R.id.otp);
        pin = findViewById(R.id.pin);
        confirmpin = findViewById(R.id.confirmpin);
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
            // The int build number is turned into text because each API call here takes the
            // version as a String.
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        // Home stores the signed-in user's number under "UserDetail".
        if (!token.equals("")) {
            // If UserDetail has no MOBILENUMBER, the field is set empty and the 10-character check
            // below blocks sending.
            mobile.setText(getSharedPreferences("UserDetail", MODE_PRIVATE).getString("MOBILENUMBER", ""));
        }

        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileStr = mobile.getText().toString().trim();
                // Only the trimmed length is checked, not that the characters are digits.
                if (mobileStr.length() != 10) {
                    Snackbar.make(sendotp, "Please enter your 10 digit mobile number", Snackbar.LENGTH_LONG).show();
                } else if (!token.equals("")) {
                    requestOtp();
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
                // Unlike the number and OTP, the PIN is not trimmed, so spaces are part of it and
                // must match confirmpin exactly.
                String pinStr = pin.getText().toString();
                // The checks run in order and only the first failing one is shown.
                if (mobileStr.length() != 10) {
                    Snackbar.make(reset, "Please enter your 10 digit mobile number", Snackbar.LENGTH_LONG).show();
                } else if (otpStr.equals("")) {
                    Snackbar.make(reset, "Please enter the OTP", Snackbar.LENGTH_LONG).show();
                } else if (pinStr.equals("")) {
                    Snackbar.make(reset, "Please enter a new PIN", Snackbar.LENGTH_LONG).show();
                } else if (!pinStr.equals(confirmpin.getText().toString())) {
                    Snackbar.make(reset, "PINs do not match", Snackbar.LENGTH_LONG).show();
                } else {
                    resetPin(otpStr, mobileStr, pinStr);
                }
            }
        });
    }

    /**
     * The success path shared by both OTP requests. Resend OTP runs the same send handler again,
     * because only the button label changes.
     */
    private void otpSent(String message) {
        otp_layout.setVisibility(View.VISIBLE);
        sendotp.setText("Resend OTP");
        Toast.makeText(ForgetPin.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Signed in: RequestOTP with the token. Error "0" opens the OTP step, "9" goes to the auth
     * dialog, any other code shows Message.
     */
    private void requestOtp() {
        final ProgressDialog progressDialog = Dialogclass.dialog(ForgetPin.this);
        progressDialog.show();
        // Positional arguments: the token, an empty second value, and the version.
        Api.getClint().resetpinmethod(token, "", versionCode).enqueue(new Callback<PinPojo>() {
            @Override
            public void onResponse(Call<PinPojo> call, Response<PinPojo> response) {
                progressDialog.dismiss();
                // An HTTP error with no body ends here, with only the progress dialog dismissed.
                if (response != null && response.body() != null) {
                    // Error codes are compared as strings.
                    if (response.body().getError().equals("0")) {
                        otpSent(response.body().getMessage());
                    } else if (response.body().getError().equals("9")) {
                        Dialogclass.authdialog(ForgetPin.this, response.body().getMessage(), ForgetPin.this);
                    } else {
                        showMessage(response.body().getMessage(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<PinPojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ForgetPin.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Signed out: ResetPin with the number only. Error "0" opens the OTP step, any other code shows
     * Message.
     */
    private void requestOtp(String mobileStr) {
        final ProgressDialog progressDialog = Dialogclass.dialog(ForgetPin.this);
        progressDialog.show();
        // The number with empty third and fourth arguments asks only for an OTP; the second step
        // does not reuse this call and goes through ResetPinNewmethod instead.
        Api.getClint().forgetpinvalue(mobileStr, "", versionCode, "").enqueue(new Callback<ForgotPasswordPojo>() {
            @Override
            public void onResponse(Call<ForgotPasswordPojo> call, Response<ForgotPasswordPojo> response) {
                progressDialog.dismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getError().equals("0")) {
                        otpSent(response.body().getMessage());
                    } else {
                        showMessage(response.body().getMessage(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordPojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ForgetPin.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Error "0" shows Message and OK closes the screen; any other code shows Message.
     */
    private void resetPin(String otpStr, String mobileStr, String pinStr) {
        final ProgressDialog progressDialog = Dialogclass.dialog(ForgetPin.this);
        progressDialog.show();
        // No token is sent, so this one call serves signed-in and signed-out users alike.
        Api.getClint().ResetPinNewmethod(otpStr, mobileStr, pinStr, versionCode).enqueue(new Callback<PinPojo>() {
            @Override
            public void onResponse(Call<PinPojo> call, Response<PinPojo> response) {
                progressDialog.dismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getError().equals("0")) {
                        // The inputs are cleared before the dialog, so the PIN does not stay in
                        // the views while the message is up.
                        otp.setText("");
                        pin.setText("");
                        confirmpin.setText("");
                        showMessage(response.body().getMessage(), true);
                    } else {
                        showMessage(response.body().getMessage(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<PinPojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ForgetPin.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so only OK dismisses it; with done set to true, OK also
     * finishes the activity and returns to whichever screen opened it.
     */
    private void showMessage(String message, final boolean done) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPin.this);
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
