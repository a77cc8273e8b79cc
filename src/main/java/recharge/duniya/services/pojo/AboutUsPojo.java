package recharge.duniya.services.pojo;

public class AboutUsPojo {
}
