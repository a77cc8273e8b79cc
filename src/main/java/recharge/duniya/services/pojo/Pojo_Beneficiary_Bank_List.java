package recharge.duniya.services.pojo;

public class Pojo_Beneficiary_Bank_List {
    public static class BANKLISTBean {}
}
