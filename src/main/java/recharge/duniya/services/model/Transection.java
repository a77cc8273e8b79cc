/*
 * Holds one transaction line as seven strings: txd_id, type, opbancle, closebalnce, creditammount,
 * debitammount and date. The constructor sets all seven and each has a getter and setter with no
 * validation, so any numeric meaning is left to the code that reads them.
 */
package recharge.duniya.services.model;

public class Transection {

    /**
     * All seven parameters are Strings taken in declaration order; mixing up creditammount and
     * debitammount, for instance, still compiles and silently inverts the entry.
     */
    public Transection(String txd_id, String type, String opbancle, String closebalnce, String creditammount, String debitammount, String date) {
        this.txd_id = txd_id;
        this.type = type;
        this.opbancle = opbancle;
        this.closebalnce = closebalnce;
        this.creditammount = creditammount;
        this.debitammount = debitammount;
        this.date = date;
    }

    public String getTxd_id() {
        return txd_id;
    }

    public void setTxd_id(String txd_id) {
        this.txd_id = txd_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpbancle() {
        return opbancle;
    }

    public void setOpbancle(String opbancle) {
        this.opbancle = opbancle;
    }

    public String getClosebalnce() {
        return closebalnce;
    }

    public void setClosebalnce(String closebalnce) {
        this.closebalnce = closebalnce;
    }

    public String getCreditammount() {
        return creditammount;
    }

    public void setCreditammount(String creditammount) {
        this.creditammount = creditammount;
    }

    public String getDebitammount() {
        return debitammount;
    }

    public void setDebitammount(String debitammount) {
        this.debitammount = debitammount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * These fields are package-private, so code in this package can read or change them without
     * the setters.
     */
    String txd_id;
    String type;
    String opbancle;
    String closebalnce;
    String creditammount;
    String debitammount;
    String date;
}
