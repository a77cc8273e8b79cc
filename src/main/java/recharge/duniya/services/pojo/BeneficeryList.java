/*
 * Lists the current remitter's beneficiaries with pull-to-refresh and acts on row taps delivered
 * through money_tranfer. Each tap stores the row's id in beneficiary_ID, which reSendOtp and
 * beneficiaryDelete read later. It then branches on status: show a transfer fragment over the
 * list, resend an OTP and move to the OTP screen, confirm then delete, or submit a transfer
 * request at once. Every request sends the token read in onCreate, plus the phone and remitter id
 * from static fields of ImpsNeft and MoneyTransferProfile. The list and the fragment frame swap
 * visibility, and onBackPressed swaps them back.
 */
package recharge.duniya.services.pojo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import recharge.duniya.services.Adapters.BeneficeryListAdapter;
import recharge.duniya.services.Api;
import recharge.duniya.services.Beneficiary_Otp;
import recharge.duniya.services.Dialogclass;
import recharge.duniya.services.Home;
import recharge.duniya.services.ImpsNeft;
import recharge.duniya.services.MoneyTransferProfile;
import recharge.duniya.services.R;
import recharge.duniya.services.Real_Money_Transfer;
import recharge.duniya.services.money;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements money, but its own transfer below is empty; row taps reach the anonymous
 * money_tranfer built in onCreate instead.
 */
public class BeneficeryList extends AppCompatActivity implements money {
    ImageView back;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Static, so it can be reached without an instance; it points at the title view of the most
     * recently created screen.
     */
    public static TextView tool_tittle;
    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate; null when no token was saved, and sent as the first argument of every
     * request made here.
     */
    String token;
    FragmentManager fragmentManager;
    /**
     * Handed to each new BeneficeryListAdapter so that row taps come back to this screen.
     */
    money money_tranfer;
    FrameLayout money_Frame;
    /**
     * Set by the row callback before any branch runs, so reSendOtp and beneficiaryDelete act on
     * the last tapped row.
     */
    String beneficiary_ID;
    /**
     * Replaced wholesale by the server's list on each successful load; the adapter is built over
     * that same list.
     */
    List<Pojo_Search_No.RESPONSEBean.BeneficiaryBean> list = new ArrayList<>();
    /**
     * The resend's dialog. The screen finishes as soon as the resend is sent, so onDestroy closes it.
     */
    ProgressDialog resendDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficery_list);
        // Read only here, so a token saved later is not seen until this screen is created again.
        sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        recyclerView = findViewById(R.id.credit_recycle);
        money_Frame=findViewById(R.id.money_frame);
        tool_tittle=findViewById(R.id.tool_tittle);
        // Adapter changes do not change the RecyclerView's own size, so it can skip full
        // relayouts.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout=findViewById(R.id.rech_his_fresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull reloads the whole list; both response paths stop the spinner again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                beneficiary_list();
            }
        });
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Starts the first load before money_tranfer is assigned; Retrofit delivers the reply on
        // the main thread only after onCreate returns, so the adapter receives the assigned
        // callback.
        beneficiary_list();
        money_tranfer=new money() {
            @Override
            public void transfer(int position, String status, String beneficiary_ID, String name,String mobile,String accountNo,String ifsc,String bankName) {
                BeneficeryList.this.beneficiary_ID=beneficiary_ID;
                // Statuses match exactly and by case, so "Verified" and "verify" take different
                // branches and any other status does nothing; status must not be null.
                if (status.equals("Verified")){
                    // Hides the list and shows the frame that hosts the fragment; onBackPressed
                    // reverses both when it pops the fragment.
                    refreshLayout.setVisibility(View.GONE);
                    money_Frame.setVisibility(View.VISIBLE);
                    Fragment fragment = new Real_Money_Transfer();
                    Bundle bundle = new Bundle();
                    bundle.putString("ben_id", beneficiary_ID);
                    bundle.putString("name", name);
                    bundle.putString("ben_mobile", mobile);
                    bundle.putString("account_no", accountNo);
                    bundle.putString("ifsc", ifsc);
                    bundle.putString("bankname", bankName);
                    fragment.setArguments(bundle);
                    // Stored so onBackPressed can pop the fragment; until the first verified tap
                    // it stays null and back closes the screen.
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The back stack entry keeps the count in onBackPressed above zero, so back
                    // pops this fragment instead of closing the screen.
                    transaction.replace(R.id.money_frame, fragment, "h").addToBackStack(null);
                    transaction.commit();
                }
                else if (status.equals("Not Verify")){
                    // Must run before finish() below, since it reads beneficiary_ID and token from
                    // this instance and shows its dialog here.
                    reSendOtp();
                    Intent intent=new Intent(BeneficeryList.this,Beneficiary_Otp.class);
                    // Phone and remitter id are read from static fields at tap time, so they hold
                    // whatever the earlier screens last stored.
                    intent.putExtra("number",ImpsNeft.phone);
                    intent.putExtra("rem_id",MoneyTransferProfile.remitterID);
                    intent.putExtra("ben_id",beneficiary_ID);
                    // The same key carries "deletebeneficiary" from beneficiaryDelete, so this
                    // value separates the add flow from the delete flow on the shared OTP screen.
                    intent.putExtra("addbeneficiary","addbeneficiary");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up,R.anim.slide_up);
                    finish();
                }
                else if (status.equals("delete")){
                    // The dialog from create() is discarded; show() at the end builds a fresh one
                    // from the builder, so every setter below still applies.
                    final AlertDialog.Builder alert = new AlertDialog.Builder(BeneficeryList.this);
                    alert.create();
                    alert.setTitle("Delete Beneficiary");
                    alert.setIcon(R.drawable.warning);
                    alert.setMessage("Are you sure?");
                    alert.setCancelable(true);
                    // No and Cancel only set a flag on the builder; the button click itself closes
                    // the dialog, so both just dismiss it without sending a request.
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            alert.setCancelable(true);
                        }
                    });
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Deletes the beneficiary stored at the top of the callback; no
                            // request is sent unless Yes is chosen.
                            beneficiaryDelete();
                        }
                    });
                    alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            alert.setCancelable(true);
                        }
                    });
                    alert.show();
                } else if (status.equals("verify")){
                    // Outside touches don't close it; both callbacks dismiss it.
                    final ProgressDialog progressDialog=new ProgressDialog(BeneficeryList.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // Sends the row's details with fixed values for the remaining arguments,
                    // passed through as they stand.
                    Api.getClint().moneyTransfer(token,ImpsNeft.phone,beneficiary_ID,
                            name,mobile,accountNo,ifsc,"1","",
                            "0","103",bankName ).enqueue(new Callback<Pojo_Money_Transfer>() {
                        @Override
                        public void onResponse(Call<Pojo_Money_Transfer> call, Response<Pojo_Money_Transfer> response) {
                            progressDialog.dismiss();
                            // Read before the success check; on an unsuccessful response the body
                            // is null, but it is only used inside the isSuccessful branch.
                            final Pojo_Money_Transfer pojo = response.body();
                            if (response.isSuccessful()) {
                               // ERROR "9" hands the message to Dialogclass.authdialog. "0" shows
                               // a dialog whose Yes opens Home and finishes this screen. Any other
                               // code shows the message with buttons that only close it.
                               if (pojo.getERROR().equals("9")){
                                   Dialogclass.authdialog(BeneficeryList.this,response.body().getMESSAGE(),BeneficeryList.this);
                               }
                               else if (pojo.getERROR().equals("0")){
                                   final AlertDialog.Builder dialog = new AlertDialog.Builder(BeneficeryList.this);
                                   dialog.setMessage((response.body().getMESSAGE())).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                       public void onClick(final DialogInterface dialogInterface, final int which) {
                                           dialogInterface.cancel();
                                           Intent intent=new Intent(BeneficeryList.this,Home.class);
                                           startActivity(intent);
                                           finish();
                                       }
                                   }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                                       public void onClick(final DialogInterface dialogInterface, final int which) {
                                           dialogInterface.cancel();
                                       }
                                   });
                                   final AlertDialog alertDialog = dialog.create();
                                   alertDialog.setTitle("Request Submitted ");
                                   alertDialog.show();
                               }
                               else {
                                   final AlertDialog.Builder dialogs = new AlertDialog.Builder(BeneficeryList.this);
                                   dialogs.setMessage((response.body().getMESSAGE())).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                       public void onClick(final DialogInterface dialogInterface, final int which) {
                                           dialogInterface.cancel();
                                       }
                                   }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                                       public void onClick(final DialogInterface dialogInterface, final int which) {
                                           dialogInterface.cancel();
                                       }
                                   });
                                   final AlertDialog alertDialogs = dialogs.create();
                                   alertDialogs.setTitle("Request Submitted ");
                                   alertDialogs.show();
                               }
                            }
                        }

                        @Override
                        public void onFailure(Call<Pojo_Money_Transfer> call, Throwable t) {
                        // Reached on network or parsing failure; it closes the wait dialog and
                        // shows the same timeout toast whatever the cause.
                        progressDialog.dismiss();
                        Toast.makeText(BeneficeryList.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        };
    }

    /**
     * Each call, including a pull-to-refresh, shows its own blocking wait dialog; both callbacks
     * close it and stop the refresh spinner.
     */
    private void beneficiary_list() {
        final ProgressDialog progressDialog=new ProgressDialog(BeneficeryList.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Api.getClint().beneficiarylist_call(token,ImpsNeft.phone).enqueue(new Callback<Pojo_Search_No>() {
            @Override
            public void onResponse(Call<Pojo_Search_No> call, Response<Pojo_Search_No> response) {
                progressDialog.dismiss();
                refreshLayout.setRefreshing(false);
                if (response.isSuccessful()){
                    Pojo_Search_No pojo=response.body();
                  // Same codes as the transfer reply: "9" goes to the auth dialog, "0" fills the
                  // list, and anything else shows the server message in a snackbar.
                  if (pojo.getERROR().equals("9")){
                      Dialogclass.authdialog(BeneficeryList.this,response.body().getMESSAGE(),BeneficeryList.this);
                  }
                  else if (pojo.getERROR().equals("0")){
                    Pojo_Search_No.RESPONSEBean pojo_search_no=response.body().getRESPONSE();
                    list=pojo_search_no.getBeneficiary();
                    // A null beneficiary list leaves the previous adapter and rows in place rather
                    // than clearing them.
                    if (list != null) {
                        BeneficeryListAdapter beneficeryListAdapter = new BeneficeryListAdapter(BeneficeryList.this, list, money_tranfer);
                        recyclerView.setAdapter(beneficeryListAdapter);
                    }
                  }
                  else {
                      Snackbar.make(refreshLayout,pojo.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                  }
                }
            }
            @Override
            public void onFailure(Call<Pojo_Search_No> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                Toast.makeText(BeneficeryList.this, "Connection Time OUT!",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (resendDialog != null) {
            resendDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager != null) {
            // With a transfer fragment on the stack, back removes it at once and restores the
            // list. The pop runs before the visibility swap, so the frame is already empty when it
            // is hidden.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
                refreshLayout.setVisibility(View.VISIBLE);
                money_Frame.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }  else {
            super.onBackPressed();
        }
    }

    /**
     * Left empty; the list adapter is constructed with money_tranfer rather than with this
     * activity.
     */
    @Override
    public void transfer(int position, String status, String beneficiary_ID, String name, String mobile, String accountNo, String ifsc, String bankName) {

    }
    /**
     * Asks the server to resend the OTP for beneficiary_ID under the current remitter; results
     * appear as snackbars on money_Frame.
     */
    private void reSendOtp(){
        final ProgressDialog progressDialog=new ProgressDialog(BeneficeryList.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        resendDialog = progressDialog;
        Api.getClint().reSendverify_Otp(token,beneficiary_ID,MoneyTransferProfile.remitterID).enqueue(new Callback<Pojo_AddBeneficiary>() {
            @Override
            public void onResponse(Call<Pojo_AddBeneficiary> call, Response<Pojo_AddBeneficiary> response) {
                progressDialog.dismiss();
                // The screen has finished by now when the resend came from a "Not Verify" row.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()){
                    Pojo_AddBeneficiary pojo=response.body();
                    if (pojo.getERROR().equals("9")){
                        Dialogclass.authdialog(BeneficeryList.this,response.body().getMESSAGE(),BeneficeryList.this);
                    }
                    else if (pojo.getERROR().equals("0") || pojo.getSTATUSCODE().equals("1")) {
                        Snackbar.make(money_Frame,"OTP Successfully Send !",Snackbar.LENGTH_LONG).show();

                    }else {
                        Snackbar.make(money_Frame,pojo.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Pojo_AddBeneficiary> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(BeneficeryList.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Asks the server to start deleting beneficiary_ID. On ERROR "0" it hands over to the OTP
     * screen with the delete flag and finishes. On ERROR "9" nothing happens beyond closing the
     * dialog.
     */
    private void beneficiaryDelete(){
        final ProgressDialog progressDialog=new ProgressDialog(BeneficeryList.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Api.getClint().delete_verify_Otp(token,beneficiary_ID,MoneyTransferProfile.remitterID).enqueue(new Callback<DeletBenficiaryPojo>() {
            @Override
            public void onResponse(Call<DeletBenficiaryPojo> call, Response<DeletBenficiaryPojo> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()){
                    DeletBenficiaryPojo pojo=response.body();
                    if (!pojo.getERROR().equals("9")){
                        if (pojo.getERROR().equals("0")) {
                            progressDialog.dismiss();
                            Intent intent=new Intent(BeneficeryList.this,Beneficiary_Otp.class);
                            intent.putExtra("number",ImpsNeft.phone);
                            intent.putExtra("rem_id",MoneyTransferProfile.remitterID);
                            intent.putExtra("ben_id",beneficiary_ID);
                            intent.putExtra("addbeneficiary","deletebeneficiary");
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_up,R.anim.slide_up);
                            finish();
                        }
                        else {
                            progressDialog.dismiss();
                            Snackbar.make(money_Frame,pojo.getMESSAGE(),Snackbar.LENGTH_LONG).show();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeletBenficiaryPojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(BeneficeryList.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
