/*
 * Callback contract through which the day picker reports single selections, the full selected
 * list, start and end time strings, and the reason a selection was rejected.
 */
package fire.star.view.calendarview;

import java.util.List;

public interface DatePickerController {

	public enum FailEven{
		/** 包含未选定的天数 **/
		CONTAIN_NO_SELECTED,
		/** 包含无效天 **/
		CONTAIN_INVALID,
		/** 未到下限天数 **/
		NO_REACH_LEAST_DAYS,
		/** 超出最大天 **/
		NO_REACH_MOST_DAYS, END_MT_START

	}

	/**
	 * 返回用户选中的某个日期
	 */
	void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day);

	/**
	 * 返回当前用户选中的所有日期
	 */
	void onDayOfMonthSelectArray(List<SimpleMonthAdapter.CalendarDay> selectedDays);

	/**
	 * 携带失败事件（FailEven）
     */
	void alertSelectedFail(FailEven failEven);

	void onDayOfMonthStarTime(String starTime);

	void onDayOfMonthEndTime(String endTime);
}
