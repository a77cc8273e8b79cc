/*
 * Shows a remitter's transfer limits, name, mobile number and KYC state, and links to adding a
 * beneficiary, the beneficiary list and the transfer history. onCreate binds the views, reads the
 * saved token and shows the profile layout. Half a second later it calls submitNumber, which looks
 * up the remitter by the phone number held in ImpsNeft.phone and fills in the labels. The history
 * button hides the profile layout and hosts a MoneyTransferHistory fragment in a frame, and
 * onBackPressed swaps the two back. The remitter id from each successful lookup is stored in a
 * public static field that any class can read.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import recharge.duniya.services.pojo.BeneficeryList;
import recharge.duniya.services.pojo.Pojo_Search_No;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransferProfile extends AppCompatActivity {

    Button addBeneficiary, transaction_History;
    Button beneficiarylist;
    SharedPreferences sharedPreferences;
    String token;
    FragmentManager fragmentManager;
    FrameLayout money_frame;
    LinearLayout money_layout;
    TextView consumed, remaining, name, mobile, month_txn;
    TextView kyc;
    /**
     * Static, so it outlives this activity. After each successful lookup it holds the id of the
     * last remitter loaded in the process.
     */
    public static String remitterID;
    Toolbar toolbar;
    TextView textView;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_profile);

        addBeneficiary = findViewById(R.id.add_beneficiary);
        transaction_History = findViewById(R.id.trans_his1);
        beneficiarylist = findViewById(R.id.beneficiarylist);
        money_frame = findViewById(R.id.frame_money_transfer);
        money_layout = findViewById(R.id.money_transfer_layout);
        consumed = findViewById(R.id.consumed_limit);
        remaining = findViewById(R.id.remaning_limit);
        month_txn = findViewById(R.id.month_limit);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.pro_number);
        kyc = findViewById(R.id.kyc);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        // Passed as is to the remitter request. If the preference has no token this is null.
        token = sharedPreferences.getString("token", null);
        toolbar = findViewById(R.id.money_tool);
        textView = findViewById(R.id.text_tool);

        // Starts in profile mode: the fragment frame is hidden and the summary layout is shown.
        money_frame.setVisibility(View.GONE);
        money_layout.setVisibility(View.VISIBLE);


        // The no-argument Handler is created on the UI thread in onCreate, so the delayed
        // Runnable, and the lookup it starts, run on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                submitNumber();     // Runs after half a second
            }
        }, 500);

        addBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoneyTransferProfile.this, Add_Beneficiary.class);
                startActivity(intent);
            }
        });
        transaction_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to history mode. The frame and toolbar become visible with the history
                // title, and the profile layout is hidden so the two never show at the same time.
                money_frame.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                textView.setText("Money Transfer History");

                money_layout.setVisibility(View.GONE);
                Fragment fragment = new MoneyTransferHistory();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace removes any fragment already in the frame and tags the new one "f".
                // addToBackStack lets the default back handling undo this replace.
                transaction.replace(R.id.frame_money_transfer, fragment, "f")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("");
                transaction.commit();

            }
        });

        beneficiarylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoneyTransferProfile.this, BeneficeryList.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {

        if (fragmentManager != null) {
            if (fragmentManager.getBackStackEntryCount() >= 0) {
                Toast.makeText(getApplicationContext(), "frag", Toast.LENGTH_LONG).show();
                // After popping the fragment, the same three visibility changes return the screen
                // to profile mode.
                fragmentManager.popBackStackImmediate();
                money_frame.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                money_layout.setVisibility(View.VISIBLE);

            }
        } else {
            // The profile layout is restored and the frame and toolbar are hidden before the
            // default back handling, which pops a stacked fragment or finishes the activity.
            money_frame.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            money_layout.setVisibility(View.VISIBLE);
            super.onBackPressed();
        }
    }

    private void submitNumber() {

        final ProgressDialog dialog = new ProgressDialog(MoneyTransferProfile.this);
        dialog.setMessage("Please wait...");
        dialog.show();
        // Sends the token together with the phone number that ImpsNeft holds statically. The
        // result drives every label on this screen.
        Api.getClint().remitter_callback(token, ImpsNeft.phone).enqueue(new Callback<Pojo_Search_No>() {
            @Override
            public void onResponse(Call<Pojo_Search_No> call, Response<Pojo_Search_No> response) {
                dialog.dismiss();

                // Retrofit leaves body() null for unsuccessful HTTP responses, so those end here
                // silently once the dialog has closed.
                if (response.body() != null) {

                    if (response.body().getERROR().equals("0")) {
                        Pojo_Search_No.RESPONSEBean.RemitterBean res = response.body().getRESPONSE().getRemitter();

                        // Each limit is shown with a rupee sign in front of the raw value.
                        // String.valueOf formats whatever type the getter returns.
                        consumed.setText("₹" + String.valueOf(res.getConsumedlimit()));
                        remaining.setText("₹" + String.valueOf(res.getRemaininglimit()));
                        month_txn.setText("₹" + String.valueOf(res.getPerm_txn_limit()));
                        name.setText(String.valueOf(res.getName()));
                        mobile.setText(String.valueOf(res.getMobile()));
                        // Only the exact string "1" counts as KYC done. Any other value shows "KYC
                        // Not Done".
                        if (res.getKycstatus().equals("1")) {
                            kyc.setText("KYC Done");
                        } else {
                            kyc.setText("KYC Not Done");
                        }
                        // Stored only after every label is set, and only on this success branch,
                        // so an error response leaves the previous id in place.
                        remitterID = String.valueOf(res.getId());

                    } else if (response.body().getERROR().equals("9")) {
                        // Code "9" hands the server message to the shared auth dialog, with this
                        // activity passed in both roles.
                        Dialogclass.authdialog(MoneyTransferProfile.this, response.body().getMESSAGE(), MoneyTransferProfile.this);
                    } else {
                        Snackbar.make(money_layout, response.body().getMESSAGE(), Snackbar.LENGTH_SHORT).show();

                    }
                }

            }

            @Override
            public void onFailure(Call<Pojo_Search_No> call, Throwable t) {
                dialog.dismiss();
                // Any transport failure ends here after the dialog closes. No retry is scheduled,
                // so the labels keep the values from the layout.
                Snackbar.make(money_layout, "Connection Time OUT!", Snackbar.LENGTH_SHORT).show();

            }
        });
    }
}
