/*
 * Interior variant of SetImageAdapter: all behaviour is inherited, and the constructor only
 * forwards the list and context.
 */
package com.lannotor.usedcars.adapter;

import android.content.Context;

import java.util.List;

/**详情页内饰图片网格的适配器*/
public class SetImageDepAdapter extends SetImageAdapter {

	public SetImageDepAdapter(List<String> dep, Context context) {
		super(dep, context);
	}
}
