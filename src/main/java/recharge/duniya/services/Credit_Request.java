/*
 * A fragment that lets a signed-in user move an amount to or from a member picked from a
 * server-supplied list. On creation it reads the app version code and the stored token, asks for
 * the member list, and wires a submit button. The spinner listener set once the list arrives
 * stores the picked member's user id in selecctagentid. The button reads that id together with the
 * amount and the checked radio button, then calls creditrequest or debitrequest depending on
 * Credit.titlle_name. Both requests show a progress dialog while the call runs and answer with an
 * alert, auth dialog or toast chosen by the reply's error code.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import recharge.duniya.services.Database.DatabaseHelper;
import recharge.duniya.services.pojo.CreditrechargPojo;
import recharge.duniya.services.pojo.DebitPojo;
import recharge.duniya.services.pojo.UserListPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Credit_Request extends Fragment {
    /**
     * Holds the members from the last successful list reply. Spinner positions index straight into
     * this list, because the spinner's text entries are built from it in the same order.
     */
    List<UserListPojo.MEMBERLISTBean> usersLists = new ArrayList<>();
    Spinner spinner;
    /**
     * Starts empty and is set only by the spinner's item-selected listener, so a submit made
     * before that listener fires sends an empty agent id.
     */
    String selecctagentid = "";
    RadioButton creditRadio, walletRadio;
    EditText amount, current;
    Button proSwipeButton;
    TextView show;
    RadioButton wallet;
    /**
     * Assigned only once in onCreateView, from the spinner's selected item at that moment.
     */
    String slectmode = null;
    String name;
    FrameLayout layoutvalue;
    /**
     * Static, so it is shared by every instance of this fragment. When it equals "true" ignoring
     * case, the wallet radio button starts out checked each time the view is created.
     */
    public static String status = "";
    public static String id = "";
    String issue_cat;
    PackageInfo pInfo = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        View view = inflater.inflate(R.layout.fragment_credit__request, container, false);
        try {
            // Package info supplies versionCode, which meberList and creditrequest both send to
            // the server.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = String.valueOf(pInfo.versionCode);
        creditRadio = view.findViewById(R.id.creditRadio);
        spinner = view.findViewById(R.id.spinner_search);
        show = view.findViewById(R.id.show);
        layoutvalue = view.findViewById(R.id.layoutvalue);

        current = view.findViewById(R.id.current);
        wallet = view.findViewById(R.id.wallet);

        proSwipeButton = view.findViewById(R.id.swipe_button);
        amount = view.findViewById(R.id.amount);
        // The same "Wallet" test is repeated in the click handler, so the label on creditRadio
        // always matches the type that is sent: PULLOUT in wallet mode, debit otherwise.
        if (Credit.titlle_name.equals("Wallet")) {
            creditRadio.setText("PULLOUT");
        } else {
            creditRadio.setText("Debit");
        }

        // walletRadio and wallet are bound to the same view id, R.id.wallet.
        walletRadio = view.findViewById(R.id.wallet);
        if (status.equalsIgnoreCase("true")) {
            walletRadio.setChecked(true);
        }

        // The token comes from the "tokenvalue" preferences and defaults to an empty string when
        // none is stored.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        final String token = sharedPreferences.getString("token", "");
        //user list
        meberList(token);
        // This runs right after meberList has only queued its call, so it sees the spinner before
        // the list reply has filled it.
        if (spinner != null && spinner.getSelectedItem() != null) {
            slectmode = (String) spinner.getSelectedItem();
        }
        proSwipeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio group is looked up again on every click from the view inflated above.
                final RadioGroup radioGroup = view.findViewById(R.id.rBtnDigits);
                final String amount_value = amount.getText().toString();
                // The checks run in order: empty amount, no spinner item, then no checked radio
                // button. The first one that fails shows a snackbar, and nothing is sent. The
                // amount is only tested for being empty, so any other text is passed on as typed.
                if (amount_value.equalsIgnoreCase("")) {
                    Snackbar.make(layoutvalue, "please enter amount", Snackbar.LENGTH_SHORT).show();
                } else if (spinner.getSelectedItem() == null) {
                    Snackbar.make(layoutvalue, "please select Agent Id ", Snackbar.LENGTH_SHORT).show();
                } else if (radioGroup.getCheckedRadioButtonId() == View.NO_ID) {
                    Snackbar.make(radioGroup, "Please select Transfer type !", Snackbar.LENGTH_LONG).show();
                } else {
                    // Wallet mode sends the user id captured by the spinner listener with
                    // "PULLOUT" or "TOPUP". The other mode sends the same user id with "debit" or
                    // "wallet".
                    if (Credit.titlle_name.equals("Wallet")) {
                        // The token is read again at click time rather than reusing the one
                        // captured at creation, so the latest stored value is sent.
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                        String token = sharedPreferences.getString("token", "");
                        switch (radioGroup.getCheckedRadioButtonId()) {
                            case R.id.creditRadio:
                                creditrequest(token, selecctagentid, amount_value, "PULLOUT");
                                // The field is cleared as soon as the request is queued, before
                                // any reply arrives.
                                amount.setText("");
                                break;

                            case R.id.wallet:
                                creditrequest(token, selecctagentid, amount_value, "TOPUP");
                                amount.setText("");
                                break;
                        }
                    } else {
                        // Same token lookup as in the wallet branch. Note that debitrequest takes
                        // no version code.
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                        String token = sharedPreferences.getString("token", "");
                        switch (radioGroup.getCheckedRadioButtonId()) {
                            case R.id.creditRadio:
                                debitrequest(token, selecctagentid, amount_value, "debit");
                                amount.setText("");
                                break;

                            case R.id.wallet:
                                debitrequest(token, selecctagentid, amount_value, "wallet");
                                amount.setText("");
                                break;
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * Requests the member list with the token and versionCode. ERROR "9" opens a non-cancelable
     * auth dialog whose button logs the user out. ERROR "0" fills the spinner. Any other code
     * shows the server message in a snackbar. An unsuccessful HTTP response only dismisses the
     * progress dialog.
     */
    private void meberList(final String token) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        // The progress dialog ignores outside touches and stays up until the callback dismisses it
        // on either success or failure.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Call<UserListPojo> call = Api.getClint()
                .userlistdata(token, versionCode);
        call.enqueue(new Callback<UserListPojo>() {
            @Override
            public void onResponse(@NonNull Call<UserListPojo> call, @NonNull Response<UserListPojo> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    final UserListPojo pojo = response.body();
                    // The error code is compared as a string. "9" is tested first, then "0", and
                    // anything else falls through to the snackbar branch.
                    if (pojo.getERROR().equals("9")) {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.setContentView(R.layout.auth_error);
                        dialog.setCanceledOnTouchOutside(false);
                        // With both cancel options off, the only way out of this dialog is its
                        // button, which ends the session.
                        dialog.setCancelable(false);
                        TextView errrortext;
                        Button okay;
                        errrortext = dialog.findViewById(R.id.error);
                        okay = dialog.findViewById(R.id.error_button);
                        errrortext.setText(response.body().getMESSAGE().toString());
                        okay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DatabaseHelper db = new DatabaseHelper(getActivity());
                                SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
                                // Logout clears the six local tables and the stored token, marks
                                // login_store as "logout_success", then opens LoginActivity and
                                // finishes this activity.
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.OPTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.WATERTABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.INSURANCETABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.LANDLINETABLE);
                                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASBOOKINGTABLE);
                                SharedPreferences.Editor editor =
                                        getActivity().getSharedPreferences("tokenvalue", Context.MODE_PRIVATE).edit();
                                // The cleared preferences are written by both apply and commit.
                                editor.clear();
                                editor.apply();
                                editor.commit();
                                // The login_store preference records "logout_success" under the
                                // key "value".
                                SharedPreferences.Editor editor1 = getActivity().getSharedPreferences("login_store",android.content.Context.MODE_PRIVATE).edit();
                                editor1.putString("value", "logout_success");
                                editor1.commit();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                        dialog.show();
                        // The width is set to match the parent only after show, while the height
                        // wraps the content.
                        Window window = dialog.getWindow();
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else if (pojo.getERROR().equals("0")) {
                        // Each spinner entry joins the user id, full name and mobile number with
                        // spaces. For example, id 12, name "A B" and mobile "900" become "12 A B
                        // 900".
                        usersLists = pojo.getMEMBERLIST();
                        List<String> userlist = new ArrayList<>();
                        if (usersLists != null) {
                            for (int index = 0; index < usersLists.size(); index++) {
                                UserListPojo.MEMBERLISTBean userlistpojo = usersLists.get(index);
                                userlist.add(userlistpojo.getUserid() + " "
                                        + userlistpojo.getFullName() + " " + userlistpojo.getMobileNumber());
                            }
                            if (usersLists != null) {
                                ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, userlist);
                                spinner.setAdapter(arrayAdapter);
                                // Selecting position 0 makes the first member the default choice
                                // once the adapter is set.
                                spinner.setSelection(0);
                            }
                        }
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The position maps to usersLists because userlist was built from
                                // it index by index. The stored id is the user id converted to a
                                // string.
                                selecctagentid = String.valueOf(usersLists.get(position).getUserid());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        // The snackbar is anchored on the spinner and shows the server's message
                        // for any code other than "0" or "9".
                        Snackbar.make(spinner, pojo.getMESSAGE(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserListPojo> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                // Every failure, whatever its cause, is reported with the same timeout toast.
                Toast.makeText(getActivity(), "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Filled in onCreateView from the package's versionCode. It stays empty only until that
     * assignment runs.
     */
    String versionCode = "";

    /**
     * Submits a wallet transfer; type is "PULLOUT" or "TOPUP". Error
     * "0" shows the server message titled "Request Submitted". Yes returns to Home and finishes
     * this activity; No only closes the dialog. Error "9" goes to the shared auth dialog, and any
     * other code shows a toast.
     */
    private void creditrequest(String token, String agentid, String amount, String type) {
        // The progress dialog comes from Dialogclass and is dismissed in both onResponse and
        // onFailure.
        final ProgressDialog dialog = Dialogclass.dialog(getActivity());
        dialog.show();
        Call<CreditrechargPojo> call = Api.getClint()
                .creditreportrequest(token, agentid, amount, type, versionCode);
        call.enqueue(new Callback<CreditrechargPojo>() {
            @Override
            public void onResponse(@NonNull Call<CreditrechargPojo> call, @NonNull Response<CreditrechargPojo> response) {
                dialog.dismiss();
                // A reply with no body closes the progress dialog and shows nothing further.
                if (response != null && response.body() != null) {
                    if (response.body().getError().equals("0")) {
                        // The "Wallet balance has been low" text, compared ignoring case, gets its
                        // own branch. That branch builds the same Yes/No alert with the same title
                        // as every other success message.
                        if (response.body().getMessage().equalsIgnoreCase("Wallet balance has been low")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage()).setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            // The alert is cancelled before Home opens. finish
                                            // then removes the current activity, so Back does not
                                            // return to this form.
                                            dialog.cancel();
                                            Intent intent = new Intent(getActivity(), Home.class);
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            // No only closes the alert, leaving the user on this
                                            // screen with the amount field already cleared.
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.setTitle("Request Submitted ");
                            alert.show();
                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage()).setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                            Intent intent = new Intent(getActivity(), Home.class);
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.setTitle("Request Submitted ");
                            alert.show();
                        }
                    } else if (response.body().getError().equals("9")) {
                        // The auth dialog is handed both the activity as a context and the server
                        // message.
                        Dialogclass.authdialog(getActivity(), response.body().getMessage(), getActivity());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CreditrechargPojo> call, @NonNull Throwable t) {
                // A failed call only removes the progress dialog; the user is shown no message.
                dialog.dismiss();
            }
        });
    }

    /**
     * Submits a debit or wallet request with transfertype set to "debit" or "wallet". The reply
     * handling mirrors creditrequest, except that the body fields are read as ERROR and MESSAGE
     * and the special-cased text is "insufficient Balance!".
     */
    private void debitrequest(String token, String agentid, String amount, String transfertype) {
        // This request sends token, agent id, amount and transfer type, but no version code,
        // unlike creditrequest.
        final ProgressDialog dialog = Dialogclass.dialog(getActivity());
        dialog.show();
        Call<DebitPojo> call = Api.getClint()
                .debitrequest(token, agentid, amount, transfertype);
        call.enqueue(new Callback<DebitPojo>() {
            @Override
            public void onResponse(@NonNull Call<DebitPojo> call, @NonNull Response<DebitPojo> response) {
                dialog.dismiss();
                // A missing body is skipped silently, just as in creditrequest.
                if (response != null && response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        // The "insufficient Balance!" text, compared ignoring case, builds the
                        // same titled Yes/No alert as any other success message.
                        if (response.body().getMESSAGE().equalsIgnoreCase("insufficient Balance!")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                            // Yes moves to Home and finishes the current activity,
                                            // just as in creditrequest.
                                            Intent intent = new Intent(getActivity(), Home.class);
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.setTitle("Request Submitted ");
                            alert.show();
                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                            Intent intent = new Intent(getActivity(), Home.class);
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.setTitle("Request Submitted ");
                            alert.show();
                        }
                    } else if (response.body().getERROR().equals("9")) {
                        // Error "9" passes the server's MESSAGE to the shared auth dialog.
                        Dialogclass.authdialog(getActivity(), response.body().getMESSAGE(), getActivity());
                    } else {
                        // Any code other than "0" or "9" shows the server message as a short
                        // toast.
                        Toast.makeText(getActivity(), response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DebitPojo> call, @NonNull Throwable t) {
                // On failure the progress dialog is dismissed and nothing else happens.
                dialog.dismiss();
            }
        });
    }
}
