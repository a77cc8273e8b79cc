/*
 * Holds one recharge report entry as strings. The ten-argument constructor fills tx_id, ammount,
 * optype, mobilenumber, status, opimage, mediam, rechargid, opretorid and date. The
 * fourteen-argument constructor fills those same ten plus earn, opbal, closingbal and debit. Every
 * field has a plain getter and setter, and none of them parses, checks or derives anything.
 */
package recharge.duniya.services.model;

public class Rechargreportmenu {
    String tx_id;
    String ammount;
    String optype;
    String mobilenumber;
    String status;
    String opimage;
    String mediam;
    String rechargid;
    String opretorid;
    String date;
    /**
     * These four stay null when the ten-argument constructor is used, so readers of getEarn,
     * getOpbal, getClosingbal and getDebit must allow for null.
     */
    String earn, opbal, closingbal, debit;

    /**
     * Assigns its ten arguments by position; because all are Strings, a swapped pair such as
     * rechargid and opretorid compiles without error.
     */
    public Rechargreportmenu(String tx_id, String ammount, String optype, String mobilenumber, String status, String opimage, String mediam, String rechargid, String opretorid, String date) {
        this.tx_id = tx_id;
        this.ammount = ammount;
        this.optype = optype;
        this.mobilenumber = mobilenumber;
        this.status = status;
        this.opimage = opimage;
        this.mediam = mediam;
        this.rechargid = rechargid;
        this.opretorid = opretorid;
        this.date = date;

    }

    /**
     * Repeats the ten assignments of the shorter constructor instead of calling it, so a field
     * added to one must be added to both. The last four arguments follow date in the order earn,
     * opbal, closingbal, debit.
     */
    public Rechargreportmenu(String tx_id, String ammount, String optype, String mobilenumber, String status, String opimage, String mediam, String rechargid, String opretorid, String date, String earn, String opbal, String closingbal, String debit) {
        this.tx_id = tx_id;
        this.ammount = ammount;
        this.optype = optype;
        this.mobilenumber = mobilenumber;
        this.status = status;
        this.opimage = opimage;
        this.mediam = mediam;
        this.rechargid = rechargid;
        this.opretorid = opretorid;
        this.date = date;
        this.earn = earn;
        this.opbal = opbal;
        this.closingbal = closingbal;
        this.debit = debit;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    /**
     * The opbal and closingbal values are stored independently; nothing here checks that they
     * agree with ammount, earn or debit.
     */
    public String getOpbal() {
        return opbal;
    }

    public void setOpbal(String opbal) {
        this.opbal = opbal;
    }

    public String getClosingbal() {
        return closingbal;
    }

    public void setClosingbal(String closingbal) {
        this.closingbal = closingbal;
    }

    public String getTx_id() {
        return tx_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public String getAmmount() {
        return ammount;
    }

    public void setAmmount(String ammount) {
        this.ammount = ammount;
    }

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOpimage() {
        return opimage;
    }

    public void setOpimage(String opimage) {
        this.opimage = opimage;
    }

    public String getMediam() {
        return mediam;
    }

    public void setMediam(String mediam) {
        this.mediam = mediam;
    }

    public String getRechargid() {
        return rechargid;
    }

    public void setRechargid(String rechargid) {
        this.rechargid = rechargid;
    }

    public String getOpretorid() {
        return opretorid;
    }

    public void setOpretorid(String opretorid) {
        this.opretorid = opretorid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
