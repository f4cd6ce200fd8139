package com.lannotor.usedcars.empty;

import android.content.Context;
import android.view.View;

public interface IEmptyViewHelper {

    /**
     * 显示布局
     *
     * @param view
     */
    void showLayout(View view);


    /**
     * 获取当前显示布局
     *
     * @return
     */
    View getCurrentLayout();

    /**
     * 恢复到当前页面
     *
     */
    void restoreView();


    /**
     * 初始化视图
     *
     * @param layoutResId
     * @return
     */
    View inflate(int layoutResId);


    /**
     * 获取view
     *
     * @return
     */
    View getView();

    /**
     * 获取context上下文
     *
     * @return
     */
    Context getContext();
}
