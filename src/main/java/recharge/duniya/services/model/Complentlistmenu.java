/*
 * Holds one complaint-list entry as nine strings: a transaction's txid, amount, date, mobile
 * number and status, plus complemid, complentstatus, userremark and adminmassgae. Values come in
 * through the constructor and are read or replaced through the matching getters and setters, with
 * no checks or conversions.
 */
package recharge.duniya.services.model;

public class Complentlistmenu {

    /**
     * Parameter order must match the field list exactly; every parameter is a String, so a swapped
     * pair such as status and complentstatus compiles without complaint.
     */
    public Complentlistmenu(String txid, String ammount, String date, String mobilenumber, String status, String complemid, String complentstatus, String userremark, String adminmassgae) {
        this.txid = txid;
        this.ammount = ammount;
        this.date = date;
        this.mobilenumber = mobilenumber;
        this.status = status;
        this.complemid = complemid;
        this.complentstatus = complentstatus;
        this.userremark = userremark;
        this.adminmassgae = adminmassgae;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    /**
     * The amount stays text, so any caller doing arithmetic must parse it and handle a null or
     * non-numeric value itself.
     */
    public String getAmmount() {
        return ammount;
    }

    public void setAmmount(String ammount) {
        this.ammount = ammount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getComplemid() {
        return complemid;
    }

    public void setComplemid(String complemid) {
        this.complemid = complemid;
    }

    public String getComplentstatus() {
        return complentstatus;
    }

    public void setComplentstatus(String complentstatus) {
        this.complentstatus = complentstatus;
    }

    public String getUserremark() {
        return userremark;
    }

    public void setUserremark(String userremark) {
        this.userremark = userremark;
    }

    public String getAdminmassgae() {
        return adminmassgae;
    }

    public void setAdminmassgae(String adminmassgae) {
        this.adminmassgae = adminmassgae;
    }

    /**
     * These fields are package-private, so code in this package can read or change them without
     * going through the setters.
     */
    String txid;
    String ammount;
    String date;
    String mobilenumber;
    String status,complemid,complentstatus,userremark,adminmassgae;
}
