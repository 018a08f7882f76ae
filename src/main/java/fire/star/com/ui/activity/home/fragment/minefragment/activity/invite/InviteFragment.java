/*
 * Shows one of two invitation lists, chosen by the string given to newInstance: "1" lists
 * InvitationBean rows from getInvitation through InviteAdapter, and "2" lists InvitationRecordBean
 * rows from getInvitationRecord through InviteFufeiAdapter, plus a btn_tixian button. onCreate
 * reads that argument into name. onCreateView reads the stored uid, inflates the matching layout
 * and wires it up, which starts the request for that uid. Each request runs on an io thread and is
 * observed on the main thread, where the JSON body is parsed into the list its adapter was built
 * with and the empty-state view is toggled. Both invite buttons open InviteFriendsActivity.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.entity.InvitationBean;
import fire.star.com.entity.InvitationRecordBean;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class InviteFragment extends Fragment {

    /**
     * Set from the "string" argument in onCreate; onCreateView compares it with "1" and "2" to
     * pick the layout and the request.
     */
    private String name;
    private RecyclerView rv_invite_regist,rv_invite_regist2;
    private Button to_invite,btn_tixian,to_invite2;
    private InviteAdapter inviteAdapter;
    private InviteFufeiAdapter inviteFufeiAdapter;
    View inflate;
    private LinearLayout nothing,nothing2;
    /**
     * Read in onCreateView from shared preferences and sent with either request; it is the empty
     * string when no "uid" is stored.
     */
    private String uid;
    /**
     * Rows for InviteAdapter. inviteZhuce clears and refills this list instead of replacing it,
     * then notifies the adapter that was built with it.
     */
    private List<InvitationBean> invitationBeanList=new ArrayList<>();
    /**
     * Rows for InviteFufeiAdapter, refilled in place by inviteFufei in the same way.
     */
    private List<InvitationRecordBean> invitationRecordBeanList=new ArrayList<>();
    /**
     * Stores s under the key "string", the same key onCreate reads back into name.
     */
    public static Fragment newInstance(String s) {
        Bundle bundle=new Bundle();
        bundle.putString("string",s);
        InviteFragment inviteFragment=new InviteFragment();
        inviteFragment.setArguments(bundle);
        return inviteFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no Bundle was set, and the check then skips reading name.
        Bundle arguments = getArguments();
        if (arguments != null) {
            name=arguments.getString("string");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before initView or initView2 runs, because both start a request that sends uid.
        uid = SharePreferenceUtils.getString(getActivity(),"uid","");
        // The two checks are independent; only "1" or "2" inflates a layout, and that layout
        // becomes the returned root.
        if(name.equals("2")){
             inflate = inflater.inflate(R.layout.fragment_invite2, null);
            initView2(inflate);
        }
        if(name.equals("1")){
             inflate = inflater.inflate(R.layout.fragment_invite, null);
            initView(inflate);
        }
        return inflate;
    }

    /**
     * Setup for "1": finds the views and attaches InviteAdapter over invitationBeanList before
     * requesting, so the response only has to refill the list and notify.
     */
    private void initView(View view) {
        rv_invite_regist = view.findViewById(R.id.rv_invite_regist);
        to_invite = view.findViewById(R.id.to_invite);
        nothing = view.findViewById(R.id.nothing);

        rv_invite_regist.setLayoutManager(new LinearLayoutManager(getActivity()));
        inviteAdapter = new InviteAdapter(invitationBeanList);
        rv_invite_regist.setAdapter(inviteAdapter);

        // Started after the adapter is assigned, because onNext calls
        // inviteAdapter.notifyDataSetChanged.
        inviteZhuce();

        to_invite.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Setup for "2": the same steps as initView with the record list and InviteFufeiAdapter, plus
     * btn_tixian, which opens TiXianActivity.
     */
    private void initView2(View view) {
        rv_invite_regist2 = view.findViewById(R.id.rv_invite_regist2);
        to_invite2 = view.findViewById(R.id.to_invite2);
        btn_tixian = view.findViewById(R.id.btn_tixian);
        nothing2 = view.findViewById(R.id.nothing2);

        rv_invite_regist2.setLayoutManager(new LinearLayoutManager(getActivity()));
        inviteFufeiAdapter = new InviteFufeiAdapter(invitationRecordBeanList);
        rv_invite_regist2.setAdapter(inviteFufeiAdapter);

        // Started after inviteFufeiAdapter is assigned, which onNext notifies.
        inviteFufei();

        to_invite2.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
            startActivity(intent);
        });

        btn_tixian.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), TiXianActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Fetches the records for uid. subscribeOn(io) keeps the network call off the main thread, and
     * observeOn(mainThread) delivers onNext where views may be changed.
     */
    private void inviteFufei() {
        RetrofitManager.instanceApi().getInvitationRecord(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException; that case
                            // is only printed, and the list and views stay as they were.
                            String string = responseBody.string();
                            // The TypeToken carries the generic List<InvitationRecordBean> type so
                            // Gson builds bean elements rather than plain maps.
                            List<InvitationRecordBean> invitationRecordBeans = new Gson().fromJson(string,new TypeToken<List<InvitationRecordBean>>(){}.getType());
                            // Gson returns null for an empty body. Both null and an empty array
                            // show nothing2 and hide btn_tixian, and the earlier rows are left in
                            // place.
                            if(invitationRecordBeans==null||invitationRecordBeans.size()==0){
                                nothing2.setVisibility(View.VISIBLE);
                                btn_tixian.setVisibility(View.GONE);
                            }else{
                                // Clearing before addAll replaces every row, so a repeated
                                // response does not duplicate entries.
                                invitationRecordBeanList.clear();
                                invitationRecordBeanList.addAll(invitationRecordBeans);
                                nothing2.setVisibility(View.GONE);
                                inviteFufeiAdapter.notifyDataSetChanged();
                                // btn_tixian is visible only after at least one record has
                                // arrived.
                                btn_tixian.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as inviteFufei against getInvitation: it fills invitationBeanList, notifies
     * inviteAdapter and toggles nothing, with no button to show or hide.
     */
    private void inviteZhuce(){
        RetrofitManager.instanceApi().getInvitation(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String string = responseBody.string();
                            // TypeToken again keeps the element type as InvitationBean for Gson.
                            List<InvitationBean> invitationBeans = new Gson().fromJson(string,new TypeToken<List<InvitationBean>>(){}.getType());
                            // A null or empty list shows nothing and keeps any rows already shown.
                            if(invitationBeans==null||invitationBeans.size()==0){
                                nothing.setVisibility(View.VISIBLE);
                            }else{
                                invitationBeanList.clear();
                                invitationBeanList.addAll(invitationBeans);
                                nothing.setVisibility(View.GONE);
                                inviteAdapter.notifyDataSetChanged();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
