/*
 * Shows a list of service tiles built from two index-matched arrays (an image resource and a label
 * for each position) and routes a tap on a tile by its label text. Recharge and bill labels open
 * RechargeActivity or BillPaymentActivity and write a mode code and title to the modevalue
 * preferences. Account and report labels open their screens with a title extra, some through a
 * shared-element transition on the tile image. A few labels only show a not-available Snackbar,
 * and Logout clears login state, cached tables and the token after a confirmation dialog.
 */
package recharge.duniya.services;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import recharge.duniya.services.Database.DatabaseHelper;

class BottomRechargeAdapter extends RecyclerView.Adapter<BottomRechargeAdapter.MyViewHolder> {


     /**
      * Label for each position; its length alone sets getItemCount, so imgItem needs at least as
      * many entries or onBindViewHolder throws ArrayIndexOutOfBoundsException.
      */
     String[] nameItem;
     /**
      * Drawable resource ids, paired with nameItem only by index.
      */
     int[] imgItem;
    /**
     * Host used as the Context for every intent, preference lookup and dialog, and finished on
     * logout.
     */
    FragmentActivity activity;



    /**
     * Keeps references to the arrays passed in rather than copies, so later changes to them show
     * on the next bind.
     */
    public BottomRechargeAdapter(FragmentActivity activity, int[] imgItem, String[] nameItem) {
        this.activity= activity;
        this.imgItem= imgItem;
        this.nameItem=nameItem;
    }

    @NonNull
    @Override
    public BottomRechargeAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the root's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_recharge_item,parent,false);

        return new BottomRechargeAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final BottomRechargeAdapter.MyViewHolder myViewHolder, final int i) {

        // Position i indexes both arrays, so an icon and its label belong together only through
        // their order.
        myViewHolder.itemimg.setImageResource(imgItem[i]);
        myViewHolder.itemname.setText(nameItem[i]);


        // The listener reads the label back from the TextView rather than from nameItem, so
        // dispatch rests on the exact displayed text; a label that matches no branch does nothing
        // on tap.
        myViewHolder.linear_Operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The equals checks are exact and case-sensitive, so "prepaid" or a trailing space
                // falls through every branch. Prepaid, Postpaid and DTH all open RechargeActivity
                // and differ only in the mode code and title they write.
                if (myViewHolder.itemname.getText().equals("Prepaid")){
                    Intent intent = new Intent(activity,RechargeActivity.class);
                    activity.startActivity(intent);

                    // Each tap overwrites mode and title, so modevalue only ever holds the values
                    // of the last tile chosen; commit writes them synchronously before the handler
                    // returns.
                    SharedPreferences.Editor mode = activity.getSharedPreferences("modevalue", Context.MODE_PRIVATE).edit();
                    mode.putString("mode","1");
                    mode.putString("title","PREPAID");
                    mode.commit();
                }
                else if (myViewHolder.itemname.getText().equals("Postpaid")){
                    Intent intent = new Intent(activity,RechargeActivity.class);
                    activity.startActivity(intent);

                    SharedPreferences.Editor mode = activity.getSharedPreferences("modevalue", Context.MODE_PRIVATE).edit();
                    mode.putString("mode","4");
                    mode.putString("title","POSTPAID");
                    mode.commit();
                }

                else if (myViewHolder.itemname.getText().equals("DTH")){
                    Intent intent = new Intent(activity,RechargeActivity.class);
                    activity.startActivity(intent);

                    SharedPreferences.Editor mode = activity.getSharedPreferences("modevalue", Context.MODE_PRIVATE).edit();
                    mode.putString("mode","2");
                    mode.putString("title","DTH");
                    mode.commit();
                }

                else if (myViewHolder.itemname.getText().equals("Electricity")){
                    // Electricity, Piped Gas, Landline, Water, Insurance Pay and Gas Booking all
                    // open BillPaymentActivity and differ only in the stored pair; for example,
                    // Piped Gas stores mode "7" with title "Piped Gas".
                    Intent intent = new Intent(activity,BillPaymentActivity.class);
                    activity.startActivity(intent);

                    SharedPreferences.Editor mode = activity.getSharedPreferences("modevalue", Context.MODE_PRIVATE).edit();
                    mode.putString("mode","3");
                    mode.putString("title","ELECTRICITY");
                    mode.commit();
                }
                else if (myViewHolder.itemname.getText().equals("Piped Gas")){
                    Intent intent = new Intent(activity,BillPaymentActivity.class);
                    activity.startActivity(intent);

                    SharedPreferences.Editor mode = activity.getSharedPreferences("modevalue", Context.MODE_PRIVATE).edit();
                    mode.putString("mode","7");
                    mode.putString("title","Piped Gas");
                    mode.commit();
                }
                else if (myViewHolder.itemname.getText().equals("Landline")){
                    Intent intent = new Intent(activity,BillPaymentActivity.class);
                    activity.startActivity(intent);

                    SharedPreferences.Editor mode = activity.getSharedPreferences("modevalue", Context.MODE_PRIVATE).edit();
                    mode.putString("mode","9");
                    mode.putString("title","Landline");
                    mode.commit();
                }
                else if (myViewHolder.itemname.getText().equals("IMPS/NEFT")){

                    // The user type comes from the usertype preferences, defaulting to an empty
                    // string when no value is stored.
                    SharedPreferences prefs = activity.getSharedPreferences("usertype", Context.MODE_PRIVATE);
                    String userType = prefs.getString("user", "");
                    if (userType.equalsIgnoreCase("7"))
                    {
                        // The Snackbar is anchored on the tile image; Snackbar walks up from that
                        // view to find a parent to show in.
                        Snackbar.make(myViewHolder.itemimg,"This service not available !",Snackbar.LENGTH_LONG).show();
                    }
                    else {
                        Snackbar.make(myViewHolder.itemimg,"This service not available !",Snackbar.LENGTH_LONG).show();
                    }
                }
                else if (myViewHolder.itemname.getText().equals("BROADBAND")){
                    // BROADBAND only shows the not-available Snackbar and starts nothing.
                    Snackbar.make(myViewHolder.itemimg,"This service not available !",Snackbar.LENGTH_LONG).show();
                }
                else if (myViewHolder.itemname.getText().equals("Water")){
                    Intent intent = new Intent(activity,BillPaymentActivity.class);
                    activity.startActivity(intent);



                    SharedPreferences.Editor mode = activity.getSharedPreferences("modevalue", Context.MODE_PRIVATE).edit();
                    mode.putString("mode","5");
                    mode.putString("title","WATER");
                    mode.commit();
                }

                else if (myViewHolder.itemname.getText().equals("Insurance Pay")){
                    Intent intent = new Intent(activity,BillPaymentActivity.class);
                    activity.startActivity(intent);

                    SharedPreferences.Editor mode = activity.getSharedPreferences("modevalue", Context.MODE_PRIVATE).edit();
                    mode.putString("mode","6");
                    mode.putString("title","Insurance Pay");
                    mode.commit();
                }

                else if (myViewHolder.itemname.getText().equals("Gas Booking")){
                    Intent intent = new Intent(activity,BillPaymentActivity.class);
                    activity.startActivity(intent);

                    SharedPreferences.Editor mode = activity.getSharedPreferences("modevalue", Context.MODE_PRIVATE).edit();
                    mode.putString("mode","10");
                    mode.putString("title","Gas Booking");
                    mode.commit();
                }
                else if (myViewHolder.itemname.getText().equals("Add Package")){

                    // Add Package, Add User, Wallet, Debit, User Payment Request, Payment Status
                    // and Payment Request start through moreAcitvity for the image transition; the
                    // other screens use a plain startActivity.
                    Intent i = new Intent(activity, AddPakage.class);
                    i.putExtra("title","Add Package");

                    moreAcitvity(i,myViewHolder.itemimg);

                }

               else if (myViewHolder.itemname.getText().equals("Add User")){

                   Intent i = new Intent(activity,  Add_User.class);
                    i.putExtra("title","Add User");

                    moreAcitvity(i,myViewHolder.itemimg);

                }

                else if (myViewHolder.itemname.getText().equals("Users List")){

                    // Users List starts without the transition, so its tile image is not shared.
                    Intent i = new Intent(activity, UsersList.class);
                    i.putExtra("title","Users List");
                    activity.startActivity(i);

                }

                else if (myViewHolder.itemname.getText().equals("Wallet")){

                    // Wallet and Debit open the same Credit screen, told apart only by the title
                    // extra ("Wallet" versus "DEBIT").
                    Intent i = new Intent(activity,  Credit.class);
                    i.putExtra("title","Wallet");

                    moreAcitvity(i,myViewHolder.itemimg);

                }
                else if (myViewHolder.itemname.getText().equals("Debit")){

                    Intent i = new Intent(activity,  Credit.class);
                    i.putExtra("title","DEBIT");

                    moreAcitvity(i,myViewHolder.itemimg);

                }

                else if (myViewHolder.itemname.getText().equals("User Payment Request")){

                    // User Payment Request and Payment Status both open UserPaymentRequest and
                    // differ only by the title extra.
                    Intent i = new Intent(activity,  UserPaymentRequest.class);
                    i.putExtra("title","USER REQUEST");

                    moreAcitvity(i,myViewHolder.itemimg);

                }
                else if (myViewHolder.itemname.getText().equals("Payment Status")){

                    Intent i = new Intent(activity,  UserPaymentRequest.class);
                    i.putExtra("title","PAYMENT STATUS");

                    moreAcitvity(i,myViewHolder.itemimg);

                }
                else if (myViewHolder.itemname.getText().equals("User Bank Details")){

                    // User Bank Details and Bank List open separate screens, each with a title
                    // matching its label.
                    Intent i = new Intent(activity,  BankDetails.class);
                    i.putExtra("title","User Bank Details");

                    activity.startActivity(i);

                }
                else if (myViewHolder.itemname.getText().equals("Bank List")){

                    Intent i = new Intent(activity,  BankListActivity.class);
                    i.putExtra("title","Bank List");

                    activity.startActivity(i);

                }

                else if (myViewHolder.itemname.getText().equals("Payment Request")){

                    Intent i = new Intent(activity, PaymentRequest.class);
                    i.putExtra("title","Payment Request");

                    moreAcitvity(i,myViewHolder.itemimg);

                }
                else if (myViewHolder.itemname.getText().equals("Commission")){

                    Intent i = new Intent(activity, Commission.class);
                    i.putExtra("title","Commission");

                    activity.startActivity(i);

                }
                else if (myViewHolder.itemname.getText().equals("Recharge Report")){

                    // Recharge Report and New Recharge Report are separate activities, each given
                    // its own label as the title.
                    Intent i = new Intent(activity, Recharge_Report.class);
                    i.putExtra("title","Recharge Report");

                    activity.startActivity(i);

                }
                else if (myViewHolder.itemname.getText().equals("New Recharge Report")){

                    Intent i = new Intent(activity, NewRechargeReport.class);
                    i.putExtra("title","New Recharge Report");

                    activity.startActivity(i);

                }
                else if (myViewHolder.itemname.getText().equals("Transaction Report")){

                    Intent i = new Intent(activity, TransactionReport.class);
                    i.putExtra("title","Transaction Report");

                    activity.startActivity(i);

                }

                else if (myViewHolder.itemname.getText().equals("Money Transfer Report")){

                    // As with IMPS/NEFT, the user type is read, and this label shows the
                    // not-available Snackbar.
                    SharedPreferences prefs = activity.getSharedPreferences("usertype", Context.MODE_PRIVATE);
                    String userType = prefs.getString("user", "");
                    if (userType.equalsIgnoreCase("7"))
                    {
                        Snackbar.make(myViewHolder.itemimg,"This service not available !",Snackbar.LENGTH_LONG).show();

                    }
                    else {
                        Snackbar.make(myViewHolder.itemimg,"This service not available !",Snackbar.LENGTH_LONG).show();
                    }

                }

                else if (myViewHolder.itemname.getText().equals("Complaint Report")){

                    Intent i = new Intent(activity, ComplaintReport.class);
                    i.putExtra("title","Complaint Report");

                    activity.startActivity(i);

                }


                else if (myViewHolder.itemname.getText().equals("Logout")){
                    // The logout confirmation is built only when the Logout tile is tapped.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Do you Want to logout");
                    // With cancelable off, a back press or an outside tap cannot close the dialog;
                    // only Cancel or Confirm do.
                    builder.setCancelable(false);
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Order on confirm: mark the login store as logged out, empty the six
                            // cached tables, drop the stored token, then go to LoginActivity and
                            // close the host activity.
                            SharedPreferences.Editor editor = activity.getSharedPreferences("login_store", Context.MODE_PRIVATE).edit();
                            editor.putString("value", "logout_success");
                            editor.commit();


                            // A new helper opens the writable database, and the DELETE statements
                            // empty the rows while keeping the tables themselves.
                            SQLiteDatabase sqldb = new DatabaseHelper(activity).getWritableDatabase();
                            sqldb.execSQL("DELETE FROM " + DatabaseHelper.OPTABLE);
                            sqldb.execSQL("DELETE FROM " + DatabaseHelper.GASTABLE);
                            sqldb.execSQL("DELETE FROM " + DatabaseHelper.WATERTABLE);
                            sqldb.execSQL("DELETE FROM " + DatabaseHelper.INSURANCETABLE);
                            sqldb.execSQL("DELETE FROM " + DatabaseHelper.LANDLINETABLE);
                            sqldb.execSQL("DELETE FROM " + DatabaseHelper.GASBOOKINGTABLE);

                            // clear removes every key in tokenvalue, not just the token.
                            SharedPreferences.Editor spEditor = activity.getSharedPreferences("tokenvalue", Context.MODE_PRIVATE).edit();
                            spEditor.clear();
                            spEditor.apply();
                            spEditor.commit();

                            // Finishing the host takes it off the back stack, so pressing back
                            // from LoginActivity does not return to the logged-in screen.
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // AlertDialog creates its buttons only in show(), so getButton must come after
                    // show() or it returns null.
                    Button p = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button n = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    p.setTextColor(Color.parseColor("#244B9A"));
                    n.setTextColor(Color.parseColor("#244B9A"));

                }

            }
        });



    }


    /**
     * Starts the intent with the tile image shared under the transition name "trans"; the
     * animation connects only where the started activity's layout uses the same name.
     */
    private void moreAcitvity(Intent i, ImageView itemimg) {

        // A raw Pair array is used because makeSceneTransitionAnimation takes its shared elements
        // as Pair<View, String> varargs.
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<View,String>(itemimg,"trans");

        // Scene transitions exist only from Lollipop onward, so older devices fall back to a plain
        // start with no animation.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            ActivityOptions options  = ActivityOptions.makeSceneTransitionAnimation(activity,pairs);
            activity.startActivity(i,options.toBundle());

        } else {
            activity.startActivity(i);
        }



    }


    private void operatorActivity(String title, String mode) {

        Intent i = new Intent(activity,Operators.class);
        i.putExtra("title",title);
        i.putExtra("mode",mode);
        activity.startActivity(i);
    }

    @Override
    public int getItemCount() {
        // Only nameItem sets the count; imgItem is never checked here.
        return nameItem.length;
    }

    /**
     * Looks up the three row views once per inflated row, so binding a recycled row skips
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView itemname;
        ImageView itemimg;
        /**
         * The whole-tile container that receives taps, so the tap area covers both image and
         * label.
         */
        LinearLayout linear_Operator;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            itemimg = itemView.findViewById(R.id.rech_img);
            itemname = itemView.findViewById(R.id.rech_name);
            linear_Operator = itemView.findViewById(R.id.recharge_item_layout);

        }

    }
}
