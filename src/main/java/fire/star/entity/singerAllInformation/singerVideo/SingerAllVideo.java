/*
 * Serializable type with no fields; instances carry no data.
 */
package fire.star.entity.singerAllInformation.singerVideo;

import java.io.Serializable;

public class SingerAllVideo implements Serializable {
}
