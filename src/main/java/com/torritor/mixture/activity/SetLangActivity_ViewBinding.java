/*
 * Binds a SetLangActivity to its layout. The constructor finds each view by id, stores it in the
 * activity's field, and gives every clickable view a debounced click listener that calls the
 * matching activity method. Each view with a listener is also kept here, so unbind can detach it.
 * unbind runs once: it nulls the activity's eight view fields and clears all six listeners, and a
 * second call throws IllegalStateException.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class SetLangActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it to detect a repeated call.
     */
    private SetLangActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View followSysView;
    private View followCnView;
    private View followEnView;
    private View followItView;
    private View backBtnView;
    private View saveView;

    /**
     * Must run on the UI thread; any id missing from source makes findRequiredView throw
     * IllegalStateException, with the description string in the message.
     */
    @UiThread
    public SetLangActivity_ViewBinding(final SetLangActivity target, View source) {
        this.target = target;

        View view;
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // Radio buttons get a click listener, not a checked-change listener, so only user taps
        // reach changeToSys and its siblings; setChecked calls from the activity do not.
        view = Utils.findRequiredView(source, R.id.rbt_follow_sys, "field 'rbt_follow_sys' and method 'changeToSys'");
        target.rbt_follow_sys = Utils.castView(view, R.id.rbt_follow_sys, "field 'rbt_follow_sys'", RadioButton.class);
        followSysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeToSys();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbt_follow_cn, "field 'rbt_follow_cn' and method 'changeToCn'");
        target.rbt_follow_cn = Utils.castView(view, R.id.rbt_follow_cn, "field 'rbt_follow_cn'", RadioButton.class);
        followCnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeToCn();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbt_follow_en, "field 'rbt_follow_en' and method 'changeToEn'");
        target.rbt_follow_en = Utils.castView(view, R.id.rbt_follow_en, "field 'rbt_follow_en'", RadioButton.class);
        followEnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeToEn();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbt_follow_it, "field 'rbt_follow_it' and method 'changeToIt'");
        target.rbt_follow_it = Utils.castView(view, R.id.rbt_follow_it, "field 'rbt_follow_it'", RadioButton.class);
        followItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeToIt();
            }
        });
        // tv_save is both stored in a field and wired to saveSetting, so it appears in both halves
        // of unbind.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'saveSetting'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveSetting();
            }
        });
        // back_btn is bound only to the back method, with no activity field.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Clears the activity's fields before the listeners; target is read into a local first so the
     * clearing still works after this.target is nulled.
     */
    @Override
    @CallSuper
    public void unbind() {
        SetLangActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.top_layout = null;
        target.title_tv = null;
        target.rbt_follow_sys = null;
        target.rbt_follow_cn = null;
        target.rbt_follow_en = null;
        target.rbt_follow_it = null;
        target.tv_save = null;

        // Each listener captures target, so leaving one attached would keep the activity reachable
        // from its view.
        followSysView.setOnClickListener(null);
        followSysView = null;
        followCnView.setOnClickListener(null);
        followCnView = null;
        followEnView.setOnClickListener(null);
        followEnView = null;
        followItView.setOnClickListener(null);
        followItView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }

}
