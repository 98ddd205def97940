package com.torritor.mixture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 基础列表适配器，集成ViewHolder模式处理列表项视图。
 * 
 * @param <T> 数据类型
 * @param <H> ViewHolder类型，必须继承自BaseViewHolder
 * 
 * <p>特性：
 * <ul>
 *   <li>使用ViewHolder模式</li>
 *   <li>集成ButterKnife视图注入</li>
 *   <li>支持任意数据类型</li>
 * </ul>
 * 
 * <p>子类需实现：
 * <ul>
 *   <li>{@code onCreateViewHolder}：创建ViewHolder</li>
 *   <li>{@link #bindItem(BaseViewHolder, Object, int)}：绑定数据到视图</li>
 * </ul>
 */
public abstract class BaseListAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {

    protected List<T> items;
    protected Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据源并刷新列表
     */
    public void setItems(List<T> items) {
        // The list is kept by reference. Later changes to it only appear on screen after another
        // notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty, so the list can be set later.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        // Only reached when getItemCount is above zero, which means items is non-null here.
        bindItem(holder, items.get(position), position);
    }

    /**
     * 交给子类实现视图绑定逻辑
     */
    protected abstract void bindItem(H holder, T item, int position);

}
