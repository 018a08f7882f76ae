/*
 * Binds a list of AllPrice rows into a RecyclerView list, where each row offers up to ten
 * RadioButton slots, each labelled with a category. The type string given at construction picks
 * one of three label tables and sets whether six or ten slots are used. Slot n is always driven by
 * the AllPrice entry n-1. When a slot is checked, its listener turns the text white, keeps only
 * the part of the entry's price before the first dot, and posts an ActiveBean of name, price and
 * type on the default EventBus; that post is how a selection leaves this adapter. Clicks on the
 * ten buttons are also sent on to the adapter's child-click listener.
 */
package fire.star.com.ui.activity.details.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.AllPrice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示所有价格Adapter
 */
public class AllPriceAdapter extends BaseQuickAdapter<AllPrice, BaseViewHolder> {

    /**
     * Category code checked with equals against "7", "8", "10", "11", "12" and "14", both in
     * binding and again inside every listener. It picks the label table, the number of visible
     * slots and the name each slot posts. It is also passed unchanged into every ActiveBean.
     * Because the code calls type.equals rather than comparing the other way round, a null type
     * throws NullPointerException on the first bind.
     */
    private String type;
    /**
     * Used only inside the check listeners, to resolve the white and black_font color resources
     * when a slot's checked state changes.
     */
    private Context context;
    /**
     * Replaced with a new ActiveBean on every post, so it holds only the most recent selection. It
     * is private and this class only writes it, never reads it back.
     */
    private ActiveBean activeBean;

    /**
     * The data list is handed to BaseQuickAdapter, which binds one row per element. Type and
     * context are stored because convert and its listeners need them later.
     */
    public AllPriceAdapter(List<AllPrice> data, String type, Context context) {
        // The layout all_price_item must contain the ten ids type_one to type_ten as RadioButtons.
        // The listeners assign helper.getView results to RadioButton, so a view of another class
        // there would throw ClassCastException when it is checked.
        super(R.layout.all_price_item, data);
        this.type = type;
        this.context = context;
    }

    /**
     * Binds one AllPrice to a row. It labels each slot from its entry's id, hides slots whose
     * entry is null, then wires check listeners that post the chosen name and whole-number price
     * over EventBus. A type other than the six listed sets no labels and hides no slot, and its first
     * six listeners post nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, AllPrice item) {
        // Slot n (type_one, type_two, ...) is driven by entry n-1 (get_$0, get_$1, ...). For
        // "7"/"8", ids 1 to 10 each map to one category name. An id outside 1..10 sets no text, so
        // the button keeps whatever text the layout or an earlier bind gave it.
        // A recycled row first shows all ten slots again, so only this item's null entries hide.
        for (int slot : new int[]{R.id.type_one, R.id.type_two, R.id.type_three, R.id.type_four, R.id.type_five,
                R.id.type_six, R.id.type_seven, R.id.type_eight, R.id.type_nine, R.id.type_ten}) {
            helper.setVisible(slot, true);
        }
        // Ten-slot table. Each of entries 0 to 9 labels its own slot, so an entry with id 6 shows
        // "演唱会" and one with id 10 shows "其他". Only this branch reads get_$6 to get_$9 while
        // binding.
        if (type.equals("7") || type.equals("8")) {
            // Each slot is tested on its own. An entry that is present but has an id outside 1 to
            // 10 stays visible with stale text, while only a null entry hides its slot.
            if (item.get_$0() != null) {
                int id = item.get_$0().getId();
                if (id == 1) {
                    helper.setText(R.id.type_one, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_one, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_one, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_one, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_one, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_one, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_one, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_one, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_one, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_one, "其他");
                }
            } else {
                // The null entry's slot is hidden for this bind only. The loop above makes it
                // visible again before the next item is bound into this holder.
                helper.setVisible(R.id.type_one, false);
            }
            // Slots are independent, so gaps can appear. If entries 0 and 2 are set and entry 1 is
            // null, slots one and three show while slot two is hidden between them.
            if (item.get_$1() != null) {
                int id = item.get_$1().getId();
                if (id == 1) {
                    helper.setText(R.id.type_two, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_two, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_two, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_two, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_two, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_two, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_two, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_two, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_two, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_two, "其他");
                }
            } else {
                helper.setVisible(R.id.type_two, false);
            }
            // The third to tenth slots repeat the same id-to-label table; only the entry index and
            // the target button change.
            if (item.get_$2() != null) {
                int id = item.get_$2().getId();
                if (id == 1) {
                    helper.setText(R.id.type_three, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_three, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_three, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_three, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_three, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_three, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_three, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_three, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_three, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_three, "其他");
                }
            } else {
                helper.setVisible(R.id.type_three, false);
            }
            if (item.get_$3() != null) {
                int id = item.get_$3().getId();
                if (id == 1) {
                    helper.setText(R.id.type_four, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_four, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_four, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_four, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_four, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_four, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_four, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_four, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_four, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_four, "其他");
                }
            } else {
                helper.setVisible(R.id.type_four, false);
            }
            if (item.get_$4() != null) {
                int id = item.get_$4().getId();
                if (id == 1) {
                    helper.setText(R.id.type_five, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_five, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_five, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_five, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_five, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_five, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_five, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_five, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_five, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_five, "其他");
                }
            } else {
                helper.setVisible(R.id.type_five, false);
            }
            if (item.get_$5() != null) {
                int id = item.get_$5().getId();
                if (id == 1) {
                    helper.setText(R.id.type_six, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_six, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_six, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_six, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_six, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_six, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_six, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_six, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_six, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_six, "其他");
                }
            } else {
                helper.setVisible(R.id.type_six, false);
            }
            if (item.get_$6() != null) {
                int id = item.get_$6().getId();
                if (id == 1) {
                    helper.setText(R.id.type_seven, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_seven, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_seven, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_seven, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_seven, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_seven, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_seven, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_seven, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_seven, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_seven, "其他");
                }
            } else {
                helper.setVisible(R.id.type_seven, false);
            }
            if (item.get_$7() != null) {
                int id = item.get_$7().getId();
                if (id == 1) {
                    helper.setText(R.id.type_eight, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_eight, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_eight, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_eight, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_eight, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_eight, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_eight, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_eight, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_eight, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_eight, "其他");
                }
            } else {
                helper.setVisible(R.id.type_eight, false);
            }
            if (item.get_$8() != null) {
                int id = item.get_$8().getId();
                if (id == 1) {
                    helper.setText(R.id.type_nine, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_nine, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_nine, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_nine, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_nine, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_nine, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_nine, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_nine, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_nine, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_nine, "其他");
                }
            } else {
                helper.setVisible(R.id.type_nine, false);
            }
            // Slot ten is labelled only in this branch. For every other type it is either hidden
            // (six-slot types) or left as the loop made it.
            if (item.get_$9() != null) {
                int id = item.get_$9().getId();
                if (id == 1) {
                    helper.setText(R.id.type_ten, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_ten, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_ten, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_ten, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_ten, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_ten, "演唱会");
                } else if (id == 7) {
                    helper.setText(R.id.type_ten, "音乐节");
                } else if (id == 8) {
                    helper.setText(R.id.type_ten, "酒吧夜店");
                } else if (id == 9) {
                    helper.setText(R.id.type_ten, "音乐视频");
                } else if (id == 10) {
                    helper.setText(R.id.type_ten, "其他");
                }
            } else {
                helper.setVisible(R.id.type_ten, false);
            }
        } else if (type.equals("11") || type.equals("14")) {
            // Entry 0 here uses the table whose id 1 differs from the "10"/"12" branch. Everything
            // else in the six checks matches that branch.
            if (item.get_$0() != null) {
                int id = item.get_$0().getId();
                if (id == 1) {
                    helper.setText(R.id.type_one, "商业活动主持");
                } else if (id == 2) {
                    helper.setText(R.id.type_one, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_one, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_one, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_one, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_one, "其他");
                }
            } else {
                // Hiding follows the same rule as the ten-slot branch: only a null entry hides its
                // slot.
                helper.setVisible(R.id.type_one, false);
            }
            if (item.get_$1() != null) {
                int id = item.get_$1().getId();
                if (id == 1) {
                    helper.setText(R.id.type_two, "商业活动主持");
                } else if (id == 2) {
                    helper.setText(R.id.type_two, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_two, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_two, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_two, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_two, "其他");
                }
            } else {
                helper.setVisible(R.id.type_two, false);
            }
            if (item.get_$2() != null) {
                int id = item.get_$2().getId();
                if (id == 1) {
                    helper.setText(R.id.type_three, "商业活动主持");
                } else if (id == 2) {
                    helper.setText(R.id.type_three, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_three, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_three, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_three, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_three, "其他");
                }
            } else {
                helper.setVisible(R.id.type_three, false);
            }
            if (item.get_$3() != null) {
                int id = item.get_$3().getId();
                if (id == 1) {
                    helper.setText(R.id.type_four, "商业活动主持");
                } else if (id == 2) {
                    helper.setText(R.id.type_four, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_four, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_four, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_four, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_four, "其他");
                }
            } else {
                helper.setVisible(R.id.type_four, false);
            }
            if (item.get_$4() != null) {
                int id = item.get_$4().getId();
                if (id == 1) {
                    helper.setText(R.id.type_five, "商业活动主持");
                } else if (id == 2) {
                    helper.setText(R.id.type_five, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_five, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_five, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_five, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_five, "其他");
                }
            } else {
                helper.setVisible(R.id.type_five, false);
            }
            if (item.get_$5() != null) {
                int id = item.get_$5().getId();
                if (id == 1) {
                    helper.setText(R.id.type_six, "商业活动主持");
                } else if (id == 2) {
                    helper.setText(R.id.type_six, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_six, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_six, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_six, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_six, "其他");
                }
            } else {
                helper.setVisible(R.id.type_six, false);
            }
            // Slots seven to ten are hidden unconditionally for these types, even when entries 6
            // to 9 hold data. Their listeners below post nothing for these types, so a hidden slot
            // here also stays silent.
            helper.setVisible(R.id.type_seven, false);
            helper.setVisible(R.id.type_eight, false);
            helper.setVisible(R.id.type_nine, false);
            helper.setVisible(R.id.type_ten, false);
        } else if (type.equals("10") || type.equals("12")) {
            // A null entry still hides its slot here, and an id of 7 to 10 leaves the previous
            // text in place, as in the other six-slot branch.
            if (item.get_$0() != null) {
                int id = item.get_$0().getId();
                if (id == 1) {
                    helper.setText(R.id.type_one, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_one, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_one, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_one, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_one, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_one, "其他");
                }
            } else {
                helper.setVisible(R.id.type_one, false);
            }
            if (item.get_$1() != null) {
                int id = item.get_$1().getId();
                if (id == 1) {
                    helper.setText(R.id.type_two, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_two, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_two, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_two, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_two, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_two, "其他");
                }
            } else {
                helper.setVisible(R.id.type_two, false);
            }
            if (item.get_$2() != null) {
                int id = item.get_$2().getId();
                if (id == 1) {
                    helper.setText(R.id.type_three, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_three, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_three, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_three, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_three, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_three, "其他");
                }
            } else {
                helper.setVisible(R.id.type_three, false);
            }
            if (item.get_$3() != null) {
                int id = item.get_$3().getId();
                if (id == 1) {
                    helper.setText(R.id.type_four, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_four, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_four, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_four, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_four, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_four, "其他");
                }
            } else {
                helper.setVisible(R.id.type_four, false);
            }
            if (item.get_$4() != null) {
                int id = item.get_$4().getId();
                if (id == 1) {
                    helper.setText(R.id.type_five, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_five, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_five, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_five, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_five, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_five, "其他");
                }
            } else {
                helper.setVisible(R.id.type_five, false);
            }
            if (item.get_$5() != null) {
                int id = item.get_$5().getId();
                if (id == 1) {
                    helper.setText(R.id.type_six, "商业演出");
                } else if (id == 2) {
                    helper.setText(R.id.type_six, "肖像照片");
                } else if (id == 3) {
                    helper.setText(R.id.type_six, "形象代言");
                } else if (id == 4) {
                    helper.setText(R.id.type_six, "录制视频ID/VCR");
                } else if (id == 5) {
                    helper.setText(R.id.type_six, "婚庆典礼");
                } else if (id == 6) {
                    helper.setText(R.id.type_six, "其他");
                }
            } else {
                helper.setVisible(R.id.type_six, false);
            }
            // The same four-slot trim as the "11"/"14" branch, so a row of these types never shows
            // more than six buttons.
            helper.setVisible(R.id.type_seven, false);
            helper.setVisible(R.id.type_eight, false);
            helper.setVisible(R.id.type_nine, false);
            helper.setVisible(R.id.type_ten, false);
        }
        // A CompoundButton holds a single OnCheckedChangeListener, so rebinding a recycled row
        // replaces the listener of the item bound before. Each lambda captures this call's item
        // and helper, so the price it reads always belongs to the item now shown.
        helper.setOnCheckedChangeListener(R.id.type_one, (buttonView, isChecked) -> {
            // Fetches the same button the event came from. The color change is applied to it
            // whether the box was checked or unchecked.
            RadioButton viewById = helper.getView(R.id.type_one);
            // Checked buttons turn white and unchecked ones go back to black_font. This recoloring
            // runs for every type, including the types for which no event is posted.
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            // Only a change to checked posts an event. Unchecking, whether by the user or by code,
            // just restores the dark text.
            if (isChecked) {
                // The entry is read again at click time. A null entry posts nothing, although its
                // hidden slot is normally not clickable.
                if (item.get_$0() != null) {
                    // A null price string would throw NullPointerException at the split on the
                    // next line.
                    String s = item.get_$0().getPrice();
                    // The dot is escaped because split takes a regex, where an unescaped dot
                    // matches any character. The code keeps the text before the first dot without
                    // rounding: "1500.00" gives "1500", "99.99" gives "99", and "800" with no dot
                    // is kept whole.
                    String str[] = s.split("\\.");
                    // Slot one posts a name chosen by type, not by the entry's id. It is "商业演出"
                    // for "7", "8", "10" and "12", and "商业活动主持" for "11" and "14".
                    if (type.equals("7") || type.equals("8")) {
                        activeBean = new ActiveBean("商业演出", str[0], type);
                        // The bean is handed to whatever subscribers are registered for ActiveBean
                        // on the default EventBus. The adapter gets nothing back and keeps no
                        // other record of the selection.
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("10") || type.equals("12")) {
                        activeBean = new ActiveBean("商业演出", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("11") || type.equals("14")) {
                        // This name matches the id 1 label used by the "11"/"14" binding branch.
                        activeBean = new ActiveBean("商业活动主持", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Slot two posts "肖像照片" for all six types. The three branches differ only in the type
        // string carried along with it.
        helper.setOnCheckedChangeListener(R.id.type_two, (buttonView, isChecked) -> {
            RadioButton viewById = helper.getView(R.id.type_two);
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            if (isChecked) {
                if (item.get_$1() != null) {
                    String s = item.get_$1().getPrice();
                    // Same price rule as slot one: "2000.50" posts "2000".
                    String[] str = s.split("\\.");
                    if (type.equals("7") || type.equals("8")) {
                        activeBean = new ActiveBean("肖像照片", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("10") || type.equals("12")) {
                        activeBean = new ActiveBean("肖像照片", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("11") || type.equals("14")) {
                        activeBean = new ActiveBean("肖像照片", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Slot three posts "形象代言" for every listed type. Unlisted types post nothing.
        helper.setOnCheckedChangeListener(R.id.type_three, (buttonView, isChecked) -> {
            RadioButton viewById = helper.getView(R.id.type_three);
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            if (isChecked) {
                if (item.get_$2() != null) {
                    String s = item.get_$2().getPrice();
                    String[] str = s.split("\\.");
                    if (type.equals("7") || type.equals("8")) {
                        activeBean = new ActiveBean("形象代言", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("10") || type.equals("12")) {
                        activeBean = new ActiveBean("形象代言", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("11") || type.equals("14")) {
                        activeBean = new ActiveBean("形象代言", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Slot four posts "录制视频ID/VCR" for every listed type.
        helper.setOnCheckedChangeListener(R.id.type_four, (buttonView, isChecked) -> {
            RadioButton viewById = helper.getView(R.id.type_four);
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            if (isChecked) {
                if (item.get_$3() != null) {
                    String s = item.get_$3().getPrice();
                    String[] str = s.split("\\.");
                    if (type.equals("7") || type.equals("8")) {
                        activeBean = new ActiveBean("录制视频ID/VCR", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("10") || type.equals("12")) {
                        activeBean = new ActiveBean("录制视频ID/VCR", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("11") || type.equals("14")) {
                        activeBean = new ActiveBean("录制视频ID/VCR", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Slot five posts "婚庆典礼" for every listed type.
        helper.setOnCheckedChangeListener(R.id.type_five, (buttonView, isChecked) -> {
            RadioButton viewById = helper.getView(R.id.type_five);
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            if (isChecked) {
                if (item.get_$4() != null) {
                    String s = item.get_$4().getPrice();
                    String[] str = s.split("\\.");
                    if (type.equals("7") || type.equals("8")) {
                        activeBean = new ActiveBean("婚庆典礼", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("10") || type.equals("12")) {
                        activeBean = new ActiveBean("婚庆典礼", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("11") || type.equals("14")) {
                        activeBean = new ActiveBean("婚庆典礼", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Slot six is the last slot shared by all six types. Its posted name splits by table:
        // "演唱会" for the ten-slot types and "其他" for the six-slot ones.
        helper.setOnCheckedChangeListener(R.id.type_six, (buttonView, isChecked) -> {
            RadioButton viewById = helper.getView(R.id.type_six);
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            if (isChecked) {
                if (item.get_$5() != null) {
                    String s = item.get_$5().getPrice();
                    String[] str = s.split("\\.");
                    // For "7" and "8" the sixth slot continues the ten-slot table, where "其他" only
                    // appears on slot ten.
                    if (type.equals("7") || type.equals("8")) {
                        activeBean = new ActiveBean("演唱会", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("10") || type.equals("12")) {
                        // For the six-slot types the sixth slot is the final one, so it posts the
                        // table's closing "其他".
                        activeBean = new ActiveBean("其他", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    } else if (type.equals("11") || type.equals("14")) {
                        activeBean = new ActiveBean("其他", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Slots seven to ten post only for "7" and "8", the only types that keep them visible
        // while binding.
        helper.setOnCheckedChangeListener(R.id.type_seven, (buttonView, isChecked) -> {
            RadioButton viewById = helper.getView(R.id.type_seven);
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            if (isChecked) {
                if (item.get_$6() != null) {
                    String s = item.get_$6().getPrice();
                    String[] str = s.split("\\.");
                    if (type.equals("7") || type.equals("8")) {
                        // Posts "音乐节" with the whole-number part of entry 6's price.
                        activeBean = new ActiveBean("音乐节", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Unlike the other nine slots, slot eight posts the button's current text rather than a
        // fixed name.
        helper.setOnCheckedChangeListener(R.id.type_eight, (buttonView, isChecked) -> {
            RadioButton viewById = helper.getView(R.id.type_eight);
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            if (isChecked) {
                if (item.get_$7() != null) {
                    String s = item.get_$7().getPrice();
                    String[] str = s.split("\\.");
                    if (type.equals("7") || type.equals("8")) {
                        // The text is read when the check happens. It is the label set while
                        // binding (id 8 gives "酒吧夜店"), or the layout's or an earlier bind's text
                        // if the id was outside 1 to 10.
                        activeBean = new ActiveBean(viewById.getText().toString(), str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Slot nine posts "音乐视频" from entry 8, again only for "7" and "8".
        helper.setOnCheckedChangeListener(R.id.type_nine, (buttonView, isChecked) -> {
            RadioButton viewById = helper.getView(R.id.type_nine);
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            if (isChecked) {
                if (item.get_$8() != null) {
                    String s = item.get_$8().getPrice();
                    String[] str = s.split("\\.");
                    if (type.equals("7") || type.equals("8")) {
                        // The price rule is the same as for the other slots, so "3000.0" posts
                        // "3000".
                        activeBean = new ActiveBean("音乐视频", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Slot ten posts "其他" from entry 9. It is reachable only for "7" and "8", since the
        // six-slot branches hide it.
        helper.setOnCheckedChangeListener(R.id.type_ten, (buttonView, isChecked) -> {
            RadioButton viewById = helper.getView(R.id.type_ten);
            viewById.setTextColor(context.getResources().getColor((isChecked ? R.color.white : R.color.black_font)));
            if (isChecked) {
                if (item.get_$9() != null) {
                    String s = item.get_$9().getPrice();
                    String[] str = s.split("\\.");
                    if (type.equals("7") || type.equals("8")) {
                        // The type passed along lets a subscriber tell this "其他" apart from the
                        // six-slot types' "其他" on slot six.
                        activeBean = new ActiveBean("其他", str[0], type);
                        EventBus.getDefault().post(activeBean);
                    }
                }
            }
        });
        // Registers each button as a child view, so clicks also reach the adapter's item-child
        // click listener, if the owner set one. This runs alongside the check listeners above and
        // does not replace them.
        helper.addOnClickListener(R.id.type_one);
        helper.addOnClickListener(R.id.type_two);
        helper.addOnClickListener(R.id.type_three);
        helper.addOnClickListener(R.id.type_four);
        helper.addOnClickListener(R.id.type_five);
        helper.addOnClickListener(R.id.type_six);
        helper.addOnClickListener(R.id.type_seven);
        helper.addOnClickListener(R.id.type_eight);
        helper.addOnClickListener(R.id.type_nine);
        // All ten ids are registered regardless of type, including slots that this bind hid.
        helper.addOnClickListener(R.id.type_ten);
    }
}
