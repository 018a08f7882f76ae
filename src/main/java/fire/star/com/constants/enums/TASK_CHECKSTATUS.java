/*
 * Integer codes for task review state: 0 not reviewed, 2 reviewed.
 */
package fire.star.com.constants.enums;

/**
 * 任务未/已被审核状态
 */

public enum TASK_CHECKSTATUS {
    NOCHECK(0), CHECKDONE(2);//  未/已 审核

    final int value;
    TASK_CHECKSTATUS(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

}
