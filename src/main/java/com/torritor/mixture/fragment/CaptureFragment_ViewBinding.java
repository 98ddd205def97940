/*
 * Connects CaptureFragment's @BindView fields to a view tree and later releases them. The
 * constructor looks up each field's view by id in the given source view and casts it to the
 * field's type; Utils.findRequiredViewAsType throws if the view is missing, and the quoted field
 * name appears in that error. unbind sets every field back to null, so the fragment keeps no views
 * once its layout is gone.
 */
package com.torritor.mixture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class CaptureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind clears it, which is how a second unbind is
   * detected.
   */
  private CaptureFragment target;

  @UiThread
  public CaptureFragment_ViewBinding(CaptureFragment target, View source) {
    this.target = target;

    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.mIvShadowTop = Utils.findRequiredViewAsType(source, R.id.iv_shadow_top, "field 'mIvShadowTop'", ImageView.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.mLlShadowBottom = Utils.findRequiredViewAsType(source, R.id.ll_shadow_bottom, "field 'mLlShadowBottom'", LinearLayout.class);
    target.mIvShadowLeft = Utils.findRequiredViewAsType(source, R.id.iv_shadow_left, "field 'mIvShadowLeft'", ImageView.class);
    target.mIvShadowRight = Utils.findRequiredViewAsType(source, R.id.iv_shadow_right, "field 'mIvShadowRight'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.tbLight = Utils.findRequiredViewAsType(source, R.id.tb_light, "field 'tbLight'", ToggleButton.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
    // mCaptureView is declared as a plain View, so it is found without a type cast.
    target.mCaptureView = Utils.findRequiredView(source, R.id.capture_view, "field 'mCaptureView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureFragment target = this.target;
    // A second call to unbind fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the fragment.
    this.target = null;

    target.scanPreview = null;
    target.mIvShadowTop = null;
    target.scanCropView = null;
    target.mLlShadowBottom = null;
    target.mIvShadowLeft = null;
    target.mIvShadowRight = null;
    target.mIvBack = null;
    target.tbLight = null;
    target.ivAlbum = null;
    target.scanContainer = null;
    target.mCaptureView = null;
  }
}
