/*
 * Shows the user's recharge history as a one-column list with three modes chosen by radio buttons:
 * all records with scroll paging, a search by number, and a search by number within a date range.
 * Each mode calls the Api client with the token from the "tokenvalue" preferences and the app's
 * version code, then fills the shared rechargreportmenus list from the REPORT rows of the
 * response. The "all" load and both searches empty that list and install a fresh adapter, while
 * scroll paging appends to it and notifies whichever adapter is already set. An ERROR of "9"
 * brings up an auth-error path, ERROR "0" carries rows or a no-record message, and any other code
 * shows the server's MESSAGE.
 */
package recharge.duniya.services;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import recharge.duniya.services.Adapters.RechargreportAdapter;
import recharge.duniya.services.Database.DatabaseHelper;
import recharge.duniya.services.model.Rechargreportmenu;
import recharge.duniya.services.pojo.RechargReportPojo;
import recharge.duniya.services.pojo.SearchBydatePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Recharge_Report extends AppCompatActivity {
    ImageView back;
    RecyclerView recycleview;
    LinearLayoutManager linearLayoutManager;
    String tokenvalue;
    String title_Name;
    public static String status = "";
    /**
     * Being static, this holds the title view of the most recently created instance; onCreate sets
     * it and fills it from the intent's "title" extra.
     */
    public static TextView title;
    String number;
    RadioButton allradio;
    RadioButton searchradio,dateradio;
    /**
     * Holds the last Retrofit call built for the full report; rechargeHistory and performPaging
     * each rebuild it from the current page_number before enqueuing, so the call built in onCreate
     * or the "all" handler is replaced before it runs.
     */
    Call<RechargReportPojo> recharge_history;
    AVLoadingIndicatorView pagingProgress;
    String token;
    LinearLayout layoutvalue,textLayout,serchdata;
    /**
     * Starts true so the first downward scroll only records the loaded row count in previousTotal;
     * it is cleared only when the adapter's item count grows past that recorded total.
     */
    boolean isLoading = true;
    /**
     * The page the next full-report request asks for; the scroll listener increments it before
     * performPaging reads it.
     */
    int page_number = 1;
    /**
     * Rows requested per page and per number search.
     */
    int item_count = 10;
    /**
     * Item count seen when the last page arrived; the "all" handler resets it to 0 together with
     * page_number.
     */
    int previousTotal = 0;
    int visibleItem;
    int totalItemCount;
    int pastVisible;
    /**
     * Rows left below the visible area at which the next page is fetched.
     */
    int viewThrshold = 1;
    /**
     * Scroll paging runs only while this holds "scroll". The number and date searches set it to
     * "null", so later scrolling fetches nothing until "all" is chosen again.
     */
    String con ="scroll";
    EditText searchNumber;
    ArrayList<Rechargreportmenu> rechargreportmenus = new ArrayList<>();
    TextView from,to,amount,textAmount;
    String startDate,endDate,thisDate;
    PackageInfo pInfo = null;
    String imei = "";
    String versionCode = "";
    /**
     * Formats today's date as zero-padded month/day/year, while the picker range below is built
     * without padding: monthStart 2 and dayStart 5 give "3/5/" plus the year, but this format
     * writes "03/05/" for the same day.
     */
    SimpleDateFormat currentDate=new SimpleDateFormat("MM/dd/yyyy");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge__report);
        title = findViewById(R.id.title);
        searchNumber = findViewById(R.id.searchNumber);
        allradio = findViewById(R.id.radioall);
        searchradio = findViewById(R.id.radiosearch);
        dateradio = findViewById(R.id.radiodate);
        textLayout = findViewById(R.id.text_layout);
        from = findViewById(R.id.from_text);
        to = findViewById(R.id.to_text);
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCode is sent as the last argument of every Api call in this activity.
        versionCode = String.valueOf(pInfo.versionCode);
        serchdata = findViewById(R.id.serchdata);
        pagingProgress = findViewById(R.id.pagingprogress);
        layoutvalue = findViewById(R.id.layoutvalue);
        pagingProgress.setIndicator("LineSpinFadeLoaderIndicator");
        searchNumber.setVisibility(View.GONE);
        back = findViewById(R.id.back);
        recycleview = findViewById(R.id.recycleview);
        recycleview.setHasFixedSize(true);
        // A GridLayoutManager with one span lays rows out in a single column, and because it
        // extends LinearLayoutManager it supplies findFirstVisibleItemPosition to the scroll
        // listener.
        linearLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        // Falls back to an empty string when no token is stored; every auth-error handler clears
        // this preference file.
        tokenvalue = sharedPreferences.getString("token", "");

        Date date = new Date();

        // Today's date in MM/dd/yyyy; it is recomputed before each date search so that the range
        // always ends on the current day.
        thisDate = currentDate.format(date);
        searchNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom in that order, so index 2
                // is the right-hand drawable.
                final int DRAWABLE_RIGHT = 2;

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // a tap on the right-hand drawable starts the search
                    if(event.getRawX() >= (searchNumber.getRight() - searchNumber.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if(searchradio.isChecked()){
                            // Paging is switched off before the input is checked, so even a tap
                            // with an empty field stops scroll loads.
                            con = "null";
                            if(searchNumber.getText().toString().equals("")){
                                Snackbar.make(layoutvalue,"Enter a valid number!",Snackbar.LENGTH_LONG).show();
                            }else{
                                number = searchNumber.getText().toString();
                                // A number search always asks for page 1 with item_count rows, and
                                // its result replaces the list.
                                userlistdata(tokenvalue, number, 1, item_count);
                            }

                        }else if(dateradio.isChecked()){
                            con = "null";
                            number = searchNumber.getText().toString();
                            Date date = new Date();
                            thisDate = currentDate.format(date);
                            // The start of the last picked range is sent as the start of the
                            // search and today as the end, as the picker does. If no range has
                            // been picked yet, startDate is still null.
                            serachbydate(tokenvalue, number, startDate, thisDate);
                        }

                        // Only the tap on the drawable is consumed; every other touch returns
                        // false so the field keeps its normal editing behaviour.
                        return true;
                    }
                }
                return false;
            }
        });
        allradio.isChecked();



        // The first load happens only when the layout checks "all" by default; otherwise the list
        // stays empty until a radio button or search is used.
        if(allradio.isChecked()){

            recharge_history = Api.getClint().rechargreportdata(tokenvalue, page_number, item_count, versionCode);
            rechargeHistory();
        }

        allradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener runs after the radio state has changed, so this check holds
                // whenever "all" is tapped, including when it was already selected.
                if (allradio.isChecked()) {
                    // Paging starts again from page 1 after a search or earlier scrolling.
                    page_number = 1;
                    previousTotal = 0;
                    con = "scroll";
                    recharge_history = Api.getClint().rechargreportdata(tokenvalue, page_number, item_count, versionCode);
                    rechargeHistory();
                }

            }
        });


        searchradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing number search only shows the field and hides the date row; nothing is
                // fetched until the drawable is tapped.
                searchNumber.setVisibility(View.VISIBLE);
                 textLayout.setVisibility(View.GONE);
            }
        });

        dateradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is shown so a number can be typed and searched again later through the
                // drawable with the same start date.
                searchNumber.setVisibility(View.VISIBLE);
                 textLayout.setVisibility(View.GONE);
                final SmoothDateRangePickerFragment smoothDateRangePickerFragment =
                        SmoothDateRangePickerFragment.newInstance(
                                new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                                    @Override
                                    public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                               int yearStart, int monthStart,
                                                               int dayStart, int yearEnd,
                                                               int monthEnd, int dayEnd) {
                                        Date date = new Date();

                                        thisDate = currentDate.format(date);
                                        // The picker reports months from zero, hence the +1:
                                        // monthStart 0 becomes month "1".
                                        startDate = String.valueOf(monthStart + 1) + "/" + String.valueOf(dayStart) + "/" + String.valueOf(yearStart);
                                        // endDate is built from the picked end, but the search and
                                        // the "to" label both use today's date held in thisDate.
                                        endDate = String.valueOf(monthEnd + 1) + "/" + String.valueOf(dayEnd) + "/" + String.valueOf(yearEnd);
                                        number = searchNumber.getText().toString();
                                        // The search runs at once with whatever the number field
                                        // holds, including an empty string if nothing was typed.
                                        serachbydate(tokenvalue,number,startDate,thisDate);
                                        from.setText(startDate);
                                        to.setText(thisDate);
                                        textLayout.setVisibility(View.VISIBLE);
                                        // Scroll paging is switched off after the range search is
                                        // sent, so scrolling through the date results requests no
                                        // full-report pages.
                                        con = "null";

                                    }
                                });
                // Today is the latest date the picker allows, so no range can start in the future.
                smoothDateRangePickerFragment.setMaxDate(Calendar.getInstance());

                smoothDateRangePickerFragment.show(getFragmentManager(), "smoothDateRangePicker");

            }


        });



        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Child count is the number of row views currently laid out, item count is the
                // adapter's full size, and pastVisible is the adapter position of the top row.
                visibleItem = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisible = linearLayoutManager.findFirstVisibleItemPosition();


                // Only downward scrolls can trigger a page load.
                if (dy > 0) {

                    if (isLoading) {
                        // A larger item count than the one recorded means the previous page's rows
                        // have arrived, so another page may be requested.
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;

                        }
                    }

                    // With 10 rows loaded and 6 on screen, the next page is requested once the
                    // first visible row is at position 3 or more, since 10 - 6 = 4 <= 3 + 1.
                    if (!isLoading && (totalItemCount - visibleItem) <= (pastVisible + viewThrshold)) {

                        isLoading = true;
                        // The page counter advances and isLoading is set even while paging is off,
                        // so after a search, scrolling keeps counting pages without fetching them
                        // until "all" resets the counter.
                        page_number++;
                        if(!con.equals("null")) {
                            performPaging();
                        }

                    }
                }


            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Requires the launching intent to carry extras, since getExtras returns null when none
        // were put, and it reads the "title" string from them.
        title_Name = getIntent().getExtras().getString("title");
        title.setText(title_Name);
    }


    @Override
    public void onBackPressed() {
        // Only defers to the default back behaviour, which finishes the activity.
        super.onBackPressed();
    }

    //--------Paging code---/
    public void performPaging() {
        // Rebuilt here so the request carries the page_number the scroll listener has just
        // incremented.
        recharge_history = Api.getClint().rechargreportdata(tokenvalue, page_number, item_count, versionCode);
        recycleview.setVisibility(View.VISIBLE);
        // A small inline spinner is used instead of a blocking dialog, so the list stays usable
        // while the next page loads.
        pagingProgress.setVisibility(View.VISIBLE);
        pagingProgress.show();
        recharge_history.enqueue(new Callback<RechargReportPojo>() {
            @Override
            public void onResponse(Call<RechargReportPojo> call, Response<RechargReportPojo> response) {
                pagingProgress.hide();
                pagingProgress.setVisibility(View.GONE);
                // An unsuccessful HTTP response only hides the spinner; the list does not grow, so
                // isLoading stays set and no further page is requested until "all" resets
                // previousTotal.
                if (response.isSuccessful()){
                    RechargReportPojo obj = response.body();

                    // ERROR "9" opens a full-width dialog whose only way out is the button that
                    // signs the user out.
                    if (obj.getERROR().equals("9")) {

                        final Dialog dialog = new Dialog(Recharge_Report.this);
                        dialog.setContentView(R.layout.auth_error);
                        dialog.setCanceledOnTouchOutside(false);
                        // Neither back nor an outside tap can close it, so the user must go
                        // through the sign-out path.
                        dialog.setCancelable(false);
                        TextView error = dialog.findViewById(R.id.error);
                        Button error_button = dialog.findViewById(R.id.error_button);
                        error.setText(response.body().getMESSAGE().toString());
                        error_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                // Clearing the whole "tokenvalue" file drops the stored token;
                                // apply and commit both write this same empty edit.
                                editor1.clear();
                                editor1.apply();
                                editor1.commit();

                                SharedPreferences sharedPreferences1 = getSharedPreferences("login_store", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences1.edit();
                                // Marks the stored login state as signed out in the "login_store"
                                // preferences.
                                editor.putString("value", "logout_success");
                                editor.commit();
                                DatabaseHelper myDb = new DatabaseHelper(Recharge_Report.this);
                                SQLiteDatabase sqLiteDatabase = myDb.getWritableDatabase();
                                // Empties the six local tables kept by DatabaseHelper so no cached
                                // data survives the sign-out.
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.OPTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.WATERTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.INSURANCETABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.LANDLINETABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASBOOKINGTABLE);
                                // Opens the login screen and finishes this activity so back does
                                // not return to the report.
                                Intent i = new Intent(Recharge_Report.this, LoginActivity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        dialog.show();
                        // Widens the dialog window to the screen width, with height following its
                        // content.
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                    else if (obj.getERROR().equals("0")) {
                        // The page's rows are appended to the list; a null REPORT with ERROR "0"
                        // leaves the list as it was.
                        if(response.body().getREPORT()!=null) {
                            // Each REPORT row becomes one Rechargreportmenu with an empty first
                            // argument; the ID, original operator ID and images fields go through
                            // String.valueOf.
                            for (int i = 0; i < response.body().getREPORT().size(); i++) {
                                String date = response.body().getREPORT().get(i).getDate();
                                String money = response.body().getREPORT().get(i).getAmount();
                                String operator = response.body().getREPORT().get(i).getOperator();
                                String mobile_number = response.body().getREPORT().get(i).getMobileNO();
                                String payment_status = response.body().getREPORT().get(i).getStatus();
                                String rechargeID = String.valueOf(response.body().getREPORT().get(i).getRechargeID());
                                String OrignalOperatorId = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());
                                String Image = String.valueOf(response.body().getREPORT().get(i).getImages());
                                String medium = response.body().getREPORT().get(i).getMedium();

                                rechargreportmenus.add(new Rechargreportmenu("", money, operator, mobile_number, payment_status, Image, medium, rechargeID, OrignalOperatorId, date));
                            }
                            // Notifies the adapter already set on the list, so a page can only be
                            // shown after rechargeHistory or a search has installed one;
                            // getAdapter returns null before that.
                            recycleview.getAdapter().notifyDataSetChanged();

                        }
                    }

                    else {
                        // Any ERROR other than "9" or "0" is reported with the server's MESSAGE
                        // and leaves the list unchanged.
                        Snackbar.make(layoutvalue, obj.getMESSAGE(), Snackbar.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<RechargReportPojo> call, Throwable t) {
                pagingProgress.setVisibility(View.GONE);
                // On a network failure the page number has already advanced and the list does not
                // grow, so paging waits until "all" is chosen again.
                pagingProgress.hide();
                Toast.makeText(Recharge_Report.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
    }





    /**
     * Loads page_number of the full report behind a blocking progress dialog and replaces the
     * whole list; it runs at start and each time "all" is chosen, both with page_number at 1.
     */
    private void rechargeHistory() {
        recharge_history = Api.getClint().rechargreportdata(tokenvalue, page_number, item_count, versionCode);
        recycleview.setVisibility(View.VISIBLE);
        // Restores the plain background in case an earlier empty result replaced it with the
        // empty-data drawable.
        layoutvalue.setBackgroundColor(Color.parseColor("#ecebeb"));
        final ProgressDialog dialog = new ProgressDialog(Recharge_Report.this);
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        recharge_history.enqueue(new Callback<RechargReportPojo>() {
            @Override
            public void onResponse(Call<RechargReportPojo> call, Response<RechargReportPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    RechargReportPojo obj = response.body();
                    // The dialog and button here repeat the sign-out sequence of performPaging,
                    // clearing the local tables before marking "login_store".
                    if (obj.getERROR().equals("9")) {

                        final Dialog dialog = new Dialog(Recharge_Report.this);
                        dialog.setContentView(R.layout.auth_error);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        TextView error = dialog.findViewById(R.id.error);
                        Button error_button = dialog.findViewById(R.id.error_button);
                        error.setText(response.body().getMESSAGE().toString());
                        error_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                editor1.clear();
                                editor1.apply();
                                editor1.commit();
                                DatabaseHelper myDb = new DatabaseHelper(Recharge_Report.this);
                                SQLiteDatabase sqLiteDatabase = myDb.getWritableDatabase();
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.OPTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.WATERTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.INSURANCETABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.LANDLINETABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASBOOKINGTABLE);

                                SharedPreferences sharedPreferences1 = getSharedPreferences("login_store", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences1.edit();
                                editor.putString("value", "logout_success");
                                editor.commit();


                                Intent i = new Intent(Recharge_Report.this, LoginActivity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        dialog.show();
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                    else if (obj.getERROR().equals("0")) {
                        // The list is emptied as soon as ERROR is "0", before REPORT is checked.
                        rechargreportmenus.clear();
                        if(response.body().getREPORT()!=null){
                            rechargreportmenus.clear();
                            for (int i = 0; i < response.body().getREPORT().size(); i++) {
                                String date = response.body().getREPORT().get(i).getDate();
                                String money = response.body().getREPORT().get(i).getAmount();
                                String operator = response.body().getREPORT().get(i).getOperator();
                                String mobile_number = response.body().getREPORT().get(i).getMobileNO();
                                String payment_status = response.body().getREPORT().get(i).getStatus();
                                String rechargeID = String.valueOf(response.body().getREPORT().get(i).getRechargeID());
                                String OrignalOperatorId = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());
                                String Image = String.valueOf(response.body().getREPORT().get(i).getImages());
                                String medium = response.body().getREPORT().get(i).getMedium();

                                rechargreportmenus.add(new Rechargreportmenu("", money, operator, mobile_number, payment_status, Image, medium, rechargeID, OrignalOperatorId, date));
                            }
                            // A new adapter over the same list is installed each time, and it is
                            // this adapter that performPaging later notifies when it appends rows.
                            RechargreportAdapter adapter = new RechargreportAdapter(Recharge_Report.this, rechargreportmenus);
                            recycleview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        else if(obj.getMESSAGE().equals("No Record Availble")){
                            recycleview.setVisibility(View.GONE);
                            layoutvalue.setBackgroundDrawable(ContextCompat.getDrawable(Recharge_Report.this, R.drawable.empty_data_set));
                        }

                    }
                    else {
                        // Other ERROR codes show the server's MESSAGE in a snackbar over the
                        // layout.
                        Snackbar.make(layoutvalue, obj.getMESSAGE(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargReportPojo> call, Throwable t) {
                dialog.dismiss();
                // Network failures dismiss the dialog and show a fixed timeout toast, whatever the
                // cause.
                Toast.makeText(Recharge_Report.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The page_number and item_count parameters shadow the paging fields, so a number search
     * leaves the scroll counters unchanged.
     */
    private void userlistdata(String token, String number, int page_number, int item_count) {
        final ProgressDialog progressDialog = Dialogclass.dialog(Recharge_Report.this);
        // The dialog is dismissed in both callbacks, whether or not a body arrives.
        progressDialog.show();
        Api.getClint().search_recharge_callback(token, number, page_number, item_count, versionCode).enqueue(new Callback<RechargReportPojo>() {
            @Override
            public void onResponse(Call<RechargReportPojo> call, Response<RechargReportPojo> response) {
                progressDialog.dismiss();
                // An unsuccessful HTTP response has no body and only closes the dialog.
                if (response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        // Here the no-record message is checked first and case-insensitively; any
                        // other message with ERROR "0" is taken to mean REPORT holds rows.
                        if(response.body().getMESSAGE().equalsIgnoreCase("No Record Availble")){
                            recycleview.setVisibility(View.GONE);
                            layoutvalue.setBackgroundDrawable(ContextCompat.getDrawable(Recharge_Report.this, R.drawable.empty_data_set));
                        }
                        else {
                            // The list is cleared only when rows are about to replace it, so a
                            // no-record result keeps the earlier rows in memory while the list
                            // view is hidden.
                            rechargreportmenus.clear();
                            for (int i = 0; i < response.body().getREPORT().size(); i++) {
                                String date = response.body().getREPORT().get(i).getDate();
                                String money = response.body().getREPORT().get(i).getAmount();
                                String operator = response.body().getREPORT().get(i).getOperator();
                                String mobile_number = response.body().getREPORT().get(i).getMobileNO();
                                String payment_status = response.body().getREPORT().get(i).getStatus();
                                String rechargeID = String.valueOf(response.body().getREPORT().get(i).getRechargeID());
                                String OrignalOperatorId = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());
                                String Image = String.valueOf(response.body().getREPORT().get(i).getImages());
                                String medium = response.body().getREPORT().get(i).getMedium();

                                rechargreportmenus.add(new Rechargreportmenu("", money, operator, mobile_number, payment_status, Image, medium, rechargeID, OrignalOperatorId, date));
                            }
                            // An earlier empty result hid the list behind the empty-data drawable.
                            recycleview.setVisibility(View.VISIBLE);
                            layoutvalue.setBackgroundColor(Color.parseColor("#ecebeb"));
                            // A new adapter replaces the old one, so rows appended later by
                            // performPaging go to this adapter and list.
                            RechargreportAdapter adapter = new RechargreportAdapter(Recharge_Report.this, rechargreportmenus);
                            recycleview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    else if (response.body().getERROR().equals("9")) {
                        // The auth error is handed to Dialogclass.authdialog with the server's
                        // message instead of the inline dialog used by the other calls.
                        Dialogclass.authdialog(Recharge_Report.this, response.body().getMESSAGE(), Recharge_Report.this);
                    }
                    else {
                        // Any other ERROR code shows the server's message as a short toast.
                        Toast.makeText(Recharge_Report.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargReportPojo> call, Throwable t) {
                // A network failure only closes the progress dialog; no message is shown and the
                // list keeps its current contents.
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Searches by number within the date range from startDate to endDate.
     */
    private void serachbydate(String token, String number, String startDate, String endDate) {
        final ProgressDialog progressDialog = Dialogclass.dialog(Recharge_Report.this);
        progressDialog.show();
        // Both callers pass thisDate as endDate, so the searched range runs from the picked start
        // up to today; the response is read as SearchBydatePojo, which has the same ERROR, MESSAGE
        // and REPORT accessors.
        Api.getClint().search_recharge_date_callback(token, number,startDate,endDate,versionCode).enqueue(new Callback<SearchBydatePojo>() {
            @Override
            public void onResponse(Call<SearchBydatePojo> call, Response<SearchBydatePojo> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    SearchBydatePojo obj = response.body();

                    // ERROR "9" opens the same non-cancelable sign-out dialog as the full-report
                    // calls.
                    if (obj.getERROR().equals("9")) {

                        final Dialog dialog = new Dialog(Recharge_Report.this);
                        dialog.setContentView(R.layout.auth_error);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        TextView error = dialog.findViewById(R.id.error);
                        Button error_button = dialog.findViewById(R.id.error_button);
                        error.setText(response.body().getMESSAGE().toString());
                        error_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                editor1.clear();
                                editor1.apply();
                                // Both writes store the same cleared preferences, removing the
                                // saved token before the login screen opens.
                                editor1.commit();

                                SharedPreferences sharedPreferences1 = getSharedPreferences("login_store", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences1.edit();
                                editor.putString("value", "logout_success");
                                editor.commit();
                                DatabaseHelper myDb = new DatabaseHelper(Recharge_Report.this);
                                SQLiteDatabase sqLiteDatabase = myDb.getWritableDatabase();
                                // Every local table listed in DatabaseHelper is emptied, as in the
                                // other sign-out handlers.
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.OPTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.WATERTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.INSURANCETABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.LANDLINETABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASBOOKINGTABLE);
                                Intent i = new Intent(Recharge_Report.this, LoginActivity.class);
                                startActivity(i);
                                finish();

                            }
                        });

                        dialog.show();
                        // The dialog spans the screen width, with height following its content.
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                    else if (obj.getERROR().equals("0")) {
                        // The list is emptied whenever ERROR is "0", even if REPORT is then found
                        // to be null.
                        rechargreportmenus.clear();
                        if(response.body().getREPORT()!= null ) {
                            rechargreportmenus.clear();
                            for (int i = 0; i < response.body().getREPORT().size(); i++) {
                                String date = response.body().getREPORT().get(i).getDate();
                                String Image = String.valueOf(response.body().getREPORT().get(i).getImages());
                                String money = response.body().getREPORT().get(i).getAmount();
                                String operator = response.body().getREPORT().get(i).getOperator();
                                String mobile_number = response.body().getREPORT().get(i).getMobileNO();
                                String payment_status = response.body().getREPORT().get(i).getStatus();
                                String medium =response.body().getREPORT().get(i).getMedium();
                                String rechargeID = String.valueOf(response.body().getREPORT().get(i).getRechargeID());
                                String OrignalOperatorId = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());

                                rechargreportmenus.add(new Rechargreportmenu("", money, operator, mobile_number, payment_status, Image, medium, rechargeID, OrignalOperatorId, date));
                            }
                            // The list view and plain background are shown again because an
                            // earlier empty result may have hidden them.
                            recycleview.setVisibility(View.VISIBLE);
                            layoutvalue.setBackgroundColor(Color.parseColor("#ecebeb"));
                            // A new adapter is installed so the list shows only this range's rows.
                            RechargreportAdapter adapter = new RechargreportAdapter(Recharge_Report.this, rechargreportmenus);
                            recycleview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        else if(obj.getMESSAGE().equals("No Record Availble")){
                            recycleview.setVisibility(View.GONE);
                            layoutvalue.setBackgroundDrawable(ContextCompat.getDrawable(Recharge_Report.this, R.drawable.empty_data_set));
                        }
                    }

                    else {
                        // Other ERROR codes show the server's MESSAGE in a snackbar over the
                        // layout.
                        Snackbar.make(layoutvalue, obj.getMESSAGE(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchBydatePojo> call, Throwable t) {
                // A network failure only closes the progress dialog and shows no message.
                progressDialog.dismiss();
            }
        });
    }

}
