/*
 * Hosts a screen whose three buttons (pending, approved, cancelled) swap a list fragment into the
 * credit_frame container. The "title" extra from the launching Intent sets the header text and
 * icon. It is also stored in the static titlle_name, which UserPendingRequest reads to choose its
 * server list, so that fragment relies on onCreate having stored the title first. The pending list
 * is shown on entry. Each button click restyles all three buttons so only the clicked one is
 * highlighted, then replaces the container's fragment under the tag "a".
 */
package recharge.duniya.services;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class UserPaymentRequest extends AppCompatActivity {
    ImageView back;
    TextView creditTitle;
    RelativeLayout backColor;
    ImageView creditImage;
    /**
     * Static, so a fragment can read it without a reference to this activity; it holds whatever
     * title was stored last, by any instance, and keeps that value after the activity ends.
     */
    public static String titlle_name;
    Button userPending, userApproved, userCancel;
    /**
     * This field and the next two are reassigned on every click and act only as working variables
     * for building one transaction.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_payment_request);

        userPending = findViewById(R.id.reqPending);
        userApproved = findViewById(R.id.reqApproved);
        userCancel = findViewById(R.id.reqCancel);
        creditTitle = findViewById(R.id.credit_title);
        creditImage = findViewById(R.id.creditImg);
        backColor = findViewById(R.id.backColor);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The launching Intent must carry extras with a "title" string, since getExtras() returns
        // null when an Intent has no extras at all.
        Bundle bundle = getIntent().getExtras();
        titlle_name = bundle.getString("title");

        creditTitle.setText(titlle_name);

        // Exact, case-sensitive match: only "PAYMENT STATUS" gets the payment-status icon, and any
        // other title, including "Payment Status", gets the user-request icon. UserPendingRequest
        // uses the same test to pick its endpoint.
        if (titlle_name.equals("PAYMENT STATUS")) {
            creditImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_payment_status));
        } else {
            creditImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_user_request));
        }

        // The pending tab is loaded before any button is pressed.
        fragment = new UserPendingRequest();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();


        // replace() removes whatever fragment sits in credit_frame and adds this one. All three
        // tabs use tag "a", so a lookup by that tag returns whichever tab is showing.
        fragmentTransaction.replace(R.id.credit_frame, fragment, "a");
        fragmentTransaction.commit();


        userPending.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Highlight the clicked button and reset the other two to the gray outline, so one
                // button looks selected at a time.
                userPending.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.yellow_button_shape));
                userPending.setTextColor(getResources().getColor(R.color.whit));

                userApproved.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_line_background));
                userApproved.setTextColor(getResources().getColor(R.color.black_semi_transparent_60));

                userCancel.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_line_background));
                userCancel.setTextColor(getResources().getColor(R.color.black_semi_transparent_60));


                // A new instance on every click, so pressing the current tab again reloads its
                // data from the server.
                fragment = new UserPendingRequest();

                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();


                fragmentTransaction.replace(R.id.credit_frame, fragment, "a");
                fragmentTransaction.commit();
            }
        });


        userApproved.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Green marks the approved tab; the other two are reset exactly as in the pending
                // handler.
                userApproved.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.green_button_shape));
                userApproved.setTextColor(getResources().getColor(R.color.whit));

                userPending.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_line_background));
                userPending.setTextColor(getResources().getColor(R.color.black_semi_transparent_60));

                userCancel.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_line_background));
                userCancel.setTextColor(getResources().getColor(R.color.black_semi_transparent_60));

                fragment = new UserApprovedRequest();

                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();


                fragmentTransaction.replace(R.id.credit_frame, fragment, "a");
                fragmentTransaction.commit();

            }
        });


        userCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Red marks the cancelled tab.
                userCancel.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.red_button_shape));
                userCancel.setTextColor(getResources().getColor(R.color.whit));

                userPending.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_line_background));
                userPending.setTextColor(getResources().getColor(R.color.black_semi_transparent_60));

                userApproved.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_line_background));
                userApproved.setTextColor(getResources().getColor(R.color.black_semi_transparent_60));

                fragment = new UserCancelRequest();

                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();


                fragmentTransaction.replace(R.id.credit_frame, fragment, "a");
                fragmentTransaction.commit();
            }
        });


    }

    /**
     * No transaction here is added to the back stack, so back, from the key or the back icon,
     * leaves the activity instead of stepping through earlier tabs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
