/*
 * Shows recharge plans as rows of description, rupee price and validity, taking nine lists of
 * which only the first non-null one, in a fixed order, is displayed. The order is list, then
 * transactionList0 through transactionList7, and getItemCount and onBindViewHolder both follow it,
 * so the list that is counted is always the list that is bound. Tapping a row's price passes that
 * plan's price to the RofferInterface given to the constructor. When all nine lists are null the
 * adapter reports zero rows.
 */
package recharge.duniya.services.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.R;
import recharge.duniya.services.RofferInterface;
import recharge.duniya.services.pojo.COMBO;
import recharge.duniya.services.pojo.FRC;
import recharge.duniya.services.pojo.FULLTT;
import recharge.duniya.services.pojo.RATECUTTER;
import recharge.duniya.services.pojo.RDATum;
import recharge.duniya.services.pojo.Romaing;
import recharge.duniya.services.pojo.SM;
import recharge.duniya.services.pojo.TOPUP;
import recharge.duniya.services.pojo._3G4G;

public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.MyViewHolder> {
    FragmentActivity roffer;
    ArrayList<RDATum> list;
    /**
     * Receives the price of a tapped plan; it must be non-null by the time any price is tapped.
     */
    RofferInterface rofferInterface;
    /**
     * Callers pass null for every list they don't want shown, because an empty but non-null list
     * still beats later lists; for example, an empty list with a five-plan transactionList0 shows
     * no rows.
     */
    public PlansAdapter(FragmentActivity roffer, ArrayList<RDATum> list, RofferInterface rofferInterface, ArrayList<FULLTT> transactionList0, ArrayList<TOPUP> transactionList1, ArrayList<_3G4G> transactionList2, ArrayList<RATECUTTER> transactionList3, ArrayList<SM> transactionList4, ArrayList<Romaing> transactionList5, ArrayList<COMBO> transactionList6, ArrayList<FRC> transactionList7) {
        this.roffer=roffer;
        this.list=list;
        this.rofferInterface=rofferInterface;
        this.transactionList0=transactionList0;
        this.transactionList1=transactionList1;
        this.transactionList2=transactionList2;
        this.transactionList3=transactionList3;
        this.transactionList4=transactionList4;
        this.transactionList5=transactionList5;
        this.transactionList6=transactionList6;
        this.transactionList7=transactionList7;
    }


    /**
     * Each transactionListN is read only when list and all lower-numbered transactionLists are
     * null; for example, transactionList3 shows only if list and transactionList0 to
     * transactionList2 are null.
     */
    ArrayList<FULLTT> transactionList0;


    ArrayList<TOPUP> transactionList1;


    ArrayList<_3G4G> transactionList2;


    ArrayList<RATECUTTER> transactionList3;


    ArrayList<SM> transactionList4;


    ArrayList<Romaing> transactionList5;


    ArrayList<COMBO> transactionList6;


    ArrayList<FRC> transactionList7;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rofferlayout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // The checks run in the same order as in getItemCount, so i always lies within the size
        // that method returned for this same list.
        if (list!=null) {
            // RDATum rows give only a description and a price, so the validity view is hidden.
            holder.validity.setVisibility(View.GONE);
            final RDATum rdaTum = list.get(i);
            holder.decription.setText(rdaTum.getOfrtext());
            holder.value.setText("\u20B9"+rdaTum.getPrice());
            // The listener is set on every bind and replaces the recycled holder's earlier one, so
            // a tap reports the plan now shown.
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the model's price value, not the displayed text with the rupee sign.
                    rofferInterface.price(rdaTum.getPrice());
                }
            });
        }
        else if (transactionList0!=null){

            // From this branch on, all three views are filled, and validity reads "Validity : "
            // plus the plan's value; a validity of 28 Days gives Validity : 28 Days.
            final FULLTT fulltt=transactionList0.get(i);
            holder.decription.setText(fulltt.getDesc());
            holder.value.setText("\u20B9"+fulltt.getRs());
            holder.validity.setText("Validity : "+fulltt.getValidity());
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rofferInterface.price(fulltt.getRs());
                }
            });

        }
        else if (transactionList1!=null){

            final TOPUP topup=transactionList1.get(i);
            holder.decription.setText(topup.getDesc());
            holder.value.setText("\u20B9"+topup.getRs());
            holder.validity.setText("Validity : "+topup.getValidity());
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rofferInterface.price(topup.getRs());
                }
            });

        }
        else if (transactionList2!=null){

            // Same pattern for _3G4G plans, reached only when list, transactionList0 and
            // transactionList1 are all null.
            final _3G4G plan=transactionList2.get(i);
            holder.decription.setText(plan.getDesc());
            holder.value.setText("\u20B9"+plan.getRs());
            holder.validity.setText("Validity : "+plan.getValidity());
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rofferInterface.price(plan.getRs());
                }
            });
        }
        else if (transactionList3!=null){

            // Same pattern for RATECUTTER plans, each tap sending getRs() to rofferInterface.
            final RATECUTTER plan=transactionList3.get(i);
            holder.decription.setText(plan.getDesc());
            holder.value.setText("\u20B9"+plan.getRs());
            holder.validity.setText("Validity : "+plan.getValidity());
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rofferInterface.price(plan.getRs());
                }
            });
        }
        else if (transactionList4!=null){

            final SM plan=transactionList4.get(i);
            holder.decription.setText(plan.getDesc());
            holder.value.setText("\u20B9"+plan.getRs());
            holder.validity.setText("Validity : "+plan.getValidity());
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rofferInterface.price(plan.getRs());
                }
            });
        }
        else if (transactionList5!=null){

            // Same pattern for Romaing plans, reached only when list and transactionList0 to
            // transactionList4 are null.
            final Romaing plan=transactionList5.get(i);
            holder.decription.setText(plan.getDesc());
            holder.value.setText("\u20B9"+plan.getRs());
            holder.validity.setText("Validity : "+plan.getValidity());
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rofferInterface.price(plan.getRs());
                }
            });
        }
        else if (transactionList6!=null){

            final COMBO plan=transactionList6.get(i);
            holder.decription.setText(plan.getDesc());
            holder.value.setText("\u20B9"+plan.getRs());
            holder.validity.setText("Validity : "+plan.getValidity());
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rofferInterface.price(plan.getRs());
                }
            });
        }
        else if (transactionList7!=null){

            // Last branch; when every list is null nothing here runs, but getItemCount then
            // returns 0, so no bind happens.
            final FRC plan=transactionList7.get(i);
            holder.decription.setText(plan.getDesc());
            holder.value.setText("\u20B9"+plan.getRs());
            holder.validity.setText("Validity : "+plan.getValidity());
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rofferInterface.price(plan.getRs());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of the first non-null list, even when that list is empty.
        if (list!=null){
            return list.size();
        }
       else if (transactionList0!=null){
            return transactionList0.size();
        } else if (transactionList1!=null){
            return transactionList1.size();
        }
        else if (transactionList2!=null){
            return transactionList2.size();
        }
        else if (transactionList3!=null){
            return transactionList3.size();
        }
        else if (transactionList4!=null){
            return transactionList4.size();
        }
        else if (transactionList5!=null){
            return transactionList5.size();
        }
        else if (transactionList6!=null){
            return transactionList6.size();
        }
        else if (transactionList7!=null){
            return transactionList7.size();
        }
        // Reached only when all nine lists are null, so the RecyclerView shows no rows and never
        // calls onBindViewHolder.
        return 0;
    }

    /**
     * Holds the three text views that every branch of onBindViewHolder fills; they are looked up
     * once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView validity;
        public TextView decription,value;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // offtxt receives the description, price the tappable amount and validate the validity
            // line.
            decription=itemView.findViewById(R.id.offtxt);
            value=itemView.findViewById(R.id.price);
            validity=itemView.findViewById(R.id.validate);
        }
    }
}
