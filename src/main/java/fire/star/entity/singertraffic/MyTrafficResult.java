/*
 * Holds a list of MyTraffic entries, exposed through a getter and setter, and printed whole by
 * toString.
 */
package fire.star.entity.singertraffic;

import java.util.List;

public class MyTrafficResult {

    List<MyTraffic> traffic;

    public List<MyTraffic> getTraffic() {
        return traffic;
    }

    public void setTraffic(List<MyTraffic> traffic) {
        this.traffic = traffic;
    }

    @Override
    public String toString() {
        return "MyTrafficResult{" +
                "traffic=" + traffic +
                '}';
    }
}
