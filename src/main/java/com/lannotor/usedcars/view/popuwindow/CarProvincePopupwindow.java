/*
 * Feeds city names into the shared name-list popup and sends the tapped city to the main screen.
 */
package com.lannotor.usedcars.view.popuwindow;

import android.content.Context;

import com.lannotor.usedcars.activity.MainUsedCarsActivity;
import com.lannotor.usedcars.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/** 首页城市弹窗，点中的城市名交给MainUsedCarsActivity.mainUsedCity */
public class CarProvincePopupwindow extends NameListPopupwindow {

	public CarProvincePopupwindow(Context context, List<ProvinceEntity.Result.Res.City> citys) {
		super(context, names(citys));
	}

	private static List<String> names(List<ProvinceEntity.Result.Res.City> citys) {
		List<String> names = new ArrayList<String>();
		for (ProvinceEntity.Result.Res.City city : citys) {
			// Names are used untrimmed, unlike the brand popup, so surrounding spaces reach
			// mainUsedCity as they are.
			names.add(city.getName());
		}
		return names;
	}

	@Override
	protected void onPick(String name) {
		// The context is not used here; the pick relies on the static mainUsedCarsActivity field
		// pointing at the live main screen when a row is tapped.
		MainUsedCarsActivity.mainUsedCarsActivity.mainUsedCity(name);
	}
}
