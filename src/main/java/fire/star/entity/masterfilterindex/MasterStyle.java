/*
 * Declares no fields or methods, so an instance holds no data.
 */
package fire.star.entity.masterfilterindex;

public class MasterStyle {
}
