/*
 * Activity form of the money transfer history list. It loads the server report with the saved
 * token and shows it through MoneyTransferHistoryAdapter. Response handling follows the same
 * branches as the fragment: bind the list, show the empty-state drawable, open the auth dialog, or
 * show the server message. The load runs once per activity creation, and nothing in this class
 * starts another one.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.MoneyTransferHistoryAdapter;
import recharge.duniya.services.pojo.MONEYHISREPORT;
import recharge.duniya.services.pojo.PojoMoneyTransHis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransferReport extends AppCompatActivity {
    /**
     * Replaced by each successful response. The initial empty list is never given to an adapter.
     */
    ArrayList<MONEYHISREPORT> trahislist = new ArrayList<>();
    SharedPreferences sharedPreferences;
    String token;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * A LinearLayout. It carries the background that changes to the empty-state drawable, and it
     * anchors the Snackbar.
     */
    LinearLayout frameLayout;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_report);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        frameLayout = findViewById(R.id.frameLayout);
        sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        recyclerView = findViewById(R.id.credit_recycle);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // The only load. Rotating the device or reopening the screen creates the activity again,
        // which calls this again.
        moneyTransHistory();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void moneyTransHistory() {
        // Puts the list back to visible on a plain background before the request. Here that just
        // sets the starting look, because the method runs once.
        recyclerView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundColor(Color.parseColor("#ecebeb"));
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Api.getClint().money_transaction_history_callback(token).enqueue(new Callback<PojoMoneyTransHis>() {
            @Override
            public void onResponse(Call<PojoMoneyTransHis> call, Response<PojoMoneyTransHis> response) {
                dialog.dismiss();
                // If the HTTP status is not successful, only the dialog is dismissed and no
                // message appears.
                if (response.isSuccessful()) {
                    PojoMoneyTransHis res = response.body();
                    // Same ERROR string codes as the fragment: "9" opens the auth dialog, "0" is
                    // the data path, and anything else shows the message.
                    if (res.getERROR().equals("9")) {
                        Dialogclass.authdialog(MoneyTransferReport.this, response.body().getMESSAGE(), MoneyTransferReport.this);
                    } else if (res.getERROR().equals("0")) {
                        trahislist = res.getREPORT();
                        // If REPORT is null and the message differs from the exact empty-state
                        // text, the list stays visible but empty, because no adapter was set
                        // earlier.
                        if (trahislist != null) {
                            MoneyTransferHistoryAdapter adapter = new
                                    MoneyTransferHistoryAdapter(getApplicationContext(), trahislist);
                            recyclerView.setAdapter(adapter);
                        } else if (res.getMESSAGE().equals("No Record Availble")) {
                            recyclerView.setVisibility(View.GONE);
                            frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(MoneyTransferReport.this, R.drawable.empty_data_set));
                        }
                    } else {
                        // refreshLayout is never bound in this screen, so anchor on the root layout
                        Snackbar.make(frameLayout, res.getMESSAGE(), Snackbar.LENGTH_SHORT).show();

                    }
                }
            }


            @Override
            public void onFailure(Call<PojoMoneyTransHis> call, Throwable t) {
                // Network errors and timeouts both end here, with a long toast shown on this
                // activity.
                dialog.dismiss();
                Toast.makeText(MoneyTransferReport.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });


    }
}
