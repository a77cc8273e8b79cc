/*
 * Holds the about-us reply as an ERROR/MESSAGE pair plus a list of company entries, each giving
 * name, about text and logo.
 */
package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to AboutUs.
 */
public class AboutUsPojo {

    /**
     * Field names must match the reply's keys exactly, upper case included.
     */
    private String ERROR;
    private String MESSAGE;
    private List<DetailsBean> Details;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    /**
     * Stays null when the reply has no Details key.
     */
    public List<DetailsBean> getDetails() {
        return Details;
    }

    public static class DetailsBean {

        private String CompanyName;
        private String Aboutus;
        private String Logo;

        public String getCompanyName() {
            return CompanyName;
        }

        public String getAboutus() {
            return Aboutus;
        }

        public String getLogo() {
            return Logo;
        }
    }
}
