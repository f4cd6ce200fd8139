/*
 * Exterior variant of SetImageAdapter: all behaviour is inherited, and the constructor only
 * forwards the list and context.
 */
package com.lannotor.usedcars.adapter;

import android.content.Context;

import java.util.List;

/**详情页外观图片网格的适配器*/
public class SetImageExpAdapter extends SetImageAdapter {

	public SetImageExpAdapter(List<String> exp, Context context) {
		super(exp, context);
	}
}
