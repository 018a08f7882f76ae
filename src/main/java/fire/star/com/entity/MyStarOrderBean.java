/*
 * Holds one star order read from JSON; an absent boss_status reads 0, which is outside the 1-5
 * stages.
 */
package fire.star.com.entity;

/**
 * One star order: {order_number, boss_status}; boss_status 1-5 is the order stage.
 */
public class MyStarOrderBean {

    private String order_number;
    private int boss_status;

    public String getOrder_number() {
        return order_number;
    }

    public int getBoss_status() {
        return boss_status;
    }
}
