/*
 * Lists roaming plans passed in the fragment's arguments and, on a tap, opens RechargeActivity
 * with the chosen price. Before the fragment is created, the host sets the static mobilenumber,
 * opretorcode and spinnerPosition and stores an ArrayList of Romaing under "romaings".
 * onCreateView prepares the list, then links the plans and a click callback through a
 * PlansAdapter. All data is local, so no request is sent.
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
import recharge.duniya.services.pojo.Romaing;

public class SelectRomaing extends Fragment {


    RecyclerView recyclerView;


    PlansAdapter plansAdapter;
    ArrayList<Romaing> transactionList5;
    public static String mobilenumber="";
    public static String opretorcode="";
    public static int spinnerPosition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_select_romaing, container, false);

        recyclerView = v.findViewById(R.id.credit_recycle);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Copies the number, price, operator code and spinner position into RechargeActivity's
        // static fields and finishes the host. The launch queued by startActivity runs only after
        // this returns, so the fields are already filled.
        RofferInterface clickInterface = new RofferInterface() {
            @Override
            public void price(String price) {

                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                startActivity(intent);
                RechargeActivity.mobilenumber_str = mobilenumber;
                RechargeActivity.amount_str = String.valueOf(price);
                RechargeActivity.opcode = opretorcode;
                RechargeActivity.spinnerPosition = spinnerPosition;
                getActivity().finish();

            }
        };

        // Dismissed a few steps later in this same call, since the plans come from the arguments.
        final ProgressDialog dialog =  new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Requires an arguments bundle with an ArrayList of Romaing under "romaings"; the cast is
        // unchecked.
        transactionList5 = (ArrayList<Romaing>) getArguments().getSerializable("romaings");
        // Roaming plans fill the ninth argument; every other list argument is null.
        plansAdapter = new PlansAdapter(getActivity(), null,clickInterface, null, null,null,null,null,transactionList5,null,null);
        plansAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(plansAdapter);
        dialog.dismiss();

        return v;
    }
}
