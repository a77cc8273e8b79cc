/*
 * Stand-in for the app's backend (which can't be had here): sign-in, sign-up, OTPs, password,
 * PIN and profile endpoints, plus the company's about/contact texts and the state list.
 * Each method answers the endpoint of its name (see Backend).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.Backend.*;

/**
 * Keeps sign-up, sign-in and reset state in b.st, and the routes are chained through shared keys.
 * RegisterOTPrequest stores a Reg with a new id, returned as "Time", and calls b.otp under
 * "reg:"+id and "regmail:"+id. Registration finds that Reg by ID, compares both codes with element
 * 0 of those otps entries, removes them and the Reg, and adds an account with role "7", a
 * b.digits(4) PIN, a b.digits(6) password passed to b.send, and docsPending set. While docsPending
 * is set, Login answers ERROR 6; DocumentUpload clears it. Login puts a token in st.tokens unless
 * otpCheck is "false", in which case it calls b.otp instead. RequestOTP and the OTP-less
 * ForgetPass and ResetPin also call b.otp, all under "acct:"+mobile, the key checkOtp later passes
 * to b.useOtp. Failures are thrown, not returned.
 */
class AccountRoutes {

    final Backend b;

    AccountRoutes(Backend b) {
        this.b = b;
    }

    /** Checks mobile and password; an account still to verify its number gets an OTP instead of a token. */
    Object Login(Req q) {
        Acc a = b.account(q.s("Name"));
        if (a == null || !a.password.equals(q.s("Pass"))) {
            throw UP.no("Wrong mobile number or password.");
        }
        if (a.docsPending) {
            return m("ERROR", "6", "MESSAGE", "Please upload your documents to finish signing up.", "USERID", a.id);
        }
        Map<String, Object> r;
        if ("false".equals(a.otpCheck)) {
            b.otp("acct:" + a.mobile, a.mobile, "signing in", null);
            r = UP.ok("An OTP has been sent to your mobile number.");
        } else {
            String token = b.digits(32);
            b.st.tokens.put(token, a);
            r = UP.ok("Welcome " + a.name + "!", "TOKENID", token);
        }
        return put(r, "ROLEID", a.role, "USERID", a.id, "MOBILENUMBER", a.mobile, "OTPCheck", a.otpCheck);
    }

    Object OTPVerify(Req q) {
        Acc a = known(q.s("MobileNo"), CAP);
        checkOtp(a, q.s("OTP"), CAP);
        a.otpCheck = "true";
        return CAP.ok("Your mobile number is verified. Please sign in.", "Status", "1", "Time", date(System.currentTimeMillis()));
    }

    Object ResendOTP(Req q) {
        Acc a = known(q.s("MobileNo"), CAP);
        b.otp("acct:" + a.mobile, a.mobile, "your account", null);
        return CAP.ok("A new OTP has been sent to your mobile number.", "Status", "1");
    }

    Object PinCheck(Req q) {
        K k = new K("ErrorCode", "message");
        return k.ok("Success", "PinCheck", q.user(k).pinCheck);
    }

    /** First sign-up step: keeps the details and sends one OTP to the mobile and one to the e-mail. */
    Object RegisterOTPrequest(Req q) {
        Reg r = new Reg();
        r.mobile = q.s("MobileNo");
        r.email = q.s("EmailID");
        r.name = q.s("Name");
        if (!r.mobile.matches("\\d{10}") || !r.email.contains("@") || r.name.isEmpty()) {
            throw CAP.no("Please enter a 10-digit mobile number, an e-mail address and your name.");
        }
        if (b.account(r.mobile) != null) {
            throw CAP.no("This mobile number is already registered.");
        }
        r.id = String.valueOf(b.next());
        b.st.registrations.add(r);
        b.otp("reg:" + r.id, r.mobile, "signing up", null);
        b.otp("regmail:" + r.id, r.email, "signing up", null);
        return CAP.ok("OTPs have been sent to your mobile number and e-mail.", "Time", r.id);
    }

    /** Second sign-up step: both OTPs must match; the account gets a one-time password by SMS and must upload documents. */
    Object Registration(Req q) {
        Reg r = null;
        for (Reg x : b.st.registrations) {
            if (x.id.equals(q.s("ID"))) {
                r = x;
            }
        }
        if (r == null) {
            throw CAP.no("Please request the OTPs again.");
        }
        String[] mob = b.st.otps.get("reg:" + r.id), mail = b.st.otps.get("regmail:" + r.id);
        if (mob == null || !mob[0].equals(q.s("MobileOTP"))) {
            throw CAP.no("The mobile OTP is wrong.");
        }
        if (mail == null || !mail[0].equals(q.s("MailOTP"))) {
            throw CAP.no("The e-mail OTP is wrong.");
        }
        b.st.otps.remove("reg:" + r.id);
        b.st.otps.remove("regmail:" + r.id);
        b.st.registrations.remove(r);
        Acc a = new Acc();
        a.id = String.valueOf(b.next());
        a.mobile = r.mobile;
        a.email = r.email;
        a.name = r.name;
        a.role = "7";
        a.parent = "";
        a.shop = "";
        a.pin = b.digits(4);
        a.otpCheck = "true";
        a.pinCheck = "1";
        a.active = "1";
        a.docsPending = true;
        a.password = b.digits(6);
        b.st.accounts.add(a);
        b.send(a.mobile, "Welcome! Your one-time password to sign in is " + a.password + ". Please change it after signing in.", a.password);
        return CAP.ok("Registration successful. Please upload your documents.", "Time", a.id);
    }

    /** Multipart: the user id, Aadhaar and PAN numbers and their images (names and sizes are kept). */
    Object DocumentUpload(Req q) {
        Acc a = b.accountById(q.s("id"));
        if (a == null) {
            throw CAP.no("Unknown user.");
        }
        if (q.s("AadharNo").isEmpty() || q.s("PanNo").isEmpty()) {
            throw CAP.no("Please enter the Aadhaar and PAN numbers.");
        }
        a.aadhar = q.s("AadharNo");
        a.pan = q.s("PanNo");
        a.documents = new ArrayList<>(q.files);
        a.docsPending = false;
        return CAP.ok("Documents received (" + q.files.size() + " images). You can sign in now.", "Time", a.id);
    }

    /** Without an OTP it sends one; with the OTP it sets the new password. */
    Object ForgetPass(Req q) {
        Acc a = known(q.s("Mobileno"), CAP);
        if (q.s("OTP").isEmpty()) {
            return sendReset(a, "resetting your password");
        }
        String pass = q.s("Password");
        if (pass.length() < 6) {
            throw CAP.no("The new password must have at least 6 characters.");
        }
        checkOtp(a, q.s("OTP"), CAP);
        a.password = pass;
        return CAP.ok("Your password has been changed.", "Status", "1");
    }

    /** Without an OTP it sends one; with the OTP it sets the new PIN. */
    Object ResetPin(Req q) {
        Acc a = known(q.s("Mobileno"), CAP);
        if (q.s("OTP").isEmpty()) {
            return sendReset(a, "resetting your PIN");
        }
        setPin(a, q, CAP);
        return CAP.ok("Your PIN has been changed.", "Status", "1");
    }

    /** Signed in: sends an OTP for setting a new PIN with ResetPinNew. */
    Object RequestOTP(Req q) {
        Acc a = q.user(CAP);
        b.otp("acct:" + a.mobile, a.mobile, "setting a new PIN", null);
        return CAP.ok("An OTP has been sent to your mobile number.", "Status", "1", "Time", date(System.currentTimeMillis()));
    }

    Object ResetPinNew(Req q) {
        Acc a = known(q.s("Mobileno"), CAP);
        setPin(a, q, CAP);
        return CAP.ok("Your PIN has been changed.", "Status", "1", "Time", date(System.currentTimeMillis()));
    }

    Object ChangePass(Req q) {
        Acc a = q.user(CAP);
        if (!a.password.equals(q.s("OldPassword"))) {
            throw CAP.no("The current password is wrong.");
        }
        if (q.s("Password").length() < 6) {
            throw CAP.no("The new password must have at least 6 characters.");
        }
        a.password = q.s("Password");
        return CAP.ok("Your password has been changed.");
    }

    Object ChangePin(Req q) {
        Acc a = q.user(CAP);
        if (!a.pin.equals(q.s("OldPin"))) {
            throw CAP.no("The current PIN is wrong.");
        }
        if (!q.s("NewPin").matches("\\d{4}")) {
            throw CAP.no("The new PIN must have 4 digits.");
        }
        a.pin = q.s("NewPin");
        return CAP.ok("Your PIN has been changed.");
    }

    Object Profile(Req q) {
        Acc a = q.user(UP);
        return UP.ok("Success", "USERNAME", a.name, "MOBILENUMBER", a.mobile, "EMAIL", a.email);
    }

    Object UpdateUserprofile(Req q) {
        Acc a = q.user(UP);
        if (q.s("UserName").isEmpty()) {
            throw UP.no("Please enter your name.");
        }
        a.name = q.s("UserName");
        return UP.ok("Your profile has been updated.");
    }

    /** Public (the screen sends an empty token). */
    Object AboutUs(Req q) {
        Map<String, String> c = b.st.company;
        return UP.ok("Success", "Details", Collections.singletonList(m("CompanyName", c.get("name"), "Aboutus", c.get("about"), "Logo", c.get("logo"))));
    }

    Object Contact(Req q) {
        q.user(UP);
        Map<String, String> c = b.st.company;
        return UP.ok("Success", "Details", Collections.singletonList(m("CompanyName", c.get("name"), "supportId", c.get("support"), "phoneno", c.get("phone"),
                "WebSiteName", c.get("website"), "officeAddress", c.get("address"), "HangoutId", c.get("hangout"), "Image", c.get("image"))));
    }

    /** The states (for sign-up and electricity bills); public, as sign-up calls it before any session. */
    Object CircleList(Req q) {
        List<Object> rows = new ArrayList<>();
        for (Circle c : b.st.circles) {
            rows.add(m("Id", c.id, "CircleName", c.name, "BillState", c.billState));
        }
        return new K("Error", "MESSAGE").ok("Success", "Status", "1", "CircleList", rows);
    }

    Acc known(String mobile, K k) {
        Acc a = b.account(mobile);
        if (a == null) {
            throw k.no("This mobile number is not registered.");
        }
        return a;
    }

    void checkOtp(Acc a, String otp, K k) {
        if (b.useOtp("acct:" + a.mobile, otp) == null) {
            throw k.no("The OTP is wrong.");
        }
    }

    Object sendReset(Acc a, String purpose) {
        b.otp("acct:" + a.mobile, a.mobile, purpose, null);
        return CAP.ok("An OTP has been sent to your mobile number.", "Status", "2");
    }

    void setPin(Acc a, Req q, K k) {
        if (!q.s("Pin").matches("\\d{4}")) {
            throw k.no("The new PIN must have 4 digits.");
        }
        checkOtp(a, q.s("OTP"), k);
        a.pin = q.s("Pin");
    }
}
