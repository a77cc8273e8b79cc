/*
 * Shows a caller-supplied list of saved bank accounts in a RecyclerView, one expandable
 * FoldingCell per row, and lets the user delete or edit each one. onCreateViewHolder inflates the
 * row, MyviewHolder caches its views, and onBindViewHolder fills them and wires four taps. Either
 * delete icon asks for confirmation, then reads the stored token, starts the asynchronous
 * deletebank request and calls removeAt at once, so the row leaves the screen before the server
 * answers. The edit icon hands the row's values to AddBank through its static fields, then starts
 * AddBank and finishes the current activity.
 */
package recharge.duniya.services.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;

import recharge.duniya.services.AddBank;
import recharge.duniya.services.Api;
import recharge.duniya.services.Dialogclass;
import recharge.duniya.services.R;
import recharge.duniya.services.pojo.DeleteBank;
import recharge.duniya.services.pojo.YourBankListPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.MyviewHolder> {

    /**
     * context serves SharedPreferences, the progress dialog and toasts, while alert dialogs and
     * navigation go through activity, so both must be live while the list is shown.
     */
    Context context;
    Activity activity;
    /**
     * This is the caller's list itself, not a copy, so removeAt changes the caller's list in place
     * and getItemCount needs it to be non-null.
     */
    private ArrayList<YourBankListPojo.BANKLISTBean> bankDetaleMenus;

    public BankListAdapter(Context ctx, ArrayList<YourBankListPojo.BANKLISTBean> bankList, Activity activity) {

        this.context = ctx;
        this.bankDetaleMenus = bankList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent because RecyclerView adds it
        // itself; passing the parent still lets the layout's root parameters apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bankdetailes, viewGroup, false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder myviewHolder, final int position) {
        // This record and position are captured as finals by every listener below, so each tap
        // acts on the row as it was at this bind.
        final YourBankListPojo.BANKLISTBean bankDetaleMenu = bankDetaleMenus.get(position);
        // Holder name and account number are each written into two views of the row, so both views
        // of a pair must be updated together if the fields change.
        myviewHolder.holdername.setText(bankDetaleMenu.getHolderName());
        myviewHolder.accountnumber.setText(bankDetaleMenu.getAccountNo());
        myviewHolder.accountholdername.setText(bankDetaleMenu.getHolderName());
        myviewHolder.ifccode.setText(bankDetaleMenu.getIFSC());
        myviewHolder.accountnumber2.setText(bankDetaleMenu.getAccountNo());
        myviewHolder.bankname.setText(bankDetaleMenu.getBankName());

        // This icon and deltebank below run the same confirm-then-delete flow, so a change to one
        // belongs in the other too.
        myviewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(activity);
                builder.setMessage("do you really want to delete successfully").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The confirmation is closed before the request starts, so it does
                                // not sit over the progress dialog that deletebank opens.
                                dialog.cancel();
                                // An empty string is sent when no token has been stored.
                                SharedPreferences preferences = context.getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                String tokenstr = preferences.getString("token", "");
                                // deletebank only enqueues the call and returns, so removeAt runs
                                // straight after, before any server answer.
                                deletebank(tokenstr, bankDetaleMenu.getId());

                                // removeAt gets the position captured at bind time and removes
                                // that index from the shared list.
                                removeAt(position);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                // Create the alert box
                AlertDialog alertDialog = builder.create();
                // Set the title manually
                alertDialog.setTitle("Request Submitted ");
                alertDialog.show();


            }
        });

        myviewHolder.deltebank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(activity);
                builder.setMessage("do you really want to delete successfully").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                                SharedPreferences preferences = context.getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                String tokenstr = preferences.getString("token", "");
                                deletebank(tokenstr, bankDetaleMenu.getId());

                                removeAt(position);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                // Create the alert box
                AlertDialog alertDialog = builder.create();
                // Set the title manually
                alertDialog.setTitle("Request Submitted ");
                alertDialog.show();

            }
        });

        myviewHolder.editdetile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row reaches AddBank through its static fields rather than Intent extras, so
                // every value is set before startActivity; flagevalue gets the string editbank,
                // and the id is written into both idvalue and iddd.
                AddBank.flagevalue = "editbank";
                AddBank.banknamevalue = bankDetaleMenu.getBankName();
                AddBank.idvalue = bankDetaleMenu.getId();
                AddBank.accounnumbervalue = bankDetaleMenu.getAccountNo();
                AddBank.holdernamevalue = bankDetaleMenu.getHolderName();
                AddBank.ifcecodevalue = bankDetaleMenu.getIFSC();
                AddBank.Branchnamestr = bankDetaleMenu.getBranch();
                AddBank.iddd = bankDetaleMenu.getId();
                Intent intent = new Intent(activity, AddBank.class);
                activity.startActivity(intent);
                // Finishing the host activity takes this list screen off the back stack.
                activity.finish();
            }
        });

        myviewHolder.fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument true makes FoldingCell skip the fold animation and switch state at
                // once.
                myviewHolder.fc.toggle(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankDetaleMenus.size();
    }

    /**
     * Each child view is looked up once per inflated row, so binding only sets values and never
     * repeats findViewById.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView holdername, accountnumber, accountholdername, ifccode, accountnumber2, bankname;
        ImageView delete, editdetile, deltebank;
        FoldingCell fc;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            fc = itemView.findViewById(R.id.folding);
            holdername = itemView.findViewById(R.id.holdername);
            accountnumber = itemView.findViewById(R.id.accountnumber);
            accountholdername = itemView.findViewById(R.id.accountholdername);
            ifccode = itemView.findViewById(R.id.ifccode);
            accountnumber2 = itemView.findViewById(R.id.accountnumber2);
            bankname = itemView.findViewById(R.id.bankname);
            editdetile = itemView.findViewById(R.id.editdetile);
            deltebank = itemView.findViewById(R.id.deltebank);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    private void deletebank(String token, String ids) {
        // The progress dialog is shown before the call is enqueued and dismissed first in both
        // callbacks, so it closes whatever the outcome.
        final ProgressDialog dialog = Dialogclass.dialog(context);
        dialog.show();
        // Retrofit's enqueue runs the request in the background and delivers onResponse or
        // onFailure on Android's main thread, which is why the callbacks can build dialogs and
        // toasts directly.
        Call<DeleteBank> call = Api.getClint().deletebankdata(token, ids);
        call.enqueue(new Callback<DeleteBank>() {
            @Override
            public void onResponse(Call<DeleteBank> call, Response<DeleteBank> response) {
                dialog.dismiss();
                // Retrofit gives a null body for a non-success status, and in that case the HTTP
                // reason phrase is shown as a toast.
                if (response.body() != null) {
                    // ERROR "0" shows the server's MESSAGE in an alert whose two buttons both just
                    // close it, and ERROR "9" hands the message to Dialogclass.authdialog; any
                    // other code shows nothing once the progress dialog closes.
                    if (response.body().getERROR().equals("0")) {
                        String message = response.body().getMESSAGE();
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(activity);
                        builder.setMessage(message).setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        // Create the alert box
                        AlertDialog alertDialog = builder.create();
                        // Set the title manually
                        alertDialog.setTitle("Request Submitted ");
                        alertDialog.show();
                    }
                    if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(context, response.body().getMESSAGE(), activity);
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteBank> call, Throwable t) {
                // A failed call closes the progress dialog and says so. The row removed earlier
                // is not put back.
                dialog.dismiss();
                Toast.makeText(context, "Connection Time OUT!", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Removes the item and tells the RecyclerView so the row animates out, then
     * notifyItemRangeChanged rebinds the rows from position onward so their listeners capture
     * their new indices. Example: with three rows, removeAt(0) leaves two, and the row formerly at
     * 1 is rebound with position 0.
     */
    public void removeAt(int position) {
        bankDetaleMenus.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, bankDetaleMenus.size());
    }

}
