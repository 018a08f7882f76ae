/*
 * Serializable type with no fields, so instances hold no state at all.
 */
package fire.star.entity.singerAllInformation;

import java.io.Serializable;

public class AllInfoResultDefaultDate implements Serializable {
}
