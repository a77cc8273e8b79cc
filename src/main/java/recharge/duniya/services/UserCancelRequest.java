/*
 * Shows a list of cancelled requests fetched from the server. onCreateView reads the app version
 * code and the stored token, sets up the list, then picks one of two loaders by the static title
 * held in UserPaymentRequest. Each loader shows a progress dialog and sends the token and version.
 * On an ERROR of "0" it keeps only rows whose status reads cancelled and maps them into the shared
 * row list behind the adapter. ERROR "9" hands the message to Dialogclass.authdialog, other codes
 * show it in a snackbar, and a failed call shows a toast.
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

import recharge.duniya.services.Adapters.UserCancleAdapter;
import recharge.duniya.services.model.FundRequsetPendingList;
import recharge.duniya.services.pojo.FundRequesPojo;
import recharge.duniya.services.pojo.UserpaymentrequestPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment with no arguments; which loader it runs depends only on UserPaymentRequest.titlle_name
 * at the moment the view is created.
 */
public class UserCancelRequest extends Fragment {
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    /**
     * Session token read from the "tokenvalue" preferences; null when none is stored, and passed
     * as is to both requests.
     */
    String token;
    FrameLayout frameLayout;
    /**
     * Holds the rows shown by the list. Both loaders clear it and append the rows of their
     * reply.
     */
    ArrayList<FundRequsetPendingList> trahislist = new ArrayList<>();
    /**
     * App version code as a decimal string, for example 12 becomes "12"; filled in onCreateView
     * before either loader runs and sent with each request.
     */
    String versionCode = "";
    PackageInfo pInfo = null;

    public UserCancelRequest() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_cancel_request, container, false);
        try {
            // Reads this app's own package info; flag 0 asks for no extra data.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = String.valueOf(pInfo.versionCode);

        frameLayout = view.findViewById(R.id.frameback);

        // Token and version must be in place before the loader below enqueues its call, since both
        // are passed as call arguments.
        sharedPreferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        recyclerView = view.findViewById(R.id.credit_recycle);
        // Declares that adapter changes never change the list's own size, so it need not remeasure
        // itself for them.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);


        // Exact, case-sensitive match: only the title "PAYMENT STATUS" selects the fund list, and
        // any other value, including a differently cased one, loads the payment request list.
        if (UserPaymentRequest.titlle_name.equals("PAYMENT STATUS")) {
            userpending();
        } else {
            userpendingrequsetlist();
        }
        return view;
    }

    /**
     * Loads the fund list and shows its cancelled entries. Visibility and background are reset
     * first because an earlier empty reply hides the list and swaps in the empty-data image.
     */
    private void userpending() {
        recyclerView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundColor(Color.parseColor("#ecebeb"));

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        // Not cancellable by touching outside, so it stays up until the callback dismisses it.
        dialog.show();


        Call<FundRequesPojo> call = Api.getClint().fund_list_callback(token, versionCode);
        call.enqueue(new Callback<FundRequesPojo>() {
            @Override
            public void onResponse(Call<FundRequesPojo> call, Response<FundRequesPojo> response) {
                // Dismissed before the activity check so the dialog closes even if the fragment
                // has since detached; the callback can arrive after the user leaves the screen,
                // and getActivity() then returns null.
                dialog.dismiss();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    FundRequesPojo statusModel = response.body();
                    // ERROR is compared as text: "9" goes to the auth dialog, "0" is the data
                    // path, and any other value shows the server message in a snackbar. A
                    // non-successful HTTP reply does nothing apart from closing the dialog.
                    if (statusModel.getERROR().equals("9")) {
                        Dialogclass.authdialog(getActivity(), response.body().getMESSAGE(), getActivity());
                    } else if (statusModel.getERROR().equals("0")) {
                        // A null list means no data: the list is hidden and the frame shows the
                        // empty-data image. An empty but non-null list instead leaves the list
                        // visible with no rows.
                        if (response.body().getFUNDLIST() == null) {
                            recyclerView.setVisibility(View.GONE);
                            frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.empty_data_set));
                        } else {
                            // Cleared so a repeat load does not stack rows on top of the previous
                            // reply.
                            trahislist.clear();
                            for (int i = 0; i < response.body().getFUNDLIST().size(); i++) {
                                String date = response.body().getFUNDLIST().get(i).getAddedDate();
                                String idvalue = String.valueOf(response.body().getFUNDLIST().get(i).getID());
                                String membertype = response.body().getFUNDLIST().get(i).getMemberType();
                                String amount = String.valueOf(response.body().getFUNDLIST().get(i).getAmount());
                                String mode = response.body().getFUNDLIST().get(i).getMode();
                                String bankname = response.body().getFUNDLIST().get(i).getBankname();
                                String chequeno = response.body().getFUNDLIST().get(i).getChequeno();
                                // Every row kept gets the fixed label "CANCEL", whatever the exact
                                // server wording.
                                String status = "CANCEL";
                                // The match ignores case, so "CANCELLED" counts too. This path
                                // fills member type and bank name and leaves the fourth, ninth and
                                // tenth fields empty.
                                if (response.body().getFUNDLIST().get(i).getStatus_type().equalsIgnoreCase("Cancelled")) {
                                    trahislist.add(new FundRequsetPendingList(date, membertype, bankname, "", amount, mode, chequeno, status,"",""));
                                }
                                // The adapter is built over the shared list on each pass, so once
                                // the loop ends the attached one shows every matched row; for
                                // example, 2 cancelled entries out of 5 give 2 rows.
                                UserCancleAdapter adapter = new UserCancleAdapter(getActivity(), trahislist);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            }
                        }
                    } else {
                        Snackbar.make(frameLayout, statusModel.getMESSAGE(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FundRequesPojo> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null) return;
                // Any failure, not only a timeout, shows this same message.
                Toast.makeText(getActivity(), "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });

    }



    /**
     * Loads the user's payment requests and shows the cancelled ones. It follows the same dialog,
     * auth and empty-data steps as userpending, but reads getDetails and getStatus.
     */
    private void userpendingrequsetlist() {
        recyclerView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundColor(Color.parseColor("#ecebeb"));
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Call<UserpaymentrequestPojo> call = Api.getClint().userpaymentrequset(token, versionCode);
        call.enqueue(new Callback<UserpaymentrequestPojo>() {
            @Override
            public void onResponse(Call<UserpaymentrequestPojo> call, Response<UserpaymentrequestPojo> response) {
                dialog.dismiss();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    UserpaymentrequestPojo statusModel = response.body();
                    if (statusModel.getERROR().equals("9")) {
                        Dialogclass.authdialog(getActivity(), response.body().getMESSAGE(), getActivity());
                    } else if (statusModel.getERROR().equals("0")) {
                        // Null details hide the list and show the empty-data image, as in the fund
                        // list path.
                        if (response.body().getDetails() == null) {
                            recyclerView.setVisibility(View.GONE);
                            frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.empty_data_set));
                        } else {
                            trahislist.clear();
                            for (int i = 0; i < response.body().getDetails().size(); i++) {
                                String date = response.body().getDetails().get(i).getAddeddate();
                                String userid = String.valueOf(response.body().getDetails().get(i).getUserid());
                                String idvalue = String.valueOf(response.body().getDetails().get(i).getId());
                                String amount = String.valueOf(response.body().getDetails().get(i).getAmount());
                                String txntype = response.body().getDetails().get(i).getTxnType();
                                String fullname = response.body().getDetails().get(i).getFullName();
                                String chequeno = response.body().getDetails().get(i).getChequeno();
                                String status = "CANCEL";
                                // Same case-insensitive filter as the fund path; here member type
                                // and bank name are empty, and full name, request id and user id
                                // fill the fourth, ninth and tenth fields.
                                if (response.body().getDetails().get(i).getStatus().equalsIgnoreCase("Cancelled")) {
                                    trahislist.add(new FundRequsetPendingList(date, "", "", fullname, amount, txntype, chequeno, status,idvalue,userid));
                                }
                                UserCancleAdapter adapter = new UserCancleAdapter(getActivity(), trahislist);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            }
                        }
                    } else {
                        Snackbar.make(frameLayout, statusModel.getMESSAGE(), Snackbar.LENGTH_LONG).show();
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
