/*
 * Fills a spinner with operators, each row showing the operator name and an image loaded by Glide.
 * getView inflates a row, stores its ImageView, TextView and image path in fields, then calls pic,
 * which reads those fields, so pic depends on getView having just set them.
 */
package recharge.duniya.services.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import recharge.duniya.services.R;
import recharge.duniya.services.pojo.OpretorsPojo;

public class SpinnerAdap extends BaseAdapter {
    Context applicationContext;
    LayoutInflater inflater = null;
    ArrayList<OpretorsPojo.OperatorBean> spinnerlist4;

    public SpinnerAdap(Context applicationContext, ArrayList<OpretorsPojo.OperatorBean> spinnerlist4) {
        this.applicationContext = applicationContext;
        this.spinnerlist4 = spinnerlist4;

        inflater = LayoutInflater.from(applicationContext);
    }


    @Override
    public int getCount() {


        // A null list yields an empty spinner instead of failing.
        if (spinnerlist4 != null) {
            return spinnerlist4.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // The item and its id are both just the position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    ImageView imageView;


    TextView textView;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View row = inflater.inflate(R.layout.spin_item, null);

        imageView = row.findViewById(R.id.spinimg);
        textView = row.findViewById(R.id.spintxt);



        if (spinnerlist4 != null) {

            OpretorsPojo.OperatorBean operator = spinnerlist4.get(i);

            if (operator.getOperator_img() != null) {
                imgurl = operator.getOperator_img().toString();
            } else {
                imgurl = null;
            }
            // A null name leaves the layout's default text in place.
            if (operator.getOperatorname() != null) {
                textView.setText(operator.getOperatorname());
            }

            pic();
        }

        return row;
    }

    private void pic() {

        // The path is appended directly after the base address, which ends with a slash, so
        // ops/1.png gives base/ops/1.png; a null path clears any image from the view instead.
        if (imgurl != null) {
            String base_url = "http://images.example/";
            String Images = base_url.concat(imgurl);
            Glide.with(applicationContext).load(Images).into(imageView);
        } else {
            Glide.with(applicationContext).clear(imageView);
        }
    }

    String imgurl;
}
