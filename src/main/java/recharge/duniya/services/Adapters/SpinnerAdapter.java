/*
 * Fills a spinner with bank entries from BankDetaleMenu, inflating one new spinner_rows view per
 * position.
 */
package recharge.duniya.services.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import recharge.duniya.services.R;
import recharge.duniya.services.model.BankDetaleMenu;

public class SpinnerAdapter extends BaseAdapter {
    Context   context;
    private   ArrayList<BankDetaleMenu> bankDetaleMenus;
    LayoutInflater inflter;
    public     SpinnerAdapter(Context context, ArrayList<BankDetaleMenu> bankDetaleMenus) {
        this.context = context;
        this.bankDetaleMenus = bankDetaleMenus;
        inflter = (LayoutInflater.from(context));
    }
    @Override
    public int getCount() {
        return bankDetaleMenus.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id is exposed: getItem gives null and getItemId gives 0, so a selection must
        // be mapped back to bankDetaleMenus by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row and ignores the recycled view; the id view gets the bank
        // id and the textView label gets the bank name.
        View  row=inflter.inflate(R.layout.spinner_rows,null);
        final   BankDetaleMenu   bankDetaleMenu=bankDetaleMenus.get(i);
        TextView txtview=row.findViewById(R.id.textView);
        TextView id=row.findViewById(R.id.id);
        id.setText(bankDetaleMenu.getId());
        txtview.setText(bankDetaleMenu.getBankname());
        return row;
    }
}
