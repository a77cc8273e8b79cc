/*
 * Stand-in for the app's backend (which can't be had here): money transfer to bank accounts —
 * remitters (senders) with their OTP check, beneficiaries, transfers and their report.
 * Each method answers the endpoint of its name (see Backend).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static stubserver.Backend.*;

class MoneyRoutes {

    final Backend b;

    MoneyRoutes(Backend b) {
        this.b = b;
    }

    /** A remitter with limits and beneficiaries; ERROR "1" when unknown; an unverified one is sent a fresh OTP. */
    Object Searchno(Req q) {
        q.user(UP);
        Remitter r = remitter(q.s("Mobileno"), "");
        if ("0".equals(r.verified)) {
            b.otp("rem:" + r.id, r.mobile, "verifying your number for money transfer", null);
        }
        double used = used(r);
        List<Object> bens = new ArrayList<>();
        for (Ben x : b.st.beneficiaries) {
            if (x.remitter.equals(r.id)) {
                bens.add(m("id", x.id, "name", x.name, "mobile", x.mobile, "account", x.account, "bank", x.bank, "ifsc", x.ifsc, "status", x.status));
            }
        }
        return UP.ok("Success", "RESPONSE", m("remitter", m("id", r.id, "name", r.fname + " " + r.lname, "mobile", r.mobile, "kycstatus", r.kyc,
                "is_verified", r.verified, "consumedlimit", money(used), "remaininglimit", money(r.limit - used), "perm_txn_limit", money(r.limit)),
                "beneficiary", bens.isEmpty() ? null : bens));
    }

    Object Registercustomer(Req q) {
        q.user(UP);
        if (!q.s("Mobileno").matches("\\d{10}") || q.s("FName").isEmpty() || q.s("LName").isEmpty() || !q.s("Pincode").matches("\\d{6}")) {
            throw UP.no("Please enter a 10-digit mobile number, the first and last name and a 6-digit pincode.");
        }
        for (Remitter x : b.st.remitters) {
            if (x.mobile.equals(q.s("Mobileno"))) {
                throw UP.no("This remitter is already registered.");
            }
        }
        Remitter r = new Remitter();
        r.id = String.valueOf(b.next());
        r.mobile = q.s("Mobileno");
        r.fname = q.s("FName");
        r.lname = q.s("LName");
        r.pincode = q.s("Pincode");
        r.verified = "0";
        r.kyc = "0";
        r.limit = 25000;
        b.st.remitters.add(r);
        return UP.ok("The remitter has been registered. Verify the number with the OTP sent to it.", "STATUS", "1", "MOBILENO", r.mobile, "REMITTER_ID", r.id);
    }

    /**
     * Checks an OTP: without Beneficiaryid it verifies the remitter; with one it does what the OTP
     * was sent for (verify a new beneficiary, or delete one). Wrong OTP: ERROR "2".
     */
    Object Varifyotp(Req q) {
        q.user(UP);
        Remitter r = remitter(q.s("Mobileno"), q.s("Remitterid"));
        String msg;
        if (q.s("Beneficiaryid").isEmpty()) {
            otp("rem:" + r.id, q.s("OTP"));
            r.verified = "1";
            msg = "The remitter's number is verified.";
        } else {
            Ben x = ben(r, q.s("Beneficiaryid"));
            if ("delete".equals(otp("ben:" + x.id, q.s("OTP")))) {
                b.st.beneficiaries.remove(x);
                msg = "The beneficiary " + x.name + " has been deleted.";
            } else {
                x.status = "1";
                msg = "The beneficiary " + x.name + " is verified.";
            }
        }
        return UP.ok(msg, "MOBILENO", r.mobile, "REMITTER_ID", r.id, "STATUS", "1");
    }

    /** A new, unverified beneficiary of the remitter; the OTP to verify it goes to the remitter. */
    Object AddnewBenficiary(Req q) {
        q.user(UP);
        Remitter r = remitter("", q.s("remitter_id"));
        Ben x = new Ben();
        x.name = q.s("Beneficiaryname");
        x.mobile = q.s("Mobileno");
        x.account = q.s("Account_no");
        x.ifsc = q.s("IFSC").toUpperCase();
        x.bank = null;
        for (String[] bank : b.st.dmrBanks) {
            x.bank = bank[1].equalsIgnoreCase(x.ifsc) ? bank[0] : x.bank;
        }
        if (x.name.isEmpty() || !x.mobile.matches("\\d{10}") || !x.account.matches("\\d{6,20}") || x.bank == null) {
            throw UP.no("Please enter the name, a 10-digit mobile number, the account number and choose the bank.");
        }
        for (Ben y : b.st.beneficiaries) {
            if (y.remitter.equals(r.id) && y.account.equals(x.account)) {
                throw UP.no("This account is already a beneficiary.");
            }
        }
        x.id = String.valueOf(b.next());
        x.remitter = r.id;
        x.status = "0";
        b.st.beneficiaries.add(x);
        b.otp("ben:" + x.id, r.mobile, "adding the beneficiary " + x.name, "verify");
        return UP.ok("The beneficiary has been added. Verify it with the OTP sent to " + r.mobile + ".", "STATUSCODE", "1");
    }

    /** Sends a new OTP for what is pending on the beneficiary (verifying it, unless a deletion is pending). */
    Object ResendVarifyotp(Req q) {
        q.user(UP);
        Remitter r = remitter("", q.s("Remitterid"));
        Ben x = ben(r, q.s("Beneficiaryid"));
        String[] pending = b.st.otps.get("ben:" + x.id);
        b.otp("ben:" + x.id, r.mobile, "your beneficiary " + x.name, pending != null ? pending[1] : "verify");
        return UP.ok("A new OTP has been sent to " + r.mobile + ".", "STATUSCODE", "1");
    }

    /** Asks to delete a beneficiary: the OTP sent to the remitter confirms it (Varifyotp). */
    Object DeleteBeneficary(Req q) {
        q.user(UP);
        Remitter r = remitter("", q.s("remitter_id"));
        Ben x = ben(r, q.s("BenificaryId"));
        b.otp("ben:" + x.id, r.mobile, "deleting the beneficiary " + x.name, "delete");
        return UP.ok("An OTP has been sent to " + r.mobile + " to confirm the deletion.");
    }

    Object DMRBankList(Req q) {
        q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (String[] bank : b.st.dmrBanks) {
            rows.add(m("Bank_Name", bank[0], "IFSCCode", bank[1]));
        }
        return UP.list("BANKLIST", rows);
    }

    /**
     * Opcode "103" checks the beneficiary's account; any other sends Amount to a verified
     * beneficiary within the remitter's monthly limit, paid from the signed-in user's balance.
     */
    Object Moneytrasfer(Req q) {
        Acc a = q.user(UP);
        Remitter r = remitter(q.s("Mobileno"), "");
        Ben x = ben(r, q.s("Beneficiarycode"));
        if (q.s("Opcode").equals("103")) {
            return UP.ok("Account " + x.account + " at " + x.bank + " belongs to " + x.name + ".");
        }
        if (!"1".equals(x.status)) {
            throw UP.no("Please verify this beneficiary first.");
        }
        double amount = q.amount("Amount", UP);
        if (amount > r.limit - used(r)) {
            throw UP.no("This is over the remitter's remaining monthly limit of Rs " + money(r.limit - used(r)) + ".");
        }
        Entry e = b.debit(a, amount, "Money Transfer", x.name + " " + x.account, UP);
        Dmt d = new Dmt();
        d.id = b.next();
        d.owner = a.id;
        d.remitter = r.id;
        d.benName = x.name;
        d.account = x.account;
        d.bank = x.bank;
        d.type = q.s("Transfertype").isEmpty() ? "IMPS" : q.s("Transfertype");
        d.status = "Success";
        d.amount = amount;
        d.time = e.time;
        b.st.transfers.add(d);
        return UP.ok("Rs " + money(amount) + " sent to " + x.name + " (" + x.account + ") by " + d.type + ". Ref " + d.id + ".");
    }

    /** The signed-in user's transfers, newest first. */
    Object DMTReport(Req q) {
        Acc a = q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (Dmt d : newest(b.st.transfers)) {
            if (d.owner.equals(a.id)) {
                rows.add(m("dmrrequesttxnid", String.valueOf(d.id), "cusmobiloeno", remitter("", d.remitter).mobile, "Beneficiary", d.benName,
                        "amount", d.amount, "statusdes", d.status, "Date", date(d.time), "dmrbankid", d.bank));
            }
        }
        return UP.list("REPORT", rows, "STATUSCODE", "1");
    }

    /** The remitter with this mobile or id; ERROR "1" (which offers registration) when there is none. */
    Remitter remitter(String mobile, String id) {
        for (Remitter r : b.st.remitters) {
            if (r.mobile.equals(mobile) || r.id.equals(id)) {
                return r;
            }
        }
        throw UP.no("No remitter with this number. Please register.");
    }

    Ben ben(Remitter r, String id) {
        for (Ben x : b.st.beneficiaries) {
            if (x.id.equals(id) && x.remitter.equals(r.id)) {
                return x;
            }
        }
        throw fail("ERROR", "3", "MESSAGE", "No such beneficiary.");
    }

    /** Checks and uses up an OTP, answering ERROR "2" when it is wrong; returns what it was sent for. */
    String otp(String key, String code) {
        String[] o = b.useOtp(key, code);
        if (o == null) {
            throw fail("ERROR", "2", "MESSAGE", "The OTP is wrong.");
        }
        return o[1];
    }

    /** What the remitter has sent this month. */
    double used(Remitter r) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today());
        c.set(Calendar.DAY_OF_MONTH, 1);
        double sum = 0;
        for (Dmt d : b.st.transfers) {
            sum += d.remitter.equals(r.id) && d.time >= c.getTimeInMillis() ? d.amount : 0;
        }
        return sum;
    }
}
