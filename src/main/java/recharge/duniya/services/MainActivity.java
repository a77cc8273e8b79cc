package recharge.duniya.services;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher. LoginActivity writes "login_success" under login_store/value and every logout writes
 * "logout_success"; a stored login opens Home, anything else opens LoginActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("login_store", MODE_PRIVATE);
        String value = sharedPreferences.getString("value", "");
        Intent intent;
        if (value.equalsIgnoreCase("login_success")) {
            intent = new Intent(MainActivity.this, Home.class);
        } else {
            intent = new Intent(MainActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
