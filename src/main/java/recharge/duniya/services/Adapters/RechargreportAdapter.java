/*
 * Shows each recharge report entry as a folding-cell row in a RecyclerView, filling in the amount,
 * operator, number, ids and status on every bind. A row's complaint action opens
 * BookComplintActivity with the entry's details as intent extras. Its print action writes those
 * details into static fields of PrintPdfActivity and then starts that activity. The operator image
 * goes through two shared fields: onBindViewHolder stores the row's image path in imgurl and its
 * ImageView in opimage, then calls pic, which reads both, so those three steps must stay together
 * and in that order within one bind.
 */
package recharge.duniya.services.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;

import recharge.duniya.services.BookComplintActivity;
import recharge.duniya.services.PrintPdfActivity;
import recharge.duniya.services.R;
import recharge.duniya.services.model.Rechargreportmenu;

public class RechargreportAdapter extends RecyclerView.Adapter<RechargreportAdapter.MyviewHolder>{
    private ArrayList<Rechargreportmenu> rechargreportmenus;
    Context     context;
    /**
     * Scratch value for the current bind's operator image path; null makes pic load the bundled
     * operator icon.
     */
    String imgurl;

    /**
     * The list is kept by reference and read on every bind and count, so items are indexed by
     * adapter position.
     */
    public RechargreportAdapter(Context context, ArrayList<Rechargreportmenu> rechargreportmenus) {
        this.context = context;
        this.rechargreportmenus = rechargreportmenus;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rechargreportmenu, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {

        final   Rechargreportmenu   menu=rechargreportmenus.get(position);
        // A rupee sign is prepended to the amount; string concatenation renders a null amount as
        // ₹null rather than throwing.
        holder.amount.setText("₹"+menu.getAmmount());
        holder.text_amount.setText("₹"+menu.getAmmount());
        holder.transectionid.setText(menu.getTx_id());
        holder.date.setText(menu.getDate());
        holder.mediam.setText(menu.getMediam());
        holder.status.setText(menu.getStatus());
        holder.rechargid.setText(menu.getRechargid());
        holder.opretorid.setText(menu.getOpretorid());
        holder.opretor.setText(menu.getOptype());
        holder.mobilenumber.setText(menu.getMobilenumber());
        holder.mobilenumber2.setText(menu.getMobilenumber());
        holder.opretor2.setText(menu.getOptype());
        holder.satus.setText(menu.getStatus());
        // A missing image path becomes null rather than the text null, so pic falls back to the
        // icon drawable.
        if (menu.getOpimage()!=null){
            imgurl=menu.getOpimage().toString();
        }else {
            imgurl=null;
        }
        // A null status throws here. Only a status equal to SUCCESS, in any letter case, shows the
        // complaint action and the layout's status colours; any other value hides it and turns
        // both status labels red.
        if (menu.getStatus().equalsIgnoreCase("SUCCESS")){
            holder.satus.setTextColor(Color.parseColor("#388E3C"));
            holder.status.setTextColor(Color.parseColor("#212121"));
            holder.complent.setVisibility(View.VISIBLE);
        }else {
            holder.satus.setTextColor(Color.RED);
            holder.status.setTextColor(Color.RED);
            holder.complent.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind and replace the previous ones, and they capture
        // this position's menu, so a recycled holder acts on the entry it currently shows.
        holder. complent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent    intent=new Intent(context, BookComplintActivity.class);
                intent.putExtra("date",menu.getDate());
                intent.putExtra("txnid",menu.getTx_id());
                intent.putExtra("mobile",menu.getMobilenumber());
                intent.putExtra("amount",menu.getAmmount());
                // The recharge and operator ids are converted with toString here, so a null id
                // throws when the complaint action is tapped rather than at bind time.
                intent.putExtra("rechid",menu.getRechargid().toString());
                intent.putExtra("operaid",menu.getOpretorid().toString());
                intent.putExtra("opera",menu.getOptype());
                intent.putExtra("medium",menu.getMediam());
                intent.putExtra("status",menu.getStatus());
                context.startActivity(intent);
            }
        });
        holder. print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values reach PrintPdfActivity through its static fields instead of intent
                // extras, and they stay set after that screen closes until the next print tap
                // overwrites them.
                PrintPdfActivity.STATUSDATA="TRUE";
                PrintPdfActivity.da=menu.getDate();
                // Concatenation with the empty string turns the recharge id into text, giving the
                // word null for a null id.
                PrintPdfActivity.txid=""+menu.getRechargid();
                PrintPdfActivity.opiddd=    menu.getOpretorid();
                PrintPdfActivity.benyficry= menu.getMediam();
                PrintPdfActivity.amount="₹"+menu.getAmmount();
                PrintPdfActivity.accountnumber=menu.getMobilenumber();
                PrintPdfActivity.benyficry=menu.getOptype();
                Intent    intent=new Intent(context,PrintPdfActivity.class);
                context.startActivity(intent);
            }
        });
        holder.fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the cell between folded and unfolded; true is the library's skip-animation
                // flag, so this row changes without animating.
                holder.fc.toggle(true);
            }
        });

        // load the operator image into this row's image view
        opimage=holder.opimage;
        // pic must run after opimage is taken from this holder, otherwise the image would land in
        // the previously bound row's view.
        pic();
    }

    @Override
    public int getItemCount() {
        return rechargreportmenus.size();
    }
    public  class MyviewHolder extends RecyclerView.ViewHolder{
        TextView transectionid,date,mediam,status,rechargid,opretorid,opretor,
                mobilenumber,text_amount,amount,mobilenumber2,opretor2,satus,complent,print;

        FoldingCell fc;
        ImageView opimage;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            fc       = itemView.findViewById(R.id.folding);
            opimage  =itemView.findViewById(R.id.opimage);
            transectionid = itemView.findViewById(R.id.transectionid);
            date = itemView.findViewById(R.id.date);
            mediam = itemView.findViewById(R.id.mediam);
            status = itemView.findViewById(R.id.status);
            rechargid = itemView.findViewById(R.id.rechargid);
            opretorid = itemView.findViewById(R.id.opretorid);
            opretor = itemView.findViewById(R.id.opretor);
            mobilenumber = itemView.findViewById(R.id.mobilenumber);
            text_amount = itemView.findViewById(R.id.text_amount);
            amount = itemView.findViewById(R.id.amount);
            mobilenumber2 = itemView.findViewById(R.id.mobilenumber2);
            opretor2 = itemView.findViewById(R.id.opretor2);
            satus = itemView.findViewById(R.id.satus);
            complent = itemView.findViewById(R.id.complent);
            print = itemView.findViewById(R.id.print);
        }
    }
    /**
     * Target view for pic, reassigned on every bind.
     */
    ImageView opimage;
    private void pic() {
        if (imgurl!=null){
            // Every tilde is removed before the path is appended to the base address, e.g.
            // ~/Images/op.png becomes /Images/op.png; the base has no trailing slash, so the
            // path's own leading slash separates them.
            imgurl=imgurl.replace("~","");
            String base_url="http://panel.example";
            String Images=base_url.concat(imgurl);
            Glide.with(context)
                    .load(Images)
                    .placeholder(R.drawable.operatoricon)
                    .into(opimage);
        }else {
            // With no path the icon drawable itself is loaded, which also replaces any image left
            // in a recycled view.
            Glide.with(context).load(R.drawable.operatoricon).placeholder(R.drawable.operatoricon).into(opimage);
        }

    }
}
