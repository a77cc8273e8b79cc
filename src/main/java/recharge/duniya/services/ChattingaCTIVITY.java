/*
 * Shows the chat layout and nothing more. No views are wired and no data is loaded.
 */
package recharge.duniya.services;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ChattingaCTIVITY extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chattinga_ctivity);
    }
}
