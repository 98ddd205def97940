/*
 * Shows one picture in a full-screen black dialog built from a caller's layout. setContentLayout
 * inflates the layout and keeps its root. setImage and setDismissOnClick look views up in that
 * root through requireView, which throws if the layout is missing or the id is not found. The
 * picture is loaded into the chosen image view with Glide.
 */
package com.torritor.mixture.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen dialog showing one picture. The caller gives the content layout, the image view in
 * it that receives the picture, and the view whose tap closes the dialog. The content layout must
 * be set before setImage and setDismissOnClick.
 */
public class PicDialog extends Dialog {

    private View contentView;

    public PicDialog(Context context) {
        // A full-screen theme without a title bar, so the picture can use the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setContentLayout(int layoutId) {
        // Inflated without a parent, so the layout parameters of the file's root are dropped;
        // setContentView then has it fill the window.
        contentView = getLayoutInflater().inflate(layoutId, null);
        setContentView(contentView);
    }

    /**
     * Loads the picture at url into the image view with the given id.
     */
    public void setImage(int viewId, String url) {
        ImageView imageView = (ImageView) requireView(viewId);
        // Glide ties the request to the dialog's context and loads the picture asynchronously into
        // the view.
        Glide.with(getContext()).load(url).into(imageView);
    }

    /**
     * Closes the dialog when the view with the given id is tapped.
     */
    public void setDismissOnClick(int viewId) {
        View view = requireView(viewId);
        if (view instanceof PhotoView) {
            // A photo view handles its own touches for zooming and never calls a click listener;
            // it reports single taps through its view-tap listener instead.
            ((PhotoView) view).setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View v, float x, float y) {
                    dismiss();
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private View requireView(int viewId) {
        if (contentView == null) {
            // Thrown for a call made before setContentLayout, since there is no view tree to
            // search.
            throw new IllegalStateException("setContentLayout must be called first");
        }
        View view = contentView.findViewById(viewId);
        if (view == null) {
            throw new IllegalArgumentException("No view with id " + viewId + " in the content layout");
        }
        return view;
    }
}
