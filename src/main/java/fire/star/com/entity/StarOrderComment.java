package fire.star.com.entity;

/**
 * Reply of the star-order comment call; no member is read.
 */
public class StarOrderComment {
}
