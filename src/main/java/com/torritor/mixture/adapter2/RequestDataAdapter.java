/*
 * Lists recorded network requests, one RequestData per row, showing URL, start time, parameters,
 * end time and response. Tapping any of those five text views copies its text to the system
 * clipboard and shows a localized toast. Two pairs of show and hide labels collapse or expand the
 * response and parameter views in place, changing only visibility, never the data.
 */
package com.torritor.mixture.adapter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.BaseListAdapter;
import com.torritor.mixture.entity.RequestData;
import com.torritor.mixture.recyclerview.viewholder.RequestDataHolder;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.ToastUtils;

import java.util.Objects;

public class RequestDataAdapter extends BaseListAdapter<RequestData, RequestDataHolder> {
    public RequestDataAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RequestDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_url_request, parent, false);
        return new RequestDataHolder(view);
    }

    @Override
    protected void bindItem(RequestDataHolder holder, RequestData data, int position) {
        holder.tv_url.setText(data.getUrl());
        holder.tv_start_time.setText(data.getStart_time());
        holder.tv_params.setText(data.getParams());
        holder.tv_end_time.setText(data.getEnd_time());
        holder.tv_response.setText(data.getResponse());
        // The label pair follows the response view's current visibility, which bindItem does not
        // reset, so a reused holder keeps its last expanded or collapsed state and the label shown
        // always matches it.
        if (holder.tv_response.getVisibility() == View.VISIBLE) {
            holder.tv_no_show.setVisibility(View.VISIBLE);
            holder.tv_show.setVisibility(View.GONE);
        } else {
            holder.tv_no_show.setVisibility(View.GONE);
            holder.tv_show.setVisibility(View.VISIBLE);

        }
        if (holder.tv_params.getVisibility() == View.VISIBLE) {
            holder.tv_no_show_params.setVisibility(View.VISIBLE);
            holder.tv_show_params.setVisibility(View.GONE);
        } else {
            holder.tv_no_show_params.setVisibility(View.GONE);
            holder.tv_show_params.setVisibility(View.VISIBLE);

        }
        // With no parameters both parameter labels are hidden, overriding the choice just made, so
        // there is nothing to toggle.
        if (TextUtils.isEmpty(data.getParams())) {
            holder.tv_no_show_params.setVisibility(View.GONE);
            holder.tv_show_params.setVisibility(View.GONE);
        }
        // One listener serves all five fields and casts the tapped view to TextView.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard((TextView) view);
                ToastUtils.showToast(LangUtils.getLangByKey("to_the_clipboard"));
            }
        };
        holder.tv_url.setOnClickListener(click);
        holder.tv_start_time.setOnClickListener(click);
        holder.tv_params.setOnClickListener(click);
        holder.tv_end_time.setOnClickListener(click);
        holder.tv_response.setOnClickListener(click);
        // Each label hides itself and reveals its partner, so after any tap exactly one label of
        // the pair is visible.
        holder.tv_no_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_response.setVisibility(View.GONE);
                holder.tv_show.setVisibility(View.VISIBLE);
                holder.tv_no_show.setVisibility(View.GONE);
            }
        });
        holder.tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_response.setVisibility(View.VISIBLE);
                holder.tv_no_show.setVisibility(View.VISIBLE);
                holder.tv_show.setVisibility(View.GONE);

            }
        });

        holder.tv_no_show_params.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_params.setVisibility(View.GONE);
                holder.tv_show_params.setVisibility(View.VISIBLE);
                holder.tv_no_show_params.setVisibility(View.GONE);
            }
        });
        holder.tv_show_params.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_params.setVisibility(View.VISIBLE);
                holder.tv_no_show_params.setVisibility(View.VISIBLE);
                holder.tv_show_params.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Puts the view's current text on the clipboard as plain text under the label "simple text";
     * requireNonNull throws if the clipboard service is unavailable.
     */
    private void copyToClipboard(TextView tv) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("simple text", tv.getText());
        Objects.requireNonNull(clipboard).setPrimaryClip(clip);
    }

}
