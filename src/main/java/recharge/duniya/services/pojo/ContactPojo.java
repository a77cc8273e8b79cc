/*
 * Holds contact details: an error string, a status code and a message wrap a list of DetailsBean
 * entries. Each entry gives a company name, support id, phone number, website name, office
 * address, hangout id and image value as strings. Values are kept as set with no checks, so the
 * Details list and each field inside an entry may be null.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class ContactPojo {
    private String ERROR;
    private String STATUSCODE;
    private String MESSAGE;
    private List<DetailsBean> Details;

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

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    /**
     * One contact entry. Its fields mix capitalised and lower-case names and the accessors follow
     * them: getSupportId reads supportId, while getWebSiteName reads WebSiteName. A rename must
     * therefore change the field and its accessors together.
     */
    public static class DetailsBean {
        private String CompanyName;
        private String supportId;
        private String phoneno;
        private String WebSiteName;
        private String officeAddress;
        private String HangoutId;
        /**
         * Stored as a plain string with no format check.
         */
        private String Image;

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getSupportId() {
            return supportId;
        }

        public void setSupportId(String supportId) {
            this.supportId = supportId;
        }

        public String getPhoneno() {
            return phoneno;
        }

        public void setPhoneno(String phoneno) {
            this.phoneno = phoneno;
        }

        public String getWebSiteName() {
            return WebSiteName;
        }

        public void setWebSiteName(String WebSiteName) {
            this.WebSiteName = WebSiteName;
        }

        public String getOfficeAddress() {
            return officeAddress;
        }

        public void setOfficeAddress(String officeAddress) {
            this.officeAddress = officeAddress;
        }

        public String getHangoutId() {
            return HangoutId;
        }

        public void setHangoutId(String HangoutId) {
            this.HangoutId = HangoutId;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }
    }
}
