/*
 * Pages through the wallet ledger into a RecyclerView. onCreate builds the adapter over the
 * transections list, reads the token and version, attaches a scroll listener and loads page 1.
 * Each call to transaction appends that page's rows to the same list and notifies the adapter.
 * isLoading, lastPage and page_number are the shared state that stop overlapping requests, end
 * paging after a short or failed page, and roll the page back after a network failure.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.TransectionAdapter;
import recharge.duniya.services.model.Transection;
import recharge.duniya.services.pojo.TransectionPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet ledger from the TransactionReport endpoint, a page of page_size rows at a time; the next
 * page is asked for when the list is scrolled to its end and the last page came back full.
 */
public class TransactionReport extends AppCompatActivity {
    ImageView back;
    TextView title, empty;
    RecyclerView recyclerView;
    TransectionAdapter adapter;
    /**
     * Handed to the adapter once and only ever appended to, so the adapter shows every loaded page
     * in order.
     */
    ArrayList<Transection> transections = new ArrayList<>();
    PackageInfo pInfo = null;
    String versionCode = "";
    String token;
    /**
     * Counts from 1, and is incremented before the request so that it names the page being asked
     * for.
     */
    int page_number = 1;
    int page_size = 20;
    /**
     * True from the moment a request starts until its callback runs.
     */
    boolean isLoading = false;
    /**
     * Set once a page returns fewer than page_size rows or an error other than "0" or "9"; nothing
     * resets it, so paging stops for the life of the screen.
     */
    boolean lastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_report);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        empty = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the list reference, so adding to transections and calling
        // notifyDataSetChanged is how rows appear.
        adapter = new TransectionAdapter(TransactionReport.this, transections);
        recyclerView.setAdapter(adapter);

        // Without a "title" extra, the layout's own title text stays.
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
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Downward scroll (dy > 0) with canScrollVertically(1) false means the bottom is
                // reached. The isLoading guard stops repeated onScrolled events during a fetch
                // from skipping pages, for example asking for page 3 and then page 4 before page 3
                // arrives.
                if (dy > 0 && !isLoading && !lastPage && !recyclerView.canScrollVertically(1)) {
                    page_number++;
                    transaction(token, page_number);
                }
            }
        });
        transaction(token, page_number);
    }

    /**
     * ERROR "0" appends the page's rows, "9" goes to the auth dialog, any other code shows MESSAGE.
     */
    private void transaction(String token, final int page) {
        // Set before the dialog and the enqueue, so scroll events during the call are ignored.
        isLoading = true;
        final ProgressDialog progressDialog = Dialogclass.dialog(TransactionReport.this);
        progressDialog.show();
        Api.getClint().transectiondata(token, versionCode, page, page_size).enqueue(new Callback<TransectionPojo>() {
            @Override
            public void onResponse(Call<TransectionPojo> call, Response<TransectionPojo> response) {
                progressDialog.dismiss();
                isLoading = false;
                if (response != null && response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        // Counts only this page's rows; the list size would include earlier pages.
                        int count = 0;
                        if (response.body().getREPORT() != null) {
                            for (TransectionPojo.REPORTBean bean : response.body().getREPORT()) {
                                transections.add(new Transection(bean.getID(), bean.getType(), bean.getOpeningBalance(),
                                        bean.getClosingBalance(), bean.getCredit(), bean.getDebit(), bean.getDate()));
                                count++;
                            }
                        }
                        // With page_size 20, a page of 20 rows keeps paging open, while 7 rows,
                        // zero rows or a null REPORT mark the last page. If the total is an exact
                        // multiple of 20, one more request returns an empty page and closes it.
                        if (count < page_size) {
                            lastPage = true;
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view shows only while no page has produced any rows.
                        if (transections.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else if (response.body().getERROR().equals("9")) {
                        // For "9", lastPage and page_number are left unchanged.
                        Dialogclass.authdialog(TransactionReport.this, response.body().getMESSAGE(), TransactionReport.this);
                    } else {
                        // Other errors stop paging but keep the rows already shown.
                        lastPage = true;
                        Toast.makeText(TransactionReport.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TransectionPojo> call, Throwable t) {
                progressDialog.dismiss();
                isLoading = false;
                // The page is asked for again on the next scroll to the end.
                page_number = page - 1;
                Toast.makeText(TransactionReport.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
