package recharge.duniya.services;

public class BANKLIST {
}
