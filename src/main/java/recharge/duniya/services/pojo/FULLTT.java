package recharge.duniya.services.pojo;

public class FULLTT implements java.io.Serializable {
}
