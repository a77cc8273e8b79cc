/*
 * Drives Home and the screens reached from it under Robolectric, against the loopback backend that
 * Harness resets before each test. Each test signs in first, because later requests use the
 * session token stored in shared preferences. Checks go by what a person sees (text views, toasts,
 * dialogs, the drawer header) and by what ends up in preferences and the database. The local tap
 * helper reads the next started intent as the screen's simple class name plus its "title" extra,
 * so one string pins both target and caption. Failure paths run inside withHttpError and wait on
 * its request count before checking that the screen stayed open.
 */
package recharge.duniya.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import recharge.duniya.services.Database.DatabaseHelper;

/** Home jobs: dashboard, bottom bar and drawer, profile, password, PIN, about, contact, share, chat, logout, mini statement. */
public class HomeJobsTest extends Harness {

    @Test
    public void retailerHomeShowsDashboardSwitchesTabsAndOpensTiles() {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // All three must hold: the fragment tagged "a" is the dashboard, the balance view is
        // filled and the drawer header shows a name; reading any of them earlier would give empty
        // text.
        waitFor("dashboard and profile", () -> shown(home) instanceof Bottom_Home
                && text(home, R.id.balance).length() > 0 && header(home, R.id.namedata).length() > 0);
        // Home.main_balance is static, so it is read directly rather than through the activity;
        // the stored balance is the bare amount without the "Bal ₹ " prefix.
        assertEquals("Bal ₹ 5000.00", Home.main_balance.getText().toString());
        assertEquals("5000.00", prefs("ammount").getString("mmoount", null));
        assertEquals("5000.00 0.00 0.00", text(home, R.id.balance) + " " + text(home, R.id.commission) + " " + text(home, R.id.topup));
        assertEquals("Welcome! Recharges and bill payments are available 24x7.", text(home, R.id.marqueeText));
        assertEquals("Anil Kumar anil.kumar@example.com", header(home, R.id.namedata) + " " + header(home, R.id.emailledata));
        assertEquals("Anil Kumar", prefs("UserDetail").getString("Name", null));
        assertEquals("anil.kumar@example.com", prefs("UserDetail").getString("email", null));

        // Each result is "SimpleClassName titleExtra"; "null" means the started intent had no
        // "title" extra.
        assertEquals("MobileRechargeOption Mobile/Dth Recharge", tap(home, R.id.recharge_item_layout));
        assertEquals("MobileRechargeOption Bill Payment", tap(home, R.id.billpaymentlayout));
        assertEquals("UpiPaymentActivity null", tap(home, R.id.upipayment));
        assertEquals("MiniStatementActivity null", tap(home, R.id.success_layout));
        assertEquals("UserPaymentRequest PAYMENT STATUS", tap(home, R.id.pending_layout));
        assertEquals("PaymentRequest Payment Request", tap(home, R.id.failed_layout));
        // By now every earlier tap's intent has been taken from the queue by opened, so the
        // assertNull below really shows this tap started nothing.
        click(home, R.id.moneytransfer);
        waitFor("not-available message", () -> screenText(home.getWindow().getDecorView()).contains("This service not available !"));
        assertNull(shadowOf(home).getNextStartedActivity());
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.edit_pro).performClick();
        assertEquals("Profile null", opened(home));

        // The ids do not follow the fragment names: R.id.home shows Bottom_Recharge and
        // R.id.recharge shows Bottom_Home.
        tab(home, R.id.more);
        assertTrue(shown(home) instanceof BottomMore);
        tab(home, R.id.home);
        assertTrue(shown(home) instanceof Bottom_Recharge);
        tab(home, R.id.recharge);
        assertTrue(shown(home) instanceof Bottom_Home);

        Home quick = launch(Home.class);
        tab(quick, R.id.more);
        // Two seconds of looper time let any delayed work Home posted at start run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("a tab chosen in the first second stays", shown(quick) instanceof BottomMore);
        // The same two-second wait runs while this Home is stopped after saving its state; after
        // start and resume it must show the default dashboard.
        ActivityController<Home> left = Robolectric.buildActivity(Home.class).setup().pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown(left.start().resume().get()) instanceof Bottom_Home);

        // Resetting the backend drops the session, so the token this Home holds gets the
        // expired-session reply awaited below.
        backend.reset();
        BottomNavigationView bar = home.findViewById(R.id.customBottomBar);
        bar.setSelectedItemId(R.id.more);
        bar.setSelectedItemId(R.id.recharge);
        // Runs the fragment commit now, so the dashboard's load has begun and its progress dialog
        // exists before it is read.
        home.getSupportFragmentManager().executePendingTransactions();
        ProgressDialog wait = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the dashboard is on its way", wait.isShowing());
        // Leaving the tab before the reply arrives; the wait checks the progress dialog still goes
        // away once the reply comes.
        bar.setSelectedItemId(R.id.more);
        home.getSupportFragmentManager().executePendingTransactions();
        waitFor("the expired-session reply after leaving the tab", () -> !wait.isShowing());
    }

    @Test
    public void distributorHomeShowsDashboardAndOpensItsScreens() throws IOException {
        Home home = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        waitFor("distributor dashboard", () -> shown(home) instanceof BottomHomeDistributor && text(home, R.id.balance).length() > 0);
        assertEquals("Bal ₹ 50000.00", Home.main_balance.getText().toString());
        assertEquals("50000.00", prefs("ammount").getString("mmoount", null));
        assertEquals("50000.00 0.00 0.00", text(home, R.id.balance) + " " + text(home, R.id.commission) + " " + text(home, R.id.topup));
        // The PIN screen's drawer item (see the PIN tests) is hidden for a distributor.
        assertFalse(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_notifications).isVisible());
        // Here the started class is Credit and its title extra is "Wallet".
        assertEquals("Credit Wallet", tap(home, R.id.wallet));
        assertEquals("Add_User Add User", tap(home, R.id.adduser));
        assertEquals("BankDetails User Bank Details", tap(home, R.id.userbankdetail));
        // The same id that opens MiniStatementActivity for a retailer opens the user-request list
        // for a distributor.
        assertEquals("UserPaymentRequest USER REQUEST", tap(home, R.id.success_layout));
        assertEquals("UserPaymentRequest PAYMENT STATUS", tap(home, R.id.pending_layout));
        assertEquals("PaymentRequest Payment Request", tap(home, R.id.failed_layout));

        tab(home, R.id.home);
        // The "₹ " prefix tells this fragment's balance apart from the dashboard's bare
        // "50000.00".
        waitFor("today's report", () -> shown(home) instanceof TodayreportFragment && text(home, R.id.balance).equals("₹ 50000.00"));
        assertEquals("₹ 0.00 ₹ 0.00", text(home, R.id.commission) + " " + text(home, R.id.topup));
        // status is a static field on the report activity set by the tap; its values differ in
        // case ("success" against "Processing", "Refund", "Failed").
        assertEquals("Bottom_Home_Recharg_reportActivity Success Txns success", tap(home, R.id.success_layout) + " " + Bottom_Home_Recharg_reportActivity.status);
        assertEquals("Bottom_Home_Recharg_reportActivity Pending Txns Processing", tap(home, R.id.pending_layout) + " " + Bottom_Home_Recharg_reportActivity.status);
        assertEquals("Bottom_Home_Recharg_reportActivity Refund Txns Refund", tap(home, R.id.refund_layout) + " " + Bottom_Home_Recharg_reportActivity.status);
        assertEquals("Bottom_Home_Recharg_reportActivity Failed Txns Failed", tap(home, R.id.failed_layout) + " " + Bottom_Home_Recharg_reportActivity.status);
        // Reselecting the tab under the failing server sends one request; after the 500 the
        // fragment must still be shown.
        withHttpError(() -> {
            tab(home, R.id.home);
            waitForHttpErrors(1);
            assertTrue(shown(home) instanceof TodayreportFragment);
        });
    }

    @Test
    public void profileShowsDetailsAndSavesANewName() throws IOException {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        Profile profile = fromDrawer(home, R.id.nav_profile, Profile.class);
        // The shown mobile number equals the sign-in number once the profile reply has been
        // applied.
        waitFor("profile", () -> text(profile, R.id.mobilenumber).equals(RETAILER));
        assertEquals("anil.kumar@example.com Anil Kumar Retailer",
                text(profile, R.id.emaileid) + " " + text(profile, R.id.name) + " " + text(profile, R.id.usertype));
        type(profile, R.id.name, "Anil K Verma");
        click(profile, R.id.savedata);
        // Saving starts a new Home and finishes the profile, and that new Home's header must show
        // the new name.
        Home back = follow(profile, Home.class);
        assertEquals("Your profile has been updated.", toast());
        assertTrue(profile.isFinishing());
        waitFor("new name in the drawer", () -> header(back, R.id.namedata).equals("Anil K Verma"));
        assertEquals("Anil K Verma", prefs("UserDetail").getString("Name", null));

        withHttpError(() -> {
            Profile failed = launch(Profile.class);
            // withHttpError resets the count once, so the load is error 1 and the save below is
            // error 2.
            waitForHttpErrors(1);
            click(failed, R.id.savedata);
            waitForHttpErrors(2);
            assertFalse(failed.isFinishing());
        });
    }

    @Test
    public void changePasswordSignsOutAndTheNewPasswordSignsIn() {
        Change_Password screen = fromDrawer(signIn(RETAILER, RETAILER_PASSWORD), R.id.nav_password, Change_Password.class);
        submit(screen, RETAILER_PASSWORD, "newpass99", "newpass99");
        AlertDialog done = alert("password changed");
        assertEquals("Your password has been changed.", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        follow(screen, LoginActivity.class);
        assertTrue(screen.isFinishing());
        // The password change signs out the same way logout does: marker value stored, token
        // removed.
        assertEquals("logout_success", prefs("login_store").getString("value", null));
        assertFalse(prefs("tokenvalue").contains("token"));
        // signIn waits up to 15 seconds for Home, so this fails unless the server now takes the
        // new password.
        signIn(RETAILER, "newpass99");
    }

    @Test
    public void changePasswordRefusesEmptyShortMismatchedAndWrongCurrent() throws IOException {
        Change_Password screen = fromDrawer(signIn(RETAILER, RETAILER_PASSWORD), R.id.nav_password, Change_Password.class);
        // These checks run on the device: click idles the looper, so the toast is already there
        // when submit reads it.
        assertEquals("Please enter  Current  passsword", submit(screen, "", "", ""));
        assertEquals("Please enter new   passsword", submit(screen, RETAILER_PASSWORD, "", ""));
        // A three-letter password gets the length message, whatever the confirmation holds.
        assertEquals("Please enter 6 digit passsword", submit(screen, RETAILER_PASSWORD, "abc", "abc"));
        // Differing only in case still counts as a mismatch.
        assertEquals("Password Not matching", submit(screen, RETAILER_PASSWORD, "newpass99", "NEWPASS99"));
        assertEquals("Password Not matching", submit(screen, RETAILER_PASSWORD, "newpass99", "newpass98"));
        // The wrong current password passes the local checks and is refused by the server, so its
        // toast must be awaited.
        submit(screen, "wrong1234", "newpass99", "newpass99");
        waitFor("refusal", () -> "The current password is wrong.".equals(toast()));
        withHttpError(() -> {
            submit(screen, RETAILER_PASSWORD, "newpass99", "newpass99");
            waitForHttpErrors(1);
            assertFalse(screen.isFinishing());
        });
    }

    @Test
    public void changePinChangesItOnTheServerAndReturnsHome() {
        ChangePinActivity screen = fromDrawer(signIn(RETAILER, RETAILER_PASSWORD), R.id.nav_notifications, ChangePinActivity.class);
        submit(screen, "1234", "4321", "4321");
        AlertDialog done = alert("PIN changed");
        assertEquals("Your PIN has been changed.", shadowOf(done).getMessage().toString());
        // The negative button closes the dialog and keeps the screen open for another change.
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(screen.isFinishing());
        // The server kept the first change, so the original PIN is now refused.
        submit(screen, "1234", "5678", "5678");
        waitFor("old PIN refused", () -> "The current PIN is wrong.".equals(toast()));
        submit(screen, "4321", "5678", "5678");
        // The positive button returns to Home and finishes this screen.
        alert("PIN changed again").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        follow(screen, Home.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePinRefusesEmptyMismatchedAndShortPins() throws IOException {
        ChangePinActivity screen = fromDrawer(signIn(RETAILER, RETAILER_PASSWORD), R.id.nav_notifications, ChangePinActivity.class);
        // The PIN screen shows the same toast texts as the password screen.
        assertEquals("Please enter  Current  passsword", submit(screen, "", "", ""));
        assertEquals("Please enter new   passsword", submit(screen, "1234", "", ""));
        assertEquals("Password Not matching", submit(screen, "1234", "4321", "4322"));
        // A two-digit PIN passes the local checks; only the server refuses its length, unlike the
        // password's six-character check.
        submit(screen, "1234", "43", "43");
        waitFor("refusal", () -> "The new PIN must have 4 digits.".equals(toast()));
        withHttpError(() -> {
            submit(screen, "1234", "4321", "4321");
            waitForHttpErrors(1);
            assertFalse(screen.isFinishing());
        });
    }

    @Test
    public void aboutUsShowsTheCompanyText() throws IOException {
        About_Us about = fromDrawer(signIn(RETAILER, RETAILER_PASSWORD), R.id.nav_about, About_Us.class);
        waitFor("about text", () -> text(about, R.id.titlevalue).equals("Recharge Services"));
        assertTrue(text(about, R.id.aboutusdata).startsWith("Recharge Services lets retailers and distributors recharge"));
        // The version label sits in the view with id login.
        assertEquals("version code  1.0", text(about, R.id.login));
        withHttpError(() -> {
            About_Us failed = launch(About_Us.class);
            waitForHttpErrors(1);
            assertFalse(failed.isFinishing());
        });
    }

    @Test
    public void contactUsShowsTheContactDetails() {
        ContactUs contact = fromDrawer(signIn(RETAILER, RETAILER_PASSWORD), R.id.nav_contact, ContactUs.class);
        waitFor("contact details", () -> text(contact, R.id.companyname).equals("Recharge Services"));
        assertEquals("1800-000-0000 support@example.com www.example.com 1 Example Road, Fort, Mumbai 400001",
                text(contact, R.id.phoneno) + " " + text(contact, R.id.supportid) + " " + text(contact, R.id.website) + " " + text(contact, R.id.address));
    }

    @Test
    public void shareSendsTheShareText() {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        drawer(home, R.id.nav_sharefrnds);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        // The shared text ends with the store listing address for this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("it here:\nhttps://play.google.com/store/apps/details?id=recharge.duniya.services"));
    }

    @Test
    public void chatButtonOpensConversationsOnATapAndSpringsBackAfterADrag() {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        waitFor("dashboard and profile", () -> shown(home) instanceof Bottom_Home
                && text(home, R.id.balance).length() > 0 && header(home, R.id.namedata).length() > 0);
        View fab = home.findViewById(R.id.fab);
        // The resting position, taken before any touch, is what the spring-back must return to.
        float x = fab.getX(), y = fab.getY();
        // Freshchat.calls records the chat calls made; clearing it keeps earlier calls out of this
        // count.
        Freshchat.calls.clear();
        // A down and up at the same point count as a tap and open the conversation list.
        touch(fab, MotionEvent.ACTION_DOWN, 10, 10);
        touch(fab, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(Collections.singletonList("showConversations"), Freshchat.calls);

        touch(fab, MotionEvent.ACTION_DOWN, 10, 10);
        // Moving from (10, 10) to (-90, -190) is an offset of (-100, -200), which the button
        // follows to within one pixel.
        touch(fab, MotionEvent.ACTION_MOVE, -90, -190);
        assertEquals(x - 100, fab.getX(), 1);
        assertEquals(y - 200, fab.getY(), 1);
        touch(fab, MotionEvent.ACTION_UP, -90, -190);
        waitFor("spring back", () -> Math.abs(fab.getX() - x) < 1 && Math.abs(fab.getY() - y) < 1);
        // Releasing after a drag opens nothing: the count stays at the tap's one call.
        assertEquals(1, Freshchat.calls.size());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // The six cache tables must be filled first, so the empty tables after logout show the
        // logout cleared them.
        waitFor("operator cache", () -> Arrays.stream(tables()).allMatch(t -> rows(t) > 0));
        drawer(home, R.id.nav_logut);
        confirmLogout(home);
        assertEquals("Logout Successfully", toast());
    }

    @Test
    public void miniStatementShowsTodaysTotalsAndListsRechargesByStatus() throws Exception {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        waitFor("dashboard", () -> shown(home) instanceof Bottom_Home);
        String token = prefs("tokenvalue").getString("token", "");
        // A direct, synchronous recharge of 149 for 9800000001 with the stored token; ERROR "0" is
        // the success reply.
        assertEquals("0", Api.getdata().recharg(token, "1", "149", "9800000001", "3", "1234", "1").execute().body().getERROR());

        click(home, R.id.success_layout);
        MiniStatementActivity mini = follow(home, MiniStatementActivity.class);
        waitFor("today's totals", () -> text(mini, R.id.successRs).equals("₹ 149"));
        // The main balance is 5000.00 − 149 = 4851.00, and the stored balance follows it.
        assertEquals("Bal ₹ 4851.00 ₹ 5000.00 ₹ 3.73", text(mini, R.id.main_balance) + " " + text(mini, R.id.balance) + " " + text(mini, R.id.commission));
        assertEquals("4851.00", prefs("ammount").getString("mmoount", null));

        click(mini, R.id.success_layout);
        Bottom_Home_Recharg_reportActivity success = follow(mini, Bottom_Home_Recharg_reportActivity.class);
        waitFor("successful recharges", () -> screenText(success.getWindow().getDecorView()).contains("9800000001"));
        assertTrue(screenText(success.getWindow().getDecorView()).startsWith("Success Txns\n"));
        click(mini, R.id.failed_layout);
        Bottom_Home_Recharg_reportActivity failed = follow(mini, Bottom_Home_Recharg_reportActivity.class);
        // An empty list hides the list view entirely.
        waitFor("empty failed list", () -> failed.findViewById(R.id.recycleview).getVisibility() == View.GONE);

        withHttpError(() -> {
            MiniStatementActivity broken = launch(MiniStatementActivity.class);
            waitForHttpErrors(1);
            assertFalse(broken.isFinishing());
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Fragment shown(Home home) {
        // Home's fragment container commits under the tag "a"; null when nothing is shown.
        return home.getSupportFragmentManager().findFragmentByTag("a");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String header(Home home, int id) {
        // Header views live in the navigation view's header 0, where the activity's findViewById
        // does not reach.
        return ((TextView) ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id)).getText().toString();
    }

    /** The screen the last tap started, as its class name and "title" extra. */
    private static String opened(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once; with none started the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        String name = intent.getComponent().getClassName();
        // For example "recharge.duniya.services.Profile" with no title gives "Profile null", since
        // a missing extra concatenates as "null".
        return name.substring(name.lastIndexOf('.') + 1) + " " + intent.getStringExtra("title");
    }

    private static String tap(Activity activity, int id) {
        click(activity, id);
        return opened(activity);
    }

    private static void tab(Home home, int id) {
        ((BottomNavigationView) home.findViewById(R.id.customBottomBar)).setSelectedItemId(id);
        // Selecting the item runs the bar's listener; idling runs the fragment work it posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drawer(Home home, int id) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T fromDrawer(Home home, int id, Class<T> screen) {
        drawer(home, id);
        return follow(home, screen);
    }

    /** Fills the three fields of the password or PIN screen, taps its button and returns the toast. */
    private static String submit(Activity screen, String old, String fresh, String confirm) {
        type(screen, R.id.old_password, old);
        type(screen, R.id.new_password, fresh);
        type(screen, R.id.con_password, confirm);
        click(screen, R.id.changepassword);
        // The latest toast may come from an earlier action when this click shows none, so server
        // refusals are awaited by their exact text instead.
        return toast();
    }

    /** The latest question dialog (not a progress dialog) once it shows. */
    private static AlertDialog alert(String what) {
        // ProgressDialog extends AlertDialog, so loading dialogs must be skipped explicitly.
        waitFor(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are equal; x and y are in the view's own coordinates.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool only after dispatch has finished with it.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String[] tables() {
        return new String[]{DatabaseHelper.OPTABLE, DatabaseHelper.GASTABLE, DatabaseHelper.WATERTABLE,
                DatabaseHelper.INSURANCETABLE, DatabaseHelper.LANDLINETABLE, DatabaseHelper.GASBOOKINGTABLE};
    }

    private static long rows(String table) {
        // Each call opens a new helper on the same database the app writes.
        SQLiteDatabase db = new DatabaseHelper(context()).getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, table);
    }

    /** Confirms the logout question and checks the session is gone and the start screen routes to sign-in. */
    private static void confirmLogout(Home home) {
        AlertDialog question = alert("logout question");
        assertEquals("Do you Want to logout", shadowOf(question).getMessage().toString());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        follow(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("logout_success", prefs("login_store").getString("value", null));
        assertFalse(prefs("tokenvalue").contains("token"));
        // Logout must empty every cache table filled before it.
        assertTrue(Arrays.stream(tables()).allMatch(t -> rows(t) == 0));
        // With the logout marker stored, the start screen must route to sign-in.
        follow(launch(MainActivity.class), LoginActivity.class);
    }
}
