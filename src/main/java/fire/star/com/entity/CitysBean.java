package fire.star.com.entity;

/**
 * Only named as a field type; no member is read.
 */
public class CitysBean {
}
