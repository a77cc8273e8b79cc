/*
 * Home tab that wires its tiles to their screens and then fetches the dashboard for the stored
 * token and the app version code. The response fills the balance, commission, top-up and
 * notification texts, writes the closing balance into Home.main_balance, and stores it in the
 * ammount preferences under mmoount. onCreateView reads the version code before calling dashbord,
 * because the request sends it. Three status tiles route through this fragment's own onClick.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import recharge.duniya.services.pojo.DashBordPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Bottom_Home extends Fragment implements View.OnClickListener {

    /**
     * Text views that the dashboard response fills; the marquee shows the server notification.
     */
    TextView topup,balance,commission,marquee;

    SharedPreferences prefss;
    SharedPreferences.Editor editor1;
    /**
     * Latest closing balance from the server; it stays empty until a response with ERROR "0"
     * arrives.
     */
    String ClosingBalance="";
    /**
     * Stays empty if the package lookup fails, and is then sent empty in the dashboard request.
     */
    String versionCode = "";
    PackageInfo pInfo = null;
    LinearLayout moneytransfer,recharge_item_layout,upipayment,billpaymentlayout,failed_Layout, success_Layout, pending_Layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view=inflater.inflate(R.layout.fragment_bottom__home, container, false);

        recharge_item_layout = view.findViewById(R.id.recharge_item_layout);
        billpaymentlayout = view.findViewById(R.id.billpaymentlayout);
        upipayment = view.findViewById(R.id.upipayment);
        commission = view.findViewById(R.id.commission);
        balance = view.findViewById(R.id.balance);
        topup = view.findViewById(R.id.topup);
        moneytransfer = view.findViewById(R.id.moneytransfer);

        upipayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UpiPaymentActivity.class);
                startActivity(intent);

            }
        });


        moneytransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The money transfer tile only shows the not-available Snackbar.
                Snackbar.make(moneytransfer,"This service not available !",Snackbar.LENGTH_LONG).show();
            }
        });

        billpaymentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bill Payment and Mobile/Dth Recharge open the same MobileRechargeOption screen
                // and differ only in the title extra.
                Intent intent = new Intent(getActivity(), MobileRechargeOption.class);
                intent.putExtra("title","Bill Payment");
                startActivity(intent);
            }
        });

        recharge_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MobileRechargeOption.class);
                intent.putExtra("title","Mobile/Dth Recharge");
                startActivity(intent);
            }
        });

        marquee=view.findViewById(R.id.marqueeText);



        // Looks up this app's own package; a NameNotFoundException is caught and only printed,
        // leaving versionCode empty.
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        success_Layout = view.findViewById(R.id.success_layout);
        pending_Layout =view.findViewById(R.id.pending_layout);
        failed_Layout = view.findViewById(R.id.failed_layout);

        // The three status tiles share the fragment's onClick, which dispatches on view id.
        success_Layout.setOnClickListener(this);
        pending_Layout.setOnClickListener(this);
        failed_Layout.setOnClickListener(this);


        // A missing token becomes an empty string, which is still sent to the server.
        SharedPreferences tokenPreferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        dashbord(tokenPreferences.getString("token",""));

        // editor1 is assigned right after the request is queued; the response callback that uses
        // it runs later, once onCreateView has returned.
        prefss = getActivity().getSharedPreferences("ammount", Context.MODE_PRIVATE);
        editor1 = prefss.edit();


    return view;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.success_layout:
                Intent intent3 = new Intent(getActivity(), MiniStatementActivity.class);
                startActivity(intent3);
                break;

            // The pending tile opens UserPaymentRequest with "PAYMENT STATUS", the same title the
            // adapter's Payment Status tile uses.
            case R.id.pending_layout:
                Intent intent4 = new Intent(getActivity(), UserPaymentRequest.class);
                intent4.putExtra("title", "PAYMENT STATUS");
                startActivity(intent4);
                break;

            case R.id.failed_layout:
                Intent intent5 = new Intent(getActivity(), PaymentRequest.class);
                intent5.putExtra("title", "Payment Request");
                startActivity(intent5);
                break;
        }
    }

    private void dashbord(String token) {

        // The progress dialog appears before the request is queued, and each callback dismisses it
        // so it never stays on screen.
        final ProgressDialog progressDialog = Dialogclass.dialog(getActivity());
        progressDialog.show();
        Api.getClint().dashbourdhome(token,versionCode).enqueue(new Callback<DashBordPojo>() {
            @Override
            public void onResponse(Call<DashBordPojo> call, Response<DashBordPojo> response) {

                progressDialog.dismiss();
                // The body must be non-null before ERROR is read; an HTTP error gives a null body,
                // and the screen then stays unchanged.
                if (response !=null && response.body() != null){
                    // Only ERROR "0" fills the screen and stores the balance.
                    if (response.body().getERROR().equals("0")){

                        String commission = response.body().getCommission();
                        String opnigBalalnce= response.body().getOpeningBalance();
                        ClosingBalance=response.body().getClosingBalance();
                        String notification= response.body().getNotification();
                        String topupAmount= response.body().getTopUpAmount();

                        marquee.setText(notification);
                        marquee.setSelected(true);

                        // Home.main_balance is a static view reached through its class; a closing
                        // balance of 250.50 shows as "Bal ₹ 250.50".
                        Home.main_balance.setText("Bal ₹ "+ClosingBalance);
                        // commit writes the balance synchronously under the key mmoount in the
                        // ammount preferences.
                        editor1.putString("mmoount",ClosingBalance).commit();
                        Bottom_Home.this.commission.setText(commission);
                        Bottom_Home.this.balance.setText(opnigBalalnce);
                        topup.setText(topupAmount);

                        if (response.body().getTodayData()!= null){
                            for (int i= 0; i< response.body().getTodayData().size(); i++) {
                                String value = response.body().getTodayData().get(i).getStatusId();
                                String amount = String.valueOf(response.body().getTodayData().get(i).getAmt());
                                if (value.equalsIgnoreCase("SUCCESS")){

                                }
                                if (value.equalsIgnoreCase("FAILED")){

                                }
                                if (value.equalsIgnoreCase("PENDING") || value.equalsIgnoreCase("HOLD")){

                                }
                                if (value.equalsIgnoreCase("PROCESSING")){

                                }
                                if (value.equalsIgnoreCase("REFUNDED")){

                                }
                            }
                        }
                    }

                    // ERROR "9" hands the server message to the auth dialog, while the tab is
                    // still attached to its activity.
                    if (response.body().getERROR().equals("9") && getActivity() != null) {
                        Dialogclass.authdialog(getActivity(),response.body().getMESSAGE(),getActivity());
                    }
                }

            }

            @Override
            public void onFailure(Call<DashBordPojo> call, Throwable t) {

                // A network failure only dismisses the dialog, so every text keeps its layout
                // value.
                progressDialog.dismiss();
            }
        });
    }


}
