/*
 * Groups several lists, one for each category key in the JSON, and Gson maps each list to its own
 * element type. Keys containing a slash or a space, such as 3G/4G and RATE CUTTER, cannot be Java
 * names, so SerializedName carries the exact key. The fields have no initial values, so a category
 * missing from the JSON stays null rather than becoming an empty list.
 */
package recharge.duniya.services.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable without a serialVersionUID, so the JVM computes one from the class shape and any
 * change to the fields breaks reading copies serialized earlier. Writing also needs every element
 * type to be Serializable.
 */
public class RDATA implements Serializable {

    /**
     * The field name starts with an underscore because a Java identifier cannot begin with a
     * digit; its accessors are get3G4G and set3G4G.
     */
    @SerializedName("3G/4G")
    @Expose
    private ArrayList<_3G4G> _3G4G;
    @SerializedName("TOPUP")
    @Expose
    private ArrayList<TOPUP> tOPUP;

    @SerializedName("FULLTT")
    @Expose
    private ArrayList<FULLTT> fULLTT;
    @SerializedName("RATE CUTTER")
    @Expose
    private ArrayList<RATECUTTER> rATECUTTER;
    @SerializedName("SMS")
    @Expose
    private ArrayList<SM> sMS;
    /**
     * The key is spelled Romaing, and the JSON must use that exact spelling for this list to be
     * filled.
     */
    @SerializedName("Romaing")
    @Expose
    private ArrayList<Romaing> romaing;
    @SerializedName("COMBO")
    @Expose
    private ArrayList<COMBO> cOMBO;
    @SerializedName("FRC")
    @Expose
    private ArrayList<FRC> fRC;

    public ArrayList<FULLTT> getFULLTT() {
        return fULLTT;
    }

    public void setFULLTT(ArrayList<FULLTT> fULLTT) {
        this.fULLTT = fULLTT;
    }

    public ArrayList<TOPUP> getTOPUP() {
        return tOPUP;
    }

    public void setTOPUP(ArrayList<TOPUP> tOPUP) {
        this.tOPUP = tOPUP;
    }


    public ArrayList<_3G4G> get3G4G() {
        return _3G4G;
    }

    public void set3G4G(ArrayList<_3G4G> _3G4G) {
        this._3G4G = _3G4G;
    }

    public ArrayList<RATECUTTER> getRATECUTTER() {
        return rATECUTTER;
    }

    public void setRATECUTTER(ArrayList<RATECUTTER> rATECUTTER) {
        this.rATECUTTER = rATECUTTER;
    }

    public ArrayList<SM> getSMS() {
        return sMS;
    }

    public void setSMS(ArrayList<SM> sMS) {
        this.sMS = sMS;
    }

    public ArrayList<Romaing> getRomaing() {
        return romaing;
    }

    public void setRomaing(ArrayList<Romaing> romaing) {
        this.romaing = romaing;
    }

    public ArrayList<COMBO> getCOMBO() {
        return cOMBO;
    }

    public void setCOMBO(ArrayList<COMBO> cOMBO) {
        this.cOMBO = cOMBO;
    }

    public ArrayList<FRC> getFRC() {
        return fRC;
    }

    public void setFRC(ArrayList<FRC> fRC) {
        this.fRC = fRC;
    }

}
