/*
 * Fetches the offers for one mobile number from a remote offer service and lists them, and tapping
 * an offer opens Prepaid_Recharges with that offer's price. The launching code sets the static
 * mobilenumber and opretorcode before this activity starts. onCreate translates opretorcode into
 * plancode and calls roffer, which queues the request through Retrofit. When the reply carries
 * status "1", its RDATA list is shown through a PlansAdapter together with a click callback. Any
 * other status shows the service's message as a toast, and a failed call shows a timeout toast.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.PlansAdapter;
import recharge.duniya.services.pojo.PojoRoffer;
import recharge.duniya.services.pojo.RDATum;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RofferActivity extends AppCompatActivity implements RofferInterface{

    RecyclerView recyclerView;
    /**
     * Holds the offers from the latest successful reply; onResponse replaces this reference with
     * the reply's list rather than adding to it.
     */
    ArrayList<RDATum> list=new ArrayList<>();
    /**
     * Sent as the first two arguments of each offer request, ahead of the number and plancode.
     */
    String id="YOUR_API_ID";
    String pass="YOUR_API_PASSWORD";
    PlansAdapter plansAdapter;
    /**
     * Static so the launching screen can fill it before startActivity; roffer sends it to the
     * service and the offer callback copies it on to Prepaid_Recharges.
     */
    public static String mobilenumber="";
    TextView page_title;

    /**
     * The app's operator code; onCreate maps it into plancode, the offer service's code, and this
     * unmapped value is what reaches Prepaid_Recharges.
     */
    public static String opretorcode="";
    /**
     * Operator code in the offer service's numbering, derived from opretorcode in onCreate; values
     * outside the mapped set are sent unchanged.
     */
    String plancode;
    Fragment fragment;
    public static int spinnerPosition;

    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roffer);


        // Map the app's operator codes to the offer service's codes
        plancode = opretorcode;
        // Matching ignores case. For example, opretorcode "3" becomes plancode "4", while "4" has
        // no branch and is sent as "4".
        if (opretorcode.equalsIgnoreCase("1"))
            plancode = "2";
        else if (opretorcode.equalsIgnoreCase("3"))
            plancode = "4";
        else if (opretorcode.equalsIgnoreCase("5"))
            plancode = "11";
        else if (opretorcode.equalsIgnoreCase("6"))
            plancode = "23";
        else if (opretorcode.equalsIgnoreCase("2"))
            plancode = "6";

        page_title=findViewById(R.id.page_title);
        page_title.setText("Roffer");

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView=findViewById(R.id.credit_recycle);
        recyclerView.setHasFixedSize(true);



        LinearLayoutManager mLayoutManager = new LinearLayoutManager(RofferActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Runs after the RecyclerView has its layout manager, because the reply handler attaches
        // an adapter straight to it.
        roffer();
    }


    /**
     * Needed to satisfy RofferInterface but does nothing; offer taps reach the anonymous callback
     * built in roffer instead.
     */
    @Override
    public void price(String price) {

    }

    /**
     * Shows a progress dialog that a touch outside cannot close, then queues the request; each
     * callback dismisses the dialog before acting on the result.
     */
    private void roffer()
    {

        final ProgressDialog dialog =  new ProgressDialog(RofferActivity.this);
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Sends the mapped plancode, not the app's opretorcode.
        Call<PojoRoffer> call= Api.getRoffer().getOffer(id,pass,mobilenumber,plancode);

        call.enqueue(new Callback<PojoRoffer>() {
            @Override
            public void onResponse(Call<PojoRoffer> call, Response<PojoRoffer> response) {
                dialog.dismiss();
                 // A reply that is not successful only closes the dialog; no list or message is
                 // shown.
                 if (response.isSuccessful())
                 {
                     PojoRoffer pojoRoffer=response.body();
                     // Success is the string "1" in STATUS.
                     if (pojoRoffer.getSTATUS().equals("1"))
                     {

                         list=pojoRoffer.getRDATA();

                         // The adapter calls this with the chosen offer's price. It hands the
                         // number, the unmapped opretorcode and the price to Prepaid_Recharges
                         // through its static fields, then finishes this activity so Back does not
                         // return to the offer list.
                         RofferInterface clickInterface=new RofferInterface() {
                             @Override
                             public void price(String price) {

                                 Intent intent = new Intent(RofferActivity.this,Prepaid_Recharges.class);
                                 Prepaid_Recharges.mobiledata = mobilenumber;
                                 Prepaid_Recharges.opretorcode = opretorcode;
                                 Prepaid_Recharges.ammount = String.valueOf(price);
                                 startActivity(intent);
                                 finish();


                             }
                         };

                         // Offers fill the second argument and every other list argument is null,
                         // the same pattern each Select fragment uses for its own slot.
                         plansAdapter= new PlansAdapter(RofferActivity.this,list,clickInterface,null,null,null,null,null,null,null,null);
                         recyclerView.setAdapter(plansAdapter);


                     }
                     else {


                         Toast.makeText(RofferActivity.this, pojoRoffer.getMESSAGE(), Toast.LENGTH_SHORT).show();

                     }
                 }
            }

            @Override
            public void onFailure(Call<PojoRoffer> call, Throwable t) {
                dialog.dismiss();
                // Every kind of failure, not only a timeout, gives this same message.
                Toast.makeText(RofferActivity.this, "Connection time out! ", Toast.LENGTH_SHORT).show();
            }
        });
    }



}
