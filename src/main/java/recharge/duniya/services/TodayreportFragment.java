/*
 * Shows today's account summary. When the view is created it reads the stored token and queries
 * the dashboard endpoint. A reply with error "0" fills the commission, opening balance and top-up
 * fields and the per-status amounts, and saves the closing balance to preferences. Each of the
 * four status rows opens Bottom_Home_Recharg_reportActivity after setting that activity's static
 * status and passing a title extra.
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

import recharge.duniya.services.pojo.DashBordPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayreportFragment extends Fragment implements View.OnClickListener {
TextView commission,balance,topup,success_Price,pending_Price,refund_Price,failed_Price;
LinearLayout success_Layout,pending_Layout,refund_Layout,failed_Layout;
/**
 * Preferences file "ammount", whose editor saves the closing balance under "mmoount" whenever a
 * dashboard reply succeeds.
 */
SharedPreferences prefss;
    SharedPreferences.Editor editor1;
/**
 * Closing balance from the latest successful reply; it is only stored, never shown.
 */
String ClosingBalance="";
    String  versionCode="";
    PackageInfo pInfo = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_todayreport, container, false);
        try {
            // If the lookup fails, versionCode stays "" and is still sent with the dashboard
            // request.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        commission=view.findViewById(R.id.commission) ;
        balance=view.findViewById(R.id.balance) ;
        topup=view.findViewById(R.id.topup) ;
        success_Layout=view.findViewById(R.id.success_layout) ;
        pending_Layout=view.findViewById(R.id.pending_layout) ;
        refund_Layout=view.findViewById(R.id.refund_layout) ;
        failed_Layout=view.findViewById(R.id.failed_layout) ;
        success_Layout.setOnClickListener(this);
        pending_Layout.setOnClickListener(this);
        refund_Layout.setOnClickListener(this);
        failed_Layout.setOnClickListener(this);
        success_Price=view.findViewById(R.id.successRs) ;
        pending_Price=view.findViewById(R.id.pendingRs) ;
        refund_Price=view.findViewById(R.id.refundRs) ;
        failed_Price=view.findViewById(R.id.failedRs) ;

       // A missing token reads as "" and is still sent.
       SharedPreferences preferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
       String  access_token= preferences.getString("token", "");

        // editor1 is assigned after the request is queued; the callback uses it, but Retrofit
        // delivers Android callbacks on the main thread after onCreateView returns, so it is set
        // by then.
        dashbord(access_token);
        prefss = getActivity().getSharedPreferences("ammount", Context.MODE_PRIVATE);
        editor1 = prefss.edit();

        return view;
    }

    @Override
    public void onClick(View view) {
        // Each case sets the report activity's static status before startActivity so that activity
        // can read it; the title goes in as an extra.
        switch (view.getId()){

            case R.id.success_layout:

                Intent intent =new Intent(getActivity(), Bottom_Home_Recharg_reportActivity.class);

                intent.putExtra("title","Success Txns");
                Bottom_Home_Recharg_reportActivity.status="success";
                startActivity(intent);

                break;

            case R.id.pending_layout:
                Intent intent1 =new Intent(getActivity(), Bottom_Home_Recharg_reportActivity.class);
                intent1.putExtra("title","Pending Txns");
                Bottom_Home_Recharg_reportActivity.status="Processing";
                startActivity(intent1);

                break;

            case R.id.refund_layout:
                Intent intent2 =new Intent(getActivity(), Bottom_Home_Recharg_reportActivity.class);
                intent2.putExtra("title","Refund Txns");
                Bottom_Home_Recharg_reportActivity.status="Refund";
                startActivity(intent2);

                break;

            case R.id.failed_layout:
                Intent intent3 =new Intent(getActivity(), Bottom_Home_Recharg_reportActivity.class);
                intent3.putExtra("title","Failed Txns");
                Bottom_Home_Recharg_reportActivity.status="Failed";
                startActivity(intent3);
                break;
        }
    }
    private void dashbord(String accesstoken) {
        final ProgressDialog progressDialog = Dialogclass.dialog(getActivity());
        progressDialog.show();
        Api.getClint().dashbourdhome(accesstoken,versionCode).enqueue(new Callback<DashBordPojo>() {
            @Override
            public void onResponse(Call<DashBordPojo> call, Response<DashBordPojo> response) {
                progressDialog.dismiss();
                if (response.body()!=null) {
                    // Only error "0" fills the views; other values leave the layout's default text
                    // in place.
                    if (response.body().getERROR().equals("0")){
                        String Commission=response.body().getCommission();
                        String openingBalance=response.body().getOpeningBalance();
                        ClosingBalance=response.body().getClosingBalance();

                        response.body().getNotification();
                        String topUp_ammount=response.body().getTopUpAmount();
                        commission.setText("₹ "+Commission);
                        // The balance field shows the opening balance, while the closing balance
                        // goes only to preferences.
                        balance.setText("₹ "+openingBalance);
                        topup.setText("₹ "+topUp_ammount);
                        // commit writes synchronously on the main thread before the amounts are
                        // filled.
                        editor1.putString("mmoount", ClosingBalance ).commit();

                        if (response.body().getTodayData()!=null) {
                            // The pending total starts at zero for each reply.
                            int pending=0;
                            for (int i = 0; i < response.body().getTodayData().size(); i++) {
                                String  statusId=response.body().getTodayData().get(i).getStatusId();
                                String Amount=String.valueOf(response.body().getTodayData().get(i).getAmt());
                                // Success, failed and refunded amounts are overwritten rather than
                                // summed, so SUCCESS 100 followed by SUCCESS 40 shows "₹ 40";
                                // status ids outside the listed ones change nothing.
                                if (statusId.equalsIgnoreCase("SUCCESS")){
                                    success_Price.setText("₹ "+Amount);
                                }
                                if (statusId.equalsIgnoreCase("FAILED")) {
                                    failed_Price.setText("₹ "+Amount);

                                }
                                // Matching rows are summed. For example, HOLD 50 followed by
                                // PENDING 20 shows "₹ 70".
                                if (statusId.equalsIgnoreCase("PENDING")||statusId.equalsIgnoreCase("HOLD")||statusId.equalsIgnoreCase("PROCESSING")) {
                                    pending+=response.body().getTodayData().get(i).getAmt();
                                    pending_Price.setText("₹ "+pending);
                                }if (statusId.equalsIgnoreCase("REFUNDED")) {
                                    refund_Price.setText("₹ "+Amount);
                                }

                            }
                        }

                    }
                    // This test is separate from the "0" branch; error "9" passes the message and
                    // the host activity to Dialogclass.authdialog.
                    if (response.body().getERROR().equals("9")){
                        Dialogclass.authdialog(getActivity(),response.body().getMESSAGE(),getActivity());
                    }

                }

            }

            @Override
            public void onFailure(Call<DashBordPojo> call, Throwable t) {
                // A network failure only dismisses the progress dialog, and the fields keep their
                // layout text.
                progressDialog.dismiss();
            }
        });
    }

}
