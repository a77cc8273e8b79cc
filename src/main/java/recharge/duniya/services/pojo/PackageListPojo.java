/*
 * Holds a package listing: error, status code and message wrap a REPORT list of REPORTBean
 * entries, each an int id and a name. Gson's SerializedName annotations bind the entry fields to
 * JSON keys containing spaces, which Java field names cannot contain.
 */
package recharge.duniya.services.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageListPojo {
    private String ERROR;
    private String STATUSCODE;
    private String MESSAGE;
    private List<REPORTBean> REPORT;

    public String getERROR() {
        return ERROR;
    }

    public void setERROR(String ERROR) {
        this.ERROR = ERROR;
    }

    public String getSTATUSCODE() {
        return STATUSCODE;
    }

    public void setSTATUSCODE(String STATUSCODE) {
        this.STATUSCODE = STATUSCODE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public List<REPORTBean> getREPORT() {
        return REPORT;
    }

    public void setREPORT(List<REPORTBean> REPORT) {
        this.REPORT = REPORT;
    }

    /**
     * Only the (packageId, packageName) constructor is declared, so code building an entry must
     * pass both values.
     */
    public static class REPORTBean {
        public REPORTBean(int packageId, String packageName) {
            this.packageId = packageId;
            this.packageName = packageName;
        }

        /**
         * This annotation fixes the key "Package ID", so renaming the field leaves the JSON
         * unchanged. Because packageId is an int, an entry with no id reads as 0.
         */
        @SerializedName("Package ID")
        private int packageId;
        @SerializedName("Package Name")
        private String packageName;

        /**
         * Gson reads fields directly, so renaming these accessors leaves the JSON keys
         * unchanged.
         */
        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
