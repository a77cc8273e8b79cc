/*
 * Lists the bank details returned by the bankdetailedata API in a single-column RecyclerView, or
 * shows an empty-data background when there are none. onCreate reads the app version code and the
 * stored token, wires the back button and calls userlistdata. Its asynchronous callback clears
 * bankDetaleMenus, maps each server entry to a BankDetaleMenu and sets a new BankdetaileAdapter.
 * Error code "9" opens the auth dialog, and a null body shows the HTTP status message.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.BankdetaileAdapter;
import recharge.duniya.services.model.BankDetaleMenu;
import recharge.duniya.services.pojo.BankDetalePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankListActivity extends AppCompatActivity {

    ImageView back;
    RecyclerView recyclerView;
    LinearLayout frmlayout;
    /**
     * Sent to the API with the token; left empty when the package lookup fails.
     */
    String versionCode = "";
    PackageInfo pInfo = null;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_list);


        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.recycleview);
        frmlayout = findViewById(R.id.frmlayout);
        recyclerView .setHasFixedSize(true);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView .setLayoutManager(gridLayoutManager);
        recyclerView .setItemAnimator(new DefaultItemAnimator());

        // If no token was stored, an empty string is sent unchanged.
        SharedPreferences prefss = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        String token =prefss.getString("token","");

        SharedPreferences prefs2 = this.getSharedPreferences("usertype", Context.MODE_PRIVATE);
        String usertype =prefs2 .getString("user","");

        // Called only from onCreate, so the list is not reloaded when the activity resumes.
        userlistdata(token);

        back =  findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Cleared and refilled on each successful response, so repeated calls do not stack rows.
     */
    ArrayList<BankDetaleMenu> bankDetaleMenus = new ArrayList<>();
    private void userlistdata(String token) {
        final ProgressDialog progressDialog= Dialogclass.dialog(this);
        progressDialog.show();
        Call<BankDetalePojo> call = Api.getClint().bankdetailedata(token,versionCode);
        call.enqueue(new Callback<BankDetalePojo>() {
            @Override
            public void onResponse(Call<BankDetalePojo> call, Response<BankDetalePojo> response) {

                progressDialog.dismiss();
                if (response.body() != null) {
                    // Only "0" fills the list and "9" opens the auth dialog; other codes just
                    // leave the dismissed progress dialog.
                    if (response.body().getERROR().equals("0")) {
                        bankDetaleMenus.clear();
                        if (response.body().getBANKLIST()!=null){

                            for (int i = 0; i < response.body().getBANKLIST().size(); i++) {
                                String id = String.valueOf(response.body().getBANKLIST().get(i).getBankid());
                                String bank_name = response.body().getBANKLIST().get(i).getBank_name();
                                String holderName = response.body().getBANKLIST().get(i).getHolderName();
                                String ifsc = response.body().getBANKLIST().get(i).getIFSC();
                                String account_id = response.body().getBANKLIST().get(i).getAccount_id();
                                // Arguments go in the order id, bank name, account id, IFSC,
                                // holder name, which differs from the order the fields are read
                                // above.
                                bankDetaleMenus.add(new BankDetaleMenu(id, bank_name,account_id,ifsc,holderName));
                            }
                            // Every successful response sets a fresh adapter in place of the
                            // earlier one.
                            BankdetaileAdapter mAdapter = new BankdetaileAdapter(BankListActivity.this, bankDetaleMenus,BankListActivity.this);
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }else {
                            recyclerView.setVisibility(View.GONE);
                            frmlayout.setBackgroundDrawable(ContextCompat.getDrawable(BankListActivity.this, R.drawable.empty_data_set));
                        }
                        // Runs after the fill, so this exact message hides the list even when
                        // entries were returned.
                        if (response.body().getMESSAGE().equals("No Record Availble")) {
                            recyclerView.setVisibility(View.GONE);
                            frmlayout.setBackgroundDrawable(ContextCompat.getDrawable(BankListActivity.this, R.drawable.empty_data_set));
                        }
                    } else if (response.body().getERROR().equals("9")){
                        Dialogclass.authdialog(BankListActivity.this,response.body().getMESSAGE(),BankListActivity.this);
                    }
                } else {
                    // Retrofit gives a null body for unsuccessful HTTP codes, so this shows the
                    // status message instead.
                    Toast.makeText(BankListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<BankDetalePojo> call, Throwable t) {
                // A failure only removes the dialog; no message is shown and the request is not
                // retried.
                progressDialog.dismiss();
            }


        });

    }

}
