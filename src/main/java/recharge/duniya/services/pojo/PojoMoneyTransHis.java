/*
 * Top-level money-transfer history reply. Gson maps the upper-case keys ERROR, STATUSCODE, MESSAGE
 * and REPORT onto fields whose names start in lower case, so renaming a field does not change its
 * key. REPORT holds MONEYHISREPORT rows.
 */
package recharge.duniya.services.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PojoMoneyTransHis {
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
     * Starts as null, so a reply without REPORT leaves getREPORT returning null rather than an
     * empty list; check for null before iterating.
     */
    @SerializedName("REPORT")
    @Expose
    private ArrayList<MONEYHISREPORT> rEPORT = null;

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

    public ArrayList<MONEYHISREPORT> getREPORT() {
        return rEPORT;
    }

    public void setREPORT(ArrayList<MONEYHISREPORT> rEPORT) {
        this.rEPORT = rEPORT;
    }
}
