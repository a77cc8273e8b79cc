/*
 * Form for creating a package. The user enters a name and picks a type from a spinner whose
 * choices depend on the stored user type. Submit checks both inputs and maps the choice plus the
 * stored user type to a type id, "3" or "4". It then posts the token, name, id and the device's
 * first non-loopback address through addpakage. On success, a dialog whose "Yes" closes the
 * screen; "9" goes to authdialog; other codes toast the server message.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import recharge.duniya.services.pojo.PakagePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPakage extends AppCompatActivity {
    Button submit;
    EditText nameField;
    ImageView back;
    Spinner useSpinner;

    /**
     * The first entry is a placeholder that submit rejects by matching its exact text, so the two
     * must stay identical. Only "retailer" is matched by value later on.
     */
    String[] types = {"User Select","Distributor","retailer"};
    String[] types_retailer = {"User Select","retailer"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pakage);


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        nameField = findViewById(R.id.name);
        submit =  findViewById(R.id.submit);

        useSpinner = findViewById(R.id.user_spinner2);

        useSpinner .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A selected item exists because onCreate gives the spinner a non-empty adapter
                // and selects position 0 before the user can tap.
                String type = useSpinner .getSelectedItem().toString();

                String name = nameField.getText().toString();

                // The name is checked before the type, and both messages use the spinner as the
                // Snackbar anchor.
                if (name.equalsIgnoreCase("")){
                    Snackbar.make(useSpinner , "Please enter pacakge name!", Snackbar.LENGTH_LONG).show();
                }else if (type.equalsIgnoreCase("User Select")) {
                    Snackbar.make(useSpinner , "Please select type!", Snackbar.LENGTH_LONG).show();
                } else {

                    SharedPreferences sharedPreferences = getSharedPreferences("usertype", MODE_PRIVATE);
                    String user = sharedPreferences.getString("user", "");

                    // Id "3" when "retailer" is picked or the stored user type is "7", otherwise
                    // "4". For example, user "2" picking Distributor sends "4", while user "7"
                    // picking Distributor sends "3".
                    if(type.equals("retailer") || user.equals("7") ) {
                        SharedPreferences sharedPreferences1 = getSharedPreferences("tokenvalue", MODE_PRIVATE);
                        String token = sharedPreferences1.getString("token", "");
                        // getLocalIpAddress can return null, and that value is passed on
                        // unchanged.
                        adduserdetaile(token,name,"3",getLocalIpAddress());
                    } else {
                        SharedPreferences sharedPreferences1 = getSharedPreferences("tokenvalue", MODE_PRIVATE);
                        String token = sharedPreferences1.getString("token", "");
                        adduserdetaile(token,name,"4",getLocalIpAddress());
                    }

                }
            }
        });


        // User types "4" and "5" see only the retailer choice; any other value, including a
        // missing one read as "", gets all three entries.
        SharedPreferences sharedPreferences = getSharedPreferences("usertype", MODE_PRIVATE);
        String user = sharedPreferences.getString("user", "");

        if (user.equalsIgnoreCase("4") || user.equalsIgnoreCase("5")){
            spinMethode(types_retailer);
        } else {
            spinMethode(types);
        }


    }

    private void adduserdetaile(String token, final String name, String idValue, String ipAddress) {
        final ProgressDialog progressDialog = Dialogclass.dialog(AddPakage.this);
        progressDialog.show();

        Api.getClint().addpakage(token,name,idValue,ipAddress).enqueue(new Callback<PakagePojo>() {
            @Override
            public void onResponse(Call<PakagePojo> call, Response<PakagePojo> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getERROR().equals("0")) {
                        response.body().getMESSAGE();
                        final AlertDialog.Builder builder = new AlertDialog.Builder(AddPakage.this);
                        builder.setMessage(response.body().getMESSAGE()).setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                        // onBackPressed closes this screen, so clearing the name
                                        // afterwards only touches the closing form.
                                        onBackPressed();
                                        nameField.setText("");
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.setTitle("Request Submitted ");
                        alert.show();

                    } else if (response.body().getERROR().equals("9")) {
                        Dialogclass.authdialog(AddPakage.this, response.body().getMESSAGE(), AddPakage.this);
                    } else {
                        Toast.makeText(AddPakage.this, response.body().getMESSAGE(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PakagePojo> call, Throwable t) {
                // A failed call only closes the progress dialog; no message is shown.
                progressDialog.dismiss();
            }
        });
    }

    private  void spinMethode(String []arry){

        // Each entry is drawn with adapter_layout through its text4 view; selecting 0 resets the
        // spinner to the placeholder.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.adapter_layout, R.id.text4, arry);
        useSpinner.setAdapter(adapter);
        useSpinner.setSelection(0);

    }

    /**
     * Returns the first non-loopback address in interface enumeration order, whether IPv4 or IPv6.
     * The text is the address's getHostAddress() form. Returns null if there is no such address
     * or a SocketException occurs.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return null;
    }
}
