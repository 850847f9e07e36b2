// A small working replacement for MeetMe's HorizontalListView, which no registry serves: it shows
// every view of a ListAdapter in one row that scrolls sideways.
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	/**
	 * Builds every item view at once, always passing a null convertView, and registers no data
	 * observer. Later adapter changes show only when setAdapter runs again, whereas MeetMe's view
	 * recycles item views and refreshes when the data changes.
	 */
	public void setAdapter(ListAdapter adapter) {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
	}
}
