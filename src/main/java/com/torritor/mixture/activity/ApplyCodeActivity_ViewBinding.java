/*
 * Binds the views of an apply-code screen to the fields of an ApplyCodeActivity and routes their
 * events to its methods, using Butter Knife's Unbinder and Utils helpers. The constructor finds
 * each required view in source by id, casts it, assigns it to the target, and attaches a click,
 * text or checked-change listener that forwards to a target method. It also keeps its own
 * references to every view that got a listener and to each TextWatcher. unbind() is meant to be
 * called once after construction: it nulls the target's fields and detaches those listeners
 * through the stored references, and a second call throws.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ApplyCodeActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind(); a null value is what marks the bindings as
	 * already cleared.
	 */
	private ApplyCodeActivity target;

	/**
	 * Untyped copies of the views that received listeners, held only so unbind() can detach those
	 * listeners after the target's typed fields have been nulled.
	 */
	private View backButtonView;
	private View clientNameView;
	/**
	 * Each watcher instance is stored because removeTextChangedListener needs the same object that
	 * was added; a fresh watcher would not be removed.
	 */
	private TextWatcher clientNameWatcher;
	private View taxNumberView;
	private TextWatcher taxNumberWatcher;
	private View addrView;
	private TextWatcher addrWatcher;
	private View countryRegionView;
	private View cityView;
	private TextWatcher cityWatcher;
	private View postcodeView;
	private TextWatcher postcodeWatcher;
	private View telView;
	private TextWatcher telWatcher;
	private View eMailView;
	private TextWatcher eMailWatcher;
	private View applyCodeCheckBoxView;
	private View readMsgView;
	private View sureApplyView;

	/**
	 * Runs on the UI thread and binds in layout order; any required id missing from source makes
	 * Utils throw, naming the field in the description string, so a layout change that drops one
	 * of these ids fails here rather than later with a null field.
	 */
	@UiThread
	public ApplyCodeActivity_ViewBinding(ApplyCodeActivity target, View source) {
		this.target = target;

		// Kept as a plain View because no cast is requested; every other lookup names a concrete
		// widget type.
		target.view_apply_code = Utils.findRequiredView(source, R.id.view_apply_code, "field 'view_apply_code'");
		target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_apply_code_title, "field 'rl_title'", RelativeLayout.class);
		// One local is reused for each view that needs a listener: it is fetched untyped, cast for
		// the target field, stored in a binding field, then given its listener.
		View view;
		// The description names both the field and the method 'back', so a missing button is
		// reported with both uses.
		view = Utils.findRequiredView(source, R.id.btn_apply_code_title_back, "field 'btn_title_back' and method 'back'");
		target.btn_title_back = Utils.castView(view, R.id.btn_apply_code_title_back, "field 'btn_title_back'", ImageButton.class);
		backButtonView = view;
		// The debouncing listener drops a click that arrives while an earlier debounced click is
		// still pending, so a fast double tap on back calls target.back() once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
		target.tv_apply_code_title = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_title, "field 'tv_apply_code_title'", TextView.class);
		target.ll_apply_code_input = Utils.findRequiredViewAsType(source, R.id.ll_apply_code_input, "field 'll_apply_code_input'", LinearLayout.class);
		target.tv_client_name_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_client_name_tag, "field 'tv_client_name_tag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et_apply_code_client_name, "field 'et_client_name' and method 'etCheck'");
		target.et_client_name = Utils.castView(view, R.id.et_apply_code_client_name, "field 'et_client_name'", EditText.class);
		clientNameView = view;
		// Only afterTextChanged forwards; the other two callbacks are empty, so etCheck sees the
		// whole edited text after every change, including each single keystroke and setText calls.
		clientNameWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The same etCheck receives edits from seven fields (client name, tax number,
				// address, city, postcode, phone, e-mail) and gets only the Editable, not which
				// field changed.
				target.etCheck(editable);
			}
		};
		((TextView) view).addTextChangedListener(clientNameWatcher);
		target.tv_tax_number_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_tax_number_tag, "field 'tv_tax_number_tag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et_apply_code_tax_number, "field 'et_tax_number' and method 'etCheck'");
		target.et_tax_number = Utils.castView(view, R.id.et_apply_code_tax_number, "field 'et_tax_number'", EditText.class);
		taxNumberView = view;
		taxNumberWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				target.etCheck(editable);
			}
		};
		((TextView) view).addTextChangedListener(taxNumberWatcher);
		target.tv_addr_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_addr_tag, "field 'tv_addr_tag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et_apply_code_addr, "field 'et_addr' and method 'etCheck'");
		target.et_addr = Utils.castView(view, R.id.et_apply_code_addr, "field 'et_addr'", EditText.class);
		addrView = view;
		addrWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				target.etCheck(editable);
			}
		};
		((TextView) view).addTextChangedListener(addrWatcher);
		target.tv_country_region_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_country_region_tag, "field 'tv_country_region_tag'", TextView.class);
		// Country/region is a TextView, not an EditText, so it gets no watcher; tapping it calls
		// changeCR, which is how its value is expected to change.
		view = Utils.findRequiredView(source, R.id.tv_apply_code_country_region, "field 'tv_country_region' and method 'changeCR'");
		target.tv_country_region = Utils.castView(view, R.id.tv_apply_code_country_region, "field 'tv_country_region'", TextView.class);
		countryRegionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.changeCR();
			}
		});
		target.tv_city_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_city_tag, "field 'tv_city_tag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et_apply_code_city, "field 'et_city' and method 'etCheck'");
		target.et_city = Utils.castView(view, R.id.et_apply_code_city, "field 'et_city'", EditText.class);
		cityView = view;
		cityWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				target.etCheck(editable);
			}
		};
		((TextView) view).addTextChangedListener(cityWatcher);
		target.tv_postcode_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_postcode_tag, "field 'tv_postcode_tag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et_apply_code_postcode, "field 'et_postcode' and method 'etCheck'");
		target.et_postcode = Utils.castView(view, R.id.et_apply_code_postcode, "field 'et_postcode'", EditText.class);
		postcodeView = view;
		postcodeWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				target.etCheck(editable);
			}
		};
		((TextView) view).addTextChangedListener(postcodeWatcher);
		target.tv_tel_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_tel_tag, "field 'tv_tel_tag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et_apply_code_tel, "field 'et_tel' and method 'etCheck'");
		target.et_tel = Utils.castView(view, R.id.et_apply_code_tel, "field 'et_tel'", EditText.class);
		telView = view;
		telWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				target.etCheck(editable);
			}
		};
		((TextView) view).addTextChangedListener(telWatcher);
		// Bound without any listener, unlike et_tel above it.
		target.tv_apply_code_tel = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_tel, "field 'tv_apply_code_tel'", TextView.class);
		target.tv_e_mail_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_e_mail_tag, "field 'tv_e_mail_tag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et_apply_code_e_mail, "field 'et_e_mail' and method 'etCheck'");
		target.et_e_mail = Utils.castView(view, R.id.et_apply_code_e_mail, "field 'et_e_mail'", EditText.class);
		eMailView = view;
		eMailWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				target.etCheck(editable);
			}
		};
		((TextView) view).addTextChangedListener(eMailWatcher);
		target.tv_apply_code_e_mail = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_e_mail, "field 'tv_apply_code_e_mail'", TextView.class);
		// The Codice SDI and PEC rows, including their EditTexts, are bound without watchers, so
		// typing in et_codice_sdi or et_pec does not call etCheck.
		target.ll_codice_sdi = Utils.findRequiredViewAsType(source, R.id.ll_apply_code_codice_sdi, "field 'll_codice_sdi'", LinearLayout.class);
		target.tv_codice_sdi_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_codice_sdi_tag, "field 'tv_codice_sdi_tag'", TextView.class);
		target.et_codice_sdi = Utils.findRequiredViewAsType(source, R.id.et_apply_code_codice_sdi, "field 'et_codice_sdi'", EditText.class);
		target.ll_pec = Utils.findRequiredViewAsType(source, R.id.ll_apply_code_pec, "field 'll_pec'", LinearLayout.class);
		target.tv_pec_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_pec_tag, "field 'tv_pec_tag'", TextView.class);
		target.et_pec = Utils.findRequiredViewAsType(source, R.id.et_apply_code_pec, "field 'et_pec'", EditText.class);
		// Unlike the click targets, this uses a plain OnCheckedChangeListener with no debouncing.
		view = Utils.findRequiredView(source, R.id.cb_apply_code, "field 'cb_apply_code' and method 'cbChecked'");
		target.cb_apply_code = Utils.castView(view, R.id.cb_apply_code, "field 'cb_apply_code'", CheckBox.class);
		applyCodeCheckBoxView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// Passes the new state; Android fires this whenever the state actually changes,
				// including from a programmatic setChecked, but not when it is set to the value it
				// already has.
				target.cbChecked(isChecked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_apply_code, "field 'tv_apply_code' and method 'readMsg'");
		target.tv_apply_code = Utils.castView(view, R.id.tv_apply_code, "field 'tv_apply_code'", TextView.class);
		readMsgView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.readMsg();
			}
		});
		// The sign-up checkbox has no listener here, so its state is only read through the field.
		target.cb_sign_up = Utils.findRequiredViewAsType(source, R.id.cb_sign_up, "field 'cb_sign_up'", CheckBox.class);
		target.tv_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_sure_apply, "field 'tv_sure_apply' and method 'sureApply'");
		target.tv_sure_apply = Utils.castView(view, R.id.tv_sure_apply, "field 'tv_sure_apply'", TextView.class);
		sureApplyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.sureApply();
			}
		});
	}

	/**
	 * Reverses the constructor: first the target's view fields, then the listeners on the stored
	 * views.
	 */
	@Override
	@CallSuper
	public void unbind() {
		ApplyCodeActivity target = this.target;
		// Guards against a second call: once this.target is null, unbind() cannot run again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Cleared before the fields are nulled, so even if a later step throws, a retry hits the
		// guard above instead of repeating the work.
		this.target = null;

		// Every field assigned in the constructor is nulled here, so after unbind() none of the
		// target's bound fields points at a view.
		target.view_apply_code = null;
		target.rl_title = null;
		target.btn_title_back = null;
		target.tv_apply_code_title = null;
		target.ll_apply_code_input = null;
		target.tv_client_name_tag = null;
		target.et_client_name = null;
		target.tv_tax_number_tag = null;
		target.et_tax_number = null;
		target.tv_addr_tag = null;
		target.et_addr = null;
		target.tv_country_region_tag = null;
		target.tv_country_region = null;
		target.tv_city_tag = null;
		target.et_city = null;
		target.tv_postcode_tag = null;
		target.et_postcode = null;
		target.tv_tel_tag = null;
		target.et_tel = null;
		target.tv_apply_code_tel = null;
		target.tv_e_mail_tag = null;
		target.et_e_mail = null;
		target.tv_apply_code_e_mail = null;
		target.ll_codice_sdi = null;
		target.tv_codice_sdi_tag = null;
		target.et_codice_sdi = null;
		target.ll_pec = null;
		target.tv_pec_tag = null;
		target.et_pec = null;
		target.cb_apply_code = null;
		target.tv_apply_code = null;
		target.cb_sign_up = null;
		target.tv_sign_up = null;
		target.tv_sure_apply = null;

		// Detaching is needed because the views can outlive the binding; without it a later click
		// or text change would call into the target after its fields were nulled.
		backButtonView.setOnClickListener(null);
		backButtonView = null;
		((TextView) clientNameView).removeTextChangedListener(clientNameWatcher);
		// Nulled only after the removal above, which needs this exact instance.
		clientNameWatcher = null;
		clientNameView = null;
		((TextView) taxNumberView).removeTextChangedListener(taxNumberWatcher);
		taxNumberWatcher = null;
		taxNumberView = null;
		((TextView) addrView).removeTextChangedListener(addrWatcher);
		addrWatcher = null;
		addrView = null;
		countryRegionView.setOnClickListener(null);
		countryRegionView = null;
		((TextView) cityView).removeTextChangedListener(cityWatcher);
		cityWatcher = null;
		cityView = null;
		((TextView) postcodeView).removeTextChangedListener(postcodeWatcher);
		postcodeWatcher = null;
		postcodeView = null;
		((TextView) telView).removeTextChangedListener(telWatcher);
		telWatcher = null;
		telView = null;
		((TextView) eMailView).removeTextChangedListener(eMailWatcher);
		eMailWatcher = null;
		eMailView = null;
		((CompoundButton) applyCodeCheckBoxView).setOnCheckedChangeListener(null);
		// The checked-change listener was removed just above by setting it to null; the view
		// reference is dropped last.
		applyCodeCheckBoxView = null;
		// Removes the debounced listener for readMsg.
		readMsgView.setOnClickListener(null);
		readMsgView = null;
		// Last step: the confirm button's listener is detached, so sureApply cannot run after
		// unbind().
		sureApplyView.setOnClickListener(null);
		sureApplyView = null;
	}
}
