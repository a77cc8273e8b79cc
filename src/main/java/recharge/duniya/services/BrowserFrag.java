/*
 * Loads mobile plans for the static opretorcode and circle and shows eight plan categories as
 * tabs. onCreate maps the operator code to the code that browserplan expects, then sends one
 * request behind a progress dialog. Two seconds later it sets loadPass to 1, closes the dialog and
 * sends a second request without one. Each successful response stores the eight lists, packs them
 * into the shared bundle and installs a new ViewPagerAdapter that hands that bundle to every tab
 * fragment.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import recharge.duniya.services.pojo.COMBO;
import recharge.duniya.services.pojo.FRC;
import recharge.duniya.services.pojo.FULLTT;
import recharge.duniya.services.pojo.PojoBrowser;
import recharge.duniya.services.pojo.RATECUTTER;
import recharge.duniya.services.pojo.RDATA;
import recharge.duniya.services.pojo.Romaing;
import recharge.duniya.services.pojo.SM;
import recharge.duniya.services.pojo.TOPUP;
import recharge.duniya.services.pojo._3G4G;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrowserFrag extends AppCompatActivity {

    TabLayout tab;
    ViewPager viewPager;
    /**
     * Sent as the first two arguments of every browserplan request.
     */
    public static String id = "YOUR_API_ID";
    public static String pass = "YOUR_API_PASSWORD";
    /**
     * Static and empty by default; an empty operator code matches none of the mappings and is sent
     * as "".
     */
    public static String opretorcode = "";
    public static String circle = "";
    String plancode;
    ProgressDialog dialog;

    ArrayList<FULLTT> fulltts;
    ArrayList<TOPUP> topups;
    ArrayList<_3G4G> gg;
    ArrayList<RATECUTTER> ratecutters;
    ArrayList<SM> sms;
    ArrayList<Romaing> romaings;
    ArrayList<COMBO> combos;
    ArrayList<FRC> frcs;
    /**
     * 0 while the first request is running, 1 for the delayed second request. Only the first
     * request opens or closes the progress dialog.
     */
    int loadPass=0;
    Handler handler = new Handler();

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_frag);

        viewPager = findViewById(R.id.viewpviewp);
        tab = findViewById(R.id.tabtab);

        // Converts the incoming operator code into the code browserplan is sent. Codes not listed
        // pass through unchanged. The static field keeps the app's code, so each opening maps it
        // once.
        plancode=opretorcode;
        if(opretorcode.equalsIgnoreCase("1")){

            plancode="2";
        } else if(opretorcode.equalsIgnoreCase("3")){

            plancode="4";
        } else if(opretorcode.equalsIgnoreCase("5")){

            plancode="11";
        } else if(opretorcode.equalsIgnoreCase("6")){

            plancode="23";
        }else if (opretorcode.equalsIgnoreCase("2")){
            plancode="6";
        }else if(opretorcode.equalsIgnoreCase("7")){
            plancode="24";
        }else if(opretorcode.equalsIgnoreCase("9")){
            plancode="25";
        } else if(opretorcode.equalsIgnoreCase("10")){
            plancode="26";
        } else if(opretorcode.equalsIgnoreCase("11")){
            plancode="27";
        } else if(opretorcode.equalsIgnoreCase("12")){
            plancode="28";
        } else if(opretorcode.equalsIgnoreCase("20")){
            plancode="29";
        }


        // One bundle serves both responses; the second setupViewPager overwrites the first
        // response's lists under the same keys.
        bundle = new Bundle();
        browserPlan();
        // Runs two seconds after onCreate, whether or not the first response has arrived, then
        // requests the plans again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPass=1;
                dialog.dismiss();
                browserPlan();
            }
        },2000);

    }

    /**
     * Drops the second plan request if the screen goes before it is sent.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every callback and message on this handler, including the pending
        // second request.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The plan lists are ArrayLists, which are Serializable, so they can go into the bundle. Tabs
     * appear in the order the fragments are added here.
     */
    private void setupViewPager(ViewPager pager) {

        bundle.putSerializable("fulltts", fulltts);
        bundle.putSerializable("topups", topups);
        bundle.putSerializable("gg", gg);
        bundle.putSerializable("ratecutters", ratecutters);
        bundle.putSerializable("sms", sms);
        bundle.putSerializable("romaings", romaings);
        bundle.putSerializable("combos", combos);
        bundle.putSerializable("frcs", frcs);

        // A new adapter is built for each successful response and replaces the previous one on the
        // pager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), bundle);
        adapter.addFragment(new BrowserOffer_frgmnet(), "Full Topup");
        adapter.addFragment(new SelectTopup(), "Topup");
        adapter.addFragment(new SelectthreeGFourG(), "3G/4G");
        adapter.addFragment(new SelectRateCutter(), "Rate Cutter");
        adapter.addFragment(new SelectSms(), "SMS");
        adapter.addFragment(new SelectRomaing(), "Romaing");
        adapter.addFragment(new SelectCombo(), "Combo");
        adapter.addFragment(new SelectFRC(), "FRC");


        pager.setAdapter(adapter);


    }

    /**
     * Sends the plan request with the mapped plancode. While loadPass is 0 it also opens the
     * progress dialog and closes it in both callbacks.
     */
    private void browserPlan() {
        if(loadPass==0){
            dialog = new ProgressDialog(this);
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }





        Api.getRoffer().browserplan(id, pass, circle, plancode).enqueue(new Callback<PojoBrowser>() {
            @Override
            public void onResponse(Call<PojoBrowser> call, Response<PojoBrowser> response) {
               if(loadPass==0){
                   dialog.dismiss();
               }

                // A response that is not successful gets no message.
                if (response.isSuccessful()) {

                    PojoBrowser p = response.body();

                    // ERROR "0" means success; any other value shows the server's MESSAGE.
                    if (p.getERROR().equals("0")) {

                        RDATA rdata = p.getRDATA();

                        // A null RDATA leaves the pager as it was and only shows a toast.
                        if (rdata != null) {

                            fulltts = rdata.getFULLTT();
                            topups = rdata.getTOPUP();
                            gg = rdata.get3G4G();
                            ratecutters = rdata.getRATECUTTER();
                            sms = rdata.getSMS();
                            romaings = rdata.getRomaing();
                            combos = rdata.getCOMBO();
                            frcs = rdata.getFRC();

                            setupViewPager(viewPager);
                            // Called after the adapter is set, so the tabs take their labels from
                            // getPageTitle.
                            tab.setupWithViewPager(viewPager);

                        } else {
                            Toast.makeText(BrowserFrag.this, "Plans not found...", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        Toast.makeText(BrowserFrag.this, p.getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<PojoBrowser> call, Throwable t) {
                if(loadPass==0){
                    dialog.dismiss();
                }

                // Shown for a failure of either request.
                Toast.makeText(BrowserFrag.this, "Connection time out! ", Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Holds fragments and tab titles in two parallel lists; addFragment adds to both at the same
     * index, and getCount uses the fragment list's size.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        int tabCount;
        Bundle fragmentBundle;

        public ViewPagerAdapter(FragmentManager manager, Bundle bundle) {
            super(manager);
            fragmentBundle = bundle;


        }

        @Override
        public Fragment getItem(int position) {

            // Every tab fragment gets the same Bundle instance as its arguments, so each receives
            // all eight lists under their keys.
            fragments.get(position).setArguments(fragmentBundle);
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
