/*
 * Pairs two Docking values, dockingMy and myDocking, in one holder. Each has its own getter and
 * setter, and nothing links the two, so either may be null when unset.
 */
package fire.star.entity;

public class DockingAll {
    private Docking dockingMy ;
    private Docking myDocking ;

    public Docking getMyDocking() {
        return myDocking;
    }

    public void setMyDocking(Docking myDocking) {
        this.myDocking = myDocking;
    }

    public Docking getDockingMy() {
        return dockingMy;
    }

    public void setDockingMy(Docking dockingMy) {
        this.dockingMy = dockingMy;
    }

    /**
     * Prints myDocking before dockingMy, the reverse of the order they are declared in. A null
     * field prints as null.
     */
    @Override
    public String toString() {
        return "DockingAll{" +
                "myDocking=" + myDocking +
                ", dockingMy=" + dockingMy +
                '}';
    }
}
