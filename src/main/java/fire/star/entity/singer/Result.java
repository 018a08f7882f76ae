/*
 * Holds the list of Infos entries from the Results subpackage.
 */
package fire.star.entity.singer;

import fire.star.entity.singer.Results.Infos;
import java.util.List;

public class Result {

    private List<Infos> infos;

    public List<Infos> getInfos() {
        return infos;
    }
}
