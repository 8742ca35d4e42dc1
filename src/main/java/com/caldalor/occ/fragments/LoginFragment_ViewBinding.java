/*
 * Connects LoginFragment's fields, click methods and text-change methods to views in the login
 * layout. The constructor finds each required view, assigns the five fields, attaches debounced
 * click listeners for login, remember-me, password toggle and register, and adds a TextWatcher to
 * each input that forwards onTextChanged to the fragment. Every view and watcher is kept so unbind
 * can detach exactly those listeners and null the fragment's fields; unbind works once and throws
 * on a second call.
 */
package com.caldalor.occ.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalor.ndakota.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private LoginFragment target;

    private View viewBtnLogin;

    private View viewUsername;

    /**
     * The same watcher instance must be passed to removeTextChangedListener, so it is stored
     * rather than recreated.
     */
    private TextWatcher usernameTextWatcher;

    private View viewPassword;

    private TextWatcher passwordTextWatcher;

    private View viewRemember;

    private View viewPasswordToggle;

    private View viewRegister;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that message.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'clickLogin'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogin();
            }
        });
        // The view is looked up as a plain View and cast twice: to EditText for the field and to
        // TextView to attach the watcher, which EditText extends.
        view = Utils.findRequiredView(source, R.id.etUsername, "field 'etUsername' and method 'onUsernameTextChanged'");
        target.etUsername = Utils.castView(view, R.id.etUsername, "field 'etUsername'", EditText.class);
        viewUsername = view;
        // Only onTextChanged is forwarded, so the fragment re-checks the button on every edit,
        // including deletions that empty the field.
        usernameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onUsernameTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(usernameTextWatcher);
        view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onPasswordTextChanged'");
        target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
        viewPassword = view;
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        // The switch still flips its own checked state on tap; clickRemember only logs, and the
        // fragment reads isChecked when it needs it.
        view = Utils.findRequiredView(source, R.id.swRemember, "field 'swRemember' and method 'clickRemember'");
        target.swRemember = Utils.castView(view, R.id.swRemember, "field 'swRemember'", SwitchCompat.class);
        viewRemember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRemember();
            }
        });
        view = Utils.findRequiredView(source, R.id.passwordToggle, "field 'ibPasswordToggle' and method 'clickPasswordToggle'");
        target.ibPasswordToggle = Utils.castView(view, R.id.passwordToggle, "field 'ibPasswordToggle'", ImageButton.class);
        viewPasswordToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordToggle();
            }
        });
        // tvRegister has no fragment field, only a click target.
        view = Utils.findRequiredView(source, R.id.tvRegister, "method 'clickRegister'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRegister();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fragment fields are nulled first, then each listener is removed from the view it was
        // added to.
        target.btnLogin = null;
        target.etUsername = null;
        target.etPassword = null;
        target.swRemember = null;
        target.ibPasswordToggle = null;

        ((TextView) viewUsername).removeTextChangedListener(usernameTextWatcher);
        // The watcher reference is dropped after it has been removed from the username field, and
        // likewise for the password field below.
        usernameTextWatcher = null;
        viewUsername = null;
        ((TextView) viewPassword).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        viewPassword = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewRemember.setOnClickListener(null);
        viewRemember = null;
        viewPasswordToggle.setOnClickListener(null);
        viewPasswordToggle = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
    }
}
