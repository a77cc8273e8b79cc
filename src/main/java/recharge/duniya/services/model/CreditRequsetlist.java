/*
 * Holds one credit-request list entry as seven strings: name, date, mobile number, txttype,
 * amount, balnce and status. Each field is set by the constructor and can be read or replaced
 * through its getter and setter; nothing is validated or parsed.
 */
package recharge.duniya.services.model;

public class CreditRequsetlist {

    String name;
    String date;
    String mobilenumber;
    String txttype;
    String ammount;
    String balnce;

    /**
     * Arguments are assigned in declaration order, and all seven are Strings. Swapping amount and
     * balnce, for example, still compiles but stores each value in the other's field.
     */
    public CreditRequsetlist(String name, String date, String mobilenumber, String txttype, String ammount, String balnce, String status) {
        this.name = name;
        this.date = date;
        this.mobilenumber = mobilenumber;
        this.txttype = txttype;
        this.ammount = ammount;
        this.balnce = balnce;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getTxttype() {
        return txttype;
    }

    public void setTxttype(String txttype) {
        this.txttype = txttype;
    }

    public String getAmmount() {
        return ammount;
    }

    public void setAmmount(String ammount) {
        this.ammount = ammount;
    }

    public String getBalnce() {
        return balnce;
    }

    public void setBalnce(String balnce) {
        this.balnce = balnce;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    String status;
}
