/*
 * Shows the user's recharge history as a list loaded from the server in pages of ten. Three radio
 * buttons switch between all records, a search by number and a search by date range. Every mode
 * fills the same list of Rechargreportmenu rows. The full load and both searches clear that list
 * and install a fresh NewRechargreportAdapter over it, while scrolling near the end appends the
 * next page through performPaging. The con field and the page counters decide whether scrolling
 * may fetch more, and each request sends the stored token and the app version code, with ERROR "0"
 * meaning success and "9" routed to an auth-error dialog.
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

import recharge.duniya.services.Adapters.NewRechargreportAdapter;
import recharge.duniya.services.Database.DatabaseHelper;
import recharge.duniya.services.model.Rechargreportmenu;
import recharge.duniya.services.pojo.RechargReportPojo;
import recharge.duniya.services.pojo.SearchBydatePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewRechargeReport extends AppCompatActivity
{
    /**
     * Container behind the list. It anchors every Snackbar and switches between a grey background
     * and the empty-data drawable depending on whether the last load found rows.
     */
    LinearLayout layoutvalue;
    /**
     * Gate for the scroll listener. It starts true and drops to false only once the adapter holds
     * more rows than previousTotal, so a page is requested only after the previous one has added
     * rows. A page that adds none leaves it true and paging stops.
     */
    boolean isLoading = true;
    String thisDate;
    RecyclerView recycleview;
    /**
     * Page to request next from the all-records endpoint. It starts at 1 and the scroll listener
     * raises it before each paging call.
     */
    int page_number = 1;
    /**
     * Rows per page, sent with every all-records and number-search request.
     */
    int item_count = 10;
    /**
     * Most recent all-records call. rechargeHistory and performPaging each build a new one before
     * enqueueing it.
     */
    Call<RechargReportPojo> recharge_history;
    /**
     * Item count recorded when paging last unlocked. The listener compares the adapter's count
     * against it to tell that a requested page has arrived.
     */
    int previousTotal = 0;
    /**
     * Margin of rows below the first visible one that still triggers the next page; see the worked
     * example in the scroll listener.
     */
    int viewThrshold = 1;
    /**
     * Session token read from the "tokenvalue" preferences in onCreate and sent with every
     * request. It is empty when none is stored.
     */
    String tokenvalue;
    /**
     * Paging switch. The scroll listener fetches further pages only while this holds something
     * other than the literal text "null". A number search or date search sets it to "null", so
     * scrolling never mixes unfiltered pages into a filtered list. Choosing "all" sets it back.
     */
    String con = "scroll";
    /**
     * Backing list shared by every adapter this screen creates. Loaders clear and refill this same
     * object and paging appends to it, so reassigning it would leave the adapter in the
     * RecyclerView blind to new rows.
     */
    ArrayList<Rechargreportmenu> rechargreportmenus = new ArrayList<>();


    /**
     * App version code as text, sent as the last argument of each request.
     */
    String versionCode = "";

    /**
     * Scroll snapshot: child views on screen, total adapter items, and the position of the first
     * visible item.
     */
    int visibleItem,totalItemCount,pastVisible;

    /**
     * Declared as LinearLayoutManager but holds a one-column GridLayoutManager, which extends it,
     * so findFirstVisibleItemPosition is available to the scroll listener.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Inline spinner shown only while a further page loads. Full loads and searches use a blocking
     * dialog instead.
     */
    AVLoadingIndicatorView pagingProgress;
    RadioButton allradio,searchradio,dateradio;
    EditText searchNumber;
    /**
     * textLayout holds the from/to date labels. It is hidden when a search radio is chosen and
     * shown again after a range is picked.
     */
    LinearLayout serchdata,textLayout;
    /**
     * Text of the search field at the time of the last number or date search.
     */
    String number;
    PackageInfo pInfo = null;
    String imei = "";
    ImageView back;
    TextView from,to;
    public static String status="";
    /**
     * startDate and endDate are filled by the range picker as month/day/year without zero padding;
     * startDate is the start of every date search.
     */
    String startDate,endDate,token;

    TextView amount;
    /**
     * Static, so it refers to the header view of the most recently created instance of this
     * screen.
     */
    public static TextView title;
    String title_Name;
    TextView textAmount;
    /**
     * Formats today as MM/dd/yyyy for the end of a date search. Its zero-padded form differs from
     * the unpadded dates built from the picker.
     */
    SimpleDateFormat currentDate = new SimpleDateFormat("MM/dd/yyyy");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recharge_report);

        title=findViewById(R.id.title);


        searchNumber=findViewById(R.id.searchNumber);
        allradio=findViewById(R.id.radioall);
        searchradio=findViewById(R.id.radiosearch);
        dateradio=findViewById(R.id.radiodate);
        textLayout = findViewById(R.id.text_layout);

        from = findViewById(R.id.from_text);
        to = findViewById(R.id.to_text);


        try {
            // The version code is read from the installed package and sent to the server with each
            // call.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = String.valueOf(pInfo.versionCode);


        serchdata=findViewById(R.id.serchdata);
        pagingProgress=findViewById(R.id.pagingprogress);
        layoutvalue = findViewById(R.id.layoutvalue);

        // The spinner's animation is chosen by its indicator class name.
        pagingProgress.setIndicator("LineSpinFadeLoaderIndicator");
        // The search field starts hidden and appears only when the number or date radio is chosen.
        searchNumber.setVisibility(View.GONE);
        back=findViewById(R.id.back);
        recycleview=findViewById(R.id.recycleview);
        recycleview.setHasFixedSize(true);
        // One column makes the grid behave like a vertical list.
        linearLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        // The token comes from the same preferences file that the logout handlers clear.
        SharedPreferences prefs = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        tokenvalue = prefs.getString("token", "");
        Date curMonth = new Date();
        // thisDate is refreshed again before each date search, so a screen left open into the next
        // day still ends the range on the current day.
        thisDate = currentDate.format(curMonth);

        // a tap on the right-hand drawable of the search field starts the search
        searchNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, in left, top, right,
                // bottom order.
                final int DRAWABLE_RIGHT = 2;

                // Only a finger lift is checked, so a press without release does not start a
                // search.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap counts as on the icon when its x lies within the icon's width of the
                    // field's right edge. For example, a field whose right is 1000 with a 48-wide
                    // icon accepts x from 952 on.
                    if (event.getRawX() >= (searchNumber.getRight() - searchNumber.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (searchradio.isChecked()) {
                            // Paging is switched off before the empty-input check, so even an
                            // empty attempt stops further all-records pages.
                            con = "null";
                            if (searchNumber.getText().toString().equals("")) {
                                Snackbar.make(layoutvalue, "Enter a valid number!", Snackbar.LENGTH_LONG).show();

                            } else {
                                number = searchNumber.getText().toString();
                                // A number search always asks for page 1 with the usual page size.
                                // userlistdata's parameters shadow the fields, so the field
                                // page_number does not change here.
                                userlistdata(tokenvalue, number, 1, item_count);
                            }


                        } else if (dateradio.isChecked()) {
                            con = "null";
                            number = searchNumber.getText().toString();
                            Date curMonth = new Date();
                            thisDate = currentDate.format(curMonth);
                            // In date mode the icon tap passes startDate as the start and today as
                            // the end, as the picker does. startDate stays null until a range has
                            // been picked in the dialog.
                            serachbydate(tokenvalue, number, startDate, thisDate);

                        }
                        // Returning true consumes the tap on the icon. When neither search radio
                        // is checked, the tap is still consumed and nothing happens.
                        return true;
                    }
                }
                // Taps elsewhere in the field fall through to normal EditText handling, such as
                // placing the cursor.
                return false;
            }
        });

        allradio.isChecked();

        // The first load of all records runs only if the all radio is checked when the layout is
        // inflated.
        if(allradio.isChecked())
        {
            recharge_history = Api.getClint().rechargreportdata(tokenvalue,page_number,item_count,versionCode);
            rechargeHistory();
        }




        allradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging starts again from page 1 after a search or earlier scrolling.
                if(allradio.isChecked())
                {
                    page_number = 1;
                    previousTotal = 0;
                    con = "scroll";
                    recharge_history = Api.getClint().rechargreportdata(tokenvalue,page_number,item_count,versionCode);
                    rechargeHistory();
                }
            }
        });
        searchradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing number search only reveals the field and hides the date labels; the
                // search itself starts from the icon tap.
                searchNumber.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);

            }
        });
        dateradio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The field stays visible in date mode, so its text is passed along as the number
                // in each date search.
                searchNumber.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);

                // The range dialog opens on every click of the date radio, and picking a range
                // runs the search at once.
                SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(
                        new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                            @Override
                            public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                       int yearStart, int monthStart,
                                                       int dayStart, int yearEnd,
                                                       int monthEnd, int dayEnd) {

                                Date curMonth = new Date();
                                // Today is used as the end of the search and shown in the to
                                // label.
                                thisDate = currentDate.format(curMonth);
                                // The reported month is shifted by one, so 0 becomes 1. Month 0
                                // and day 5 give 1/5 followed by the year, without the zero
                                // padding that thisDate has.
                                startDate = String.valueOf(monthStart+1)+"/"+String.valueOf(dayStart)+"/"+String.valueOf(yearStart);
                                // endDate is kept in its field, but the search call and the to
                                // label use thisDate.
                                endDate = String.valueOf(monthEnd+1)+"/"+String.valueOf(dayEnd)+"/"+String.valueOf(yearEnd);

                                // Whatever is in the search field when the range is picked,
                                // possibly empty, goes with the date search.
                                number = searchNumber.getText().toString();

                                serachbydate(tokenvalue,number,startDate,thisDate);

                                from.setText(startDate);
                                to.setText(thisDate);

                                // The from/to labels reappear after the radio click hid them.
                                textLayout.setVisibility(View.VISIBLE);

                                // Set right after the request is enqueued. The reply is delivered
                                // later on the main thread, so paging is already off by the time
                                // the rows arrive.
                                con = "null";


                            }
                        });
                // No day after today can be picked.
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
                // Counts are read from the layout manager after each scroll step.
                visibleItem = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisible = linearLayoutManager.findFirstVisibleItemPosition();
                // Only downward scrolls are considered; upward scrolls and calls with dy 0 never
                // page.
                if (dy > 0) {
                    if (isLoading) {
                        // A grown item count means the previous page has arrived, which reopens
                        // paging and records the new count.
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Example: after a first load of 10 rows, the first downward scroll sees 10 >
                    // 0, unlocks and records previousTotal 10. With 6 rows on screen and the first
                    // visible at position 3, 10 - 6 = 4 <= 3 + 1, so page 2 is requested. Once it
                    // adds 10 rows, the count 20 > 10 unlocks again.
                    if (!isLoading && ((totalItemCount - visibleItem) <= (pastVisible + viewThrshold))) {
                        // Set before the request, so further scroll events in the same gesture
                        // cannot queue a second page.
                        isLoading = true;
                        // page_number goes up even when con is "null" and no request follows, so a
                        // later paging call uses the advanced number.
                        page_number++;

                        if (!con.equals("null")) {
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
        Bundle b = getIntent().getExtras();
        // The header text comes from the "title" extra of the launching intent, so the screen must
        // be started with extras.
        title_Name = b.getString("title");
        title.setText(title_Name);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fetches page page_number of all records. An inline spinner is shown instead of a blocking
     * dialog. ERROR "9" means an auth failure and leads to logout, "0" appends the page, and any
     * other value shows the server message.
     */
    public void performPaging() {

        // The call is built from the current page_number, which the scroll listener has already
        // raised, so this method never refetches the first page.
        recharge_history = Api.getClint().rechargreportdata(tokenvalue,page_number,item_count,versionCode);

        recycleview.setVisibility(View.VISIBLE);


        pagingProgress.setVisibility(View.VISIBLE);

        pagingProgress.show();
        recharge_history.enqueue(new Callback<RechargReportPojo>() {
            @Override
            public void onResponse(Call<RechargReportPojo> call, Response<RechargReportPojo> response) {
                // The spinner is hidden first, whatever the outcome.
                pagingProgress.hide();
                pagingProgress.setVisibility(View.GONE);

                // A non-2xx reply shows nothing else. isLoading stays true and no rows arrive, so
                // no further page is requested until the all radio resets previousTotal.
                if (response.isSuccessful()) {

                    // A successful reply is taken to carry a body with an ERROR value.
                    RechargReportPojo obj = response.body();

                    if (obj.getERROR().equals("9")) {

                        // Not cancelable by back press or outside tap, so the button below is the
                        // only way out.
                        final Dialog dialog = new Dialog(NewRechargeReport.this);
                        dialog.setContentView(R.layout.auth_error);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        TextView error=dialog.findViewById(R.id.error);
                        Button button= dialog.findViewById(R.id.error_button);
                        error.setText(response.body().getMESSAGE().toString());


                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Logging out clears the stored token, marks login_store as logged
                                // out and empties six local tables. It then opens LoginActivity
                                // and finishes this screen, so back does not return here.
                                SharedPreferences prefs= getSharedPreferences("tokenvalue", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.clear();
                                editor.apply();
                                editor.commit();
                                SharedPreferences loginStatus= getSharedPreferences("login_store", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = loginStatus.edit();
                                editor1.putString("value","logout_success");
                                editor1.commit();
                                DatabaseHelper myDb = new DatabaseHelper(NewRechargeReport.this);
                                SQLiteDatabase db = myDb.getWritableDatabase();
                                // Each table is emptied with DELETE, so its schema stays in place
                                // for the next login.
                                db.execSQL("DELETE FROM " + DatabaseHelper.OPTABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.GASTABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.WATERTABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.INSURANCETABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.LANDLINETABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.GASBOOKINGTABLE);
                                Intent intent=new Intent(NewRechargeReport.this,LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }});
                        dialog.show();
                        // Stretches the dialog to the full screen width with its height fitted to
                        // the content.
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                    } else if(obj.getERROR().equals("0")){
                    // The page's rows are appended to the list.

                    String date = "";
                    String operatorId ="";
                    String images= "";
                    String medium="";
                    String eran = "";
                    String status="";
                    String operator_Id = "";
                    String opBal = "";
                    String clBal = "";
                    String dbAmt = "";

                    // A null REPORT leaves the list unchanged, so isLoading stays set and no more
                    // pages are fetched.
                    if (response.body().getREPORT() != null) {


                        for (int i = 0; i < response.body().getREPORT().size(); i++) {

                            date = response.body().getREPORT().get(i).getDate();
                            // The constructor receives amount second and mobileNo fourth.
                            String amount = response.body().getREPORT().get(i).getAmount();
                            String operator = response.body().getREPORT().get(i).getOperator();
                            String mobileNo = response.body().getREPORT().get(i).getMobileNO();
                            status = response.body().getREPORT().get(i).getStatus();
                            operatorId = String.valueOf(response.body().getREPORT().get(i).getRechargeID());
                            operator_Id = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());
                            images= String.valueOf(response.body().getREPORT().get(i).getImages());
                            medium = response.body().getREPORT().get(i).getMedium();
                            eran =  String.valueOf(response.body().getREPORT().get(i).getEran());
                            opBal =  String.valueOf(response.body().getREPORT().get(i).getOP_Bal());
                            clBal=  String.valueOf(response.body().getREPORT().get(i).getCL_Bal());
                            dbAmt=  String.valueOf(response.body().getREPORT().get(i).getDB_Amt());


                            // The first constructor argument is always an empty string.
                            rechargreportmenus.add(new Rechargreportmenu("",amount,operator,mobileNo,status,images,medium,operatorId,operator_Id,date,eran,opBal,clBal,dbAmt));


                        }


                        // The adapter installed by the last full load or search wraps this same
                        // list, so notifying it shows the appended rows.
                        recycleview.getAdapter().notifyDataSetChanged();


                    }
                    }
                    else {
                        // Any ERROR besides "0" and "9" shows the server's message.
                        Snackbar.make(layoutvalue,obj.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargReportPojo> call, Throwable t) {


                // On a network failure nothing is appended; page_number has already advanced and
                // isLoading stays true.
                pagingProgress.setVisibility(View.GONE);
                pagingProgress.hide();

                // Every failure is reported as a timeout, whatever the Throwable.
                Toast.makeText(NewRechargeReport.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();

            }
        });


    }
    /**
     * Loads page page_number of all records behind a blocking progress dialog and replaces the
     * list with it. ERROR "0" with a REPORT rebuilds the adapter, while "0" without one and the
     * message "No Record Availble" swaps the list for the empty-data drawable. "9" logs out, and
     * other values show the message in a Snackbar.
     */
    private void rechargeHistory() {


        recharge_history = Api.getClint().rechargreportdata(tokenvalue,page_number,item_count,versionCode);

        recycleview.setVisibility(View.VISIBLE);

        // A grey background replaces any empty-data drawable left by an earlier empty result.
        layoutvalue.setBackgroundColor(Color.parseColor("#ecebeb"));
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        // Only outside taps are blocked; back can still dismiss the dialog while the request runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        recharge_history.enqueue(new Callback<RechargReportPojo>() {
            @Override
            public void onResponse(Call<RechargReportPojo> call, Response<RechargReportPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {

                    RechargReportPojo obj = response.body();
                    if (obj.getERROR().equals("9")) {



                        // This local shadows the progress dialog of the same name, which is
                        // already dismissed.
                        final Dialog dialog = new Dialog(NewRechargeReport.this);
                        dialog.setContentView(R.layout.auth_error);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        TextView error=dialog.findViewById(R.id.error);
                        Button button= dialog.findViewById(R.id.error_button);
                        error.setText(response.body().getMESSAGE().toString());


                        // Same logout steps as in performPaging, here with the tables emptied
                        // before the login flag is written.
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                SharedPreferences prefs= getSharedPreferences("tokenvalue", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.clear();
                                editor.apply();
                                editor.commit();
                                DatabaseHelper myDb = new DatabaseHelper(NewRechargeReport.this);
                                SQLiteDatabase db = myDb.getWritableDatabase();
                                db.execSQL("DELETE FROM " + DatabaseHelper.OPTABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.GASTABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.WATERTABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.INSURANCETABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.LANDLINETABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.GASBOOKINGTABLE);
                                SharedPreferences loginStatus= getSharedPreferences("login_store", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = loginStatus.edit();
                                editor1.putString("value","logout_success");
                                editor1.commit();
                                Intent intent=new Intent(NewRechargeReport.this,LoginActivity.class);
                                startActivity(intent);
                                finish();


                            }});
                        dialog.show();
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);







                    }
                   else if(obj.getERROR().equals("0")){
                    // The list is emptied before the null check, so any ERROR "0" reply drops the
                    // rows of an earlier search or page.
                    rechargreportmenus.clear();


                    String date = "";
                    String operatorId ="";
                    String images= "";
                    String medium="";
                    String eran = "";
                    String status="";
                    String operator_Id = "";
                    String opBal = "";
                    String clBal = "";
                    String dbAmt = "";



                    if (response.body().getREPORT() != null) {


                        rechargreportmenus.clear();

                        for (int i = 0; i < response.body().getREPORT().size(); i++) {

                            date = response.body().getREPORT().get(i).getDate();
                            String amount = response.body().getREPORT().get(i).getAmount();
                            String operator = response.body().getREPORT().get(i).getOperator();
                            String mobileNo = response.body().getREPORT().get(i).getMobileNO();

                            status = response.body().getREPORT().get(i).getStatus();

                            operatorId = String.valueOf(response.body().getREPORT().get(i).getRechargeID());

                            operator_Id = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());

                            images= String.valueOf(response.body().getREPORT().get(i).getImages());
                            medium = response.body().getREPORT().get(i).getMedium();
                            eran =  String.valueOf(response.body().getREPORT().get(i).getEran());

                            opBal =  String.valueOf(response.body().getREPORT().get(i).getOP_Bal());
                            clBal=  String.valueOf(response.body().getREPORT().get(i).getCL_Bal());
                            dbAmt=  String.valueOf(response.body().getREPORT().get(i).getDB_Amt());


                            rechargreportmenus.add(new Rechargreportmenu("",amount,operator,mobileNo,status,images,medium,operatorId,operator_Id,date,eran,opBal,clBal,dbAmt));

                        }
                        // A new adapter is installed on each full load; performPaging later
                        // notifies whichever adapter is current.
                        final NewRechargreportAdapter recharge_adapter = new NewRechargreportAdapter(NewRechargeReport.this, rechargreportmenus);
                        recycleview.setAdapter(recharge_adapter);
                        recharge_adapter.notifyDataSetChanged();


                    }
                    else if (obj.getMESSAGE().equals("No Record Availble"))
                    {
                        recycleview.setVisibility(View.GONE);

                        // The empty-data drawable becomes the background once the list is hidden.
                        layoutvalue.setBackgroundDrawable(ContextCompat.getDrawable(NewRechargeReport.this, R.drawable.empty_data_set));

                    }



                }
                else {
                        // Reached for any ERROR other than "0" and "9".
                        Snackbar.make(layoutvalue, obj.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                }

                }

            }

            @Override
            public void onFailure(Call<RechargReportPojo> call, Throwable t) {
                dialog.dismiss();

                Toast.makeText(NewRechargeReport.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();

            }
        });
    }




    /**
     * Searches by number and replaces the list with the results. Within ERROR "0", the message "No
     * Record Availble", compared ignoring case, shows the empty-data background instead of a list.
     * ERROR "9" goes to Dialogclass.authdialog, and any other value is shown in a short Toast.
     */
    private void userlistdata(String tokenvalue, String number, int page_number, int item_count) {
        // The progress dialog comes from Dialogclass, unlike the one built inline in
        // rechargeHistory.
        final ProgressDialog dialog = Dialogclass.dialog(NewRechargeReport.this);
        dialog.show();
        Api.getClint().search_recharge_callback(tokenvalue,number,page_number,item_count,versionCode).enqueue(new Callback<RechargReportPojo>() {
            @Override
            public void onResponse(Call<RechargReportPojo> call, Response<RechargReportPojo> response) {
                dialog.dismiss();

                // A null body, as Retrofit gives for a non-2xx reply, only dismisses the dialog.
                if (response.body() != null) {
                    if (response.body().getERROR().equals("0"))
                    {


                        String date = "";

                        String images= "";
                        String medium="";

                        String status="";

                        // The message is checked before REPORT is read. An empty result therefore
                        // leaves the earlier rows in the list, hidden behind the empty-data
                        // drawable.
                        if (response.body().getMESSAGE().equalsIgnoreCase("No Record Availble")) {

                            recycleview.setVisibility(View.GONE);

                            layoutvalue.setBackgroundDrawable(ContextCompat.getDrawable(NewRechargeReport.this, R.drawable.empty_data_set));

                        } else {
                            rechargreportmenus.clear();
                            String operatorId ="";

                            String eran = "";

                            String operator_Id = "";
                            String opBal = "";
                            String clBal = "";
                            String dbAmt = "";

                            for (int i = 0; i < response.body().getREPORT().size(); i++) // one list entry per report row
                            {
                                date = response.body().getREPORT().get(i).getDate();
                                String amount = response.body().getREPORT().get(i).getAmount();
                                String operator = response.body().getREPORT().get(i).getOperator();
                                String mobileNo = response.body().getREPORT().get(i).getMobileNO();

                                status = response.body().getREPORT().get(i).getStatus();
                                operatorId = String.valueOf(response.body().getREPORT().get(i).getRechargeID());

                                operator_Id = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());

                                images= String.valueOf(response.body().getREPORT().get(i).getImages());
                                medium = response.body().getREPORT().get(i).getMedium();
                                eran =  String.valueOf(response.body().getREPORT().get(i).getEran());
                                opBal =  String.valueOf(response.body().getREPORT().get(i).getOP_Bal());
                                clBal=  String.valueOf(response.body().getREPORT().get(i).getCL_Bal());
                                dbAmt=  String.valueOf(response.body().getREPORT().get(i).getDB_Amt());

                                rechargreportmenus.add(new Rechargreportmenu("", amount, operator, mobileNo, status,images,medium,operatorId,operator_Id,date,eran,opBal,clBal,dbAmt));

                            }

                            // An earlier empty result hid the list behind the empty-data drawable.
                            recycleview.setVisibility(View.VISIBLE);
                            layoutvalue.setBackgroundColor(Color.parseColor("#ecebeb"));
                            final NewRechargreportAdapter recharge_adapter = new NewRechargreportAdapter(NewRechargeReport.this, rechargreportmenus);

                            recycleview.setAdapter(recharge_adapter);

                            recharge_adapter.notifyDataSetChanged();
                        }

                    }


                    else if(response.body().getERROR().equals("9")){

                        Dialogclass.authdialog(NewRechargeReport.this,response.body().getMESSAGE(),NewRechargeReport.this);


                    } else {
                        Toast.makeText(NewRechargeReport.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<RechargReportPojo> call, Throwable t) {
                // A failed request only closes the dialog; no message is shown and the list is
                // left as it was.
                dialog.dismiss();

            }
        });
    }


    /**
     * Searches by number and date range, sending startDate and endDate as given, and replaces the
     * list with the results. The reply is a SearchBydatePojo whose rows are read with the same
     * getters as RechargReportPojo. ERROR "0" with a REPORT fills and shows the list, "0" without
     * one and the message "No Record Availble" shows the empty-data background, "9" logs out, and
     * other values show a Snackbar.
     */
    private void serachbydate(String tokenvalue, String number, final String startDate, String endDate) {
        final ProgressDialog dialog = Dialogclass.dialog(NewRechargeReport.this);
        dialog.show();
        Api.getClint().search_recharge_date_callback(tokenvalue, number, startDate, endDate,versionCode).enqueue(new Callback<SearchBydatePojo>() {
            @Override
            public void onResponse(Call<SearchBydatePojo> call, Response<SearchBydatePojo> response) {
                dialog.dismiss();
                // A null body only closes the dialog.
                if (response.body() != null) {

                    SearchBydatePojo obj = response.body();
                    if (obj.getERROR().equals("9")) {



                        // This local shadows the progress dialog, which is already dismissed.
                        final Dialog dialog = new Dialog(NewRechargeReport.this);
                        dialog.setContentView(R.layout.auth_error);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        TextView error=dialog.findViewById(R.id.error);
                        Button button= dialog.findViewById(R.id.error_button);
                        error.setText(response.body().getMESSAGE().toString());


                        // The logout steps match those in rechargeHistory.
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                SharedPreferences prefs= getSharedPreferences("tokenvalue", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.clear();
                                editor.apply();
                                editor.commit();
                                DatabaseHelper myDb = new DatabaseHelper(NewRechargeReport.this);
                                SQLiteDatabase db = myDb.getWritableDatabase();
                                db.execSQL("DELETE FROM " + DatabaseHelper.OPTABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.GASTABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.WATERTABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.INSURANCETABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.LANDLINETABLE);
                                db.execSQL("DELETE FROM " + DatabaseHelper.GASBOOKINGTABLE);
                                SharedPreferences loginStatus= getSharedPreferences("login_store", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = loginStatus.edit();
                                editor1.putString("value","logout_success");
                                editor1.commit();
                                Intent intent=new Intent(NewRechargeReport.this,LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }});
                        dialog.show();
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                    }
                    else if(obj.getERROR().equals("0"))
                    {

                    rechargreportmenus.clear();

                    String date = "";

                    String images= "";
                    String medium="";
                    String status="";
                    String operatorId ="";
                    String eran = "";
                    String operator_Id = "";
                    String opBal = "";
                    String clBal = "";
                    String dbAmt = "";

                    if (response.body().getREPORT() != null) {
                        rechargreportmenus.clear();
                        for (int i = 0; i < response.body().getREPORT().size(); i++) // one list entry per report row
                        {
                            date = response.body().getREPORT().get(i).getDate();
                            images= String.valueOf(response.body().getREPORT().get(i).getImages());
                            String amount = response.body().getREPORT().get(i).getAmount();
                            String operator = response.body().getREPORT().get(i).getOperator();
                            String mobileNo = response.body().getREPORT().get(i).getMobileNO();

                            status = response.body().getREPORT().get(i).getStatus();
                            medium = response.body().getREPORT().get(i).getMedium();
                            operatorId = String.valueOf(response.body().getREPORT().get(i).getRechargeID());

                            operator_Id = String.valueOf(response.body().getREPORT().get(i).getOrignalOperatorId());
                            eran =  String.valueOf(response.body().getREPORT().get(i).getEran());

                            opBal =  String.valueOf(response.body().getREPORT().get(i).getOP_Bal());
                            clBal=  String.valueOf(response.body().getREPORT().get(i).getCL_Bal());
                            dbAmt=  String.valueOf(response.body().getREPORT().get(i).getDB_Amt());


                            rechargreportmenus.add(new Rechargreportmenu("", amount, operator, mobileNo, status,images,medium,operatorId,operator_Id,date,eran,opBal,clBal,dbAmt));


                        }

                        // The list and the grey background are restored in case an earlier empty
                        // result hid them.
                        recycleview.setVisibility(View.VISIBLE);
                        layoutvalue.setBackgroundColor(Color.parseColor("#ecebeb"));
                        final NewRechargreportAdapter recharge_adapter = new NewRechargreportAdapter(NewRechargeReport.this, rechargreportmenus);
                        recycleview.setAdapter(recharge_adapter);

                        recharge_adapter.notifyDataSetChanged();
                    }
                    else if (obj.getMESSAGE().equals("No Record Availble"))
                    {
                        recycleview.setVisibility(View.GONE);

                        layoutvalue.setBackgroundDrawable(ContextCompat.getDrawable(NewRechargeReport.this, R.drawable.empty_data_set));

                    }
                }
                else {
                        // Any ERROR other than "0" and "9" shows the server's message.
                        Snackbar.make(layoutvalue, obj.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<SearchBydatePojo> call, Throwable t) {

                // As in userlistdata, a failure only closes the dialog.
                dialog.dismiss();
            }
        });


    }




}
