/*
 * Wraps one accompanying string in a bean with a getter, setter and toString. It is the payload
 * held by AddSingerAccompanyingResult in the same package.
 */
package fire.star.entity.addsingerinfoaccompanying;

public class AddSingerAccompanyingInfo {
    private String accompanying;

    @Override
    public String toString() {
        return "AddSingerAccompanyingInfo{" +
                "accompanying='" + accompanying + '\'' +
                '}';
    }

    public String getAccompanying() {
        return accompanying;
    }

    public void setAccompanying(String accompanying) {
        this.accompanying = accompanying;
    }
}
