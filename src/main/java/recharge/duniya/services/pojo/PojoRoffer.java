/*
 * Gson-mapped response that pairs status strings with a flat list of RDATum entries under the
 * RDATA key. Each SerializedName ties a field to its JSON key, so the field names may differ in
 * case from the keys.
 */
package recharge.duniya.services.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PojoRoffer {

    /**
     * Expose only takes effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; otherwise SerializedName alone decides the mapping.
     */
    @SerializedName("ERROR")
    @Expose
    private String eRROR;
    @SerializedName("STATUS")
    @Expose
    private String sTATUS;
    @SerializedName("MOBILENO")
    @Expose
    private String mOBILENO;
    /**
     * Stays null when the JSON has no RDATA key, and the getter returns this same list rather than
     * a copy.
     */
    @SerializedName("RDATA")
    @Expose
    private ArrayList<RDATum> rDATA = null;
    @SerializedName("MESSAGE")
    @Expose
    private String mESSAGE;

    public String getERROR() {
        return eRROR;
    }

    public void setERROR(String eRROR) {
        this.eRROR = eRROR;
    }

    public String getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }

    public String getMOBILENO() {
        return mOBILENO;
    }

    public void setMOBILENO(String mOBILENO) {
        this.mOBILENO = mOBILENO;
    }

    public ArrayList<RDATum> getRDATA() {
        return rDATA;
    }

    public void setRDATA(ArrayList<RDATum> rDATA) {
        this.rDATA = rDATA;
    }

    public String getMESSAGE() {
        return mESSAGE;
    }

    public void setMESSAGE(String mESSAGE) {
        this.mESSAGE = mESSAGE;
    }

}
