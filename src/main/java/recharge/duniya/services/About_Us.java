/*
 * Shows an about screen: it writes the installed app's version name into a label, then asks the
 * server for company details through Api and puts them into the title and text views. The request
 * runs asynchronously, and a progress dialog covers the screen from the request until either
 * callback fires. Server answers carry an ERROR code: "0" brings the details, "9" goes to
 * Dialogclass.authdialog, and any other code shows the server message as a toast.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import recharge.duniya.services.pojo.AboutUsPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class About_Us extends AppCompatActivity {
    TextView version,titlevalue;
    ImageView back,logovalue;
    TextView aboutusdata;
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__us);

        version = findViewById(R.id.ver);
        back = findViewById(R.id.back);
        logovalue = findViewById(R.id.logovalue);
        titlevalue = findViewById(R.id.titlevalue);
        aboutusdata = findViewById(R.id.aboutusdata);
        login = findViewById(R.id.login);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Looks up this app's own package; the catch only logs, so on failure the label keeps its
        // layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            login.setText("version code  " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The empty string is passed straight through as the request's only argument.
        aboutusdetail("");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void aboutusdetail(String  value) {
        final ProgressDialog progressDialog = Dialogclass.dialog(About_Us.this);
        progressDialog.show();

        Api.getClint().aboutusdetail(value).enqueue(new Callback<AboutUsPojo>() {
            @Override
            public void onResponse(Call<AboutUsPojo> call, Response<AboutUsPojo> response) {
                progressDialog.dismiss();

                // A null body, as with an HTTP error status, shows nothing beyond closing the
                // progress dialog.
                if (response.body() != null) {

                    if (response.body().getERROR().equals("0")) {

                        // Every entry writes into the same two views, so with several entries the
                        // last one is what stays shown; an empty list leaves the layout text in
                        // place.
                        for (int i = 0; i < response.body().getDetails().size(); i++) {


                            String companyName = response.body().getDetails().get(i).getCompanyName();
                            String aboutus = response.body().getDetails().get(i).getAboutus();
                            String logo = response.body().getDetails().get(i).getLogo();

                            titlevalue.setText(companyName);
                            aboutusdata.setText(aboutus);

                        }



                    } else if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(About_Us.this, response.body().getMESSAGE(), About_Us.this);

                    } else {
                        Toast.makeText(About_Us.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<AboutUsPojo> call, Throwable t) {
                // A failed call only closes the progress dialog; the user sees no message.
                progressDialog.dismiss();

            }
        });
    }

}
