/*
 * Drives the money-transfer screens through taps and typing: the sender lookup on ImpsNeft,
 * remitter registration and OTP, the remitter profile, and the beneficiary list with transfer,
 * verify, resend, delete and add. The helpers chain findSender → profile → beneficiaries → row, so
 * each test starts from a signed-in lookup. Results are checked on screen, in alerts and toasts,
 * and against the backend's balance and last OTP. Calls wrapped in withHttpError check that a
 * failed request leaves the screen usable. The last two tests call the Firebase and Freshchat
 * services directly with built RemoteMessages.
 */
package recharge.duniya.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import recharge.duniya.services.Adapters.MoneyTransferHistoryAdapter;
import recharge.duniya.services.F_Notification.MyFirebaseMessagingService;
import recharge.duniya.services.demoapp.FreshchatMesssagingService;
import recharge.duniya.services.pojo.BeneficeryList;
import recharge.duniya.services.pojo.MONEYHISREPORT;

/** Money-transfer and push jobs, run as a person runs them against the backend stand-in. */
public class MoneyPushJobsTest extends Harness {
    /**
     * The remitter the backend already knows: "Sunil Verma", with Kiran Verma as beneficiary row
     * 0, which is verified and has account 123456789012, and Pooja Verma as row 1, which is not
     * verified.
     */
    static final String SENDER = "9123456780";

    private static void waitText(Activity a, String text) {
        // Matches anywhere in the text of the whole window, so a message shown in any view of the
        // activity counts.
        waitFor("\"" + text + "\" on screen", () -> screenText(a.getWindow().getDecorView()).contains(text));
    }

    /** Waits for an alert whose message holds the text and returns it. */
    private static AlertDialog alert(String text) {
        // The null check comes before shadowOf, and String.valueOf turns a null message into
        // "null" so the wait keeps polling instead of throwing.
        waitFor("alert \"" + text + "\"", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(text));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Signs in, opens the IMPS/NEFT screen (its More tile says "not available") and looks the number up. */
    private static ImpsNeft findSender(String mobile) {
        // ImpsNeft is launched directly rather than reached from Home, so the sign-in has to
        // happen first.
        signIn(RETAILER, RETAILER_PASSWORD);
        ImpsNeft imps = launch(ImpsNeft.class);
        type(imps, R.id.mobile_number, mobile);
        click(imps, R.id.submit_mobile);
        return imps;
    }

    private static MoneyTransferProfile profile() {
        // The lookup of SENDER starts MoneyTransferProfile; waiting for the remitter's name makes
        // sure its Searchno answer has filled the screen.
        MoneyTransferProfile profile = follow(findSender(SENDER), MoneyTransferProfile.class);
        waitText(profile, "Sunil Verma");
        return profile;
    }

    private static BeneficeryList beneficiaries(MoneyTransferProfile profile) {
        click(profile, R.id.beneficiarylist);
        // follow returns the BeneficeryList that the beneficiarylist tap started.
        return follow(profile, BeneficeryList.class);
    }

    private static View row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.credit_recycle);
        waitFor("beneficiary row " + position, () -> {
            // Polls until the adapter holds the row, e.g. row(list, 1) needs at least 2 items;
            // checking before the list answer arrives would otherwise index past the end.
            if (rows.getAdapter() == null || rows.getAdapter().getItemCount() <= position) {
                return false;
            }
            // A RecyclerView binds holders only for positions laid out on screen, so the row is
            // scrolled into view before its holder is looked up.
            rows.scrollToPosition(position);
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void typeOtp(Activity a, String otp) {
        int[] ids = {R.id.otp_edit1, R.id.otp_edit2, R.id.otp_edit3, R.id.otp_edit4, R.id.otp_edit5, R.id.otp_edit6};
        // Each of the six OTP boxes takes one character, so otp must be at least six characters
        // long or substring throws.
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], otp.substring(i, i + 1));
        }
        // anim_layout is the control that submits the typed OTP.
        click(a, R.id.anim_layout);
    }

    /** Empty number, unknown number → registration form with its checks → OTP of the new remitter → profile. */
    @Test
    public void remitterIsRegisteredVerifiedAndOpensProfile() throws Exception {
        // An empty number is refused on the screen before any request is sent.
        ImpsNeft imps = findSender("");
        waitText(imps, "Please Enter Mobile Number!");
        type(imps, R.id.mobile_number, "9123456799");
        // The first lookup of the unknown number fails with an HTTP error; the same tap is then
        // repeated and gets a real answer.
        withHttpError(() -> {
            click(imps, R.id.submit_mobile);
            waitForHttpErrors(1);
        });
        click(imps, R.id.submit_mobile);
        waitText(imps, "No remitter with this number. Please register.");
        // The "No remitter" answer opens the registration form as a dialog, which the following
        // steps fill in.
        Dialog form = dialog();
        tap(form.findViewById(R.id.register_button));
        // With no fields filled the form gives the general message; with name and code filled the
        // surname check comes next, so this order of taps reaches each check in turn.
        waitText(imps, "Please fill details");
        ((TextView) form.findViewById(R.id.cus_name)).setText("Ravi");
        ((TextView) form.findViewById(R.id.cus_code)).setText("400001");
        tap(form.findViewById(R.id.register_button));
        waitText(imps, "Please Enter Your Last Name!");
        ((TextView) form.findViewById(R.id.surname)).setText("Shah");
        // One failed registration request comes before the successful one, so an HTTP error must
        // leave the form open for the retry.
        withHttpError(() -> {
            tap(form.findViewById(R.id.register_button));
            waitForHttpErrors(1);
        });
        tap(form.findViewById(R.id.register_button));
        tap(alert("The remitter has been registered").getButton(AlertDialog.BUTTON_POSITIVE));

        // The OTP dialog is recognised by its countdownText view, which the registration form does
        // not have.
        waitFor("the OTP dialog", () -> dialog().findViewById(R.id.countdownText) != null);
        Dialog otp = dialog();
        ((TextView) otp.findViewById(R.id.cus_name)).setText(backend.lastOtp("9123456799"));
        withHttpError(() -> {
            tap(otp.findViewById(R.id.register_button));
            waitForHttpErrors(1);
        });
        // After the failed OTP check ImpsNeft must still be open for the retry.
        assertFalse(imps.isFinishing());
        tap(otp.findViewById(R.id.register_button));
        tap(alert("The remitter's number is verified.").getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the verified alert moves on to the new remitter's profile, which shows KYC
        // not done.
        MoneyTransferProfile profile = follow(imps, MoneyTransferProfile.class);
        waitText(profile, "Ravi Shah");
        assertTrue(screenText(profile.findViewById(R.id.money_transfer_layout)).contains("KYC Not Done"));
    }

    /** The profile shows the remitter from Searchno and its buttons open the next screens and the history. */
    @Test
    public void remitterProfileShowsLimitsAndOpensItsScreens() throws Exception {
        MoneyTransferProfile profile = profile();
        String shown = screenText(profile.findViewById(R.id.money_transfer_layout));
        // The profile's text, line by line: the number, KYC status, used limit ₹0.00, remaining
        // ₹25000.00 and monthly ₹25000.00, in this order.
        assertTrue(shown, shown.contains(SENDER + "\nKYC status\nKYC Done\nLimit used\n₹0.00\nLimit remaining\n₹25000.00\nMonthly limit\n₹25000.00"));
        click(profile, R.id.add_beneficiary);
        // getNextStartedActivity takes the intent off the queue, so the next assertion sees the
        // intent started by the second tap.
        assertEquals(Add_Beneficiary.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        click(profile, R.id.beneficiarylist);
        assertEquals(BeneficeryList.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        click(profile, R.id.trans_his1);
        assertEquals("Money Transfer History", ((TextView) profile.findViewById(R.id.text_tool)).getText().toString());
        // The history is shown as a fragment tagged "f" inside the profile; the toolbar title
        // changes to match.
        assertTrue(profile.getSupportFragmentManager().findFragmentByTag("f") instanceof MoneyTransferHistory);
        // No transfers yet: DMTReport answers "No Record Availble" and the list gives way to the empty picture.
        waitFor("the empty history", () -> profile.findViewById(R.id.credit_recycle).getVisibility() == View.GONE);
        // Back before the history's answer, held until the fragment is gone: the answer comes to a detached fragment.
        CountDownLatch gone = new CountDownLatch(1);
        // Port 0 lets the system choose a free port; the handler holds each request on the latch,
        // so the answer arrives only after the fragment has been left.
        HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        held.createContext("/", exchange -> {
            try {
                gone.await();
            } catch (InterruptedException e) {
                // An interrupted wait is raised as IOException, which the handler signature
                // allows.
                throw new IOException(e);
            }
            // The same empty-history answer DMTReport gave above, so only the timing differs.
            byte[] empty = "{\"ERROR\":\"0\",\"MESSAGE\":\"No Record Availble\"}".getBytes();
            exchange.sendResponseHeaders(200, empty.length);
            exchange.getResponseBody().write(empty);
            exchange.close();
        });
        held.start();
        // withBaseUrl points the app's requests at the held server while the tap sends them.
        withBaseUrl("http://127.0.0.1:" + held.getAddress().getPort() + "/", () -> click(profile, R.id.trans_his1));
        // The loading dialog is taken right after the tap, while its request is still held.
        Dialog loading = dialog();
        profile.onBackPressed();
        // One second of main-looper time lets the back press take the fragment away before the
        // answer is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gone.countDown();
        // The loading dialog closing shows the late answer was handled without crashing on the
        // detached fragment.
        waitFor("the history's answer", () -> !loading.isShowing());
        // Stops at once rather than waiting for open exchanges.
        held.stop(0);

        withHttpError(() -> {
            MoneyTransferProfile failed = launch(MoneyTransferProfile.class);
            // A failed remitter load leaves the profile open.
            waitForHttpErrors(1);
            assertFalse(failed.isFinishing());
        });
    }

    /** A transfer to a verified beneficiary takes the balance down and is listed in the money-transfer report. */
    @Test
    public void transferTakesBalanceDownAndIsListedInReport() {
        BeneficeryList list = beneficiaries(profile());
        // The transfer form opens inside BeneficeryList itself, so the test waits for its amount
        // field on the same activity.
        tap(row(list, 0).findViewById(R.id.ben_mny_txn));
        waitFor("the transfer form", () -> list.findViewById(R.id.amountmoney) != null);
        // tool_tittle is a static view on BeneficeryList that the transfer form retitles.
        assertEquals("Money Transfer", BeneficeryList.tool_tittle.getText().toString());
        click(list, R.id.submit);
        waitText(list, "Please fill amount!");
        type(list, R.id.amountmoney, "500");
        click(list, R.id.submit);
        // The confirmation names the amount and the account number; the positive button sends the
        // transfer.
        tap(alert("Are you sure you want transfer of ₹500 at this account 123456789012?").getButton(AlertDialog.BUTTON_POSITIVE));
        alert("Rs 500.00 sent to Kiran Verma (123456789012) by IMPS.");
        // 500 less than the retailer's 5000.00, the balance that RechargeJobsTest's
        // insufficient-balance reply shows: 5000 − 500 = 4500.
        assertEquals(4500, backend.balance(RETAILER), 0.001);

        MoneyTransferReport report = launch(MoneyTransferReport.class);
        waitText(report, "Kiran Verma");
        String shown = screenText(report.getWindow().getDecorView());
        // The amount is shown as the double 500.0, not as a currency string.
        assertTrue(shown, shown.contains(SENDER + "\nBeneficiary\nKiran Verma\nBank ID\nState Bank of India\nAmount\n500.0\nStatus\nSuccess"));

        // These two report rows are bound by hand to check the adapter: a complete success row and
        // a pending row with every other field left null.
        MONEYHISREPORT done = new MONEYHISREPORT();
        done.setBeneficiary("Kiran Verma");
        done.setDmrbankid("State Bank of India");
        done.setAmount(500.0);
        done.setStatusdes("SUCCESS");
        MONEYHISREPORT pending = new MONEYHISREPORT();
        pending.setStatusdes("PENDING");
        MoneyTransferHistoryAdapter adapter = new MoneyTransferHistoryAdapter(report, new ArrayList<>(Arrays.asList(done, pending)));
        // Binding position 1 into the holder that held position 0 shows whether the adapter clears
        // the earlier row's values.
        MoneyTransferHistoryAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(report), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // After the pending row is bound, its null beneficiary, bank and amount must leave the
        // three fields empty, not keep Kiran Verma's values.
        assertEquals("", holder.credit_beneficiary.getText().toString() + holder.credit_bankid.getText() + holder.credit_amount.getText());
        // A PENDING status is drawn in #212121.
        assertEquals(Color.parseColor("#212121"), holder.credit_status.getCurrentTextColor());
    }

    /** "Resend OTP" on an unverified beneficiary opens Beneficiary_Otp, whose resend asks for a new OTP that verifies it. */
    @Test
    public void unverifiedBeneficiaryGetsNewOtpAndIsVerified() throws Exception {
        MoneyTransferProfile profile = profile();
        click(profile, R.id.beneficiarylist);
        // Building the list from the started intent with a controller lets the test destroy it on
        // demand.
        ActivityController<BeneficeryList> left = Robolectric.buildActivity(BeneficeryList.class, shadowOf(profile).getNextStartedActivity()).setup();
        // Row 1 is the unverified beneficiary, Pooja Verma.
        View unverified = row(left.get(), 1);
        withHttpError(() -> {
            // The list finishes at once: its resend dialog must not outlive it, nor its answer touch it.
            tap(unverified.findViewById(R.id.ben_resend_otp));
            Dialog sending = dialog();
            // Destroying right after the tap, while the request is still out, checks the dialog is
            // dismissed with the activity and the failed answer does not touch the dead screen.
            left.pause().stop().destroy();
            assertFalse(sending.isShowing());
            waitForHttpErrors(1);
        });

        // A second list, opened from the same profile, carries out the real resend.
        BeneficeryList list = beneficiaries(profile);
        assertEquals("Not Verify", ((TextView) row(list, 1).findViewById(R.id.text_status)).getText().toString());
        tap(row(list, 1).findViewById(R.id.ben_resend_otp));
        Beneficiary_Otp otp = follow(list, Beneficiary_Otp.class);
        // The resend on the list sends an OTP before Beneficiary_Otp's own resend, so the first
        // code is read before resend_img asks for a new one.
        waitFor("the resent OTP", () -> backend.lastOtp(SENDER) != null);
        String first = backend.lastOtp(SENDER);
        click(otp, R.id.resend_img);
        waitText(otp, "OTP Successfully Send !");
        // After a resend the button's image is ic_menu_rotate.
        assertEquals(android.R.drawable.ic_menu_rotate, shadowOf(((ImageView) otp.findViewById(R.id.resend_img)).getDrawable()).getCreatedFromResId());
        // The second code must differ from the first, so a screen that kept the old code would
        // fail here.
        assertFalse(first.equals(backend.lastOtp(SENDER)));
        typeOtp(otp, backend.lastOtp(SENDER));
        // Entering the new code returns to a fresh BeneficeryList whose row 1 now reads Verified.
        BeneficeryList after = follow(otp, BeneficeryList.class);
        assertEquals("Verified", ((TextView) row(after, 1).findViewById(R.id.text_status)).getText().toString());
    }

    /** "Verify account" runs the account check; delete asks, then its OTP on Beneficiary_Otp removes the beneficiary. */
    @Test
    public void beneficiaryAccountCheckAndDelete() throws Exception {
        BeneficeryList list = beneficiaries(profile());
        withHttpError(() -> {
            // A failed account check must dismiss its progress dialog.
            tap(row(list, 0).findViewById(R.id.verify));
            waitForHttpErrors(1);
            assertFalse(dialog().isShowing());
        });
        tap(row(list, 0).findViewById(R.id.verify));
        // The check's alert names the account, bank and holder; the negative button closes it.
        tap(alert("Account 123456789012 at State Bank of India belongs to Kiran Verma.").getButton(AlertDialog.BUTTON_NEGATIVE));

        tap(row(list, 1).findViewById(R.id.ben_delete));
        // Confirming the delete sends an OTP and opens Beneficiary_Otp.
        tap(alert("Are you sure?").getButton(AlertDialog.BUTTON_POSITIVE));
        Beneficiary_Otp otp = follow(list, Beneficiary_Otp.class);
        // The "addbeneficiary" extra carries the mode "deletebeneficiary", and in that mode the
        // resend button is hidden.
        assertEquals("deletebeneficiary", otp.getIntent().getStringExtra("addbeneficiary"));
        assertEquals(View.GONE, otp.findViewById(R.id.resend_img).getVisibility());
        typeOtp(otp, backend.lastOtp(SENDER));
        BeneficeryList after = follow(otp, BeneficeryList.class);
        // Waits for row 0 so the list has loaded before its count is read.
        row(after, 0);
        // Two beneficiaries less the deleted one: 2 − 1 = 1.
        assertEquals(1, ((RecyclerView) after.findViewById(R.id.credit_recycle)).getAdapter().getItemCount());
        assertFalse(screenText(after.getWindow().getDecorView()).contains("Pooja Verma"));
    }

    /** Banks from DMRBankList, the form's and the server's checks, then AddnewBenficiary adds an unverified beneficiary. */
    @Test
    public void beneficiaryIsAdded() throws Exception {
        MoneyTransferProfile profile = profile();
        click(profile, R.id.add_beneficiary);
        Add_Beneficiary add = follow(profile, Add_Beneficiary.class);
        Spinner banks = add.findViewById(R.id.ben_spinner);
        waitFor("the bank list", () -> banks.getAdapter() != null);
        // The bank list from DMRBankList has five entries.
        assertEquals(5, banks.getAdapter().getCount());
        click(add, R.id.add_submit);
        waitText(add, "Please fill all details!");
        type(add, R.id.add_name, "Asha Verma");
        // A 5-digit mobile number passes the empty check but fails the server's 10-digit check
        // further down.
        type(add, R.id.add_mobile, "91234");
        type(add, R.id.add_account, "987654321");
        // Choosing position 2, ICICI Bank, sets the activity's ifsc_code field, which the test
        // waits on before submitting.
        banks.setSelection(2);
        waitFor("ICICI Bank chosen", () -> "ICIC0000012".equals(add.ifsc_code));
        click(add, R.id.add_submit);
        // The short mobile number is sent and refused with the server's message.
        waitText(add, "Please enter the name, a 10-digit mobile number");
        type(add, R.id.add_mobile, "9123456783");
        withHttpError(() -> {
            click(add, R.id.add_submit);
            waitForHttpErrors(1);
            // A failed add must dismiss its progress dialog.
            assertFalse(dialog().isShowing());
        });
        click(add, R.id.add_submit);
        // The toast names SENDER, the remitter's number, as the one that received the OTP.
        waitFor("the added message", () -> "The beneficiary has been added. Verify it with the OTP sent to 9123456780.".equals(toast()));

        // The new beneficiary is listed third, at row 2, after the two existing ones, with status
        // Not Verify.
        String shown = screenText(row(beneficiaries(profile), 2));
        assertTrue(shown, shown.contains("Asha Verma\nMobile number\n9123456783\nAccount number\n987654321\nBank\nICICI Bank"));
        assertTrue(shown, shown.contains("Not Verify"));
    }

    /** A pushed message is posted as a notification with its title and body that opens MainActivity with "message". */
    @Test
    public void pushMessagePostsNotificationOpeningMainActivity() {
        // POST_NOTIFICATIONS is granted so the notification can be posted on Android 13 and later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        // A data-only message, without a notification part, must post nothing.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("kind", "data only")));
        assertEquals(0, manager.getActiveNotifications().length);

        // The Notification constructor takes a title, a body and an image URL, left null here.
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(),
                new RemoteMessage.Notification("Cashback", "Rs 20 back on your next DTH recharge", null)));
        StatusBarNotification[] posted = manager.getActiveNotifications();
        assertEquals(1, posted.length);
        Notification shown = posted[0].getNotification();
        // From Android 8 a notification without a channel is dropped, and from 12 a PendingIntent must say whether it is mutable.
        assertTrue(manager.getNotificationChannel(String.valueOf(shown.getChannelId())) != null);
        assertTrue(shown.contentIntent.isImmutable());
        assertEquals("Cashback", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rs 20 back on your next DTH recharge", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the intent the PendingIntent was made from, which carries the
        // target activity and the body as "message".
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Rs 20 back on your next DTH recharge", open.getStringExtra("message"));

        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(),
                new RemoteMessage.Notification("Offer", "Electricity bill cashback", null)));
        // The active notification must carry the second body; a PendingIntent reused without
        // updating its extras would still hold the first message.
        Notification second = manager.getActiveNotifications()[0].getNotification();
        assertEquals("Electricity bill cashback", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("message"));
    }

    /** A new token goes to Freshchat; only Freshchat's own messages are handed on to it. */
    @Test
    public void chatPushGoesToFreshchat() {
        FreshchatMesssagingService service = Robolectric.buildService(FreshchatMesssagingService.class).create().get();
        // The library's Freshchat records each call made on it in calls; clearing the list after
        // create keeps only the calls these three messages make.
        Freshchat.calls.clear();
        service.onNewToken("token-1");
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("source", "freshchat")));
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("source", "offers")));
        // Both messages are checked with isFreshchatNotification, but only the one from source
        // "freshchat" reaches handleFcmMessage.
        assertEquals(Arrays.asList("getInstance", "setPushRegistrationToken token-1",
                "isFreshchatNotification {source=freshchat}", "handleFcmMessage {source=freshchat}",
                "isFreshchatNotification {source=offers}"), Freshchat.calls);
    }
}
