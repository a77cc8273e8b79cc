/*
 * Shows a menu of recharge or bill-payment options under a title passed by the caller. The "title"
 * extra decides which of the two grids and headings are visible, while both grids are always
 * filled through recMethod with a two-column BottomRechargeAdapter. The balance line shows the
 * last closing balance that MiniStatementActivity saved in the "ammount" preferences.
 */
package recharge.duniya.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MobileRechargeOption extends AppCompatActivity {
    /**
     * Names and images are paired by index, so each name array and its image array must have the
     * same length (3 and 3 here, 6 and 6 for bill pay).
     */
    String[] nameItem = {"Prepaid", "Postpaid", "DTH"};
    int[] imgItem = {R.drawable.rechargeprepaid, R.drawable.postpaidrecharge, R.drawable.dishtv};
    String[] mon_name = {"IMPS/NEFT"};
    int[] mon_Img = {R.drawable.transfermoney};
    String[] billpaytext = {"Electricity", "Piped Gas", "Water", "Gas Booking", "Insurance Pay", "Landline"};
    int[] billpaytextImage = {R.drawable.ecbill, R.drawable.gasrecharge,
            R.drawable.water, R.drawable.gasrecharge, R.drawable.safety, R.drawable.landline};
    ImageView back;
    TextView page_title, mobiletxt, billpaytxt;
    RecyclerView recyclerView, money_Recycler, billpay;
    /**
     * Static, and reassigned to this screen's view on each onCreate.
     */
    public static TextView main_balance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge_option);
        back = findViewById(R.id.back);
        page_title = findViewById(R.id.page_title);
        main_balance = findViewById(R.id.main_balance);
        mobiletxt = findViewById(R.id.mobiletxt);
        billpaytxt = findViewById(R.id.billpaytxt);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The starting intent must carry extras with a "title"; without extras this line throws,
        // and a null title fails at the comparison below.
        String title = getIntent().getExtras().getString("title");
        page_title.setText(title);
        recyclerView = findViewById(R.id.recycle);
        billpay = findViewById(R.id.billpay);

        SharedPreferences prefss = getSharedPreferences("ammount", Context.MODE_PRIVATE);
        String ammoount = prefss.getString("mmoount", "");
        // Before any dashboard load has saved a balance, this shows "Bal ₹ " with no figure.
        main_balance.setText("Bal ₹ " + ammoount);

        // Only this exact title, ignoring case, shows the recharge grid; any other title, such as
        // "Bill Payment", shows the bill-pay grid.
        if (title.equalsIgnoreCase("Mobile/Dth Recharge")) {

            billpay.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            mobiletxt.setVisibility(View.VISIBLE);
            billpaytxt.setVisibility(View.GONE);

        } else {
            billpay.setVisibility(View.VISIBLE);

            billpaytxt.setVisibility(View.VISIBLE);
            mobiletxt.setVisibility(View.GONE);

            recyclerView.setVisibility(View.GONE);
        }
        // Both grids are filled whichever one is visible.
        recMethod(recyclerView, nameItem, imgItem);
        recMethod(billpay, billpaytext, billpaytextImage);
    }

    /**
     * Sets a two-column grid with the default item animator; the adapter takes the images before
     * the names.
     */
    void recMethod(RecyclerView recyclerView, String[] nameI, int[] images) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(MobileRechargeOption.this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        BottomRechargeAdapter customAdapter = new BottomRechargeAdapter(MobileRechargeOption.this, images, nameI);
        recyclerView.setAdapter(customAdapter);
    }
}
