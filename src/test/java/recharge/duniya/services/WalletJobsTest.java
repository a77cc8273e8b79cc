/*
 * Drives the app's wallet, payment-request, bank, member and package screens under Robolectric
 * against the shared `backend` object, signed in as a retailer or a distributor. Each test taps
 * and types through the real activities, then checks what shows on screen, in alerts and toasts
 * and in shared preferences, and what `backend` holds afterwards. `server` and `get` read that
 * state by reflection while holding the `backend` lock, so reads never overlap the backend's own
 * updates. Error paths run inside `withHttpError` or `withNetworkFailure`, and the screen is then
 * expected to stay open. The helpers at the end poll with `waitFor` rather than sleeping, because
 * rows, spinners and dialogs arrive only after replies.
 */
package recharge.duniya.services;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Wallet, bank and member jobs against the backend stand-in, on a tall screen that shows every list row. */
@Config(qualifiers = "h1600dp")
public class WalletJobsTest extends Harness {
    /**
     * Phone number of the member who starts out inactive with a balance of 1000.00; the
     * activation, debit and balance checks use it.
     */
    static final String MEERA = "9000000003";

    // ------------------------------------------------------------------ payment request

    @Test
    public void cashRequestFromHomeIsSentOnce() throws Exception {
        // Tapping submit with no amount must be refused before the spinners have loaded, so this
        // check runs before the wait below.
        PaymentRequest p = tile(signIn(RETAILER, RETAILER_PASSWORD), R.id.failed_layout, PaymentRequest.class);
        click(p, R.id.submit);
        see(p, "Please Enter Ammount !");
        // Cash is the default mode. Loading is finished once the mode spinner holds 5 rows and the
        // bank spinner holds 2.
        waitFor("modes and banks", () -> "CASH".equals(p.modestr) && !p.selecctbankid.isEmpty() && ((Spinner) p.findViewById(R.id.mode)).getCount() == 5
                && ((Spinner) p.findViewById(R.id.selcetbank)).getCount() == 2);
        type(p, R.id.ammount, "700");
        // In cash mode the typed reference is replaced: the stored row below carries "CASH" as its
        // ref, not "typed anyway".
        type(p, R.id.refrence, "typed anyway");
        click(p, R.id.submit);
        yes("Your request for Rs 700.00 has been sent to Dev Sharma.");
        assertEquals(asList("700.0 CASH CASH Pending State Bank of India"), server("requests", "amount", "mode", "ref", "status", "bank"));

        // Two HTTP errors come from the screen's two loads on launch and a third from the submit.
        // The screen must not close on a failed request.
        withHttpError(() -> {
            PaymentRequest failed = launch(PaymentRequest.class);
            waitForHttpErrors(2);
            type(failed, R.id.ammount, "700");
            type(failed, R.id.refrence, "NEFT123");
            click(failed, R.id.submit);
            waitForHttpErrors(3);
            assertFalse(failed.isFinishing());
        });
    }

    @Test
    public void otherModesNeedReferenceAndUpiOpensPayment() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        PaymentRequest p = launch(PaymentRequest.class);
        // Spinner row 2 is NEFT, as the stored row shows. Any mode other than cash requires a
        // reference, and nothing reaches the server until one is entered.
        pick(p, R.id.mode, 2);
        type(p, R.id.ammount, "300");
        click(p, R.id.submit);
        see(p, "Please enter Reference No.");
        assertTrue(server("requests", "ref").isEmpty());
        type(p, R.id.refrence, "NEFT123");
        click(p, R.id.submit);
        yes("Rs 300.00");
        assertEquals(asList("300.0 NEFT NEFT123"), server("requests", "amount", "mode", "ref"));

        PaymentRequest upi = launch(PaymentRequest.class);
        pick(upi, R.id.mode, 1);
        // In UPI mode the bank spinner lists only banks that have a UPI id, here a single one.
        waitFor("UPI ids only", () -> ((Spinner) upi.findViewById(R.id.selcetbank)).getCount() == 1);
        settle();
        assertTrue(screen(upi).contains("rechargeadmin@sbi"));
        type(upi, R.id.ammount, "250");
        click(upi, R.id.submit);
        follow(upi, UpiPaymentActivity.class);
        // Instead of filing a request, UPI mode hands off to UpiPaymentActivity through the "Upi
        // Detail" preferences: amount "250", mode id "2", bank id "1" and the UPI id.
        assertEquals("250 2 1 rechargeadmin@sbi", prefs("Upi Detail").getString("amt", "") + " " + prefs("Upi Detail").getString("modeid", "")
                + " " + prefs("Upi Detail").getString("selecctbankid", "") + " " + prefs("Upi Detail").getString("upiid", ""));

        // Blanks the `upi` field of every bank in the backend's state, under the backend lock, so
        // no bank has a UPI id.
        synchronized (backend) {
            for (Object bank : (List<?>) get(get(backend, "st"), "banks")) {
                Field upiId = bank.getClass().getDeclaredField("upi");
                upiId.setAccessible(true);
                upiId.set(bank, "");
            }
        }
        PaymentRequest noUpi = launch(PaymentRequest.class);
        waitFor("bank names", () -> ((Spinner) noUpi.findViewById(R.id.selcetbank)).getCount() == 2);
        // The mode change must actually change the spinner selection so that the bank list is
        // rebuilt, this time to zero rows.
        withRealSpinnerSelection(() -> {
            pick(noUpi, R.id.mode, 1);
            waitFor("no UPI ids", () -> ((Spinner) noUpi.findViewById(R.id.selcetbank)).getCount() == 0);
        });
        type(noUpi, R.id.ammount, "250");
        click(noUpi, R.id.submit);
        // With no UPI id to pay, submitting only shows a toast and leaves the screen open.
        assertEquals("Contact To Admin Upi Id Blank", toast());
        assertFalse(noUpi.isFinishing());
    }

    // ------------------------------------------------------------------ UPI payment

    @Test
    public void upiPaymentFilesRequestOnlyWhenPaid() throws Exception {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // Seeds the preferences the way PaymentRequest's UPI hand-off writes them, so the payment
        // screen opens already filled in.
        prefs("Upi Detail").edit().putString("amt", "250").putString("modeid", "2").putString("selecctbankid", "1")
                .putString("upiid", "rechargeadmin@sbi").commit();
        UpiPaymentActivity upi = tile(home, R.id.upipayment, UpiPaymentActivity.class);
        // The VPA and amount fields are filled from the seeded preferences.
        assertTrue(screen(upi).contains("rechargeadmin@sbi\n250\n"));
        type(upi, R.id.field_amount, "");
        click(upi, R.id.button_pay);
        assertEquals("Please enter Amount", toast());
        type(upi, R.id.field_vpa, "");
        click(upi, R.id.button_pay);
        assertEquals("Please enter upi Id", toast());

        type(upi, R.id.field_vpa, "rechargeadmin@sbi");
        // An amount of "250.50" differs from the seeded 250. It shows in the status text and does
        // not reach the "Failed" toast that the 250 attempt below gets.
        type(upi, R.id.field_amount, "250.50");
        click(upi, R.id.button_pay);
        assertTrue(((TextView) upi.findViewById(R.id.textView_status)).getText().toString().contains("amount='250.50'"));
        type(upi, R.id.field_amount, "250");
        click(upi, R.id.button_pay);
        assertEquals("Failed", toast());
        settle();
        // A payment that did not complete must not file any request.
        assertTrue(server("requests", "ref").isEmpty());

        // A UPI app that took the payment would call the screen's listener so.
        upi.onTransactionCompleted(new TransactionDetails("UPI42", "00", "A1", "SUCCESS", "T1", "250.0"));
        upi.onTransactionSuccess();
        // The request is filed only after the success callback, and the transaction id "UPI42"
        // becomes its reference.
        waitFor("the request", () -> toast().startsWith("Your request for Rs 250.00"));
        assertEquals(asList("250.0 UPI UPI42"), server("requests", "amount", "mode", "ref"));
    }

    // ------------------------------------------------------------------ payment status and user requests

    @Test
    public void distributorApprovesAndRejectsRequests() throws Exception {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // Each tap replaces the shown list before its reply comes, so the replaced lists get theirs detached.
        UserPaymentRequest tabs = launch(UserPaymentRequest.class, new Intent(context(), UserPaymentRequest.class).putExtra("title", "PAYMENT STATUS"));
        // The three taps come quickly, so lists that are replaced still have replies pending. The
        // wait below lets every reply land without error before the test continues.
        for (int tab : new int[] {R.id.reqCancel, R.id.reqPending, R.id.reqApproved}) {
            tabs.findViewById(tab).performClick();
            tabs.getSupportFragmentManager().executePendingTransactions();
        }
        waitFor("every tab's reply", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // Files two cash requests as the retailer, of 700 and 300, for the distributor to act on.
        cashRequest("700");
        cashRequest("300");
        UserPaymentRequest status = tile(home, R.id.pending_layout, UserPaymentRequest.class);
        see(status, "₹700.00");
        assertTrue(screen(status).contains("₹300.00"));

        UserPaymentRequest req = tile(signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD), R.id.success_layout, UserPaymentRequest.class);
        see(req, "₹700.00");
        // Row 1 holds the 700 request, as the approval message confirms. The first alert asks for
        // confirmation and the second reports the result.
        row(req, R.id.credit_recycle, 1).findViewById(R.id.acceptbutton).performClick();
        yes("Accept");
        yes("The request of Anil Kumar for Rs 700.00 is approved.");
        // The approval moves 700 from the distributor to the retailer: 5000 + 700 = 5700, and the
        // distributor's 49300 is 700 less than before.
        assertEquals(5700, backend.balance(RETAILER), 0.001);
        assertEquals(49300, backend.balance(DISTRIBUTOR), 0.001);

        // After acting on a request the screen opens a fresh UserPaymentRequest, and the test
        // carries on from that one.
        req = follow(req, UserPaymentRequest.class);
        see(req, "Anil Kumar");
        UserPaymentRequest shown = req;
        // Under an HTTP error the rejection fails with a toast, and the 300 request stays listed
        // for the retry below.
        withHttpError(() -> {
            row(shown, R.id.credit_recycle, 0).findViewById(R.id.cancle).performClick();
            yes("Reject");
            waitForHttpErrors(1);
        });
        assertEquals("Internal Server Error", toast());
        req = launch(UserPaymentRequest.class, new Intent(context(), UserPaymentRequest.class).putExtra("title", "USER REQUEST"));
        see(req, "Anil Kumar");
        row(req, R.id.credit_recycle, 0).findViewById(R.id.cancle).performClick();
        yes("Reject");
        yes("is cancelled.");
        // Rejecting the 300 request moves no money, so the retailer stays at 5700.
        assertEquals(5700, backend.balance(RETAILER), 0.001);
        req = follow(req, UserPaymentRequest.class);
        click(req, R.id.reqApproved);
        see(req, "Anil Kumar\n1001\n₹700.00");
        // Rebuilding the list's view must not duplicate rows: each tab still holds exactly one
        // request.
        assertEquals(1, rowsOfNewView(req));
        click(req, R.id.reqCancel);
        see(req, "Anil Kumar\n1001\n₹300.00");
        assertEquals(1, rowsOfNewView(req));
    }

    /** Has the shown list make its view again, as a host does on detach and attach, and counts the rows it then holds. */
    static int rowsOfNewView(UserPaymentRequest req) {
        // The shown list fragment is found by its tag "a". Each commitNow runs the detach and the
        // attach at once, so the view is destroyed and rebuilt before the wait.
        FragmentManager fragments = req.getSupportFragmentManager();
        Fragment list = fragments.findFragmentByTag("a");
        fragments.beginTransaction().detach(list).commitNow();
        fragments.beginTransaction().attach(list).commitNow();
        RecyclerView rows = req.findViewById(R.id.credit_recycle);
        // The rebuilt RecyclerView has no adapter until the reload finishes, so the row count is
        // read only after the wait.
        waitFor("the reloaded rows", () -> rows.getAdapter() != null);
        return rows.getAdapter().getItemCount();
    }

    // ------------------------------------------------------------------ wallet credit / debit

    @Test
    public void walletTopUpAndDebitMoveBothBalances() {
        Credit wallet = tile(signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD), R.id.wallet, Credit.class);
        // Row 0 of the member search is the retailer, and picking it shows that member's id, name
        // and number.
        pick(wallet, R.id.spinner_search, 0);
        assertTrue(screen(wallet).contains("1001 Anil Kumar 9000000001"));
        // The form checks the amount first and the transfer type second, so each message appears
        // only after the previous field is fixed.
        click(wallet, R.id.swipe_button);
        see(wallet, "please enter amount");
        type(wallet, R.id.amount, "200");
        click(wallet, R.id.swipe_button);
        see(wallet, "Please select Transfer type !");
        // Choosing the wallet transfer type is the last missing input.
        click(wallet, R.id.wallet);
        click(wallet, R.id.swipe_button);
        yes("Rs 200.00 moved from Dev Sharma to Anil Kumar.");
        // The top-up moves 200 from the distributor to the retailer: 5000 + 200 = 5200, and 50000
        // − 200 = 49800.
        assertEquals(5200, backend.balance(RETAILER), 0.001);
        assertEquals(49800, backend.balance(DISTRIBUTOR), 0.001);

        // The "DEBIT" title turns the same screen into a debit. Row 1 of the search is Meera, and
        // 100 moves from her to the distributor: 1000 − 100 = 900, and 49800 + 100 = 49900.
        Credit debit = launch(Credit.class, new Intent(context(), Credit.class).putExtra("title", "DEBIT"));
        pick(debit, R.id.spinner_search, 1);
        type(debit, R.id.amount, "100");
        click(debit, R.id.creditRadio);
        click(debit, R.id.swipe_button);
        yes("Rs 100.00 moved from Meera Patel to Dev Sharma.");
        assertEquals(900, backend.balance(MEERA), 0.001);
        assertEquals(49900, backend.balance(DISTRIBUTOR), 0.001);
    }

    // ------------------------------------------------------------------ bank list

    @Test
    public void bankListShowsAdminBanksOrEmptyBackground() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        BankListActivity list = launch(BankListActivity.class);
        // Each row shows bank name, holder and account number, one per line.
        see(list, "State Bank of India\nRecharge Services Admin\n30012345678");
        assertTrue(screen(list).contains("HDFC Bank"));
        // Tapping delete opens a confirmation. Under the HTTP error, the confirmed delete and the
        // new screen's list load fail, which makes two errors.
        row(list, R.id.recycleview, 0).findViewById(R.id.delete).performClick();
        withHttpError(() -> {
            yes("delete");
            BankListActivity failed = launch(BankListActivity.class);
            waitForHttpErrors(2);
            assertFalse(failed.isFinishing());
        });
        assertEquals("Internal Server Error", toast());
        // A network failure on the same delete ends in a timeout toast rather than the HTTP error
        // message.
        withNetworkFailure(() -> {
            row(list, R.id.recycleview, 0).findViewById(R.id.delete).performClick();
            yes("delete");
        });
        waitFor("the failure toast", () -> "Connection Time OUT!".equals(toast()));

        // Empties the backend's bank list under its lock, so the next screen gets an empty reply.
        synchronized (backend) {
            ((List<?>) get(get(backend, "st"), "banks")).clear();
        }
        BankListActivity empty = launch(BankListActivity.class);
        // On an empty reply the list is hidden and its frame gets a background in its place.
        waitFor("the empty list", () -> empty.findViewById(R.id.recycleview).getVisibility() == View.GONE);
        assertNotNull(empty.findViewById(R.id.frmlayout).getBackground());
    }

    // ------------------------------------------------------------------ user bank details

    @Test
    public void userBankDetailsEditAndDelete() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        BankDetails details = launch(BankDetails.class);
        see(details, "ICICI Bank\nAnil Kumar\n001201234567");
        View row = row(details, R.id.recycleview, 0);
        // Each row has to be unfolded before its edit button can be used.
        row.findViewById(R.id.folding).performClick();
        row.findViewById(R.id.editdetile).performClick();
        AddBank edit = follow(details, AddBank.class);
        // The edit form opens filled from the chosen row, under the "Update Bank" title.
        assertTrue(screen(edit).contains("Update Bank\nICICI Bank\nDadar, Mumbai\n001201234567\nICIC0000012\nAnil Kumar\n"));
        click(edit, R.id.back);

        details = launch(BankDetails.class);
        see(details, "ICICI Bank");
        row(details, R.id.recycleview, 0).findViewById(R.id.delete).performClick();
        // The failed delete and the failed load of a fresh screen make two HTTP errors, and
        // neither screen closes.
        withHttpError(() -> {
            yes("delete");
            BankDetails failed = launch(BankDetails.class);
            waitForHttpErrors(2);
            assertFalse(failed.isFinishing());
        });
        assertEquals("Internal Server Error", toast());

        details = launch(BankDetails.class);
        see(details, "ICICI Bank");
        row(details, R.id.recycleview, 0).findViewById(R.id.delete).performClick();
        yes("delete");
        yes("The bank has been deleted.");
        // After the confirmed delete the retailer has no user banks left on the server.
        assertTrue(server("userBanks", "id").isEmpty());
    }

    // ------------------------------------------------------------------ add / edit bank

    @Test
    public void addBankChecksFieldsAddsAndEdits() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        AddBank add = addBankFrom(launch(BankDetails.class));
        int[] ids = {R.id.bankname, R.id.branchname, R.id.accountnumber, R.id.ifccode, R.id.accountholdername};
        String[] names = {"Bank name", "Branch name", "Account number", "IFSC code", "Account holder name"};
        String[] values = {"Axis Bank", "Andheri, Mumbai", "912010012345678", "UTIB0000004", "Anil Kumar"};
        // Each submit flags only the first empty field, in form order. Submitting with all fields
        // empty marks "Bank name"; once that is typed, the next submit marks "Branch name"; and so
        // on through "Account holder name".
        for (int i = 0; i < ids.length; i++) {
            click(add, R.id.submit);
            assertEquals("please enter " + names[i], String.valueOf(((TextView) add.findViewById(ids[i])).getError()).trim());
            type(add, ids[i], values[i]);
        }
        click(add, R.id.submit);
        yes("Your bank has been added.");
        BankDetails details = follow(add, BankDetails.class);
        see(details, "Axis Bank");
        // The new bank is added after the ICICI bank the retailer already had. Both belong to
        // member 1001.
        assertEquals(asList("1001 ICICI Bank 001201234567", "1001 Axis Bank 912010012345678"), server("userBanks", "owner", "bankName", "accountNo"));

        // Row 1 is the bank just added, and its edit changes only the account number.
        View row = row(details, R.id.recycleview, 1);
        row.findViewById(R.id.folding).performClick();
        row.findViewById(R.id.editdetile).performClick();
        AddBank edit = follow(details, AddBank.class);
        type(edit, R.id.accountnumber, "912010099999999");
        click(edit, R.id.submit);
        yes("Your bank details have been updated.");
        // The update replaces the stored row in place at index 1 instead of adding a third.
        assertEquals("1001 Axis Bank 912010099999999", server("userBanks", "owner", "bankName", "accountNo").get(1));

        // After an edit, opening the add form again gives the "Add Bank" title and empty fields,
        // so no state from the edit carries over.
        AddBank next = addBankFrom(follow(edit, BankDetails.class));
        assertEquals("Add Bank", ((TextView) next.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) next.findViewById(R.id.bankname)).getText().toString());
        for (int i = 0; i < ids.length; i++) {
            type(next, ids[i], values[i]);
        }
        // A failed add shows the server's error text as a toast.
        withHttpError(() -> {
            click(next, R.id.submit);
            waitForHttpErrors(1);
        });
        assertEquals("Internal Server Error", toast());
        for (int i = 0; i < ids.length; i++) {
            type(next, ids[i], values[i]);
        }
        withNetworkFailure(() -> {
            click(next, R.id.submit);
        });
        waitFor("the failure toast", () -> "Connection Time OUT!".equals(toast()));
    }

    // ------------------------------------------------------------------ users list

    @Test
    public void usersListActivatesMemberWithOtpAndOpensTopUp() throws Exception {
        signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        // A failed member-list load leaves the screen open.
        withHttpError(() -> {
            UsersList failed = launch(UsersList.class);
            waitForHttpErrors(1);
            assertFalse(failed.isFinishing());
        });
        UsersList users = launch(UsersList.class);
        // Each member row lists id, role, name, number, email, balance and status, one per line.
        see(users, "1001\nRetailer\nAnil Kumar\n9000000001\nanil.kumar@example.com\nBalance :5000.00\nActive\n");
        assertTrue(screen(users).contains("1003\nRetailer\nMeera Patel\n9000000003\nmeera.patel@example.com\nBalance :1000.00\nInactive\n"));
        // Row 1 is Meera's inactive row, and its activate button starts the OTP flow.
        View inactive = row(users, R.id.recycleviewdata, 1).findViewById(R.id.activeuser);
        withHttpError(() -> {
            inactive.performClick();
            waitForHttpErrors(1);
        });
        withNetworkFailure(() -> {
            inactive.performClick();
        });
        // Waits for both the timeout toast and the closing of the progress dialog, so the next tap
        // starts from a quiet screen.
        waitFor("the failure toast", () -> "Connection Time OUT!".equals(toast()) && !dialog().isShowing());
        inactive.performClick();
        // The OTP dialog is the showing dialog that has an OTP field.
        Dialog otp = shown("the OTP dialog", d -> d.findViewById(R.id.cus_name) != null);
        otp.findViewById(R.id.register_button).performClick();
        waitFor("the empty OTP message", () -> screenText(otp.getWindow().getDecorView()).contains("Please Enter Vaild OTP Number!"));
        ((TextView) otp.findViewById(R.id.cus_name)).setText(backend.lastOtp(MEERA));
        withHttpError(() -> {
            otp.findViewById(R.id.register_button).performClick();
            waitForHttpErrors(1);
        });
        withNetworkFailure(() -> {
            otp.findViewById(R.id.register_button).performClick();
        });
        // After the network failure, the OTP is submitted again only once the progress dialog has
        // closed.
        waitFor("the progress dialog to close", () -> !dialog().isShowing());
        otp.findViewById(R.id.register_button).performClick();
        yes("Meera Patel is active now.");

        UsersList again = launch(UsersList.class);
        // The member list reloads with Meera shown as active.
        see(again, "Meera Patel\n9000000003\nmeera.patel@example.com\nBalance :1000.00\nActive\n");
        row(again, R.id.recycleviewdata, 0).findViewById(R.id.topup).performClick();
        follow(again, Credit.class);
        // Topping up from the member list opens Credit with its static title set to "CREDIT".
        assertEquals("CREDIT", Credit.titlle_name);
    }

    // ------------------------------------------------------------------ add user

    @Test
    public void addUserChecksFormAndNewMemberSignsIn() {
        Add_User add = tile(signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD), R.id.adduser, Add_User.class);
        // The form checks in a fixed order: all fields filled, a 10-digit mobile, a valid email,
        // then a user type. "900000004" has only 9 digits and "ravi.example.com" has no "@".
        click(add, R.id.submit);
        see(add, "Please fill all the details!");
        type(add, R.id.name, "Ravi Singh");
        type(add, R.id.shopname, "Ravi Telecom");
        type(add, R.id.mobile, "900000004");
        type(add, R.id.email, "ravi.example.com");
        type(add, R.id.password, "ravi1234");
        click(add, R.id.submit);
        see(add, "Please enter a 10 digit mobile number");
        type(add, R.id.mobile, "9000000004");
        click(add, R.id.submit);
        see(add, "Please enter a valid email address");
        type(add, R.id.email, "ravi.singh@example.com");
        click(add, R.id.submit);
        see(add, "Please select the user type!");
        pick(add, R.id.type_spinner, 1);
        click(add, R.id.submit);
        yes("Ravi Singh has been added.");

        // A new member starts inactive with a balance of 0.00 and signs in with the password given
        // here. The user type then stored for that member is "7".
        see(launch(UsersList.class), "Retailer\nRavi Singh\n9000000004\nravi.singh@example.com\nBalance :0.00\nInactive\n");
        signIn("9000000004", "ravi1234");
        assertEquals("7", prefs("usertype").getString("user", ""));
    }

    // ------------------------------------------------------------------ add package

    @Test
    public void addPackageChecksFormAndAddsIt() throws Exception {
        signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        AddPakage add = launch(AddPakage.class);
        // The name is checked before the type.
        click(add, R.id.submit);
        see(add, "Please enter pacakge name!");
        type(add, R.id.name, "Retailer Gold");
        click(add, R.id.submit);
        see(add, "Please select type!");
        pick(add, R.id.user_spinner2, 1);
        withHttpError(() -> {
            click(add, R.id.submit);
            waitForHttpErrors(1);
        });
        // The address the screen sends must belong to one of this machine's network interfaces.
        assertNotNull(java.net.NetworkInterface.getByInetAddress(java.net.InetAddress.getByName(add.getLocalIpAddress())));
        click(add, R.id.submit);
        yes("The package Retailer Gold has been added.");
        // The distributor, member 1002, already had "Retailer Standard", and the new package is
        // added after it with the same type 3.
        assertEquals(asList("1002 Retailer Standard 3", "1002 Retailer Gold 3"), server("packages", "owner", "name", "type"));
    }

    @Test
    public void retailerAddsRetailerPackageWhateverTypeIsPicked() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        AddPakage add = launch(AddPakage.class);
        type(add, R.id.name, "Shop Plan");
        pick(add, R.id.user_spinner2, 1);
        // Row 1 reads "Distributor", yet the package a retailer files is stored with type 3, as
        // the test name says.
        assertEquals("Distributor", ((Spinner) add.findViewById(R.id.user_spinner2)).getSelectedItem());
        click(add, R.id.submit);
        yes("The package Shop Plan has been added.");
        assertEquals("1001 Shop Plan 3", server("packages", "owner", "name", "type").get(1));
    }

    // ------------------------------------------------------------------ helpers

    static void settle() {
        // Runs main-looper tasks that fall due within the next 200 ms of Robolectric's clock, such
        // as posted layout or selection callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static String screen(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    static void see(Activity a, String text) {
        // On timeout, the failure message includes the whole screen text to show what was there
        // instead.
        try {
            waitFor("\"" + text + "\" on screen", () -> screen(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" is not on the screen:\n" + screen(a), e);
        }
    }

    /** Waits for a showing dialog that passes the check (other screens' dialogs may show later, so not just the latest). */
    static Dialog shown(String what, Predicate<Dialog> check) {
        // A one-slot array lets the lambda record its result, since it cannot assign a local
        // variable.
        Dialog[] found = new Dialog[1];
        waitFor(what, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The loop keeps going after a match, so among all showing dialogs that pass the
                // check, the last one listed wins.
                found[0] = d.isShowing() && check.test(d) ? d : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the alert showing this text and presses its positive button. */
    static void yes(String text) {
        AlertDialog alert = (AlertDialog) shown("an alert with \"" + text + "\"",
                d -> d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text));
        // Idling after the click lets the work posted by the button run, such as the request or
        // the next screen, before the caller goes on.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a spinner row once the server's rows are in. */
    static void pick(Activity a, int id, int position) {
        Spinner spinner = a.findViewById(id);
        // `getCount()` must exceed `position`: picking row 1 waits until the spinner holds at
        // least 2 rows.
        waitFor("spinner rows", () -> spinner.getCount() > position);
        spinner.setSelection(position);
        settle();
    }

    /** Taps a tile of Home's dashboard (shown a second after Home opens) and opens the screen it starts. */
    static <T extends Activity> T tile(Home home, int id, Class<T> next) {
        waitFor("the dashboard", () -> home.findViewById(id) != null);
        click(home, id);
        return follow(home, next);
    }

    static View row(Activity a, int list, int position) {
        RecyclerView rows = a.findViewById(list);
        // `getChildAt` counts only rows that have been laid out, which is why the class runs on a
        // tall screen where every row gets a view.
        waitFor("row " + position, () -> rows.getChildCount() > position);
        return rows.getChildAt(position);
    }

    static void cashRequest(String amount) {
        PaymentRequest p = launch(PaymentRequest.class);
        // Cash mode needs no reference. The bank id must be set before submitting, so the request
        // carries a bank.
        waitFor("cash mode", () -> "CASH".equals(p.modestr) && !p.selecctbankid.isEmpty());
        type(p, R.id.ammount, amount);
        click(p, R.id.submit);
        // "700" is expected to come back as "Rs 700.00" in the confirmation.
        yes("Rs " + amount + ".00");
    }

    static AddBank addBankFrom(BankDetails details) {
        View fab = details.findViewById(R.id.fab);
        // Settling first lets the floating button finish layout. A press and a release at (10,
        // 10), 50 ms apart, then give both touch listeners and the click a complete tap.
        settle();
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        return follow(details, AddBank.class);
    }

    /** The server's rows of one list of its state, each as the named fields joined by spaces. */
    static List<String> server(String list, String... fields) throws Exception {
        List<String> out = new ArrayList<>();
        synchronized (backend) {
            // `get(get(backend, "st"), list)` reads the named list from the backend's state
            // object. Each row is formatted under the lock so that the read does not overlap a
            // reply being served.
            for (Object row : (List<?>) get(get(backend, "st"), list)) {
                StringBuilder line = new StringBuilder();
                for (String field : fields) {
                    // Spaces go only between fields, and values print through their `toString`: a
                    // double amount of 700 prints as "700.0".
                    line.append(line.length() > 0 ? " " : "").append(get(row, field));
                }
                out.add(line.toString());
            }
        }
        return out;
    }

    static Object get(Object o, String name) throws Exception {
        // `getDeclaredField` searches only the object's own class and not its superclasses. An
        // unknown name throws NoSuchFieldException, which the callers pass on.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
