/*
 * Gson fills result by key name; the price stays text until a caller parses it.
 */
package fire.star.com.entity;

/**
 * Highest star price, for the price filter: {result}.
 */
public class TopPriceBean {

    private String result;

    public String getResult() {
        return result;
    }
}
