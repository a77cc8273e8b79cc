/*
 * Lists FRC plans given in the fragment's arguments and sends the chosen plan's price to
 * Prepaid_Recharges. Before the fragment is created, the host sets the static mobilenumber and
 * opretorcode and stores an ArrayList of FRC under "frcs". onCreateView sets up a vertical list
 * and gives a PlansAdapter the plans plus a callback. That callback is the only route from a tap
 * to the next screen. No request is made here.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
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
import recharge.duniya.services.pojo.FRC;

public class SelectFRC extends Fragment {

    RecyclerView recyclerView;


    PlansAdapter plansAdapter;
    ArrayList<FRC> transactionList7;
    public static String mobilenumber="";
    public static String opretorcode="";
    public static int spinnerPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_select_frc, container, false);


        recyclerView = v.findViewById(R.id.credit_recycle);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        RofferInterface clickInterface = new RofferInterface() {
            @Override
            public void price(String price) {

                // Hands the number, the operator code and the price to Prepaid_Recharges through
                // its static fields before starting it, then finishes the host activity. Unlike
                // the other Select fragments, it does not pass spinnerPosition.
                Intent intent = new Intent(getActivity(), Prepaid_Recharges.class);
                Prepaid_Recharges.mobiledata = mobilenumber;
                Prepaid_Recharges.opretorcode = opretorcode;
                Prepaid_Recharges.ammount = String.valueOf(price);
                startActivity(intent);
                getActivity().finish();

            }
        };

        // The dialog is shown and dismissed within this method, because the plans are already held
        // in the arguments.
        final ProgressDialog dialog =  new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Requires an arguments bundle with an ArrayList of FRC under "frcs"; the cast is
        // unchecked.
        transactionList7 = (ArrayList<FRC>) getArguments().getSerializable("frcs");
        // FRC plans fill the eleventh and last argument; every other list argument is null.
        plansAdapter = new PlansAdapter(getActivity(), null,clickInterface,null, null,null,null,null,null,null,transactionList7);
        plansAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(plansAdapter);
        dialog.dismiss();

        return v;
    }
}
