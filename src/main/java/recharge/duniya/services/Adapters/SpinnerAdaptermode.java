/*
 * Fills a spinner with ModePojo bank-list entries, showing each entry's type name with its ID
 * alongside in the spinner_rows layout.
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
import recharge.duniya.services.pojo.ModePojo;

public class SpinnerAdaptermode extends BaseAdapter {
    Context   context;
    LayoutInflater inflter;
    /**
     * The empty default list is replaced by the constructor argument, so passing null leaves the
     * field null and getCount throws.
     */
    ArrayList<ModePojo.BANKLISTBean>    banklistBeans=new ArrayList<>();
    public     SpinnerAdaptermode(Context context,  ArrayList<ModePojo.BANKLISTBean> banklistBeans ) {
        this.context = context;
        this.banklistBeans = banklistBeans;
        inflter = (LayoutInflater.from(context));
    }
    @Override
    public int getCount() {
        return banklistBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return null and 0 for all positions, and each getView inflates a
        // new row, so the caller resolves the selection from its own list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View  row=inflter.inflate(R.layout.spinner_rows,null);
        final   ModePojo.BANKLISTBean banklistBean=banklistBeans.get(i);
        TextView txtview=row.findViewById(R.id.textView);
        TextView id=row.findViewById(R.id.id);
        id.setText(  banklistBean.getID());
        txtview.setText(  banklistBean.getTypeName());
        return row;
    }
}
