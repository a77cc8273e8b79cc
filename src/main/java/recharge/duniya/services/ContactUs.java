/*
 * Fetches the company's contact details once when the screen opens and writes them into five text
 * views. onCreate reads the app version and the stored session token and passes them to
 * contactdetaile. contactdetaile calls the Contact endpoint behind a progress dialog the user
 * cannot dismiss. Only the first entry of the returned Details list is used; with no entries, the
 * views keep their layout text.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import recharge.duniya.services.pojo.ContactPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the company's contact details loaded from the Contact endpoint.
 */
public class ContactUs extends AppCompatActivity {
    ImageView back;
    TextView companyname, phoneno, supportid, website, address;
    PackageInfo pInfo = null;
    /**
     * Sent as the version argument of the request; it stays empty if the package lookup fails.
     */
    String versionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        back = findViewById(R.id.back);
        companyname = findViewById(R.id.companyname);
        phoneno = findViewById(R.id.phoneno);
        supportid = findViewById(R.id.supportid);
        website = findViewById(R.id.website);
        address = findViewById(R.id.address);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        // An empty token is sent if none is stored; the server's ERROR "9" reply then leads to
        // logout.
        String token = sharedPreferences.getString("token", "");
        contactdetaile(token);
    }

    /**
     * ERROR "0" fills the views from the first entry of Details, "9" goes to the auth dialog, any
     * other code shows MESSAGE.
     */
    private void contactdetaile(String token) {
        final ProgressDialog progressDialog = Dialogclass.dialog(ContactUs.this);
        progressDialog.show();
        // Callbacks arrive on the main thread through Api, so the views can be set directly.
        Api.getClint().contactdetail(token, versionCode).enqueue(new Callback<ContactPojo>() {
            @Override
            public void onResponse(Call<ContactPojo> call, Response<ContactPojo> response) {
                progressDialog.dismiss();
                // A null body, as for a non-2xx status, closes the progress dialog and shows
                // nothing.
                if (response != null && response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        if (response.body().getDetails() != null && !response.body().getDetails().isEmpty()) {
                            // Any entries after the first are ignored; with two office records,
                            // only the first is shown.
                            ContactPojo.DetailsBean details = response.body().getDetails().get(0);
                            companyname.setText(details.getCompanyName());
                            phoneno.setText(details.getPhoneno());
                            supportid.setText(details.getSupportId());
                            website.setText(details.getWebSiteName());
                            address.setText(details.getOfficeAddress());
                        }
                    } else if (response.body().getERROR().equals("9")) {
                        // When its button is pressed, the logout dialog replaces this screen with
                        // the login screen.
                        Dialogclass.authdialog(ContactUs.this, response.body().getMESSAGE(), ContactUs.this);
                    } else {
                        Toast.makeText(ContactUs.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactPojo> call, Throwable t) {
                progressDialog.dismiss();
                // No retry is made; the screen must be reopened to load the details again.
                Toast.makeText(ContactUs.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
