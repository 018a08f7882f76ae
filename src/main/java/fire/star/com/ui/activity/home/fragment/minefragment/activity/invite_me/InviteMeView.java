/*
 * Callbacks the InviteMe list screen receives: a loaded page, or a failure message.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite_me;

import fire.star.com.entity.InviteMeBean;

public interface InviteMeView {
  void getInviteMeList(InviteMeBean inviteMeBean);

  void getInviteMeListFail(String error);
}
