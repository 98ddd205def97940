package com.torritor.mixture.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * BaseViewHolder 是 RecyclerView 的通用 ViewHolder，使用 ButterKnife 简化视图注入流程。
 *
 * 使用方式：
 * 在你的具体 ViewHolder 中继承本类，并使用 @BindView 注解即可。
 *
 * 示例：
 *
 * public class UserViewHolder extends BaseViewHolder {
 *     @BindView(R.id.user_name)
 *     TextView userName;
 *
 *     public UserViewHolder(View itemView) {
 *         super(itemView);
 *     }
 * }
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Binding happens in the base constructor, so annotated subclass fields are filled before
        // the subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }

}
