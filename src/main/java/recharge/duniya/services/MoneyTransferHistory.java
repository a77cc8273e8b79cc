/*
 * Fetches the user's money transfer records from the server and shows them in a list, and a
 * pull-to-refresh gesture repeats the same fetch. onCreateView reads the token saved in the
 * "tokenvalue" preferences, sets up the list and the refresh layout, then calls moneyTransHistory
 * once. Each later load comes from a swipe. Every load first puts the list back to visible on a
 * plain background and shows a blocking progress dialog. The asynchronous callback then binds a
 * new adapter, switches to an empty-data drawable, opens the auth dialog, or shows the server
 * message.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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

public class MoneyTransferHistory extends Fragment {
    /**
     * Each successful response replaces this list. The initial empty list is never given to an
     * adapter, so the screen stays blank until the first answer arrives.
     */
    ArrayList<MONEYHISREPORT> trahislist = new ArrayList<>();
    SharedPreferences sharedPreferences;
    /**
     * Read once each time the view is created. If the key is missing this is null, and it is still
     * passed to the request.
     */
    String token;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    FrameLayout frameLayout;


    public MoneyTransferHistory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_money_transfer_history, container, false);

        // getActivity() is used directly here, so this depends on the fragment being attached
        // while its view is created.
        sharedPreferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        frameLayout = view.findViewById(R.id.frameback);
        recyclerView = view.findViewById(R.id.credit_recycle);

        // Item changes will not resize the RecyclerView itself, so it can skip a layout pass when
        // the adapter is swapped.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = view.findViewById(R.id.rech_his_fresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A swipe runs the full load again, including a new progress dialog. Both callbacks turn
        // the refresh spinner off.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                moneyTransHistory();
            }
        });
        moneyTransHistory();

        return view;
    }

    private void moneyTransHistory() {
        // Undoes any empty state left by an earlier load. A previous "No Record" answer hid the
        // list and set a drawable background.
        recyclerView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundColor(Color.parseColor("#ecebeb"));
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Api.getClint().money_transaction_history_callback(token).enqueue(new Callback<PojoMoneyTransHis>() {
            @Override
            public void onResponse(Call<PojoMoneyTransHis> call, Response<PojoMoneyTransHis> response) {
                // The dialog and the spinner are cleared before the attach check, so neither stays
                // on screen when a late answer arrives after the fragment has detached.
                dialog.dismiss();
                refreshLayout.setRefreshing(false);
                // Back before the answer detaches the fragment.
                if (getActivity() == null) {
                    return;
                }
                // If the HTTP status is not successful, the screen keeps its previous content and
                // shows no message.
                if (response.isSuccessful()) {
                    PojoMoneyTransHis res = response.body();
                    // ERROR is a string code. "9" opens the shared auth dialog with the server
                    // message, "0" is the data path, and any other value becomes a Snackbar.
                    if (res.getERROR().equals("9")) {
                        Dialogclass.authdialog(getActivity(), response.body().getMESSAGE(), getActivity());
                    } else if (res.getERROR().equals("0")) {
                        // If REPORT is null and the message is something other than the
                        // empty-state text, the list stays visible and keeps the adapter from the
                        // previous load, so old rows remain.
                        trahislist = res.getREPORT();
                        if (trahislist != null) {
                            MoneyTransferHistoryAdapter adapter = new
                                    MoneyTransferHistoryAdapter(getActivity().getApplicationContext(), trahislist);
                            recyclerView.setAdapter(adapter);
                        } else if (res.getMESSAGE().equals("No Record Availble")) {
                            recyclerView.setVisibility(View.GONE);
                            frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.empty_data_set));
                        }
                    } else {
                        // The Snackbar is anchored on the refresh layout, which belongs to this
                        // fragment's own view.
                        Snackbar.make(refreshLayout, res.getMESSAGE(), Snackbar.LENGTH_SHORT).show();

                    }
                }
            }


            @Override
            public void onFailure(Call<PojoMoneyTransHis> call, Throwable t) {
                // Both indicators are cleared before the attach check, the same as in onResponse.
                refreshLayout.setRefreshing(false);
                dialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });


    }
}
