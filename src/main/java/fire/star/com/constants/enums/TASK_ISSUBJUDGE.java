/*
 * Integer codes for whether a task is scored: 1 scored, 0 not.
 */
package fire.star.com.constants.enums;

public enum TASK_ISSUBJUDGE {

    /**
     * 1表示判分  0表示不判分
     */
    ISSUBJUDGE(1), NOTISSUBJUDGE(0);

    final int value;
    TASK_ISSUBJUDGE(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
