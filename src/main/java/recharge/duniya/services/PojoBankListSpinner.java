/*
 * Gson model for a bank-list response: the error code, status code, message and list of bank
 * entries. Gson fills the fields by their SerializedName keys, and the getters and setters expose
 * them as they are.
 */
package recharge.duniya.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PojoBankListSpinner {

    /**
     * Kept as a string, so callers compare codes as text such as "0" or "9" rather than as
     * numbers.
     */
    @SerializedName("ERROR")
    @Expose
    private String eRROR;
    @SerializedName("STATUSCODE")
    @Expose
    private String sTATUSCODE;
    @SerializedName("MESSAGE")
    @Expose
    private String mESSAGE;
    /**
     * Gson leaves this null when the JSON has no "BANKLIST" key, so callers must check it before
     * iterating.
     */
    @SerializedName("BANKLIST")
    @Expose
    private ArrayList<BANKLIST> bANKLIST;

    public String getERROR() {
        return eRROR;
    }

    public void setERROR(String eRROR) {
        this.eRROR = eRROR;
    }

    public String getSTATUSCODE() {
        return sTATUSCODE;
    }

    public void setSTATUSCODE(String sTATUSCODE) {
        this.sTATUSCODE = sTATUSCODE;
    }

    public String getMESSAGE() {
        return mESSAGE;
    }

    public void setMESSAGE(String mESSAGE) {
        this.mESSAGE = mESSAGE;
    }

    public ArrayList<BANKLIST> getBANKLIST() {
        return bANKLIST;
    }

    public void setBANKLIST(ArrayList<BANKLIST> bANKLIST) {
        this.bANKLIST = bANKLIST;
    }

}
