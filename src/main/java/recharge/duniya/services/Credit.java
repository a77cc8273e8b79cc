package recharge.duniya.services;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts Credit_Request. The "title" extra ("Wallet", "DEBIT" or "CREDIT") is kept in titlle_name,
 * which Credit_Request reads to pick its labels and endpoint, so it is set before the fragment is
 * added.
 */
public class Credit extends AppCompatActivity {
    public static String titlle_name = "";
    ImageView back;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        String name = getIntent().getStringExtra("title");
        titlle_name = name != null ? name : "";

        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        title.setText(titlle_name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.credit_frame, new Credit_Request())
                    .commit();
        }
    }
}
