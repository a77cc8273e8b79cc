/*
 * Runs recharge and bill jobs from a signed-in Home through tiles, spinners, PIN dialogs and
 * confirmation alerts, and checks the replies, the screens and the backend's balances. Helpers
 * near the end walk the navigation (option → rechargeScreen or billScreen, billOperator through
 * Operators) and handle dialogs (enterPin, confirm, answer). The screens pass their choices
 * through static fields, such as RechargeActivity.opname and BillPaymentActivity.amount, which the
 * tests both read and reset before each test. The retailer starts at 5000.00 and account
 * 9000000003 at 1000.00, which the balance checks subtract from.
 */
package recharge.duniya.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import recharge.duniya.services.Database.DatabaseHelper;

/** Recharge and bill jobs, run from Home against the backend stand-in. */
public class RechargeJobsTest extends Harness {

    /** The value the app starts with (a test below changes it). */
    private static final String APP_TITLE = Operators.titlle_name;

    /** The screens share their choices through statics; a new process starts them as the app declares them. */
    @Before
    public void freshProcess() {
        // Cleared before each test so a spinner position, operator or number left by one test
        // cannot fill the next test's screen.
        RechargeActivity.spinnerPosition = 0;
        RechargeActivity.opname = "";
        RechargeActivity.opcode = "";
        RechargeActivity.mobilenumber_str = "";
        RechargeActivity.amount_str = "";
        BillPaymentActivity.spinnerPosition = 0;
        Operators.titlle_name = APP_TITLE;
    }

    // Operators by mode, operator lookup from a picked contact (one without a number leaves the field), PIN, recharge,
    // balance on the dashboard.
    @Test
    public void prepaidRechargeFromAContactTakesTheBalanceDown() {
        RechargeActivity recharge = rechargeScreen(signIn(RETAILER, RETAILER_PASSWORD), "Prepaid");
        // Position 0 is the "Select Operator" prompt; the Prepaid operators follow it in this
        // order.
        assertTrue(names(recharge).startsWith("Select Operator\nAirtel\nIdea\nBSNL\nMTNL\nJio\nVodafone"));
        // Registers Contacts under the contacts authority, so the pick result below resolves
        // against it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        EditText number = recharge.findViewById(R.id.mobilenumber);
        pickContact(recharge, "8");
        // Contact 8 has no phone row, so the field keeps its empty text.
        assertEquals("a contact without a number", "", number.getText().toString());
        // Clears earlier toasts so the null check below sees only what the lookup for contact 7
        // shows.
        ShadowToast.reset();
        pickContact(recharge, "7");
        // "+91 98000 00001" from the provider arrives without the country code and spaces, as
        // 9800000001.
        assertEquals("9800000001", number.getText().toString());
        waitFor("the operator lookup", () -> "Airtel".equals(RechargeActivity.opname));
        assertNull("a found operator toasts nothing", toast());

        type(recharge, R.id.amount, "50");
        press(recharge, "Pay now");
        enterPin("1234");
        // answer taps yes on the confirmation and returns the message of the reply alert that
        // follows.
        String reply = answer(RechargeJobsTest::confirm);
        assertTrue(reply, reply.startsWith("Recharge of Rs 50.00 for 9800000001 (Airtel) successful"));
        // 5000 − 50 = 4950.
        assertEquals(4950.0, backend.balance(RETAILER), 0.001);
        // Confirming the success alert leads back to Home, whose static main_balance shows the new
        // balance with two decimals.
        confirm();
        follow(recharge, Home.class);
        waitFor("the dashboard balance", () -> "Bal ₹ 4950.00".equals(String.valueOf(Home.main_balance.getText())));
    }

    // Pay's checks in order, a short PIN, a wrong PIN, a balance too small and an HTTP error.
    @Test
    public void payChecksNumberAmountOperatorAndTheServerRefuses() throws Exception {
        RechargeActivity recharge = rechargeScreen(signIn(RETAILER, RETAILER_PASSWORD), "Prepaid");
        Spinner spinner = recharge.findViewById(R.id.spinner);
        // The checks come in order: the number first, so nothing else is reported while it is
        // empty.
        press(recharge, "Pay now");
        assertEquals("Please enter valid number", String.valueOf(RechargeActivity.mobilenumber.getError()));
        Object before = spinner.getAdapter();
        type(recharge, R.id.mobilenumber, "9100000000");
        // A typed number starts an operator lookup that replaces the spinner's adapter; waiting
        // for the new adapter keeps it from being replaced in the middle of the later steps.
        waitFor("the lookup of an unknown series", () -> spinner.getAdapter() != before);
        press(recharge, "Pay now");
        assertEquals("Please enter amount", String.valueOf(RechargeActivity.amount.getError()));
        type(recharge, R.id.amount, "6000");
        press(recharge, "Pay now");
        // With number and amount set but no operator chosen, the operator message shows on screen.
        assertTrue(screenText(recharge.getWindow().getDecorView()).contains("please select Operator"));

        spinner.setSelection(1);
        waitFor("Airtel chosen", () -> "Airtel".equals(RechargeActivity.opname));
        type(recharge, R.id.amount, "60");
        press(recharge, "Pay now");
        enterPin("12");
        // A 2-digit PIN is rejected in the dialog with an error on its field, and the dialog stays
        // open for the next try.
        assertEquals("Please enter vaild  4  digit pin", String.valueOf(((EditText) dialog().findViewById(R.id.cus_name)).getError()));
        enterPin("9999");
        assertEquals("Recharge failed: Wrong PIN.", answer(RechargeJobsTest::confirm));

        // The number is typed again after each reply, and its lookup must finish before the
        // operator counts as chosen.
        type(recharge, R.id.mobilenumber, "9800000001");
        waitFor("the operator lookup", () -> "Airtel".equals(RechargeActivity.opname));
        type(recharge, R.id.amount, "6000");
        press(recharge, "Pay now");
        enterPin("1234");
        // 6000 is more than the 5000.00 balance; the refused recharge leaves the balance
        // unchanged.
        assertEquals("Recharge failed: Insufficient balance: your balance is Rs 5000.00.", answer(RechargeJobsTest::confirm));
        assertEquals(5000.0, backend.balance(RETAILER), 0.001);

        type(recharge, R.id.mobilenumber, "9800000001");
        waitFor("the operator lookup", () -> "Airtel".equals(RechargeActivity.opname));
        type(recharge, R.id.amount, "60");
        withHttpError(() -> {
            press(recharge, "Pay now");
            enterPin("1234");
            confirm();
            // Two requests fail: the recharge, and the operator list fetched again once the number
            // is cleared.
            waitForHttpErrors(2); // the recharge, and the operators reloaded for the cleared number
            assertTrue(ShadowToast.showedToast("Internal Server Error"));
        });
    }

    // An account without the PIN check confirms only, and "0000" is accepted; DTH operators load for the DTH tile.
    @Test
    public void dthRechargeWithoutPinCheckOnlyConfirms() {
        // 9000000003 pays without a PIN, so Pay now goes straight to the confirmation.
        RechargeActivity recharge = rechargeScreen(signInWithoutPinCheck(), "DTH");
        assertTrue(names(recharge).startsWith("Select Operator\nAirtel Digital TV\nDish TV\nTata Play"));
        // Position 3 comes after the prompt, Airtel Digital TV and Dish TV.
        choose(recharge, 3, "Tata Play");
        type(recharge, R.id.mobilenumber, "1012345678");
        type(recharge, R.id.amount, "300");
        press(recharge, "Pay now");
        String reply = answer(RechargeJobsTest::confirm);
        assertTrue(reply, reply.startsWith("Recharge of Rs 300.00 for 1012345678 (Tata Play) successful"));
        // 1000 − 300 = 700.
        assertEquals(700.0, backend.balance("9000000003"), 0.001);
    }

    // States, eight plan tabs, a second opening maps the operator once, a tapped plan fills the recharge screen;
    // a plans screen left at once sends no second request.
    @Test
    public void browsedPlanFillsTheRechargeScreen() {
        RechargeActivity recharge = rechargeScreen(signIn(RETAILER, RETAILER_PASSWORD), "Prepaid");
        type(recharge, R.id.mobilenumber, "9800000001");
        waitFor("the operator lookup", () -> "Airtel".equals(RechargeActivity.opname));
        // The text expected on each of the eight plan tabs, indexed by tab.
        String[] plans = {"Talktime of Rs 99", "Talktime of Rs 39.37", "3 GB data", "Local calls at 30 paise",
                "300 local and national SMS", "Free incoming calls on national roaming", "Unlimited calls, 1.5 GB a day", "First recharge"};
        BrowserFrag browser = null;
        // The plans screen is opened twice; on the second opening each tab must still hold its own
        // plans.
        for (int opening = 0; opening < 2; opening++) {
            browser = plans(recharge);
            for (int tab = 0; tab < 8; tab++) {
                // The message names the opening and tab, e.g. "1/3" for the 3 GB data tab on the
                // second opening.
                assertTrue(opening + "/" + tab, screenText(tab(browser, tab)).contains(plans[tab]));
            }
        }
        // Tapping the ₹50 plan on tab 1 goes back to a RechargeActivity filled with the number,
        // the amount and Airtel at spinner position 1.
        press(tab(browser, 1), "₹50");
        RechargeActivity filled = follow(browser, RechargeActivity.class);
        assertEquals("9800000001", RechargeActivity.mobilenumber.getText().toString());
        assertEquals("50", RechargeActivity.amount.getText().toString());
        waitFor("Airtel chosen again", () -> ((Spinner) filled.findViewById(R.id.spinner)).getSelectedItemPosition() == 1);

        // Left within two seconds: the second plan request is not sent.
        press(filled, "Browse plans");
        // The first row of the state list opens BrowserFrag.
        waitFor("the state list", () -> dialog().isShowing() && dialog().findViewById(R.id.statelist) != null);
        ((ListView) dialog().findViewById(R.id.statelist)).performItemClick(null, 0, 0);
        // Built from the started intent so the test can destroy it before its 2000 ms delay runs.
        ActivityController<BrowserFrag> left = Robolectric.buildActivity(BrowserFrag.class, shadowOf(filled).getNextStartedActivity()).setup();
        left.pause().stop().destroy();
        // Three seconds of main-looper time passes the delay; loadPass staying 0 shows the second
        // request was not sent, where plans() waits for 1 on a screen left open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, left.get().loadPass);
    }

    // No operator list, no offers; offers for the number (twice, mapped once each time); a tapped offer opens the
    // prepaid screen filled.
    @Test
    public void tappedOfferOpensThePrepaidScreen() throws Exception {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        withHttpError(() -> {
            // The operator list fails to load, so the number's offers have no operator to go with.
            RechargeActivity failed = follow(option(home, R.id.recharge_item_layout, "Prepaid"), RechargeActivity.class);
            waitForHttpErrors(1);
            type(failed, R.id.mobilenumber, "98000");
            press(failed, "Special offers");
            // With no operator, Special offers is refused with a toast.
            assertEquals("This service not available for this operator!", toast());
        });
        RechargeActivity recharge = rechargeScreen(home, "Prepaid");
        type(recharge, R.id.mobilenumber, "9800000001");
        waitFor("the operator lookup", () -> "Airtel".equals(RechargeActivity.opname));
        RofferActivity offers = null;
        for (int opening = 0; opening < 2; opening++) {
            press(recharge, "Special offers");
            offers = follow(recharge, RofferActivity.class);
            // The lambda below needs an effectively final variable, and offers changes on each
            // pass of the loop.
            RofferActivity shown = offers;
            waitFor("the offers", () -> shown.recyclerView.getAdapter() != null);
            String text = screenText(offers.recyclerView);
            // Each offer shows its description with its price on the next line; both offers must
            // show on both openings.
            assertTrue(text, text.contains("Unlimited calls, 2 GB data, 300 SMS for 28 days\n₹179")
                    && text.contains("Unlimited calls, 6 GB data for 84 days\n₹455"));
        }
        press(offers, "₹455");
        Prepaid_Recharges prepaid = follow(offers, Prepaid_Recharges.class);
        // The tapped offer's price 455 fills the static amount of Prepaid_Recharges, titled
        // PREPAID and holding the number.
        assertEquals("PREPAID", ((TextView) prepaid.findViewById(R.id.page_title)).getText().toString());
        assertEquals("9800000001", ((TextView) prepaid.findViewById(R.id.phone)).getText().toString());
        assertEquals("455", Prepaid_Recharges.amount.getText().toString());
    }

    // The DTH info screen shows the subscriber of the chosen operator, and says so when that operator has none.
    @Test
    public void dthInfoShowsTheSubscriber() {
        RechargeActivity recharge = rechargeScreen(signIn(RETAILER, RETAILER_PASSWORD), "DTH");
        choose(recharge, 1, "Airtel Digital TV");
        type(recharge, R.id.mobilenumber, "3012345678");
        press(recharge, "Dth Info");
        DthActivity info = follow(recharge, DthActivity.class);
        waitFor("the subscriber", () -> info.findViewById(R.id.details).getVisibility() == View.VISIBLE);
        String text = screenText(info.getWindow().getDecorView());
        // The subscriber's number, name, the two rupee amounts and the plan must all be on the
        // screen.
        assertTrue(text, text.contains("3012345678") && text.contains("Anil Kumar") && text.contains("₹ 120.00")
                && text.contains("₹ 389.00") && text.contains("Value Sports HD"));

        // Same number, but Dish TV has no subscriber for it, so the message view shows instead of
        // the details.
        choose(recharge, 2, "Dish TV");
        press(recharge, "Dth Info");
        DthActivity none = follow(recharge, DthActivity.class);
        waitFor("the answer", () -> none.findViewById(R.id.message).getVisibility() == View.VISIBLE);
        assertEquals("No subscriber with this number for this operator.", ((TextView) none.findViewById(R.id.message)).getText().toString());
    }

    // The postpaid bill fetch fills the bill card and the amount.
    @Test
    public void postpaidBillFetchFillsTheCard() {
        RechargeActivity recharge = rechargeScreen(signIn(RETAILER, RETAILER_PASSWORD), "Postpaid");
        // Postpaid has its own operator list after the prompt.
        assertTrue(names(recharge).startsWith("Select Operator\nAirtel Postpaid\nVodafone Postpaid"));
        choose(recharge, 1, "Airtel Postpaid");
        type(recharge, R.id.mobilenumber, "9812345678");
        press(recharge, "Fetch bill");
        // Fetching a bill asks for the PIN too.
        enterPin("1234");
        waitFor("the bill", () -> recharge.findViewById(R.id.billinfocard).getVisibility() == View.VISIBLE);
        String card = screenText(recharge.findViewById(R.id.billinfocard));
        // (?s) lets the dot match line breaks; the dates are shown as any text, and the bill
        // period as a three-letter month and a four-digit year.
        assertTrue(card, card.matches("(?s)Customer name\nAnil Kumar\nBill number\n9812345678\nBill date\n.+\nDue date\n.+\n"
                + "Amount due\n499.00\nBill period\n[A-Z][a-z]{2} \\d{4}\n"));
        // The bill's amount due fills the amount field.
        assertEquals("499.00", RechargeActivity.amount.getText().toString());
    }

    // Recharge from the prepaid screen reached from the FRC tab, and an HTTP error there.
    @Test
    public void prepaidScreenRechargesAndPaysBills() throws Exception {
        RechargeActivity recharge = rechargeScreen(signIn(RETAILER, RETAILER_PASSWORD), "Prepaid");
        type(recharge, R.id.mobilenumber, "9800000001");
        waitFor("the operator lookup", () -> "Airtel".equals(RechargeActivity.opname));
        BrowserFrag browser = plans(recharge);
        // Tab 7 holds the first-recharge plans; its ₹199 plan opens Prepaid_Recharges.
        press(tab(browser, 7), "₹199");
        Prepaid_Recharges prepaid = follow(browser, Prepaid_Recharges.class);
        // On Prepaid_Recharges the PIN dialog is what the server's reply follows, so answer wraps
        // enterPin here rather than confirm.
        click(prepaid, R.id.swipe_button);
        String reply = answer(() -> enterPin("1234"));
        assertTrue(reply, reply.startsWith("Recharge of Rs 199.00 for 9800000001 (Airtel) successful"));
        // 5000 − 199 = 4801.
        assertEquals(4801.0, backend.balance(RETAILER), 0.001);

        // The fields are typed again after the reply before the failing attempt.
        type(prepaid, R.id.phone, "9800000001");
        type(prepaid, R.id.amount, "199");
        withHttpError(() -> {
            click(prepaid, R.id.swipe_button);
            enterPin("1234");
            waitForHttpErrors(1);
            assertEquals("Internal Server Error", toast());
        });
    }

    // An account without the PIN check pays a bill from the prepaid screen after a confirm; an HTTP error, and a
    // network failure that says so.
    @Test
    public void billWithoutPinCheckOnlyConfirms() throws Exception {
        // Gas mode "7" lists Mahanagar Gas; billOperator reaches its Prepaid_Recharges screen
        // through Operators.
        Prepaid_Recharges bill = billOperator(signInWithoutPinCheck(), "Gas", "7", "Mahanagar Gas");
        type(bill, R.id.phone, "210098765");
        type(bill, R.id.customernumber, "9000000003");
        type(bill, R.id.amount, "432");
        click(bill, R.id.swipe_button);
        String reply = answer(RechargeJobsTest::confirm);
        assertTrue(reply, reply.startsWith("Bill of Rs 432.00 paid for 210098765 (Mahanagar Gas)"));
        // 1000 − 432 = 568.
        assertEquals(568.0, backend.balance("9000000003"), 0.001);

        type(bill, R.id.phone, "210098765");
        type(bill, R.id.amount, "432");
        withHttpError(() -> {
            click(bill, R.id.swipe_button);
            confirm();
            waitForHttpErrors(1);
            // An HTTP error leaves the bill screen open.
            assertFalse(bill.isFinishing());
        });
        withNetworkFailure(() -> {
            type(bill, R.id.phone, "210098765");
            type(bill, R.id.amount, "432");
            click(bill, R.id.swipe_button);
            confirm();
            // A network failure gives its own toast, unlike the HTTP error's.
            waitFor("the failure's message", () -> "Connection Time OUT!".equals(toast()));
        });
    }

    // Electricity by state (a shorter state list after a later operator), its mandatory fields, fetch and pay;
    // HTTP errors for the states, the fields and the payment.
    @Test
    public void electricityBillIsFetchedAndPaid() throws Exception {
        BillPaymentActivity bills = billScreen(signIn(RETAILER, RETAILER_PASSWORD), "Electricity");
        Spinner circles = bills.findViewById(R.id.circle);
        // Position 1 of the circle spinner is Maharashtra; choosing it loads that state's
        // operators and MSEDCL's fields.
        circles.setSelection(1);
        waitFor("MSEDCL's fields", () -> bills.findViewById(R.id.accountno).getVisibility() == View.VISIBLE);
        assertEquals("MSEDCL Maharashtra\nTata Power Mumbai\n", names(bills));
        // The mandatory fields' hints come from the chosen operator, and an unused field such as
        // op1 stays hidden.
        assertEquals("Enter Consumer Number", String.valueOf(BillPaymentActivity.billno.getHint()));
        assertEquals("Enter Billing Unit", String.valueOf(BillPaymentActivity.accountno.getHint()));
        assertEquals(View.GONE, bills.findViewById(R.id.op1).getVisibility());
        type(bills, R.id.billno, "170012345678");
        click(bills, R.id.billinfo);
        // Fetching the bill asks for the PIN.
        enterPin("1234");
        waitFor("the bill", () -> bills.findViewById(R.id.billinfocard).getVisibility() == View.VISIBLE);
        assertTrue(screenText(bills.findViewById(R.id.billinfocard)).contains("Customer name\nAnil Kumar\n"));
        // The fetched bill's 845.00 fills the static amount field used by the payment.
        assertEquals("845.00", BillPaymentActivity.amount.getText().toString());
        click(bills, R.id.swipe_button);
        enterPin("1234");
        String reply = answer(RechargeJobsTest::confirm);
        assertTrue(reply, reply.startsWith("Bill of Rs 845.00 paid for 170012345678 (MSEDCL Maharashtra)"));
        // 5000 − 845 = 4155.
        assertEquals(4155.0, backend.balance(RETAILER), 0.001);

        Spinner operators = bills.findViewById(R.id.spinner);
        operators.setSelection(1);
        // Tata Power is chosen at position 1 before the state changes.
        waitFor("Tata Power chosen", () -> BillPaymentActivity.spinnerPosition == 1);
        circles.setSelection(2);
        // Gujarat has a single operator, so the earlier position 1 cannot stay; the screen must
        // switch to Torrent Power, whose code is "33".
        waitFor("Gujarat's operator", () -> names(bills).equals("Torrent Power Ahmedabad\n") && BillPaymentActivity.opretorcode.equals("33"));
        // withRealSpinnerSelection wraps the Karnataka selection; the state has no operators, so
        // the list becomes empty.
        withRealSpinnerSelection(() -> {
            circles.setSelection(4);
            waitFor("Karnataka's empty list", () -> names(bills).isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
        });
        click(bills, R.id.billinfo);
        // With an empty list, fetching is refused with a toast before any request.
        assertEquals("Please select Opretor", toast());

        circles.setSelection(1);
        waitFor("Maharashtra's operators", () -> names(bills).equals("MSEDCL Maharashtra\nTata Power Mumbai\n"));
        withHttpError(() -> {
            // Under the HTTP error, choosing the operator fetches its fields and fails as the
            // first error.
            operators.setSelection(1);
            waitForHttpErrors(1);
            type(bills, R.id.billno, "170012345678");
            type(bills, R.id.amount, "10");
            click(bills, R.id.swipe_button);
            enterPin("1234");
            confirm();
            // The payment is the second failed request, and its toast follows.
            waitForHttpErrors(2);
            assertEquals("Connection Time Out", toast());

            BillPaymentActivity failed = launch(BillPaymentActivity.class);
            // Launching the screen again fails its third request, and the screen must stay open.
            waitForHttpErrors(3);
            assertFalse(failed.isFinishing());
        });
    }

    // Each bill tile lists its operators from the cache, and a screen with none asks for one; piped gas follows
    // the chosen state.
    @Test
    public void eachBillTitleListsItsOperators() {
        // The title in the "modevalue" preferences picks the bill type; here it is set before any
        // sign-in has filled the operator cache.
        prefs("modevalue").edit().putString("title", "WATER").commit();
        BillPaymentActivity empty = launch(BillPaymentActivity.class);
        type(empty, R.id.billno, "5500112233");
        click(empty, R.id.billinfo);
        // With no operators cached, the screen asks for one instead of fetching.
        assertEquals("Please select Opretor", toast());

        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // Each pair is the Bill Payment tile's label and the spinner text it must list, prompt
        // included.
        String[][] tiles = {{"Water", "Select Operator\nDelhi Jal Board\n"}, {"Insurance Pay", "Select Operator\nLIC of India\n"},
                {"Landline", "Select Operator\nBSNL Landline\nAirtel Landline\n"}, {"Gas Booking", "Select Operator\nHP Gas\nBharat Gas\n"}};
        for (String[] tile : tiles) {
            // The tile's label is the failure message, so a wrong list names its tile.
            assertEquals(tile[0], tile[1], names(billScreen(home, tile[0])));
        }
        BillPaymentActivity gas = billScreen(home, "Piped Gas");
        Spinner circles = gas.findViewById(R.id.circle);
        // Piped gas waits for five state entries before choosing one.
        waitFor("the states", () -> circles.getAdapter() != null && circles.getAdapter().getCount() == 5);
        circles.setSelection(2);
        // Position 2 is Gujarat, whose piped-gas operator list is Adani Gas alone.
        waitFor("Gujarat's operators", () -> names(gas).equals("Adani Gas\n"));
    }

    // "View Bill Info" shows the backend's message or the bill, whose amount fills the prepaid screen to pay it;
    // HTTP errors for the operators and the bill.
    @Test
    public void billInfoShowsTheBillAndHandsBackItsAmount() throws Exception {
        // Water mode "5" lists Delhi Jal Board.
        Prepaid_Recharges bill = billOperator(signIn(RETAILER, RETAILER_PASSWORD), "WATER", "5", "Delhi Jal Board");
        type(bill, R.id.phone, "5500000000");
        type(bill, R.id.customernumber, RETAILER);
        press(bill, "View Bill Info");
        // For a number with no bill due, the backend's message is shown as a toast.
        waitFor("the backend's message", () -> "No bill is due for this number.".equals(toast()));
        withHttpError(() -> {
            press(bill, "View Bill Info");
            waitForHttpErrors(1);
            // Opening Operators while the HTTP error holds fails the second request, and the
            // screen must stay open.
            Operators failed = launch(Operators.class, new Intent(context(), Operators.class).putExtra("title", "WATER").putExtra("mode", "5"));
            waitForHttpErrors(2);
            assertFalse(failed.isFinishing());
        });

        type(bill, R.id.phone, "5500112233");
        press(bill, "View Bill Info");
        BillInfoActivity info = follow(bill, BillInfoActivity.class);
        String text = screenText(info.getWindow().getDecorView());
        // (?s) lets .* span lines; the reference number is BF followed by digits, and the dates
        // may be any text.
        assertTrue(text, text.matches("(?s).*Customer name\nRamesh Gupta\nReference number\nBF\\d+\nBill number\n5500112233\n"
                + "Bill date\n.+\nDue date\n.+\nAmount due\n310.00\n.*"));
        // The bill's amount is handed back to the static amount of the Prepaid_Recharges screen
        // still open underneath.
        assertEquals("310.00", Prepaid_Recharges.amount.getText().toString());
        click(bill, R.id.swipe_button);
        String reply = answer(() -> enterPin("1234"));
        assertTrue(reply, reply.startsWith("Bill of Rs 310.00 paid for 5500112233 (Delhi Jal Board)"));
        // 5000 − 310 = 4690.
        assertEquals(4690.0, backend.balance(RETAILER), 0.001);
    }

    // ---------------------------------------------------------------- the moves

    /** Taps the number field's contact icon and picks the contact. */
    private static void pickContact(RechargeActivity recharge, String contact) {
        EditText number = recharge.findViewById(R.id.mobilenumber);
        // An ACTION_UP one pixel inside the right edge lands on the number field's contact icon.
        number.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, number.getRight() - 1, 1, 0));
        // The touch must start a pick activity for a result; the intent is checked before a result
        // is faked.
        Intent pick = shadowOf(recharge).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The chosen contact's URI is returned as the pick result, e.g. .../contacts/7, which the
        // Contacts provider answers.
        shadowOf(recharge).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/" + contact)));
    }

    /** Signs in as 9000000003, whose PIN check is off, once its number is verified with the OTP. */
    private static Home signInWithoutPinCheck() {
        // The first sign-in of this account asks for an OTP to verify its number.
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.phone, "9000000003");
        type(login, R.id.password, "meera1234");
        click(login, R.id.login);
        // The OTP dialog is taken once its cus_name field exists.
        waitFor("the OTP dialog", () -> dialog() != null && dialog().findViewById(R.id.cus_name) != null);
        ((EditText) dialog().findViewById(R.id.cus_name)).setText(backend.lastOtp("9000000003"));
        // answer waits for the verification's reply alert before the sign-in is repeated.
        answer(() -> dialog().findViewById(R.id.register_button).performClick());
        // With the number verified, this second sign-in reaches Home.
        return signIn("9000000003", "meera1234");
    }

    /** Once Home's dashboard is up, Operators for a bill title (no tile reaches it) → the operator → its Prepaid_Recharges screen. */
    private static Prepaid_Recharges billOperator(Home home, String title, String mode, String operator) {
        // The tiles appear once the dashboard is up, so the sign-in is complete before Operators
        // is launched.
        waitFor("the home tiles", () -> home.findViewById(R.id.recharge_item_layout) != null);
        // The title and mode extras choose which bill type's operators Operators lists.
        Operators operators = launch(Operators.class, new Intent(context(), Operators.class).putExtra("title", title).putExtra("mode", mode));
        // Waits until the operator's name is on screen, so the list has loaded before the tap.
        waitFor("the operators", () -> screenText(operators.getWindow().getDecorView()).contains(operator));
        press(operators, operator);
        return follow(operators, Prepaid_Recharges.class);
    }

    /** Home → the tile → the mode's tile on MobileRechargeOption → RechargeActivity with its operators. */
    private static RechargeActivity rechargeScreen(Home home, String mode) {
        RechargeActivity recharge = follow(option(home, R.id.recharge_item_layout, mode), RechargeActivity.class);
        // The first spinner entry is the "Select Operator" prompt, so a count above 1 means the
        // operators have loaded.
        waitFor("the operators", () -> ((Spinner) recharge.findViewById(R.id.spinner)).getCount() > 1);
        return recharge;
    }

    /** Home → Bill Payment → the title's tile, once the sign-in has filled the operator cache. */
    private static BillPaymentActivity billScreen(Home home, String title) {
        // Sign-in writes operators into the cache, and both Gas Booking operators being present
        // shows the write is complete; the bill screen reads the cache when it opens.
        waitFor("the operator cache", () -> new DatabaseHelper(context()).getallGasBookingopretors().size() > 1);
        BillPaymentActivity bills = follow(option(home, R.id.billpaymentlayout, title), BillPaymentActivity.class);
        // Some bill spinners have no prompt entry, e.g. electricity, so one entry is enough.
        waitFor("the operators", () -> ((Spinner) bills.findViewById(R.id.spinner)).getCount() > 0);
        return bills;
    }

    private static MobileRechargeOption option(Home home, int tile, String label) {
        // Waits until the tile view exists before clicking it.
        waitFor("the home tiles", () -> home.findViewById(tile) != null);
        click(home, tile);
        MobileRechargeOption option = follow(home, MobileRechargeOption.class);
        // The mode's label on MobileRechargeOption, e.g. "Prepaid" or "Electricity", opens the
        // next screen.
        press(option, label);
        return option;
    }

    private static void choose(Activity activity, int position, String operator) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(position);
        waitFor(operator + " chosen", () -> operator.equals(RechargeActivity.opname));
    }

    /** The operator names the spinner offers, one a line. */
    private static String names(Activity activity) {
        Spinner spinner = activity.findViewById(R.id.spinner);
        StringBuilder out = new StringBuilder();
        // Each entry is rendered through the adapter's own view, so the text is what the spinner
        // shows; the expected strings end each name with a line break.
        for (int i = 0; i < spinner.getCount(); i++) {
            out.append(screenText(spinner.getAdapter().getView(i, null, spinner)));
        }
        return out.toString();
    }

    /** The page the pager shows for the tab (FragmentPagerAdapter tags its pages "android:switcher:pager:position"). */
    private static View tab(BrowserFrag browser, int tab) {
        // Selecting the tab makes the pager create its page.
        browser.viewPager.setCurrentItem(tab);
        // The tag is built from the pager's id and the tab position, so the page is found through
        // the fragment manager.
        String tag = "android:switcher:" + R.id.viewpviewp + ":" + tab;
        // Both the fragment and its view must exist before the page's text can be read.
        waitFor("tab " + tab, () -> browser.getSupportFragmentManager().findFragmentByTag(tag) != null
                && browser.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return browser.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Browse plans → the first state (Maharashtra and Goa) → BrowserFrag, once both its plan requests are answered. */
    private static BrowserFrag plans(RechargeActivity recharge) {
        press(recharge, "Browse plans");
        waitFor("the state list", () -> dialog().isShowing() && dialog().findViewById(R.id.statelist) != null);
        ((ListView) dialog().findViewById(R.id.statelist)).performItemClick(null, 0, 0);
        BrowserFrag browser = follow(recharge, BrowserFrag.class);
        // The screen asks for the plans twice (the second time after 2000 ms); each answer builds new tabs.
        waitFor("the plan tabs", () -> browser.viewPager.getAdapter() != null);
        PagerAdapter first = browser.viewPager.getAdapter();
        // The first answer's tabs are replaced when the second arrives; waiting for loadPass 1 and
        // a new adapter keeps tabs from changing under the checks that follow.
        waitFor("the second plan request's tabs", () -> browser.loadPass == 1 && browser.viewPager.getAdapter() != first);
        return browser;
    }

    private static void press(Activity activity, String label) {
        press(activity.getWindow().getDecorView(), label);
    }

    /** Taps the control showing exactly this label (or the clickable row around it). */
    private static void press(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches parts of the text regardless of case, so the loop below
        // keeps the exact label only.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) {
                // Climbs parents until it reaches a clickable one, such as the row around a label.
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                tap(view);
                return;
            }
        }
        // No view whose text equals the label was found.
        throw new AssertionError("nothing shows " + label);
    }

    private static void enterPin(String pin) {
        // The PIN goes into the dialog's cus_name field and is submitted with its register_button.
        Dialog pinDialog = dialog();
        ((EditText) pinDialog.findViewById(R.id.cus_name)).setText(pin);
        pinDialog.findViewById(R.id.register_button).performClick();
        // Idling the main looper runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // latest() skips progress dialogs, so this waits for a real question.
        waitFor("a question", () -> latest() != null);
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the move and returns the message of the dialog the server's answer opens. */
    private static String answer(Runnable move) {
        // The alert already showing is kept so the wait can tell the reply apart from it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        move.run();
        waitFor("the server's answer", () -> latest() != null && latest() != before);
        // String.valueOf turns a null message into "null".
        return String.valueOf(shadowOf(latest()).getMessage());
    }

    /** The latest alert, unless it is a progress dialog (a ProgressDialog is an AlertDialog too). */
    private static AlertDialog latest() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so it is excluded here.
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    /** The phone's contacts: contact 7, whose number is written with the country code and spaces, and contact 8 without a number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A phone query is told apart from the contact lookup by its URI prefix, and the
            // cursor gets just the matching column.
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor cursor = new MatrixCursor(new String[]{phones ? ContactsContract.CommonDataKinds.Phone.NUMBER : ContactsContract.Contacts._ID});
            if (!phones) {
                // The contact lookup returns one row whose _ID is the URI's last segment, e.g.
                // "7".
                cursor.addRow(new Object[]{uri.getLastPathSegment()});
            } else if (selection.endsWith(" 7")) {
                cursor.addRow(new Object[]{"+91 98000 00001"});
            }
            return cursor;
        }

        /**
         * ContentProvider declares these methods abstract; the contact pick in these tests goes
         * through query.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
