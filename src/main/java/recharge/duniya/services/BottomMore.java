/*
 * Shows the More tab as a three-column grid of menu tiles whose labels and icons depend on the
 * user type stored in the "usertype" preferences. onCreateView picks one of three paired name and
 * icon arrays and passes them to a helper. The helper configures the RecyclerView and attaches a
 * BottomRechargeAdapter built from them.
 */
package recharge.duniya.services;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BottomMore extends Fragment {

    RecyclerView recyclerView;
    /**
     * Each name array pairs index by index with the icon array after it, so the two must keep the
     * same length and order. This set of 7 is used for types "4" and "5".
     */
    String item_name[] = {"Users List", "User Bank Details", "Commission", "Recharge Report", "Transaction Report",
            "Complaint Report", "Logout"};
    int item_Img[] = {R.drawable.team, R.drawable.bankimage, R.drawable.sale, R.drawable.rechargereport,
            R.drawable.ic_transaction, R.drawable.complaint, R.drawable.ic_power_settings_new_black_24dp};

    /**
     * Default set of 10, used for any type other than "4", "5" or "6", including an empty one.
     */
    String item_name1[] = {"Payment Request", "Payment Status", "Commission", "Bank List", "Recharge Report", "New Recharge Report", "Transaction Report",
            "Complaint Report", "Money Transfer Report", "Logout"};
    int item_Img1[] = {R.drawable.paymentrequest, R.drawable.paymentstatus, R.drawable.sale, R.drawable.bankbuilding, R.drawable.rechargereport, R.drawable.rechargereport, R.drawable.ic_transaction,
            R.drawable.complaint, R.drawable.banktransfer, R.drawable.ic_power_settings_new_black_24dp};

    /**
     * Set of 4 used only for type "6".
     */
    String item_name2[] = {"Users List", "Wallet", "Transaction Report", "Logout"};
    int item_Img2[] = {R.drawable.team, R.drawable.ic_credit_card, R.drawable.ic_transaction, R.drawable.ic_power_settings_new_black_24dp};

    public BottomMore() {

        // Required empty public constructor
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bottom_more, container, false);

        recyclerView = view.findViewById(R.id.recycle);

        // A missing key yields "", which falls through to the default set.
        String userType = getActivity().getSharedPreferences("usertype", Context.MODE_PRIVATE).getString("user", "");

        if (userType.equals("4") || userType.equals("5")) {

            recycleMethode(recyclerView, item_name, item_Img);

        } else if (userType.equals("6")) {

            recycleMethode1(recyclerView, item_name2, item_Img2);

        } else {

            recycleMethode1(recyclerView, item_name1, item_Img1);

        }
        return view;

    }

    /**
     * With 3 columns, a set of 7 tiles lays out as rows of 3, 3 and 1. setHasFixedSize tells the
     * RecyclerView that adapter content changes do not change its own size. The adapter takes
     * icons before names, the reverse of this method's parameter order.
     */
    private void recycleMethode(RecyclerView recyclerView, String item_name[], int item_Img[]) {

        RecyclerView.LayoutManager layoutManager;

        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        BottomRechargeAdapter adapter = new BottomRechargeAdapter(getActivity(), item_Img, item_name);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Performs the same setup as recycleMethode, so which of the two is called does not change the
     * result.
     */
    private void recycleMethode1(RecyclerView recyclerView, String item_name[], int item_Img[]) {
        RecyclerView.LayoutManager layoutManager;
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        BottomRechargeAdapter adapter = new BottomRechargeAdapter(getActivity(), item_Img, item_name);
        recyclerView.setAdapter(adapter);
    }


}
