/*
 * Robolectric tests drive the retailer's report screens from the Home screen's More tab and check
 * what each list, receipt, complaint form and ledger shows. Most tests first place Rs 10 recharges
 * through the app's own API client with the signed-in token, so a report reads rows made in the
 * same test next to seeded records such as the failed recharge in OLD. The helpers act as a person
 * would: more selects the tab and taps a tile, row and firstRow scroll to or unfold a row,
 * scrollTo pulls the next page, and tapSearch touches the search icon. A waitFor after each action
 * lets the asynchronous loads finish before anything is asserted.
 */
package recharge.duniya.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.SingleRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Report jobs: recharge reports, receipt, complaints, transaction report and commission. */
public class ReportJobsTest extends Harness {
    /** The seeded failed recharge of 10 March 2024 (balances unchanged). */
    static final String OLD = "9812300001";

    /**
     * Paging and status colours are checked by the shared pages helper; this report only has to
     * pass them.
     */
    @Test
    public void rechargeReportAppendsPagesAsItScrolls() throws IOException {
        pages(signIn(RETAILER, RETAILER_PASSWORD), "Recharge Report", Recharge_Report.class);
    }

    @Test
    public void newRechargeReportShowsBalancesAndPages() throws Exception {
        // The pages helper has already placed 20 recharges, so the newest row follows 19 earlier
        // debits: 5000 - 19 × 10 = 4810 opening, and this Rs 10 recharge closes at 4800.
        NewRechargeReport report = pages(signIn(RETAILER, RETAILER_PASSWORD), "New Recharge Report", NewRechargeReport.class);
        RecyclerView list = report.findViewById(R.id.recycleview);
        // pages leaves the list at its bottom; scrolling far upward brings adapter position 0 back
        // so it has a view holder.
        list.scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("₹4810.00", text(newest, R.id.opbal));
        assertEquals("₹4800.00", text(newest, R.id.closebal));
        assertEquals("₹0.35", text(newest, R.id.earn));
        assertEquals("₹10.00", text(newest, R.id.debitamt));
        // Glide keeps its request on the image view's tag, and the private model field of that
        // request is the source loaded for the operator logo, read here by reflection.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        // Only rows currently attached are checked: a row showing "Airtel" must load a source
        // ending in "airtel.png".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Object logo = model.get(row.findViewById(R.id.opimage).getTag(R.id.glide_custom_view_target_tag));
            assertTrue(logo + " on " + text(row, R.id.opretor2), logo.toString().endsWith(text(row, R.id.opretor2).toLowerCase() + ".png"));
        }
    }

    @Test
    public void searchByNumberThenAllPagesFromPageOne() throws IOException {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // Twenty recharges plus the seeded one give 21 rows, of which the first page shows 10.
        recharges(20);
        for (Class<? extends Activity> type : new Class[]{Recharge_Report.class, NewRechargeReport.class}) {
            // Both report screens get the same checks, each opened fresh from its own tile.
            Activity report = more(home, type == Recharge_Report.class ? "Recharge Report" : "New Recharge Report", type);
            RecyclerView list = report.findViewById(R.id.recycleview);
            waitFor("page 1", () -> rows(list) == 10);
            // Loading page two first shows that a search later starts again from page one rather
            // than adding to the loaded rows.
            scrollTo(list, 20);
            click(report, R.id.radiosearch);
            // With nothing typed, the search only shows a snackbar.
            tapSearch(report);
            waitFor("the empty-number message", () -> "Enter a valid number!".equals(text(report.getWindow().getDecorView(), R.id.snackbar_text)));
            type(report, R.id.searchNumber, "9800000010");
            tapSearch(report);
            // recharges cycles over four numbers, so 9800000010 gets i = 0, 4, 8, 12 and 16, which
            // is 5 rows.
            waitFor("the number's 5 recharges", () -> rows(list) == 5);
            for (int i = 0; i < list.getChildCount(); i++) {
                assertEquals("9800000010", text(list.getChildAt(i), R.id.mobilenumber2));
            }
            type(report, R.id.searchNumber, "9000099999");
            tapSearch(report);
            // A number with no recharges hides the list instead of showing zero rows.
            waitFor("the empty state", () -> list.getVisibility() == View.GONE);
            // While the server answers with an error, the same search must fail exactly once and
            // leave the screen usable for the next step.
            withHttpError(() -> {
                tapSearch(report);
                waitForHttpErrors(1);
            });
            type(report, R.id.searchNumber, "9800000010");
            tapSearch(report);
            // The list has to turn visible again after an empty result, not just refill its
            // adapter.
            waitFor("the number's recharges after the empty state", () -> list.getVisibility() == View.VISIBLE && rows(list) == 5);
            type(report, R.id.searchNumber, "9000099999");
            tapSearch(report);
            waitFor("the empty state again", () -> list.getVisibility() == View.GONE);
            // Choosing "all" leaves the search and reloads only the first page of 10.
            click(report, R.id.radioall);
            waitFor("page 1 again", () -> list.getVisibility() == View.VISIBLE && rows(list) == 10);
            scrollTo(list, 20);
        }
    }

    @Test
    public void dateRangeListsTheRangeAndTheIconReusesItsStart() throws IOException {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // Two new recharges plus the seeded March one give 3 rows in all.
        recharges(2);
        // Formatted as MM/dd/yyyy, the form the to-date field is expected to show.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        for (Class<? extends Activity> type : new Class[]{Recharge_Report.class, NewRechargeReport.class}) {
            Activity report = more(home, type == Recharge_Report.class ? "Recharge Report" : "New Recharge Report", type);
            RecyclerView list = report.findViewById(R.id.recycleview);
            waitFor("all recharges", () -> rows(list) == 3);
            // The adapter is kept so the wait below can tell when the range's results have
            // replaced it.
            RecyclerView.Adapter<?> all = list.getAdapter();
            click(report, R.id.radiodate);
            // DatePicker months count from zero, so month 2 selects 1 to 31 March 2024.
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            ((DatePicker) picker.getWindow().getDecorView().findViewWithTag("start")).updateDate(2024, 2, 1);
            ((DatePicker) picker.getWindow().getDecorView().findViewWithTag("end")).updateDate(2024, 2, 31);
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Three rows are still expected after the range is applied, the same count as before,
            // so the adapter swap is what shows the new load arrived.
            waitFor("the range's rows", () -> list.getAdapter() != all && rows(list) == 3);
            // The from-field shows the picked start as 3/1/2024, without leading zeros, while the
            // to-field shows today's date rather than the picked end.
            assertEquals("3/1/2024", text(report.getWindow().getDecorView(), R.id.from_text));
            assertEquals(today, text(report.getWindow().getDecorView(), R.id.to_text));
            withHttpError(() -> {
                tapSearch(report);
                waitForHttpErrors(1);
            });
            type(report, R.id.searchNumber, "9000099999");
            tapSearch(report);
            waitFor("the empty state", () -> list.getVisibility() == View.GONE);
            // Searching OLD finds the seeded failed recharge, with the date range still selected.
            type(report, R.id.searchNumber, OLD);
            tapSearch(report);
            waitFor("the old failed recharge", () -> list.getVisibility() == View.VISIBLE && rows(list) == 1);
            assertTrue(screenText(list).contains("Failed"));
        }
    }

    /**
     * Native graphics mode lets the receipt draw real pixels for the PDF and the shared PNG.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receiptShowsTheRowAndPrintsAndShares() throws Exception {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // The receipt header reads the user's name, email and phone, so their arrival is awaited
        // before the row is opened.
        waitFor("the user's details", () -> !prefs("UserDetail").getString("Name", "").isEmpty());
        recharges(1);
        Recharge_Report report = more(home, "Recharge Report", Recharge_Report.class);
        // The first row is unfolded so its print button can be reached.
        View row = firstRow(report);
        row.findViewById(R.id.print).performClick();
        PrintPdfActivity receipt = follow(report, PrintPdfActivity.class);
        String shown = screenText(receipt.getWindow().getDecorView());
        for (String s : new String[]{"Name : Anil Kumar", "Email : anil.kumar@example.com", "Phone : 9000000001", "9800000010",
                "Airtel", "₹10.00", "Receipt No : " + text(row, R.id.rechargid), "Operator ID: " + text(row, R.id.opretorid),
                "Date: " + text(row, R.id.date)}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // The receipt writes Recharge.pdf to external storage, so the storage state is set to
        // mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(receipt, R.id.print);
        assertEquals("PDF is created!!!", toast());
        assertEquals(1, new PdfReader(new File(Environment.getExternalStorageDirectory(), "Recharge.pdf").getPath()).getNumberOfPages());
        ArrayList<View> share = new ArrayList<>();
        receipt.getWindow().getDecorView().findViewsWithText(share, "Share receipt", View.FIND_VIEWS_WITH_TEXT);
        share.get(0).performClick();
        // The share action starts a chooser, which wraps the ACTION_SEND intent as its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(receipt).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File[] files = receipt.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // The streamed Uri must name the file the receipt wrote under the app's Pictures
        // directory.
        assertTrue(png.toString().endsWith(files[0].getName()));
        // Bytes 1 to 3 of any PNG file spell "PNG" in its signature.
        assertEquals("PNG", new String(Files.readAllBytes(files[0].toPath()), 1, 3, "US-ASCII"));

        File pdf = new File(Environment.getExternalStorageDirectory(), "Recharge.pdf");
        // A directory now sits at the PDF's path, so the next write must fail.
        assertTrue(pdf.delete() && pdf.mkdir());
        // A fresh receipt screen is launched for this failure case.
        PrintPdfActivity unwritable = launch(PrintPdfActivity.class);
        click(unwritable, R.id.print);
        assertEquals("PDF could not be created!", toast());
    }

    @Test
    public void bookComplaintNeedsARemarkAndBooksIt() throws IOException {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        recharges(1);
        Recharge_Report report = more(home, "Recharge Report", Recharge_Report.class);
        View row = firstRow(report);
        row.findViewById(R.id.complent).performClick();
        BookComplintActivity complaint = follow(report, BookComplintActivity.class);
        // The complaint form is prefilled from the unfolded row's number and recharge id.
        assertEquals("9800000010", text(complaint.getWindow().getDecorView(), R.id.com_mobile));
        assertEquals(text(row, R.id.rechargid), text(complaint.getWindow().getDecorView(), R.id.com_recharge));
        // Submitting with an empty remark only shows the snackbar, and the form stays open.
        click(complaint, R.id.com_subbutton);
        waitFor("the remark message", () -> "Please give remark!".equals(text(complaint.getWindow().getDecorView(), R.id.snackbar_text)));
        type(complaint, R.id.com_edit, "Talktime not received");
        click(complaint, R.id.com_subbutton);
        waitFor("the booked message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Your complaint is booked."));
        // After booking, the screen finishes by itself.
        waitFor("the screen to close", complaint::isFinishing);
    }

    @Test
    public void complaintReportListsComplaints() throws IOException {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        // The complaint reply for transaction 901 is posted straight through the API; "0" is the
        // success code, as in the recharges helper.
        assertEquals("0", Api.getClint().complaint_callback(token(), "901", "Money debited", "1").execute().body().getError());
        ComplaintReport report = more(home, "Complaint Report", ComplaintReport.class);
        RecyclerView list = report.findViewById(R.id.recycleview);
        waitFor("the complaint", () -> rows(list) == 1);
        String shown = screenText(list);
        // The one row must show the transaction, OLD's number, amount, both statuses, the remark
        // and the reply.
        for (String s : new String[]{"TXNID:  901", OLD, "₹149.00", "Failed", "Pending", "Money debited", "We are looking into it."}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
    }

    @Test
    public void transactionReportListsDebitsAndCredits() throws IOException {
        Home home = signIn(RETAILER, RETAILER_PASSWORD);
        recharges(1);
        // A distributor signs in through the API alone; only its token is needed.
        String distributor = Api.getClint().loginrequest(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, "1", "", "").execute().body().getTOKENID();
        // The distributor's request of 250 appears in the retailer's ledger as a credit.
        assertEquals("0", Api.getClint().debitrequest(distributor, "1001", "250", "wallet").execute().body().getERROR());
        TransactionReport report = more(home, "Transaction Report", TransactionReport.class);
        RecyclerView list = report.findViewById(R.id.recycleview);
        // Newest first: the Rs 10 recharge takes 5000 to 4990, then the credit of 250 gives 4990 +
        // 250 = 5240.
        waitFor("the ledger", () -> rows(list) == 2);
        assertEquals("Cr : ₹250.00", text(list.getChildAt(0), R.id.cr));
        assertEquals("₹5240.00", text(list.getChildAt(0), R.id.closing_amount));
        assertEquals("Dr : ₹10.00", text(list.getChildAt(1), R.id.cr));
        assertEquals("₹5000.00", text(list.getChildAt(1), R.id.opening_amount));
    }

    @Test
    public void commissionListsEachOperator() throws IOException {
        Commission commission = more(signIn(RETAILER, RETAILER_PASSWORD), "Commission", Commission.class);
        RecyclerView list = commission.findViewById(R.id.recycleview);
        waitFor("the operators", () -> rows(list) > 0);
        // Commissions show as a percentage for one operator and as a flat rupee amount for
        // another.
        assertEquals("2.50%", text(row(list, R.id.opname, "Airtel"), R.id.amount));
        assertEquals("5.00Rs", text(row(list, R.id.opname, "MSEDCL Maharashtra"), R.id.amount));
    }

    /** 20 recharges, page by page as the list scrolls (10, 20, then the seeded one), newest first; statuses keep their colours. */
    private static <T extends Activity> T pages(Home home, String tile, Class<T> type) throws IOException {
        // The 20 new recharges plus the seeded one make 21 rows.
        recharges(20);
        T report = more(home, tile, type);
        RecyclerView list = report.findViewById(R.id.recycleview);
        waitFor("page 1", () -> rows(list) == 10);
        // The newest recharge is i = 19, and 19 % 4 = 3 selects 9800000013.
        assertEquals("9800000013", text(list.getChildAt(0), R.id.mobilenumber2));
        // Each fling to the bottom pulls one more page: 20 rows, then the last page adds only the
        // seeded row.
        scrollTo(list, 20);
        scrollTo(list, 21);
        // Adapter position 20, the last, must hold the oldest row, the seeded one.
        assertEquals(20, list.getChildAdapterPosition(row(list, R.id.mobilenumber2, OLD)));
        // 40 steps of 60 pixels move back up through the list; at each step every attached row
        // must be red exactly when its status reads Failed.
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, -60);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView status = list.getChildAt(c).findViewById(R.id.satus);
                assertEquals(status.getText() + " in red", "Failed".contentEquals(status.getText()), status.getCurrentTextColor() == Color.RED);
            }
        }
        return report;
    }

    /** Recharges of Rs 10 through the app's client, to 9800000010 … 9800000013 on Airtel, Jio, Idea and BSNL in turn. */
    private static void recharges(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            // The operator codes and the numbers share i % 4, so each number always goes with the
            // same operator.
            String operator = new String[]{"1", "5", "6", "3"}[i % 4];
            assertEquals("0", Api.getClint().recharg(token(), operator, "10", "98000000" + (10 + i % 4), "3", "1234", "1").execute().body().getERROR());
        }
    }

    private static String token() {
        // An empty string is returned when no token has been stored.
        return prefs("tokenvalue").getString("token", "");
    }

    /** Opens the More tab's tile with this label, as a person taps it. */
    private static <T extends Activity> T more(Home home, String tile, Class<T> next) {
        // The fragment tagged "a" is the current tab, so its presence shows that Home has finished
        // its first load.
        waitFor("the first tab", () -> home.getSupportFragmentManager().findFragmentByTag("a") != null);
        ((BottomNavigationView) home.findViewById(R.id.customBottomBar)).setSelectedItemId(R.id.more);
        // The tab switch is asynchronous; the same tag "a" then holds BottomMore.
        waitFor("the More tab", () -> home.getSupportFragmentManager().findFragmentByTag("a") instanceof BottomMore);
        RecyclerView grid = home.getSupportFragmentManager().findFragmentByTag("a").getView().findViewById(R.id.recycle);
        // The tap goes to the tile's inner layout, which carries the click handler, and not to the
        // row view itself.
        row(grid, R.id.rech_name, tile).findViewById(R.id.recharge_item_layout).performClick();
        return follow(home, next);
    }

    /** The list's row whose view of this id shows this text, scrolled into view. */
    private static View row(RecyclerView list, int id, String shown) {
        // Positions are tried one by one and each is scrolled into view, so rows beyond the screen
        // are found too; the search gives up only after the adapter's last item.
        for (int i = 0; i < rows(list); i++) {
            final int at = i;
            list.scrollToPosition(at);
            waitFor("row " + at, () -> list.findViewHolderForAdapterPosition(at) != null);
            View item = list.findViewHolderForAdapterPosition(at).itemView;
            if (shown.equals(text(item, id))) {
                return item;
            }
        }
        throw new AssertionError("no row showing " + shown);
    }

    /** The newest row of a report, unfolded as a person taps it. */
    private static View firstRow(Activity report) {
        RecyclerView list = report.findViewById(R.id.recycleview);
        // A count above zero is not enough, as position 0 may still lack a laid-out view holder.
        waitFor("the report", () -> rows(list) > 0 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Tapping the row unfolds it, showing the print and complaint buttons that the tests use.
        row.performClick();
        return row;
    }

    private static void scrollTo(RecyclerView list, int rows) {
        // A distance far beyond any list height reaches the bottom and triggers the next page
        // load; the wait then demands the exact total, not just a larger one.
        list.scrollBy(0, 100000);
        waitFor(rows + " rows", () -> rows(list) == rows);
    }

    private static int rows(RecyclerView list) {
        // A list without an adapter yet counts as 0 rows, so waits can start before the first
        // load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A tap on the search field's right-hand icon. */
    private static void tapSearch(Activity report) {
        View field = report.findViewById(R.id.searchNumber);
        // Only an ACTION_UP event is sent, one pixel inside the field's right edge and near its
        // top, where the icon is hit-tested; idling the main looper then runs what the tap posted.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getRight() - 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View in, int id) {
        TextView view = in.findViewById(id);
        // Null when the view is absent, so a comparison such as the snackbar text waits rather
        // than throws.
        return view == null ? null : view.getText().toString();
    }
}
