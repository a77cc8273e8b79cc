package recharge.duniya.services.pojo;

public class PaymentRequestPojo {
}
