package recharge.duniya.services.pojo;

public class YourBankListPojo {
    public static class BANKLISTBean {}
}
