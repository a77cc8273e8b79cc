package recharge.duniya.services.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply carrying the package list in REPORT. The list is null when never set.
 */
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
     * Gson builds this without calling the two-argument constructor, so this constructor only
     * matters for manual creation.
     */
    public static class REPORTBean {
        public REPORTBean(int packageId, String packageName) {
            this.packageId = packageId;
            this.packageName = packageName;
        }

        @SerializedName("Package ID")
        private int packageId;
        @SerializedName("Package Name")
        private String packageName;

        /**
         * The accessor names do not follow the field names. Gson reads fields directly, so
         * renaming these accessors leaves the JSON keys unchanged.
         */
        public int get_$PackageID254() {
            return packageId;
        }

        public void set_$PackageID254(int packageId) {
            this.packageId = packageId;
        }

        public String get_$PackageName312() {
            return packageName;
        }

        public void set_$PackageName312(String packageName) {
            this.packageName = packageName;
        }
    }
}
