/*
 * Drives the app's sign-in flows end to end under Robolectric against the test backend: each test
 * launches activities, types into views, taps buttons and follows the activity each screen starts,
 * then checks shared preferences, row counts of six operator tables in the local SQLite database,
 * alerts, toasts, and backend state such as OTPs and balances. The static helpers at the bottom
 * are shared by the tests and replay multi-step flows (unverified sign-in, sign-up, image picking,
 * PIN reset, a recharge). Several tests run calls inside withHttpError and wait for a stated count
 * of HTTP errors, then assert that the screen is still open.
 */
package recharge.duniya.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import recharge.duniya.services.Database.DatabaseHelper;

/** Sign-in jobs: start routing, sign in, login OTP, sign up, documents, forgot password and PIN, OtpSend. */
public class SignInJobsTest extends Harness {

    /** Rows of the six operator tables after one sign-in: the seed's operators of modes 3, 7, 5, 6, 9, 10 plus "Select Operator". */
    static final String SEEDED_TABLES = "5 3 2 2 3 3";

    /**
     * With no "login_success" stored under "value" in "login_store", MainActivity starts
     * LoginActivity and finishes itself; once that value is stored, a fresh launch starts Home
     * instead.
     */
    @Test
    public void startOpensLoginWhenSignedOutAndHomeWhenSignedIn() {
        MainActivity main = launch(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // commit() writes synchronously, so the second launch is certain to read the new value.
        prefs("login_store").edit().putString("value", "login_success").commit();
        main = launch(MainActivity.class);
        assertEquals(Home.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInSavesTheSessionFillsTheOperatorTablesAndOpensHome() {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // The saved token must be exactly 32 decimal digits.
        assertTrue(prefs("tokenvalue").getString("token", "").matches("\\d{32}"));
        assertEquals("7", prefs("usertype").getString("user", ""));
        assertEquals("0", prefs("Statuscheck").getString("PinCheck", ""));
        assertEquals("login_success", prefs("login_store").getString("value", ""));
        assertFalse("the password is not kept with the token", prefs("tokenvalue").contains("password"));
        // The operator tables are filled after Home opens, so the test waits for the counts
        // instead of reading them at once.
        waitFor("the operator tables", () -> SEEDED_TABLES.equals(tables()));
        // The profile name only appears if the request made with the saved token succeeds, so this
        // proves the token is reused.
        waitFor("the profile through the saved token", () -> "Anil Kumar".equals(home.namedata.getText().toString()));

        // Calling onUpgrade from version 1 to 2 directly must leave every table in place with zero
        // rows; DatabaseUtils.queryNumEntries throws on a missing table, so "0 0 0 0 0 0" shows
        // both facts.
        DatabaseHelper helper = new DatabaseHelper(context());
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        helper.close();
        assertEquals("an app update leaves the six tables there, empty", "0 0 0 0 0 0", tables());
    }

    @Test
    public void signInRefusesEmptyAndWrongDetailsAndRemembersTheUser() throws IOException {
        LoginActivity login = launch(LoginActivity.class);
        // Errors are checked field by field: with everything empty the error is on phone, and once
        // phone is filled it moves to password; the progress dialog not showing means no request
        // went out.
        click(login, R.id.login);
        assertEquals("please fill the details...", String.valueOf(login.phone.getError()));
        type(login, R.id.phone, RETAILER);
        click(login, R.id.login);
        assertEquals("please fill the details...", String.valueOf(login.password.getError()));
        assertFalse("nothing is sent", login.dialog1.isShowing());

        type(login, R.id.password, "wrong");
        click(login, R.id.login);
        alert("Wrong mobile number or password.");

        type(login, R.id.password, RETAILER_PASSWORD);
        // Ticking the checkbox before a successful sign-in makes the next LoginActivity open with
        // the box ticked and both fields filled.
        click(login, R.id.checkbox);
        click(login, R.id.login);
        follow(login, Home.class);
        LoginActivity next = launch(LoginActivity.class);
        assertTrue(next.checkbox.isChecked());
        assertEquals(RETAILER, next.phone.getText().toString());
        assertEquals(RETAILER_PASSWORD, next.password.getText().toString());

        // With HTTP errors forced, the login request and a direct pinchek call with empty strings
        // each count one error, and the screen must not finish.
        withHttpError(() -> {
            click(next, R.id.login);
            waitForHttpErrors(1);
            next.pinchek("", "");
            waitForHttpErrors(2);
            assertFalse(next.isFinishing());
        });
    }

    @Test
    public void logoutFromMoreClearsAllOperatorTablesSoTheNextSignInHasNoDuplicates() {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        waitFor("the operator tables", () -> SEEDED_TABLES.equals(tables()));
        waitFor("the dashboard", () -> home.findViewById(R.id.recharge_item_layout) != null);
        // Logout is reached through the More tab and its confirmation alert; the tables must be
        // emptied, or the second sign-in would add rows on top and the counts would not match
        // SEEDED_TABLES again.
        home.bottomNavigationView.setSelectedItemId(R.id.more);
        tapText(home.findViewById(R.id.frame), "Logout");
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        follow(home, LoginActivity.class);
        assertEquals("logout_success", prefs("login_store").getString("value", ""));

        signIn(RETAILER, RETAILER_PASSWORD);
        waitFor("the operator tables filled once", () -> SEEDED_TABLES.equals(tables()));
    }

    @Test
    public void expiredSessionInTheWalletLogsOutAndClearsAllOperatorTables() {
        Home home = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        waitFor("the operator tables", () -> SEEDED_TABLES.equals(tables()));
        waitFor("the distributor dashboard", () -> !prefs("ammount").getString("mmoount", "").isEmpty());
        // After backend.reset() the wallet request is expected to come back as session expired;
        // tapping the dialog's error button must return to LoginActivity, empty all six tables and
        // store "logout_success".
        backend.reset();
        click(home, R.id.wallet);
        Credit credit = follow(home, Credit.class);
        waitFor("the session-expired dialog", () -> dialog() != null && dialog().findViewById(R.id.error_button) != null);
        tap(dialog().findViewById(R.id.error_button));
        follow(credit, LoginActivity.class);
        assertEquals("0 0 0 0 0 0", tables());
        assertEquals("logout_success", prefs("login_store").getString("value", ""));
    }

    @Test
    public void unverifiedAccountVerifiesItsNumberWithTheOtpAndSignsIn() {
        // 9000000003 is the account that is not verified yet; its OTP is read from the backend and
        // entered in the dialog's cus_name field.
        Dialog otp = otpDialog();
        ((TextView) otp.findViewById(R.id.cus_name)).setText(backend.lastOtp("9000000003"));
        tap(otp.findViewById(R.id.register_button));
        alert("Your mobile number is verified. Please sign in.");
        // Signing in with the same details only reaches Home now that the number is verified.
        signIn("9000000003", "meera1234");
    }

    @Test
    public void emptyOtpIsRefusedAndResendComesAfterTheCountdown() throws IOException {
        Dialog otp = otpDialog();
        tap(otp.findViewById(R.id.register_button));
        // Submitting with no OTP keeps the dialog up and shows this exact text inside it.
        waitFor("the empty-OTP message", () -> screenText(otp.getWindow().getDecorView()).contains("Please Enter Vaild OTP Number!"));

        View resend = otp.findViewById(R.id.resend);
        // Resend stays hidden until the countdown ends; idling the main looper for 120 seconds of
        // virtual time runs it out without real waiting.
        assertNotEquals(View.VISIBLE, resend.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(View.VISIBLE, resend.getVisibility());
        String first = backend.lastOtp("9000000003");
        tap(resend);
        alert("A new OTP has been sent to your mobile number.");
        // A resend must give the number a different OTP than the first one.
        assertNotEquals(first, backend.lastOtp("9000000003"));

        // With HTTP errors forced, both verifying and resending fail once each, and the dialog
        // must stay showing.
        withHttpError(() -> {
            ((TextView) otp.findViewById(R.id.cus_name)).setText("123456");
            tap(otp.findViewById(R.id.register_button));
            waitForHttpErrors(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
            tap(resend);
            waitForHttpErrors(2);
            assertTrue(otp.isShowing());
        });
    }

    @Test
    public void signUpRegistersWithBothOtpsAndOpensTheDocumentScreen() {
        // UserDocumentActivity.ID is a static field that the sign-up sets to a numeric id.
        signUp("9000000077", "new.user@example.com");
        assertTrue(UserDocumentActivity.ID.matches("\\d+"));
        assertEquals("Registration successful. Please upload your documents.", toast());

        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.phone, "9000000077");
        // The password typed is the number's last OTP from the backend.
        type(login, R.id.password, backend.lastOtp("9000000077"));
        String id = UserDocumentActivity.ID;
        // ID is cleared first so the final assertion proves that this sign-in, not the earlier
        // sign-up, set it again, and that it sent the user to the document screen.
        UserDocumentActivity.ID = "";
        click(login, R.id.login);
        follow(login, UserDocumentActivity.class);
        assertEquals("signing in before the documents asks for them", id, UserDocumentActivity.ID);
    }

    @Test
    public void signUpChecksTheFormBeforeSending() throws IOException {
        SignUp signUp = launch(SignUp.class);
        // Checks come in a fixed order: any empty field gives the fill-all toast, a 9-digit number
        // gives the 10-digit toast, and a missing address gives the address toast.
        click(signUp, R.id.reset);
        assertEquals("Please fill all the details !", toast());
        type(signUp, R.id.name, "Ravi Verma");
        type(signUp, R.id.mobile_number, "900000007");
        type(signUp, R.id.email, "ravi@example.com");
        type(signUp, R.id.password, "400001");
        click(signUp, R.id.reset);
        assertEquals("Please enter 10 digit number", toast());
        type(signUp, R.id.mobile_number, "9000000077");
        click(signUp, R.id.reset);
        assertEquals("Please enter  Address", toast());

        type(signUp, R.id.address, "12 Station Road, Pune");
        // The form is only sent after the state spinner holds its 4 entries.
        waitFor("the states", () -> signUp.staespinner.getCount() == 4);
        click(signUp, R.id.reset);
        waitFor("the OTP dialog", () -> dialog() != null && dialog().findViewById(R.id.emailotp) != null);
        Dialog otp = dialog();
        // Under forced HTTP errors the OTP submit, a second send of the form and the launch of
        // another SignUp each add one error, and neither screen may finish.
        withHttpError(() -> {
            ((TextView) otp.findViewById(R.id.mobileotp)).setText("111111");
            ((TextView) otp.findViewById(R.id.emailotp)).setText("222222");
            tap(otp.findViewById(R.id.register_button));
            waitForHttpErrors(1);
            click(signUp, R.id.reset);
            waitForHttpErrors(2);
            SignUp failed = launch(SignUp.class);
            waitForHttpErrors(3);
            assertFalse(signUp.isFinishing() || failed.isFinishing());
        });
    }

    @Test
    public void documentsGoUpAsMultipartAndTheNewAccountSignsIn() throws IOException {
        // The sign-up's last OTP is kept as the new account's password for the final sign-in.
        UserDocumentActivity docs = signUp("9000000077", "new.user@example.com");
        String password = backend.lastOtp("9000000077");
        type(docs, R.id.aadharno, "123412341234");
        type(docs, R.id.panno, "ABCDE1234F");
        // Each pick hands back a small file named as given; the screen then lists the name
        // followed by a line break.
        pick(docs, R.id.pick_aadhar_front, "aadhar-front.png");
        pick(docs, R.id.pick_aadhar_back, "aadhar-back.png");
        pick(docs, R.id.pick_pan, "pan.png");
        assertTrue(screenText(docs.getWindow().getDecorView()).contains("aadhar-front.png\n"));
        click(docs, R.id.upload);
        // The alert reports the 3 images that went up, and its OK returns to LoginActivity.
        confirm(alert("Documents received (3 images). You can sign in now."));
        follow(docs, LoginActivity.class);
        signIn("9000000077", password);
    }

    @Test
    public void forgotPasswordSetsANewPasswordWithTheOtp() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.forgot);
        ForgotActivity forgot = follow(login, ForgotActivity.class);
        type(forgot, R.id.mobile, RETAILER);
        click(forgot, R.id.sendotp);
        // The OTP, password and confirm fields are used only after the otp_layout step becomes
        // visible.
        waitFor("the OTP step", () -> forgot.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        type(forgot, R.id.otp, backend.lastOtp(RETAILER));
        type(forgot, R.id.password, "fresh5678");
        type(forgot, R.id.confirmpassword, "fresh5678");
        click(forgot, R.id.reset);
        alert("Your password has been changed.");

        // After the change the old password is refused and only the new one signs in.
        LoginActivity again = launch(LoginActivity.class);
        type(again, R.id.phone, RETAILER);
        type(again, R.id.password, RETAILER_PASSWORD);
        click(again, R.id.login);
        alert("Wrong mobile number or password.");
        signIn(RETAILER, "fresh5678");
    }

    @Test
    public void forgotPinFromTheLoginScreenSetsANewPin() {
        LoginActivity login = launch(LoginActivity.class);
        // Forgot PIN is found by its label text, not by an id.
        tapText(login.getWindow().getDecorView(), "Forgot PIN?");
        ForgetPin forgetPin = follow(login, ForgetPin.class);
        type(forgetPin, R.id.mobile, RETAILER);
        newPin(forgetPin, "4321");
    }

    @Test
    public void forgotPinFromHomesDrawerMakesRechargesNeedTheNewPin() {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        waitFor("the profile", () -> "Anil Kumar".equals(home.namedata.getText().toString()));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.forgetpin, 0);
        ForgetPin forgetPin = follow(home, ForgetPin.class);
        assertEquals(RETAILER, forgetPin.mobile.getText().toString());
        newPin(forgetPin, "4321");

        // With the new PIN set, the old PIN 1234 is refused and the balance stays 5000; the new
        // PIN 4321 succeeds and takes Rs 10, leaving 4990.
        assertEquals("Recharge failed: Wrong PIN.", recharge(home, "1234"));
        assertEquals(5000, backend.balance(RETAILER), 0.001);
        // The first recharge attempt leaves a new Home started, and the second attempt starts from
        // that one.
        assertTrue(recharge(follow(home, Home.class), "4321").startsWith("Recharge of Rs 10.00 for 9812345678 (Airtel) successful."));
        assertEquals(4990, backend.balance(RETAILER), 0.001);
    }

    @Test
    public void otpSendWantsTenDigits() {
        OtpSend otpSend = launch(OtpSend.class);
        type(otpSend, R.id.mobile_number, "900000001");
        // A 9-digit number is refused with a toast.
        click(otpSend, R.id.anim_layout);
        assertEquals("Please Enter 10 digit Numbers", toast());
    }

    // ------------------------------------------------------------------ helpers

    static String tables() {
        // Opens a fresh helper each call and closes the database afterwards; counts come back in a
        // fixed table order, space separated, as in "5 3 2 2 3 3".
        SQLiteDatabase db = new DatabaseHelper(context()).getReadableDatabase();
        StringBuilder rows = new StringBuilder();
        for (String table : new String[]{DatabaseHelper.OPTABLE, DatabaseHelper.GASTABLE, DatabaseHelper.WATERTABLE,
                DatabaseHelper.INSURANCETABLE, DatabaseHelper.LANDLINETABLE, DatabaseHelper.GASBOOKINGTABLE}) {
            // A space goes before every count except the first.
            rows.append(rows.length() > 0 ? " " : "").append(DatabaseUtils.queryNumEntries(db, table));
        }
        db.close();
        return rows.toString();
    }

    /** Taps the view under root showing exactly this text (or its nearest clickable parent), as a finger would. */
    static void tapText(View root, String text) {
        // A one-element array lets the lambda store the match while waitFor retries until the text
        // is on screen.
        View[] found = new View[1];
        waitFor("\"" + text + "\" on screen", () -> (found[0] = find(root, text)) != null);
        View view = found[0];
        // Walks up the parents until it reaches a clickable view, so a label inside a clickable
        // row taps the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Depth-first search in child order with an exact text match; the first match wins and null
     * means none.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void confirm(AlertDialog alert) {
        // Taps the positive button.
        tap(alert.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Waits for a showing alert with this message and returns it. */
    static AlertDialog alert(String message) {
        // Only the latest alert is checked, and it must be showing with exactly this message, so
        // an older alert with the same text does not count.
        waitFor("the alert \"" + message + "\"", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Signs in as the seeded account whose number is not verified yet and returns the OTP dialog. */
    static Dialog otpDialog() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.phone, "9000000003");
        type(login, R.id.password, "meera1234");
        click(login, R.id.login);
        // A dialog containing cus_name marks the OTP dialog.
        waitFor("the OTP dialog", () -> dialog() != null && dialog().findViewById(R.id.cus_name) != null);
        return dialog();
    }

    /** From the login screen's "new user" link through both OTPs to the document screen. */
    static UserDocumentActivity signUp(String mobile, String email) {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.newuser);
        SignUp signUp = follow(login, SignUp.class);
        waitFor("the states", () -> signUp.staespinner.getCount() == 4);
        type(signUp, R.id.name, "Ravi Verma");
        type(signUp, R.id.mobile_number, mobile);
        type(signUp, R.id.email, email);
        type(signUp, R.id.password, "400001");
        type(signUp, R.id.address, "12 Station Road, Pune");
        click(signUp, R.id.reset);
        // A dialog containing emailotp marks the sign-up OTP dialog; each OTP is then looked up by
        // its own key, the mobile number or the email.
        waitFor("the OTP dialog", () -> dialog() != null && dialog().findViewById(R.id.emailotp) != null);
        Dialog otp = dialog();
        ((TextView) otp.findViewById(R.id.mobileotp)).setText(backend.lastOtp(mobile));
        ((TextView) otp.findViewById(R.id.emailotp)).setText(backend.lastOtp(email));
        tap(otp.findViewById(R.id.register_button));
        return follow(signUp, UserDocumentActivity.class);
    }

    /** Picks an image through the system picker: the test hands back a file it made. */
    static void pick(Activity activity, int button, String name) throws IOException {
        File file = new File(context().getCacheDir(), name);
        // The file holds a few bytes that begin with the PNG signature.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        click(activity, button);
        ShadowActivity shadow = shadowOf(activity);
        // Feeds the file URI back as a successful result for the intent the button started, as a
        // picker would.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Asks for the OTP on ForgetPin and sets the new PIN with it. */
    static void newPin(ForgetPin forgetPin, String pin) {
        click(forgetPin, R.id.sendotp);
        // The OTP is always read for RETAILER, so this helper only suits that account.
        waitFor("the OTP step", () -> forgetPin.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        type(forgetPin, R.id.otp, backend.lastOtp(RETAILER));
        type(forgetPin, R.id.pin, pin);
        type(forgetPin, R.id.confirmpin, pin);
        click(forgetPin, R.id.reset);
        confirm(alert("Your PIN has been changed."));
    }

    /** From Home's recharge tile: a Rs 10 prepaid recharge of an Airtel number (found from the number) with this PIN; returns the reply and taps OK. */
    static String recharge(Home home, String pin) {
        waitFor("the dashboard", () -> home.findViewById(R.id.recharge_item_layout) != null);
        click(home, R.id.recharge_item_layout);
        MobileRechargeOption options = follow(home, MobileRechargeOption.class);
        tapText(options.getWindow().getDecorView(), "Prepaid");
        RechargeActivity recharge = follow(options, RechargeActivity.class);
        // The operator list must hold more than one entry before the number is typed.
        waitFor("the operators", () -> recharge.spinner.getCount() > 1);
        type(recharge, R.id.mobilenumber, "9812345678");
        type(recharge, R.id.amount, "10");
        // Typing the number must select position 1 and set the static RechargeActivity.opname from
        // it.
        waitFor("the operator found", () -> recharge.spinner.getSelectedItemPosition() == 1 && "Airtel".equals(RechargeActivity.opname));
        tapText(recharge.getWindow().getDecorView(), "Pay now");
        Dialog pinDialog = dialog();
        ((TextView) pinDialog.findViewById(R.id.cus_name)).setText(pin);
        tap(pinDialog.findViewById(R.id.register_button));
        // The first alert after the PIN is a confirmation; the reply is the later alert titled
        // exactly "Request Submitted ", trailing space included.
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        waitFor("the reply", () -> "Request Submitted ".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        confirm(reply);
        return String.valueOf(shadowOf(reply).getMessage());
    }
}
