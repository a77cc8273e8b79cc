/*
 * Shows credit request records (CreditRequsetlist) in a RecyclerView using the creditlist row.
 * MyViewHolder looks up seven text views once per row, and onBindViewHolder copies the record at
 * each position into them. A null list gives zero rows.
 */
package recharge.duniya.services.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.R;
import recharge.duniya.services.model.CreditRequsetlist;

public class CreditRequestAdapter extends RecyclerView.Adapter<CreditRequestAdapter.MyViewHolder> {

    Context applicationContext;
    ArrayList<CreditRequsetlist> trahislist;
    public CreditRequestAdapter(Context applicationContext, ArrayList<CreditRequsetlist> trahislist) {
        this.applicationContext = applicationContext;
        this.trahislist = trahislist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.creditlist, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CreditRequsetlist credits = trahislist.get(position);
        holder.credit_date.setText(credits.getDate());
        // The status is written into credit_name (view username), and the name goes into satus2
        // below. These pairings, not the holder's field names, decide where each value appears.
        holder.credit_name.setText(credits.getStatus());
        holder.credit_number.setText(credits.getMobilenumber());
        // Transaction type is shown in the view looked up as paymentmode.
        holder.credit_txn.setText(credits.getTxttype());
        // Only the amount gets a rupee sign, e.g. "500" shows as "₹500"; the balance on the next
        // line is shown as sent.
        holder.credit_amount.setText("₹"+credits.getAmmount());
        holder.credit_balance.setText(credits.getBalnce());
        holder.satus2.setText(credits.getName());
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (trahislist != null) {
            return trahislist.size();
        } else {
            return 0;
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is bound to the view id it is found by in the constructor, not to the value
         * its name suggests.
         */
        public TextView credit_date, credit_number, credit_txn, credit_amount, credit_balance, credit_name,satus2;
        public MyViewHolder(View view) {
            super(view);
            credit_date=view.findViewById(R.id.datedata);
            credit_name=view.findViewById(R.id.username);
            credit_number=view.findViewById(R.id.mobilenumber);
            credit_txn=view.findViewById(R.id.paymentmode);
            credit_amount=view.findViewById(R.id.text_amount);
            credit_balance=view.findViewById(R.id.balnce);
            satus2=view.findViewById(R.id.satus2);
        }
    }
}
