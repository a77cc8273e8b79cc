/*
 * Lists operators, each with a name and a remote logo. When one is tapped, it writes the chosen
 * operator's id into static fields on many recharge and bill screens, then opens the next screen.
 * The screen opened depends on the static title field: "ELECTRICITY" or "Gas" (in any case) open
 * BillPaymentActivity, and anything else opens Prepaid_Recharges. The tapped logo is captured as a
 * bitmap, passed as an intent extra, and shared through a scene transition named "trans" on API 21
 * and above.
 */
package recharge.duniya.services;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import recharge.duniya.services.model.Opretermenu;

class OperatorAdapter  extends  RecyclerView.Adapter<OperatorAdapter.MyViewHolder> {
    /**
     * Declared as Context, but the constructor accepts only Operators, and the click handler casts
     * it to Activity for the transition.
     */
    Context  activity;
    private List<Opretermenu> opretermenus;
    public static String modevalue;
    /**
     * Holds the captured image of the last tapped logo. It is static, and it is also put into the
     * outgoing intent.
     */
    public static Bitmap bitmap;
    /**
     * Chooses which screen opens on a tap. It starts empty, which leads to the Prepaid_Recharges
     * branch.
     */
    public static String title="";
    /**
     * Kept between bindings, so the else branch reuses the URL that the previous bind built.
     */
    String picurl;

    public OperatorAdapter(Operators activity, List<Opretermenu> actlist) {
      this.activity = activity;
      this.opretermenus=actlist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.operator_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final Opretermenu opdata = opretermenus.get(position);
        // String.valueOf turns a null image value into the text "null" instead of returning null.
        String picurlpath=String.valueOf(opdata.getImage());
        holder.itemname.setText(opdata.getName());
        if (picurlpath!= null) {
            // Tildes are removed from the server path before it is added to the fixed host prefix;
            // for example, "~/img/a.png" becomes "/img/a.png".
            picurl = "http://images.example".concat(picurlpath.replace("~", ""));
            // Glide loads the image asynchronously into the recycled ImageView and replaces any
            // earlier request on that view.
            Glide.with(activity).load(picurl).into(holder.itemimg);
        }
        else {
            Glide.with(activity).load(picurl).into(holder.itemimg);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache captures whatever the ImageView shows at the moment of the
                // tap.
                holder.itemimg.buildDrawingCache();
                bitmap = holder.itemimg.getDrawingCache();
                Pair[] pairs = new Pair[1];
                // Pairs the logo view with the transition name "trans" for the shared-element
                // animation.
                pairs[0] = new Pair<View, String>(holder.itemimg, "trans");

                // Each of these screens receives the same operator id before navigation, whichever
                // one opens next.
                Prepaid_Recharges.opretorcode = opdata.getId();
                BrowserFrag.opretorcode = opdata.getId();
                BrowserOffer_frgmnet.opretorcode = opdata.getId();
                SelectTopup.opretorcode = opdata.getId();
                SelectthreeGFourG.opretorcode = opdata.getId();
                SelectRateCutter.opretorcode = opdata.getId();
                RofferActivity.opretorcode = opdata.getId();
                SelectSms.opretorcode = opdata.getId();
                SelectRomaing.opretorcode = opdata.getId();
                SelectCombo.opretorcode = opdata.getId();
                SelectFRC.opretorcode = opdata.getId();
                DthActivity.opretorcode = opdata.getId();
                BillPaymentActivity.opretorcode=opdata.getId();


                // Compared without regard to case. The ELECTRICITY and Gas branches behave the
                // same.
                if (title.equalsIgnoreCase("ELECTRICITY")){
                    Intent intent = new Intent(activity, BillPaymentActivity.class);
                    intent.putExtra("title", holder.itemname.getText());
                    // Bitmap is Parcelable, so the captured logo can travel in the intent extras.
                    intent.putExtra("bitmap", bitmap);
                    // Scene transitions exist from API 21 onward. Older devices start the screen
                    // without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The cast requires the context given to the constructor to be an
                        // Activity, which the Operators parameter type ensures.
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) activity, pairs);
                        activity.startActivity(intent, options.toBundle());
                    } else {
                        activity.startActivity(intent);
                    }
                } else if (title.equalsIgnoreCase("Gas")){
                    Intent intent = new Intent(activity, BillPaymentActivity.class);
                    intent.putExtra("title", holder.itemname.getText());
                    intent.putExtra("bitmap", bitmap);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) activity, pairs);
                        activity.startActivity(intent, options.toBundle());
                    } else {
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, Prepaid_Recharges.class);
                    intent.putExtra("title", holder.itemname.getText());
                    intent.putExtra("bitmap", bitmap);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) activity, pairs);
                        activity.startActivity(intent, options.toBundle());
                    } else {
                        activity.startActivity(intent);
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes from the same list reference that was passed to the constructor.
        return opretermenus.size();
    }

    /**
     * Finds the card, logo and name once for each inflated row, so binding does not search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView itemimg;
        TextView itemname;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemimg = itemView.findViewById(R.id.operator_img);
            itemname = itemView.findViewById(R.id.operator_name);
            cardView = itemView.findViewById(R.id.operator_card);

    }
}
}
