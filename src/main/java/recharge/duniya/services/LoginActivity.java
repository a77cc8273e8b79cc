/*
 * Runs the login screen: it checks the phone and password fields, sends them to the server with
 * the app version code, a device identifier and the Firebase token, and acts on the returned error
 * code. A login that reports OTPCheck "false" opens an OTP dialog that can verify the code or ask
 * for a resend. Any other successful login stores the session token, role and a login flag in
 * shared preferences, then calls pinchek. When the pin check succeeds, pinchek starts six
 * operator-list downloads into the local database and opens Home. The progress dialog dialog1, the
 * form fields, versionCode and imei are built in onCreate and read by the network methods
 * afterwards.
 */
package recharge.duniya.services;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import recharge.duniya.services.Database.DatabaseHelper;
import recharge.duniya.services.pojo.LogInPojo;
import recharge.duniya.services.pojo.OpretorsPojo;
import recharge.duniya.services.pojo.OtpVerify;
import recharge.duniya.services.pojo.PinCheck;
import recharge.duniya.services.pojo.ResendPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Password visibility state for the touch toggle: 1 means the field is masked and 0 means it
     * shows plain text. The listener flips it only when the field already has text.
     */
    int setType = 1;

    EditText phone, password;
    CheckBox checkbox;

    Button login;
    TextView signup, welcome, forgot, newuser;
    ImageView ezyImg;

    Animation leftanim, rightanim, fade;

    /**
     * Blocking progress dialog with a spinning logo, built once in onCreate. signIn and otpcheck
     * show it, and their callbacks dismiss it on both success and failure.
     */
    Dialog dialog1;
    Button register;
    /**
     * The OTP input and submit button inside the verification dialog. They are assigned each time
     * signIn opens that dialog, so they point at the most recently opened one.
     */
    EditText name;

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    SharedPreferences sharedPreferences;
    DatabaseHelper databaseHelper;

    /**
     * The "preferences" file holds the remembered phone under PREF_UNAME and the password under
     * PREF_PASSWORD. onCreate and loadPreferences read it, savePreferences writes it, and
     * preferenceclear empties the whole file.
     */
    private static final String PREFS_NAME = "preferences";
    private static final String PREF_UNAME = "Username";
    private static final String PREF_PASSWORD = "Password";

    SharedPreferences settings;
    private String UnameValue, PasswordValue;

    /**
     * Set from MOBILENUMBER in a login response with error "0", before the OTP branch is chosen.
     */
    String mobilenumber = "";
    PackageInfo pInfo = null;
    /**
     * Package version code as a string. It is sent with the login, OTP, resend and operator
     * requests.
     */
    String versionCode = "";
    /**
     * Device identifier sent with login and OTP verification. onCreate fills it, using ANDROID_ID
     * on API 23 and above.
     */
    String imei = "";

    /**
     * Single list shared by the six operator loaders. Each loader clears it before filling it
     * again, so it holds entries from whichever response was handled last.
     */
    ArrayList<OpretorsPojo.OperatorBean> operatorList = new ArrayList<OpretorsPojo.OperatorBean>();


    /**
     * Wiring order matters: setContentView must come before every findViewById, and dialog1,
     * versionCode and imei must be ready before the user can trigger signIn.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        databaseHelper = new DatabaseHelper(LoginActivity.this);

        newuser = findViewById(R.id.newuser);

        // The dialog cannot be dismissed by the back key or by an outside tap, so only the network
        // callbacks close it.
        dialog1 = new Dialog(LoginActivity.this);
        dialog1.setContentView(R.layout.dialog_progress);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        ImageView iv = dialog1.findViewById(R.id.iv_logo);
        dialog1.setCanceledOnTouchOutside(false);
        // Pivot at 0.5 of the view's own width and height, so the logo spins about its centre. It
        // turns once per second, with no end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        iv.startAnimation(rotate);


        newuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignUp.class);
                startActivity(intent);
            }
        });

        try {
            // The version code comes from the app's own package info and is turned into a string
            // so it can be sent as a request field.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        versionCode = String.valueOf(pInfo.versionCode);

        phone = findViewById(R.id.phone);
        checkbox = findViewById(R.id.checkbox);
        forgot = findViewById(R.id.forgot);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        signup = findViewById(R.id.signup);
        welcome = findViewById(R.id.welcome);
        ezyImg = findViewById(R.id.ezyImg);


        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // A null default means "never saved". Both values must be present before the form is
        // pre-filled.
        UnameValue = settings.getString(PREF_UNAME, null);
        PasswordValue = settings.getString(PREF_PASSWORD, null);

        if ((UnameValue != null) && (PasswordValue != null)) {

            // The box is ticked before it is tested, so whenever both saved values exist the
            // fields are filled from them.
            checkbox.setChecked(true);

            if (checkbox.isChecked()) {
                loadPreferences();
            } else {
                preferenceclear();
            }
        }

        // The click listener is empty. The box's state matters only when a login succeeds, where
        // signIn reads it to save or clear the credentials.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // On API 23 and above the identifier is the secure ANDROID_ID setting. Below that, the
        // telephony device id is used when permission is granted and it is non-null, and
        // ANDROID_ID otherwise.
        if (Build.VERSION.SDK_INT >= 23) {
            imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {

            TelephonyManager telephonyManager1 = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                if (telephonyManager1.getDeviceId() != null) {
                    imei = telephonyManager1.getDeviceId();
                } else {
                    imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }

        leftanim = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.slide_left);
        rightanim = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.slide_right);
        fade = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.fade);

        // false means the set does not share one interpolator, so the slide and the fade each keep
        // the interpolator defined in their own resource files.
        AnimationSet animLeftSlideSet = new AnimationSet(false);
        animLeftSlideSet.addAnimation(leftanim);
        animLeftSlideSet.addAnimation(fade);

        AnimationSet animRightSlideSet = new AnimationSet(false);
        animRightSlideSet.addAnimation(rightanim);
        animRightSlideSet.addAnimation(fade);

        // Both views run the same left-slide-plus-fade set, so they enter together.
        // animRightSlideSet is built but not started here.
        welcome.startAnimation(animLeftSlideSet);
        ezyImg.startAnimation(animLeftSlideSet);

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inext = new Intent(LoginActivity.this, SignUp.class);
                // Scene-transition options exist only from Lollipop on. Older devices start SignUp
                // without them.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(inext, ActivityOptions.makeSceneTransitionAnimation(LoginActivity.this).toBundle());
                } else {
                    startActivity(inext);
                }
            }
        });

        // Gives the field a right-hand icon at start-up. The touch listener measures this icon to
        // find the tap area.
        password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_transition, 0);

        // Tapping the right-hand drawable toggles password visibility
        password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand icon.
                final int DRAWABLE_RIGHT = 2;

                // Acts only on the finger lift, so one tap toggles once rather than on both down
                // and up.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // The tap counts when its x position is inside the icon's width from the
                    // field's right edge. Example: right edge 1000 and icon width 60 means any x
                    // of 940 or more hits the icon.
                    if (event.getRawX() >= password.getRight() - password.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {

                        // Masked to visible. The icon is reset, the input type becomes plain text
                        // and HideReturnsTransformationMethod stops the characters from being
                        // masked. An empty field is left unchanged.
                        if (setType == 1) {
                            if (password.getText().length() > 0) {

                                setType = 0;
                                password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_transition, 0);

                                password.setInputType(InputType.TYPE_CLASS_TEXT);
                                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                                ((TransitionDrawable) password.getCompoundDrawables()[DRAWABLE_RIGHT]).startTransition(1000);
                            }

                        } else if (setType == 0) {
                            // Visible to masked. The "off" transition icon is set and the password
                            // variation brings the masking back. Again this runs only when the
                            // field has text.
                            if (password.getText().length() > 0) {
                                setType = 1;
                                password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_transition_off, 0);
                                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                ((TransitionDrawable) password.getCompoundDrawables()[DRAWABLE_RIGHT]).startTransition(1000);
                            }
                        }
                        // Consuming a tap on the icon keeps the EditText from also moving the
                        // cursor or reacting to that touch.
                        return true;
                    }
                }
                // Touches outside the icon, and all events other than a lift, go on to the
                // EditText's normal handling.
                return false;
            }
        });

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent inext = new Intent(LoginActivity.this, ForgotActivity.class);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(inext, ActivityOptions.makeSceneTransitionAnimation(LoginActivity.this).toBundle());
                } else {
                    startActivity(inext);
                }

            }
        });
    }

    /**
     * Sends the login request asynchronously and branches on ERROR: "0" goes on to OTP or session
     * setup, "6" opens UserDocumentActivity, "4" shows a snackbar, and anything else shows an
     * alert. Called from show once both fields are non-blank.
     */
    private void signIn() {
        dialog1.show();
        String fcmtoken = FirebaseInstanceId.getInstance().getToken();
        // The field text is sent as typed, untrimmed, even though validate trims it for its
        // emptiness check.
        Api.getClint().loginrequest(phone.getText().toString(), password.getText().toString(), versionCode, imei, fcmtoken).enqueue(new Callback<LogInPojo>() {
            @Override
            public void onResponse(Call<LogInPojo> call, Response<LogInPojo> response) {

                // The progress dialog is closed first, so it disappears even when the body is null
                // and nothing else is shown.
                dialog1.dismiss();

                // A null body, for example from a non-2xx reply, leaves the screen without any
                // message.
                if (response.body() != null) {

                    if (response.body().getERROR().equals("0")) {

                        mobilenumber = response.body().getMOBILENUMBER();

                        // The account still needs phone verification, so an OTP dialog opens
                        // instead of a session being stored.
                        if (response.body().getOTPCheck().equalsIgnoreCase("false")) {

                            final Dialog open_dialog = new Dialog(LoginActivity.this);
                            open_dialog.setContentView(R.layout.customerverifyed);
                            // The dialog's cus_name field is used as the OTP entry, and
                            // register_button submits it.
                            name = open_dialog.findViewById(R.id.cus_name);
                            register = open_dialog.findViewById(R.id.register_button);

                            open_dialog.setCanceledOnTouchOutside(false);
                            open_dialog.getWindow().getAttributes().windowAnimations = R.style.successDialog;
                            ImageView cancle = open_dialog.findViewById(R.id.cancle);
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    open_dialog.dismiss();
                                }
                            });
                            TextView statetment = open_dialog.findViewById(R.id.statetmnet);
                            EditText password = open_dialog.findViewById(R.id.password);
                            EditText confirmrpassword = open_dialog.findViewById(R.id.confirmpass);
                            // The customerverifyed layout also contains password fields. They are
                            // hidden so the dialog asks only for the code.
                            confirmrpassword.setVisibility(View.GONE);
                            password.setVisibility(View.GONE);
                            statetment.setText("Please type the verification code sent to Your Register Mobile Number");
                            TextView countdownTimerText = open_dialog.findViewById(R.id.countdownText);
                            final TextView resend = open_dialog.findViewById(R.id.resend);
                            // 120000 ms is a two-minute window, with the label updated every 1000
                            // ms. When it finishes, the resend link is shown.
                            new CountDownTimer(120000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String sec = String.valueOf((millisUntilFinished / 1000));
                                    // Minutes are printed with a leading 0 and the seconds are
                                    // what is left after taking out whole minutes. Example: 95000
                                    // ms gives 1 minute and 95 − 60 = 35 seconds, shown as "01 :
                                    // 35".
                                    countdownTimerText.setText("" + String.format("0%d : %d",
                                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),

                                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                                }

                                // When the timer ends it shows 00:00 and offers a resend
                                public void onFinish() {
                                    countdownTimerText.setText("00:00");
                                    resend.setVisibility(View.VISIBLE);
                                }
                            }.start();


                            // A resend asks the server again, hides the link and starts a fresh
                            // two-minute countdown, which shows the link again when it ends.
                            resend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the phone field of the activity, which still holds the
                                    // number because this branch does not clear the login form.
                                    rsendCheck(phone.getText().toString());
                                    resend.setVisibility(View.GONE);
                                    new CountDownTimer(120000, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            String sec = String.valueOf((millisUntilFinished / 1000));
                                            countdownTimerText.setText("" + String.format("0%d : %d",
                                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),

                                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                                        }

                                        // When the timer ends it shows 00:00 and offers a resend
                                        public void onFinish() {
                                            countdownTimerText.setText("00:00");
                                            resend.setVisibility(View.VISIBLE);
                                        }
                                    }.start();

                                }
                            });

                            register.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Only an exactly empty field is refused. A field holding only
                                    // spaces is still sent to otpcheck.
                                    if (name.getText().toString().equals("")) {

                                        Snackbar snackbar = Snackbar.make(name, "Please Enter Vaild OTP Number!", Snackbar.LENGTH_LONG);
                                        snackbar.show();

                                    } else {

                                        otpcheck(phone.getText().toString(), name.getText().toString());

                                    }

                                }
                            });

                            // Stretches the dialog to full screen width while its height follows
                            // the content.
                            open_dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT);

                            open_dialog.show();
                        }

                        else {
                            // Verified login: the session data is written before any navigation,
                            // so the screens opened next can read it.
                            final String roleid = response.body().getROLEID();

                            // The token goes to "tokenvalue", the role id to "usertype" and the
                            // marker "login_success" to "login_store". commit writes each one
                            // synchronously.
                            sharedPreferences = getSharedPreferences("tokenvalue", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("token", response.body().getTOKENID());
                            editor.commit();

                            SharedPreferences sharedPreferences_login = getSharedPreferences("usertype", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = sharedPreferences_login.edit();
                            editor2.putString("user", roleid);
                            editor2.commit();
                            SharedPreferences sharedPreferences1 = getSharedPreferences("login_store", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                            editor1.putString("value", "login_success");
                            editor1.commit();

                            // savePreferences reads the phone and password fields, so it has to
                            // run before the fields are cleared just below.
                            if (checkbox.isChecked()) {
                                savePreferences();
                            } else {
                                preferenceclear();
                            }
                            password.setText("");
                            phone.setText("");

                            // Home is not opened here. pinchek opens it only when the pin-check
                            // call returns error code "0", and shows the login message as a toast.
                            pinchek(response.body().getTOKENID(), response.body().getMESSAGE());

                        }

                    } else if (response.body().getERROR().equalsIgnoreCase("6")) {
                        UserDocumentActivity.ID = response.body().getUSERID();
                        Intent intent = new Intent(LoginActivity.this, UserDocumentActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    else if (response.body().getERROR().equals("4")) {

                        Snackbar snackbar = Snackbar.make(checkbox, response.body().getMESSAGE(), Snackbar.LENGTH_LONG);
                        snackbar.show();

                    } else {
                        // Every other error code is shown in an alert with the server's message
                        // and a single button that only closes it.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                        builder.setIcon(R.drawable.warning);
                        builder.setMessage(response.body().getMESSAGE());
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });


                        builder.create().show();
                    }
                }

            }

            @Override
            public void onFailure(Call<LogInPojo> call, Throwable t) {
                dialog1.dismiss();
                Snackbar snackbar = Snackbar.make(checkbox, "Connection Time OUT!", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        });
    }


    /**
     * Saves the current field text and updates UnameValue and PasswordValue to match, replacing
     * any earlier saved pair.
     */
    private void savePreferences() {

        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        UnameValue = phone.getText().toString();
        PasswordValue = password.getText().toString();

        editor.putString(PREF_UNAME, UnameValue);
        editor.putString(PREF_PASSWORD, PasswordValue);
        editor.commit();
    }


    /**
     * In the shown code this runs only after onCreate has confirmed both saved values are
     * non-null.
     */
    private void loadPreferences() {
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        UnameValue = settings.getString(PREF_UNAME, null);
        PasswordValue = settings.getString(PREF_PASSWORD, null);

        phone.setText(UnameValue);
        password.setText(PasswordValue);
    }


    /**
     * clear removes every key in the "preferences" file, not only the two credential keys.
     */
    public void preferenceclear() {
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Verifies the typed OTP against the mobile number, sending versionCode and imei too. On error
     * "0" it clears the login form and shows a success alert.
     */
    private void otpcheck(String mobile, String otp) {
        dialog1.show();
        Api.getClint().otpverify(mobile, versionCode, imei, otp).enqueue(new Callback<OtpVerify>() {
            @Override
            public void onResponse(Call<OtpVerify> call, Response<OtpVerify> response) {
                dialog1.dismiss();
                if (response.body() != null) {
                    if (response.body().getError().equals("0")) {
                        password.setText("");
                        phone.setText("");
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                        builder.setIcon(R.drawable.success);
                        builder.setMessage(response.body().getMessage());
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the success alert starts a new LoginActivity and
                                // finishes this one, so the user logs in again from a fresh
                                // screen.
                                Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();

                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else if (response.body().getError().equals("4")) {

                        Snackbar snackbar = Snackbar.make(checkbox, response.body().getMessage(), Snackbar.LENGTH_LONG);
                        snackbar.show();

                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                        builder.setIcon(R.drawable.warning);
                        builder.setMessage(response.body().getMessage());
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });


                        builder.create().show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OtpVerify> call, Throwable t) {
                dialog1.dismiss();
                Snackbar snackbar = Snackbar.make(checkbox, "Connection Time OUT!", Snackbar.LENGTH_LONG);
                snackbar.show();

            }
        });
    }


    /**
     * Asks the server to send the OTP again, using its own progress dialog rather than dialog1.
     */
    public void rsendCheck(String mobile) {
        ProgressDialog progressDialog = Dialogclass.dialog(LoginActivity.this);
        progressDialog.show();
        Api.getClint().resendrequest(mobile, versionCode).enqueue(new Callback<ResendPojo>() {
            @Override
            public void onResponse(Call<ResendPojo> call, Response<ResendPojo> response) {
                progressDialog.dismiss();
                if (response.body() != null) {

                    // With error "0", the "Request Submitted" alert appears only when status is
                    // also "1". Any other status shows nothing.
                    if (response.body().getError().equalsIgnoreCase("0")) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                            builder.setMessage(response.body().getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alert = builder.create();

                            alert.setTitle("Request Submitted ");
                            alert.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                        builder.setMessage(response.body().getMessage())
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();

                        alert.setTitle("Request Submitted ");
                        alert.show();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResendPojo> call, Throwable t) {

                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Connection time out", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Takes a View so it can serve as a click handler. The && means an empty phone field is
     * flagged and focused, and the password is not checked until the phone field passes.
     */
    public void show(View view) {

        if (validate(phone) && validate(password)) {
            signIn();
        }
    }


    /**
     * Blank means empty after trimming. Example: "  " trims to length 0, so the field shows an
     * error, takes focus and the result is false.
     */
    private boolean validate(EditText editText) {
        if (editText.getText().toString().trim().length() > 0) {
            return true;
        }
        editText.setError("please fill the details...");
        editText.requestFocus();
        return false;
    }


    /**
     * Runs after a verified login. On error code "0" it stores the pin-check value, starts the six
     * operator loaders, opens Home and finishes this screen. Any other code shows the server
     * message and leaves the user here.
     */
    public void pinchek(final String token, final String msg) {
        Api.getClint().PinCheck_method(token).enqueue(new Callback<PinCheck>() {
            @Override
            public void onResponse(Call<PinCheck> call, Response<PinCheck> response) {
                if (response.body() != null) {

                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // The value is kept as a string in the "Statuscheck" file under
                        // "PinCheck", so later screens read it without another request.
                        String pincheck = response.body().getPinCheck().toString();

                        SharedPreferences prefss = getSharedPreferences("Statuscheck", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefss.edit();
                        editor.putString("PinCheck", pincheck);
                        editor.commit();

                        // Each loader is enqueued and returns at once. Home starts and this
                        // activity finishes without waiting for them, so their responses arrive
                        // after navigation.
                        electricity(token, "3");
                        gas(token, "7");
                        water(token, "5");
                        insarunce(token, "6");
                        landline(token, "9");
                        gasboooking(token, "10");
                        Intent intent = new Intent(LoginActivity.this, Home.class);
                        startActivity(intent);
                        finish();
                        // The toast shows the message from the login response, not from the pin
                        // check.
                        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    else {
                        Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PinCheck> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Connection time out", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Downloads the operator list for the given service type and stores it through the insertdata
     * and getallop pair. Error "9" goes to Dialogclass.authdialog, error "0" stores the list,
     * other codes show a snackbar, and a non-2xx reply shows a toast. gas, insarunce, landline,
     * gasboooking and water repeat this with their own insert and read methods.
     */
    void electricity(String token, String service_type) {
        Api.getClint().opretorsdetaile(token, service_type, versionCode).enqueue(new Callback<OpretorsPojo>() {
            @Override
            public void onResponse(Call<OpretorsPojo> call, Response<OpretorsPojo> response) {
                // isSuccessful is true for HTTP 2xx. Only then is the body read.
                if (response.isSuccessful()) {
                    OpretorsPojo op = response.body();
                    if (op.getERROR().equals("9")) {
                        Dialogclass.authdialog(LoginActivity.this, response.body().getMESSAGE(), LoginActivity.this);
                    }
                    else if (op.getERROR().equals("0")) {
                        operatorList.clear();
                        // A "Select Operator" row with empty fields is written before the real
                        // operators, so it comes before them in insertion order.
                        databaseHelper.insertdata("", "", "Select Operator", "");
                        // Each operator is appended to the list and written to the table. The row
                        // is then read back by the id the insert returned and, when found, placed
                        // at the front of the list.
                        for (int i = 0; i < op.getOperator().size(); i++) {
                            String opstate = response.body().getOperator().get(i).getStateID();
                            String scode = response.body().getOperator().get(i).getOpcodenew();
                            String name = response.body().getOperator().get(i).getOperatorname();
                            String img = response.body().getOperator().get(i).getOperator_img();
                            operatorList.add(new OpretorsPojo.OperatorBean(scode, name, img, opstate));
                            long id = databaseHelper.insertdata(img, opstate, name, scode);
                            OpretorsPojo.OperatorBean stored = databaseHelper.getallop(id);
                            if (stored != null) {
                                operatorList.add(0, stored);
                            }
                        }
                    }

                    else {
                        Snackbar snackbar = Snackbar.make(newuser, op.getMESSAGE(), Snackbar.LENGTH_LONG);
                        snackbar.show();

                    }

                } else {
                    // Non-2xx replies show only a short toast.
                    Toast.makeText(LoginActivity.this, "no", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OpretorsPojo> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Same flow as electricity, but it writes through insertgasdata and reads rows back with
     * getallgasop.
     */
    void gas(String token, String service_type) {
        Api.getClint().opretorsdetaile(token, service_type, versionCode).enqueue(new Callback<OpretorsPojo>() {
            @Override
            public void onResponse(Call<OpretorsPojo> call, Response<OpretorsPojo> response) {
                if (response.isSuccessful()) {
                    OpretorsPojo op = response.body();

                    if (op.getERROR().equals("9")) {
                        Dialogclass.authdialog(LoginActivity.this, response.body().getMESSAGE(), LoginActivity.this);
                    } else if (op.getERROR().equals("0")) {

                        operatorList.clear();
                        // Placeholder row first, as in electricity, here in the gas table.
                        databaseHelper.insertgasdata("", "", "Select Operator", "");

                        for (int i = 0; i < op.getOperator().size(); i++) {

                            String opstate = response.body().getOperator().get(i).getStateID();
                            String scode = response.body().getOperator().get(i).getOpcodenew();
                            String name = response.body().getOperator().get(i).getOperatorname();
                            String img = response.body().getOperator().get(i).getOperator_img();
                            operatorList.add(new OpretorsPojo.OperatorBean(scode, name, img, opstate));

                            long id = databaseHelper.insertgasdata(img, opstate, name, scode);
                            OpretorsPojo.OperatorBean stored = databaseHelper.getallgasop(id);
                            if (stored != null) {
                                operatorList.add(0, stored);
                            }
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(newuser, op.getMESSAGE(), Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                } else {
                    Toast.makeText(LoginActivity.this, "no", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OpretorsPojo> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow as electricity, with insertinsurancedata and getallInsuranceop.
     */
    void insarunce(String token, String service_type) {
        Api.getClint().opretorsdetaile(token, service_type, versionCode).enqueue(new Callback<OpretorsPojo>() {
            @Override
            public void onResponse(Call<OpretorsPojo> call, Response<OpretorsPojo> response) {
                if (response.isSuccessful()) {
                    OpretorsPojo op = response.body();

                    if (op.getERROR().equals("9")) {
                        Dialogclass.authdialog(LoginActivity.this, response.body().getMESSAGE(), LoginActivity.this);
                    } else if (op.getERROR().equals("0")) {
                        operatorList.clear();
                        databaseHelper.insertinsurancedata("", "", "Select Operator", "");
                        for (int i = 0; i < op.getOperator().size(); i++) {
                            String opstate = response.body().getOperator().get(i).getStateID();
                            String scode = response.body().getOperator().get(i).getOpcodenew();
                            String name = response.body().getOperator().get(i).getOperatorname();
                            String img = response.body().getOperator().get(i).getOperator_img();
                            operatorList.add(new OpretorsPojo.OperatorBean(scode, name, img, opstate));
                            long id = databaseHelper.insertinsurancedata(img, opstate, name, scode);
                            OpretorsPojo.OperatorBean stored = databaseHelper.getallInsuranceop(id);
                            if (stored != null) {
                                operatorList.add(0, stored);
                            }
                        }
                    }

                    else {
                        Snackbar snackbar = Snackbar.make(newuser, op.getMESSAGE(), Snackbar.LENGTH_LONG);
                        snackbar.show();

                    }

                } else {
                    Toast.makeText(LoginActivity.this, "no", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OpretorsPojo> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Same flow as electricity, with insertlandlinedata and getallLandline.
     */
    void landline(String token, String service_type) {
        Api.getClint().opretorsdetaile(token, service_type, versionCode).enqueue(new Callback<OpretorsPojo>() {
            @Override
            public void onResponse(Call<OpretorsPojo> call, Response<OpretorsPojo> response) {
                if (response.isSuccessful()) {
                    OpretorsPojo op = response.body();
                    if (op.getERROR().equals("9")) {
                        Dialogclass.authdialog(LoginActivity.this, response.body().getMESSAGE(), LoginActivity.this);
                    } else if (op.getERROR().equals("0")) {
                        operatorList.clear();
                        databaseHelper.insertlandlinedata("", "", "Select Operator", "");
                        for (int i = 0; i < op.getOperator().size(); i++) {
                            String opstate = response.body().getOperator().get(i).getStateID();
                            String scode = response.body().getOperator().get(i).getOpcodenew();
                            String name = response.body().getOperator().get(i).getOperatorname();
                            String img = response.body().getOperator().get(i).getOperator_img();
                            operatorList.add(new OpretorsPojo.OperatorBean(scode, name, img, opstate));
                            long id = databaseHelper.insertlandlinedata(img, opstate, name, scode);
                            OpretorsPojo.OperatorBean stored = databaseHelper.getallLandline(id);
                            if (stored != null) {
                                operatorList.add(0, stored);
                            }

                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(newuser, op.getMESSAGE(), Snackbar.LENGTH_LONG);
                        snackbar.show();

                    }

                } else {
                    Toast.makeText(LoginActivity.this, "no", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OpretorsPojo> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow as electricity, with insertgasbookingdata and getallGasbooking.
     */
    void gasboooking(String token, String service_type) {
        Api.getClint().opretorsdetaile(token, service_type, versionCode).enqueue(new Callback<OpretorsPojo>() {
            @Override
            public void onResponse(Call<OpretorsPojo> call, Response<OpretorsPojo> response) {
                if (response.isSuccessful()) {
                    OpretorsPojo op = response.body();
                    if (op.getERROR().equals("9")) {
                        Dialogclass.authdialog(LoginActivity.this, response.body().getMESSAGE(), LoginActivity.this);
                    } else if (op.getERROR().equals("0")) {

                        operatorList.clear();
                        databaseHelper.insertgasbookingdata("", "", "Select Operator", "");

                        for (int i = 0; i < op.getOperator().size(); i++) {
                            String opstate = response.body().getOperator().get(i).getStateID();
                            String scode = response.body().getOperator().get(i).getOpcodenew();
                            String name = response.body().getOperator().get(i).getOperatorname();
                            String img = response.body().getOperator().get(i).getOperator_img();
                            operatorList.add(new OpretorsPojo.OperatorBean(scode, name, img, opstate));
                            long id = databaseHelper.insertgasbookingdata(img, opstate, name, scode);
                            OpretorsPojo.OperatorBean stored = databaseHelper.getallGasbooking(id);
                            if (stored != null) {
                                operatorList.add(0, stored);
                            }
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(newuser, op.getMESSAGE(), Snackbar.LENGTH_LONG);
                        snackbar.show();

                    }
                } else {
                    Toast.makeText(LoginActivity.this, "no", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OpretorsPojo> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow as electricity, with insertwaterdata and getallWaterop.
     */
    void water(String token, String service_type) {
        Api.getClint().opretorsdetaile(token, service_type, versionCode).enqueue(new Callback<OpretorsPojo>() {
            @Override
            public void onResponse(Call<OpretorsPojo> call, Response<OpretorsPojo> response) {
                if (response.isSuccessful()) {
                    OpretorsPojo op = response.body();
                    if (op.getERROR().equals("9")) {
                        Dialogclass.authdialog(LoginActivity.this, response.body().getMESSAGE(), LoginActivity.this);
                    } else if (op.getERROR().equals("0")) {
                        operatorList.clear();
                        databaseHelper.insertwaterdata("", "", "Select Operator", "");
                        for (int i = 0; i < op.getOperator().size(); i++) {
                            String opstate = response.body().getOperator().get(i).getStateID();
                            String scode = response.body().getOperator().get(i).getOpcodenew();
                            String name = response.body().getOperator().get(i).getOperatorname();
                            String img = response.body().getOperator().get(i).getOperator_img();
                            operatorList.add(new OpretorsPojo.OperatorBean(scode, name, img, opstate));
                            long id = databaseHelper.insertwaterdata(img, opstate, name, scode);
                            OpretorsPojo.OperatorBean stored = databaseHelper.getallWaterop(id);
                            if (stored != null) {
                                operatorList.add(0, stored);
                            }
                        }
                    }

                    else {
                        Snackbar snackbar = Snackbar.make(newuser, op.getMESSAGE(), Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                } else {
                    Toast.makeText(LoginActivity.this, "no", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OpretorsPojo> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Connection Time OUT!", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler. It opens ForgetPin, adding a scene
     * transition from Lollipop on, and leaves the login screen on the back stack.
     */
    public void forgetpin(View view) {

        Intent next = new Intent(LoginActivity.this, ForgetPin.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(next, ActivityOptions.makeSceneTransitionAnimation(LoginActivity.this).toBundle());
        } else {
            startActivity(next);
        }

    }


}
