/*
 * Holds a list of Img entries named banner. The getter returns the same list that was set, not a
 * copy.
 */
package fire.star.entity.postbanner;

import java.util.List;

public class BannerPost {
   private List<Img> banner;

    @Override
    public String toString() {
        return "BannerPost{" +
                "banner=" + banner +
                '}';
    }

    public List<Img> getBanner() {
        return banner;
    }

    public void setBanner(List<Img> banner) {
        this.banner = banner;
    }
}
