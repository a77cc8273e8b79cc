/*
 * Shows bill details that other code places in static fields before this screen opens. It also
 * writes the due amount into Prepaid_Recharges.amount so the recharge form carries that value.
 */
package recharge.duniya.services;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class BillInfoActivity extends AppCompatActivity {
    /**
     * Static, so values stay set across instances until overwritten; each starts as an empty
     * string.
     */
    public static String Billno = "",Billdate = "",Duedate = "",Customername = "",Reference_id = "",DueAmt="";
    TextView refrencenumber,username,billnumber,billdate,duedate,dueammount;
    ImageView back;
    TextView page_title;
    String id = "YOUR_ID";
    String pass = "YOUR_PASSWORD";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_info);
        refrencenumber=findViewById(R.id.refrencenumber);
        username=findViewById(R.id.username);
        billnumber=findViewById(R.id.billnumber);
        billdate=findViewById(R.id.billdate);
        duedate=findViewById(R.id.duedate);
        dueammount=findViewById(R.id.dueammount);

        page_title=findViewById(R.id.page_title);
        page_title.setText("Bill Info");
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            onBackPressed();
            }
        });
        username.setText(Customername);
        refrencenumber.setText(Reference_id);
        billnumber.setText(Billno);
        billdate.setText(Billdate);
        duedate.setText(Duedate);
        dueammount.setText(DueAmt);
        // Writes into a view held statically by Prepaid_Recharges, so that screen must have
        // created it before this runs.
        Prepaid_Recharges.amount.setText(DueAmt);
    }
}
