/*
 * Shows a list of recharge report entries for the current day, under a title passed in the launch
 * intent. onCreate binds the views, reads the saved token, formats today's date and attaches a
 * scroll listener that advances the page counter. It then calls ststusdata, which is the load that
 * runs on open. ststusdata and performPaging each start a Retrofit call stored in reportCall. Each
 * callback clears the shared rechargreportmenus list, refills it from the response and installs a
 * new RechargreportAdapter. An ERROR of "9" sends either path to the auth dialog.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import recharge.duniya.services.Adapters.RechargreportAdapter;
import recharge.duniya.services.model.Rechargreportmenu;
import recharge.duniya.services.pojo.RechargReportPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Bottom_Home_Recharg_reportActivity extends AppCompatActivity {


    RecyclerView recycleview;
     public  static TextView title;
    LinearLayout layoutvalue;
    ImageView back;
    TextView amount, textAmount;
    String tokenvalue, thisDate;
    LinearLayoutManager linearLayoutManager;
    Call<RechargReportPojo> reportCall;
    /**
     * Static, so one value is shared by every instance and kept between openings of this screen;
     * it is sent as the status filter on open and is empty by default.
     */
    public static String status = "";
    String title_Name;

    /**
     * Paging state read by the scroll listener. isLoading starts true, so the first downward
     * scroll only records the current item count in previousTotal before any page change is
     * allowed.
     */
    boolean isLoading = true;
    int page_number = 1;
    /**
     * Page size sent to rechargreportdata with page_number.
     */
    int item_count = 10;
    int previousTotal = 0;
    //   view_threshold is use for item count after which new item are loaded...
    int viewThrshold = 1;
    AVLoadingIndicatorView pagingProgress;
    String con = "scroll";
    int visibleItem, totalItemCount, pastVisible;
    /**
     * Formats today's date as month/day/year; the same text is later sent as both the from and to
     * date.
     */
    SimpleDateFormat currentDate = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Shared by both response handlers; each clears it first, so it only ever holds the latest
     * response's rows.
     */
    ArrayList<Rechargreportmenu> rechargreportmenus = new ArrayList<>();
    String versionCode = "";
    PackageInfo pInfo = null;


   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom__home__recharg_report);

        pagingProgress = findViewById(R.id.pagingprogress);
        layoutvalue = findViewById(R.id.layoutvalue);
        title = findViewById(R.id.title);

        pagingProgress.setIndicator("LineSpinFadeLoaderIndicator");

        // If the package lookup fails, versionCode stays "" and is sent that way to
        // successrechargreport.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        back = findViewById(R.id.back);
        recycleview = findViewById(R.id.recycleview);
        recycleview.setHasFixedSize(true);
        // A one-span GridLayoutManager lays out a single column; it is held as a
        // LinearLayoutManager, its parent type, which gives the scroll listener
        // findFirstVisibleItemPosition.
        linearLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setItemAnimator(new DefaultItemAnimator());

        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        // Falls back to "" when no token has been saved.
        tokenvalue = (sharedPreferences.getString("token", ""));
        Date date = new Date();
        thisDate = currentDate.format(date);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getExtras() returns null when the intent carries no extras, so starting this screen
        // without a "title" extra bundle throws here.
        title_Name = getIntent().getExtras().getString("title");
        title.setText(title_Name);

        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItem = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisible = linearLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItem)
                            <= (pastVisible + viewThrshold)
                    ) {
                        isLoading = true;
                        page_number++;

                        con.equals("null");
                    }
                }


            }
        });

        // From and to are both today, so this first load covers a single day.
        ststusdata(tokenvalue, status, thisDate, thisDate);
    }


    /**
     * Requests page page_number of item_count rows with an empty last argument, showing the inline
     * paging spinner instead of a dialog. A response that is not successful only hides the
     * spinner.
     */
    public void performPaging() {

        reportCall = Api.getClint().rechargreportdata(tokenvalue, page_number, item_count, "");
        recycleview.setVisibility(View.VISIBLE);
        pagingProgress.setVisibility(View.VISIBLE);
        pagingProgress.show();
        reportCall.enqueue(new Callback<RechargReportPojo>() {
            @Override
            public void onResponse(Call<RechargReportPojo> call, final Response<RechargReportPojo> response) {
                pagingProgress.hide();
                pagingProgress.setVisibility(View.GONE);

                if (response.isSuccessful()) {

                    final RechargReportPojo pojo = response.body();

                    // Unlike ststusdata, there is no null check on the body here before reading
                    // ERROR.
                    if (pojo.getERROR().equals("9")) {

                        Dialogclass.authdialog(Bottom_Home_Recharg_reportActivity.this, response.body().getMESSAGE(), Bottom_Home_Recharg_reportActivity.this);

                    } else if (pojo.getERROR().equals("0")) {

                        // The list is cleared, so each page replaces the rows shown rather than
                        // adding to them.
                        rechargreportmenus.clear();


                        if (response.body().getREPORT() != null) {
                            for (int i = 0; i < response.body().getREPORT().size(); i++) {

                                String date = response.body().getREPORT().get(i).getDate();
                                String amount = response.body().getREPORT().get(i).getAmount();
                                String operator = response.body().getREPORT().get(i).getOperator();
                                String mobileNO = response.body().getREPORT().get(i).getMobileNO();
                                String status = response.body().getREPORT().get(i).getStatus();
                                String rechargeID = String.valueOf(response.body().getREPORT().get(i).getRechargeID());
                                String orignalOperatorId = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());
                                String image = String.valueOf(response.body().getREPORT().get(i).getImages());
                                String medium = response.body().getREPORT().get(i).getMedium();

                                // The first constructor argument is always "", and the date read
                                // first is passed last.
                                rechargreportmenus.add(new Rechargreportmenu("", amount, operator, mobileNO, status, image, medium, rechargeID, orignalOperatorId, date));


                            }

                            // A new adapter is built on every response instead of updating the
                            // existing one.
                            RechargreportAdapter adapter = new RechargreportAdapter(Bottom_Home_Recharg_reportActivity.this, rechargreportmenus);
                            recycleview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();


                        }

                    } else {
                        Snackbar.make(layoutvalue, pojo.getMESSAGE(), Snackbar.LENGTH_LONG).show();
                    }


                }


            }

            @Override
            public void onFailure(Call<RechargReportPojo> call, Throwable t) {
                pagingProgress.setVisibility(View.GONE);
                pagingProgress.hide();
                // The same timeout text is shown for every kind of call failure.
                Toast.makeText(Bottom_Home_Recharg_reportActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Fetches report rows filtered by status between fromDate and toDate, sending versionCode as
     * well. The blocking progress dialog is dismissed in both callbacks.
     */
    private void ststusdata(String token, String status, String fromDate, String toDate) {


        final ProgressDialog progressDialog = Dialogclass.dialog(Bottom_Home_Recharg_reportActivity.this);
        progressDialog.show();
        reportCall = Api.getClint().successrechargreport(token, status, fromDate, toDate, versionCode);
        reportCall.enqueue(new Callback<RechargReportPojo>() {
            @Override
            public void onResponse(Call<RechargReportPojo> call, final Response<RechargReportPojo> response) {

                progressDialog.dismiss();
                // A missing body is ignored after the dialog closes, with no message.
                if (response != null && response.body() != null) {


                    if (response.body().getERROR().equals("0")) {

                        rechargreportmenus.clear();

                        // The server reports an empty result through this message text, matched
                        // ignoring case, so its spelling must match exactly. The list is hidden
                        // and the layout gets the empty-state background.
                        if (response.body().getMESSAGE().equalsIgnoreCase("No Record Availble")) {

                            recycleview.setVisibility(View.GONE);
                            layoutvalue.setBackgroundDrawable(ContextCompat.getDrawable(Bottom_Home_Recharg_reportActivity.this, R.drawable.empty_data_set));

                        } else {
                            // When the message differs, REPORT is read without a null check.
                            for (int i = 0; i < response.body().getREPORT().size(); i++) {

                                String date = response.body().getREPORT().get(i).getDate();
                                String amount = response.body().getREPORT().get(i).getAmount();
                                String operator = response.body().getREPORT().get(i).getOperator();
                                String mobileNO = response.body().getREPORT().get(i).getMobileNO();
                                String status = response.body().getREPORT().get(i).getStatus();
                                String rechargeID = String.valueOf(response.body().getREPORT().get(i).getRechargeID());
                                String orignalOperatorId = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());
                                String image = String.valueOf(response.body().getREPORT().get(i).getImages());
                                String medium = response.body().getREPORT().get(i).getMedium();

                                rechargreportmenus.add(new Rechargreportmenu("", amount, operator, mobileNO, status, image, medium, rechargeID, orignalOperatorId, date));


                            }

                            RechargreportAdapter adapter = new RechargreportAdapter(Bottom_Home_Recharg_reportActivity.this, rechargreportmenus);
                            recycleview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }


                    } else if (response.body().getERROR().equals("9")) {

                        Dialogclass.authdialog(Bottom_Home_Recharg_reportActivity.this, response.body().getMESSAGE(), Bottom_Home_Recharg_reportActivity.this);

                    } else {
                        Toast.makeText(Bottom_Home_Recharg_reportActivity.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<RechargReportPojo> call, Throwable t) {
                // A failed call only closes the dialog and shows no message.
                progressDialog.dismiss();

            }
        });
    }


}
