/*
 * Wraps a single AddSingerAccompanyingInfo under the name info. toString nests that object's own
 * toString, and prints null when no info has been set.
 */
package fire.star.entity.addsingerinfoaccompanying;

public class AddSingerAccompanyingResult {
    private AddSingerAccompanyingInfo info;

    @Override
    public String toString() {
        return "AddSingerAccompanyingResult{" +
                "info=" + info +
                '}';
    }

    public AddSingerAccompanyingInfo getInfo() {
        return info;
    }

    public void setInfo(AddSingerAccompanyingInfo info) {
        this.info = info;
    }
}
