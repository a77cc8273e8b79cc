/*
 * Builds a service menu of three grids: recharge types, money transfer and bill payments. Each
 * grid gets a label array and an image array of equal length, and recMethod turns each pair into a
 * three-column grid backed by BottomRechargeAdapter.
 */
package recharge.duniya.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Bottom_Recharge extends Fragment{

    RecyclerView recyclerView,money_Recycler,billpay;
    /**
     * Parallel to imgItem: the label at index i goes with the image at the same index, so both
     * arrays must keep the same length and order.
     */
    String[] nameItem = {"Prepaid","Postpaid","DTH"};
    int[] imgItem = {R.drawable.rechargeprepaid,R.drawable.postpaidrecharge,R.drawable.dishtv};

    String[] mon_name = {"IMPS/NEFT"};
    int[] mon_Img = {R.drawable.banktransfer};

    /**
     * Six labels paired by index with billpaytextImage; "Piped Gas" and "Gas Booking" share one
     * image.
     */
    String[] billpaytext = {"Electricity","Piped Gas","Water","Gas Booking","Insurance Pay","Landline"};
    int[] billpaytextImage = {R.drawable.ecbill,R.drawable.gasrecharge,R.drawable.water,R.drawable.gasrecharge,R.drawable.safety,R.drawable.landline};



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_bottom__recharge, container, false);

        recyclerView=view.findViewById(R.id.recycle);
        money_Recycler=view.findViewById(R.id.recycle2);
        billpay=view.findViewById(R.id.billpay);

        recMethod(recyclerView,nameItem,imgItem);
        recMethod(money_Recycler,mon_name,mon_Img);
        recMethod(billpay,billpaytext,billpaytextImage);

        return view;
    }

    /**
     * Gives the grid three columns, so six bill items make two full rows. The adapter takes the
     * images before the names.
     */
    void recMethod(RecyclerView recMethod,String[] name , int[] img){

        recMethod.setHasFixedSize(true);
        recMethod.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recMethod.setItemAnimator(new DefaultItemAnimator());

        BottomRechargeAdapter bottomRechargeAdapter=new BottomRechargeAdapter(getActivity(),img,name);
        recMethod.setAdapter(bottomRechargeAdapter);
    }
}
