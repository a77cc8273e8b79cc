package recharge.duniya.services.pojo;

public class Pojo_Search_No {
    public static class RESPONSEBean { public static class BeneficiaryBean {} public static class RemitterBean {} }
}
