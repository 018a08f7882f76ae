/*
 * Wraps one list of MyHotel under hotel. It stores and returns the same reference without copying
 * and prints it through the list's own toString.
 */
package fire.star.entity.singerhotel;

import java.util.List;

public class MyHotelResult {
    private List<MyHotel> hotel;

    public List<MyHotel> getHotel() {
        return hotel;
    }

    public void setHotel(List<MyHotel> hotel) {
        this.hotel = hotel;
    }

    @Override
    public String toString() {
        return "MyHotelResult{" +
                "hotel=" + hotel +
                '}';
    }
}
