/*
 * Collects a new member's name, shop name, mobile, email, password and type, checks them in the
 * submit handler, and posts them with the stored session token to AddMember. The choices in the
 * type spinner depend on the signed-in user's stored type, and the chosen label is turned into a
 * role id just before the request. addmember runs the request behind a progress dialog the user
 * cannot dismiss. On success it clears the form and closes the screen once the user confirms. A
 * session error is handed to Dialogclass.authdialog, which logs the user out.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import recharge.duniya.services.pojo.AddMemberPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form that adds a member under the signed-in user through AddMember. The member type is sent as
 * the role id the app uses for "usertype" (see Profile): "5" for a distributor, "7" for a retailer.
 */
public class Add_User extends AppCompatActivity {
    ImageView back;
    TextView title;
    EditText name, shopname, mobile, email, password;
    Spinner typeSpinner;
    Button submit;
    PackageInfo pInfo = null;
    /**
     * Sent as the version argument of every request; it stays empty if the package lookup below
     * fails.
     */
    String versionCode = "";

    /**
     * "User Select" is a placeholder at index 0, and submitting while it is selected is refused.
     */
    String[] types = {"User Select", "Distributor", "Retailer"};
    /**
     * Only a master (stored user type "4") can add distributors; other users add retailers.
     */
    String[] types_retailer = {"User Select", "Retailer"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        name = findViewById(R.id.name);
        shopname = findViewById(R.id.shopname);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        typeSpinner = findViewById(R.id.type_spinner);
        submit = findViewById(R.id.submit);

        // The title extra is optional; without it the layout's own title text stays.
        String titleName = getIntent().getStringExtra("title");
        if (titleName != null) {
            title.setText(titleName);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = getSharedPreferences("usertype", MODE_PRIVATE);
        String user = sharedPreferences.getString("user", "");
        // Compared ignoring case with "4": a stored "4" offers Distributor and Retailer. Any other
        // value, including the empty default when nothing is stored, offers only Retailer.
        String[] list = user.equalsIgnoreCase("4") ? types : types_retailer;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        // Starts on the placeholder so the user must pick a type before submitting.
        typeSpinner.setSelection(0);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameStr = name.getText().toString().trim();
                String shopStr = shopname.getText().toString().trim();
                String mobileStr = mobile.getText().toString().trim();
                String emailStr = email.getText().toString().trim();
                // The password is not trimmed, so surrounding spaces are sent as part of it; it is
                // only checked for being empty.
                String passwordStr = password.getText().toString();
                String type = typeSpinner.getSelectedItem().toString();

                // Checks run in order and only the first failing one is reported, so a form with
                // an empty name and a bad email shows just the fill-all message.
                if (nameStr.equals("") || shopStr.equals("") || mobileStr.equals("") || emailStr.equals("") || passwordStr.equals("")) {
                    Snackbar.make(submit, "Please fill all the details!", Snackbar.LENGTH_LONG).show();
                } else if (mobileStr.length() != 10) {
                    Snackbar.make(submit, "Please enter a 10 digit mobile number", Snackbar.LENGTH_LONG).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
                    Snackbar.make(submit, "Please enter a valid email address", Snackbar.LENGTH_LONG).show();
                } else if (type.equals("User Select")) {
                    Snackbar.make(submit, "Please select the user type!", Snackbar.LENGTH_LONG).show();
                } else {
                    // Besides "Retailer", only "Distributor" can reach this branch, so every other
                    // choice maps to "5".
                    String typeId = type.equals("Retailer") ? "7" : "5";
                    SharedPreferences sharedPreferences1 = getSharedPreferences("tokenvalue", MODE_PRIVATE);
                    // An empty token is sent when none is stored; the server's answer then
                    // decides, with ERROR "9" leading to the logout dialog.
                    String token = sharedPreferences1.getString("token", "");
                    addmember(token, nameStr, shopStr, mobileStr, emailStr, passwordStr, typeId);
                }
            }
        });
    }

    /**
     * ERROR "0" shows MESSAGE and OK closes the screen; "9" goes to the auth dialog; any other code
     * shows MESSAGE.
     */
    private void addmember(String token, String nameStr, String shopStr, String mobileStr, String emailStr, String passwordStr, String typeId) {
        // The dialog cannot be cancelled, so the form cannot be submitted again while this request
        // is in flight.
        final ProgressDialog progressDialog = Dialogclass.dialog(Add_User.this);
        progressDialog.show();
        // Api posts the callbacks to the main looper, so the views below are updated directly.
        Api.getClint().addmemberdata(token, nameStr, shopStr, mobileStr, emailStr, passwordStr, typeId, versionCode)
                .enqueue(new Callback<AddMemberPojo>() {
                    @Override
                    public void onResponse(Call<AddMemberPojo> call, Response<AddMemberPojo> response) {
                        progressDialog.dismiss();
                        // Retrofit gives a null body for a non-2xx status; in that case the
                        // progress dialog just closes and nothing is shown.
                        if (response != null && response.body() != null) {
                            if (response.body().getERROR().equals("0")) {
                                // The form is cleared before the confirmation appears, so its
                                // fields are already empty behind it.
                                name.setText("");
                                shopname.setText("");
                                mobile.setText("");
                                email.setText("");
                                password.setText("");
                                typeSpinner.setSelection(0);
                                AlertDialog.Builder builder = new AlertDialog.Builder(Add_User.this);
                                // The confirmation cannot be cancelled, so the only way out is OK,
                                // which also finishes the screen.
                                builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.setTitle("Member added");
                                alert.show();
                            } else if (response.body().getERROR().equals("9")) {
                                Dialogclass.authdialog(Add_User.this, response.body().getMESSAGE(), Add_User.this);
                            } else {
                                Toast.makeText(Add_User.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddMemberPojo> call, Throwable t) {
                        // Any transport or parse failure lands here; the form keeps its values so
                        // the user can submit again.
                        progressDialog.dismiss();
                        Toast.makeText(Add_User.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
