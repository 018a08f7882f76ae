/*
 * Holds a star's main images and the slides shown with them.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * A star's pictures: {img, img_380, slideshow: [{id, img}]}.
 */
public class HeadPortraitBean {

    private String img;
    /**
     * A second image string beside img; each is read separately.
     */
    private String img_380;
    /**
     * Null when the slideshow key is absent.
     */
    private List<SlideshowBean> slideshow;

    public String getImg() {
        return img;
    }

    public String getImg_380() {
        return img_380;
    }

    public List<SlideshowBean> getSlideshow() {
        return slideshow;
    }

    public static class SlideshowBean {

        private int id;
        private String img;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        /**
         * The only setter, which lets a caller replace a slide's image in place.
         */
        public void setImg(String img) {
            this.img = img;
        }
    }
}
