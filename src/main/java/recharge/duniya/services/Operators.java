/*
 * Shows the operators for one recharge mode as a three-column grid. onCreate reads the title and
 * mode from the intent extras and stores the title in the static titlle_name, which other screens
 * read. It then calls rechargdetaile with the saved token. rechargdetaile fetches the operator
 * list, rebuilds opretermenus from it and gives that list to a new OperatorAdapter. Server error
 * code 9 opens the auth dialog, and any other non-zero code shows the server message.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.model.Opretermenu;
import recharge.duniya.services.pojo.OpretorsPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Operators extends AppCompatActivity {

    TextView title;
    ImageView back;
    // Prepaid until this screen sets it: RofferActivity and the FRC plan tab open Prepaid_Recharges
    // as the prepaid screen without coming here.
    public static String titlle_name = "PREPAID";

    RecyclerView recyclerView;

    /**
     * Filled from the package's versionCode in onCreate and sent with the operator request.
     */
    String versionCode = "";
    PackageInfo pInfo = null;
    String mode = "";

    /**
     * Backing list for the grid adapter; it is rebuilt from each successful response.
     */
    ArrayList<Opretermenu> opretermenus = new ArrayList<>();

    String[] nameItem = {"Airtel", "Airtel", "Airtel", "Airtel", "Airtel", "Airtel"};
    int[] imgItem = {R.drawable.airtel, R.drawable.airtel, R.drawable.airtel, R.drawable.airtel, R.drawable.airtel, R.drawable.airtel};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_operators);
        title = findViewById(R.id.title);
        // The intent must carry extras with "title" and "mode"; both are read without a check.
        // Writing the static field here changes the title that later screens show.
        titlle_name = getIntent().getExtras().getString("title");
        mode = getIntent().getExtras().getString("mode");
        title.setText(titlle_name);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recycle);
        recyclerView.setHasFixedSize(true);
        // Three operators per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = String.valueOf(pInfo.versionCode);

        // The token is an empty string when the "tokenvalue" preferences hold no "token".
        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        String tokenvalue = sharedPreferences.getString("token", "");

        rechargdetaile(tokenvalue, mode);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows a progress dialog, then asks the server for the operators of the given mode. Every
     * outcome dismisses the dialog.
     */
    private void rechargdetaile(String tokenvalue, String mode) {
        ProgressDialog dialog = Dialogclass.dialog(this);
        dialog.show();
        Api.getClint().opretorsdetaile(tokenvalue, mode, versionCode).enqueue(new Callback<OpretorsPojo>() {
            @Override
            public void onResponse(Call<OpretorsPojo> call, Response<OpretorsPojo> response) {
                dialog.dismiss();
                // A response without a body, such as an HTTP error, only dismisses the dialog.
                if (response.body() != null) {
                    if (response.body().getERROR().equals("0")) {

                        // Clearing first keeps a repeated response from adding the same operators
                        // twice.
                        opretermenus.clear();

                        for (int i = 0; i < response.body().getOperator().size(); i++) {

                            String opcode = response.body().getOperator().get(i).getOpcodenew();
                            String opretorsmane = response.body().getOperator().get(i).getOperatorname();
                            String opretorimage = response.body().getOperator().get(i).getOperator_img();

                            opretermenus.add(new Opretermenu(opcode, opretorsmane, opretorimage));
                        }
                        // A new adapter is built on each success, so the grid shows exactly the
                        // entries of the latest response.
                        OperatorAdapter adapter = new OperatorAdapter(Operators.this, opretermenus);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(Operators.this, response.body().getMESSAGE(), Operators.this);
                    } else {
                        Toast.makeText(Operators.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<OpretorsPojo> call, Throwable t) {
                // A network failure leaves the grid as it was and shows no message.
                dialog.dismiss();
            }
        });


    }
}
