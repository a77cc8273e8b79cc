/*
 * Fills a spinner from a list of Userlistmenu entries, inflating one new spinner_rows view per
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
import recharge.duniya.services.model.Userlistmenu;

public class Spinner2Adapter extends BaseAdapter {
    Context   context;
    private   ArrayList<Userlistmenu> userlistmenus;
    LayoutInflater inflter;
    public    Spinner2Adapter(Context context, ArrayList<Userlistmenu> userlistmenus) {
        this.context = context;
        this.userlistmenus = userlistmenus;
        inflter = (LayoutInflater.from(context));
    }
    @Override
    public int getCount() {
        return userlistmenus.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position, so callers must read
        // the chosen entry from their own list by index.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored and a new row is inflated without a parent on each call;
        // the textView label shows getId and the id view shows getCurrentbalnce.
        View  row=inflter.inflate(R.layout.spinner_rows,null);
        final   Userlistmenu   userlistmenu=userlistmenus.get(i);
        TextView txtview=row.findViewById(R.id.textView);
        TextView id=row.findViewById(R.id.id);
        id.setText(userlistmenu.getCurrentbalnce());
        txtview.setText(userlistmenu.getId());
        return row;
    }
}
