/*
 * Shows a list of plan offers taken from the fragment's arguments and turns a tapped price into a
 * recharge. onCreateView reads a serialized list under the key "fulltts" and builds a PlansAdapter
 * around it with a local RofferInterface listener. It then binds that adapter to a vertical
 * RecyclerView. When the listener's price runs, it opens RechargeActivity and copies the number,
 * amount, operator code and spinner position into that activity's static fields. It then finishes
 * the host activity.
 */
package recharge.duniya.services;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.Adapters.PlansAdapter;
import recharge.duniya.services.pojo.FULLTT;

public class BrowserOffer_frgmnet extends Fragment implements RofferInterface{
    ArrayList<FULLTT> transactionList;
    RecyclerView recyclerView;
    PlansAdapter plansAdapter;
    /**
     * These are static, so one value is shared by every instance. They must be set before a price
     * is chosen, because the listener reads them only at that moment.
     */
    public static String mobilenumber = "",opretorcode = "";
    public static int spinnerPosition;

    public BrowserOffer_frgmnet() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_browser_offer_frgmnet, container, false);
        recyclerView =  view. findViewById(R.id.credit_recycle);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RofferInterface o = new RofferInterface() {
            @Override
            public void price(String amount) {
                // startActivity only schedules the launch, so the static fields assigned just
                // after it are in place before RechargeActivity is created.
                Intent in = new Intent(getActivity(), RechargeActivity.class);
                startActivity(in);
                RechargeActivity.mobilenumber_str = mobilenumber;
                RechargeActivity.amount_str = String.valueOf(amount);
                RechargeActivity.opcode = opretorcode;
                RechargeActivity.spinnerPosition = spinnerPosition;
                getActivity().finish();
            }
        };
        // The arguments must carry an ArrayList of FULLTT under "fulltts". If no arguments were
        // set, bn is null and the next line throws.
        Bundle bn = getArguments();
        transactionList = (ArrayList<FULLTT>) bn.getSerializable("fulltts");
        // Only the anonymous listener o is handed to the adapter, not this fragment itself.
        plansAdapter = new PlansAdapter(getActivity(), null,o,transactionList,null,null,null,null,null,null,null);
        plansAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(plansAdapter);
        return view;
    }

    /**
     * This method is left empty, so any price chosen from this list is handled by o alone.
     */
    @Override
    public void price(String amount) {

    }
}
