/*
 * Holds the text views of one network-request row. These are the address, parameters, start and
 * end time, the raw response, and paired show and hide views for the response and for the
 * parameters. Each view in a pair is a separate field, so the code that fills the row can set each
 * one on its own.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class RequestDataHolder extends BaseViewHolder {

    @BindView(R.id.tv_url)
    public TextView tv_url;//网络请求地址
    @BindView(R.id.tv_params)
    public TextView tv_params;//参数
    @BindView(R.id.tv_start_time)
    public TextView tv_start_time;//请求开始时间
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;//请求结束时间
    @BindView(R.id.tv_show)
    public TextView tv_show;//显示请求结果
    @BindView(R.id.tv_response)
    public TextView tv_response;//请求结果原文
    @BindView(R.id.tv_no_show)
    public TextView tv_no_show;//隐藏请求结果
    @BindView(R.id.tv_show_params)
    public TextView tv_show_params;//显示参数
    @BindView(R.id.tv_no_show_params)
    public TextView tv_no_show_params;//隐藏参数

    public RequestDataHolder(View itemView) {
        super(itemView);
    }
}
