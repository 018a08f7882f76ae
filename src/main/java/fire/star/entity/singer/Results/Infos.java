/*
 * One entry with name, nick, current and history price, an image, and a list of Style beans, the
 * same Style type AllInfoResultInfo uses. Both prices are strings, so comparing old and new price
 * needs parsing first.
 */
package fire.star.entity.singer.Results;

import java.util.List;

public class Infos {

    private String name;
    private String nick;
    private List<Style> style;
    private String price;
    private String history_price;
    private String img;

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public List<Style> getStyle() {
        return style;
    }

    public String getPrice() {
        return price;
    }

    public String getHistory_price() {
        return history_price;
    }

    public String getImg() {
        return img;
    }
}
