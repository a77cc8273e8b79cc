/*
 * Stand-in for the app's backend (which can't be had here): recharge, transaction and commission
 * reports and complaints, all read back from the recharges and ledger the other routes record.
 * Each method answers the endpoint of its name (see Backend).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Backend.*;

class ReportRoutes {

    final Backend b;

    ReportRoutes(Backend b) {
        this.b = b;
    }

    /**
     * The signed-in user's recharges and bill payments, newest first, filtered by any of MobileNo,
     * status (a dashboard group) and Startdate..Enddate (M/d/yyyy), and paged by PageNumber/PageSize.
     */
    Object RechargeReport(Req q) {
        Acc a = q.user(UP);
        long from = 0, to = Long.MAX_VALUE;
        if (!q.s("Startdate").isEmpty() || !q.s("Enddate").isEmpty()) {
            from = q.s("Startdate").isEmpty() ? 0 : parseDay(q.s("Startdate"));
            to = q.s("Enddate").isEmpty() ? Long.MAX_VALUE : parseDay(q.s("Enddate")) + 86400000L;
            if (from < 0 || to < 0) {
                throw UP.no("Please choose a valid date range.");
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Rec r : newest(b.st.recharges)) {
            if (r.owner.equals(a.id) && r.time >= from && r.time < to
                    && (q.s("MobileNo").isEmpty() || r.number.equals(q.s("MobileNo")))
                    && (q.s("status").isEmpty() || group(r.status).equals(group(q.s("status"))))) {
                rows.add(m("Date", date(r.time), "MobileNO", r.number, "RechargeID", r.id, "OrignalOperatorId", r.opTxn,
                        "Operator", r.opName, "Amount", money(r.amount), "Status", r.status, "Medium", r.medium, "Eran", money(r.earn),
                        "OP_Bal", money(r.opening), "DB_Amt", money(r.amount), "CL_Bal", money(r.closing), "images", r.img));
            }
        }
        return UP.list("REPORT", q.page(rows));
    }

    /** The signed-in user's ledger: every balance change with its opening and closing balance. */
    Object TransactionReport(Req q) {
        Acc a = q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (Entry e : newest(b.st.ledger)) {
            if (e.owner.equals(a.id)) {
                rows.add(m("ID", String.valueOf(e.id), "Type", e.type + " (" + e.remark + ")", "OpeningBalance", money(e.opening),
                        "ClosingBalance", money(e.closing), "Credit", money(Math.max(e.amount, 0)), "Debit", money(Math.max(-e.amount, 0)),
                        "Date", date(e.time)));
            }
        }
        return UP.list("REPORT", q.page(rows));
    }

    /** The commission on each operator: a percentage of the amount, or a flat sum per payment. */
    Object Commission(Req q) {
        q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (Op o : b.st.operators) {
            rows.add(m("Name", o.name, "OperatorType", modeName(o.mode), "margintype", "Commission",
                    "CommissionMode", "Flat".equals(o.commMode) ? "Flat" : "Percent", "CommAmt", money(o.comm)));
        }
        return UP.list("Commissionlist", rows);
    }

    /** A complaint about one of the user's recharges (RecID); one per recharge. */
    Object BookComplain(Req q) {
        Acc a = q.user(CAP);
        Rec r = null;
        for (Rec x : b.st.recharges) {
            if (String.valueOf(x.id).equals(q.s("RecID")) && x.owner.equals(a.id)) {
                r = x;
            }
        }
        if (r == null) {
            throw CAP.no("No such recharge.");
        }
        if (q.s("Remark").isEmpty()) {
            throw CAP.no("Please give a remark.");
        }
        for (Complaint c : b.st.complaints) {
            if (c.recId == r.id) {
                return m("Error", "1", "Status", "3", "Message", "Already complain done");
            }
        }
        Complaint c = new Complaint();
        c.id = b.next();
        c.recId = r.id;
        c.owner = a.id;
        c.remark = q.s("Remark");
        c.status = "Pending";
        c.reply = "We are looking into it.";
        c.time = System.currentTimeMillis();
        b.st.complaints.add(c);
        return CAP.ok("Your complaint is booked. Complaint ID " + c.id + ".", "Status", "1", "Time", date(c.time));
    }

    Object ComplainList(Req q) {
        Acc a = q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (Complaint c : newest(b.st.complaints)) {
            for (Rec r : b.st.recharges) {
                if (c.owner.equals(a.id) && r.id == c.recId) {
                    rows.add(m("RecID", String.valueOf(r.id), "Amount", money(r.amount), "Date", date(c.time), "MobileNo", r.number,
                            "Status", r.status, "ComplainID", String.valueOf(c.id), "ComplainStatus", c.status, "Remark", c.remark, "AdminRemark", c.reply));
                }
            }
        }
        return UP.list("REPORT", q.page(rows));
    }
}
