/*
 * Holds one status string, which is null until something sets it.
 */
package fire.star.entity.masterdetail;

public class postMasterDeleteCollection {

    private String status;

    public String getStatus() {
        return status;
    }
}
