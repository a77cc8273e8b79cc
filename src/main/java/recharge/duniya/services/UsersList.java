/*
 * Loads the member list from the server once, when the screen is created, and shows it in a
 * one-column grid of Userlistmenu rows through UserLitAdapter. The request carries the token from
 * the "tokenvalue" preferences, or an empty string if none is saved, together with the installed
 * versionCode, while a progress dialog covers the call. ERROR "0" with a MEMBERLIST fills the
 * list, and "0" with no list and the message "No Record Availble" shows the empty-data background.
 * "9" opens the auth dialog, and any other code shows the server message in a Toast.
 */
package recharge.duniya.services;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recharge.duniya.services.model.Userlistmenu;
import recharge.duniya.services.pojo.UserListPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersList extends AppCompatActivity  {
    ImageView back;
    RecyclerView recyclerView;
    /**
     * Cleared only on an ERROR "0" reply, before the members are added again.
     */
    ArrayList<Userlistmenu> userlistmenus = new ArrayList<>();
    LinearLayout frameLayout;

    PackageInfo pInfo = null;
    String versionCode = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_list);


        try{
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // The installed app's integer versionCode as text, sent with the list request.
        versionCode = String.valueOf(pInfo.versionCode);


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        frameLayout = findViewById(R.id.frameLayout);
        recyclerView = findViewById(R.id.recycleviewdata);
        recyclerView.setHasFixedSize(true);

        // A span count of 1 gives a single column, so the grid lays out rows like a vertical list.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        SharedPreferences sharedPreferences = getSharedPreferences("tokenvalue", MODE_PRIVATE);
        // Falls back to "" when no token has been stored.
        String token = sharedPreferences.getString("token", "");
        userlistdata(token);


    }

    private void userlistdata(String token) {
        // The dialog from Dialogclass.dialog is closed on every reply and on failure.
        final ProgressDialog progressDialog = Dialogclass.dialog(this);
        progressDialog.show();
        Api.getClint()
                .userlistdata(token, versionCode)
                .enqueue(new Callback<UserListPojo>() {
                    @Override
                    public void onResponse(Call<UserListPojo> call, final Response<UserListPojo> response) {
                        progressDialog.dismiss();

                        // Retrofit leaves body() null for a non-2xx status, so such replies only
                        // close the dialog and change nothing on screen.
                        if (response.body() != null) {

                            if (response.body().getERROR().equals("0")) {
                                userlistmenus.clear();
                                // When MEMBERLIST is null, the empty state is shown only if
                                // MESSAGE matches that exact text; any other message leaves the
                                // screen as it was.
                                if (response.body().getMEMBERLIST() != null) {
                                    for (int i = 0; i < response.body().getMEMBERLIST().size(); i++) {
                                        // Each member becomes one Userlistmenu; the numeric user
                                        // ID and balance are turned into strings with
                                        // String.valueOf.
                                        String userId = String.valueOf(response.body().getMEMBERLIST().get(i).getUserid());
                                        String userName = response.body().getMEMBERLIST().get(i).getFullName();
                                        String email = response.body().getMEMBERLIST().get(i).getEmail();
                                        String MobileNumber = response.body().getMEMBERLIST().get(i).getMobileNumber();
                                        String type = response.body().getMEMBERLIST().get(i).getType();
                                        // Userlistmenu slots are filled by position: the balance
                                        // goes before the active flag.
                                        String active = response.body().getMEMBERLIST().get(i).getActive();
                                        String balance = String.valueOf(response.body().getMEMBERLIST().get(i).getBalance());


                                        userlistmenus.add(new Userlistmenu(userId, userName, email,MobileNumber,type, balance, active));


                                    }

                                    // Built once, after the loop, over the full member list.
                                    UserLitAdapter adapter = new UserLitAdapter(UsersList.this, userlistmenus, UsersList.this);
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();


                                } else if (response.body().getMESSAGE().equals("No Record Availble")) {
                                    recyclerView.setVisibility(View.GONE);
                                    frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(UsersList.this, R.drawable.empty_data_set));
                                }

                            } else if (response.body().getERROR().equals("9")) {
                                Dialogclass.authdialog(UsersList.this, response.body().getMESSAGE(), UsersList.this);
                            } else {
                                Toast.makeText(UsersList.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserListPojo> call, Throwable t) {
                        // Shows the Throwable's toString(), usually its class name and message,
                        // instead of a fixed text.
                        Toast.makeText(UsersList.this, "" + t, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

    }

    /**
     * The back icon also calls this method, so the key and the icon leave the screen in the same
     * way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
