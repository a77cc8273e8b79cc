/*
 * Gson-mapped response holding an error string and a list of StateData entries under the DATA key.
 */
package recharge.duniya.services.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PojoStateList {
    /**
     * This key is lower-case error, unlike the upper-case DATA beside it, so the JSON must use
     * that exact case.
     */
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("DATA")
    @Expose
    private ArrayList<StateData> dATA = null;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ArrayList<StateData> getDATA() {
        return dATA;
    }

    public void setDATA(ArrayList<StateData> dATA) {
        this.dATA = dATA;
    }

}
