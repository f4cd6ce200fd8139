/*
 * Price filter popup. When the confirm button is tapped, it reads both fields, turns blank ones
 * into null, posts one EventPrice on the default EventBus and closes. The fields are read only at
 * tap time, so whatever is typed until then is what gets sent.
 */
package com.lannotor.usedcars.view.popuwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.event.EventPrice;

import de.greenrobot.event.EventBus;

/** 首页价格筛选弹窗：填最低价、最高价，确定后发出EventPrice并关闭 */
public class PricePopupwindow extends PopupWindow {

	public PricePopupwindow(Activity activity) {
		super(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.popu_main_price, null);
		// Both fields are final because the click listener reads them later.
		final EditText et_popu_mp_start = (EditText) view.findViewById(R.id.et_popu_mp_start);
		final EditText et_popu_mp_end = (EditText) view.findViewById(R.id.et_popu_mp_end);
		view.findViewById(R.id.tv_popu_mp_ensure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The minimum goes first and the maximum second; either one may be null, and
				// neither is parsed or compared here.
				EventBus.getDefault().post(new EventPrice(price(et_popu_mp_start), price(et_popu_mp_end)));
				// Dismissing comes after posting, so the event goes out even though the popup is
				// closing.
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	// 没填的价格为null，即不按这一端筛选
	private static String price(EditText et) {
		// Trimming first makes input of only spaces count as empty.
		String price = et.getText().toString().trim();
		// Input like " 12 " becomes "12"; non-empty text is passed on as text, not as a number.
		return price.length() == 0 ? null : price;
	}
}
