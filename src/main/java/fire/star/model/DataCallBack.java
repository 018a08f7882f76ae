/*
 * Callback that receives loaded data as a plain Object, which receivers must cast.
 */
package fire.star.model;

public interface DataCallBack {
	//数据被加载了
	void onDataLoaded(Object dataList);
}
