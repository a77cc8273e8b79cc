/*
 * A fragment that lists approved payment records in a RecyclerView. onCreateView reads the version
 * code and session token, then sets the shared static FundRequsetAdapter.statustype to "APPROVE".
 * It then picks one of two Retrofit loaders based on the static UserPaymentRequest.titlle_name.
 * userpending fetches the fund list and keeps rows marked Success or Approved.
 * userpendingrequsetlist fetches user payment requests and keeps only Approved rows. Both loaders
 * refill the shared trahislist and handle server codes the same way: "9" opens the auth dialog,
 * "0" shows the list or an empty-data image, and anything else shows the message in a Snackbar.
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
import recharge.duniya.services.Adapters.UserApproverAdapter;
import recharge.duniya.services.model.FundRequsetPendingList;
import recharge.duniya.services.pojo.FundRequesPojo;
import recharge.duniya.services.pojo.UserpaymentrequestPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserApprovedRequest extends Fragment {
    /**
     * Shared by both loaders; it is cleared before each refill, so entries from an earlier load do
     * not pile up.
     */
    ArrayList<FundRequsetPendingList> trahislist = new ArrayList<>();
    FrameLayout frameLayout;
    SharedPreferences sharedPreferences;
    RecyclerView recyclerView;
    String token;
    String versionCode = "";
    PackageInfo pInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
      View view =  inflater.inflate(R.layout.fragment_user_approved_request, container, false);
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Replaces the empty default with the installed version code, which both API calls send.
        versionCode = String.valueOf(pInfo.versionCode);

        frameLayout = view.findViewById(R.id.frameback);
        sharedPreferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        // The default here is null, unlike the empty string used by the payment activity.
        token = sharedPreferences.getString("token", null);

        recyclerView = view.findViewById(R.id.credit_recycle);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // This is a static field, so the value applies to every reader of
        // FundRequsetAdapter.statustype, not just this fragment.
        FundRequsetAdapter.statustype = "APPROVE";

        // An exact, case-sensitive match on "PAYMENT STATUS" selects the fund list; any other
        // title selects the user request list.
        if (UserPaymentRequest.titlle_name.equals("PAYMENT STATUS")){
            userpending();
        }else{
            userpendingrequsetlist();
        }

        return view;

    }

    private void userpending() {
        recyclerView.setVisibility(View.VISIBLE);
        // The grey background is reset on every load so that an empty-data image from an earlier
        // result is replaced.
        frameLayout.setBackgroundColor(Color.parseColor("#ecebeb"));
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Api.getClint().fund_list_callback(token,versionCode).enqueue(new Callback<FundRequesPojo>() {
            @Override
            public void onResponse(Call<FundRequesPojo> call, Response<FundRequesPojo> response) {
                // The dialog is dismissed before the detached-fragment check, so it never stays on
                // screen after the fragment is gone. Returning on a null activity skips all view
                // updates.
                dialog.dismiss();
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    FundRequesPojo pojo = response.body();
                    if (pojo.getERROR().equals("9")){
                        Dialogclass.authdialog(getActivity(),response.body().getMESSAGE(),getActivity());
                     }
                    else if (pojo.getERROR().equals("0")){
                        // A null list hides the recycler and shows the empty-data drawable. An
                        // empty non-null list skips the loop, so no adapter is set and the
                        // recycler stays visible on grey.
                        if (response.body().getFUNDLIST() == null){
                            recyclerView.setVisibility(View.GONE);
                            frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.empty_data_set));

                        }else {
                            trahislist.clear();
                            for (int i = 0; i < response.body().getFUNDLIST().size(); i++){
                                String date = response.body().getFUNDLIST().get(i).getAddedDate();
                                String userid =  String.valueOf(response.body().getFUNDLIST().get(i).getID());
                                String usertype = response.body().getFUNDLIST().get(i).getMemberType();
                                String amount = String.valueOf(response.body().getFUNDLIST().get(i).getAmount());
                                String paymentmode = response.body().getFUNDLIST().get(i).getMode() ;
                                String bankname =  response.body().getFUNDLIST().get(i).getBankname()   ;
                                String refno =  response.body().getFUNDLIST().get(i).getChequeno();
                                String status =   response.body().getFUNDLIST().get(i).getStatus_type();

                                // The match ignores case, so "approved" and "SUCCESS" are kept
                                // while "Pending" is dropped. The blank fourth and last two
                                // arguments fill the name, id and user id slots this source does
                                // not supply.
                                if (status.equalsIgnoreCase("Success")||status.equalsIgnoreCase("Approved")){
                                    trahislist.add(new FundRequsetPendingList(date,usertype, bankname,  "",
                                            amount, paymentmode, refno, status, "", ""));
                                }
                                // A new adapter is built and attached on every pass; the one from
                                // the final pass holds the whole filtered list.
                                UserApproverAdapter adapter = new UserApproverAdapter(getActivity(),trahislist);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                    else {
                        // Any error code other than "0" or "9" is shown only as a Snackbar, and
                        // the list is left unchanged.
                        Snackbar.make(frameLayout,pojo.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FundRequesPojo> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null) return;
                // The same fixed text is shown whatever caused the failure.
                Toast.makeText(getActivity(), "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Uses the same progress dialog, background reset and detached-fragment guard as userpending,
     * but calls the user payment request endpoint.
     */
    private void userpendingrequsetlist() {
        recyclerView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundColor(Color.parseColor("#ecebeb"));

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Api.getClint().userpaymentrequset(token,versionCode).enqueue(new Callback<UserpaymentrequestPojo>() {
            @Override
            public void onResponse(Call<UserpaymentrequestPojo> call, Response<UserpaymentrequestPojo> response) {
                dialog.dismiss();
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    UserpaymentrequestPojo pojo = response.body();
                    if (pojo.getERROR().equals("9")){
                        Dialogclass.authdialog(getActivity(),response.body().getMESSAGE(),getActivity());
                    }
                    else if (pojo.getERROR().equals("0")){

                        // A null details list gives the same empty-data view as in userpending.
                        if (response.body().getDetails() == null){
                            recyclerView.setVisibility(View.GONE);
                            frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.empty_data_set));

                        }else {
                            trahislist.clear();
                            for (int i = 0; i < response.body().getDetails().size(); i++){
                                String date = response.body().getDetails().get(i).getAddeddate();
                                String userid =  String.valueOf(response.body().getDetails().get(i).getUserid());
                                String id = String.valueOf(response.body().getDetails().get(i).getId());
                                String amount = String.valueOf(response.body().getDetails().get(i).getAmount());
                                String paymentmode = response.body().getDetails().get(i).getTxnType();
                                String fullname =  response.body().getDetails().get(i).getFullName();
                                String refno = response.body().getDetails().get(i).getChequeno();
                                String status =   response.body().getDetails().get(i).getStatus();

                                // Only rows whose status is "Approved", in any letter case, are
                                // kept. Usertype and bankname are left blank, the full name takes
                                // the fourth slot, and the status slot is set to the literal
                                // "pending". The record id and user id fill the last two slots.
                                if (status.equalsIgnoreCase("Approved")){
                                    trahislist.add(new FundRequsetPendingList(date, "", "",  fullname,
                                            amount, paymentmode, refno, "pending", id, userid));
                                }
                                // As in userpending, the adapter is rebuilt each pass, and the
                                // last one shows the complete list.
                                UserApproverAdapter adapter = new UserApproverAdapter(getActivity(),trahislist);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else {
                        // Server messages for any unhandled code appear in a long Snackbar
                        // anchored to the frame layout.
                        Snackbar.make(frameLayout,pojo.getMESSAGE(),Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserpaymentrequestPojo> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null) return;
                // Shows the same fixed timeout text for every network failure, whatever its cause.
                Toast.makeText(getActivity(), "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });


    }

}
