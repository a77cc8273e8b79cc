/*
 * Holds dashboard figures: status code, error and message, commission, opening and closing
 * balance, a notification text, a top-up amount, and a list of TodayDataBean entries pairing a
 * status id with an int amount. The top-level balances and amounts are strings while the
 * per-status amount is an int, so any total mixing the two needs parsing first.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class DashBordPojo {
    private String STATUSCODE;
    private String ERROR;
    private String MESSAGE;
    private String Commission;
    /**
     * Opening and closing balances are text, so comparing them needs conversion to numbers. As
     * strings, "950.00" sorts after "1200.00" because '9' comes after '1'.
     */
    private String OpeningBalance;
    private String ClosingBalance;
    private String Notification;
    private String TopUpAmount;
    private List<TodayDataBean> TodayData;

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

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String Commission) {
        this.Commission = Commission;
    }

    public String getOpeningBalance() {
        return OpeningBalance;
    }

    public void setOpeningBalance(String OpeningBalance) {
        this.OpeningBalance = OpeningBalance;
    }

    public String getClosingBalance() {
        return ClosingBalance;
    }

    public void setClosingBalance(String ClosingBalance) {
        this.ClosingBalance = ClosingBalance;
    }

    public String getNotification() {
        return Notification;
    }

    public void setNotification(String Notification) {
        this.Notification = Notification;
    }

    public String getTopUpAmount() {
        return TopUpAmount;
    }

    public void setTopUpAmount(String TopUpAmount) {
        this.TopUpAmount = TopUpAmount;
    }

    public List<TodayDataBean> getTodayData() {
        return TodayData;
    }

    public void setTodayData(List<TodayDataBean> TodayData) {
        this.TodayData = TodayData;
    }

    /**
     * One figure per status id. amt is a primitive int, so an unset value reads as 0 and
     * fractional amounts cannot be stored.
     */
    public static class TodayDataBean {
        private String StatusId;
        private int amt;

        public String getStatusId() {
            return StatusId;
        }

        public void setStatusId(String StatusId) {
            this.StatusId = StatusId;
        }

        public int getAmt() {
            return amt;
        }

        public void setAmt(int amt) {
            this.amt = amt;
        }
    }
}
