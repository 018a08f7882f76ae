/*
 * Fills a list of singer search results, one row each, showing a round avatar, name, nickname,
 * price and up to three style tags. getView inflates item_search_result_layout only when no row is
 * available for reuse, caches its child views in a ViewHolderBySearch stored as the view's tag,
 * then rebinds every field from the SearchSingerResult at that position. Avatars are loaded
 * through the shared ImageLoader singleton.
 */
package fire.star.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;
import fire.star.entity.searchResult.SearchSingerResult;
import fire.star.entity.singer.Results.Style;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Backing rows; a null list is treated as empty by getCount.
     */
    private List<SearchSingerResult> searchSingerResults;
    private Context context;
    private LayoutInflater inflater;

    public SearchResultAdapter(Context context, List<SearchSingerResult> searchSingerResults) {
        super();
        this.context = context;
        this.searchSingerResults = searchSingerResults;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {

        // Returns 0 for a null list so the list view shows no rows.
        return this.searchSingerResults==null?0 : this.searchSingerResults
                .size();
    }

    @Override
    public Object getItem(int position) {

        return this.searchSingerResults.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBySearch vhs = null;
        // A null convertView means no row is available for reuse, so one is built and its children
        // are looked up once; otherwise the holder saved in the tag is reused and the findViewById
        // calls are skipped.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_search_result_layout, null);
            vhs = new ViewHolderBySearch();
            vhs.searchResuleCircleImage = (CircleImageView) convertView.findViewById(R.id.search_resule_CircleImage);
            vhs.searchSingerResultTitle = (TextView) convertView.findViewById(R.id.search_singer_result_title);
            vhs.searchSingerResultTitle2 = (TextView) convertView.findViewById(R.id.search_singer_result_title_2);
            vhs.searchResultTag1 = (TextView) convertView.findViewById(R.id.search_result_tag_1);
            vhs.searchResultTag2 = (TextView) convertView.findViewById(R.id.search_result_tag_2);
            vhs.searchResultTag3 = (TextView) convertView.findViewById(R.id.search_result_tag_3);
            vhs.searchResultPriceTag2 = (TextView) convertView.findViewById(R.id.search_result_price_tag_2);
            convertView.setTag(vhs);
        }else {
            vhs = (ViewHolderBySearch) convertView.getTag();
        }

        SearchSingerResult searchSingerResult = (SearchSingerResult) getItem(position);
        if(searchSingerResult.getStyle() != null){

            // Exactly one of these size checks matches, and each sets all three tags' visibility
            // because a reused row may still show tags from its previous item; for example, a
            // 1-style item shown in a row that last held 3 styles hides tags 2 and 3 here.
            if(searchSingerResult.getStyle().size() == 0){

                vhs.searchResultTag1.setVisibility(View.GONE);
                vhs.searchResultTag2.setVisibility(View.GONE);
                vhs.searchResultTag3.setVisibility(View.GONE);
            }


            if(searchSingerResult.getStyle().size() == 1){
                vhs.searchResultTag1.setVisibility(View.VISIBLE);
                vhs.searchResultTag1.setText(searchSingerResult.getStyle().get(0).getName());
                vhs.searchResultTag2.setVisibility(View.GONE);
                vhs.searchResultTag3.setVisibility(View.GONE);
            }

            if(searchSingerResult.getStyle().size() == 2){
                vhs.searchResultTag1.setVisibility(View.VISIBLE);
                vhs.searchResultTag2.setVisibility(View.VISIBLE);
                vhs.searchResultTag1.setText(searchSingerResult.getStyle().get(0).getName());
                vhs.searchResultTag2.setText(searchSingerResult.getStyle().get(1).getName());
                vhs.searchResultTag3.setVisibility(View.GONE);
            }

            // Only the first three styles are shown; a list of five shows items 0, 1 and 2 and
            // drops the rest.
            if(searchSingerResult.getStyle().size() >= 3){
                vhs.searchResultTag1.setVisibility(View.VISIBLE);
                vhs.searchResultTag2.setVisibility(View.VISIBLE);
                vhs.searchResultTag3.setVisibility(View.VISIBLE);
                vhs.searchResultTag1.setText(searchSingerResult.getStyle().get(0).getName());
                vhs.searchResultTag2.setText(searchSingerResult.getStyle().get(1).getName());
                vhs.searchResultTag3.setText(searchSingerResult.getStyle().get(2).getName());
            }
        } else {
            // A missing style list is handled like an empty one: every tag is removed from the
            // layout with GONE.
            vhs.searchResultTag1.setVisibility(View.GONE);
            vhs.searchResultTag2.setVisibility(View.GONE);
            vhs.searchResultTag3.setVisibility(View.GONE);
        }

        // Text fields are set on every bind, whatever the style branch, so a reused row does not
        // keep the previous item's name, nickname or price.
        vhs.searchSingerResultTitle.setText(searchSingerResult.getName());
        vhs.searchSingerResultTitle2.setText(searchSingerResult.getNick());
        vhs.searchResultPriceTag2.setText(searchSingerResult.getPrice());
        // Starts loading the avatar from the item's image URL into the circular view; the call
        // returns before the image arrives.
        ImageLoader.getInstance().displayImage(searchSingerResult.getImg(), vhs.searchResuleCircleImage);
        return convertView;
    }

    /**
     * Holds the row's child views so getView can rebind them without searching the hierarchy
     * again; it lives in the row's tag for as long as the row exists.
     */
    class ViewHolderBySearch {
        CircleImageView searchResuleCircleImage;
        //搜索结果名字
        TextView searchSingerResultTitle;
        //搜索结果外号-2
        TextView searchSingerResultTitle2;
        //搜索结果标签-1
        TextView searchResultTag1;
        //搜索结果标签-2
        TextView searchResultTag2;
        //搜索结果标签-3
        TextView searchResultTag3;
        //搜索结果历史价格
        TextView searchResultHistoryPrice;
        //搜索结果全部价格
        TextView searchResultPriceTag2;

    }
}
