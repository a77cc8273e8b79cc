package recharge.duniya.services.pojo;

public class UserListPojo {
    public static class MEMBERLISTBean {}
}
