/*
 * Runs the main screen after login: a toolbar, a side drawer, a curved three-tab bottom bar, a
 * draggable floating chat button and a frame that shows one fragment at a time. onCreate reads the
 * stored user type, pin flag and token from shared preferences. Types "4", "5" and "6" get one set
 * of tab fragments, labels and icons, and any other value gets the other set. Each tab handler
 * calls moveCurve, places the indicator from the new curve point, animates one icon and swaps the
 * fragment tagged "a". The profile request started from onCreate fills the drawer header, and the
 * drawer menu opens other screens or logs out.
 */
package recharge.duniya.services;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Explode;
import android.transition.Fade;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import recharge.duniya.services.Database.DatabaseHelper;
import recharge.duniya.services.pojo.UserProfilePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import softpro.naseemali.ShapedNavigationView;

public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Custom bar whose public curve points moveCurve rewrites directly, and whose
     * mNavigationBarWidth sets where each curve is centred.
     */
    CurvedBottomNavigationView bottomNavigationView;
    /**
     * Icon over the first tab for user types other than "4", "5" and "6", found by the id fab3.
     */
    private VectorMasterView heartVector;
    private VectorMasterView heartVector1;
    private VectorMasterView heartVector2;
    /**
     * Icon over the first tab for types "4", "5" and "6" (id fab4). heartVector1 and heartVector2
     * serve the second and third tabs for every type.
     */
    private VectorMasterView heartVector4;
    TextView emailledata,namedata;
    /**
     * Indicator moved sideways to the first control point of the curve on each tab change.
     */
    private RelativeLayout mlinId;
    /**
     * User type read from the "usertype" preferences under "user". A missing value gives "", which
     * takes the branches for types other than "4", "5" and "6".
     */
    String type;
    TextView page_Title;
    /**
     * fragment, fragmentManager and fragmentTransaction are shared by the delayed runnable and
     * every tab handler. Each field holds only the latest value assigned.
     */
    FragmentTransaction fragmentTransaction;
    FloatingActionButton fab;
    FragmentManager fragmentManager;
    Fragment fragment;
    FrameLayout dashframe;
    private float mYVal;
    /**
     * Path that the running selectAnimation trims. It is replaced on each tab selection.
     */
    PathModel outline;
    /**
     * Static, so it refers to the balance view of the most recently created Home.
     */
    public static TextView main_balance;
    GestureDetector gestureDetector;
    PackageInfo pInfo = null;
    /**
     * App version code as text. It is sent with the profile request in userdata.
     */
    String versionCode = "";
    /**
     * Flag from the "Statuscheck" preferences. It decides whether the change-pin drawer item is
     * shown to users whose type is not "4", "5" or "6".
     */
    String PinCheck="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Content transitions must be requested before setContentView. The Explode transitions in
        // setupWindowAnimations depend on this feature.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        SharedPreferences sharedPreferencespin =getSharedPreferences("Statuscheck",MODE_PRIVATE);
        PinCheck=sharedPreferencespin.getString("PinCheck","");
        setSupportActionBar(toolbar);
        try {
            pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCode is filled here from the package info looked up above.
        versionCode = String.valueOf(pInfo.versionCode);
        main_balance=findViewById(R.id.main_balance);
        page_Title=findViewById(R.id.page_title);
        dashframe=findViewById(R.id.frame);
        bottomNavigationView=findViewById(R.id.customBottomBar);
        heartVector=findViewById(R.id.fab3);
        heartVector4=findViewById(R.id.fab4);
        heartVector1=findViewById(R.id.fab1);
        heartVector2=findViewById(R.id.fab2);
        SharedPreferences sharedPreferences = getSharedPreferences("usertype",MODE_PRIVATE);

        type= sharedPreferences.getString("user","");
        mlinId=findViewById(R.id.lin_id);
        // The menu must be inflated before an item can be selected or relabelled. Home is selected
        // so the curve and the first tab match at start.
        bottomNavigationView.inflateMenu(R.menu.bottom_menu);
        bottomNavigationView.setSelectedItemId(R.id.home);
        // For types "4", "5" and "6" the first tab becomes "Today Report" with an account icon.
        // Its delayed default fragment is BottomHomeDistributor, the same fragment the second tab
        // shows.
        if (type.equalsIgnoreCase("4")|| type.equalsIgnoreCase("5")|| type.equalsIgnoreCase("6"))
        {
            MenuItem nav_home = bottomNavigationView.getMenu().findItem(R.id.home);
            nav_home.setTitle("Today Report");
            nav_home.setIcon(R.drawable.ic_account_circle_black_24dp);
            // The first fragment is added 1000 ms after creation, unless a tab was chosen first,
            // and fades in over another 1000 ms. Every fragment uses the tag "a" in the same frame,
            // so each replace swaps out whatever is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getSupportFragmentManager().findFragmentByTag("a") != null) {
                        return;
                    }
                    fragment = new BottomHomeDistributor();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame, fragment, "a");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Fade enterEx = new Fade();
                        enterEx.setDuration(1000);
                        fragment.setEnterTransition(enterEx);
                    }
                    // commitAllowingStateLoss lets the delayed commit go through even if the
                    // activity state was saved during the delay. A plain commit would throw
                    // IllegalStateException in that case.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }, 1000);
        }else
        {

            // Other types get Bottom_Home as the default, with the same delay, tag check and fade.
            // Bottom_Home is also what the second tab shows for these types.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getSupportFragmentManager().findFragmentByTag("a") != null) {
                        return;
                    }
                    fragment = new Bottom_Home();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame, fragment, "a");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Fade enterEx = new Fade();
                        enterEx.setDuration(1000);
                        fragment.setEnterTransition(enterEx);
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }, 1000);
        }

        // Each handled item returns true so the bar marks it selected. Any other id returns false
        // and leaves the selection as it was.
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.home:
                                if (type.equalsIgnoreCase("4") || type.equalsIgnoreCase("5") ||type.equalsIgnoreCase("6")){
                                    // moveCurve(6) centres the curve at one sixth of the bar
                                    // width, the middle of the first of three equal slots.
                                    moveCurve(6);
                                    // The indicator is positioned from mFirstCurveControlPoint1,
                                    // so moveCurve must run first. Otherwise the indicator lands under
                                    // the previously selected item.
                                    mlinId.setX(bottomNavigationView.mFirstCurveControlPoint1.x);
                                    // Only one tab icon is made visible at a time. The outline of
                                    // the newly selected icon is then redrawn by selectAnimation.
                                    heartVector4.setVisibility(View.VISIBLE);
                                    heartVector1.setVisibility(View.GONE);
                                    heartVector2.setVisibility(View.GONE);
                                    selectAnimation(heartVector4);
                                    // The first tab shows TodayreportFragment for types "4", "5"
                                    // and "6", and Bottom_Recharge (below) for other types.
                                    fragment= new TodayreportFragment();
                                    fragmentManager = getSupportFragmentManager();
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.frame, fragment, "a");
                                    // A plain commit is used here because the tap happens while
                                    // the activity is in front.
                                    fragmentTransaction.commit();
                                }else {
                                    moveCurve(6);
                                    mlinId.setX(bottomNavigationView.mFirstCurveControlPoint1.x);
                                    heartVector.setVisibility(View.VISIBLE);
                                    heartVector1.setVisibility(View.GONE);
                                    heartVector2.setVisibility(View.GONE);
                                    selectAnimation(heartVector);
                                    fragment= new Bottom_Recharge();
                                    fragmentManager = getSupportFragmentManager();
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.frame, fragment, "a");
                                    fragmentTransaction.commit();
                                }
                                return true;
                            case R.id.recharge:
                                if (type.equalsIgnoreCase("4") || type.equalsIgnoreCase("5") ||type.equalsIgnoreCase("6"))
                                {
                                    // moveCurve(2) centres the curve at half the width, under the
                                    // middle tab.
                                    moveCurve(2);
                                    mlinId.setX(bottomNavigationView.mFirstCurveControlPoint1.x);
                                    heartVector4.setVisibility(View.GONE);
                                    heartVector1.setVisibility(View.VISIBLE);
                                    heartVector2.setVisibility(View.GONE);
                                    selectAnimation(heartVector1);
                                    fragment= new BottomHomeDistributor();
                                    fragmentManager = getSupportFragmentManager();
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.frame, fragment,
                                            "a");
                                    fragmentTransaction.commit();


                                }else {

                                    moveCurve(2);
                                    mlinId.setX(bottomNavigationView.mFirstCurveControlPoint1.x);
                                    heartVector.setVisibility(View.GONE);
                                    heartVector1.setVisibility(View.VISIBLE);
                                    heartVector2.setVisibility(View.GONE);
                                    selectAnimation(heartVector1);
                                    fragment= new Bottom_Home();
                                    fragmentManager = getSupportFragmentManager();
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.frame, fragment,
                                            "a");
                                    fragmentTransaction.commit();
                                }
                                return true;

                            case R.id.more:
                                if (type.equalsIgnoreCase("4") || type.equalsIgnoreCase("5") ||type.equalsIgnoreCase("6"))
                                {
                                    // The third tab uses the no-argument moveCurve, which centres
                                    // at ten twelfths of the width. Only the icon that is hidden
                                    // differs between user types.
                                    moveCurve();
                                    mlinId.setX(bottomNavigationView.mFirstCurveControlPoint1.x);
                                    heartVector4.setVisibility(View.GONE);
                                    heartVector1.setVisibility(View.GONE);
                                    heartVector2.setVisibility(View.VISIBLE);
                                    selectAnimation(heartVector2);
                                }else {
                                    moveCurve();
                                    mlinId.setX(bottomNavigationView.mFirstCurveControlPoint1.x);
                                    heartVector.setVisibility(View.GONE);
                                    heartVector1.setVisibility(View.GONE);
                                    heartVector2.setVisibility(View.VISIBLE);
                                    selectAnimation(heartVector2);
                                }
                                // The third tab shows BottomMore for every user type.
                                fragment= new BottomMore();
                                fragmentManager = getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.frame, fragment,"a");
                                fragmentTransaction.commit();
                                return true;
                        }
                        return false;
                    }
                });
        page_Title.setText("Home");
        setupWindowAnimations();
        fab = findViewById(R.id.fab);
        // The detector with SingleTapConfirm lets the floating button's touch listener tell a tap
        // from a drag.
        gestureDetector = new GestureDetector(this, new SingleTapConfirm());
        imageViewDragSpringAnimation(fab);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the toolbar icon to whether the drawer is open or closed.
        toggle.syncState();


        ShapedNavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The change-pin item is hidden for types "4", "5" and "6". For other types it is hidden
        // when PinCheck is "1" and shown for any other value, including the default "".
        if (type.equalsIgnoreCase("4") || type.equalsIgnoreCase("5") ||type.equalsIgnoreCase("6")){
            navigationView.getMenu().findItem(R.id.nav_notifications).setVisible(false);

        }else {
            if (PinCheck.equalsIgnoreCase("1")||PinCheck.equalsIgnoreCase(null)||PinCheck==null)
            {
                navigationView.getMenu().findItem(R.id.nav_notifications).setVisible(false);

            }else {
                navigationView.getMenu().findItem(R.id.nav_notifications).setVisible(true);

            }
        }

        // The header is the first header view of the drawer. Its name and email fields are filled
        // later by userdata.
        View headerView = navigationView.getHeaderView(0);
        TextView edit_pro=headerView.findViewById(R.id.edit_pro);
        namedata=headerView.findViewById(R.id.namedata);
        emailledata=headerView.findViewById((R.id.emailledata));
        SharedPreferences shToken = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        // The token defaults to "" when none is stored. It is still sent to the profile request.
        String token = shToken.getString("token", "");
        // The request runs asynchronously, so the header shows its layout text until a successful
        // reply arrives.
        userdata(token);
        edit_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Profile.class);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Most items just open another screen. Only logout has extra steps, and the drawer is
        // closed after every item.
        if (id == R.id.nav_profile) {
            Intent intent = new Intent(getApplicationContext(),
                    Profile.class);
            startActivity(intent);
        } else if (id == R.id.nav_password) {
            Intent intent = new Intent(getApplicationContext(), Change_Password.class);
            startActivity(intent);
        } else if (id == R.id.nav_notifications) {
            Intent intent = new Intent(getApplicationContext(), ChangePinActivity.class);
            startActivity(intent);
        }else if(id == R.id.forgetpin) {
            Intent intent =new Intent(this,ForgetPin.class);
            // On Lollipop and later, the forget-pin screen opens with a scene transition, which
            // uses the window transitions set up in setupWindowAnimations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                startActivity(intent,
                        ActivityOptions.makeSceneTransitionAnimation(this)
                                .toBundle());
            }else {
                startActivity(intent);
            }
        }
        else if (id == R.id.nav_sharefrnds) {
            // Sends a plain-text share with a subject and a store link built from this app's own
            // package name.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Acme Traders");
            String sAux = "\nI love using Acme Topup a mobile recharge b2b, it's simple and incredible.You should try it here:\nhttps://play.google.com/store/apps/details?id="+this.getApplicationContext().getPackageName();
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(i);
        }
        else if (id == R.id.nav_contact) {
            Intent intent = new Intent(getApplicationContext(), ContactUs.class);
            startActivity(intent);
        }  else if (id == R.id.nav_about) {
            Intent intent = new Intent(getApplicationContext(),
                    About_Us.class);
            startActivity(intent);
        } else if (id == R.id.nav_logut) {
            // Logout asks for confirmation first. setCancelable(false) means only the two buttons
            // can close the dialog.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Home.this);
            alertDialogBuilder.setMessage("Do you Want to logout");
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    SharedPreferences sharedPreferences = getSharedPreferences("login_store", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Marks the session as logged out under "value" in "login_store". commit
                    // writes synchronously, so the value is stored before the login screen starts.
                    editor.putString("value", "logout_success");

                    editor.commit();
                    // Clear locally cached operator and biller tables
                    DatabaseHelper db = new DatabaseHelper(Home.this);
                    SQLiteDatabase database = db.getWritableDatabase();

                    database.execSQL("DELETE FROM "+DatabaseHelper.OPTABLE);
                    database.execSQL("DELETE FROM "+DatabaseHelper.GASTABLE);
                    database.execSQL("DELETE FROM "+DatabaseHelper.WATERTABLE);
                    database.execSQL("DELETE FROM "+DatabaseHelper.INSURANCETABLE);
                    database.execSQL("DELETE FROM "+DatabaseHelper.LANDLINETABLE);
                    database.execSQL("DELETE FROM "+DatabaseHelper.GASBOOKINGTABLE);

                    SharedPreferences.Editor editor1 = getSharedPreferences("tokenvalue", MODE_PRIVATE).edit();

                    // Clearing "tokenvalue" removes the token, so a later Home would send an empty
                    // token.
                    editor1.clear();
                    editor1.apply();
                    editor1.commit();
                    // Home is finished after starting the login screen, so back cannot return to
                    // it.
                    Intent intent =new Intent(Home.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                    Toast.makeText(Home.this,"Logout Successfully",Toast.LENGTH_SHORT).show();
                }
            });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
            // The dialog buttons exist only once the dialog has been shown. That is why these
            // lookups come after show().
            final Button positive= alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            final Button negative= alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            // Both buttons get black text.
            positive.setTextColor(Color.parseColor("#000000"));
            negative.setTextColor(Color.parseColor("#000000"));

        }
        // The drawer is closed for every item, including logout while its dialog is open.
        // Returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Sets 500 ms Explode transitions for entering this window and returning from it. This works
     * only on Lollipop and later, and depends on the feature requested in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupWindowAnimations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode slide = new Explode();
            slide.setDuration(500);
            getWindow().setEnterTransition(slide);
            Explode slide1 = new Explode();
            slide1.setDuration(500);
            getWindow().setReturnTransition(slide1);
        }
    }

    /**
     * onSingleTapUp returns true, so the detector's onTouchEvent returns true on the release of a
     * plain tap. The release after a drag is not a single tap, so that event goes on to the drag
     * handling.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent event){
            return true;
        }
    }
    /**
     * The listener is kept in a field so it stays reachable. It rebuilds the springs from the
     * floating button's position.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Springs that pull the floating button back after a drag. They are built by the layout
     * listener before they can be used.
     */
    private SpringAnimation xAnimation;
    private SpringAnimation yAnimation;

    private View.OnTouchListener touchListener;
    /**
     * Offset between the button's position and the raw finger position at touch down. It is used
     * to keep the same point of the button under the finger while dragging.
     */
    float dX;
    float dY;


    /**
     * Makes the floating button draggable and springs it back when released. A single tap opens
     * the chat instead.
     */
    void imageViewDragSpringAnimation(FloatingActionButton imageView) {
        // The listener stays registered, so every global layout pass rebuilds both springs. Each
        // pass sets their resting point to the button's position at that moment. It reads the fab
        // field, which is the same view onCreate passes in.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A damping ratio of 0.2 is below 1, so the return overshoots and oscillates
                // before settling. A stiffness of 1500 makes that return quick.
                Home.this.xAnimation = createSpringAnimation(Home.this.fab, SpringAnimation.X, Home.this.fab.getX(), 1500, 0.2f);
                Home.this.yAnimation = createSpringAnimation(Home.this.fab, SpringAnimation.Y, Home.this.fab.getY(), 1500, 0.2f);
            }
        };
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // A single tap on the floating button opens the support chat
                if (gestureDetector.onTouchEvent(event))
                {
                    Freshchat.showConversations(Home.this);
                    return true;
                }

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:

                        // Example: the view is at (450, 1100) and the finger goes down at raw
                        // (500, 1200), so dX is -50 and dY is -100. Cancelling the springs stops
                        // any return still running, so it does not fight the new drag.
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        xAnimation.cancel();
                        yAnimation.cancel();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Continuing the example: a move to raw (600, 1300) puts the button at
                        // (550, 1200). A zero duration applies the position at once on every move
                        // event.
                        fab.animate()
                                .x(event.getRawX() + dX)
                                .y(event.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        // On release the springs carry the button from where it was dropped back
                        // to the position recorded at the last layout.
                        xAnimation.start();
                        yAnimation.start();
                        break;
                }

                // Every event is consumed, so the button gets no click events of its own. Taps are
                // handled through the gesture detector above.
                return true;
            }
        };

        imageView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        imageView.setOnTouchListener(touchListener);
    }





    /**
     * Builds a spring on the given property that settles at finalPosition with the given stiffness
     * and damping. The spring is not started here.
     */
    public SpringAnimation createSpringAnimation(View view,
                                                        DynamicAnimation.ViewProperty property,
                                                        float finalPosition,
                                                        float stiffness,
                                                        float dampingRatio) {
        SpringAnimation animation = new SpringAnimation(view, property);
        SpringForce springForce = new SpringForce(finalPosition);
        springForce.setStiffness(stiffness);
        springForce.setDampingRatio(dampingRatio);

        animation.setSpring(springForce);
        return animation;
    }
    /**
     * Fetches the profile with the token and version code. ERROR "0" fills the drawer header and
     * caches the name, mobile number and email in "UserDetail". "9" shows the auth dialog, and any
     * other code shows MESSAGE as a toast.
     */
    private void userdata(String token) {
        Api.getClint().userprofiledata("" +token,""+versionCode).enqueue(new Callback<UserProfilePojo>() {
            @Override
            public void onResponse(Call<UserProfilePojo> call, Response<UserProfilePojo> response) {
                // A reply without a body changes nothing. Network failures are also ignored, since
                // onFailure is empty.
                if (response!=null && response.body()!=null){
                 if("0".equalsIgnoreCase(response.body().getERROR())) {
                    String mobileno=response.body().getMOBILENUMBER();
                    String email1=response.body().getEMAIL();
                    String name=response.body().getUSERNAME();
                    emailledata.setText(email1);
                    namedata.setText(name);
                     SharedPreferences sharedPreferences =  getSharedPreferences("UserDetail", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sharedPreferences.edit();
                     editor.putString("Name", response.body().getUSERNAME());
                     editor.putString("MOBILENUMBER",response.body().getMOBILENUMBER());
                     editor.putString("email",response.body().getEMAIL());
                     editor.commit();
                }else if("9".equalsIgnoreCase(response.body().getERROR())){
                     Dialogclass.authdialog(Home.this, response.body().getMESSAGE(), Home.this);
                 }
                else
                {
                    Toast.makeText(Home.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();

                }
                }
            }

            @Override
            public void onFailure(Call<UserProfilePojo> call, Throwable t) {

            }
        });
    }
    /**
     * Draws the selected icon's outline in white, from start to end over one second. The trim end
     * goes from 0 to 1, and update() redraws the vector on each frame.
     */
    private void selectAnimation(final VectorMasterView heartVector) {
        outline = heartVector.getPathModelByName("outline");
        outline.setStrokeColor(Color.parseColor("#ffffff"));
        // The trim end is reset to 0 first, so the outline starts hidden even if it was fully
        // drawn before.
        outline.setTrimPathEnd(0);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                outline.setTrimPathEnd((Float) animation.getAnimatedValue());
                heartVector.update();
            }
        });
        animator.start();
    }
    // Moves the curve of the bottom bar under the item at mNavigationBarWidth / div
    private void moveCurve(int div) {
        // Example with a width of 1080 and a div of 6: the centre is 180. The curve starts at (31,
        // 0), dips to (180, 80) and ends at (329, 0), so it is 298 wide and 80 deep.
        bottomNavigationView.mFirstCurveStartPoint.set(bottomNavigationView.mNavigationBarWidth/div - 128 - 21, 0);
        bottomNavigationView.mFirstCurveEndPoint.set(bottomNavigationView.mNavigationBarWidth/div, 80);
        // This assignment makes the second curve's start the same point object as the first
        // curve's end. Any later set on either one moves both.
        bottomNavigationView.mSecondCurveStartPoint=bottomNavigationView.mFirstCurveEndPoint;
        bottomNavigationView.mSecondCurveEndPoint.set(bottomNavigationView.mNavigationBarWidth/div + 128 + 21, 0);
        // In the example this control point is at (111, 0). That 111 is the x the tab handlers
        // give the indicator.
        bottomNavigationView.mFirstCurveControlPoint1.set(bottomNavigationView.mFirstCurveStartPoint.x + 64 + 16, bottomNavigationView.mFirstCurveStartPoint.y);
        // The remaining control points in the example are (116, 80), (244, 80) and (249, 0). They
        // shape the two halves of the dip.
        bottomNavigationView.mFirstCurveControlPoint2.set(bottomNavigationView.mFirstCurveEndPoint.x - 128 + 64, bottomNavigationView.mFirstCurveEndPoint.y);
        bottomNavigationView.mSecondCurveControlPoint1.set(bottomNavigationView.mSecondCurveStartPoint.x + 128 - 64, bottomNavigationView.mSecondCurveStartPoint.y);
        bottomNavigationView.mSecondCurveControlPoint2.set(bottomNavigationView.mSecondCurveEndPoint.x - 80, bottomNavigationView.mSecondCurveEndPoint.y);

    }
    // Moves the curve of the bottom bar under the last item
    private void moveCurve() {
        // This is the same shape as moveCurve(int), centred at 10/12 of the width. Multiplying before
        // dividing turns a width of 1080 into 900, the centre of the third of three equal slots.
        // moveCurve(6) gives 180 and moveCurve(2) gives 540 for the first two slots.
        bottomNavigationView.mFirstCurveStartPoint.set(bottomNavigationView.mNavigationBarWidth*10/12 - 128 - 21, 0);
        // For a width of 1080 the curve starts at (751, 0), dips to (900, 80) and ends at (1049,
        // 0). The indicator is then placed at x 831.
        bottomNavigationView.mFirstCurveEndPoint.set(bottomNavigationView.mNavigationBarWidth*10/12, 80);
        bottomNavigationView.mSecondCurveStartPoint=bottomNavigationView.mFirstCurveEndPoint;
        bottomNavigationView.mSecondCurveEndPoint.set(bottomNavigationView.mNavigationBarWidth*10/12 + 128 + 21, 0);
        bottomNavigationView.mFirstCurveControlPoint1.set(bottomNavigationView.mFirstCurveStartPoint.x + 64 + 16, bottomNavigationView.mFirstCurveStartPoint.y);
        bottomNavigationView.mFirstCurveControlPoint2.set(bottomNavigationView.mFirstCurveEndPoint.x - 128 + 64, bottomNavigationView.mFirstCurveEndPoint.y);
        bottomNavigationView.mSecondCurveControlPoint1.set(bottomNavigationView.mSecondCurveStartPoint.x + 128 - 64, bottomNavigationView.mSecondCurveStartPoint.y);
        // With a width of 1080 this control point is at (969, 0), 80 before the end of the curve,
        // as in moveCurve(int).
        bottomNavigationView.mSecondCurveControlPoint2.set(bottomNavigationView.mSecondCurveEndPoint.x - 80, bottomNavigationView.mSecondCurveEndPoint.y);
    }
}
