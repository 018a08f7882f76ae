/*
 * Holds the withdrawable amount as text, so it must be parsed before any arithmetic.
 */
package fire.star.com.entity;

/**
 * Withdrawable amount: {result}.
 */
public class MoneyBean {

    private String result;

    public String getResult() {
        return result;
    }
}
