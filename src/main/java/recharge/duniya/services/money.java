package recharge.duniya.services;

/**
 * Single-method callback. Apart from id, every value is passed as a String.
 */
public interface money {
    void transfer(int id, String userName, String userNum, String userType, String der, String sden, String fromamount, String date);

}
