package recharge.duniya.services.pojo;

public class ModePojo {
    public static class BANKLISTBean {}
}
