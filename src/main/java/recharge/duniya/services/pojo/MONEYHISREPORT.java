/*
 * One row of a money-transfer history. Gson binds each field to the JSON key named in its
 * SerializedName annotation, such as "Beneficiary" into beneficiary and "Date" into date, and
 * PojoMoneyTransHis holds these rows in its REPORT list. Because the class extends
 * PojoMoneyTransHis, every row also carries the inherited ERROR, STATUSCODE, MESSAGE and REPORT
 * fields.
 */
package recharge.duniya.services.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MONEYHISREPORT extends PojoMoneyTransHis {
    /**
     * Expose only matters when the Gson instance is built to skip fields without it; in that case
     * these annotated fields are the ones read and written.
     */
    @SerializedName("dmrrequesttxnid")
    @Expose
    private String dmrrequesttxnid;
    @SerializedName("cusmobiloeno")
    @Expose
    private String cusmobiloeno;
    @SerializedName("Beneficiary")
    @Expose
    private String beneficiary;
    /**
     * Boxed Double, so a row with no amount yields null rather than 0.0; unboxing that null into a
     * double throws NullPointerException.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("statusdes")
    @Expose
    private String statusdes;
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * As an Object, this field holds whatever Gson produces for the value, such as a String, a
     * Double or a map, so callers check the type first.
     */
    @SerializedName("dmrbankid")
    @Expose
    private Object dmrbankid;


    public String getDmrrequesttxnid() {
        return dmrrequesttxnid;
    }

    public void setDmrrequesttxnid(String dmrrequesttxnid) {
        this.dmrrequesttxnid = dmrrequesttxnid;
    }

    public String getCusmobiloeno() {
        return cusmobiloeno;
    }

    public void setCusmobiloeno(String cusmobiloeno) {
        this.cusmobiloeno = cusmobiloeno;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public String getStatusdes() {
        return statusdes;
    }

    public void setStatusdes(String statusdes) {
        this.statusdes = statusdes;
    }

    public Object getDmrbankid() {
        return dmrbankid;
    }

    public void setDmrbankid(Object dmrbankid) {
        this.dmrbankid = dmrbankid;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
