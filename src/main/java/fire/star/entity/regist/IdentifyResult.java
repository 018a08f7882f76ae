/*
 * Holds a code string and a phone string, both read-only.
 */
package fire.star.entity.regist;

public class IdentifyResult {

    private String code;
    private String phone;

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }
}
