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

import p0.b_2;
import p0.c_2;

/**
 * Binds RegisterFragment's fields and handlers to views under source. Each text field is stored on
 * target and also gets a watcher; the view and watcher references stay held by this object.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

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

  private View passwordToggleView;

  private View registerView;

  private View termsView;

  private View trainingView;

  /**
   * Each step assigns the field on target before its listener is attached, so the handler always
   * sees the field set once it runs.
   */
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.etFirstName, "field 'etFirstName' and method 'onFirstName'");
    target.etFirstName = c_2.a(view, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    firstNameView = view;
    // Only onTextChanged forwards. The handler gets the whole current text after every change,
    // including programmatic setText, not just the edited range.
    firstNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFirstName(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameWatcher);
    // Same pattern as the first-name field: each change passes the full text to onLastName.
    view = c_2.b(source, R.id.etLastName, "field 'etLastName' and method 'onLastName'");
    target.etLastName = c_2.a(view, R.id.etLastName, "field 'etLastName'", EditText.class);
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
    // Company fields follow the same per-keystroke forwarding, one watcher per field.
    view = c_2.b(source, R.id.etCompanyName, "field 'etCompanyName' and method 'onCompanyName'");
    target.etCompanyName = c_2.a(view, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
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
    view = c_2.b(source, R.id.etCompanyPhone, "field 'etCompanyPhone' and method 'onCompanyPhone'");
    target.etCompanyPhone = c_2.a(view, R.id.etCompanyPhone, "field 'etCompanyPhone'", EditText.class);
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
    // The fax field forwards changes like the others. It is bound whether or not the target treats
    // it as required.
    view = c_2.b(source, R.id.etCompanyFax, "field 'etCompanyFax' and method 'onCompanyFax'");
    target.etCompanyFax = c_2.a(view, R.id.etCompanyFax, "field 'etCompanyFax'", EditText.class);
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
    view = c_2.b(source, R.id.etCompanyAddress, "field 'etCompanyAddress' and method 'onCompanyAddress'");
    target.etCompanyAddress = c_2.a(view, R.id.etCompanyAddress, "field 'etCompanyAddress'", EditText.class);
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
    view = c_2.b(source, R.id.etCompanyCity, "field 'etCompanyCity' and method 'onCompanyCity'");
    target.etCompanyCity = c_2.a(view, R.id.etCompanyCity, "field 'etCompanyCity'", EditText.class);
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
    // The state spinner is bound as a field only. No selection listener is attached, so state is
    // read from spCompanyState when needed.
    target.spCompanyState = c_2.c(source, R.id.spCompanyState, "field 'spCompanyState'", Spinner.class);
    view = c_2.b(source, R.id.etCompanyZip, "field 'etCompanyZip' and method 'onCompanyZip'");
    target.etCompanyZip = c_2.a(view, R.id.etCompanyZip, "field 'etCompanyZip'", EditText.class);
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
    view = c_2.b(source, R.id.etUserEmail, "field 'etUserEmail' and method 'onUserEmail'");
    target.etUserEmail = c_2.a(view, R.id.etUserEmail, "field 'etUserEmail'", EditText.class);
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
    // The password watcher forwards each change as well. Showing or hiding the text is handled
    // separately by clickPasswordToggle.
    view = c_2.b(source, R.id.etPassword, "field 'etPassword' and method 'onPassword'");
    target.etPassword = c_2.a(view, R.id.etPassword, "field 'etPassword'", EditText.class);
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
    // The toggle is both stored on target and wired to a click handler. The handler takes no view
    // argument.
    view = c_2.b(source, R.id.passwordToggle, "field 'ibPasswordToggle' and method 'clickPasswordToggle'");
    target.ibPasswordToggle = c_2.a(view, R.id.passwordToggle, "field 'ibPasswordToggle'", ImageButton.class);
    passwordToggleView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.clickPasswordToggle();
      }
    });
    // Register clicks go to clickRegister with no arguments. The entered values come from the
    // target's own fields or from what the watchers passed earlier.
    view = c_2.b(source, R.id.btnRegister, "field 'btnRegister' and method 'clickRegister'");
    target.btnRegister = c_2.a(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.clickRegister();
      }
    });
    // Terms and training buttons are bound for clicks only. The target has no field for them.
    view = c_2.b(source, R.id.btnTerms, "method 'clickTerms'");
    termsView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.clickTerms();
      }
    });
    view = c_2.b(source, R.id.btnTraining, "method 'clickTraining'");
    trainingView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.clickTraining();
      }
    });
  }
}
