package com.dorreto.ofa.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * wheelView 适配器
 */
public interface WheelViewAdapter {
    /**
     * 数据总数
     * @return 数据总数
     */
	int getItemsCount();

    /**
     * 获得对应位置的View
     * @param index   索引
     * @param cachedView 缓存对象
     * @param parent 父view
     * @return 返回view
     */
	View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获得空项的View
     * @param cachedView 缓存对象
     * @param parent 父view
     * @return 空项view
     */
	View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * 注册DataSetObserver（观察者模型）
     * @param observer 观察者
     */
	void registerDataSetObserver(DataSetObserver observer);

    /**
     * 反注册DataSetObserver（观察者模型）
     * @param observer 观察者
     */
	void unregisterDataSetObserver(DataSetObserver observer);
}
