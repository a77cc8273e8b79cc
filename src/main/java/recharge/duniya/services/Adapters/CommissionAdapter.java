/*
 * Shows a list of Commisionmenu records in a RecyclerView, one commisionmenu row per record.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its four text views and starts the
 * fade animation on its image. onBindViewHolder then fills those views from the record at the
 * given position, adding a unit suffix to the commission. The list is kept by reference, so a
 * caller that changes it must notify the adapter itself.
 */
package recharge.duniya.services.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.R;
import recharge.duniya.services.model.Commisionmenu;

public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.MyViewHolder> {

    /**
     * Context each holder uses to load the fade animation; rows themselves are inflated from the
     * parent's context.
     */
    Context applicationContext;
    /**
     * Backing list. It may be null, in which case getItemCount reports no rows and
     * onBindViewHolder is never reached.
     */
    ArrayList<Commisionmenu> trahislist;
    public CommissionAdapter(Context applicationContext, ArrayList<Commisionmenu> trahislist) {
        this.applicationContext = applicationContext;
        this.trahislist = trahislist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.commisionmenu, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows are bound by index, so position is always below the size getItemCount reported.
        Commisionmenu list = trahislist.get(position);
        String commision;
        // A mode of "Flat" in any case marks a fixed amount; every other mode is shown as a
        // percentage. For example, commission "2.5" shows as "2.5Rs" when the mode is "Flat" and
        // "2.5%" otherwise.
        if (list.getMode().equalsIgnoreCase("Flat")){
            commision="Rs";
        }else {
            commision="%";
        }
        holder.commisonpercent.setText(list.getCommiion()+commision);
        holder.opname.setText(list.getOpname());
        holder.optype.setText(list.getOptype());
        holder.marjintype.setText(list.getMarjintype());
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
        public TextView commisonpercent,opname,optype,marjintype;
        ImageView imageView;
        Animation fade;

        public MyViewHolder(View view) {
            super(view);
            commisonpercent=view.findViewById(R.id.amount);
            opname=view.findViewById(R.id.opname);
            optype=view.findViewById(R.id.optype);
            marjintype=view.findViewById(R.id.marjintype);
            imageView=view.findViewById(R.id.imm);
            // The animation is loaded and started once, when the holder is created, not on each
            // bind, so a recycled row does not replay it.
            fade = AnimationUtils.loadAnimation(applicationContext, R.anim.fade);
            imageView.startAnimation(fade);
        }
    }
}
