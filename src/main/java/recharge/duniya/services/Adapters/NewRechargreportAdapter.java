/*
 * Binds recharge report rows into RecyclerView rows that fold open on tap, each showing rupee
 * amounts, balances, status and an operator logo. onBindViewHolder fills the holder's views from
 * one Rechargreportmenu, colours the status and attaches three click handlers. One opens
 * BookComplintActivity with the row's details as intent extras, one fills static fields of
 * PrintPdfActivity and then opens it, and one toggles the folding cell. The logo is loaded by
 * pic(), which works through the adapter fields imgurl and opimage that onBindViewHolder sets just
 * before calling it, so those two fields hold only the most recently bound row's values.
 */
package recharge.duniya.services.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class NewRechargreportAdapter extends RecyclerView.Adapter<NewRechargreportAdapter.MyviewHolder> {
    /**
     * Held by reference, so the count and rows follow whatever the caller's list holds when the
     * RecyclerView asks.
     */
    private ArrayList<Rechargreportmenu> rechargreportmenus;
    Context context;
    /**
     * Image view of the row being bound, set in onBindViewHolder and read by pic().
     */
    ImageView opimage;
    /**
     * Logo path of the row being bound, or null when the row has none; pic() removes its '~'
     * characters in place.
     */
    String imgurl;

    public NewRechargreportAdapter(Context context, ArrayList<Rechargreportmenu> rechargreportmenus) {
        this.context=context;
        this.rechargreportmenus=rechargreportmenus;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rechargreportmenu, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder myviewHolder, int i) {

        Rechargreportmenu menu = rechargreportmenus.get(i);
        // Every bind sets the four balance layouts visible again, so a recycled holder never keeps
        // a visibility from an earlier row.
        myviewHolder.debitamtlayout.setVisibility(View.VISIBLE);
        myviewHolder.closinglayout.setVisibility(View.VISIBLE);
        myviewHolder.oplayout.setVisibility(View.VISIBLE);
        myviewHolder.earnlayout.setVisibility(View.VISIBLE);
        // Each amount is the rupee sign followed by the model value as string concatenation
        // renders it, so a null getter shows as the sign followed by null.
        myviewHolder.debitamt.setText("\u20B9"+menu.getDebit());
        myviewHolder.closebal.setText("\u20B9"+menu.getClosingbal());
        myviewHolder.opbal.setText("\u20B9"+menu.getOpbal());
        myviewHolder.earn.setText("\u20B9"+menu.getEarn());
        // amount and text_amount show the same value, as do the two mobile number views and the
        // two operator views below.
        myviewHolder.amount.setText("\u20B9"+menu.getAmmount());
        myviewHolder.text_amount.setText("\u20B9"+menu.getAmmount());
        myviewHolder.transectionid.setText(menu.getTx_id());
        myviewHolder.date.setText(menu.getDate());
        myviewHolder.mediam.setText(menu.getMediam());
        myviewHolder.status.setText(menu.getStatus());
        myviewHolder.rechargid.setText(menu.getRechargid());
        myviewHolder.opretorid.setText(menu.getOpretorid());
        myviewHolder.opretor.setText(menu.getOptype());
        myviewHolder.mobilenumber.setText(menu.getMobilenumber());
        myviewHolder.mobilenumber2.setText(menu.getMobilenumber());
        myviewHolder.opretor2.setText(menu.getOptype());
        myviewHolder.satus.setText(menu.getStatus());
        // getOpimage() is turned into text with toString(), which pic() later joins to the base
        // address; a null value makes pic() load the bundled operator icon instead.
        if (menu.getOpimage()!=null)
        {

            imgurl=menu.getOpimage().toString();
        }
        else
        {
            imgurl=null;
        }

        // getStatus() must be non-null here. The case is ignored, so "success" also matches. Only
        // successful rows show the complaint button and the layout's status colours.
        if (menu.getStatus().equalsIgnoreCase("SUCCESS"))
        {
            myviewHolder.satus.setTextColor(Color.parseColor("#388E3C"));
            myviewHolder.status.setTextColor(Color.parseColor("#212121"));
            myviewHolder.complent.setVisibility(View.VISIBLE);
        }
        else
        {
            myviewHolder.satus.setTextColor(Color.RED);
            myviewHolder.status.setTextColor(Color.RED);
            myviewHolder.complent.setVisibility(View.GONE);
        }

        // Listeners are reattached on each bind, replacing those from the holder's previous row,
        // so a tap always acts on the row now shown through the captured menu.
        myviewHolder.complent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are built at tap time; getRechargid() and getOpretorid() must be
                // non-null then, because toString() is called on them.
                Intent intent=new Intent(context, BookComplintActivity.class)
                        .putExtra("date",menu.getDate())
                        .putExtra("txnid",menu.getTx_id())
                        .putExtra("mobile",menu.getMobilenumber())
                        .putExtra("amount",menu.getAmmount())
                        .putExtra("rechid",menu.getRechargid().toString())
                        .putExtra("operaid",menu.getOpretorid().toString())
                        .putExtra("opera",menu.getOptype())
                        .putExtra("medium",menu.getMediam())
                        .putExtra("status",menu.getStatus());
                context.startActivity(intent);


            }
        });
        myviewHolder.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values reach PrintPdfActivity through static fields, so they must all be set
                // before startActivity and stay until another row's print button overwrites them;
                // txid gets the recharge id, and the empty-string prefix turns a null id into the
                // text null.
                PrintPdfActivity.STATUSDATA = "TRUE";
                PrintPdfActivity.da = menu.getDate();
                PrintPdfActivity.txid = ""+menu.getRechargid();
                PrintPdfActivity.opiddd = menu.getOpretorid();
                PrintPdfActivity.benyficry = menu.getMediam();
                PrintPdfActivity.amount = "\u20B9"+menu.getAmmount();
                PrintPdfActivity.accountnumber = menu.getMobilenumber();
                PrintPdfActivity.benyficry = menu.getOptype();
                Intent intent=new Intent(context, PrintPdfActivity.class);
                context.startActivity(intent);
            }
        });

        myviewHolder.fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only this row's folding cell between folded and unfolded.
                myviewHolder.fc.toggle(true);
            }
        });
        // pic() reads the imgurl assigned above for this row, so the call must stay after that
        // assignment, and loads into this row's image view.
        opimage = myviewHolder.opimage;
        pic();


    }

    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list.
        return rechargreportmenus.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView transectionid;
        FoldingCell fc;
        ImageView opimage;
        TextView date, mediam, status, rechargid, opretorid, opretor, mobilenumber, text_amount, amount, mobilenumber2, opretor2, satus;
        TextView complent, print, opbal, closebal, earn, debitamt;
        LinearLayout debitamtlayout, closinglayout, oplayout, earnlayout;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);


            fc = itemView.findViewById(R.id.folding);
            opimage=itemView.findViewById(R.id.opimage);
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
            opbal = itemView.findViewById(R.id.opbal);
            closebal = itemView.findViewById(R.id.closebal);
            earn = itemView.findViewById(R.id.earn);
            debitamt = itemView.findViewById(R.id.debitamt);
            debitamtlayout = itemView.findViewById(R.id.debitamtlayout);
            closinglayout = itemView.findViewById(R.id.closinglayout);
            oplayout = itemView.findViewById(R.id.oplayout);
            earnlayout = itemView.findViewById(R.id.earnlayout);
        }
    }

    /**
     * Loads into opimage with Glide, using the operator icon as the placeholder while a URL loads
     * and as the image itself when imgurl is null.
     */
    private void pic() {


        if (imgurl!=null)
        {

            // Removes every '~' and appends the rest directly to the base address with no
            // separator, so ~/op/a.png becomes /op/a.png; the path must therefore start with '/'.
            imgurl=imgurl.replace("~", "");
            String base_url = "http://images-host.example";
            String image_url = base_url.concat(imgurl);
            Glide.with(context).load(image_url).placeholder(R.drawable.operatoricon).into(opimage);

        }
        else
        {

            // Going through Glide for the drawable too replaces any earlier request still bound to
            // this recycled image view.
            Glide.with(context).load(R.drawable.operatoricon).placeholder(R.drawable.operatoricon).into(opimage);
        }

    }
}
