/*
 * Values are set once through the constructor and read back through the getters; nothing in this
 * class changes them afterwards.
 */
package recharge.duniya.services.model;

/**
 * One bank row for BankdetaileAdapter and PaymentRequest's bank spinner, held as five strings in
 * constructor order.
 */
public class BankDetaleMenu {
    /**
     * Fields are package-private and not final, so other classes in the model package can still
     * write them directly.
     */
    String id;
    String bankname;
    String accountnumber;
    String ifsccode;
    String acountholdername;

    /**
     * Argument order matters because all five parameters are Strings: swapping any two, such as
     * account number and IFSC, still compiles.
     */
    public BankDetaleMenu(String id, String bankname, String accountnumber, String ifsccode, String acountholdername) {
        this.id = id;
        this.bankname = bankname;
        this.accountnumber = accountnumber;
        this.ifsccode = ifsccode;
        this.acountholdername = acountholdername;
    }

    public String getId() {
        return id;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public String getAcountholdername() {
        return acountholdername;
    }
}
