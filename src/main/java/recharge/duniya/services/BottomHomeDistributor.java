/*
 * Builds the distributor home tab by inflating the dashboard layout and opening another screen,
 * with a "title" extra, when a tile is tapped. When the stored user type is "6" it hides every
 * tile except the wallet. It then asks the server for dashboard figures, sending the saved token
 * and the app version code. The asynchronous callback fills the marquee, the commission,
 * opening-balance and top-up views and Home's balance label, and saves the closing balance to the
 * "ammount" preferences. The views and editor set up in onCreateView are read later by onClick and
 * by that callback.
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

public class BottomHomeDistributor extends Fragment implements View.OnClickListener {
    /**
     * Holds the closing balance from the latest successful dashboard response and stays empty
     * until one arrives.
     */
    String ClosingBalance = "";
    LinearLayout success_Layout, failed_Layout, pending_Layout;
    TextView commission, balance, topup;
    LinearLayout adduser, wallet, userbankdetail;
    TextView marquee;
    /**
     * Version code as text, sent with the dashboard request; it stays empty if the package lookup
     * below fails.
     */
    String versionCode = "";
    PackageInfo pInfo = null;
    SharedPreferences prefss;
    /**
     * Editor for the "ammount" preferences; the dashboard callback writes the closing balance
     * through it.
     */
    SharedPreferences.Editor editor1;

    public BottomHomeDistributor() {

        // Required empty public constructor
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bottom_home_distributor, container, false);

        adduser = view.findViewById(R.id.adduser);
        userbankdetail = view.findViewById(R.id.userbankdetail);
        wallet = view.findViewById(R.id.wallet);
        success_Layout = view.findViewById(R.id.success_layout);
        pending_Layout = view.findViewById(R.id.pending_layout);
        failed_Layout = view.findViewById(R.id.failed_layout);
        commission = view.findViewById(R.id.commission);

        balance = view.findViewById(R.id.balance);
        topup = view.findViewById(R.id.topup);

        // A missing "user" key yields "", which fails the type check below and leaves every tile
        // visible.
        SharedPreferences pref = getActivity().getSharedPreferences("usertype", Context.MODE_PRIVATE); // 0 - for private mode

        String userType = pref.getString("user", "");

        // Type "6" sees only the wallet tile. Width 0 with weight .5 lets the weight share size it
        // rather than its content, and the 50 and 20 pixel margins pad it.
        if (userType.equalsIgnoreCase("6")) {

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .5f);
            param.setMargins(50, 20, 50, 20);
            wallet.setLayoutParams(param);
            adduser.setVisibility(View.GONE);
            userbankdetail.setVisibility(View.GONE);
            success_Layout.setVisibility(View.GONE);
            pending_Layout.setVisibility(View.GONE);
            failed_Layout.setVisibility(View.GONE);
        }


        userbankdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BankDetails.class);
                intent.putExtra("title", "User Bank Details");
                getActivity().startActivity(intent);
            }
        });
        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Credit.class);
                intent.putExtra("title", "Wallet");
                getActivity().startActivity(intent);
            }
        });

        adduser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent add = new Intent(getActivity(), Add_User.class);
                add.putExtra("title", "Add User");
                getActivity().startActivity(add);


            }
        });

        marquee = view.findViewById(R.id.marqueeText);
        try {
            // On NameNotFoundException the trace is printed and versionCode keeps its empty
            // default, which is still sent with the request.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);

            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The three request tiles share this fragment's onClick, which tells them apart by view
        // id.
        success_Layout.setOnClickListener(this);
        pending_Layout.setOnClickListener(this);
        failed_Layout.setOnClickListener(this);


        // A missing token yields "", and the dashboard request is still sent with it.
        String token_value = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE).getString("token", "");

        dashbord(token_value);
        // The callback writes through editor1, so it must be assigned before a response is
        // handled. Retrofit on Android delivers callbacks on the main thread, so they run only
        // after this method returns, and this later assignment is in place in time.
        editor1 = getActivity().getSharedPreferences("ammount", Context.MODE_PRIVATE).edit();

        return view;

    }

    @Override
    public void onClick(View v) {
        // The success and pending tiles both open UserPaymentRequest and differ only by title,
        // while the failed tile opens PaymentRequest. Any other id does nothing.
        switch (v.getId()) {
            case R.id.success_layout:
                Intent report = new Intent(getActivity(), UserPaymentRequest.class);
                report.putExtra("title", "USER REQUEST");
                startActivity(report);
                break;
            case R.id.failed_layout:
                Intent all = new Intent(getActivity(), PaymentRequest.class);
                all.putExtra("title", "Payment Request");
                startActivity(all);
                break;
            case R.id.pending_layout:
                Intent all1 = new Intent(getActivity(), UserPaymentRequest.class);
                all1.putExtra("title", "PAYMENT STATUS");
                startActivity(all1);
                break;
        }
    }

    private void dashbord(String token) {
        // The dialog is dismissed first in both onResponse and onFailure, so it closes whether the
        // call succeeds or fails.
        final ProgressDialog dialog = Dialogclass.dialog(getActivity());

        dialog.show();
        Api.getClint().dashbourdhome(token, versionCode).enqueue(new Callback<DashBordPojo>() {
            @Override
            public void onResponse(Call<DashBordPojo> call, Response<DashBordPojo> response) {
                dialog.dismiss();
                // ERROR "0" fills the views and "9" shows the auth dialog with the server message.
                // The two checks are separate ifs, and any other code only closes the progress
                // dialog.
                if (response != null && response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        String commissionAmount = response.body().getCommission();
                        String openingBalance = response.body().getOpeningBalance();

                        String notification = response.body().getNotification();
                        String sale = response.body().getTopUpAmount();

                        ClosingBalance = response.body().getClosingBalance();

                        marquee.setText(notification);
                        marquee.setSelected(true);

                        // Home's main_balance label gets a prefix, so a closing balance of
                        // "250.00" shows as "Bal ₹ 250.00".
                        Home.main_balance.setText("Bal ₹ " + ClosingBalance);

                        commission.setText(commissionAmount);
                        balance.setText(openingBalance);
                        topup.setText(sale);

                        // commit writes synchronously under key "mmoount" in the "ammount" file,
                        // and any reader of this balance must use the same file and key.
                        editor1.putString("mmoount", ClosingBalance).commit();
                        if (response.body().getTodayData() != null) {
                            // Today's entries are read one at a time for status and amount; a null
                            // list skips the loop entirely.
                            for (int i = 0; i < response.body().getTodayData().size(); i++) {
                                String strStatus = response.body().getTodayData().get(i).getStatusId();
                                String amountOfOrder = String.valueOf(response.body().getTodayData().get(i).getAmt());

                                if (strStatus.equalsIgnoreCase("SUCCESS")) {

                                }
                                if (strStatus.equalsIgnoreCase("FAILED")) {

                                }
                                if (strStatus.equalsIgnoreCase("PENDING")) {

                                }
                                if (strStatus.equalsIgnoreCase("HOLD")) {

                                }
                                if (strStatus.equalsIgnoreCase("PROCESSING")) {

                                }
                                if (strStatus.equalsIgnoreCase("REFUNDED")) {

                                }

                            }
                        }
                    }
                    if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(getActivity(), response.body().getMESSAGE(), getActivity());

                    }

                }
            }

            @Override
            public void onFailure(Call<DashBordPojo> call, Throwable t) {
                // On a network failure only the dialog closes, so the views keep their layout
                // defaults and ClosingBalance keeps its previous value.
                dialog.dismiss();
            }
        });

    }


}
