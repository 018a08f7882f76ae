/*
 * One singer search hit without a results wrapper: style beans, names, price and image, all
 * read-only. Price is a string, so a value like "1200" must be parsed before any arithmetic.
 */
package fire.star.entity.searchResult;

import java.util.List;

public class SearchSingerResult {

    private List<StyleBean> style;
    private String name;
    private String nick;
    private String price;
    private String img;

    public List<StyleBean> getStyle() {
        return style;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public static class StyleBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
