/*
 * Integer codes for task data upload state: 0 never uploaded, 2 uploaded.
 */
package fire.star.com.constants.enums;

public enum TASK_SYNCUPLOAD {

    /**
     * 数据上传   0 表未上传过数据
     */
    NOUPLOAD(0), UPLOADDONE(2);

    final int value;
    TASK_SYNCUPLOAD(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
