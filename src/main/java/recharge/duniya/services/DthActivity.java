/*
 * Looks up one DTH subscription and shows the result. onCreate binds the views, shows the number
 * from the static mobilenumber field, then calls dthinfo, whose asynchronous callback fills either
 * the details block or the message line. The static fields must be set before the activity starts,
 * because onCreate reads them only once.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import recharge.duniya.services.pojo.InfoDthPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the customer details of a DTH number from the plans service (DTHINFOCheck). The number and
 * operator code come in the static fields, set by the launching screen.
 */
public class DthActivity extends AppCompatActivity {
    /**
     * Static, so a value lasts for the process until it is overwritten; if no screen set it, the
     * request goes out with an empty number.
     */
    public static String mobilenumber = "";
    public static String opretorcode = "";
    /**
     * These two are sent as the first two arguments of infodata, ahead of the operator code and
     * the number.
     */
    String id = "YOUR_API_ID";
    String pass = "YOUR_API_PASSWORD";
    ImageView back;
    TextView number, customername, balance, monthlyrecharge, nextrechargedate, planname, message;
    LinearLayout details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth);
        back = findViewById(R.id.back);
        number = findViewById(R.id.number);
        customername = findViewById(R.id.customername);
        balance = findViewById(R.id.balance);
        monthlyrecharge = findViewById(R.id.monthlyrecharge);
        nextrechargedate = findViewById(R.id.nextrechargedate);
        planname = findViewById(R.id.planname);
        message = findViewById(R.id.message);
        details = findViewById(R.id.details);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The number is shown before the lookup returns, so it stays visible even when the request
        // fails.
        number.setText(mobilenumber);
        dthinfo();
    }

    /**
     * STATUS "1" fills the customer details; any other value shows MESSAGE instead.
     */
    private void dthinfo() {
        final ProgressDialog progressDialog = Dialogclass.dialog(DthActivity.this);
        progressDialog.show();
        // enqueue runs the request in the background and, with Retrofit on Android, calls
        // onResponse or onFailure on the main thread, which is why the callbacks can touch views.
        Api.getRoffer().infodata(id, pass, opretorcode, mobilenumber).enqueue(new Callback<InfoDthPojo>() {
            @Override
            public void onResponse(Call<InfoDthPojo> call, Response<InfoDthPojo> response) {
                progressDialog.dismiss();
                // A non-2xx response or an empty body only dismisses the progress dialog; neither
                // details nor message changes, so the layout's default visibility stays.
                if (response.isSuccessful() && response.body() != null) {
                    InfoDthPojo info = response.body();
                    // Putting the literal first sends a null STATUS to the else branch instead of
                    // throwing.
                    if ("1".equals(info.getSTATUS())) {
                        customername.setText(info.getCustomerName());
                        balance.setText("₹ " + info.getBalance());
                        monthlyrecharge.setText("₹ " + info.getMonthlyRecharge());
                        nextrechargedate.setText(info.getNextRechargeDate());
                        planname.setText(info.getPlanName());
                        message.setVisibility(View.GONE);
                        details.setVisibility(View.VISIBLE);
                    } else {
                        details.setVisibility(View.GONE);
                        message.setText(info.getMESSAGE());
                        message.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<InfoDthPojo> call, Throwable t) {
                progressDialog.dismiss();
                // Any transport failure, not only a timeout, ends here with the same toast.
                Toast.makeText(DthActivity.this, "Connection time out! ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
