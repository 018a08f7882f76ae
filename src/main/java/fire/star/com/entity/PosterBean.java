package fire.star.com.entity;

/**
 * Reply of the poster call; no member is read.
 */
public class PosterBean {
}
