/*
 * Base popup that shows a list of strings in a full-width ListView and turns a row tap into a call
 * to onPick with that row's string. Subclasses build the strings from their entities before
 * calling this constructor, and only decide what a pick does.
 */
package com.lannotor.usedcars.view.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannotor.usedcars.R;

import java.util.List;

/** 名称列表弹窗，品牌和城市弹窗共用：点中一行就把这一行的名称交给onPick */
abstract class NameListPopupwindow extends PopupWindow {

	/**
	 * names is final because the item-click listener reads it long after the constructor returns.
	 */
	NameListPopupwindow(Context context, final List<String> names) {
		super(context);
		ListView listView = new ListView(context);
		listView.setBackgroundResource(R.drawable.main_popupwindow_type);
		// Each row inflates item_popupwindow and puts its string into type_text.
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_popupwindow, R.id.type_text, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no header, so the position indexes names directly: tapping the
				// third row gives names.get(2).
				onPick(names.get(position));
			}
		});
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 可获得焦点并有背景，点击弹窗外或按返回键即关闭
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	/**
	 * The base class does not dismiss after a pick; whatever should follow a pick is up to the
	 * subclass.
	 */
	protected abstract void onPick(String name);
}
