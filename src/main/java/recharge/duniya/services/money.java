package recharge.duniya.services;

/**
 * Single-method callback. Apart from position, every value is passed as a String.
 */
public interface money {
    void transfer(int position, String status, String beneficiary_ID, String name, String mobile, String accountNo, String ifsc, String bankName);

}
