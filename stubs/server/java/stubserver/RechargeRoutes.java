/*
 * Stand-in for the app's backend (which can't be had here): operators, operator lookup, plans,
 * R-offers, DTH info, recharges, bill fetch and payment, and the dashboard figures.
 * Each method answers the endpoint of its name (see Backend).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Backend.*;

class RechargeRoutes {

    static final String[] GROUPS = {"FULLTT", "TOPUP", "3G/4G", "RATE CUTTER", "SMS", "Romaing", "COMBO", "FRC"};
    final Backend b;

    RechargeRoutes(Backend b) {
        this.b = b;
    }

    /** The operators of one service mode (1 prepaid, 2 DTH, 4 postpaid, 3/5/6/7/9/10 bills). */
    Object Operator(Req q) {
        q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (Op o : b.st.operators) {
            if (o.mode.equals(q.s("mode"))) {
                rows.add(m("Opcodenew", o.code, "Operatorname", o.name, "Operator_img", o.img, "StateID", o.state, "BillFetch", o.billFetch));
            }
        }
        if (rows.isEmpty()) {
            throw UP.no("No operators for this service.");
        }
        return UP.ok("Success", "Operator", rows);
    }

    /** The operator and circle of a mobile number, from its number series. */
    Object OperatorFetch(Req q) {
        String mobile = q.s("Mobileno");
        for (Series s : b.st.series) {
            if (mobile.matches("\\d{10}") && mobile.startsWith(s.prefix)) {
                Op o = b.operator(s.op);
                return m("ERROR", "0", "STATUS", "1", "Message", "Operator found.", "Mobile", mobile,
                        "Operator", o.fetchName, "Circle", circle(s.circle), "CircleCode", s.circle);
            }
        }
        return m("ERROR", "0", "STATUS", "3", "Message", "The operator of this number is not known.", "Mobile", mobile);
    }

    /** Plans of one operator (by its plan code) in one circle, in the eight RDATA groups. */
    Object Operatorplan(Req q) {
        Op o = byPlanCode(q.s("operatorcode"));
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (String g : GROUPS) {
            groups.put(g, new ArrayList<Object>());
        }
        boolean any = false;
        for (Plan p : b.st.plans) {
            if (o != null && p.op.equals(o.code) && p.circle.equals(q.s("cricle"))) {
                groups.get(p.group).add(m("rs", p.rs, "desc", p.desc, "validity", p.validity));
                any = true;
            }
        }
        if (!any) {
            throw UP.no("No plans found for this operator in this circle.");
        }
        return UP.ok("Success", "RDATA", groups);
    }

    /** Offers for one number: the operator's general offers and those for that number. */
    Object RofferCheck(Req q) {
        Op o = byPlanCode(q.s("operator_code"));
        String mobile = q.s("mobile_no");
        List<Object> rows = new ArrayList<>();
        for (Roffer r : b.st.roffers) {
            if (o != null && r.op.equals(o.code) && (r.mobile == null || r.mobile.equals(mobile))) {
                rows.add(m("price", r.price, "commissionUnit", r.commissionUnit, "ofrtext", r.text, "logdesc", r.desc, "commissionAmount", r.commissionAmount));
            }
        }
        return rows.isEmpty() ? m("ERROR", "0", "STATUS", "3", "MOBILENO", mobile, "MESSAGE", "No offers for this number.")
                : m("ERROR", "0", "STATUS", "1", "MOBILENO", mobile, "RDATA", rows, "MESSAGE", "Success");
    }

    /** A DTH subscriber's plan, balance and the day the balance runs out, by number and the app's operator code. */
    Object DTHINFOCheck(Req q) {
        Op o = b.operator(q.s("Opcode"));
        for (Dth d : b.st.dthCustomers) {
            if (o != null && d.op.equals(o.code) && d.number.equals(q.s("mobile_no"))) {
                long days = (long) (Double.parseDouble(d.balance) / (Double.parseDouble(d.monthly) / 30));
                return m("STATUS", "1", "MESSAGE", "Success", "CustomerName", d.name, "Balance", d.balance,
                        "MonthlyRecharge", d.monthly, "NextRechargeDate", day(today() + days * 86400000L), "PlanName", d.plan);
            }
        }
        return m("STATUS", "3", "MESSAGE", "No subscriber with this number for this operator.");
    }

    /** The telecom circles for the plan browser. */
    Object PlanCircleCode(Req q) {
        List<Object> rows = new ArrayList<>();
        for (PlanCircle c : b.st.planCircles) {
            rows.add(m("Statecode", c.code, "StateName", c.name));
        }
        return m("error", "0", "DATA", rows);
    }

    Object GetMandatoryFields(Req q) {
        K k = new K("Error", "MESSAGE");
        q.user(k);
        Op o = b.operator(q.s("OPID"));
        if (o == null) {
            throw k.no("Unknown operator.");
        }
        List<Object> rows = new ArrayList<>();
        for (String f : o.fields != null ? o.fields : java.util.Collections.singletonList("Consumer Number")) {
            rows.add(m("OpId", o.code, "ColumnName", f, "IsMandatory", "1", "IsNum", "0", "PlaceHolderText", "Enter " + f));
        }
        return k.ok("Success", "Status", "1", "DATA", rows);
    }

    /** A refused recharge is answered too (ERROR "0", STATUS "FAILED"): the recharge screens show only ERROR "0" and "9". */
    Object RechargeCall1(Req q) {
        Acc a = q.user(UP);
        try {
            Rec r = pay(q, a, "Operator", "Mobileno", "Amount", UP);
            return UP.ok("Recharge of Rs " + money(r.amount) + " for " + r.number + " (" + r.opName + ") successful. Operator ref " + r.opTxn + ".", "STATUS", "SUCCESS");
        } catch (Fail f) {
            return UP.ok("Recharge failed: " + ((Map<?, ?>) f.body).get("MESSAGE"), "STATUS", "FAILED");
        }
    }

    /** The due bill of a number; failures come as STATUS "3" with the code in ERRORCODE ("9" = session). */
    Object fetchbill(Req q) {
        try {
            Acc a = q.user(UP);
            q.pin(a, "Pin", UP);
            Bill bill = bill(q.s("Operator"), q.s("MobileNo"), UP);
            SimpleDateFormat period = new SimpleDateFormat("MMM yyyy", Locale.US);
            return m("STATUS", "1", "ERRORCODE", "0", "MESSAGE", "Bill fetched.", "DATA", m("Bill_No", bill.number, "Customer", bill.customer,
                    "Amount", bill.amount, "DueDate", day(bill.dueDate), "BillPeriod", period.format(new Date(bill.billDate)), "BillDate", day(bill.billDate)));
        } catch (Fail f) {
            Map<?, ?> e = (Map<?, ?>) f.body;
            return m("STATUS", "3", "ERRORCODE", e.get("ERROR"), "MESSAGE", e.get("MESSAGE"));
        }
    }

    Object billpayment(Req q) {
        Acc a = q.user(UP);
        Rec r = pay(q, a, "Operator", "MobileNo", "Amount", UP);
        return UP.ok("Bill of Rs " + money(r.amount) + " paid for " + r.number + " (" + r.opName + "). Ref " + r.opTxn + ".");
    }

    /** The due bill of a number for the recharge screen's "View Bill Info" (Accountno is the bill number). */
    Object BillFetchinfo(Req q) {
        q.user(UP);
        Bill bill = bill(q.s("Opcode"), q.s("Accountno"), UP);
        return UP.ok("Bill fetched.", "BillFecth", m("Customername", bill.customer, "Billno", bill.number, "Billdate", day(bill.billDate),
                "Duedate", day(bill.dueDate), "Reference_id", "BF" + b.next(), "DueAmt", bill.amount));
    }

    /** Bill payment from the recharge screen (Accountno is the bill number). */
    Object BillPay(Req q) {
        Acc a = q.user(UP);
        Rec r = pay(q, a, "Opcode", "Accountno", "Amt", UP);
        return UP.ok("Bill of Rs " + money(r.amount) + " paid for " + r.number + " (" + r.opName + "). Ref " + r.opTxn + ".", "STATUS", "SUCCESS");
    }

    /** Today's figures: opening and closing balance, commission, money received and recharge totals by status. */
    Object DashboardHome(Req q) {
        Acc a = q.user(UP);
        long today = today();
        double opening = a.balance, topup = 0, commission = 0;
        for (Entry e : newest(b.st.ledger)) {
            if (e.owner.equals(a.id) && e.time >= today) {
                opening = e.opening;
                topup += Math.max(e.amount, 0);
            }
        }
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (Rec r : b.st.recharges) {
            if (r.owner.equals(a.id) && r.time >= today) {
                commission += r.earn;
                String g = group(r.status);
                totals.put(g, (totals.containsKey(g) ? totals.get(g) : 0) + (int) Math.round(r.amount));
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> t : totals.entrySet()) {
            rows.add(m("StatusId", t.getKey(), "amt", t.getValue()));
        }
        return UP.ok("Success", "STATUSCODE", "1", "Commission", money(commission), "OpeningBalance", money(opening),
                "ClosingBalance", money(a.balance), "Notification", b.st.notification, "TopUpAmount", money(topup), "TodayData", rows);
    }

    /** Checks operator, number, amount and PIN, takes the amount off the balance and records the payment. */
    Rec pay(Req q, Acc a, String opKey, String numberKey, String amountKey, K k) {
        Op o = b.operator(q.s(opKey));
        if (o == null) {
            throw k.no("Please select an operator.");
        }
        String number = q.s(numberKey);
        if (number.isEmpty() || ("1".equals(o.mode) || "4".equals(o.mode)) && !number.matches("\\d{10}")) {
            throw k.no("Please enter a valid number.");
        }
        double amount = q.amount(amountKey, k);
        q.pin(a, "Pin", k);
        Entry e = b.debit(a, amount, o.mode.equals("1") || o.mode.equals("2") ? "Recharge" : "Bill Payment", o.name + " " + number, k);
        Rec r = new Rec();
        r.id = b.next();
        r.owner = a.id;
        r.number = number;
        r.opCode = o.code;
        r.opName = o.name;
        r.img = o.img;
        r.amount = amount;
        r.earn = "Flat".equals(o.commMode) ? o.comm : Math.round(amount * o.comm) / 100.0;
        r.status = "Success";
        r.medium = "App";
        r.opTxn = "OP" + b.digits(10);
        r.opening = e.opening;
        r.closing = e.closing;
        r.time = e.time;
        b.st.recharges.add(r);
        for (Bill bill : b.st.bills) {
            if (bill.op.equals(o.code) && bill.number.equals(number) && amount >= Double.parseDouble(bill.amount)) {
                bill.paid = true;
            }
        }
        for (Dth d : b.st.dthCustomers) {
            if (d.op.equals(o.code) && d.number.equals(number)) {
                d.balance = money(Double.parseDouble(d.balance) + amount);
            }
        }
        return r;
    }

    Bill bill(String op, String number, K k) {
        for (Bill bill : b.st.bills) {
            if (bill.op.equals(op) && bill.number.equals(number) && !bill.paid) {
                return bill;
            }
        }
        throw k.no("No bill is due for this number.");
    }

    Op byPlanCode(String code) {
        for (Op o : b.st.operators) {
            if (code.equals(o.plan)) {
                return o;
            }
        }
        return null;
    }

    String circle(String code) {
        for (PlanCircle c : b.st.planCircles) {
            if (c.code.equals(code)) {
                return c.name;
            }
        }
        return "";
    }
}
