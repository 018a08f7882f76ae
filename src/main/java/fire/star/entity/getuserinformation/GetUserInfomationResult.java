/*
 * Holds one Info record plus meal, hotel and traffic lists. Those three element types declare no
 * fields, so only each list's size carries information.
 */
package fire.star.entity.getuserinformation;

import java.util.List;

public class GetUserInfomationResult {

    private Info info;
    private List<Meal> meal;
    private List<Hotel> hotel;
    private List<Traffic> traffic;

    public Info getInfo() {
        return info;
    }

    public List<Meal> getMeal() {
        return meal;
    }

    public List<Hotel> getHotel() {
        return hotel;
    }

    public List<Traffic> getTraffic() {
        return traffic;
    }
}
