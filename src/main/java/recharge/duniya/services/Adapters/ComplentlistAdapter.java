/*
 * Shows complaint records (Complentlistmenu) in a RecyclerView using the complentreportmenu row.
 * MyviewHolder looks up the nine text views once per row, and onBindViewHolder copies the record
 * at each position into them. The transaction id gets a "TXNID:" label, the amount a rupee sign,
 * and the status a colour. The list passed to the constructor must be non-null, because
 * getItemCount reads its size directly.
 */
package recharge.duniya.services.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.R;
import recharge.duniya.services.model.Complentlistmenu;

public class ComplentlistAdapter extends RecyclerView.Adapter<ComplentlistAdapter.MyviewHolder> {
    Context context;
    private ArrayList<Complentlistmenu> complentlistmenus = null;

    public ComplentlistAdapter(Context context, ArrayList<Complentlistmenu> complentlistmenus) {
        this.context = context;
        this.complentlistmenus = complentlistmenus;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complentreportmenu, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        // Record for this row; position comes from RecyclerView and is always within the list's
        // size.
        Complentlistmenu menu = complentlistmenus.get(position);
        // Label and value are joined with two spaces, e.g. id "A12" shows as "TXNID:  A12".
        holder.comtxn.setText("TXNID:  "+menu.getTxid());
        holder.comdate.setText(menu.getDate());
        holder.comnumber.setText(menu.getMobilenumber());
        holder.comstatus.setText(menu.getStatus());
        holder.comid.setText(menu.getComplemid());
        holder.compltstatus.setText(menu.getComplentstatus());
        holder.comuserremark.setText(menu.getUserremark());
        holder.commessage.setText(menu.getAdminmassgae());
        // Rupee sign is prefixed with no space, e.g. amount "150" shows as "₹150".
        holder.combalance.setText("₹"+menu.getAmmount());
        // Comparison ignores case, so "Success" or "success" also turn green; every other value,
        // including an empty string, turns red. The status must not be null here.
        if (menu.getStatus().equalsIgnoreCase("SUCCESS")){
            // Colour is set in both branches so a recycled row never keeps the previous record's
            // colour.
            holder.comstatus.setTextColor(Color.GREEN);
        }else {
            holder.comstatus.setTextColor(Color.RED);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so the list must have been non-null at construction.
        return complentlistmenus.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        /**
         * Cached once in the constructor so binding does no view lookups.
         */
        TextView comtxn, comid, comdate, combalance, comnumber, comuserremark, comstatus, commessage, compltstatus;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            comtxn = itemView.findViewById(R.id.comtxn);
            comdate = itemView.findViewById(R.id.comdate);
            comnumber = itemView.findViewById(R.id.comnumber);
            comstatus = itemView.findViewById(R.id.comstatus);
            comid = itemView.findViewById(R.id.comid);
            compltstatus = itemView.findViewById(R.id.compltstatus);
            comuserremark = itemView.findViewById(R.id.comuserremark);
            commessage = itemView.findViewById(R.id.commessage);
            combalance = itemView.findViewById(R.id.combalance);
        }
    }
}
