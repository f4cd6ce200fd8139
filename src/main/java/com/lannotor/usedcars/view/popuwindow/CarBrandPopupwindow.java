/*
 * Turns brand entities into a list of names for the shared name-list popup, and sends the tapped
 * name to the main screen that was passed in.
 */
package com.lannotor.usedcars.view.popuwindow;

import com.lannotor.usedcars.activity.MainUsedCarsActivity;
import com.lannotor.usedcars.entity.CarBrandEntity;

import java.util.ArrayList;
import java.util.List;

/** 首页品牌筛选弹窗，点中的品牌名交给MainUsedCarsActivity.mainUsedCars */
public class CarBrandPopupwindow extends NameListPopupwindow {

	/**
	 * Held so that onPick reaches this exact activity instance, not a static one.
	 */
	private MainUsedCarsActivity activity;

	public CarBrandPopupwindow(MainUsedCarsActivity activity, ArrayList<CarBrandEntity.Result.Res> ress) {
		// The names are built in a static helper because they must exist before super runs, when
		// no instance fields are set yet.
		super(activity, names(ress));
		this.activity = activity;
	}

	// 名称去掉首尾空白，首页追加的"\t不限"因此以"不限"交出，清除品牌筛选
	private static List<String> names(List<CarBrandEntity.Result.Res> ress) {
		List<String> names = new ArrayList<String>();
		for (CarBrandEntity.Result.Res res : ress) {
			names.add(res.getBrand_name().trim());
		}
		return names;
	}

	@Override
	protected void onPick(String name) {
		// The name is already trimmed, so an entry such as "  宝马 " arrives as "宝马".
		activity.mainUsedCars(name);
	}
}
