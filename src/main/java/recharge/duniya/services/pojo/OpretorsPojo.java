package recharge.duniya.services.pojo;

public class OpretorsPojo {
    public static class OperatorBean {}
}
