/*
 * Serializable id and name pair, so lists of it survive Java serialization with their owners.
 */
package fire.star.entity.singer.Results;

import java.io.Serializable;

public class Style implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
