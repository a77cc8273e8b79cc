/*
 * Holds one commission row as five strings that are set through the constructor and read or
 * replaced through getters and setters. The fields are package-private, so classes in this package
 * can also read them directly.
 */
package recharge.duniya.services.model;

public class Commisionmenu  {
    String mode;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles and
     * silently stores values in the wrong fields.
     */
    public Commisionmenu(String mode, String commiion, String opname, String optype, String marjintype) {
        this.mode = mode;
        this.commiion = commiion;
        this.opname = opname;
        this.optype = optype;
        this.marjintype = marjintype;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCommiion() {
        return commiion;
    }

    public void setCommiion(String commiion) {
        this.commiion = commiion;
    }

    public String getOpname() {
        return opname;
    }

    public void setOpname(String opname) {
        this.opname = opname;
    }

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public String getMarjintype() {
        return marjintype;
    }

    public void setMarjintype(String marjintype) {
        this.marjintype = marjintype;
    }

    String commiion;
    String opname;
    String optype,marjintype;
}
