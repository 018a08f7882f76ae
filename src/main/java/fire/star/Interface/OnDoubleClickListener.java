/*
 * Declares separate callbacks for a view's single click and its double click.
 */
package fire.star.Interface;

import android.view.View;

public interface OnDoubleClickListener {
     void OnSingleClick(View v);
     void OnDoubleClick(View v);
}
