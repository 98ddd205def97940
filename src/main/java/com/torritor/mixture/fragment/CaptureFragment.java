/*
 * Base fragment for a camera scanning screen. It implements SurfaceHolder.Callback for the preview
 * surface and declares, through ButterKnife @BindView, the preview, the crop area, the shadow
 * masks around it, and the back, light-toggle and album controls. Its four setup hooks from
 * BaseFragment each throw AbstractMethodError, so a concrete subclass has to override all of them.
 */
package com.torritor.mixture.fragment;

import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.torritor.gioya.R;
import com.torritor.mixture.base.BaseFragment;

public abstract class CaptureFragment extends BaseFragment implements SurfaceHolder.Callback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tb_light)
    ToggleButton tbLight;

    @BindView(R.id.capture_preview)
    SurfaceView scanPreview;
    @BindView(R.id.iv_album)
    ImageView ivAlbum;
    @BindView(R.id.iv_shadow_top)
    ImageView mIvShadowTop;
    @BindView(R.id.iv_shadow_left)
    ImageView mIvShadowLeft;
    @BindView(R.id.iv_shadow_right)
    ImageView mIvShadowRight;
    @BindView(R.id.ll_shadow_bottom)
    LinearLayout mLlShadowBottom;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.capture_view)
    View mCaptureView;

    @Override
    protected int getLayoutId() {
        // The error is reached only when a subclass leaves this hook, or one of the three below,
        // without its own version.
        throw new AbstractMethodError();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initListeners() {
        throw new AbstractMethodError();
    }
}
