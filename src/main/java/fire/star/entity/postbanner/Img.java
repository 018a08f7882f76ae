/*
 * Write-only holder: setImg stores the string and no getter exists here.
 */
package fire.star.entity.postbanner;

public class Img {

    private String img;

    public void setImg(String img) {
        this.img = img;
    }
}
