/*
 * An empty class whose instances carry no fields or data.
 */
package fire.star.com.entity;

public class DockSubmitPriceBean {
}
