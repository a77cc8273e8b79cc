/*
 * Holds one pending fund request as ten strings: date, membertype, bank, by, amount, paymode,
 * refrencenumbe, status, requestid and agentid. The constructor fills every field and each one has
 * a plain getter and setter, so the object is a mutable carrier with no validation or conversion
 * of any value.
 */
package recharge.duniya.services.model;

public class FundRequsetPendingList {

    /**
     * All ten parameters are Strings assigned in the listed order, so the compiler cannot catch
     * arguments passed in the wrong slot, such as requestid and agentid swapped.
     */
    public FundRequsetPendingList(String date, String membertype, String bank, String by, String ammount, String paymode, String refrencenumbe, String status, String requestid, String agentid) {
        this.date = date;
        this.membertype = membertype;
        this.bank = bank;
        this.by = by;
        this.ammount = ammount;
        this.paymode = paymode;
        this.refrencenumbe = refrencenumbe;
        this.status = status;
        this.requestid = requestid;
        this.agentid = agentid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMembertype() {
        return membertype;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    /**
     * The amount is kept as text exactly as given; a caller that needs a number must parse it and
     * decide how to treat null or malformed input.
     */
    public String getAmmount() {
        return ammount;
    }

    public void setAmmount(String ammount) {
        this.ammount = ammount;
    }

    public String getPaymode() {
        return paymode;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    public String getRefrencenumbe() {
        return refrencenumbe;
    }

    public void setRefrencenumbe(String refrencenumbe) {
        this.refrencenumbe = refrencenumbe;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    String date;
    String membertype;
    String bank;
    String by;
    String ammount;
    String paymode;
    String refrencenumbe;
    String status, requestid,agentid;
}
