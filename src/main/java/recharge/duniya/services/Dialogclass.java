/*
 * Builds the two dialogs the screens use around their requests. dialog returns an unshown progress
 * dialog that cannot be cancelled; each caller shows it before enqueueing and dismisses it in both
 * callbacks. authdialog shows a message that can only be closed through its button. That button
 * wipes the stored session and cached tables, then replaces the calling activity with
 * LoginActivity.
 */
package recharge.duniya.services;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import recharge.duniya.services.Database.DatabaseHelper;

/**
 * Dialogs shared by the screens: the progress dialog shown while a request runs, and the
 * session-expired dialog (ERROR "9") whose only button logs the user out.
 */
public class Dialogclass {

    /**
     * The caller shows and dismisses it; neither back nor an outside touch closes it.
     */
    public static ProgressDialog dialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * context hosts the dialog and reaches the preferences and the database; activity starts the
     * login screen and is then finished. The screens pass the same object for both.
     */
    public static void authdialog(final Context context, String message, final Activity activity) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.auth_error);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView error = dialog.findViewById(R.id.error);
        Button error_button = dialog.findViewById(R.id.error_button);
        error.setText(message);
        error_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the stored token so later requests carry none.
                SharedPreferences.Editor editor1 = context.getSharedPreferences("tokenvalue", Context.MODE_PRIVATE).edit();
                editor1.clear();
                editor1.commit();

                SharedPreferences.Editor editor = context.getSharedPreferences("login_store", Context.MODE_PRIVATE).edit();
                editor.putString("value", "logout_success");
                editor.commit();

                // Empties six cached tables; the tables themselves remain.
                DatabaseHelper myDb = new DatabaseHelper(context);
                SQLiteDatabase sqLiteDatabase = myDb.getWritableDatabase();
                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.OPTABLE);
                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASTABLE);
                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.WATERTABLE);
                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.INSURANCETABLE);
                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.LANDLINETABLE);
                sqLiteDatabase.execSQL("DELETE FROM " + DatabaseHelper.GASBOOKINGTABLE);

                // Dismissed before the activity finishes so the dialog's window is not left
                // attached to a finished activity.
                dialog.dismiss();
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        dialog.show();
        // Applied after show so the dialog spans the screen width and fits its content height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
