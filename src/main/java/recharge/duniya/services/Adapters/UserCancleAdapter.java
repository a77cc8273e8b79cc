/*
 * Shows each fund request in a folding card that opens and closes on tap, taking its rows from a
 * list handed in at construction. onBindViewHolder copies one FundRequsetPendingList entry into
 * the views that MyViewHolder looked up once when the row was inflated. Which fields go where
 * depends on the static UserPaymentRequest.titlle_name: the "PAYMENT STATUS" screen hides the
 * request block and relabels two captions, and any other title shows agent and "by" data. The list
 * is only read, never changed, so the caller must notify the adapter after editing it.
 */
package recharge.duniya.services.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;

import recharge.duniya.services.R;
import recharge.duniya.services.UserPaymentRequest;
import recharge.duniya.services.model.FundRequsetPendingList;

public class UserCancleAdapter extends RecyclerView.Adapter<UserCancleAdapter.MyViewHolder> {

    Context applicationContext;
    /**
     * Rows to display, shared with the caller rather than copied; a null list makes getItemCount
     * report 0.
     */
    ArrayList<FundRequsetPendingList> trahislist;
    public static String statustype = "";
    View itemView;

    public UserCancleAdapter(Context applicationContext, ArrayList<FundRequsetPendingList> trahislist) {
        this.applicationContext = applicationContext;
        this.trahislist = trahislist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself; the
        // itemView field is overwritten by each new row.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercanclelist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Throws if the caller shrank the list without notifying the adapter, since position can
        // then fall past the end.
        final FundRequsetPendingList fundreqlist = trahislist.get(position);
        holder.paymentmode.setText(fundreqlist.getPaymode());
        holder.refrence.setText(fundreqlist.getRefrencenumbe());
        // Prefixes the rupee sign with no spacing or formatting, so an amount of "500" shows as
        // "₹500"; the same text fills both amount views.
        holder.amount.setText("\u20b9" + fundreqlist.getAmmount());
        holder.amount2.setText("\u20b9" + fundreqlist.getAmmount());
        holder.date.setText(fundreqlist.getDate());


        // The title is read from a static field on every bind, so it must be set before the list
        // is shown; a null title would throw here.
        if (UserPaymentRequest.titlle_name.equals("PAYMENT STATUS")) {
            holder.userReqLayout.setVisibility(View.GONE);
            holder.reqView.setVisibility(View.GONE);
            holder.agentId.setText("Member Type");
            holder.bytitle.setText("Bank");
            holder.agentidss.setText(fundreqlist.getRefrencenumbe());
            holder.agentName.setText(fundreqlist.getMembertype());
            holder.byName.setText(fundreqlist.getBank());
            holder.name.setText(fundreqlist.getPaymode());
            holder.bytitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bank_piggy, 0, 0, 0);

        } else {
            // This branch sets only text values and leaves the captions, icon and visibility of
            // the views as they already are.
            holder.agentName.setText(fundreqlist.getAgentid());
            holder.byName.setText(fundreqlist.getBy());
            holder.requsetid.setText(fundreqlist.getRequestid());
            holder.agentidss.setText(fundreqlist.getAgentid());
            holder.name.setText(fundreqlist.getBy());
        }
        // Each bind replaces the previous listener, so a recycled row toggles its own holder;
        // false means the fold is animated.
        holder.fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle the state of the cell on tap
                holder.fc.toggle(false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards a null list, which the constructor accepts without checking.
        if (trahislist != null) {
            return (trahislist.size());
        }
        return 0;
    }

    /**
     * Looks up every child view once per inflated row; an id missing from the usercanclelist
     * layout leaves its field null and the bind then throws.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView amount, amount2, paymentmode, refrence, agentName, requsetid, agentId, byName, agentidss, name, bytitle, date;
        FoldingCell fc;
        RelativeLayout userReqLayout;
        View reqView;


        public MyViewHolder(View itemView) {
            super(itemView);

            amount = itemView.findViewById(R.id.amount);
            amount2 = itemView.findViewById(R.id.text_amount);
            userReqLayout = itemView.findViewById(R.id.req_layout);
            reqView = itemView.findViewById(R.id.reqView);
            bytitle = itemView.findViewById(R.id.by);
            byName = itemView.findViewById(R.id.byname);
            agentId = itemView.findViewById(R.id.agentid);
            agentName = itemView.findViewById(R.id.agentname);
            paymentmode = itemView.findViewById(R.id.paymentmode);
            refrence = itemView.findViewById(R.id.refrence);
            date = itemView.findViewById(R.id.dated);
            requsetid = itemView.findViewById(R.id.requsetid);
            agentidss = itemView.findViewById(R.id.agentidss);
            fc = itemView.findViewById(R.id.folding);
            name = itemView.findViewById(R.id.name);

        }
    }
}
