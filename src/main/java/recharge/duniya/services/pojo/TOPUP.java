package recharge.duniya.services.pojo;

public class TOPUP implements java.io.Serializable {
}
