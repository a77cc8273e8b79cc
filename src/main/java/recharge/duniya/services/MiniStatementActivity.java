/*
 * Shows the user's dashboard summary and links to transaction reports by status. onCreate reads
 * the app version code and the stored token, then dashbord requests the dashboard with both. A
 * successful reply fills the commission, opening balance, top-up and closing balance texts and the
 * per-status totals for today. The closing balance is also saved to the "ammount" preferences
 * under "mmoount", where MobileRechargeOption reads it. Tapping one of the four status cards opens
 * Bottom_Home_Recharg_reportActivity with a title extra and its static status set.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import recharge.duniya.services.pojo.DashBordPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiniStatementActivity extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences prefss;
    SharedPreferences.Editor editor1;
    /**
     * Kept as a field so the closing balance from the reply can be both shown and saved.
     */
    String ClosingBalance = "";

    LinearLayout success_Layout, pending_Layout, refund_Layout, failed_Layout;
    TextView commission, balance, topup, success_Price, pending_Price, refund_Price, failed_Price, main_balance;
    ImageView back;
    String versionCode = "";

    PackageInfo pInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_statement);
        back = findViewById(R.id.back);
        main_balance = findViewById(R.id.main_balance);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The version code is sent with the dashboard request; if the package lookup fails it
        // stays "".
        try {
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        commission = findViewById(R.id.commission);
        balance = findViewById(R.id.balance);
        topup = findViewById(R.id.topup);
        success_Layout = findViewById(R.id.success_layout);
        pending_Layout = findViewById(R.id.pending_layout);
        refund_Layout = findViewById(R.id.refund_layout);
        failed_Layout = findViewById(R.id.failed_layout);
        success_Layout.setOnClickListener(this);
        pending_Layout.setOnClickListener(this);
        refund_Layout.setOnClickListener(this);
        failed_Layout.setOnClickListener(this);
        success_Price = findViewById(R.id.successRs);
        pending_Price = findViewById(R.id.pendingRs);
        refund_Price = findViewById(R.id.refundRs);
        failed_Price = findViewById(R.id.failedRs);
        SharedPreferences preferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        // The request starts before editor1 is assigned; this only works because the enqueued
        // callback runs on the main thread after onCreate has returned, so editor1 is set by then.
        dashbord(preferences.getString("token", ""));
        prefss = getSharedPreferences("ammount", Context.MODE_PRIVATE);
        editor1 = prefss.edit();
    }

    @Override
    public void onClick(View view) {
        // Each card sets the report activity's static status before startActivity and passes its
        // title as an extra; the pending card sends "Processing" even though the dashboard groups
        // three statuses under it.
        switch (view.getId()) {
            case R.id.success_layout:
                Intent intent2 = new Intent(MiniStatementActivity.this, Bottom_Home_Recharg_reportActivity.class);
                intent2.putExtra("title", "Success Txns");
                Bottom_Home_Recharg_reportActivity.status = "success";
                startActivity(intent2);
                break;
            case R.id.pending_layout:
                Intent intent1 = new Intent(MiniStatementActivity.this, Bottom_Home_Recharg_reportActivity.class);
                intent1.putExtra("title", "Pending Txns");
                Bottom_Home_Recharg_reportActivity.status = "Processing";
                startActivity(intent1);
                break;
            case R.id.refund_layout:
                Intent intent = new Intent(MiniStatementActivity.this, Bottom_Home_Recharg_reportActivity.class);
                intent.putExtra("title", "Refund Txns");
                Bottom_Home_Recharg_reportActivity.status = "Refund";
                startActivity(intent);
                break;
            case R.id.failed_layout:
                Intent intent3 = new Intent(MiniStatementActivity.this, Bottom_Home_Recharg_reportActivity.class);
                intent3.putExtra("title", "Failed Txns");
                Bottom_Home_Recharg_reportActivity.status = "Failed";
                startActivity(intent3);
                break;
        }
    }

    private void dashbord(String token) {
        final ProgressDialog progressDialog = Dialogclass.dialog(MiniStatementActivity.this);
        progressDialog.show();
        Api.getClint().dashbourdhome(token, versionCode).enqueue(new Callback<DashBordPojo>() {
            @Override
            public void onResponse(Call<DashBordPojo> call, Response<DashBordPojo> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        String commissionAmount = response.body().getCommission();
                        String openingBalance = response.body().getOpeningBalance();
                        ClosingBalance = response.body().getClosingBalance();
                        response.body().getNotification();
                        String topUpAmount = response.body().getTopUpAmount();


                        commission.setText("₹ " + commissionAmount);
                        balance.setText("₹ " + openingBalance);
                        topup.setText("₹ " + topUpAmount);
                        main_balance.setText("Bal ₹ "+ClosingBalance);


                        // commit() writes synchronously, so the balance is on disk before the
                        // response handler goes on.
                        editor1.putString("mmoount", ClosingBalance).commit();


                        // Each entry writes its amount to the matching card, so a later entry for
                        // the same card replaces an earlier one rather than adding to it; PENDING
                        // 100 followed by HOLD 50 shows "₹ 50". Statuses that match no card are
                        // ignored.
                        if (response.body().getTodayData() != null) {
                            for (int i = 0; i < response.body().getTodayData().size(); i++) {
                                String todayDaywisetrsStatus = response.body().getTodayData().get(i).getStatusId();
                                String todayAmount = String.valueOf(response.body().getTodayData().get(i).getAmt());
                                if (todayDaywisetrsStatus.equalsIgnoreCase("SUCCESS")) {
                                    success_Price.setText("₹ " + todayAmount);
                                }
                                if (todayDaywisetrsStatus.equalsIgnoreCase("FAILED")) {
                                    failed_Price.setText("₹ " + todayAmount);

                                }
                                if (todayDaywisetrsStatus.equalsIgnoreCase("PENDING") || todayDaywisetrsStatus.equalsIgnoreCase("HOLD") || todayDaywisetrsStatus.equalsIgnoreCase("PROCESSING")) {
                                    pending_Price.setText("₹ " + todayAmount);

                                }
                                if (todayDaywisetrsStatus.equalsIgnoreCase("REFUNDED")) {
                                    refund_Price.setText("₹ " + todayAmount);

                                }

                            }
                        }
                    }
                    // Checked separately from the "0" branch; code "9" passes the server message
                    // to Dialogclass.authdialog.
                    if (response.body().getERROR().equals("9")) {

                        Dialogclass.authdialog(MiniStatementActivity.this, response.body().getMESSAGE(), MiniStatementActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<DashBordPojo> call, Throwable t) {
                // A failed request only closes the progress dialog, and the figures keep their
                // layout defaults.
                progressDialog.dismiss();
            }
        });
    }
}
