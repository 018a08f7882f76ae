/*
 * Callbacks through which loading of the singer, presenter and actor lists reports back; each kind
 * has a success method taking the loaded beans and a failure method without arguments.
 */
package fire.star.com.ui.activity.home.fragment.starfragment.fragment;

import fire.star.com.entity.ActorListBean;
import fire.star.com.entity.PresenterListBean;
import fire.star.com.entity.SingerListBean;

import java.util.List;

public interface StarsView {

    //歌手列表
    void getSingerListSuccess(List<SingerListBean> singerList);

    void getSingerListFail();

    //主持人列表
    void getPresenterListSuccess(List<PresenterListBean> presenterListBeans);

    void getPresenterListFail();

    //演员列表
    void getActorListSuccess(List<ActorListBean> actorListBeans);

    void getActorFail();

}
