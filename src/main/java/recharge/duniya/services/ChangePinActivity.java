/*
 * Lets a signed-in user change their PIN. onCreate wires three input fields, reads the app version
 * code and sets a click handler. That handler validates the entries and calls changepinvalue with
 * the saved token. changepinvalue sends the request through Retrofit. Based on the reply it offers
 * to go to Home, opens the auth dialog or shows the server's message. The eye icons on the current
 * and new fields share one setType flag, so a tap on one field flips the state the other reads.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import recharge.duniya.services.pojo.ChangepasswordPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePinActivity extends AppCompatActivity
{
    EditText old_password,new_password,confirm_password;
    Button changepassword;
    ImageView back;
    /**
     * This is the toggle state read and flipped by showPassword: 1 means the next icon tap reveals
     * text, and 0 means it masks it.
     */
    int setType = 1;
    String versionCode="";
    PackageInfo pInfo = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        old_password=findViewById(R.id.old_password);
        new_password=findViewById(R.id.new_password);
        confirm_password=findViewById(R.id.con_password);
        try
        {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version code is sent with every PIN request. If the package lookup throws, it
            // keeps its initial value and the request still goes out.
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        changepassword=findViewById(R.id.changepassword);
        changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldpassword=old_password.getText().toString();
                String newpassword=new_password.getText().toString();
                String confirmpassword=confirm_password.getText().toString();
                // The checks run top to bottom and stop at the first failure, so only one toast
                // appears per tap.
                if (oldpassword.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please enter  Current  passsword", Toast.LENGTH_SHORT).show();
                    new_password.requestFocus();
                } else if (newpassword.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please enter new   passsword", Toast.LENGTH_SHORT).show();
                    confirm_password.requestFocus();

                } else if (!confirmpassword.equalsIgnoreCase(newpassword)) {
                    Toast.makeText(getApplicationContext(), "Password Not matching", Toast.LENGTH_SHORT).show();

                } else {
                    SharedPreferences pref = getSharedPreferences("tokenvalue", MODE_PRIVATE);
                    // The session token is read from the "tokenvalue" preferences under "token".
                    // If the key is absent, the default given here is used.
                    String token = pref.getString("token", "");
                    // The confirmation text is passed as the new PIN.
                    changepinvalue(token, oldpassword,confirmpassword);
                }
            }
        });

        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        old_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_transition, 0);
        // Returning false lets the EditText still handle the touch itself, for focus and cursor
        // placement, after the icon check.
        old_password.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                showPassword(v,event,old_password);
                return false;
            }
        });
        new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_transition, 0);
        new_password.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                showPassword(v,event,new_password);
                return false;
            }
        });
    }
    /**
     * Acts only when a finger lifts and its raw X falls within the right-hand icon's width of the
     * field's right edge. For example, with a right edge of 1000 and an icon 60 wide, a lift at
     * 950 toggles and one at 900 does not. An empty field is never toggled, and the flag stays as
     * it was.
     */
    private void showPassword(View v, MotionEvent event,EditText field)
    {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // index 2 is the right-hand compound drawable
            if (event.getRawX() >= (field.getRight() - field.getCompoundDrawables()[2].getBounds().width()))
            {
                if (setType == 1) {
                    if (field.getText().length() > 0) {
                        setType = 0;
                        field.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_transition, 0);
                        // A plain text input type combined with HideReturnsTransformationMethod
                        // makes the typed characters visible.
                        field.setInputType(InputType.TYPE_CLASS_TEXT);
                        field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        ((TransitionDrawable) field.getCompoundDrawables()[2]).startTransition(1000); // display show icon
                    }
                } else if (setType == 0) {
                    if (field.getText().length() > 0) {
                        setType = 1;
                        field.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_transition_off, 0);
                        // Setting the password variation again masks the characters.
                        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        ((TransitionDrawable) field.getCompoundDrawables()[2]).startTransition(1000); // display hide icon


                    }
                }
            }
        }
    }
    /**
     * This override only forwards to the default back handling.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    private void changepinvalue(String token, String passsword, String newPassward)
    {

        // The dialog is shown before the call and dismissed in both onResponse and onFailure, so
        // it closes whatever the outcome.
        final ProgressDialog progressDialog = Dialogclass.dialog(this);
        progressDialog.show();
        final Call<ChangepasswordPojo> pojoCall = Api.getClint().changepin(token, passsword, newPassward, versionCode);
        // On Android, Retrofit's enqueue runs the call off the main thread and delivers the
        // callbacks back on it, so they can show dialogs and toasts directly.
        pojoCall.enqueue(new Callback<ChangepasswordPojo>() {
            @Override
            public void onResponse(Call<ChangepasswordPojo> call, Response<ChangepasswordPojo> response)

            {
                progressDialog.dismiss();
                if (response.body() != null)
                {
                    // The server reports status as a string code. "0" opens the confirmation
                    // dialog, "9" goes to Dialogclass.authdialog, and any other code is shown as a
                    // toast.
                    if (response.body().getError().equals("0"))
                    {
                        final String Message = response.body().getMessage();
                        AlertDialog.Builder alert = new AlertDialog.Builder(ChangePinActivity.this);
                        alert.setMessage(response.body().getMessage())
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        dialog.cancel();
                                        // Choosing Yes opens Home and finishes this screen.
                                        // Choosing No only closes the dialog and leaves the user
                                        // here.
                                        Intent intent = new Intent(ChangePinActivity.this, Home.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alertDialog = alert.create();
                        alertDialog.setTitle("Request Submitted ");
                        alertDialog.show();
                    }
                    else if(response.body().getError().equals("9"))
                    {
                        Dialogclass.authdialog(ChangePinActivity.this,response.body().getMessage(),ChangePinActivity.this);
                    }
                    else
                        {

                        Toast.makeText(ChangePinActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // When there is no parsed body, as with an HTTP error, the HTTP status message
                    // is shown instead.
                    Toast.makeText(ChangePinActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ChangepasswordPojo> call, Throwable t)
            {
                // On a network or conversion failure the progress dialog closes and no message is
                // shown.
                progressDialog.dismiss();
            }
        });
    }
}
