/*
 * Serializable container whose six fields match, one to one, the keys listed in the class comment.
 * info, introduce and evaluation_defult are single objects, and img, on_date_defult and activity
 * are lists. The field names keep those key spellings exactly, and each field is reached through a
 * plain getter and setter.
 */
package fire.star.entity.singerAllInformation;

import java.io.Serializable;
import java.util.List;

/**
 * "info": {},
 * "img": [],
 * "introduce": {},
 * "on_date_defult": [],
 * "evaluation_defult": {},
 * "activity": []
 **/
public class AllInfoResults implements Serializable {
    /**
     * A single object, matching the {} shape of the info key, while img below is a list matching
     * [].
     */
    private AllInfoResultInfo info;
    private List<AllInfoResultImg> img;
    private AllInfoResultIntroduce introduce;
    /**
     * A list of AllInfoResultDefaultDate, matching the array shape of on_date_defult. It is null,
     * not empty, until set.
     */
    private List<AllInfoResultDefaultDate> on_date_defult;
    private AllInfoResultDefultEvaluation evaluation_defult;
    private List<AllInfoResultActivity> activity;

    public AllInfoResultInfo getInfo() {
        return info;
    }

    public void setInfo(AllInfoResultInfo info) {
        this.info = info;
    }

    public List<AllInfoResultImg> getImg() {
        return img;
    }

    public void setImg(List<AllInfoResultImg> img) {
        this.img = img;
    }

    public AllInfoResultIntroduce getIntroduce() {
        return introduce;
    }

    public void setIntroduce(AllInfoResultIntroduce introduce) {
        this.introduce = introduce;
    }

    public List<AllInfoResultDefaultDate> getOn_date_defult() {
        return on_date_defult;
    }

    public void setOn_date_defult(List<AllInfoResultDefaultDate> on_date_defult) {
        this.on_date_defult = on_date_defult;
    }

    public AllInfoResultDefultEvaluation getEvaluation_defult() {
        return evaluation_defult;
    }

    public void setEvaluation_defult(AllInfoResultDefultEvaluation evaluation_defult) {
        this.evaluation_defult = evaluation_defult;
    }

    public List<AllInfoResultActivity> getActivity() {
        return activity;
    }

    public void setActivity(List<AllInfoResultActivity> activity) {
        this.activity = activity;
    }

    /**
     * Relies on each nested type's toString, so the detail shown for info, evaluation and list
     * items depends on those classes.
     */
    @Override
    public String toString() {
        return "AllInfoResults{" +
                "info=" + info +
                ", img='" + img + '\'' +
                ", introduce='" + introduce + '\'' +
                ", on_date_defult=" + on_date_defult +
                ", evaluation_defult=" + evaluation_defult +
                ", activity=" + activity +
                '}';
    }
}
