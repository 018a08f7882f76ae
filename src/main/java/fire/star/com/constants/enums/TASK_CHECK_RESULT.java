/*
 * Integer codes for spot-check outcome: 0 normal, 1 abnormal.
 */
package fire.star.com.constants.enums;

/**
 * 任务抽查结果
 */

public enum TASK_CHECK_RESULT {

    NORMAL(0), ABNORMAL(1);//  正常/异常

    final int value;
    TASK_CHECK_RESULT(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
