/*
 * Shows money transfer history records (MONEYHISREPORT) in a RecyclerView using the
 * money_trasferhis_item row. MyViewHolder looks up seven text views once per row. onBindViewHolder
 * turns each field of the record at that position into text, blanks the optional fields when they
 * are null, and gives the status a colour. A null list gives zero rows.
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
import recharge.duniya.services.pojo.MONEYHISREPORT;

public class MoneyTransferHistoryAdapter extends RecyclerView.Adapter<MoneyTransferHistoryAdapter.MyViewHolder> {

    Context applicationContext;
    ArrayList<MONEYHISREPORT> trahislist;
    public MoneyTransferHistoryAdapter(Context applicationContext, ArrayList<MONEYHISREPORT> trahislist) {
        this.applicationContext = applicationContext;
        this.trahislist = trahislist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.money_trasferhis_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MONEYHISREPORT resp = trahislist.get(position);

        // String.valueOf shows a null object as the text "null". Date, transaction id and mobile
        // have no blank fallback, unlike the three fields below.
        holder.credit_date.setText(String.valueOf(resp.getDate()));
        holder.credit_txnid.setText(String.valueOf(resp.getDmrrequesttxnid()));
        holder.credit_mobile.setText(String.valueOf(resp.getCusmobiloeno()));
        // When beneficiary, bank id or amount is null, that view is left blank, so a recycled row
        // shows nothing of the record it showed before.
        if (resp.getBeneficiary() != null){
            // Each optional field has an else branch, so no value is left over from a previous
            // record.
            holder.credit_beneficiary.setText(String.valueOf(resp.getBeneficiary()));
        } else {
            holder.credit_beneficiary.setText("");
        }
        if (resp.getDmrbankid() != null){
            // toString is safe to call here only because of the null check above.
            holder.credit_bankid.setText(String.valueOf(resp.getDmrbankid().toString()));
        } else {
            holder.credit_bankid.setText("");
        }
        if (resp.getAmount() != null){
           // For example, amount 250.0 is shown as "250.0", with no currency sign.
           holder.credit_amount.setText(String.valueOf(resp.getAmount().toString()));
        } else {
            holder.credit_amount.setText("");
        }


        // Status matching is case-sensitive, unlike ComplentlistAdapter. Each known status gets
        // its own colour. Any other status is shown in the layout's text colour.
        if (resp.getStatusdes().equals("SUCCESS")) {
            // Each of the four known statuses gets its own fixed colour. The status text must not
            // be null, since equals is called on it.
            holder.credit_status.setText(resp.getStatusdes());
            holder.credit_status.setTextColor(Color.parseColor("#23c11d"));
        } else if (resp.getStatusdes().equals("FAILED")){
            holder.credit_status.setText(resp.getStatusdes());
            holder.credit_status.setTextColor(Color.parseColor("#f50f1f"));
        } else if (resp.getStatusdes().equals("HOLD")){
            holder.credit_status.setText(resp.getStatusdes());
            holder.credit_status.setTextColor(Color.YELLOW);
        }else if (resp.getStatusdes().equals("REFUNDED")){
            holder.credit_status.setText(resp.getStatusdes());
            holder.credit_status.setTextColor(Color.parseColor("#FF4500"));
        }else {
            // Any other value, such as "PENDING" or a lower-case "success", is shown in #212121.
            // Setting it here keeps a recycled row from carrying an earlier colour.
            holder.credit_status.setText(resp.getStatusdes());
            holder.credit_status.setTextColor(Color.parseColor("#212121"));
        }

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
         * Found once in the constructor from the row's view ids, so binding does no lookups.
         */
        public TextView credit_date, credit_txnid, credit_mobile, credit_beneficiary, credit_bankid, credit_amount, credit_status;
        public MyViewHolder(View view) {
            super(view);
            credit_date=view.findViewById(R.id.text_date);
            credit_txnid=view.findViewById(R.id.text_transaction);
            credit_mobile=view.findViewById(R.id.text_mobile);
            credit_beneficiary=view.findViewById(R.id.text_beneficiary);
            credit_bankid=view.findViewById(R.id.text_bank);
            credit_amount=view.findViewById(R.id.text_amount);
            credit_status=view.findViewById(R.id.text_status);
        }
    }
}
