/*
 * Fills rows of a user list and drives activation of inactive users over two server calls. Each
 * bind sets the row text, sends the top-up button to the Credit screen, colours the status button
 * green or red, and rebuilds a code-entry dialog held in a field. Tapping an inactive status sends
 * an OTP request and keeps the phone in a static field. A success reply opens the entry dialog,
 * whose button submits the typed code with that kept phone. Both calls show a progress dialog and
 * branch on the reply's ERROR text.
 */
package recharge.duniya.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import recharge.duniya.services.model.Userlistmenu;
import recharge.duniya.services.pojo.AddmemberOtp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds user rows. An inactive user is activated in three steps: addmemberotp asks for an OTP,
 * open_dialog collects it, and otpcheck submits it with the stored number.
 */
public class UserLitAdapter extends RecyclerView.Adapter<UserLitAdapter.MyViewHolder> {
    /**
     * Backing list; each constructor replaces this empty default with the caller's list, so rows
     * reflect that list's current contents.
     */
    ArrayList<Userlistmenu> usersLists = new ArrayList<>();
    Context context;
    /**
     * One dialog shared by all rows. Each bind builds a new one and overwrites this field along
     * with its input field and button, so the dialog shown after an OTP request is the one built
     * by the most recent bind.
     */
    Dialog open_dialog;
    EditText name_opendilog;
    Button register;
    /**
     * Set only by the three-argument constructor; the auth call and the result dialogs in otpcheck
     * use it, and it stays null when the two-argument constructor is used.
     */
    Activity activity;
    /**
     * Static, so one value is shared by every instance. It is set when an inactive user's button
     * is tapped and read when the code is submitted, and it stays empty until the first tap.
     */
    private static String number = "";

    public UserLitAdapter(Context context, ArrayList<Userlistmenu> usersLists) {
        this.context = context;
        this.usersLists = usersLists;

    }

    public UserLitAdapter(Context context, ArrayList<Userlistmenu> usersLists, Activity activity) {
        this.context = context;
        this.usersLists = usersLists;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.userlistmenu, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        // i is the position at bind time; the click listener below captures it to look up the
        // phone number again.
        final Userlistmenu userviewmenu = usersLists.get(i);
        myViewHolder.iddata.setText(userviewmenu.getId());
        myViewHolder.name.setText(userviewmenu.getName());
        myViewHolder.mobilenumber.setText(userviewmenu.getPhonnumber());
        myViewHolder.emaileid.setText(userviewmenu.getEmaile());
        myViewHolder.usertype.setText(userviewmenu.getUsertype());
        // Balance is shown after a fixed prefix, so a current balance of 250 shows as "Balance
        // :250".
        myViewHolder.balnce.setText("Balance :" + userviewmenu.getCurrentbalnce());


        myViewHolder.topup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the Credit screen with the title "CREDIT"; no row data is passed, so the
                // tapped user is not sent.
                Intent intent = new Intent(context, Credit.class);
                intent.putExtra("title", "CREDIT");
                context.startActivity(intent);
            }
        });

        // Inflated from customerverifyed; the input and button are looked up in this new dialog
        // before the button listener is attached to them.
        open_dialog = new Dialog(context);
        open_dialog.setContentView(R.layout.customerverifyed);
        name_opendilog = open_dialog.findViewById(R.id.cus_name);
        register = open_dialog.findViewById(R.id.register_button);
        open_dialog.setCanceledOnTouchOutside(true);
        open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
        open_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty entry is rejected; any non-empty text is sent as the OTP without
                // further checks.
                if (name_opendilog.getText().toString().equals("")) {
                    Snackbar.make(name_opendilog, "Please Enter Vaild OTP Number!", Snackbar.LENGTH_LONG).show();
                } else {
                    // Token and the static number are read at click time, so the number is
                    // whichever phone was last tapped across all rows and instances.
                    SharedPreferences sp = context.getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                    String token = sp.getString("token", "");
                    otpcheck(token,number,name_opendilog.getText().toString());
                }
            }
        });

        // The active flag is compared as text ignoring case; only "1" counts as active, and
        // anything else shows as inactive and gets the OTP flow.
        if (userviewmenu.getActive().equalsIgnoreCase("1")) {
            myViewHolder.activeuser.setText("Active");
            if (myViewHolder.activeuser.getText().equals("Active")) {
                myViewHolder.activeuser.setBackgroundColor(Color.GREEN);
            }
            myViewHolder.activeuser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Snackbar.make(myViewHolder.activeuser, "User  Already Active !", Snackbar.LENGTH_LONG).show();
                }
            });
        } else {
            myViewHolder.activeuser.setText("Inactive");
            myViewHolder.activeuser.setEnabled(true);
            if (myViewHolder.activeuser.getText().equals("Inactive")) {
                myViewHolder.activeuser.setBackgroundColor(Color.RED);
            }
            myViewHolder.activeuser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                    String token = sharedPreferences.getString("token", "");
                    // The OTP request is enqueued before number is set, but Retrofit runs its
                    // callback later on the main thread, so number already holds this phone when
                    // the dialog opens.
                    addmemberotp(token, usersLists.get(i).getPhonnumber());
                    number = usersLists.get(i).getPhonnumber();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return usersLists.size();
    }

    /**
     * Looks up each row view once, so binding only sets text, colours and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView iddata, name, mobilenumber, emaileid, usertype, balnce;
        Button activeuser;
        Button topup;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iddata = itemView.findViewById(R.id.iddata);
            name = itemView.findViewById(R.id.name);
            mobilenumber = itemView.findViewById(R.id.mobilenumber);
            emaileid = itemView.findViewById(R.id.emaileid);
            usertype = itemView.findViewById(R.id.usertype);
            activeuser = itemView.findViewById(R.id.activeuser);
            topup = itemView.findViewById(R.id.topup);
            balnce = itemView.findViewById(R.id.balnce);
        }
    }

    /**
     * Asks the server to send an OTP for the phone. ERROR "0" opens the shared entry dialog, "9"
     * goes to the auth dialog, and any other code shows the message as a toast. A null body, such
     * as from a non-2xx reply, only closes the progress dialog.
     */
    private void addmemberotp(final String token, String mobilenumber) {
        final ProgressDialog dialog = Dialogclass.dialog(context);
        dialog.show();
        Call<AddmemberOtp> call = Api.getClint().addmemberotp(token, mobilenumber);
        call.enqueue(new Callback<AddmemberOtp>() {
            @Override
            public void onResponse(Call<AddmemberOtp> call, Response<AddmemberOtp> response) {
                dialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        open_dialog.show();
                    } else if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(context, response.body().getMESSAGE(), activity);
                    } else {
                        Toast.makeText(context, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddmemberOtp> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * mobilenumber carries the stored phone number, and otp carries the OTP text typed by the
     * user.
     */
    private void otpcheck(String token, String mobilenumber, String otp) {
        final ProgressDialog dialog = Dialogclass.dialog(context);
        dialog.show();
        Call<AddmemberOtp> call = Api.getClint().otpcheckto(token, mobilenumber, otp);
        call.enqueue(new Callback<AddmemberOtp>() {
            @Override
            public void onResponse(Call<AddmemberOtp> call, Response<AddmemberOtp> response) {
                // The OTP entry dialog is not dismissed here; it stays open under the result
                // dialog.
                dialog.dismiss();
                if (response.body() != null) {
                    // ERROR "0" has two branches by message text, with "insufficient Balance!"
                    // matched ignoring case, but both build the same dialog: the server message
                    // under the title "Request Submitted ". Codes other than "0" and "9" show that
                    // same dialog too.
                    if (response.body().getERROR().equals("0")) {
                        if (response.body().getMESSAGE().equalsIgnoreCase("insufficient Balance!")){
                            // Not cancellable, so the user must pick a button: Yes closes it and
                            // calls activity.onBackPressed, and No only closes it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(response.body().getMESSAGE()).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    activity.onBackPressed();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setTitle("Request Submitted ");
                            alertDialog.show();
                        }else{
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(response.body().getMESSAGE()).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    activity.onBackPressed();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setTitle("Request Submitted ");
                            alertDialog.show();
                        }
                    } else if (response.body().getERROR().equals("9")) {
                        // As in addmemberotp, "9" hands the message to the auth dialog instead of
                        // the result dialog.
                        Dialogclass.authdialog(context, response.body().getMESSAGE(), activity);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(response.body().getMESSAGE()).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                activity.onBackPressed();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setTitle("Request Submitted ");
                        alertDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddmemberOtp> call, Throwable t) {
                dialog.dismiss();
                // Any network failure, or any error while handling the call, shows the same
                // timeout toast and leaves the entry dialog open if it was open.
                Toast.makeText(context, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
