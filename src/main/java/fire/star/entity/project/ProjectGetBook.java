/*
 * Wrapper whose results field is a plain list of strings.
 */
package fire.star.entity.project;

import java.lang.String;
import java.util.List;

public class ProjectGetBook {

    private List<String> results;

    public List<String> getResults() {
        return results;
    }
}
