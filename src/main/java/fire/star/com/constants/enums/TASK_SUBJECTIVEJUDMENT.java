/*
 * Integer codes for subjective-question judgment; NORMAL is 1 and ABNORMAL 0, the reverse of
 * TASK_CHECK_RESULT.
 */
package fire.star.com.constants.enums;

/**
 * 任务 主观题评判
 *
 */

public enum TASK_SUBJECTIVEJUDMENT {

    /**
     * 正常/异常
     */
    NORMAL(1), ABNORMAL(0);

    final int value;
    TASK_SUBJECTIVEJUDMENT(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
