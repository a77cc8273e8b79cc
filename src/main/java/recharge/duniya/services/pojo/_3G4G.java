package recharge.duniya.services.pojo;

public class _3G4G implements java.io.Serializable {
}
