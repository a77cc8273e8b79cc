/*
 * Collects two ID numbers and three images and posts them in one multipart request. Each pick
 * button opens the system chooser with its own request code; onActivityResult stores the returned
 * Uri in the matching field and shows its display name. The upload button checks the text and that
 * all three Uris are set, then uploadDocuments reads each image fully into memory through
 * imagePart, wraps the text values with text, and enqueues updateitem. The result dialog sends a
 * success on to LoginActivity. ID is read at send time, so it must be set before uploading.
 */
package recharge.duniya.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import recharge.duniya.services.pojo.PojoOtpRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * KYC upload after sign-up or a sign-in that asks for documents: Aadhaar and PAN numbers plus three
 * images (Aadhaar front, Aadhaar back, PAN) picked with the system picker, sent as one multipart
 * DocumentUpload request for the user in ID (set by SignUp and LoginActivity).
 */
public class UserDocumentActivity extends AppCompatActivity {
    /**
     * Static and read only at upload; if no screen set it, an empty text part is sent.
     */
    public static String ID = "";
    /**
     * These request codes tell onActivityResult which image slot a result belongs to, so they must
     * stay distinct.
     */
    static final int PICK_AADHAR_FRONT = 1;
    static final int PICK_AADHAR_BACK = 2;
    static final int PICK_PAN = 3;

    ImageView back;
    EditText aadharno, panno;
    Button pickAadharFront, pickAadharBack, pickPan, upload;
    TextView aadharFrontName, aadharBackName, panName;
    /**
     * Each is null until its picker returns; a later pick for the same slot replaces the earlier
     * Uri.
     */
    Uri aadharFrontUri, aadharBackUri, panUri;
    PackageInfo pInfo = null;
    String versionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_document);
        back = findViewById(R.id.back);
        aadharno = findViewById(R.id.aadharno);
        panno = findViewById(R.id.panno);
        pickAadharFront = findViewById(R.id.pick_aadhar_front);
        pickAadharBack = findViewById(R.id.pick_aadhar_back);
        pickPan = findViewById(R.id.pick_pan);
        upload = findViewById(R.id.upload);
        aadharFrontName = findViewById(R.id.aadhar_front_name);
        aadharBackName = findViewById(R.id.aadhar_back_name);
        panName = findViewById(R.id.pan_name);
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

        pickAadharFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(PICK_AADHAR_FRONT);
            }
        });
        pickAadharBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(PICK_AADHAR_BACK);
            }
        });
        pickPan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(PICK_PAN);
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aadhar = aadharno.getText().toString().trim();
                // PAN is upper-cased before the length check and sent that way, while Aadhaar is
                // only trimmed; only lengths are checked, not characters.
                String pan = panno.getText().toString().trim().toUpperCase();
                if (aadhar.length() != 12) {
                    Snackbar.make(upload, "Please enter the 12 digit Aadhaar number", Snackbar.LENGTH_LONG).show();
                } else if (pan.length() != 10) {
                    Snackbar.make(upload, "Please enter the 10 character PAN number", Snackbar.LENGTH_LONG).show();
                } else if (aadharFrontUri == null || aadharBackUri == null || panUri == null) {
                    Snackbar.make(upload, "Please choose all three document images", Snackbar.LENGTH_LONG).show();
                } else {
                    uploadDocuments(aadhar, pan);
                }
            }
        });
    }

    private void pickImage(int requestCode) {
        // CATEGORY_OPENABLE asks for content that can be opened as a stream, which imagePart
        // relies on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Choose an image"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result returns early and keeps any earlier choice for that slot.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A request code other than the three falls through with no change.
        if (requestCode == PICK_AADHAR_FRONT) {
            aadharFrontUri = uri;
            aadharFrontName.setText(fileName(uri));
        } else if (requestCode == PICK_AADHAR_BACK) {
            aadharBackUri = uri;
            aadharBackName.setText(fileName(uri));
        } else if (requestCode == PICK_PAN) {
            panUri = uri;
            panName.setText(fileName(uri));
        }
    }

    private String fileName(Uri uri) {
        String name = null;
        // Only DISPLAY_NAME is requested, so column 0 is that name.
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // With no cursor, no row or a null name, the Uri's last path segment is used instead; a
        // Uri ending in /images/42 gives "42".
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name;
    }

    /**
     * One image part; the part carries its own name and file name, as ApiInterface.updateitem
     * expects.
     */
    private MultipartBody.Part imagePart(String partName, Uri uri) throws IOException {
        // The whole file is buffered in memory before the body is built, so the request holds each
        // image in full.
        InputStream in = getContentResolver().openInputStream(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            // The file is copied in 8 KB chunks until read returns -1 at end of stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The stream is closed even when a read throws; the IOException still reaches
            // uploadDocuments.
            in.close();
        }
        String type = getContentResolver().getType(uri);
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "image/*"), out.toByteArray());
        // partName becomes the form field name; fileName is queried again to give the part's
        // filename.
        return MultipartBody.Part.createFormData(partName, fileName(uri), body);
    }

    private RequestBody text(String value) {
        // A null value becomes an empty string, so every text part is present in the request.
        return RequestBody.create(MediaType.parse("text/plain"), value != null ? value : "");
    }

    /**
     * Error "0" shows Message and OK goes to the sign-in screen; any other code shows Message.
     */
    private void uploadDocuments(String aadhar, String pan) {
        MultipartBody.Part aadharFront, aadharBack, panImage;
        // All three images are read before the progress dialog appears, so a read failure aborts
        // before any request is sent.
        try {
            aadharFront = imagePart("AadharfrontImage", aadharFrontUri);
            aadharBack = imagePart("AadharbackImage", aadharBackUri);
            panImage = imagePart("PanImage", panUri);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(UserDocumentActivity.this, "Could not read the chosen image", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = Dialogclass.dialog(UserDocumentActivity.this);
        progressDialog.show();
        // Argument order: user ID, Aadhaar, PAN, version, then the front, back and PAN images.
        Api.getClint().updateitem(text(ID), text(aadhar), text(pan), text(versionCode), aadharFront, aadharBack, panImage)
                .enqueue(new Callback<PojoOtpRequest>() {
                    @Override
                    public void onResponse(Call<PojoOtpRequest> call, Response<PojoOtpRequest> response) {
                        progressDialog.dismiss();
                        if (response != null && response.body() != null) {
                            // Both outcomes use the same dialog; only Error "0" goes on to
                            // sign-in.
                            showMessage(response.body().getMessage(), response.body().getError().equals("0"));
                        }
                    }

                    @Override
                    public void onFailure(Call<PojoOtpRequest> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(UserDocumentActivity.this, "Connection Time OUT!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showMessage(String message, final boolean done) {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserDocumentActivity.this);
        builder.setIcon(done ? R.drawable.success : R.drawable.warning);
        builder.setMessage(message);
        // The dialog cannot be cancelled, so OK is the only way past it.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (done) {
                    // finish removes this screen, so Back from the sign-in screen does not return
                    // to the upload form.
                    startActivity(new Intent(UserDocumentActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
        builder.create().show();
    }
}
