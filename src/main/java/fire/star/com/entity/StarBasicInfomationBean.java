/*
 * Holds a star's profile as read from JSON, with style as a list of one-field objects and
 * representative as plain strings. Only getters exist, so values come in by reflection.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * A star's profile: {name, type, gender, nick, style: [{name}], representative: [String]}.
 */
public class StarBasicInfomationBean {

    private String name;
    private String type;
    /**
     * gender is an int and reads 0 when the key is absent.
     */
    private int gender;
    private String nick;
    private List<StyleBean> style;
    private List<String> representative;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public List<StyleBean> getStyle() {
        return style;
    }

    public List<String> getRepresentative() {
        return representative;
    }

    public static class StyleBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
