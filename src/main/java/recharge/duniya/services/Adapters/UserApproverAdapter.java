/*
 * Lists fund requests as folding-cell rows showing amount, payment mode, reference and date. The
 * row's layout depends on the static UserPaymentRequest.titlle_name, read at each bind. In PAYMENT
 * STATUS mode the request section is hidden and the captions switch to member type and bank; in
 * any other mode the agent, requester and request id are shown. Tapping a cell folds or unfolds
 * it.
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

public class UserApproverAdapter extends RecyclerView.Adapter<UserApproverAdapter.MyViewHolder> {
    Context applicationContext;
    /**
     * Holds only the most recently inflated row; each holder keeps its own reference through the
     * ViewHolder.
     */
    View itemView;
    public static String statustype="";
    ArrayList<FundRequsetPendingList> trahislist;
    public UserApproverAdapter(Context applicationContext, ArrayList<FundRequsetPendingList> trahislist) {
        this.applicationContext = applicationContext;
        this.trahislist = trahislist;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userapprovedlist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final  FundRequsetPendingList  fundreqlist=trahislist.get(position);
        holder. paymentmode.setText(fundreqlist.getPaymode());
        holder.refrence.setText(fundreqlist.getRefrencenumbe());

        holder. amount.setText("₹"+fundreqlist.getAmmount());
        holder. amount2.setText("₹"+fundreqlist.getAmmount());
        holder. date.setText(fundreqlist.getDate());

        // The mode check is an exact, case-sensitive match, and a null titlle_name throws here.
        if (UserPaymentRequest.titlle_name.equals("PAYMENT STATUS")){
            holder.userReqLayout.setVisibility(View.GONE);
            holder.reqView.setVisibility(View.GONE);
            holder.agentId.setText("Member Type");
            holder.bytitle.setText("Bank");
            // In this mode the agent id view shows the reference number, the agent name view shows
            // the member type, and the name view shows the payment mode.
            holder.agentid.setText(fundreqlist.getRefrencenumbe());
            holder.agentName.setText(fundreqlist.getMembertype());
            holder.byName.setText(fundreqlist.getBank());
            holder.name.setText(fundreqlist.getPaymode());
            holder.bytitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bank_piggy,0,0,0);
        }else {
            // This branch sets no visibility or captions, so these rows show the layout defaults
            // only when the holder was never bound in payment status mode; requsetid is filled
            // only here.
            holder.agentName.setText(fundreqlist.getAgentid());
            holder.byName.setText(fundreqlist.getBy());
            holder.agentid.setText(fundreqlist.getAgentid());
            holder.name.setText(fundreqlist.getBy());
            holder.requsetid.setText(fundreqlist.getRequestid());
        }

        holder.fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false keeps the fold animation; the listener is replaced on every bind and acts
                // on this holder's cell.
                holder.fc.toggle(false);
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (trahislist!=null){
            return trahislist.size();
        }

        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView paymentmode,refrence,amount,date,name,agentid,byName,agentId,agentName,bytitle,requsetid,amount2;
        FoldingCell fc;
        RelativeLayout userReqLayout;
        View reqView;

        public MyViewHolder(View itemView) {
            super(itemView);

            amount=itemView.findViewById(R.id.amount);
            // amount2 maps to the text_amount view, and both amount views get the same rupee
            // amount on bind.
            amount2=itemView.findViewById(R.id.text_amount);
            userReqLayout=itemView.findViewById(R.id.req_layout);
            reqView=itemView.findViewById(R.id.reqView);
            bytitle=itemView.findViewById(R.id.by);
            byName=itemView.findViewById(R.id.byname);
            agentId=itemView.findViewById(R.id.agentid);
            agentName=itemView.findViewById(R.id.agentname);
            paymentmode=itemView.findViewById(R.id.paymentmode);
            refrence=itemView.findViewById(R.id.refrence);
            date=itemView.findViewById(R.id.dated);
            agentid=itemView.findViewById(R.id.agentids);
            name=itemView.findViewById(R.id.name);
            requsetid=itemView.findViewById(R.id.requsetid);
            fc=itemView.findViewById(R.id.folding);

        }
    }
}
