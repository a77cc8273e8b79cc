/*
 * Lists the money-transfer beneficiaries from a search response and routes every button tap back
 * to the money callback. onBindViewHolder fills the text views, then uses the status field to
 * choose which buttons show: status "1" shows transfer and verify and hides resend-OTP, and any
 * other status does the reverse. All four buttons call mny_txn.transfer with the row position, an
 * action string and the beneficiary's six fields, so the receiving code tells the actions apart by
 * that string alone.
 */
package recharge.duniya.services.Adapters;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import recharge.duniya.services.R;
import recharge.duniya.services.money;
import recharge.duniya.services.pojo.BeneficeryList;
import recharge.duniya.services.pojo.Pojo_Search_No;

public class BeneficeryListAdapter extends RecyclerView.Adapter<BeneficeryListAdapter.MyViewHolder> {

    /**
     * This list may be null, and getItemCount then reports zero rows.
     */
    List<Pojo_Search_No.RESPONSEBean.BeneficiaryBean> beneficiaryBeans;

    /**
     * mny_txn receives every button tap through transfer, and the adapter itself makes no network
     * calls.
     */
    money mny_txn;
    BeneficeryList beneficeryList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView id, name, mobile, account, bank, ifsc, status;
        public Button delete, money_Transfer, reSendOtp, verify;

        /**
         * Row ids do not all match the field names: name is read from text_agentid, mobile from
         * text_by, bank from text_paymentmode and ifsc from text_reference.
         */
        public MyViewHolder(View view) {
            super(view);

            id = view.findViewById(R.id.text_reqid);
            name = view.findViewById(R.id.text_agentid);
            mobile = view.findViewById(R.id.text_by);
            account = view.findViewById(R.id.account);
            bank = view.findViewById(R.id.text_paymentmode);
            ifsc = view.findViewById(R.id.text_reference);
            status = view.findViewById(R.id.text_status);

            delete = view.findViewById(R.id.ben_delete);
            money_Transfer = view.findViewById(R.id.ben_mny_txn);
            reSendOtp = view.findViewById(R.id.ben_resend_otp);
            verify = view.findViewById(R.id.verify);


        }
    }


    public BeneficeryListAdapter(BeneficeryList beneficeryList, List<Pojo_Search_No.RESPONSEBean.BeneficiaryBean> beneficiaryBeans, money mny_txn) {
        this.beneficeryList = beneficeryList;
        this.beneficiaryBeans = beneficiaryBeans;
        this.mny_txn = mny_txn;
    }

    @Override
    public BeneficeryListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beneficary_list_layout, parent, false);

        return new BeneficeryListAdapter.MyViewHolder(itemView);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(BeneficeryListAdapter.MyViewHolder holder, final int position) {
        final Pojo_Search_No.RESPONSEBean.BeneficiaryBean beneficiary = beneficiaryBeans.get(position);
        // String.valueOf turns a null field into the text null instead of throwing.
        holder.id.setText(String.valueOf(beneficiary.getId()));
        holder.name.setText(String.valueOf(beneficiary.getName()));
        holder.mobile.setText(String.valueOf(beneficiary.getMobile()));
        holder.account.setText(String.valueOf(beneficiary.getAccount()));
        holder.bank.setText(String.valueOf(beneficiary.getBank()));
        holder.ifsc.setText(String.valueOf(beneficiary.getIfsc()));
        // Only the exact string "1" counts as verified, and any other value, including an empty
        // one, takes the else branch. Both branches set all three buttons' visibility because
        // recycled holders keep whatever the previous row left.
        if (beneficiary.getStatus().equals("1")) {
            holder.status.setText("Verified");
            holder.status.setTextColor(Color.parseColor("#23c11d"));
            holder.money_Transfer.setVisibility(View.VISIBLE);
            holder.verify.setVisibility(View.VISIBLE);
            holder.reSendOtp.setVisibility(View.GONE);

        } else {
            holder.status.setText("Not Verify");
            holder.status.setTextColor(Color.parseColor("#e92929"));
            holder.money_Transfer.setVisibility(View.GONE);
            holder.verify.setVisibility(View.GONE);
            holder.reSendOtp.setVisibility(View.VISIBLE);
        }


        holder.money_Transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action strings sent are "Verified" for transfer, "Not Verify" for resend
                // OTP, "delete" and "verify", and the first two match the status labels set above.
                mny_txn.transfer(position, "Verified", beneficiary.getId().toString(), beneficiary.getName().toString(), beneficiary.getMobile().toString(), beneficiary.getAccount().toString(), beneficiary.getIfsc().toString(), beneficiary.getBank().toString());
            }
        });
        holder.reSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mny_txn.transfer(position, "Not Verify", beneficiary.getId().toString(), beneficiary.getName().toString(), beneficiary.getMobile().toString(), beneficiary.getAccount().toString(), beneficiary.getIfsc().toString(), beneficiary.getBank().toString());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Delete is shown on every row regardless of status, because neither branch above
                // changes its visibility.
                mny_txn.transfer(position, "delete", beneficiary.getId().toString(), beneficiary.getName().toString(), beneficiary.getMobile().toString(), beneficiary.getAccount().toString(), beneficiary.getIfsc().toString(), beneficiary.getBank().toString());
            }
        });
        holder.verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mny_txn.transfer(position, "verify", beneficiary.getId().toString(), beneficiary.getName().toString(), beneficiary.getMobile().toString(), beneficiary.getAccount().toString(), beneficiary.getIfsc().toString(), beneficiary.getBank().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (beneficiaryBeans != null) {
            return beneficiaryBeans.size();
        } else {
            return 0;
        }
    }
}
