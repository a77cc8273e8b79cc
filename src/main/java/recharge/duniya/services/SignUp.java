/*
 * Collects a new user's details, checks them on the device, and registers the user with the server
 * in two network steps. On creation it fetches the circle list into the state spinner, and the
 * spinner listener turns the chosen name back into an id kept in stateCode. The register button
 * runs the local checks and then calls userRegister. A successful reply stores its time value in
 * ID and opens an OTP dialog. That dialog calls userRegisterotpverify, which sends the form again
 * with ID and both codes, and on success opens UserDocumentActivity and finishes this screen.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import recharge.duniya.services.pojo.CircleListPojo;
import recharge.duniya.services.pojo.PojoOtpRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUp extends AppCompatActivity {
    ImageView back;
    Button register;
    Animation leftanim, rightanim, fade;
    Spinner staespinner;
    EditText emailEdit, medit, nameEdit, passEdit,address;
    Dialog open_dialog;
    /**
     * Holds the circles from the latest successful list reply; it is cleared and refilled in place
     * because the reference is final, and the spinner listener searches it by name to find an id.
     */
    final ArrayList<CircleListPojo.CircleListBean> circleListBeans = new ArrayList<>();
    public static String email;
    public static String mobile;
    public static String name;
    public static String dob;
    public static String password;
    /**
     * Id of the chosen circle, written only by the spinner listener; it stays "" until a selection
     * event fires, and is sent as the state parameter in both registration calls.
     */
    String stateCode = "";
    PackageInfo pInfo = null;
    /**
     * versionCode is filled in onCreate and sent with each call; ID keeps the time value from a
     * successful OTP request and is sent back with the codes, so verification depends on an
     * earlier successful request in this same activity instance.
     */
    String versionCode = "", ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this call
        // has to come before setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_sign_up);
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The package's version code is sent as a string with every registration request.
        versionCode = String.valueOf(pInfo.versionCode);
        staespinner = findViewById(R.id.staespinner);
        back = findViewById(R.id.back);
        register = findViewById(R.id.reset);
        medit = findViewById(R.id.mobile_number);
        emailEdit = findViewById(R.id.email);
        nameEdit = findViewById(R.id.name);
        passEdit = findViewById(R.id.password);
        address = findViewById(R.id.address);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only mobile, email, name and password are checked for emptiness here; the
                // address is checked separately further down.
                if (medit.getText().toString().equals("") || emailEdit.getText().toString().equals("") || nameEdit.getText().toString().equals("")||passEdit.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please fill all the details !", Toast.LENGTH_SHORT).show();
                } else {
                    // Email format is tested with Patterns.EMAIL_ADDRESS, and a bad format shows
                    // the same toast as empty fields.
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches()) {
                        Toast.makeText(getApplicationContext(), "Please fill all the details !", Toast.LENGTH_SHORT).show();
                    } else if (medit.getText().toString().length() < 10 || medit.getText().toString().length() > 10) {
                        Toast.makeText(getApplicationContext(), "Please enter 10 digit number", Toast.LENGTH_SHORT).show();
                    }else if (address.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "Please enter  Address", Toast.LENGTH_SHORT).show();
                    }
                    else if (passEdit.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "Please enter  pincode", Toast.LENGTH_SHORT).show();
                    }

                    else if (staespinner.getSelectedItem()==null) {
                        Toast.makeText(getApplicationContext(), "Please select state", Toast.LENGTH_SHORT).show();
                    } else {
                        // The state sent is stateCode from the spinner listener, not the selected
                        // text, and the referral is always sent as "".
                        userRegister(medit.getText().toString(), emailEdit.getText().toString(),
                                stateCode,passEdit.getText().toString(),address.getText().toString()
                                , nameEdit.getText().toString(),versionCode,"");
                    }
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignUp.this.onBackPressed();
            }
        });

        // Starts the circle list fetch with an empty filter; its progress dialog cannot be
        // cancelled by the user.
        circlelist("");
        //setup transition
        setupWindowAnimations();
        //animation
        leftanim = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        rightanim = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        fade = AnimationUtils.loadAnimation(this, R.anim.fade);
        AnimationSet animLeftSlideSet = new AnimationSet(false);
        animLeftSlideSet.addAnimation(leftanim);
        animLeftSlideSet.addAnimation(fade);
        AnimationSet animRightSlideSet = new AnimationSet(false);
        animRightSlideSet.addAnimation(rightanim);
        animRightSlideSet.addAnimation(fade);

    }

    /**
     * First registration step: sends the form values and, when the reply's error is "0", keeps its
     * time value in ID and opens the OTP dialog that leads to userRegisterotpverify; any other
     * error value is shown in an alert.
     */
    private void userRegister(String mobileNumber, String email, String state,String password,String address, String fullName,String versionCode,String referal) {
        final ProgressDialog progressDialog = Dialogclass.dialog(this);
        progressDialog.show();
        Api.getClint().otpRequest(mobileNumber,email,state,password,address,fullName,versionCode,referal).enqueue(new Callback<PojoOtpRequest>() {
            @Override
            public void onResponse(Call<PojoOtpRequest> call, Response<PojoOtpRequest> response) {
                progressDialog.dismiss();

                // Retrofit gives a null body for non-2xx replies, so in that case only the
                // progress dialog is dismissed and nothing is shown.
                if(response.body()!=null){
                    if (response.body().getError().equals("0")){
                        // The verification request sends this value back, pairing the codes with
                        // this request.
                        ID=response.body().getTime();
                        open_dialog = new Dialog(SignUp.this);
                        open_dialog.setContentView(R.layout.otpverification);
                        EditText mobileotp =open_dialog.findViewById(R.id.mobileotp);
                        final Button button =open_dialog.findViewById(R.id.register_button);
                        final EditText emailotp =open_dialog.findViewById(R.id.emailotp);
                        ImageView cancle =open_dialog.findViewById(R.id.cancle);
                        // Touches outside do not close the dialog, so it is closed by the cancel
                        // icon or the back key.
                        open_dialog.setCanceledOnTouchOutside(false);
                        open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                        open_dialog.show();
                        // Stretches the shown dialog to the full screen width while its height
                        // follows its content.
                        open_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                open_dialog.dismiss();
                            }
                        });
                        // Both codes must be non-empty; the form fields are read again at this
                        // point, so edits made after the first request are what gets verified.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mobileotp.getText().toString().equals("")){
                                    Toast.makeText(SignUp.this, "Please Enter Vaild  MObile OTP Number!", Toast.LENGTH_LONG).show();
                                }
                                else if (emailotp.getText().toString().equals("")){
                                    Toast.makeText(SignUp.this, "Please Enter Vaild Email OTP Number!", Toast.LENGTH_LONG).show();
                                }
                                else {

                                    userRegisterotpverify(medit.getText().toString(), emailEdit.getText().toString(),
                                            stateCode, passEdit.getText().toString(), SignUp.this.address.getText().toString()
                                            , nameEdit.getText().toString(), versionCode, "",mobileotp.getText().toString(),emailotp.getText().toString());
                                    // The code boxes are cleared as soon as the call is queued,
                                    // and the dialog stays open, so after a rejected attempt both
                                    // codes have to be typed again.
                                    mobileotp.setText("");
                                    emailotp.setText("");


                                }
                            }
                        });
                        // The server's message is shown as a toast while the OTP dialog is open.
                        Toast.makeText(SignUp.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }else {
                        
                        // Any error value other than "0" shows the server's message in an alert
                        // whose single button only closes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SignUp.this);
                        builder.setIcon(R.drawable.warning);
                        builder.setMessage(response.body().getMessage());
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        final AlertDialog alert1 = builder.create();
                        alert1.show();

                    }
                }

            }

            @Override
            public void onFailure(Call<PojoOtpRequest> call, Throwable t) {
                // A network failure dismisses the progress dialog and shows nothing else.
                progressDialog.dismiss();
            }
        });

    }




    /**
     * Sets 1000 ms fades for entering and returning; the version guard matters because Fade and
     * window transitions only exist from Lollipop (API 21).
     */
    private void setupWindowAnimations() {
        //transition
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(1000);
            getWindow().setEnterTransition(fade);

            Fade fade1 = new Fade();
            fade1.setDuration(1000);
            getWindow().setReturnTransition(fade1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fetches circles for the given filter and fills the spinner with their names; the listener
     * maps the selected name back to an id in stateCode.
     */
    void circlelist(String circle) {
        final ProgressDialog progressDoalog = new ProgressDialog(this);
        progressDoalog.setTitle("Please wait ...");
        progressDoalog.setCancelable(false);
        progressDoalog.show();

        Call<CircleListPojo> circleListPojoCall = Api.getClint().circlelist(circle);
        circleListPojoCall.enqueue(new Callback<CircleListPojo>() {
            @Override
            public void onResponse(Call<CircleListPojo> call, Response<CircleListPojo> response) {
                progressDoalog.hide();
                if (response.body() != null) {
                    if (response.body().getError().equals("0")) {
                        // Clearing first keeps a repeated fetch from doubling the entries.
                        circleListBeans.clear();
                        String circleName = "", billState = "", id = "";
                        ArrayList<String> arrayList = new ArrayList<>();

                        if (response.body().getCircleList() != null) {
                            // Names and beans are added in the same order, but the listener
                            // matches by name, so with duplicate names the first match wins: two
                            // circles named the same with ids 3 and 7 both give stateCode "3".
                            for (int i = 0; i < response.body().getCircleList().size(); i++) {
                                id = String.valueOf(response.body().getCircleList().get(i).getId());
                                circleName = response.body().getCircleList().get(i).getCircleName();
                                billState = response.body().getCircleList().get(i).getBillState();
                                arrayList.add(circleName);
                                circleListBeans.add(new CircleListPojo.CircleListBean(id, circleName, billState));
                            }
                            ArrayAdapter<String> spinnerextrarequest = new ArrayAdapter<>(SignUp.this, android.R.layout.simple_list_item_1, arrayList);
                            staespinner.setAdapter(spinnerextrarequest);
                            // Once the spinner is laid out it normally reports this initial
                            // selection, which sets stateCode to the first circle's id without a
                            // tap.
                            staespinner.setSelection(0);
                            staespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    String sb = String.valueOf(spinnerextrarequest.getItem(position));

                                    for (CircleListPojo.CircleListBean circleListBean : circleListBeans) {
                                        if (circleListBean.getCircleName().equals(sb)) {
                                            stateCode = String.valueOf(circleListBean.getId());
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else {
                            // A null list leaves the spinner without an adapter, so the register
                            // button's state check blocks registration.
                            Snackbar.make(staespinner, "Bank Name Not Available Please Add bank ", Snackbar.LENGTH_LONG).show();
                        }

                    } else if (response.body().getError().equals("9")) {
                        // Error "9" hands the server's message and this activity to
                        // Dialogclass.authdialog.
                        Dialogclass.authdialog(SignUp.this, response.body().getMESSAGE(), SignUp.this);
                    } else {
                        Toast.makeText(SignUp.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CircleListPojo> call, Throwable t) {
                progressDoalog.hide();
                // Only a network failure shows this toast; a null body shows nothing.
                Toast.makeText(SignUp.this, "Connection Time Out", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Second registration step: sends the form, ID and both codes, and on error "0" hands the
     * reply's time value to UserDocumentActivity before starting it.
     */
    private void userRegisterotpverify(String mobileNumber, String email, String state,String password,String address, String fullName,String versionCode,String referal, String MobileOtp, String EmailOtp) {
        final ProgressDialog progressDialog = Dialogclass.dialog(this);
        progressDialog.show();
        Api.getClint().Registrationrequest(mobileNumber,email,state,password,address,fullName,versionCode,referal,ID,MobileOtp,EmailOtp).enqueue(new Callback<PojoOtpRequest>() {
            @Override
            public void onResponse(Call<PojoOtpRequest> call, Response<PojoOtpRequest> response) {
                progressDialog.dismiss();
                if(response.body()!=null){
                    if (response.body().getError().equals("0")){
                        // The value is passed through a static field, so it has to be set before
                        // startActivity.
                        UserDocumentActivity.ID=response.body().getTime();
                        Intent intent =new Intent(SignUp.this,UserDocumentActivity.class);
                        startActivity(intent);
                        // finish only schedules the close, so the field clearing below still runs
                        // on this instance.
                        finish();
                        medit.setText("");
                        emailEdit.setText("");
                        passEdit.setText("");
                        SignUp.this.address.setText("");
                        nameEdit.setText("");

                        Toast.makeText(SignUp.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }else {
                        // A rejected code shows the server's message above the OTP dialog, which
                        // stays open for another try.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SignUp.this);
                        builder.setIcon(R.drawable.warning);
                        builder.setMessage(response.body().getMessage());
                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        final AlertDialog alert1 = builder.create();
                        alert1.show();
                    }
                }

            }

            @Override
            public void onFailure(Call<PojoOtpRequest> call, Throwable t) {
                // As in the first step, a failure only dismisses the progress dialog.
                progressDialog.dismiss();
            }
        });

    }

}
