/*
 * Shows a caller-supplied list of BankDetaleMenu bank records in a RecyclerView with the same
 * folding row layout as BankListAdapter, and lets the user delete entries. onBindViewHolder hides
 * the edit icon, fills the text views and wires the taps, while MyviewHolder caches each row's
 * views. Either delete icon asks for confirmation, reads the stored token, enqueues deletebank and
 * calls removeAt at once, so the row disappears before the server replies. The edit handler passes
 * the record to AddBank through its static fields and finishes the host activity.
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
import recharge.duniya.services.model.BankDetaleMenu;
import recharge.duniya.services.pojo.DeleteBank;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankdetaileAdapter extends RecyclerView.Adapter<BankdetaileAdapter.MyviewHolder> {

    /**
     * context is used for SharedPreferences, the progress dialog and toasts, and activity builds
     * the alert dialogs and launches AddBank.
     */
    Context context;
    Activity activity;
    /**
     * The caller's list itself, not a copy: removeAt shrinks it in place and getItemCount reads
     * its size, so it must not be null.
     */
    private ArrayList<BankDetaleMenu> bankDetaleMenus;

    public BankdetaileAdapter(Context ctx, ArrayList<BankDetaleMenu> bankList, Activity activity) {

        this.context = ctx;
        this.bankDetaleMenus = bankList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bankdetailes, viewGroup, false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder myviewHolder, final int position) {
        // The record and position are captured as finals by every listener set below, which fixes
        // them at bind time.
        final BankDetaleMenu bankDetaleMenu = bankDetaleMenus.get(position);

        // The edit icon is set to GONE on every bind, so the edit listener attached further down
        // cannot be reached by a tap while the icon stays hidden.
        myviewHolder.editdetile.setVisibility(View.GONE);
        // Holder name and account number are each written into two views of the row, and both
        // pairs have to stay in step.
        myviewHolder.holdername.setText(bankDetaleMenu.getAcountholdername());
        myviewHolder.accountnumber.setText(bankDetaleMenu.getAccountnumber());
        myviewHolder.accountholdername.setText(bankDetaleMenu.getAcountholdername());
        myviewHolder.ifccode.setText(bankDetaleMenu.getIfsccode());
        myviewHolder.accountnumber2.setText(bankDetaleMenu.getAccountnumber());
        myviewHolder.bankname.setText(bankDetaleMenu.getBankname());

        // This handler is identical to the deltebank one below: it confirms, then deletes on Yes.
        myviewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(activity);
                builder.setMessage("do you really want to delete successfully").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The confirmation is closed first so it does not remain over the
                                // progress dialog that deletebank opens; the token falls back to
                                // an empty string when none is stored.
                                dialog.cancel();
                                SharedPreferences preferences = context.getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                                String tokenstr = preferences.getString("token", "");
                                // deletebank only enqueues the request, so removeAt follows
                                // immediately without waiting for the reply.
                                deletebank(tokenstr, bankDetaleMenu.getId());

                                // Removes the index captured when this row was bound.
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

        // Second delete icon in the row, with the same flow as the one above.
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
                // Values reach AddBank through static fields, so each is set before startActivity;
                // unlike BankListAdapter, this handler writes neither Branchnamestr nor iddd.
                AddBank.flagevalue = "editbank";
                AddBank.banknamevalue = bankDetaleMenu.getBankname();
                AddBank.idvalue = bankDetaleMenu.getId();
                AddBank.accounnumbervalue = bankDetaleMenu.getAccountnumber();
                AddBank.holdernamevalue = bankDetaleMenu.getAcountholdername();
                AddBank.ifcecodevalue = bankDetaleMenu.getIfsccode();
                Intent intent = new Intent(activity, AddBank.class);
                activity.startActivity(intent);
                // Finishing the host activity takes this list screen off the back stack.
                activity.finish();
            }
        });

        myviewHolder.fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true makes FoldingCell skip the fold animation and switch the cell state
                // at once.
                myviewHolder.fc.toggle(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankDetaleMenus.size();
    }

    /**
     * Finds each child view once per inflated row, using the same ids as BankListAdapter since
     * both inflate bankdetailes.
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
        // The progress dialog is shown before enqueueing and dismissed at the start of both
        // callbacks, so it does not stay open after the call ends.
        final ProgressDialog dialog = Dialogclass.dialog(context);
        dialog.show();
        // Retrofit runs the call in the background and delivers onResponse or onFailure on the
        // main thread, where the dialogs and toasts below can be created directly.
        Call<DeleteBank> call = Api.getClint().deletebankdata(token, ids);
        call.enqueue(new Callback<DeleteBank>() {
            @Override
            public void onResponse(Call<DeleteBank> call, Response<DeleteBank> response) {
                dialog.dismiss();
                // Retrofit returns a null body for a non-success status code, and then the HTTP
                // reason phrase is shown as a toast.
                if (response.body() != null) {
                    // ERROR "0" shows the server MESSAGE in an alert, and both of its buttons only
                    // close it.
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
                    // ERROR "9" passes the message and activity to Dialogclass.authdialog, and
                    // other codes show nothing after the progress dialog closes.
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
                // stays removed.
                dialog.dismiss();
                Toast.makeText(context, "Connection Time OUT!", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Drops the item from the shared list, animates its removal, and rebinds the rows from
     * position onward so their listeners take their new indices. Example: removing position 2 of
     * five rows leaves four, and the former rows 3 and 4 are rebound as 2 and 3.
     */
    public void removeAt(int position) {
        bankDetaleMenus.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, bankDetaleMenus.size());
    }
}
