/*
 * Carries one date string with a getter and setter. The value stays as text with no parsing or
 * format check, and toString wraps it in quotes.
 */
package fire.star.entity.aboutorder.orderdate;

public class OrderDateResult {
    private String date;

    @Override
    public String toString() {
        return "OrderDateResult{" +
                "date='" + date + '\'' +
                '}';
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
