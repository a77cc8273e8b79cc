/*
 * Stand-in for the app's backend (which can't be had here): payment modes, admin and user banks,
 * wallet requests and their approval, wallet credit/debit to members, members and packages.
 * Each method answers the endpoint of its name (see Backend).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.Backend.*;

class WalletRoutes {

    static final List<String> ROLES = Arrays.asList("4", "Master", "5", "Distributor", "6", "FOS", "7", "Retailer");
    final Backend b;

    WalletRoutes(Backend b) {
        this.b = b;
    }

    Object Mode(Req q) {
        q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (String[] mode : b.st.modes) {
            rows.add(m("ID", mode[0], "TypeName", mode[1]));
        }
        return UP.list("BANKLIST", rows);
    }

    /** The admin's bank accounts (and UPI ids) that payments are made to. */
    Object BankDetails(Req q) {
        q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (Bank k : b.st.banks) {
            rows.add(m("Bankid", k.id, "Bank_name", k.name, "IFSC", k.ifsc, "Branch", k.branch, "HolderName", k.holder, "account_id", k.account, "UPI", k.upi));
        }
        return UP.list("BANKLIST", rows, "STATUSCODE", "1");
    }

    /** The signed-in user's own bank accounts. */
    Object YourBankList(Req q) {
        Acc a = q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (UserBank k : b.st.userBanks) {
            if (k.owner.equals(a.id)) {
                rows.add(m("Id", k.id, "BankName", k.bankName, "HolderName", k.holder, "AccountNo", k.accountNo, "IFSC", k.ifsc, "Branch", k.branch));
            }
        }
        return UP.list("BANKLIST", rows);
    }

    /** Adds a bank, or with Type "update" changes the one whose id is ID. */
    Object AddBank(Req q) {
        Acc a = q.user(CAP);
        boolean update = q.s("Type").equalsIgnoreCase("update");
        UserBank k = update ? own(a, q.s("ID"), CAP) : new UserBank();
        fill(k, q.s("BankName"), q.s("Accountno"), q.s("IFSCCode"), q.s("HolderName"), q.s("BranchName"), CAP);
        if (!update) {
            k.id = String.valueOf(b.next());
            k.owner = a.id;
            b.st.userBanks.add(k);
        }
        return CAP.ok(update ? "Your bank details have been updated." : "Your bank has been added.", "Status", "1");
    }

    Object UpdateBank(Req q) {
        UserBank k = own(q.user(UP), q.s("id"), UP);
        fill(k, q.s("BankName"), q.s("AccountNumber"), q.s("IFSC"), q.s("AccountHolderName"), k.branch, UP);
        return UP.ok("Your bank details have been updated.");
    }

    Object deletebank(Req q) {
        b.st.userBanks.remove(own(q.user(UP), q.s("id"), UP));
        return UP.ok("The bank has been deleted.");
    }

    /** A request for balance, sent to the parent account (or the admin when there is none), waiting for approval. */
    Object WalletRequest(Req q) {
        Acc a = q.user(CAP);
        WalletReq w = new WalletReq();
        w.amount = q.amount("Amount", CAP);
        for (String[] mode : b.st.modes) {
            w.mode = mode[0].equals(q.s("Mode")) ? mode[1] : w.mode;
        }
        if (w.mode == null) {
            throw CAP.no("Please select a payment mode.");
        }
        if (q.s("RefrenceNo").isEmpty()) {
            throw CAP.no("Please enter the reference number.");
        }
        w.bank = "";
        for (Bank k : b.st.banks) {
            w.bank = String.valueOf(k.id).equals(q.s("Bankid")) ? k.name : w.bank;
        }
        w.id = b.next();
        w.from = a.id;
        w.to = b.accountById(a.parent) != null ? a.parent : "";
        w.ref = q.s("RefrenceNo");
        w.status = "Pending";
        w.time = System.currentTimeMillis();
        b.st.requests.add(w);
        return CAP.ok("Your request for Rs " + money(w.amount) + " has been sent to " + to(w) + ".");
    }

    /** The signed-in user's own requests. */
    Object FundRequestList(Req q) {
        Acc a = q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (WalletReq w : newest(b.st.requests)) {
            if (w.from.equals(a.id)) {
                rows.add(m("ID", String.valueOf(w.id), "AddedDate", date(w.time), "MemberType", to(w), "Amount", money(w.amount),
                        "Mode", w.mode, "Bankname", w.bank, "Chequeno", w.ref, "Status_type", w.status));
            }
        }
        return UP.list("FUNDLIST", rows);
    }

    /** Requests made to the signed-in user. */
    Object WalletRequestTOme(Req q) {
        Acc a = q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (WalletReq w : newest(b.st.requests)) {
            Acc from = b.accountById(w.from);
            if (w.to.equals(a.id)) {
                rows.add(m("Id", String.valueOf(w.id), "Userid", from.id, "TxnType", w.mode, "Amount", money(w.amount), "FullName", from.name,
                        "AmountType", w.bank, "Status", w.status, "chequeno", w.ref, "Addeddate", date(w.time)));
            }
        }
        return UP.list("Details", rows, "STATUSCODE", "1");
    }

    /** Status "6" approves (the amount moves from the approver to the requester), "7" rejects. */
    Object WalletRequestUpdate(Req q) {
        Acc a = q.user(CAP);
        WalletReq w = null;
        for (WalletReq x : b.st.requests) {
            w = String.valueOf(x.id).equals(q.s("WalletReqID")) && x.to.equals(a.id) ? x : w;
        }
        if (w == null || !w.status.equals("Pending")) {
            throw CAP.no("This request is not waiting for you.");
        }
        Acc from = b.accountById(w.from);
        if (q.s("Status").equals("6")) {
            b.debit(a, w.amount, "Fund Request", "To " + from.name, CAP);
            b.book(from, w.amount, "Fund Request", "From " + a.name);
            w.status = "Approved";
        } else if (q.s("Status").equals("7")) {
            w.status = "Cancelled";
        } else {
            throw CAP.no("Unknown status.");
        }
        return CAP.ok("The request of " + from.name + " for Rs " + money(w.amount) + " is " + w.status.toLowerCase() + ".", "Status", "1");
    }

    /** TYPE "TOPUP" moves balance to the member, "PULLOUT" takes it back. */
    Object Wallet(Req q) {
        Acc a = q.user(CAP);
        String type = q.s("TYPE").toUpperCase();
        if (!type.equals("TOPUP") && !type.equals("PULLOUT")) {
            throw CAP.no("Please select the transfer type.");
        }
        return CAP.ok(move(a, q.s("UserID"), q.amount("Amount", CAP), type.equals("TOPUP"), CAP), "Status", "1");
    }

    /** transfertype "wallet" credits the member (Agent_id), "debit" takes balance back from them. */
    Object newWalletTopupdebit(Req q) {
        Acc a = q.user(UP);
        String type = q.s("transfertype").toLowerCase();
        if (!type.equals("wallet") && !type.equals("debit")) {
            throw UP.no("Please select the transfer type.");
        }
        return UP.ok(move(a, q.s("Agent_id"), q.amount("Amount", UP), type.equals("wallet"), UP));
    }

    Object MEMBERLIST(Req q) {
        Acc a = q.user(UP);
        List<Object> rows = new ArrayList<>();
        for (Acc x : b.st.accounts) {
            if (a.id.equals(x.parent)) {
                rows.add(m("Userid", x.id, "FullName", x.name, "Email", x.email, "MobileNumber", x.mobile,
                        "Type", ROLES.get(ROLES.indexOf(x.role) + 1), "Balance", money(x.balance), "Active", x.active));
            }
        }
        return UP.list("MEMBERLIST", rows);
    }

    /** A new account under the signed-in user; it can sign in with its mobile and password, and waits for activation. */
    Object AddMember(Req q) {
        Acc a = q.user(UP);
        int role = ROLES.indexOf(q.s("Type"));
        Acc x = new Acc();
        x.name = q.s("Name");
        x.shop = q.s("ShopName");
        x.mobile = q.s("MobileNo");
        x.email = q.s("EmailID");
        x.password = q.s("Password");
        if (x.name.isEmpty() || !x.mobile.matches("\\d{10}") || !x.email.contains("@") || x.password.length() < 6 || role < 0) {
            throw UP.no("Please enter the name, a 10-digit mobile number, an e-mail address, a password of 6 or more characters and the member type.");
        }
        if (b.account(x.mobile) != null) {
            throw UP.no("This mobile number is already registered.");
        }
        x.id = String.valueOf(b.next());
        x.role = ROLES.get(role - role % 2);
        x.parent = a.id;
        x.pin = b.digits(4);
        x.otpCheck = "true";
        x.pinCheck = "1";
        x.active = "0";
        b.st.accounts.add(x);
        return UP.ok(x.name + " has been added. They can sign in with their mobile number and password.");
    }

    Object Addmemberotpsend(Req q) {
        Acc x = member(q.user(UP), q.s("Mobileno"));
        b.otp("member:" + x.mobile, x.mobile, "activating your account", null);
        return UP.ok("An OTP has been sent to " + x.mobile + ".");
    }

    Object AddmemberActivecheck(Req q) {
        Acc x = member(q.user(UP), q.s("Mobileno"));
        if (b.useOtp("member:" + x.mobile, q.s("otp")) == null) {
            throw UP.no("The OTP is wrong.");
        }
        x.active = "1";
        return UP.ok(x.name + " is active now.");
    }

    Object AddPackage(Req q) {
        Acc a = q.user(UP);
        if (q.s("PackageName").isEmpty() || !q.s("PackageType").matches("[34]")) {
            throw UP.no("Please enter the package name and type.");
        }
        for (Pack p : b.st.packages) {
            if (p.owner.equals(a.id) && p.name.equalsIgnoreCase(q.s("PackageName"))) {
                throw UP.no("You already have a package with this name.");
            }
        }
        Pack p = new Pack();
        p.id = b.next();
        p.owner = a.id;
        p.name = q.s("PackageName");
        p.type = q.s("PackageType");
        b.st.packages.add(p);
        return UP.ok("The package " + p.name + " has been added.");
    }

    UserBank own(Acc a, String id, K k) {
        for (UserBank x : b.st.userBanks) {
            if (x.id.equals(id) && x.owner.equals(a.id)) {
                return x;
            }
        }
        throw k.no("No such bank.");
    }

    static void fill(UserBank k, String bank, String account, String ifsc, String holder, String branch, K err) {
        if (bank.isEmpty() || !account.matches("\\d{6,20}") || !ifsc.matches("[A-Za-z]{4}0[A-Za-z0-9]{6}") || holder.isEmpty()) {
            throw err.no("Please enter the bank name, account number, an 11-character IFSC code and the holder's name.");
        }
        k.bankName = bank;
        k.accountNo = account;
        k.ifsc = ifsc.toUpperCase();
        k.holder = holder;
        k.branch = branch;
    }

    String to(WalletReq w) {
        return w.to.isEmpty() ? "Admin" : b.accountById(w.to).name;
    }

    Acc member(Acc a, String mobile) {
        Acc x = b.account(mobile);
        if (x == null || !a.id.equals(x.parent)) {
            throw UP.no("This member is not under you.");
        }
        return x;
    }

    /** Moves an amount between the signed-in user and one of their members, refusing when the payer is short. */
    String move(Acc a, String memberId, double amount, boolean toMember, K k) {
        Acc x = b.accountById(memberId);
        if (x == null || !a.id.equals(x.parent)) {
            throw k.no("Please select one of your members.");
        }
        Acc from = toMember ? a : x, to = toMember ? x : a;
        String type = toMember ? "Wallet Top-up" : "Wallet Pull-out";
        b.debit(from, amount, type, "To " + to.name, k);
        b.book(to, amount, type, "From " + from.name);
        return "Rs " + money(amount) + " moved from " + from.name + " to " + to.name + ".";
    }
}
