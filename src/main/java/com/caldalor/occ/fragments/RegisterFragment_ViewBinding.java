/*
 * Connects RegisterFragment's registration form to its layout. The constructor looks up each
 * required view by id in the source view, casts it into the matching fragment field, and attaches
 * listeners that forward edits and clicks to the fragment's handler methods. Ten text fields each
 * get a TextWatcher whose onTextChanged passes the current text to a per-field handler, and four
 * buttons get debounced click listeners. The views and watcher instances are kept in this object's
 * fields so unbind can detach exactly the objects that were added. The constructor runs before
 * unbind, and unbind may succeed only once, because a second call throws.
 */
package com.caldalor.occ.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.caldalor.ndakota.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the fragment can release its views and listeners; a null target is the
 * marker that the binding has already been cleared.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and callbacks; set in the constructor and nulled at the
   * start of unbind.
   */
  private RegisterFragment target;

  /**
   * Each view/watcher pair keeps the text view and the exact watcher instance added to it, because
   * removeTextChangedListener needs that same object to detach it.
   */
  private View firstNameView;

  private TextWatcher firstNameWatcher;

  private View lastNameView;

  private TextWatcher lastNameWatcher;

  private View companyNameView;

  private TextWatcher companyNameWatcher;

  private View companyPhoneView;

  private TextWatcher companyPhoneWatcher;

  private View companyFaxView;

  private TextWatcher companyFaxWatcher;

  private View companyAddressView;

  private TextWatcher companyAddressWatcher;

  private View companyCityView;

  private TextWatcher companyCityWatcher;

  private View companyZipView;

  private TextWatcher companyZipWatcher;

  private View userEmailView;

  private TextWatcher userEmailWatcher;

  private View passwordView;

  private TextWatcher passwordWatcher;

  /**
   * Click-only views keep just the view reference, since unbind clears their listener by setting
   * it to null rather than removing a specific instance.
   */
  private View passwordToggleView;

  private View registerView;

  private View termsView;

  private View trainingView;

  /**
   * findRequiredView throws if the id is absent from source, and castView throws if the view is
   * not of the expected class, so a layout lacking any of these ids fails here instead of leaving
   * a null field. The description strings name the field and method for that error message.
   */
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // Reused for every lookup; the per-field members keep the references that unbind needs.
    View view;
    view = Utils.findRequiredView(source, R.id.etFirstName, "field 'etFirstName' and method 'onFirstName'");
    target.etFirstName = Utils.castView(view, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    firstNameView = view;
    // onTextChanged fires on every edit, including programmatic setText, and s is the whole
    // current text, so typing "o" after "J" calls onFirstName with "Jo".
    firstNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFirstName(s);
      }

      // These two callbacks are required by the TextWatcher interface and do nothing; only
      // onTextChanged reaches the fragment.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameWatcher);
    view = Utils.findRequiredView(source, R.id.etLastName, "field 'etLastName' and method 'onLastName'");
    target.etLastName = Utils.castView(view, R.id.etLastName, "field 'etLastName'", EditText.class);
    lastNameView = view;
    lastNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onLastName(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameWatcher);
    view = Utils.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName' and method 'onCompanyName'");
    target.etCompanyName = Utils.castView(view, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    companyNameView = view;
    companyNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCompanyName(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(companyNameWatcher);
    view = Utils.findRequiredView(source, R.id.etCompanyPhone, "field 'etCompanyPhone' and method 'onCompanyPhone'");
    target.etCompanyPhone = Utils.castView(view, R.id.etCompanyPhone, "field 'etCompanyPhone'", EditText.class);
    companyPhoneView = view;
    companyPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCompanyPhone(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(companyPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.etCompanyFax, "field 'etCompanyFax' and method 'onCompanyFax'");
    target.etCompanyFax = Utils.castView(view, R.id.etCompanyFax, "field 'etCompanyFax'", EditText.class);
    companyFaxView = view;
    companyFaxWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCompanyFax(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(companyFaxWatcher);
    view = Utils.findRequiredView(source, R.id.etCompanyAddress, "field 'etCompanyAddress' and method 'onCompanyAddress'");
    target.etCompanyAddress = Utils.castView(view, R.id.etCompanyAddress, "field 'etCompanyAddress'", EditText.class);
    companyAddressView = view;
    companyAddressWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCompanyAddress(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(companyAddressWatcher);
    view = Utils.findRequiredView(source, R.id.etCompanyCity, "field 'etCompanyCity' and method 'onCompanyCity'");
    target.etCompanyCity = Utils.castView(view, R.id.etCompanyCity, "field 'etCompanyCity'", EditText.class);
    companyCityView = view;
    companyCityWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCompanyCity(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(companyCityWatcher);
    // The state spinner is only assigned to a field; no selection listener is attached, so the
    // fragment reads its value itself.
    target.spCompanyState = Utils.findRequiredViewAsType(source, R.id.spCompanyState, "field 'spCompanyState'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.etCompanyZip, "field 'etCompanyZip' and method 'onCompanyZip'");
    target.etCompanyZip = Utils.castView(view, R.id.etCompanyZip, "field 'etCompanyZip'", EditText.class);
    companyZipView = view;
    companyZipWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCompanyZip(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(companyZipWatcher);
    view = Utils.findRequiredView(source, R.id.etUserEmail, "field 'etUserEmail' and method 'onUserEmail'");
    target.etUserEmail = Utils.castView(view, R.id.etUserEmail, "field 'etUserEmail'", EditText.class);
    userEmailView = view;
    userEmailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUserEmail(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(userEmailWatcher);
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onPassword'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPassword(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    // The layout id is passwordToggle while the fragment field is ibPasswordToggle; the
    // description strings use the field name so errors point at the fragment member.
    view = Utils.findRequiredView(source, R.id.passwordToggle, "field 'ibPasswordToggle' and method 'clickPasswordToggle'");
    target.ibPasswordToggle = Utils.castView(view, R.id.passwordToggle, "field 'ibPasswordToggle'", ImageButton.class);
    passwordToggleView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a fast double tap calls clickPasswordToggle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPasswordToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'clickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegister();
      }
    });
    // btnTerms and btnTraining have no fragment fields; they are looked up only so their click
    // handlers can be attached.
    view = Utils.findRequiredView(source, R.id.btnTerms, "method 'clickTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTraining, "method 'clickTraining'");
    trainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTraining();
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before doing anything else, so a repeated call
   * throws IllegalStateException. It then clears every fragment view field and detaches each
   * watcher and click listener, because those anonymous listeners hold references back to the
   * fragment.
   */
  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // instance stays alive.
    target.etFirstName = null;
    target.etLastName = null;
    target.etCompanyName = null;
    target.etCompanyPhone = null;
    target.etCompanyFax = null;
    target.etCompanyAddress = null;
    target.etCompanyCity = null;
    target.spCompanyState = null;
    target.etCompanyZip = null;
    target.etUserEmail = null;
    target.etPassword = null;
    target.ibPasswordToggle = null;
    target.btnRegister = null;

    ((TextView) firstNameView).removeTextChangedListener(firstNameWatcher);
    // The preceding call detached the same watcher instance the constructor added; after that, the
    // stored watcher and view references are dropped.
    firstNameWatcher = null;
    firstNameView = null;
    ((TextView) lastNameView).removeTextChangedListener(lastNameWatcher);
    lastNameWatcher = null;
    lastNameView = null;
    ((TextView) companyNameView).removeTextChangedListener(companyNameWatcher);
    companyNameWatcher = null;
    companyNameView = null;
    ((TextView) companyPhoneView).removeTextChangedListener(companyPhoneWatcher);
    companyPhoneWatcher = null;
    companyPhoneView = null;
    ((TextView) companyFaxView).removeTextChangedListener(companyFaxWatcher);
    companyFaxWatcher = null;
    companyFaxView = null;
    ((TextView) companyAddressView).removeTextChangedListener(companyAddressWatcher);
    companyAddressWatcher = null;
    companyAddressView = null;
    ((TextView) companyCityView).removeTextChangedListener(companyCityWatcher);
    companyCityWatcher = null;
    companyCityView = null;
    ((TextView) companyZipView).removeTextChangedListener(companyZipWatcher);
    companyZipWatcher = null;
    companyZipView = null;
    ((TextView) userEmailView).removeTextChangedListener(userEmailWatcher);
    userEmailWatcher = null;
    userEmailView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    // Setting a null click listener detaches the debounced listener that captured target.
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    trainingView.setOnClickListener(null);
    trainingView = null;
  }
}
