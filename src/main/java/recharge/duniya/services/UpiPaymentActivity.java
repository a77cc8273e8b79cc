/*
 * Loads the saved session token and UPI payment details into a form, starts a UPI payment through
 * the EasyUpiPayment library when the pay button is tapped, and reports a successful payment to
 * the server. The activity registers itself as the library's PaymentStatusListener, so the outcome
 * comes back through the transaction callbacks. Only onTransactionCompleted with a SUCCESS status
 * calls paymentrequestshow. That method sends the amount, mode, bank id, the library's transaction
 * id and the app version code through Retrofit. The static fields amt, modeid and selecctbankid
 * are overwritten from preferences on every onCreate.
 */
package recharge.duniya.services;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.shreyaspatil.EasyUpiPayment.EasyUpiPayment;
import com.shreyaspatil.EasyUpiPayment.listener.PaymentStatusListener;
import com.shreyaspatil.EasyUpiPayment.model.PaymentApp;
import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;

import recharge.duniya.services.pojo.PaymentRequestPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpiPaymentActivity extends AppCompatActivity implements PaymentStatusListener {
    private ImageView imageView;
    PackageInfo pInfo = null;
    String versionCode;
    private TextView statusView;
    private Button payButton;
    private TextView fieldPayeeVpa;
    private EditText fieldAmount;
    String transactionId;
    String tokenvalue;
    public static String amt = "";
    public static String modeid = "";
    public static String requestto = "Admin";
    public static String selecctbankid = "";
    String upiid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_payment);
        initViews();


        try {
            // The version code is sent with the wallet request; if the package lookup fails it
            // stays null.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        // Defaults to an empty string when no token has been stored.
        tokenvalue = sharedPreferences.getString("token", "");

        fieldAmount = findViewById(R.id.field_amount);

        // Every value defaults to an empty string when absent, which leaves the form fields blank
        // so that pay() rejects them.
        SharedPreferences sharedPreferences1 = getSharedPreferences("Upi Detail", MODE_PRIVATE);

        amt = sharedPreferences1.getString("amt", "");
        modeid = sharedPreferences1.getString("modeid", "");
        selecctbankid = sharedPreferences1.getString("selecctbankid", "");
        upiid = sharedPreferences1.getString("upiid", "");

        fieldAmount.setText(amt);
        fieldPayeeVpa.setText(upiid);
        payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pay();
            }
        });
    }

    private void initViews() {
        imageView = findViewById(R.id.imageView);
        statusView = findViewById(R.id.textView_status);
        payButton = findViewById(R.id.button_pay);
        fieldPayeeVpa = findViewById(R.id.field_vpa);
        // Built from the current millisecond count, so each new activity instance gets a different
        // "TID" value.
        transactionId = "TID" + System.currentTimeMillis();
    }

    /**
     * Checks the VPA first and then the amount, and shows one toast for the first empty field
     * before stopping.
     */
    private void pay() {
        String payeeVpa = fieldPayeeVpa.getText().toString();
        String amount = fieldAmount.getText().toString();
        if (payeeVpa.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter upi Id", Toast.LENGTH_LONG).show();
        } else if (amount.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter Amount", Toast.LENGTH_LONG).show();
        } else {
            // The payee VPA comes from the stored upiid, not from the text field. An amount
            // without a dot gets ".0" appended: "100" becomes "100.0", while "100.50" passes
            // through unchanged.
            EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder()
                    .with(this)
                    .setPayeeVpa(upiid)
                    .setPayeeName("any")
                    .setDescription("any")
                    .setAmount(amount.contains(".") ? amount : amount + ".0")
                    .build();
            easyUpiPayment.setPaymentStatusListener(this);
            easyUpiPayment.setDefaultPaymentApp(PaymentApp.NONE);
            // When isDefaultAppExist() returns true, the payment is not started and only the "App
            // not found" toast appears.
            if (easyUpiPayment.isDefaultAppExist()) {
                onAppNotFound();
                return;
            } else {
                easyUpiPayment.startPayment();
            }
        }
    }

    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        // Transaction Completed
        Log.d("TransactionDetails", transactionDetails.toString());
        statusView.setText(transactionDetails.toString());
        String s = transactionDetails.getStatus();
        // The status comparison ignores case. The amount is read again from the field at this
        // moment, and the transaction id returned by the library becomes the reference number.
        if (s.equalsIgnoreCase("SUCCESS")) {
            paymentrequestshow(tokenvalue, "Admin",
                    fieldAmount.getText().toString(), modeid, selecctbankid,transactionDetails.getTransactionId());
        }
    }

    @Override
    public void onTransactionSuccess() {
        // Payment Success
        Toast.makeText(this, "Success", Toast.LENGTH_LONG).show();
        imageView.setImageResource(R.drawable.ic_success);

    }

    @Override
    public void onTransactionSubmitted() {
        // Payment Pending
        Toast.makeText(this, "Pending | Submitted", Toast.LENGTH_LONG).show();
        imageView.setImageResource(R.drawable.ic_success);
    }

    @Override
    public void onTransactionFailed() {
        // Payment Failed
        Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
        imageView.setImageResource(R.drawable.ic_cancel_full_24dp);
    }

    @Override
    public void onTransactionCancelled() {
        // Payment Cancelled by User
        Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
        imageView.setImageResource(R.drawable.ic_cancel_full_24dp);
    }

    @Override
    public void onAppNotFound() {
        Toast.makeText(this, "App not found", Toast.LENGTH_LONG).show();
    }

    /**
     * Server error code "9" opens the auth dialog, and "0" shows the message and leaves the
     * screen. Any other code only shows the message, and a null body is ignored without feedback.
     */
    public void paymentrequestshow(String token, String requestto, String amount, String modeid,
                                   String bankid, String refno) {
        Api.getClint().wallet_reqSubmit_callback(token, requestto, amount, modeid, bankid, refno,versionCode)
                .enqueue(new Callback<PaymentRequestPojo>() {
                    @Override
                    public void onResponse(Call<PaymentRequestPojo> call, Response<PaymentRequestPojo> response) {
                        if (response != null && response.body() != null) {
                            PaymentRequestPojo pojo = response.body();
                            if (pojo.getError().equals("9")) {
                                Dialogclass.authdialog(UpiPaymentActivity.this, response.body().getMessage(), UpiPaymentActivity.this);

                            } else if (pojo.getError().equals("0")) {

                                Toast.makeText(UpiPaymentActivity.this,
                                        pojo.getMessage(), Toast.LENGTH_LONG).show();
                                onBackPressed();

                            } else {
                                Toast.makeText(UpiPaymentActivity.this,
                                        pojo.getMessage(), Toast.LENGTH_LONG).show();

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentRequestPojo> call, Throwable t) {

                        // Shows the raw throwable text, including its class name.
                        Toast.makeText(UpiPaymentActivity.this, t.toString(), Toast.LENGTH_LONG).show();

                    }
                });
    }

    /**
     * Its public void signature with a View parameter is the form Android requires for a handler
     * named in a layout's onClick attribute.
     */
    public void back_method_click(View view) {
       onBackPressed();
    }
}
