/*
 * Shows a user's projects as list rows, each with a cover image, title, end time and a label
 * chosen from the item's status code. The status code also sets the row's alpha, whether the
 * delete button shows, and what a tap on the row does. Delete asks for confirmation in a
 * two-button dialog, then sends a GET with the stored uid and the project id. On a "success" reply
 * it removes that item from the adapter's list and redraws. `changeData` swaps in a new list and
 * triggers a redraw.
 */
package fire.star.adapter.ProjectAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import fire.star.com.R;
import fire.star.entity.project.ProjectListInfo;
import fire.star.ui.project.projectmanage.AddProjectActivity;
import fire.star.ui.project.projectmanage.ProjectEditActivity;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.GlideUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.NewToast;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ProjectManageListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference with no copy, so the removal after a successful delete also changes the
     * list the caller passed in.
     */
    private List<ProjectListInfo.ResultsBean> data;
    private DisplayImageOptions options;
    private String uid;

    /**
     * Holds the confirmation dialog most recently opened from any row; both the dialog buttons and
     * the network callbacks dismiss it through this field.
     */
    private FireStarDialogTwo fsdt;
    public ProjectManageListAdapter(Context context, List<ProjectListInfo.ResultsBean> data, String uid) {
        this.context = context;
        this.data = data;
        this.uid = uid;
    }

    /**
     * Replaces the list reference rather than its contents; `notifyDataSetChanged` makes the list
     * view call `getCount` and `getView` again against the new list.
     */
    public void changeData(List<ProjectListInfo.ResultsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids of later rows shift down by one after a delete.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder ;
        // A null `convertView` means a fresh row: inflate it, look up its child views once, and
        // keep them in the holder stored as the view's tag so recycled rows skip `findViewById`.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_manage_list, null);

            viewHolder.projectImg = (ImageView) convertView.findViewById(R.id.item_my_order_list_head_photo);
            viewHolder.projectName = (TextView) convertView.findViewById(R.id.item_my_order_activity_name);
            viewHolder.projectEndtime = (TextView) convertView.findViewById(R.id.tv_end_time);
            viewHolder.projectStatus = (TextView) convertView.findViewById(R.id.preview_vertify);
            viewHolder.projectDelete = (ImageButton) convertView.findViewById(R.id.project_img_delete);
            viewHolder.root_view = (RelativeLayout) convertView.findViewById(R.id.ll_root_view);
            viewHolder.ll_background = (LinearLayout) convertView.findViewById(R.id.ll_background);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProjectListInfo.ResultsBean item = data.get(position);
        // The same default background drawable is passed for both drawable arguments.
        GlideUtils.loadImageView(context,item.getCover(),viewHolder.projectImg,R.drawable.project_default_bg,R.drawable.project_default_bg);
        viewHolder.projectName.setText(item.getTitle());
        viewHolder.projectEndtime.setText(item.getEnd_time());
        // Each known status sets label, alpha and delete visibility together, because a recycled
        // row still carries the previous item's values; "3" fades the row to 0.1 alpha, "1" hides
        // the delete button.
        if(data.get(position).getStatus().equals("0")){
            viewHolder.ll_background.setAlpha(1);
            viewHolder.projectStatus.setText("待审核");
            viewHolder.projectDelete.setVisibility(View.VISIBLE);
        }else if(data.get(position).getStatus().equals("1")){
            viewHolder.ll_background.setAlpha(1);
            viewHolder.projectStatus.setText("审核中");
            viewHolder.projectDelete.setVisibility(View.GONE);
        }else if(data.get(position).getStatus().equals("2")){
            viewHolder.projectStatus.setText("进行中");
            viewHolder.ll_background.setAlpha(1);
            viewHolder.projectDelete.setVisibility(View.VISIBLE);
        }else if(data.get(position).getStatus().equals("3")){
            viewHolder.ll_background.setAlpha(0.1f);
            viewHolder.projectDelete.setVisibility(View.VISIBLE);
            viewHolder.projectStatus.setText("已完成");
        }
        // A new listener is attached on every bind so it captures this row's position; the status
        // is read again at click time.
        viewHolder.projectDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Although status "1" rows hide this button, the click handler still refuses them
                // with a toast instead of opening the dialog.
                if(data.get(position).getStatus().equals("1")){
                    NewToast.makeText(context,"审核中不支持此操作！",Toast.LENGTH_SHORT).show();
                }else{
                    fsdt = new FireStarDialogTwo(context,"提示","确定删除此项目吗？","取消","确认");
                    fsdt.show();
                    fsdt.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            fsdt.dismiss();
                        }

                        @Override
                        public void doPositive() {
                                // The item is read when the user confirms, and later removed by
                                // object, not by index.
                                final ProjectListInfo.ResultsBean item = data.get(position);
                                Map<String, Object> map = new LinkedHashMap<>();
                                // The uid sent comes from SharedPreferences under key "uid", with
                                // an empty string as the default.
                                map.put("uid", SharePreferenceUtils.getString(context, "uid", ""));
                                map.put("project_id",item.getProject_id());
                                // Both outcomes close the dialog. Only a "success" reply removes
                                // the confirmed project and shows a toast; a refusal shows its
                                // message, and a failed request leaves the list as it was.
                                OkhttpUtils.getInstance().doGet("http://api.example/Project_dock/project_del", map, new OkhttpUtils.DataCallBack() {
                                    @Override
                                    public void requestFailure(Request request, IOException e) {
                                        fsdt.dismiss();
                                    }

                                    @Override
                                    public void requestSuccess(String result) throws Exception {
                                        fsdt.dismiss();
                                        // `optString` returns "" for a missing key, so a reply
                                        // without "status" counts as a refusal; e.g.
                                        // {"status":"fail","msg":"x"} shows "x" and leaves the
                                        // list unchanged.
                                        JSONObject reply = new JSONObject(result);
                                        if (!"success".equals(reply.optString("status"))) {
                                            NewToast.makeText(context,reply.optString("msg"),Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // `List.remove(Object)` drops the first element equal to
                                        // the confirmed item, then the redraw recomputes every
                                        // row.
                                        data.remove(item);
                                        notifyDataSetChanged();
                                        NewToast.makeText(context,"删除成功!",Toast.LENGTH_SHORT).show();
                                    }
                                });

                        }
                    });
                }
            }
        });

        // A tap on the row routes by status: "1" and "3" only show a toast, "2" opens the edit
        // screen, and "0" opens the add screen with "type" set to "1".
        viewHolder.ll_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.get(position).getStatus().equals("1")){
                    NewToast.makeText(context,"项目正在审核中，请耐心等待！",Toast.LENGTH_SHORT).show();
                }else if(data.get(position).getStatus().equals("3")){
                    NewToast.makeText(context,"已完成的项目不支持此操作！",Toast.LENGTH_SHORT).show();
                }else if(data.get(position).getStatus().equals("2")){
                    Intent intent = new Intent(context, ProjectEditActivity.class);
                    intent.putExtra("project_id",data.get(position).getProject_id());
                    context.startActivity(intent);
                }else if(data.get(position).getStatus().equals("0")){
                    Intent intent = new Intent(context, AddProjectActivity.class);
                    intent.putExtra("project_id",data.get(position).getProject_id());
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }


    /**
     * Caches one inflated row's child views; it is attached as that row's tag.
     */
    public class ViewHolder {
        RelativeLayout root_view;
        ImageView projectImg;
        TextView projectName;
        TextView projectEndtime;
        TextView projectStatus;
        ImageButton projectDelete;
        LinearLayout ll_background;
    }
}
