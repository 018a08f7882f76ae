package fire.star.com.entity;

/**
 * Reply of the project-order detail call; no member is read.
 */
public class DockOrderDetailsBean {
}
