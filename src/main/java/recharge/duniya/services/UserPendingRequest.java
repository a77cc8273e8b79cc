/*
 * Shows pending entries in a RecyclerView, loaded from one of two server endpoints picked by
 * UserPaymentRequest.titlle_name: the fund list when it equals "PAYMENT STATUS", otherwise the
 * user payment request list. Both loaders send the saved token with the installed app's version
 * code and show a blocking progress dialog. On a successful reply they keep only rows whose status
 * is PENDING and map each into a FundRequsetPendingList for FundRequsetAdapter. ERROR "9" hands
 * the message to Dialogclass.authdialog, "0" fills the list or shows the empty state, and any
 * other code shows the server message in a Snackbar.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.FundRequsetAdapter;
import recharge.duniya.services.model.FundRequsetPendingList;
import recharge.duniya.services.pojo.FundRequesPojo;
import recharge.duniya.services.pojo.UserpaymentrequestPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPendingRequest extends Fragment {

    RecyclerView recyclerView;
    String token;
    SharedPreferences sharedPreferences;
    /**
     * Shared by both loaders and cleared before each refill, so a later response replaces the rows
     * instead of appending to them.
     */
    ArrayList<FundRequsetPendingList> trahislist = new ArrayList<>();
    FrameLayout frameLayout;

    /**
     * Sent with every request: the installed package's integer versionCode rendered as text, e.g.
     * 12 becomes "12".
     */
    String versionCode = "";
    PackageInfo pInfo = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_pending_request, container, false);

        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = String.valueOf(pInfo.versionCode);

        frameLayout = view.findViewById(R.id.frameback);
        sharedPreferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        // Defaults to null when no token has been saved; UsersList uses an empty string as its
        // default instead.
        token = sharedPreferences.getString("token", null);

        recyclerView = view.findViewById(R.id.credit_recycle);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        // Static, so this one value applies to every FundRequsetAdapter; it is set to "pending"
        // before either loader builds an adapter for this tab.
        FundRequsetAdapter.statustype = "pending";

        // The same exact-string test the host activity uses for its icon, so one title decides
        // both the icon and the data source.
        if (UserPaymentRequest.titlle_name.equals("PAYMENT STATUS")){
            userpending();
        }else {
            userpendingrequsetlist();
        }



        return view;
    }

    private void userpending() {
        // Start in the loading state with the list visible on a plain gray background; a reply
        // with no list swaps this for the empty-data drawable.
        recyclerView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundColor(Color.parseColor("#ecebeb"));
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        // Taps outside the dialog don't close it, but setCancelable is left at its default, so the
        // back key still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Api.getClint()
                .fund_list_callback(token,versionCode)
                .enqueue(new Callback<FundRequesPojo>() {
                    @Override
                    public void onResponse(Call<FundRequesPojo> call, Response<FundRequesPojo> response) {
                        dialog.dismiss();
                        // The dialog is closed first in every case; if the fragment has lost its
                        // activity while the call ran, getActivity() is null and the views are
                        // left alone.
                        if (getActivity() == null) return;
                        if (response.isSuccessful()) {
                            FundRequesPojo fundRequesPojo = response.body();
                            // ERROR "9" sends the server's MESSAGE to Dialogclass.authdialog; "0"
                            // is the only code that touches the list.
                            if (fundRequesPojo.getERROR().equals("9")) {
                                Dialogclass.authdialog(getActivity(), response.body().getMESSAGE(), getActivity());
                            } else if (fundRequesPojo.getERROR().equals("0")) {
                                // A null FUNDLIST hides the list and shows the empty_data_set
                                // background. A non-null but empty list skips the loop, so no
                                // adapter is bound and the list stays visible with no rows.
                                if (response.body().getFUNDLIST() == null) {
                                    recyclerView.setVisibility(View.GONE);
                                    frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.empty_data_set));

                                } else {
                                    trahislist.clear();
                                    for (int i = 0; i < response.body().getFUNDLIST().size(); i++) {

                                        String chequedate = response.body().getFUNDLIST().get(i).getAddedDate();
                                        String chequeID = String.valueOf(response.body().getFUNDLIST().get(i).getID());
                                        String membertype = response.body().getFUNDLIST().get(i).getMemberType();
                                        String amount = String.valueOf(response.body().getFUNDLIST().get(i).getAmount());
                                        String fdmode = response.body().getFUNDLIST().get(i).getMode();
                                        String bankname = response.body().getFUNDLIST().get(i).getBankname();
                                        String chequeno = response.body().getFUNDLIST().get(i).getChequeno();
                                        String statuss = response.body().getFUNDLIST().get(i).getStatus_type();

                                        // Case-insensitive, so "pending" and "Pending" both pass;
                                        // e.g. statuses PENDING, APPROVED, pending produce two
                                        // rows.
                                        if (statuss.equalsIgnoreCase("PENDING")) {

                                            // Constructor slots are filled by position: fund rows
                                            // supply member type and bank name but leave the full
                                            // name, cancel ID and user ID slots as empty strings.
                                            trahislist.add(new FundRequsetPendingList(chequedate, membertype, bankname, "", amount, fdmode, chequeno, "pending", "", ""));
                                        }
                                        // An adapter is bound on every pass, so once the loop ends
                                        // the bound adapter covers every PENDING row collected. If
                                        // FUNDLIST has items but none is pending, an adapter with
                                        // zero rows is still bound.
                                        FundRequsetAdapter adapter = new FundRequsetAdapter(getActivity(), trahislist, getActivity());
                                        recyclerView.setAdapter(adapter);

                                    }
                                }

                            } else {
                                // Any ERROR other than "0" or "9" shows the server's MESSAGE over
                                // the frame.
                                Snackbar.make(frameLayout, fundRequesPojo.getMESSAGE(), Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FundRequesPojo> call, Throwable t) {
                        dialog.dismiss();
                        if (getActivity() == null) return;
                        // Every failure, network or response parsing, gets the same fixed message.
                        Toast.makeText(getActivity(), "Connection Time OUT!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void userpendingrequsetlist() {
        recyclerView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundColor(Color.parseColor("#ecebeb"));
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Api.getClint()
                .userpaymentrequset(token,versionCode)
                .enqueue(new Callback<UserpaymentrequestPojo>() {
                    @Override
                    public void onResponse(Call<UserpaymentrequestPojo> call, Response<UserpaymentrequestPojo> response) {
                        dialog.dismiss();
                        if (getActivity() == null) return;
                        if (response.isSuccessful()) {
                            UserpaymentrequestPojo pojo = response.body();
                            if (pojo.getERROR().equals("9")) {
                                Dialogclass.authdialog(getActivity(), response.body().getMESSAGE(), getActivity());
                            } else if (pojo.getERROR().equals("0")) {
                                if (response.body().getDetails()== null) {
                                    recyclerView.setVisibility(View.GONE);
                                    frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.empty_data_set));

                                } else {
                                    trahislist.clear();
                                        for (int i = 0; i < response.body().getDetails().size(); i++) {

                                        String chequedate = response.body().getDetails().get(i).getAddeddate();
                                        // getUserid() is the member's ID and getId() is the
                                        // request's own ID, kept as cancelId; both go into the
                                        // last two constructor slots.
                                        String id = String.valueOf(response.body().getDetails().get(i).getUserid());
                                        String cancelId = String.valueOf(response.body().getDetails().get(i).getId());
                                        String amount = String.valueOf(response.body().getDetails().get(i).getAmount());
                                        String txntype = response.body().getDetails().get(i).getTxnType();
                                        String fname = response.body().getDetails().get(i).getFullName();
                                        String chequeno = response.body().getDetails().get(i).getChequeno();
                                        String statuss = response.body().getDetails().get(i).getStatus();

                                        // Same case-insensitive PENDING filter as the fund list.
                                        if (statuss.equalsIgnoreCase("PENDING")) {

                                            // Request rows fill the full name, use the transaction
                                            // type as the mode, and carry both IDs, while the
                                            // member type and bank name slots stay empty.
                                            trahislist.add(new FundRequsetPendingList(chequedate, "", "", fname, amount, txntype, chequeno, "pending", cancelId, id));
                                        }
                                        FundRequsetAdapter adapter = new FundRequsetAdapter(getActivity(), trahislist, getActivity());
                                        recyclerView.setAdapter(adapter);

                                    }
                                }

                            } else {
                                // Same fallback as the fund list: show the server MESSAGE for any
                                // unexpected ERROR code.
                                Snackbar.make(frameLayout, pojo.getMESSAGE(), Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserpaymentrequestPojo> call, Throwable t) {
                        dialog.dismiss();
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), "Connection Time OUT!", Toast.LENGTH_LONG).show();
                    }
                });
    }

}
