/*
 * Displays a list of FULLTT offers in a vertical RecyclerView through a PlansAdapter. The list is
 * read from the fragment arguments under "fulltts". This fragment inflates its own layout and
 * passes the adapter a listener whose price method does nothing. As a result, picking an amount
 * from this list starts no action.
 */
package recharge.duniya.services;

import android.annotation.SuppressLint;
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

/**
 * Suppresses the lint check on this fragment class.
 */
@SuppressLint("ValidFragment")
public class BrowserOfferv extends Fragment implements RofferInterface{
    ArrayList<FULLTT> transactionList;
    RecyclerView recyclerView;
    PlansAdapter plansAdapter;

    public BrowserOfferv() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_browser_offer, container, false);
        recyclerView =  view. findViewById(R.id.credit_recycle);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This listener is passed to the adapter in the same argument slot the other offer list
        // uses, but its price body is empty.
        RofferInterface o = new RofferInterface() {
            @Override
            public void price(String amount) {

            }
        };
        // getArguments returns null if no arguments were set. The cast assumes the stored value is
        // an ArrayList of FULLTT.
        Bundle bn = getArguments();
        transactionList = (ArrayList<FULLTT>) bn.getSerializable("fulltts");
        plansAdapter = new PlansAdapter(getActivity(), null,o,transactionList,null,null,null,null,null,null,null);
        plansAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(plansAdapter);
        return view;
    }

    /**
     * This is the fragment's own empty implementation; the adapter never receives it.
     */
    @Override
    public void price(String amount) {

    }
}
