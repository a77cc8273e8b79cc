/*
 * Shows the signed-in user's profile and lets them change their name. onCreate reads the app
 * versionCode, labels the user type from the usertype preference, then fetches the profile with
 * the stored token and fills the mobile, email and name fields. The save button sends the edited
 * name, and on success moves to Home and finishes this screen. Both server calls show a progress
 * dialog before the call and dismiss it in either callback; ERROR "0" means success, "9" goes to
 * Dialogclass.authdialog, and other codes toast the server's MESSAGE.
 */
package recharge.duniya.services;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import recharge.duniya.services.pojo.UpdateUserProfilePojo;
import recharge.duniya.services.pojo.UserProfilePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile extends AppCompatActivity {
    ImageView back;
    LinearLayout lay;
    EditText name,dob;
    TextView mobilenumber,emaileid,savedata,usertype;
    TextView date;
    Calendar c;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    PackageInfo pInfo=null;
    /**
     * Sent with the profile request, as the string form of PackageInfo.versionCode.
     */
    String versionCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        try {
            pInfo= getPackageManager().getPackageInfo(getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode= String.valueOf(pInfo.versionCode);

        back=findViewById(R.id.back);
        savedata=findViewById(R.id.savedata);
        mobilenumber=findViewById(R.id.mobilenumber);
        emaileid=findViewById(R.id.emaileid);
        name=findViewById(R.id.name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SharedPreferences ut = getSharedPreferences("usertype", Context.MODE_PRIVATE);
        String usertpe=ut.getString("user", "");
        usertype=findViewById(R.id.usertype);

        // Stored codes 4 to 7 map to role names; any other stored value, including the empty
        // default, is shown as is.
        if(usertpe.equalsIgnoreCase("4")){
            usertype.setText("Master");
        }else if(usertpe.equalsIgnoreCase("5")){
            usertype.setText("Distributer");
        }else if(usertpe.equalsIgnoreCase("6")){
            usertype.setText("FOS");
        }else if(usertpe.equalsIgnoreCase("7")){
            usertype.setText("Retailer");
        }else{
            usertype.setText(usertpe);
        }

        initView();
        dateFormatter = new SimpleDateFormat("yyyy-mm-dd");
        SharedPreferences s = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
        String token=  s.getString("token", "");

        userdata(token);
        savedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                            // The token is read again when the button is tapped, so a token saved
                            // after this screen opened is the one sent.
                            SharedPreferences s = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                            String t = s.getString("token", "");
                            String username=name.getText().toString();
                            updateuserdata(t,username);

            }
        });
    }
    /**
     * Only delegates to the default back behavior.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Finds the date field and gives it a null input type, so tapping it doesn't open a soft
     * keyboard.
     */
    private void initView() {
        date=findViewById(R.id.date);
        lay=findViewById(R.id.lay);
        Calendar.getInstance();


        date.setInputType(InputType.TYPE_NULL);
        date.requestFocus();

    }
    /**
     * Fetches the profile and fills the three fields when ERROR is "0". A null body, which
     * Retrofit gives for HTTP error statuses, and a network failure both only close the dialog,
     * leaving the fields empty with no message.
     */
    private void userdata(String token)
    {final ProgressDialog dialog;
         dialog = Dialogclass.dialog(this);
        dialog.show();
        // enqueue runs the request in the background; on Android, Retrofit delivers both callbacks
        // on the main thread, which is why they can touch views directly.
        Call<UserProfilePojo> call = Api.getClint().userprofiledata(token,versionCode);
        call.enqueue(new Callback<UserProfilePojo>() {
            @Override
            public void onResponse(Call<UserProfilePojo> call, Response<UserProfilePojo> response) {
                dialog.dismiss();
                if (response.body() != null) {

                    if (response.body().getERROR().equals("0")) {
                        String m=response.body().getMOBILENUMBER();
                        String em=response.body().getEMAIL();
                        String us=response.body().getUSERNAME();
                        mobilenumber.setText(m);
                        emaileid.setText(em);
                        name.setText(us);

                    }
                    else if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(Profile.this,response.body().getMESSAGE(),Profile.this);
                    }
                    else {

                        Toast.makeText(Profile.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfilePojo> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Sends the new name. On ERROR "0" it opens Home and calls finish() before toasting the
     * server's message. A null body or a network failure only closes the progress dialog.
     */
    private void updateuserdata(String token,String username)
    {final ProgressDialog dialog;
         dialog = Dialogclass.dialog(this);
        dialog.show();
        Call<UpdateUserProfilePojo> call = Api.getClint().updateuserprofile(token,username);
        call.enqueue(new Callback<UpdateUserProfilePojo>() {
            @Override
            public void onResponse(Call<UpdateUserProfilePojo> call, Response<UpdateUserProfilePojo> response) {
                dialog.dismiss();

                if (response.body() != null) {

                    if (response.body().getERROR().equals("0")) {
                        Intent i=new Intent(Profile.this,Home.class);
                        startActivity(i);
                        finish();
                        Toast.makeText(Profile.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();

                    }
                    else if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(Profile.this,response.body().getMESSAGE(),Profile.this);
                    }
                    else {

                        Toast.makeText(Profile.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateUserProfilePojo> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }
}
