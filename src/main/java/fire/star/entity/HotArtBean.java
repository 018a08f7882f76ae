/*
 * Unlike the other beans here, keeps its fields at the top level with no results wrapper. The
 * fields are uid, fire_num, star_art_mark, name, image, nick, price, introduction and a style
 * list, all strings apart from the list.
 */
package fire.star.entity;

import java.util.List;

public class HotArtBean {

    private String uid;
    private String fire_num;
    private String star_art_mark;
    private String name;
    private String img;
    private String nick;
    private String price;
    /**
     * Each style is a bean wrapping one style_Name string; the list may be null as well as empty.
     */
    private List<StyleBean> style;
    private String introduction;

    public String getUid() {
        return uid;
    }

    public String getFire_num() {
        return fire_num;
    }

    public String getStar_art_mark() {
        return star_art_mark;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getNick() {
        return nick;
    }

    public String getPrice() {
        return price;
    }

    public List<StyleBean> getStyle() {
        return style;
    }

    public String getIntroduction() {
        return introduction;
    }

    public static class StyleBean {

        private String style_Name;

        public String getStyle_Name() {
            return style_Name;
        }
    }
}
