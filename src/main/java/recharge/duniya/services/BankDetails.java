/*
 * Shows the user's saved bank accounts in a single-column list and adds a draggable floating
 * button that opens AddBank when tapped. onCreate reads the app version code and the stored token.
 * userlistdata sends both to the bank-list API and, from its callback, fills the list or shows an
 * empty-data background. Each touch on the button goes first through a GestureDetector: a
 * confirmed tap launches AddBank, other events drag the button, and on release two spring
 * animations built in the layout listener pull it back to its laid-out position.
 */
package recharge.duniya.services;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.BankListAdapter;
import recharge.duniya.services.pojo.YourBankListPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetails extends AppCompatActivity {
    ImageView back;
    RecyclerView recyclerView;
    LinearLayout frmlayout;
    /**
     * Sent to the server with each request; stays empty if the package lookup fails.
     */
    String versionCode = "";
    /**
     * Offset from the finger's raw screen position to the button's position, set on ACTION_DOWN
     * and reused on every ACTION_MOVE so the button keeps the same grab point instead of jumping
     * under the finger.
     */
    float dX;
    float dY;
    /**
     * Null until the first global layout pass; the touch listener calls cancel and start on them
     * without a check, so it relies on layout having run first.
     */
    private SpringAnimation xAnimation, yAnimation;
    FloatingActionButton fab;
    GestureDetector gestureDetector;

    PackageInfo pInfo = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        recyclerView =findViewById(R.id.recycleview);
        frmlayout=findViewById(R.id.frmlayout);
        recyclerView .setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView .setLayoutManager(gridLayoutManager);
        recyclerView .setItemAnimator(new DefaultItemAnimator());
        // If no token was stored, an empty string is passed to the API unchanged.
        SharedPreferences prefss = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        String token =prefss.getString("token","");
        SharedPreferences prefs2 = this.getSharedPreferences("usertype", Context.MODE_PRIVATE);
        String usertype =prefs2 .getString("user","");
        // The request goes out before the button is wired; its callback only touches recyclerView
        // and frmlayout, which are already bound above.
        userlistdata(token);
        fab =  findViewById(R.id.fab);
        back =  findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // SingleTapConfirm marks only a lifted single tap as handled, which is how the touch
        // listener tells a tap from a drag.
        gestureDetector = new GestureDetector(this, new SingleTapConfirm());
        imageViewDragSpringAnimation(fab);
    }

    @SuppressLint("ClickableViewAccessibility")
    void imageViewDragSpringAnimation(FloatingActionButton imageView) {
        // The layout listener stays registered, so every layout pass rebuilds both springs.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        imageView.setOnTouchListener(touchListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Each spring's rest position is the button's X or Y at this layout pass, so a release
            // after dragging springs it back there; high-bouncy damping lets it overshoot and
            // oscillate before settling.
            xAnimation = createSpringAnimation(
                    fab,
                    SpringAnimation.X,
                    fab.getX(),
                    SpringForce.STIFFNESS_MEDIUM,
                    SpringForce.DAMPING_RATIO_HIGH_BOUNCY
            );
            yAnimation = createSpringAnimation(
                    fab,
                    SpringAnimation.Y,
                    fab.getY(),
                    SpringForce.STIFFNESS_MEDIUM,
                    SpringForce.DAMPING_RATIO_HIGH_BOUNCY
            );
        }
    };

    private View.OnTouchListener touchListener =  new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {

            // Checked before the switch, so an event that completes a tap opens AddBank and skips
            // the drag cases, including the ACTION_UP spring-back.
            if(gestureDetector.onTouchEvent(event)){
                // single tap
                Intent intent=new Intent(getApplicationContext(),AddBank.class);
                startActivity(intent);

            }
            else {
                // move and drag
                switch (event.getActionMasked()) {

                    case MotionEvent.ACTION_DOWN:
                        // Example: with the button at x=100 and the finger at raw x=150, dX is
                        // -50; moving the finger to raw x=210 places the button at 160, keeping
                        // the 50-pixel grab offset.
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        // Stops any spring still running so it does not fight the new drag.
                        xAnimation.cancel();
                        yAnimation.cancel();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // A zero-duration animator moves the button at once, so it tracks the
                        // finger in raw screen coordinates.
                        view.animate()
                                .x(event.getRawX() + dX)
                                .y(event.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        // Releasing starts both springs toward the rest position captured in
                        // onGlobalLayout.
                        xAnimation.start();
                        yAnimation.start();
                        break;
                }
            }
            // Always consumes the event so the button keeps receiving the MOVE and UP events of
            // the same gesture.
            return true;
        }
    };


    /**
     * Builds a spring on one view property whose force targets finalPosition with the given
     * stiffness and damping; the animation is returned unstarted.
     */
    public SpringAnimation createSpringAnimation(final View view, DynamicAnimation.ViewProperty property, float finalPosition, float stiffness, float dampingRatio) {
        SpringAnimation animation = new SpringAnimation(view, property);
        SpringForce springForce = new SpringForce(finalPosition);
        springForce.setStiffness(stiffness);
        springForce.setDampingRatio(dampingRatio);
        animation.setSpring(springForce);
        return animation;
    }

    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            // Returning true makes gestureDetector.onTouchEvent report true for the UP event of a
            // single tap.
            return true;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reused across responses and cleared before each refill, so repeated loads do not duplicate
     * rows.
     */
    ArrayList<YourBankListPojo.BANKLISTBean>bankDetaleMenus = new ArrayList<>();
    private void userlistdata(String token) {
        // The dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog= Dialogclass.dialog(this);
        progressDialog.show();
        Call<YourBankListPojo> call = Api.getClint().YourBankListdata(token,versionCode);
        call.enqueue(new Callback<YourBankListPojo>() {
            @Override
            public void onResponse(Call<YourBankListPojo> call, Response<YourBankListPojo> response) {

                progressDialog.dismiss();
                if (response.body() != null) {
                    // ERROR "0" fills the list and "9" opens the auth dialog; any other code only
                    // dismisses the progress dialog.
                    if (response.body().getERROR().equals("0")) {
                        bankDetaleMenus.clear();
                        if (response.body().getBANKLIST()!=null){

                            // Copies each server entry into a new bean, passing id, holder name,
                            // bank name, account number, branch and IFSC in that order.
                            for (int i = 0; i < response.body().getBANKLIST().size(); i++) {
                                String id = String.valueOf(response.body().getBANKLIST().get(i).getId());
                                String bank_name = response.body().getBANKLIST().get(i).getBankName();
                                String holderName = response.body().getBANKLIST().get(i).getHolderName();
                                String ifsc = response.body().getBANKLIST().get(i).getIFSC();
                                String account_id = response.body().getBANKLIST().get(i).getAccountNo();
                                String branch = response.body().getBANKLIST().get(i).getBranch();
                                bankDetaleMenus.add(new YourBankListPojo.BANKLISTBean(id,holderName, bank_name,account_id, branch,ifsc));
                            }
                            // Every successful response sets a fresh adapter, replacing the
                            // earlier one.
                            BankListAdapter mAdapter = new BankListAdapter(BankDetails.this, bankDetaleMenus,BankDetails.this);
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }else {
                            recyclerView.setVisibility(View.GONE);
                            frmlayout.setBackgroundDrawable(ContextCompat.getDrawable(BankDetails.this, R.drawable.empty_data_set));
                        }
                        // Checked after the list is filled, so this exact message hides the list
                        // even when BANKLIST was present.
                        if (response.body().getMESSAGE().equals("No Record Availble")) {
                            recyclerView.setVisibility(View.GONE);
                            frmlayout.setBackgroundDrawable(ContextCompat.getDrawable(BankDetails.this, R.drawable.empty_data_set));
                        }
                    } else if (response.body().getERROR().equals("9")){
                        Dialogclass.authdialog(BankDetails.this,response.body().getMESSAGE(),BankDetails.this);
                    }
                } else {
                    // Retrofit leaves the body null for unsuccessful HTTP responses, so the toast
                    // shows the HTTP status message.
                    Toast.makeText(BankDetails.this, response.message(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<YourBankListPojo> call, Throwable t) {
                // A network or conversion failure only closes the dialog; nothing is shown to the
                // user.
                progressDialog.dismiss();
            }


        });

    }
}
