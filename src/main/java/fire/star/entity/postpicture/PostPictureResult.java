/*
 * Carries one img string with a getter and setter. toString quotes it, so an unset value prints as
 * img='null'.
 */
package fire.star.entity.postpicture;

public class PostPictureResult {
    private String img;

    @Override
    public String toString() {
        return "PostPictureResult{" +
                "img='" + img + '\'' +
                '}';
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
