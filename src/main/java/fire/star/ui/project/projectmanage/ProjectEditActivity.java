/*
 * Shows one project's areas and the sponsor price entries under each area, lets the user edit
 * prices or mark single entries or a whole area as removed, and posts the edited list back.
 * onCreate reads the project id from the intent, wires the title bar's right button to the save
 * request and then calls initData. initData fetches the list and, on success, stores it in results
 * and attaches a new MyAdapter. The adapter's text watchers and delete dialogs write straight into
 * the objects held in results, and the save handler serializes that same list with Gson, so edits
 * reach the server only through this shared list. A touch outside a focused EditText hides the
 * soft keyboard.
 */
package fire.star.ui.project.projectmanage;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.project.ProjectEditCityInfo;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.OkhttpUtils;
import fire.star.view.MyListView;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 项目管理修改
 */
public class ProjectEditActivity extends BaseActivity {
    /**
     * List that shows one row per area; it gets its adapter only after the load request succeeds,
     * so until then it shows nothing.
     */
    private MyListView listview;
    /**
     * Project id from the launching intent's project_id extra; it is sent with both the load and
     * the save request, so it stays null if the extra is absent.
     */
    private String project_id;
    /**
     * Adapter built in the load success callback; the delete confirmations inside it call
     * notifyDataSetInvalidated on this field, so it must be assigned before any row can be
     * clicked, which holds because rows only exist once the adapter is set.
     */
    private MyAdapter adapter;
    /**
     * Parsed areas with their sponsor entries, shared by the whole screen: getView reads it, the
     * text watchers and delete dialogs change its elements in place, and the save button
     * serializes it as a whole. It stays null until the load succeeds.
     */
    private List<ProjectEditCityInfo.ResultsBean> results;

    /**
     * Sets up the screen in a fixed order: layout, list view lookup, project id, title bar, save
     * handler, and only then the load. The save handler only runs when tapped, so it reads results
     * at that time, not when it is registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, or the lookup returns null.
        setContentLayout(R.layout.activity_project_edit_area);

        // Must run after setContentLayout so the list view from that layout can be found.
        listview = findViewById(R.id.listview);

        // Read once here; the listeners below use this value when they run.
        project_id = getIntent().getStringExtra("project_id");

        setTitle("项目管理");
        // Puts a right-hand button labelled 完成 in the title bar; rightClick below gives it its
        // click behaviour.
        setRight("完成", 0);
        // Saving sends the whole current list at once; there is no per-row save, so every price
        // edit and delete made so far goes out in one request.
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serializes the whole results list, including complete flags and prices the
                // adapter wrote into it. If the button is tapped before the load succeeds, results
                // is still null and Gson turns it into the text null.
                String json = new Gson().toJson(results);

                // Form fields for the save: uid comes from BaseActivity since this class does not
                // declare it, project_id from the intent, and arr carries the JSON list built
                // above.
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("project_id", project_id);
                map.put("arr", json);
                // Posts the form; the screen only closes from the success callback below.
                OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/modify_station", map, new OkhttpUtils.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }

                    // Runs when the save request reports success; the response body in result is
                    // not read.
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // Confirms the save with a short toast before the activity finishes.
                        NewToast.makeText(ProjectEditActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                        // Closes the editor only after a successful save, so the user stays on the
                        // screen while the request is pending.
                        finish();
                    }
                });
            }
        });

        // Starts the load last, after the save handler is in place; the adapter is created only in
        // this load's success callback.
        initData();
    }

    /**
     * Loads the project's areas and sponsor entries and attaches the adapter once they arrive. A
     * progress dialog is shown first and dismissed in both the failure and the success callback.
     */
    private void initData() {
        // Progress dialog from BaseActivity; both callbacks below close it, so it does not remain
        // on screen after the request ends either way.
        showDialog(ProjectEditActivity.this);

        // Same uid and project_id pair the save request uses, so the load and the save address the
        // same project.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("project_id", project_id);
        // Asynchronous post; initData returns at once and the list stays empty until
        // requestSuccess runs.
        OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/get_station", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure only the dialog is closed; results stays null and no adapter is
                // attached, so the list remains empty.
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The dialog is closed before parsing, so it goes away even if the JSON parse
                // below throws.
                dismissDialog();

                // Maps the response JSON onto ProjectEditCityInfo; its results list becomes the
                // data every row and the save request work on.
                ProjectEditCityInfo info = new Gson().fromJson(result, ProjectEditCityInfo.class);
                // Replaces the shared list; the watchers, dialogs and save handler all use this
                // object from now on.
                results = info.getResults();

                // A new adapter is built on each successful load, after results is set, so
                // getCount never sees the null list.
                adapter = new MyAdapter();
                // Attaching the adapter makes the list call getView once for each element of
                // results.
                listview.setAdapter(adapter);
            }
        });
    }

    /**
     * Binds each area to one row holding the area title, a delete icon for the whole area and six
     * fixed slots numbered 1 to 6. Slot n always shows sponsor entry n-1 of that area, and the
     * rows are rebuilt from the complete flags and prices in results every time getView runs.
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * These view fields are reassigned by every getView call, so after each call they refer to
         * the views of the row that call just inflated.
         */
        private TextView textView1, textView2, textView3, textView4, textView5, textView6;
        private TextView tvCity, tvStyle1, tvStyle2, tvStyle3, tvStyle4, tvStyle5, tvStyle6;
        private LinearLayout llAll, llAll1, llAll2, llAll3, llAll4, llAll5, llAll6;
        /**
         * ivDelete removes a whole area; ivDelete1 to ivDelete6 remove the sponsor entry in the
         * matching slot.
         */
        private ImageView ivDelete, ivDelete1, ivDelete2, ivDelete3, ivDelete4, ivDelete5, ivDelete6;
        /**
         * Price inputs for slots 1 to 6; each has a watcher that copies its text into the price of
         * sponsor entry n-1.
         */
        private EditText etPrice1, etPrice2, etPrice3, etPrice4, etPrice5, etPrice6;

        /**
         * One row per area; this dereferences results, which holds because the adapter exists only
         * after results is set.
         */
        @Override
        public int getCount() {
            return results.size();
        }

        /**
         * Returns the area element itself, so a caller that changes it changes what the save
         * sends.
         */
        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        /**
         * The position doubles as the id, since the elements carry no id this adapter uses.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a row from scratch: inflate the layout, look up all views, attach the delete and
         * text listeners, then fill and lock the slots from the sponsor entries. For example, an
         * area with three entries whose second has complete "1" shows slots 1 to 3, hides 4 to 6,
         * and shows slot 2 locked with its delete icon hidden.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused, so each row
            // starts from the layout's defaults before the flags below are applied.
            View view = LayoutInflater.from(ProjectEditActivity.this).inflate(R.layout.item_project_edit_city, null);

            // All lookups run before any listener or text is set, because the code below refers to
            // these fields.
            ivDelete1 = view.findViewById(R.id.iv_delete1);
            ivDelete2 = view.findViewById(R.id.iv_delete2);
            ivDelete3 = view.findViewById(R.id.iv_delete3);
            ivDelete4 = view.findViewById(R.id.iv_delete4);
            ivDelete5 = view.findViewById(R.id.iv_delete5);
            ivDelete6 = view.findViewById(R.id.iv_delete6);
            ivDelete = view.findViewById(R.id.iv_delete);
            tvCity = view.findViewById(R.id.tv_city);
            llAll = view.findViewById(R.id.ll_all);
            llAll1 = view.findViewById(R.id.ll_all1);
            llAll2 = view.findViewById(R.id.ll_all2);
            llAll3 = view.findViewById(R.id.ll_all3);
            llAll4 = view.findViewById(R.id.ll_all4);
            llAll5 = view.findViewById(R.id.ll_all5);
            llAll6 = view.findViewById(R.id.ll_all6);
            tvStyle1 = view.findViewById(R.id.tv_style1);
            tvStyle2 = view.findViewById(R.id.tv_style2);
            tvStyle3 = view.findViewById(R.id.tv_style3);
            tvStyle4 = view.findViewById(R.id.tv_style4);
            tvStyle5 = view.findViewById(R.id.tv_style5);
            tvStyle6 = view.findViewById(R.id.tv_style6);
            etPrice1 = view.findViewById(R.id.et_price1);
            etPrice2 = view.findViewById(R.id.et_price2);
            etPrice3 = view.findViewById(R.id.et_price3);
            etPrice4 = view.findViewById(R.id.et_price4);
            etPrice5 = view.findViewById(R.id.et_price5);
            etPrice6 = view.findViewById(R.id.et_price6);
            textView1 = view.findViewById(R.id.textView1);
            textView2 = view.findViewById(R.id.textView2);
            textView3 = view.findViewById(R.id.textView3);
            textView4 = view.findViewById(R.id.textView4);
            textView5 = view.findViewById(R.id.textView5);
            textView6 = view.findViewById(R.id.textView6);

            // The area title goes into tvCity on every row, whatever the state of its sponsor
            // entries.
            tvCity.setText(results.get(position).getArea());

            // Removing a whole area: after confirmation every sponsor entry of the area gets
            // complete "1", so the rebuild shows the area and all its slots locked.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two-button confirmation dialog; cancel only closes it, confirm performs the
                    // removal.
                    final FireStarDialogTwo fsdt = new FireStarDialogTwo(ProjectEditActivity.this, "提示", "确定删除？",
                            "取消", "确认");
                    fsdt.show();
                    // The listener is set after show; the buttons can only be pressed after this
                    // code has run on the same thread, so no click is missed.
                    fsdt.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            fsdt.dismiss();
                        }

                        // Confirm for the whole area: flags each entry the area has, up to six,
                        // then redraws.
                        @Override
                        public void doPositive() {
                            // Closes the dialog first, so the redraw below happens with the dialog
                            // gone.
                            fsdt.dismiss();

                            // Picks a branch by the number of entries, from one to six. For one to
                            // three entries only the flags are set; the rebuild from
                            // notifyDataSetInvalidated then shows those slots locked. With zero
                            // entries or more than six no branch matches and no flag changes.
                            if (results.get(position).getSponsor().size() == 1) {
                                results.get(position).getSponsor().get(0).setComplete("1");
                            } else if (results.get(position).getSponsor().size() == 2) {
                                results.get(position).getSponsor().get(0).setComplete("1");
                                results.get(position).getSponsor().get(1).setComplete("1");
                            } else if (results.get(position).getSponsor().size() == 3) {
                                results.get(position).getSponsor().get(0).setComplete("1");
                                results.get(position).getSponsor().get(1).setComplete("1");
                                results.get(position).getSponsor().get(2).setComplete("1");
                            } else if (results.get(position).getSponsor().size() == 4) {
                                // From four entries up the branch also locks slots 1 to 4 on the
                                // current row fields right away, in addition to setting the flags;
                                // for example four entries flag indexes 0 to 3.
                                ivDelete1.setVisibility(View.INVISIBLE);
                                etPrice1.setFocusable(false);
                                tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                                textView1.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(0).setComplete("1");
                                ivDelete2.setVisibility(View.INVISIBLE);
                                etPrice2.setFocusable(false);
                                tvStyle2.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice2.setTextColor(getResources().getColor(R.color.cccccc));
                                textView2.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(1).setComplete("1");
                                ivDelete3.setVisibility(View.INVISIBLE);
                                etPrice3.setFocusable(false);
                                tvStyle3.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice3.setTextColor(getResources().getColor(R.color.cccccc));
                                textView3.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(2).setComplete("1");
                                ivDelete4.setVisibility(View.INVISIBLE);
                                etPrice4.setFocusable(false);
                                tvStyle4.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice4.setTextColor(getResources().getColor(R.color.cccccc));
                                textView4.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(3).setComplete("1");
                            } else if (results.get(position).getSponsor().size() == 5) {
                                ivDelete1.setVisibility(View.INVISIBLE);
                                etPrice1.setFocusable(false);
                                tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                                textView1.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(0).setComplete("1");
                                ivDelete2.setVisibility(View.INVISIBLE);
                                etPrice2.setFocusable(false);
                                tvStyle2.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice2.setTextColor(getResources().getColor(R.color.cccccc));
                                textView2.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(1).setComplete("1");
                                ivDelete3.setVisibility(View.INVISIBLE);
                                etPrice3.setFocusable(false);
                                tvStyle3.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice3.setTextColor(getResources().getColor(R.color.cccccc));
                                textView3.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(2).setComplete("1");
                                ivDelete4.setVisibility(View.INVISIBLE);
                                etPrice4.setFocusable(false);
                                tvStyle4.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice4.setTextColor(getResources().getColor(R.color.cccccc));
                                textView4.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(3).setComplete("1");
                                ivDelete5.setVisibility(View.INVISIBLE);
                                etPrice5.setFocusable(false);
                                tvStyle5.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice5.setTextColor(getResources().getColor(R.color.cccccc));
                                textView5.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(4).setComplete("1");
                            } else if (results.get(position).getSponsor().size() == 6) {
                                ivDelete1.setVisibility(View.INVISIBLE);
                                etPrice1.setFocusable(false);
                                tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                                textView1.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(0).setComplete("1");
                                ivDelete2.setVisibility(View.INVISIBLE);
                                etPrice2.setFocusable(false);
                                tvStyle2.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice2.setTextColor(getResources().getColor(R.color.cccccc));
                                textView2.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(1).setComplete("1");
                                ivDelete3.setVisibility(View.INVISIBLE);
                                etPrice3.setFocusable(false);
                                tvStyle3.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice3.setTextColor(getResources().getColor(R.color.cccccc));
                                textView3.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(2).setComplete("1");
                                ivDelete4.setVisibility(View.INVISIBLE);
                                etPrice4.setFocusable(false);
                                tvStyle4.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice4.setTextColor(getResources().getColor(R.color.cccccc));
                                textView4.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(3).setComplete("1");
                                ivDelete5.setVisibility(View.INVISIBLE);
                                etPrice5.setFocusable(false);
                                tvStyle5.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice5.setTextColor(getResources().getColor(R.color.cccccc));
                                textView5.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(4).setComplete("1");
                                ivDelete6.setVisibility(View.INVISIBLE);
                                etPrice6.setFocusable(false);
                                tvStyle6.setTextColor(getResources().getColor(R.color.cccccc));
                                etPrice6.setTextColor(getResources().getColor(R.color.cccccc));
                                textView6.setTextColor(getResources().getColor(R.color.cccccc));
                                results.get(position).getSponsor().get(5).setComplete("1");
                            }

                            // Hides the whole-area delete icon on the current ivDelete field; the
                            // rebuilt row hides it again once every shown entry has complete "1".
                            ivDelete.setVisibility(View.INVISIBLE);

                            // Tells the list its data is invalid, so it calls getView again for
                            // the visible rows and redraws them from the updated complete flags.
                            adapter.notifyDataSetInvalidated();
                        }
                    });
                }
            });

            // Slot 1 delete: after confirmation it locks slot 1 and marks sponsor entry 0 as
            // complete "1".
            ivDelete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FireStarDialogTwo fsdt = new FireStarDialogTwo(ProjectEditActivity.this, "提示", "确定删除？",
                            "取消", "确认");
                    fsdt.show();
                    fsdt.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            fsdt.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            fsdt.dismiss();
                            // Locks the slot: hides its delete icon, stops its price field from
                            // taking focus, and draws title, price and textView1 in the cccccc
                            // colour.
                            ivDelete1.setVisibility(View.INVISIBLE);
                            etPrice1.setFocusable(false);
                            tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                            etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                            textView1.setTextColor(getResources().getColor(R.color.cccccc));
                            // The flag is what getView reads on the redraw and what the save
                            // sends, so this line is what makes the removal last.
                            results.get(position).getSponsor().get(0).setComplete("1");

                            // Redraw; if every entry of the area is now complete "1", the rebuilt
                            // row also hides the whole-area delete icon and draws the area title
                            // in the cccccc colour.
                            adapter.notifyDataSetInvalidated();
                        }
                    });
                }
            });

            // Slot 2 delete: same steps as slot 1, for sponsor entry 1.
            ivDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FireStarDialogTwo fsdt = new FireStarDialogTwo(ProjectEditActivity.this, "提示", "确定删除？",
                            "取消", "确认");
                    fsdt.show();
                    fsdt.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            fsdt.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            fsdt.dismiss();
                            ivDelete2.setVisibility(View.INVISIBLE);
                            etPrice2.setFocusable(false);
                            tvStyle2.setTextColor(getResources().getColor(R.color.cccccc));
                            etPrice2.setTextColor(getResources().getColor(R.color.cccccc));
                            textView2.setTextColor(getResources().getColor(R.color.cccccc));
                            results.get(position).getSponsor().get(1).setComplete("1");

                            adapter.notifyDataSetInvalidated();
                        }
                    });
                }
            });

            // Slot 3 delete: same steps, for sponsor entry 2.
            ivDelete3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FireStarDialogTwo fsdt = new FireStarDialogTwo(ProjectEditActivity.this, "提示", "确定删除？",
                            "取消", "确认");
                    fsdt.show();
                    fsdt.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            fsdt.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            fsdt.dismiss();
                            ivDelete3.setVisibility(View.INVISIBLE);
                            etPrice3.setFocusable(false);
                            tvStyle3.setTextColor(getResources().getColor(R.color.cccccc));
                            etPrice3.setTextColor(getResources().getColor(R.color.cccccc));
                            textView3.setTextColor(getResources().getColor(R.color.cccccc));
                            results.get(position).getSponsor().get(2).setComplete("1");

                            adapter.notifyDataSetInvalidated();
                        }
                    });
                }
            });

            // Slot 4 delete: same steps, for sponsor entry 3.
            ivDelete4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FireStarDialogTwo fsdt = new FireStarDialogTwo(ProjectEditActivity.this, "提示", "确定删除？",
                            "取消", "确认");
                    fsdt.show();
                    fsdt.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            fsdt.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            fsdt.dismiss();
                            ivDelete4.setVisibility(View.INVISIBLE);
                            etPrice4.setFocusable(false);
                            tvStyle4.setTextColor(getResources().getColor(R.color.cccccc));
                            etPrice4.setTextColor(getResources().getColor(R.color.cccccc));
                            textView4.setTextColor(getResources().getColor(R.color.cccccc));
                            results.get(position).getSponsor().get(3).setComplete("1");

                            adapter.notifyDataSetInvalidated();
                        }
                    });

                }
            });

            // Slot 5 delete: same steps, for sponsor entry 4.
            ivDelete5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FireStarDialogTwo fsdt = new FireStarDialogTwo(ProjectEditActivity.this, "提示", "确定删除？",
                            "取消", "确认");
                    fsdt.show();
                    fsdt.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            fsdt.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            fsdt.dismiss();
                            ivDelete5.setVisibility(View.INVISIBLE);
                            etPrice5.setFocusable(false);
                            tvStyle5.setTextColor(getResources().getColor(R.color.cccccc));
                            etPrice5.setTextColor(getResources().getColor(R.color.cccccc));
                            textView5.setTextColor(getResources().getColor(R.color.cccccc));
                            results.get(position).getSponsor().get(4).setComplete("1");

                            adapter.notifyDataSetInvalidated();
                        }
                    });

                }
            });

            // Slot 6 delete: same steps, for sponsor entry 5.
            ivDelete6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FireStarDialogTwo fsdt = new FireStarDialogTwo(ProjectEditActivity.this, "提示", "确定删除？",
                            "取消", "确认");
                    fsdt.show();
                    fsdt.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            fsdt.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            fsdt.dismiss();
                            ivDelete6.setVisibility(View.INVISIBLE);
                            etPrice6.setFocusable(false);
                            tvStyle6.setTextColor(getResources().getColor(R.color.cccccc));
                            etPrice6.setTextColor(getResources().getColor(R.color.cccccc));
                            textView6.setTextColor(getResources().getColor(R.color.cccccc));
                            results.get(position).getSponsor().get(5).setComplete("1");

                            adapter.notifyDataSetInvalidated();
                        }
                    });

                }
            });

            // Slot 1's watcher copies every text change into the price of sponsor entry 0. It is
            // added before the slot is filled below, so the setText there also fires it and writes
            // the loaded price back unchanged. Slots beyond the entry count are hidden with GONE,
            // so they take no typing that could ask for a missing index.
            etPrice1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the raw text as it is, without checks, so an empty field saves an
                    // empty price.
                    results.get(position).getSponsor().get(0).setPrice(s.toString());
                }
            });

            // Slot 2 watcher, writing to sponsor entry 1.
            etPrice2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    results.get(position).getSponsor().get(1).setPrice(s.toString());
                }
            });

            // Slot 3 watcher, writing to sponsor entry 2.
            etPrice3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    results.get(position).getSponsor().get(2).setPrice(s.toString());
                }
            });

            // Slot 4 watcher, writing to sponsor entry 3.
            etPrice4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    results.get(position).getSponsor().get(3).setPrice(s.toString());
                }
            });

            // Slot 5 watcher, writing to sponsor entry 4.
            etPrice5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    results.get(position).getSponsor().get(4).setPrice(s.toString());
                }
            });

            // Slot 6 watcher, writing to sponsor entry 5.
            etPrice6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    results.get(position).getSponsor().get(5).setPrice(s.toString());
                }
            });

            // With n entries, the first n slots are visible and the rest GONE. Each slot with
            // complete "0" stays editable with its delete icon, any other value locks it. Zero
            // entries hide all six slots and leave the whole-area delete icon visible. The last
            // branch handles six or more; for example seven entries show only indexes 0 to 5.
            if (results.get(position).getSponsor().size() == 0) {
                llAll1.setVisibility(View.GONE);
                llAll2.setVisibility(View.GONE);
                llAll3.setVisibility(View.GONE);
                llAll4.setVisibility(View.GONE);
                llAll5.setVisibility(View.GONE);
                llAll6.setVisibility(View.GONE);
            } else if (results.get(position).getSponsor().size() == 1) {
                llAll1.setVisibility(View.VISIBLE);
                llAll2.setVisibility(View.GONE);
                llAll3.setVisibility(View.GONE);
                llAll4.setVisibility(View.GONE);
                llAll5.setVisibility(View.GONE);
                llAll6.setVisibility(View.GONE);

                // Only the exact string "0" counts as editable; any other value takes the locked
                // branch. getComplete() must not return null here, since equals is called on it.
                if (results.get(position).getSponsor().get(0).getComplete().equals("0")) {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.VISIBLE);
                } else {
                    // Locked slots still show title and price, but their delete icon is hidden and
                    // the price cannot take focus, so no more edits reach this entry through its
                    // watcher.
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.INVISIBLE);
                    etPrice1.setFocusable(false);
                    tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                    textView1.setTextColor(getResources().getColor(R.color.cccccc));
                }

                // The area counts as fully removed only when every entry it has reads exactly "1";
                // then the whole-area delete icon is hidden and the area title is drawn in the
                // cccccc colour.
                if (results.get(position).getSponsor().get(0).getComplete().equals("1")) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    tvCity.setTextColor(getResources().getColor(R.color.cccccc));
                }
            } else if (results.get(position).getSponsor().size() == 2) {
                // Two entries: slots 1 and 2 shown, slots 3 to 6 GONE.
                llAll1.setVisibility(View.VISIBLE);
                llAll2.setVisibility(View.VISIBLE);
                llAll3.setVisibility(View.GONE);
                llAll4.setVisibility(View.GONE);
                llAll5.setVisibility(View.GONE);
                llAll6.setVisibility(View.GONE);

                if (results.get(position).getSponsor().get(0).getComplete().equals("0")) {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.VISIBLE);
                } else {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.INVISIBLE);
                    etPrice1.setFocusable(false);
                    tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                    textView1.setTextColor(getResources().getColor(R.color.cccccc));
                }

                // Slot 2 follows the same rule for sponsor entry 1.
                if (results.get(position).getSponsor().get(1).getComplete().equals("0")) {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.VISIBLE);
                } else {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.INVISIBLE);
                    etPrice2.setFocusable(false);
                    tvStyle2.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice2.setTextColor(getResources().getColor(R.color.cccccc));
                    textView2.setTextColor(getResources().getColor(R.color.cccccc));
                }

                // Both entries must be "1" to lock the whole area; one removed entry is not
                // enough.
                if (results.get(position).getSponsor().get(0).getComplete().equals("1")
                        && results.get(position).getSponsor().get(1).getComplete().equals("1")) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    tvCity.setTextColor(getResources().getColor(R.color.cccccc));
                }
            } else if (results.get(position).getSponsor().size() == 3) {
                // Three entries: slots 1 to 3 shown, 4 to 6 GONE.
                llAll1.setVisibility(View.VISIBLE);
                llAll2.setVisibility(View.VISIBLE);
                llAll3.setVisibility(View.VISIBLE);
                llAll4.setVisibility(View.GONE);
                llAll5.setVisibility(View.GONE);
                llAll6.setVisibility(View.GONE);

                if (results.get(position).getSponsor().get(0).getComplete().equals("0")) {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.VISIBLE);
                } else {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.INVISIBLE);
                    etPrice1.setFocusable(false);
                    tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                    textView1.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(1).getComplete().equals("0")) {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.VISIBLE);
                } else {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.INVISIBLE);
                    etPrice2.setFocusable(false);
                    tvStyle2.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice2.setTextColor(getResources().getColor(R.color.cccccc));
                    textView2.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(2).getComplete().equals("0")) {
                    tvStyle3.setText(results.get(position).getSponsor().get(2).getTitle());
                    etPrice3.setText(results.get(position).getSponsor().get(2).getPrice());
                    ivDelete3.setVisibility(View.VISIBLE);
                } else {
                    tvStyle3.setText(results.get(position).getSponsor().get(2).getTitle());
                    etPrice3.setText(results.get(position).getSponsor().get(2).getPrice());
                    ivDelete3.setVisibility(View.INVISIBLE);
                    etPrice3.setFocusable(false);
                    tvStyle3.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice3.setTextColor(getResources().getColor(R.color.cccccc));
                    textView3.setTextColor(getResources().getColor(R.color.cccccc));
                }

                // All three flags must be "1" before the area itself is locked.
                if (results.get(position).getSponsor().get(0).getComplete().equals("1")
                        && results.get(position).getSponsor().get(1).getComplete().equals("1")
                        && results.get(position).getSponsor().get(2).getComplete().equals("1")) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    tvCity.setTextColor(getResources().getColor(R.color.cccccc));
                }
            } else if (results.get(position).getSponsor().size() == 4) {
                // Four entries: slots 1 to 4 shown, 5 and 6 GONE.
                llAll1.setVisibility(View.VISIBLE);
                llAll2.setVisibility(View.VISIBLE);
                llAll3.setVisibility(View.VISIBLE);
                llAll4.setVisibility(View.VISIBLE);
                llAll5.setVisibility(View.GONE);
                llAll6.setVisibility(View.GONE);

                if (results.get(position).getSponsor().get(0).getComplete().equals("0")) {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.VISIBLE);
                } else {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.INVISIBLE);
                    etPrice1.setFocusable(false);
                    tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                    textView1.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(1).getComplete().equals("0")) {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.VISIBLE);
                } else {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.INVISIBLE);
                    etPrice2.setFocusable(false);
                    tvStyle2.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice2.setTextColor(getResources().getColor(R.color.cccccc));
                    textView2.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(2).getComplete().equals("0")) {
                    tvStyle3.setText(results.get(position).getSponsor().get(2).getTitle());
                    etPrice3.setText(results.get(position).getSponsor().get(2).getPrice());
                    ivDelete3.setVisibility(View.VISIBLE);
                } else {
                    tvStyle3.setText(results.get(position).getSponsor().get(2).getTitle());
                    etPrice3.setText(results.get(position).getSponsor().get(2).getPrice());
                    ivDelete3.setVisibility(View.INVISIBLE);
                    etPrice3.setFocusable(false);
                    tvStyle3.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice3.setTextColor(getResources().getColor(R.color.cccccc));
                    textView3.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(3).getComplete().equals("0")) {
                    tvStyle4.setText(results.get(position).getSponsor().get(3).getTitle());
                    etPrice4.setText(results.get(position).getSponsor().get(3).getPrice());
                    ivDelete4.setVisibility(View.VISIBLE);
                } else {
                    tvStyle4.setText(results.get(position).getSponsor().get(3).getTitle());
                    etPrice4.setText(results.get(position).getSponsor().get(3).getPrice());
                    ivDelete4.setVisibility(View.INVISIBLE);
                    etPrice4.setFocusable(false);
                    tvStyle4.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice4.setTextColor(getResources().getColor(R.color.cccccc));
                    textView4.setTextColor(getResources().getColor(R.color.cccccc));
                }

                // All four flags must be "1" before the area itself is locked.
                if (results.get(position).getSponsor().get(0).getComplete().equals("1")
                        && results.get(position).getSponsor().get(1).getComplete().equals("1")
                        && results.get(position).getSponsor().get(2).getComplete().equals("1")
                        && results.get(position).getSponsor().get(3).getComplete().equals("1")) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    tvCity.setTextColor(getResources().getColor(R.color.cccccc));
                }
            } else if (results.get(position).getSponsor().size() == 5) {
                // Five entries: slots 1 to 5 shown, only slot 6 GONE.
                llAll1.setVisibility(View.VISIBLE);
                llAll2.setVisibility(View.VISIBLE);
                llAll3.setVisibility(View.VISIBLE);
                llAll4.setVisibility(View.VISIBLE);
                llAll5.setVisibility(View.VISIBLE);
                llAll6.setVisibility(View.GONE);

                if (results.get(position).getSponsor().get(0).getComplete().equals("0")) {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.VISIBLE);
                } else {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.INVISIBLE);
                    etPrice1.setFocusable(false);
                    tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                    textView1.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(1).getComplete().equals("0")) {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.VISIBLE);
                } else {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.INVISIBLE);
                    etPrice2.setFocusable(false);
                    tvStyle2.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice2.setTextColor(getResources().getColor(R.color.cccccc));
                    textView2.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(2).getComplete().equals("0")) {
                    tvStyle3.setText(results.get(position).getSponsor().get(2).getTitle());
                    etPrice3.setText(results.get(position).getSponsor().get(2).getPrice());
                    ivDelete3.setVisibility(View.VISIBLE);
                } else {
                    tvStyle3.setText(results.get(position).getSponsor().get(2).getTitle());
                    etPrice3.setText(results.get(position).getSponsor().get(2).getPrice());
                    ivDelete3.setVisibility(View.INVISIBLE);
                    etPrice3.setFocusable(false);
                    tvStyle3.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice3.setTextColor(getResources().getColor(R.color.cccccc));
                    textView3.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(3).getComplete().equals("0")) {
                    tvStyle4.setText(results.get(position).getSponsor().get(3).getTitle());
                    etPrice4.setText(results.get(position).getSponsor().get(3).getPrice());
                    ivDelete4.setVisibility(View.VISIBLE);
                } else {
                    tvStyle4.setText(results.get(position).getSponsor().get(3).getTitle());
                    etPrice4.setText(results.get(position).getSponsor().get(3).getPrice());
                    ivDelete4.setVisibility(View.INVISIBLE);
                    etPrice4.setFocusable(false);
                    tvStyle4.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice4.setTextColor(getResources().getColor(R.color.cccccc));
                    textView4.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(4).getComplete().equals("0")) {
                    tvStyle5.setText(results.get(position).getSponsor().get(4).getTitle());
                    etPrice5.setText(results.get(position).getSponsor().get(4).getPrice());
                    ivDelete5.setVisibility(View.VISIBLE);
                } else {
                    tvStyle5.setText(results.get(position).getSponsor().get(4).getTitle());
                    etPrice5.setText(results.get(position).getSponsor().get(4).getPrice());
                    ivDelete5.setVisibility(View.INVISIBLE);
                    etPrice5.setFocusable(false);
                    tvStyle5.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice5.setTextColor(getResources().getColor(R.color.cccccc));
                    textView5.setTextColor(getResources().getColor(R.color.cccccc));
                }

                // All five flags must be "1" before the area itself is locked.
                if (results.get(position).getSponsor().get(0).getComplete().equals("1")
                        && results.get(position).getSponsor().get(1).getComplete().equals("1")
                        && results.get(position).getSponsor().get(2).getComplete().equals("1")
                        && results.get(position).getSponsor().get(3).getComplete().equals("1")
                        && results.get(position).getSponsor().get(4).getComplete().equals("1")) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    tvCity.setTextColor(getResources().getColor(R.color.cccccc));
                }
            } else {
                // Six or more entries: all six slots shown, filled from indexes 0 to 5.
                llAll1.setVisibility(View.VISIBLE);
                llAll2.setVisibility(View.VISIBLE);
                llAll3.setVisibility(View.VISIBLE);
                llAll4.setVisibility(View.VISIBLE);
                llAll5.setVisibility(View.VISIBLE);
                llAll6.setVisibility(View.VISIBLE);

                if (results.get(position).getSponsor().get(0).getComplete().equals("0")) {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.VISIBLE);
                } else {
                    tvStyle1.setText(results.get(position).getSponsor().get(0).getTitle());
                    etPrice1.setText(results.get(position).getSponsor().get(0).getPrice());
                    ivDelete1.setVisibility(View.INVISIBLE);
                    etPrice1.setFocusable(false);
                    tvStyle1.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice1.setTextColor(getResources().getColor(R.color.cccccc));
                    textView1.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(1).getComplete().equals("0")) {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.VISIBLE);
                } else {
                    tvStyle2.setText(results.get(position).getSponsor().get(1).getTitle());
                    etPrice2.setText(results.get(position).getSponsor().get(1).getPrice());
                    ivDelete2.setVisibility(View.INVISIBLE);
                    etPrice2.setFocusable(false);
                    tvStyle2.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice2.setTextColor(getResources().getColor(R.color.cccccc));
                    textView2.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(2).getComplete().equals("0")) {
                    tvStyle3.setText(results.get(position).getSponsor().get(2).getTitle());
                    etPrice3.setText(results.get(position).getSponsor().get(2).getPrice());
                    ivDelete3.setVisibility(View.VISIBLE);
                } else {
                    tvStyle3.setText(results.get(position).getSponsor().get(2).getTitle());
                    etPrice3.setText(results.get(position).getSponsor().get(2).getPrice());
                    ivDelete3.setVisibility(View.INVISIBLE);
                    etPrice3.setFocusable(false);
                    tvStyle3.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice3.setTextColor(getResources().getColor(R.color.cccccc));
                    textView3.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(3).getComplete().equals("0")) {
                    tvStyle4.setText(results.get(position).getSponsor().get(3).getTitle());
                    etPrice4.setText(results.get(position).getSponsor().get(3).getPrice());
                    ivDelete4.setVisibility(View.VISIBLE);
                } else {
                    tvStyle4.setText(results.get(position).getSponsor().get(3).getTitle());
                    etPrice4.setText(results.get(position).getSponsor().get(3).getPrice());
                    ivDelete4.setVisibility(View.INVISIBLE);
                    etPrice4.setFocusable(false);
                    tvStyle4.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice4.setTextColor(getResources().getColor(R.color.cccccc));
                    textView4.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(4).getComplete().equals("0")) {
                    tvStyle5.setText(results.get(position).getSponsor().get(4).getTitle());
                    etPrice5.setText(results.get(position).getSponsor().get(4).getPrice());
                    ivDelete5.setVisibility(View.VISIBLE);
                } else {
                    tvStyle5.setText(results.get(position).getSponsor().get(4).getTitle());
                    etPrice5.setText(results.get(position).getSponsor().get(4).getPrice());
                    ivDelete5.setVisibility(View.INVISIBLE);
                    etPrice5.setFocusable(false);
                    tvStyle5.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice5.setTextColor(getResources().getColor(R.color.cccccc));
                    textView5.setTextColor(getResources().getColor(R.color.cccccc));
                }

                if (results.get(position).getSponsor().get(5).getComplete().equals("0")) {
                    tvStyle6.setText(results.get(position).getSponsor().get(5).getTitle());
                    etPrice6.setText(results.get(position).getSponsor().get(5).getPrice());
                    ivDelete6.setVisibility(View.VISIBLE);
                } else {
                    tvStyle6.setText(results.get(position).getSponsor().get(5).getTitle());
                    etPrice6.setText(results.get(position).getSponsor().get(5).getPrice());
                    ivDelete6.setVisibility(View.INVISIBLE);
                    etPrice6.setFocusable(false);
                    tvStyle6.setTextColor(getResources().getColor(R.color.cccccc));
                    etPrice6.setTextColor(getResources().getColor(R.color.cccccc));
                    textView6.setTextColor(getResources().getColor(R.color.cccccc));
                }

                // All six shown flags must be "1" before the area is locked; entries past index 5
                // are not checked.
                if (results.get(position).getSponsor().get(0).getComplete().equals("1")
                        && results.get(position).getSponsor().get(1).getComplete().equals("1")
                        && results.get(position).getSponsor().get(2).getComplete().equals("1")
                        && results.get(position).getSponsor().get(3).getComplete().equals("1")
                        && results.get(position).getSponsor().get(4).getComplete().equals("1")
                        && results.get(position).getSponsor().get(5).getComplete().equals("1")) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    tvCity.setTextColor(getResources().getColor(R.color.cccccc));
                }
            }
            // Returns the new row; its listeners keep the position passed in, so they always write
            // to this area's element in results.
            return view;
        }
    }

    /**
     * On a finger-down, hides the soft keyboard when the focused view is an EditText and the touch
     * falls outside it, then lets the Activity dispatch the event as usual. Other actions go to
     * the window first and, if it does not consume them, to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The view holding focus before this touch; it may be null or not an EditText, and
            // isShouldHideInput handles both.
            View v = getCurrentFocus();
            // Only a touch outside the focused input's bounds hides the keyboard, so taps inside
            // it keep editing.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may give null, so the hide call is skipped then instead of
                // throwing.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Finger-downs still go to the normal dispatch, so the touched view gets the event
            // whether or not the keyboard was hidden.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            // The window's view hierarchy took the event, so it counts as handled.
            return true;
        }
        // Nothing in the window consumed it, so the Activity's own touch handler gets the event.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its on-screen box. The
     * box is its window position plus its size, and the comparisons are strict. For example, left
     * 100 and width 200 give right 300: x 150 is inside and returns false, while x 100 or x 300
     * counts as outside and returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null focus or a focused view that is not an EditText never triggers hiding.
        if (v != null && (v instanceof EditText)) {
            // getLocationInWindow fills this array with x at index 0 and y at index 1.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The far edges come from the window position plus the view's measured size.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The touch coordinates are compared with the view's window position, so both must
            // refer to the same window origin.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                // A touch on any other point of the screen hides the keyboard.
                return true;
            }
        }
        // Reached for a null or non-EditText view, so dispatchTouchEvent leaves the keyboard
        // alone.
        return false;
    }
}
