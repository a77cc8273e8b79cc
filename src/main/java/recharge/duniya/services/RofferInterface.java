/*
 * Callback through which a plan list hands back the chosen plan's price.
 */
package recharge.duniya.services;

public interface RofferInterface{
    void price(String price);

}
