/*
 * Lists fund requests and, in request mode, lets the user accept or reject each one.
 * onBindViewHolder fills a row and checks UserPaymentRequest.titlle_name. "PAYMENT STATUS" gives a
 * read-only layout with member type and bank; any other title wires the accept and reject views to
 * a confirmation dialog. Confirming reads the saved token, calls updaterequest with the request id
 * and a status code, and then calls removeAt, which drops the row at once without waiting for the
 * server. updaterequest sends the version code recorded by the latest bind and shows the server's
 * reply in a dialog.
 */
package recharge.duniya.services.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.Api;
import recharge.duniya.services.Dialogclass;
import recharge.duniya.services.R;
import recharge.duniya.services.UserPaymentRequest;
import recharge.duniya.services.model.FundRequsetPendingList;
import recharge.duniya.services.pojo.WalletRequestUpdatePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundRequsetAdapter extends RecyclerView.Adapter<FundRequsetAdapter.MyViewHolder> {
    /**
     * Static, so it is shared by every instance. onCreateViewHolder inflates a row only when it
     * equals "pending", so it must be set before the list is shown.
     */
    public static String statustype="";
    Context applicationContext;
    ArrayList<FundRequsetPendingList> trahislist;
    Activity activity;
    /**
     * Holds the most recently inflated row; onCreateViewHolder hands it to each new holder.
     */
    View itemView;
    PackageInfo pInfo = null;
    /**
     * Filled by onBindViewHolder and read by updaterequest, so a request always carries the value
     * from the latest bind.
     */
    String versionCode = "";

    public FundRequsetAdapter(Context applicationContext, ArrayList<FundRequsetPendingList> trahislist, Activity activity) {

        this.applicationContext = applicationContext;
        this.trahislist = trahislist;
        this.activity = activity;
    }

    @NonNull
    @Override
    public FundRequsetAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Comparison is case-sensitive: "Pending" does not match.
        if (statustype.equals("pending")) {

            itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.fundrequestpendinglist, parent, false);

        }

        return new FundRequsetAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FundRequsetAdapter.MyViewHolder holder, final int position) {
        // Final so the dialog listeners created below can read this record after onBindViewHolder
        // returns.
        final FundRequsetPendingList list = trahislist.get(position);
        try {
            // The version code is looked up on every bind and kept in a field, so updaterequest can
            // send it with the update request.
            pInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
       // The integer code becomes a decimal string, e.g. 12 becomes "12".
       versionCode = String.valueOf(pInfo.versionCode);






        holder.paymentmode.setText(list.getPaymode());
        holder.refrence.setText(list.getRefrencenumbe());
        holder.credit_amount.setText("₹" + list.getAmmount());
        holder.date.setText(list.getDate());

        // Case-sensitive check on a static field of the screen. It decides between the read-only
        // status layout and the actionable request layout.
        if (UserPaymentRequest.titlle_name.equals("PAYMENT STATUS")) {
            // Status mode hides the accept layout, the request layout and their dividers, and
            // shows the status title.
            holder.linearLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);

            holder.userReqLayout.setVisibility(View.GONE);
            holder.reqView.setVisibility(View.GONE);
            holder.statusTitle.setVisibility(View.VISIBLE);

            // The agent and "by" views are reused here, relabelled to show member type and bank.
            holder.agentId.setText("Member Type");
            holder.bytitle.setText("Bank");
            holder.agentName.setText(list.getMembertype());
            holder.byName.setText(list.getBank());
            holder.bytitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bank_piggy, 0, 0, 0);

            // Status mode uses the yellow background and request mode the sky-blue one. Both
            // branches set it, so a recycled row matches its current mode.
            holder.credit_amount.setBackgroundDrawable(applicationContext.getResources().getDrawable(R.drawable.yellow_button_shape));

        }else {

            holder.linearLayout.setVisibility(View.GONE);
            // Request mode fills the same views with the agent id and who raised the request.
            holder.agentName.setText(list.getAgentid());
            holder.byName.setText(list.getBy());
            holder.statusTitle.setVisibility(View.GONE);
            holder.requsetid.setText(list.getRequestid());
            // A new listener is set on every bind, replacing the old one, so a recycled row always
            // acts on its current record.
            holder.acceptbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setMessage("do you really want to Accept successfully ? ")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // The token is read when the user clicks, not at bind time; if
                                    // none was saved, an empty string is sent.
                                    SharedPreferences prefs = applicationContext.getSharedPreferences("tokenvalue",
                                            Context.MODE_PRIVATE);
                                    String token = prefs.getString("token", "");

                                    // Accept sends status "6"; reject below sends "7". The request
                                    // id comes from the record captured at bind time.
                                    updaterequest(token, list.getRequestid(),"6");
                                    // The row is removed right after the call is queued, before
                                    // the server answers, using the position captured when the row
                                    // was bound.
                                    removeAt(position);

                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = dialogBuilder.create();
                    alert.setTitle("Request Submitted ");
                    alert.show();
                }
            });

            holder.cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setMessage("do you really want to Reject successfully ? ")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    SharedPreferences prefs = applicationContext.getSharedPreferences("tokenvalue",
                                            Context.MODE_PRIVATE);
                                    String token = prefs.getString("token", "");

                                    // Same flow as accept, but with status "7".
                                    updaterequest(token, list.getRequestid(),"7");

                                    removeAt(position);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = dialogBuilder.create();
                    alert.setTitle("Request Submitted ");
                    alert.show();

                }
            });

            holder.credit_amount.setBackgroundDrawable(applicationContext.getResources().getDrawable(R.drawable.edit_sky_blue));

        }

    }

    /**
     * Shows a progress dialog and queues the update call, then dismisses the dialog in both the
     * response and failure callbacks. When the body's error is "0", the server message appears in
     * a dialog. "Yes" there reopens UserPaymentRequest with title "USER REQUEST" and finishes the
     * current activity; "No" only closes the dialog. Error "9" is handed to
     * Dialogclass.authdialog. A null body shows the HTTP status message as a toast, and a failure
     * shows nothing.
     */
    private void updaterequest(String token, String requsetid,String status) {

        final ProgressDialog progressDialog = Dialogclass.dialog(applicationContext);
        progressDialog.show();
        // Runs asynchronously through Retrofit; the callbacks run after updaterequest has
        // returned.
        Api.getClint().walletrequsetupdate(token, requsetid,status,versionCode).enqueue(new Callback<WalletRequestUpdatePojo>() {
            @Override
            public void onResponse(Call<WalletRequestUpdatePojo> call, Response<WalletRequestUpdatePojo> response) {
                progressDialog.dismiss();

                // A response with no body, such as a non-2xx reply, falls through to the toast
                // below.
                if (response.body() != null) {
                    // Error values other than "0" and "9" only dismiss the progress dialog.
                    if (response.body().getError().equals("0")) {
                        String message = response.body().getMessage();

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // The list screen is started again from the application
                                        // context. Finishing the current activity right after
                                        // replaces it with a freshly loaded list.
                                        Intent i = new Intent(applicationContext, UserPaymentRequest.class);
                                        i.putExtra("title", "USER REQUEST");
                                        applicationContext.startActivity(i);
                                        activity.finish();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = dialogBuilder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();

                    }
                    if (response.body().getError().equals("9")) {
                        Dialogclass.authdialog(applicationContext,response.body().getMessage(),activity);

                    }
                } else {
                    Toast.makeText(applicationContext, response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<WalletRequestUpdatePojo> call, Throwable t) {
                // Network or conversion failures only close the progress dialog; no message is
                // shown.
                progressDialog.dismiss();

            }
        });
    }


    /**
     * Removes the item from the backing list, animates its removal, and then rebinds the rows from
     * that index on so their captured positions shift down. For example, removing index 2 of 5
     * leaves 4 items and calls notifyItemRangeChanged(2, 4).
     */
    public void removeAt(int position) {
        trahislist.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, trahislist.size());
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows instead of a NullPointerException.
        if (trahislist != null) {

            return trahislist.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * cancle is a TextView that acts as the reject button; acceptbutton is the accept control.
         */
        TextView paymentmode, refrence, date, credit_amount, agentId, agentName, bytitle, byName, statusTitle, requsetid, cancle;
        Button acceptbutton;
        LinearLayout linearLayout;
        View lineView, reqView;
        RelativeLayout userReqLayout;

        public MyViewHolder(View view) {
            super(view);
            credit_amount = view.findViewById(R.id.text_amount);
            linearLayout = view.findViewById(R.id.acceptLayout);
            userReqLayout = view.findViewById(R.id.req_layout);
            lineView = view.findViewById(R.id.acceptView);
            reqView = view.findViewById(R.id.reqView);
            statusTitle = view.findViewById(R.id.statusTitle);
            bytitle = view.findViewById(R.id.by);
            byName = view.findViewById(R.id.byname);
            agentId = view.findViewById(R.id.agentid);
            agentName = view.findViewById(R.id.agentname);
            paymentmode = view.findViewById(R.id.paymentmode);
            refrence = view.findViewById(R.id.refrence);
            date = view.findViewById(R.id.dated);
            requsetid=view.findViewById(R.id.requsetid);

            cancle=view.findViewById(R.id.cancle);
             acceptbutton=view.findViewById(R.id.acceptbutton);


        }
    }
}
