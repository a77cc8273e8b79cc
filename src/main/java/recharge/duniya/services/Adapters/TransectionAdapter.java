/*
 * Shows account ledger entries as folding-cell rows, each with opening and closing balances,
 * credit and debit amounts, transaction id, date and type. Tapping a row's cell folds or unfolds
 * it.
 */
package recharge.duniya.services.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;

import recharge.duniya.services.R;
import recharge.duniya.services.model.Transection;

public class TransectionAdapter extends RecyclerView.Adapter<TransectionAdapter.MyviewHolder>{
    private ArrayList<Transection> transections;
    Context context;

    public TransectionAdapter(Context context, ArrayList<Transection> transections) {
        this.context = context;
        this.transections = transections;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transectionreportmenu, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        final Transection transection=transections.get(position);
        holder.opening_amount.setText("₹"+transection.getOpbancle());
        holder.closing_amount.setText("₹"+transection.getClosebalnce());
        // The entry is labelled as a debit only when the credit amount is exactly the text 0.00.
        // For example, credit 0.00 with debit 50.00 shows Dr : ₹50.00, while a credit of 0 or 0.0
        // takes the Cr branch and a null credit throws.
        if (transection.getCreditammount().equalsIgnoreCase("0.00")){
            holder.cr.setText("Dr : ₹"+transection.getDebitammount());
        }else {
            holder.cr.setText("Cr : ₹"+transection.getCreditammount());
        }
        holder.credit_amount.setText("₹"+transection.getCreditammount());
        holder.debit_amount.setText("₹"+transection.getDebitammount());
        // Txn ID is prepended with no separator, so an id of 1234 shows as Txn ID1234.
        holder.transectionid.setText("Txn ID"+transection.getTxd_id());
        holder.tranctionid.setText("Txn ID"+transection.getTxd_id());
        holder.datevalue.setText(transection.getDate());
        // The name view also shows the date.
        holder.name.setText(transection.getDate());
        holder.type.setText(transection.getType());

        holder.fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The false argument keeps the library's fold animation; the listener is replaced
                // on each bind, so it toggles the current holder's cell.
                holder.fc.toggle(false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, which must not be null.
        return transections.size();
    }
    public  class MyviewHolder extends RecyclerView.ViewHolder{
        TextView opening_amount,closing_amount,credit_amount,debit_amount,type,datevalue,transectionid,tranctionid,name,cr;

        FoldingCell fc;

        /**
         * Each view is looked up once per holder, so binding reuses these references instead of
         * searching the layout again.
         */
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            opening_amount=itemView.findViewById(R.id.opening_amount);
            closing_amount=itemView.findViewById(R.id.closing_amount);
            credit_amount=itemView.findViewById(R.id.credit_amount);
            debit_amount=itemView.findViewById(R.id.debit_amount);
            type=itemView.findViewById(R.id.type);
            datevalue=itemView.findViewById(R.id.datevalue);
            transectionid=itemView.findViewById(R.id.transectionid);
            fc=itemView.findViewById(R.id.folding);
            tranctionid=itemView.findViewById(R.id.tranctionid);
            name=itemView.findViewById(R.id.name);
            cr=itemView.findViewById(R.id.cr);

        }
    }
}
