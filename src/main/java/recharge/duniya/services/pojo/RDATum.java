/*
 * One element of the RDATA list in PojoRoffer, mapped by Gson from five camel-case string keys.
 * Price and commission figures are kept as text, so callers must parse them before doing any
 * arithmetic.
 */
package recharge.duniya.services.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RDATum {

    /**
     * An empty or non-numeric price is stored as it comes; Double.parseDouble on it would then
     * throw NumberFormatException in the caller.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("commissionUnit")
    @Expose
    private String commissionUnit;
    @SerializedName("ofrtext")
    @Expose
    private String ofrtext;
    @SerializedName("logdesc")
    @Expose
    private String logdesc;
    /**
     * Like the other keys in this class, this key is camel-case, unlike the upper-case keys of the
     * response that contains it.
     */
    @SerializedName("commissionAmount")
    @Expose
    private String commissionAmount;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCommissionUnit() {
        return commissionUnit;
    }

    public void setCommissionUnit(String commissionUnit) {
        this.commissionUnit = commissionUnit;
    }

    public String getOfrtext() {
        return ofrtext;
    }

    public void setOfrtext(String ofrtext) {
        this.ofrtext = ofrtext;
    }

    public String getLogdesc() {
        return logdesc;
    }

    public void setLogdesc(String logdesc) {
        this.logdesc = logdesc;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

}
