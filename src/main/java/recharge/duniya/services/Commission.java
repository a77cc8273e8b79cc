/*
 * Loads the signed-in user's commission rates once when the screen opens and shows them in a list.
 * onCreate reads the app version and the stored session token. commission then sends both to the
 * Commission endpoint behind a progress dialog the user cannot dismiss. Each returned entry is
 * copied into a Commisionmenu row in commisionmenus, and a new CommissionAdapter displays them. An
 * empty result swaps the list for the empty text view.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.CommissionAdapter;
import recharge.duniya.services.model.Commisionmenu;
import recharge.duniya.services.pojo.CommissionPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's commission per operator from the Commission endpoint.
 */
public class Commission extends AppCompatActivity {
    ImageView back;
    TextView title, empty;
    RecyclerView recyclerView;
    /**
     * Row data handed to the adapter; it is cleared before each refill so it holds only the latest
     * response.
     */
    ArrayList<Commisionmenu> commisionmenus = new ArrayList<>();
    PackageInfo pInfo = null;
    String versionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        empty = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        String name = getIntent().getStringExtra("title");
        if (name != null) {
            title.setText(name);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Sent with the request as its version argument; it stays empty if the lookup fails.
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        // An empty token is sent if none is stored, leaving the server to answer with its session
        // error.
        String token = sharedPreferences.getString("token", "");
        commission(token);
    }

    /**
     * ERROR "0" fills the list (an empty or missing list shows the "nothing to show" text), "9"
     * goes to the auth dialog, any other code shows MESSAGE.
     */
    private void commission(String token) {
        final ProgressDialog progressDialog = Dialogclass.dialog(Commission.this);
        progressDialog.show();
        Api.getClint().commisiondeata(token, versionCode).enqueue(new Callback<CommissionPojo>() {
            @Override
            public void onResponse(Call<CommissionPojo> call, Response<CommissionPojo> response) {
                progressDialog.dismiss();
                // A null body, as Retrofit gives for a non-2xx status, only closes the progress
                // dialog.
                if (response != null && response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        commisionmenus.clear();
                        // A missing list is treated like an empty one: no rows are added, so the
                        // empty text is shown.
                        if (response.body().getCommissionlist() != null) {
                            for (CommissionPojo.CommissionlistBean bean : response.body().getCommissionlist()) {
                                // The adapter shows "Rs" when the first value is "Flat", "%" otherwise.
                                commisionmenus.add(new Commisionmenu(bean.getCommissionMode(), bean.getCommAmt(),
                                        bean.getName(), bean.getOperatorType(), bean.getMargintype()));
                            }
                        }
                        if (commisionmenus.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // A new adapter is set here instead of notifying an old one, since no
                            // adapter is attached until data arrives.
                            recyclerView.setAdapter(new CommissionAdapter(Commission.this, commisionmenus));
                        }
                    } else if (response.body().getERROR().equals("9")) {
                        // Session error: the dialog's button logs the user out and opens the login
                        // screen.
                        Dialogclass.authdialog(Commission.this, response.body().getMESSAGE(), Commission.this);
                    } else {
                        Toast.makeText(Commission.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommissionPojo> call, Throwable t) {
                // No retry is made; the screen must be reopened to load the rates again.
                progressDialog.dismiss();
                Toast.makeText(Commission.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
