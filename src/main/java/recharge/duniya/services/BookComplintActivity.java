/*
 * Displays a past recharge from the intent extras and lets the user file a remark as a complaint
 * against it. onCreate reads the app version code, the stored token and the extras. Submit
 * requires a non-empty remark, then bookComplaint sends token, transaction id, remark and version
 * code and turns the reply into an alert dialog, the auth dialog or a snackbar. The success alerts
 * close the screen 1.5 seconds after showing.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import recharge.duniya.services.pojo.BookComplentPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookComplintActivity extends AppCompatActivity {
    View v;
    TextView com_date,com_txnid,com_mobile,com_amount,com_rechargeid,com_operatorid,com_status,com_operator,com_medium;
    Button com_Submit;
    SharedPreferences sharedPreferences;
    /**
     * Stays null if the package lookup throws.
     */
    PackageInfo pInfo = null;
    String versionCode = "";
    String token,txnId;
    Animation down;
    ImageView exit,query;
    EditText remark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_complint);
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version code goes to the server as a string with each complaint.
        versionCode = String.valueOf(pInfo.versionCode);
        com_date=findViewById(R.id.com_date);
        com_txnid=findViewById(R.id.com_txn);
        com_mobile=findViewById(R.id.com_mobile);
        com_amount=findViewById(R.id.com_amount);
        com_rechargeid=findViewById(R.id.com_recharge);
        com_operatorid=findViewById(R.id.com_operatorid);
        com_operator=findViewById(R.id.com_operator);
        com_medium=findViewById(R.id.com_medium);
        com_status=findViewById(R.id.com_status);

        remark=findViewById(R.id.com_edit);
        com_Submit=findViewById(R.id.com_subbutton);

        exit=findViewById(R.id.close);
        query=findViewById(R.id.query);
        // Kept so the response callback can anchor its snackbar on the submit button.
        v = com_Submit;

        sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token",null);
        down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_down);
        // RESTART only takes effect if the animation resource sets a repeat count.
        down.setRepeatMode(Animation.RESTART);
        query.startAnimation(down);

        // The "rechid" extra fills both the transaction and recharge id fields and is the id sent
        // with the complaint.
        txnId=getIntent().getExtras().getString("rechid");

        com_date.setText(getIntent().getExtras().getString("date"));
        com_txnid.setText(txnId);
        com_mobile.setText(getIntent().getExtras().getString("mobile"));
        com_amount.setText("₹ "+getIntent().getExtras().getString("amount"));
        com_rechargeid.setText(getIntent().getExtras().getString("rechid"));
        com_operatorid.setText(getIntent().getExtras().getString("operaid"));
        com_medium.setText(getIntent().getExtras().getString("medium"));
        com_status.setText(getIntent().getExtras().getString("status"));
        com_operator.setText(getIntent().getExtras().getString("opera"));


        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        com_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Only an empty remark is rejected; a remark of spaces alone is sent.
              if (remark.getText().toString().equals("")){
                  Snackbar.make(view,"Please give remark!", Snackbar.LENGTH_SHORT).show();
             } else {
                  bookComplaint();
              }
            }
        });
    }

    /**
     * Reads the remark, shows a progress dialog that touches outside cannot dismiss, and enqueues
     * the complaint call; the dialog is dismissed first in both callbacks.
     */
    private void bookComplaint() {
        String remarks=remark.getText().toString();
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Api.getClint().complaint_callback(token,txnId,remarks,versionCode).enqueue(new Callback<BookComplentPojo>() {
            @Override
            public void onResponse(Call<BookComplentPojo> call, Response<BookComplentPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                   BookComplentPojo  data=response.body();
                    // This exact message is checked before error or status, so a repeat complaint
                    // gets the success-styled dialog and auto-close whatever the other fields
                    // hold.
                    if (data.getMessage().equals("Already complain done")) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(BookComplintActivity.this).create();
                        alertDialog.setTitle("Message !");
                        alertDialog.setMessage(data.getMessage());
                        alertDialog.setIcon(R.drawable.success);
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;

                        alertDialog.show();
                        // After 1500 ms onBackPressed closes the activity; the dialog cannot be
                        // cancelled, so the user waits for this.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                onBackPressed();
                            }
                        }, 1500);
                    }else if (response.body().getError().equalsIgnoreCase("9")){
                        Dialogclass.authdialog(BookComplintActivity.this,response.body().getMessage(),BookComplintActivity.this);
                    }
                    else if (data.getStatus().equals("1")){
                    final AlertDialog alertDialog = new AlertDialog.Builder(BookComplintActivity.this).create();
                    alertDialog.setTitle("Message !");
                    alertDialog.setMessage(data.getMessage());
                    alertDialog.setIcon(R.drawable.success);
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;

                    alertDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            onBackPressed();
                        }
                    }, 1500);
                }else if (data.getStatus().equals("3")){
                    final AlertDialog alertDialog = new AlertDialog.Builder(BookComplintActivity.this).create();
                    alertDialog.setTitle("Message !");
                    alertDialog.setMessage(data.getMessage());
                    alertDialog.setIcon(R.drawable.success);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                    alertDialog.show();
                }else {
                    // Any other reply shows the server message on the submit button.
                    Snackbar.make(v,data.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
                }

            }

            @Override
            public void onFailure(Call<BookComplentPojo> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(BookComplintActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only delegates to the default, so back and the delayed close simply finish this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
