/*
 * Screen for entering a mobile number. The back icon closes it, and tapping the animated layout
 * checks only the number's length.
 */
package recharge.duniya.services;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class OtpSend extends AppCompatActivity {
    ImageView back;
    EditText editText;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_send);
        back = findViewById(R.id.back);
        relativeLayout=findViewById(R.id.anim_layout);
        editText=findViewById(R.id.mobile_number);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Fewer than 10 characters shows a toast. A length of 10 or more does nothing in
               // this handler.
               if (editText.getText().length()<10){
                   Toast.makeText(getApplicationContext(),"Please Enter 10 digit Numbers",Toast.LENGTH_SHORT).show();
               }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
