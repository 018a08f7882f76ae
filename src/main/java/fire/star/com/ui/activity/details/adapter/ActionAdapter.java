/*
 * Binds each AllPrice row of a list to action_item_layout by turning up to ten nested entries,
 * read through get_$0 to get_$9, into text on the views type_one to type_ten. The constructor
 * fixes a type string for the adapter's whole life. BaseQuickAdapter then calls convert once for
 * each row it binds, and convert uses that string to pick one of three label tables. The "7"/"8"
 * table covers ids 1 to 10 over all ten slots. The "10"/"12" and "11"/"13" tables are identical,
 * cover ids 1 to 6 over six slots, and hide the last four views. For any other type string convert
 * changes nothing in the row.
 */
package fire.star.com.ui.activity.details.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.AllPrice;

import java.util.List;

/**
 * The list adapter for the action rows. It adds no click handling and no data changes, so the rows
 * shown are exactly the list passed to the constructor, each bound through convert with the
 * generic BaseViewHolder.
 */
public class ActionAdapter extends BaseQuickAdapter<AllPrice, BaseViewHolder>{

    /**
     * Chooses the label table in convert. It is compared with equals against "7", "8", "10", "11",
     * "12" and "13". Because equals is called on this field, a null value throws a
     * NullPointerException on the first row bound. A value such as "9" matches no branch and
     * leaves every row as the layout inflated it. It is set only in the constructor shown here.
     */
    private String type;

    /**
     * Takes the row list and the table selector. The list goes to the base adapter, which decides
     * when each element is bound, and the selector is kept for convert.
     */
    public ActionAdapter(List<AllPrice> data, String type) {
        // The inflated layout must contain views with ids type_one through type_ten, because the
        // "7"/"8" branch writes to or hides every one of them, and the other branches hide
        // type_seven to type_ten.
        super(R.layout.action_item_layout,data);
        this.type = type;

    }

    /**
     * Runs once per bound row. For each slot, a null entry hides its view and a non-null entry
     * writes the label for its id. An id outside the active branch's table writes no text, so the
     * view keeps the text it already has. In the "7"/"8" branch, type_one is made visible again
     * for a non-null entry; other views are only ever hidden here, never made visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, AllPrice item) {

        // The branches are tested in the order "7"/"8", then "10"/"12", then "11"/"13", and only
        // the first match runs. Each branch treats the two strings it accepts the same way, so
        // type "7" and type "8" produce identical rows for the same item.
        if(type.equals("7") || type.equals("8")){
            // Each slot follows the same pattern: test the entry for null, read its int id, then
            // walk an if-else chain over the ids the table knows. An id of 0, a negative id or one
            // above the table's range matches no case and writes nothing.
            if(item.get_$0() != null){
                // The id is read once into a local, so the comparison chain below calls getId only
                // a single time for this slot.
                int id = item.get_$0().getId();
                // Visibility is set before the text and depends only on the entry being non-null,
                // not on its id. An entry with id 11 still makes type_one visible, although no
                // text is written for it.
                helper.setVisible(R.id.type_one,true);
                // Worked case for this table: an entry with id 1 writes 商业演出 to type_one, and id 4
                // writes 录制视频ID/VCR. Ids 1 to 10 each have their own label, and id 10 is the
                // catch-all 其他.
                if(id==1){
                    helper.setText(R.id.type_one,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_one,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_one,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_one,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_one,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_one,"演唱会");
                }else if(id==7){
                helper.setText(R.id.type_one,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_one,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_one,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_one,"其他");
                }
            }else{
                // A null first entry hides type_one. A later binding with a non-null entry shows
                // it again through the visibility call above.
                helper.setVisible(R.id.type_one,false);
            }
            // Slot two reads get_$1 and writes to type_two. In general the entry from get_$n goes
            // to the view named n+1, so an entry's position fixes which view shows it.
            if(item.get_$1() != null){
                int id = item.get_$1().getId();
                if(id==1){
                    helper.setText(R.id.type_two,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_two,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_two,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_two,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_two,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_two,"演唱会");
                }else if(id==7){
                    helper.setText(R.id.type_two,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_two,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_two,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_two,"其他");
                }
            }else{
                // Hiding here depends only on get_$1 being null. The entries on either side of it
                // are handled separately.
                helper.setVisible(R.id.type_two,false);
            }

            // The slots do not depend on one another. If get_$2 is null and get_$3 is not,
            // type_three is hidden while type_four still gets its label, so the visible labels can
            // have gaps between them.
            if(item.get_$2() != null){
                int id = item.get_$2().getId();
                if(id==1){
                    helper.setText(R.id.type_three,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_three,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_three,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_three,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_three,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_three,"演唱会");
                }else if(id==7){
                    helper.setText(R.id.type_three,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_three,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_three,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_three,"其他");
                }
            }else{
                helper.setVisible(R.id.type_three,false);
            }
            // The same ten-entry table applies again. For example, an entry with id 9 here writes
            // 音乐视频 to type_four.
            if(item.get_$3() != null){
                int id = item.get_$3().getId();
                if(id==1){
                    helper.setText(R.id.type_four,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_four,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_four,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_four,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_four,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_four,"演唱会");
                }else if(id==7){
                    helper.setText(R.id.type_four,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_four,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_four,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_four,"其他");
                }
            }else{
                helper.setVisible(R.id.type_four,false);
            }
            // The fifth slot maps get_$4 to type_five, with the same id range of 1 to 10.
            if(item.get_$4() != null){
                int id = item.get_$4().getId();
                if(id==1){
                    helper.setText(R.id.type_five,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_five,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_five,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_five,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_five,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_five,"演唱会");
                }else if(id==7){
                    helper.setText(R.id.type_five,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_five,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_five,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_five,"其他");
                }
            }else{
                helper.setVisible(R.id.type_five,false);
            }
            if(item.get_$5() != null){
                int id = item.get_$5().getId();
                if(id==1){
                    helper.setText(R.id.type_six,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_six,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_six,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_six,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_six,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_six,"演唱会");
                }else if(id==7){
                    helper.setText(R.id.type_six,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_six,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_six,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_six,"其他");
                }
            }else{
                helper.setVisible(R.id.type_six,false);
            }
            // The seventh slot is read only in this branch. The six-entry branches hide type_seven
            // without looking at get_$6.
            if(item.get_$6() != null){
                int id = item.get_$6().getId();
                if(id==1){
                    helper.setText(R.id.type_seven,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_seven,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_seven,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_seven,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_seven,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_seven,"演唱会");
                }else if(id==7){
                    helper.setText(R.id.type_seven,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_seven,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_seven,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_seven,"其他");
                }
            }else{
                helper.setVisible(R.id.type_seven,false);
            }
            if(item.get_$7() != null){
                int id = item.get_$7().getId();
                if(id==1){
                    helper.setText(R.id.type_eight,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_eight,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_eight,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_eight,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_eight,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_eight,"演唱会");
                }else if(id==7){
                    helper.setText(R.id.type_eight,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_eight,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_eight,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_eight,"其他");
                }
            }else{
                helper.setVisible(R.id.type_eight,false);
            }
            if(item.get_$8() != null){
                int id = item.get_$8().getId();
                if(id==1){
                    helper.setText(R.id.type_nine,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_nine,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_nine,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_nine,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_nine,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_nine,"演唱会");
                }else if(id==7){
                    helper.setText(R.id.type_nine,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_nine,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_nine,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_nine,"其他");
                }
            }else{
                helper.setVisible(R.id.type_nine,false);
            }
            // The tenth slot is the last one any branch reads. Entries past get_$9 are never
            // consulted, so at most ten labels appear per row.
            if(item.get_$9() != null){
                int id = item.get_$9().getId();
                if(id==1){
                    helper.setText(R.id.type_ten,"商业演出");
                }else if(id==2){
                    helper.setText(R.id.type_ten,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_ten,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_ten,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_ten,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_ten,"演唱会");
                }else if(id==7){
                    helper.setText(R.id.type_ten,"音乐节");
                }else if(id==8){
                    helper.setText(R.id.type_ten,"酒吧夜店");
                }else if(id==9){
                    helper.setText(R.id.type_ten,"音乐视频");
                }else if(id==10){
                    helper.setText(R.id.type_ten,"其他");
                }
            }else{
                // A null tenth entry hides type_ten, which ends the "7"/"8" handling for this row.
                helper.setVisible(R.id.type_ten,false);
            }

        }else if(type.equals("10") || type.equals("12")){
            // This table is shorter and partly differs from the one above. Id 1 reads 商业活动主持 here
            // instead of 商业演出. Ids 2 to 5 keep the same labels. Id 6 becomes 其他, where the first
            // table shows 演唱会. Ids 7 to 10 write nothing. So an entry with id 6 shows 演唱会 under
            // type "7" but 其他 under type "10".
            if(item.get_$0() != null){
                // Unlike the "7"/"8" branch, no slot here calls setVisible with true. A non-null
                // entry only writes text and leaves the view's visibility as it is.
                int id = item.get_$0().getId();
                if(id==1){
                    helper.setText(R.id.type_one,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_one,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_one,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_one,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_one,"婚庆典礼");
                }else if(id==6){
                    // Id 6 is the highest id in this table. An entry with id 7, which reads 音乐节 in
                    // the first table, leaves type_one's text unchanged here.
                    helper.setText(R.id.type_one,"其他");
                }
            }else{
                // A null first entry hides type_one, just as in the other branches.
                helper.setVisible(R.id.type_one,false);
            }

            if(item.get_$1() != null){
                int id = item.get_$1().getId();
                if(id==1){
                    helper.setText(R.id.type_two,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_two,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_two,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_two,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_two,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_two,"其他");
                }
            }else{
                helper.setVisible(R.id.type_two,false);
            }

            if(item.get_$2() != null){
                int id = item.get_$2().getId();
                if(id==1){
                    helper.setText(R.id.type_three,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_three,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_three,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_three,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_three,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_three,"其他");
                }
            }else{
                helper.setVisible(R.id.type_three,false);
            }
            if(item.get_$3() != null){
                int id = item.get_$3().getId();
                if(id==1){
                    helper.setText(R.id.type_four,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_four,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_four,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_four,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_four,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_four,"其他");
                }
            }else{
                helper.setVisible(R.id.type_four,false);
            }
            if(item.get_$4() != null){
                int id = item.get_$4().getId();
                if(id==1){
                    helper.setText(R.id.type_five,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_five,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_five,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_five,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_five,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_five,"其他");
                }
            }else{
                helper.setVisible(R.id.type_five,false);
            }
            if(item.get_$5() != null){
                int id = item.get_$5().getId();
                if(id==1){
                    helper.setText(R.id.type_six,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_six,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_six,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_six,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_six,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_six,"其他");
                }
            }else{
                helper.setVisible(R.id.type_six,false);
            }
            // These four views are hidden on every row in this branch, whatever get_$6 to get_$9
            // hold, because this branch never reads those entries. Data in slots seven to ten is
            // therefore never shown for types "10" and "12".
            helper.setVisible(R.id.type_seven,false);
            helper.setVisible(R.id.type_eight,false);
            helper.setVisible(R.id.type_nine,false);
            helper.setVisible(R.id.type_ten,false);

        }else if(type.equals("11") || type.equals("13")){
            // This branch repeats the "10"/"12" table and slot handling line for line, so a given
            // item renders the same under type "11" or "13" as under "10" or "12". Editing a label
            // in one of these two branches without the other makes the types diverge.
            if(item.get_$0() != null){
                int id = item.get_$0().getId();
                if(id==1){
                    helper.setText(R.id.type_one,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_one,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_one,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_one,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_one,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_one,"其他");
                }
            }else{
                // The null check works the same way as in the branch above: only a null entry
                // hides the view.
                helper.setVisible(R.id.type_one,false);
            }

            if(item.get_$1() != null){
                int id = item.get_$1().getId();
                if(id==1){
                    helper.setText(R.id.type_two,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_two,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_two,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_two,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_two,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_two,"其他");
                }
            }else{
                helper.setVisible(R.id.type_two,false);
            }

            if(item.get_$2() != null){
                int id = item.get_$2().getId();
                if(id==1){
                    helper.setText(R.id.type_three,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_three,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_three,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_three,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_three,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_three,"其他");
                }
            }else{
                helper.setVisible(R.id.type_three,false);
            }
            if(item.get_$3() != null){
                int id = item.get_$3().getId();
                if(id==1){
                    helper.setText(R.id.type_four,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_four,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_four,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_four,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_four,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_four,"其他");
                }
            }else{
                helper.setVisible(R.id.type_four,false);
            }
            if(item.get_$4() != null){
                int id = item.get_$4().getId();
                if(id==1){
                    helper.setText(R.id.type_five,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_five,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_five,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_five,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_five,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_five,"其他");
                }
            }else{
                helper.setVisible(R.id.type_five,false);
            }
            // The sixth slot is the last one this branch reads. Its labels match those written to
            // type_six in the "10"/"12" branch.
            if(item.get_$5() != null){
                int id = item.get_$5().getId();
                if(id==1){
                    helper.setText(R.id.type_six,"商业活动主持");
                }else if(id==2){
                    helper.setText(R.id.type_six,"肖像照片");
                }else if(id==3){
                    helper.setText(R.id.type_six,"形象代言");
                }else if(id==4){
                    helper.setText(R.id.type_six,"录制视频ID/VCR");
                }else if(id==5){
                    helper.setText(R.id.type_six,"婚庆典礼");
                }else if(id==6){
                    helper.setText(R.id.type_six,"其他");
                }
            }else{
                helper.setVisible(R.id.type_six,false);
            }
            // As in the "10"/"12" branch, the last four views are hidden unconditionally. Only six
            // slots can ever show a label for types "11" and "13".
            helper.setVisible(R.id.type_seven,false);
            helper.setVisible(R.id.type_eight,false);
            helper.setVisible(R.id.type_nine,false);
            helper.setVisible(R.id.type_ten,false);

        }
    }
}
