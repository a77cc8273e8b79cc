package recharge.duniya.services.pojo;

/**
 * Reply to DTHINFOCheck: a DTH subscriber's details. STATUS "1" means found; otherwise MESSAGE
 * says why. Balance and MonthlyRecharge are amounts as text.
 */
public class InfoDthPojo {

    private String STATUS;
    private String MESSAGE;
    private String CustomerName;
    private String Balance;
    private String MonthlyRecharge;
    private String NextRechargeDate;
    private String PlanName;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getBalance() {
        return Balance;
    }

    public String getMonthlyRecharge() {
        return MonthlyRecharge;
    }

    public String getNextRechargeDate() {
        return NextRechargeDate;
    }

    public String getPlanName() {
        return PlanName;
    }
}
