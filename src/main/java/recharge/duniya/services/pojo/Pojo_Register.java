/*
 * Gson-mapped response that combines string status fields, two loosely typed members and two ids.
 * Getters and setters pass values through unchanged, so the JSON alone decides what each member
 * holds.
 */
package recharge.duniya.services.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pojo_Register {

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
     * Typed as Object, so Gson fills it with whatever the JSON carries: a String, a Boolean, a
     * Double for any number, a List or a map. Callers must check the runtime type before casting.
     */
    @SerializedName("ACCOUNTEXISTS")
    @Expose
    private Object aCCOUNTEXISTS;
    @SerializedName("MESSAGE")
    @Expose
    private String mESSAGE;
    /**
     * Also typed as Object, so a nested JSON object arrives as a generic map rather than as a
     * typed class.
     */
    @SerializedName("DATA")
    @Expose
    private Object dATA;
    /**
     * The JSON key REMITTER_ID maps to a field and accessors that drop the underscore.
     */
    @SerializedName("REMITTER_ID")
    @Expose
    private String rEMITTERID;
    /**
     * Boxed Integer, so an absent key leaves null instead of 0; unboxing that null in caller code
     * throws NullPointerException.
     */
    @SerializedName("BENEFICIARY_ID")
    @Expose
    private Integer bENEFICIARYID;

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

    public Object getACCOUNTEXISTS() {
        return aCCOUNTEXISTS;
    }

    public void setACCOUNTEXISTS(Object aCCOUNTEXISTS) {
        this.aCCOUNTEXISTS = aCCOUNTEXISTS;
    }

    public String getMESSAGE() {
        return mESSAGE;
    }

    public void setMESSAGE(String mESSAGE) {
        this.mESSAGE = mESSAGE;
    }

    public Object getDATA() {
        return dATA;
    }

    public void setDATA(Object dATA) {
        this.dATA = dATA;
    }

    public String getREMITTERID() {
        return rEMITTERID;
    }

    public void setREMITTERID(String rEMITTERID) {
        this.rEMITTERID = rEMITTERID;
    }

    public Integer getBENEFICIARYID() {
        return bENEFICIARYID;
    }

    public void setBENEFICIARYID(Integer bENEFICIARYID) {
        this.bENEFICIARYID = bENEFICIARYID;
    }

}
