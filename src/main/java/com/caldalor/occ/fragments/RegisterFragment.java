/*
 * Collects the registration form, keeps it formatted while typing and submits it to the user API.
 * Each text-change handler recomputes whether all required fields are filled, which sets the
 * button style and the submitDisabled flag. Phone and fax edits are cut to digits and shown in a
 * punctuated form. A register click passes that flag and then runs the annotation-based Validator,
 * whose success callback builds the request and enqueues it with this fragment as the Retrofit
 * callback. A successful response saves the username captured at submit time and returns to the
 * previous screen.
 */
package com.caldalor.occ.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import models.RegisterRequest;
import models.RegisterResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.caldalor.ndakota.R;
import com.caldalor.occ.widget.BaseFragment;

import logging.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import training.TrainingVideosFragment;

public class RegisterFragment extends BaseFragment implements Validator.ValidationListener, Callback<RegisterResponse>
{
    @NotEmpty
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @NotEmpty
    @BindView(R.id.etLastName)
    EditText etLastName;
    @NotEmpty
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    /**
     * Checks the formatted text, not the digits: "(123) 456-7890" is exactly 14 characters, so
     * only 10 digits pass.
     */
    @Length(min=14, max=14, message="Phone must have 10 digits")
    @NotEmpty
    @BindView(R.id.etCompanyPhone)
    EditText etCompanyPhone;
    @BindView(R.id.etCompanyFax)
    EditText etCompanyFax;
    @NotEmpty
    @BindView(R.id.etCompanyAddress)
    EditText etCompanyAddress;
    @NotEmpty
    @BindView(R.id.etCompanyCity)
    EditText etCompanyCity;
    /**
     * The lookahead requires all digits, then the length must be 5 or 9. "12345" and "123456789"
     * pass; "12345-6789" fails on the hyphen.
     */
    @NotEmpty
    @Pattern(regex="^(?=[0-9]*$)(?:.{5}|.{9})$", message="Zip must be 5 or 9 digits")
    @BindView(R.id.etCompanyZip)
    EditText etCompanyZip;
    @BindView(R.id.spCompanyState)
    Spinner spCompanyState;
    @Email
    @NotEmpty
    @BindView(R.id.etUserEmail)
    EditText etUserEmail;
    /**
     * Accepts 8 or more characters as long as none is in the excluded set inside the brackets.
     */
    @Pattern(regex="^[^%#&\\?/\\|;\\-\\*\\$\\[\\]\\{\\}]{8,}$", message="Password must contain at least 8 characters, be mixed case and contain at least 2 letters and 1 number. The following characters are not permitted in a password: % # & ? \\ / | ; - * $ [ ] { }")
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.passwordToggle)
    ImageButton ibPasswordToggle;

    /**
     * Created in onCreateView with this fragment as both the annotated source and the listener.
     */
    private Validator validator;

    /**
     * Written only by updateRegisterButton and read by clickRegister to ignore clicks on an
     * incomplete form.
     */
    private boolean submitDisabled;
    /**
     * Filled in onValidationSucceeded and saved on a successful response, so it matches the
     * request that was actually sent.
     */
    private String userName = "";
    /**
     * Set by the spinner listener to the chosen entry. It stays empty until that listener first
     * fires.
     */
    private String selectedState = "";
    /**
     * The phone digits without punctuation. Sent in the request, and compared against each edit to
     * avoid reformatting loops.
     */
    private String phoneDigits = "";
    /**
     * Same role as phoneDigits, for the optional fax field.
     */
    private String faxDigits = "";

    // "Select state" followed by the two-letter state and province codes
    private String[] stateCodes
            = { "Select state", "AB", "AK", "AL", "AR",
            "AZ", "BC", "CA", "CO", "CT",
            "DC", "DE", "FL", "GA", "HI",
            "IA", "ID", "IL", "IN", "KS", "KY",
            "LA", "MA", "MB", "MD", "ME",
            "MI", "MN", "MO", "MS", "MT",
            "NB", "NC", "ND", "NE", "NF", "NH", "NJ", "NM", "NS", "NT", "NV", "NY",
            "OH", "OK", "ON", "OR",
            "PA", "PE", "PR",
            "QC", "RI", "SC", "SD", "SK",
            "TN", "TX", "UT",
            "VA", "VT",
            "WA", "WI", "WV", "WY",
            "YT" };

    /**
     * Fax is the only text field left out, so it is optional. The 1–2 length test on selectedState
     * rejects the "Select state" placeholder. The method changes the background and the flag, not
     * the button's enabled state.
     */
    private void updateRegisterButton()
    {
        if (etFirstName.getText().length() > 0 && etLastName.getText().length() > 0
                && etCompanyName.getText().length() > 0 && etCompanyPhone.getText().length() > 0
                && etCompanyAddress.getText().length() > 0 && etCompanyCity.getText().length() > 0
                && (selectedState.length() > 0 && selectedState.length() < 3) && etCompanyZip.getText().length() > 0
                && etUserEmail.getText().length() > 0 && etPassword.getText().length() > 0)
        {
            btnRegister.setBackgroundResource(R.drawable.buttonstyle);
            submitDisabled = false;
        }
        else
        {
            btnRegister.setBackgroundResource(R.drawable.buttondisablestyle);
            submitDisabled = true;
        }
    }

    private RegisterRequest createRegistrationRequest()
    {
        // Phone and fax are sent as stripped digits, not the shown text. etUserEmail supplies two
        // of the arguments.
        return new RegisterRequest(
                etUserEmail.getText().toString(),
                etPassword.getText().toString(),
                etCompanyName.getText().toString(),
                etCompanyAddress.getText().toString(),
                etCompanyCity.getText().toString(),
                selectedState,
                getString( R.string.state ),
                etCompanyZip.getText().toString(),
                phoneDigits,
                faxDigits,
                etFirstName.getText().toString(),
                etLastName.getText().toString(),
                etUserEmail.getText().toString()
        );
    }

    private void openUrl(String urlString)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlString));
        startActivity(intent);
    }

    /**
     * Compares ignoring case and keeps the last match. A name not in the list leaves index 0, the
     * placeholder.
     */
    private void selectState(String stateName)
    {
        int defaultIndex = 0; // "Select state"
        for (int i=0; i < stateCodes.length; i++ ) {
            if (stateCodes[i].toLowerCase().equals(stateName.toLowerCase())) {
                defaultIndex = i;
            }
        }
        // Moving the selection lets the listener installed in onCreateView record the code in
        // selectedState.
        spCompanyState.setSelection(defaultIndex, true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Focus goes to the first field before showKeyboard, so typing starts there.
        etFirstName.requestFocus();
        getHomeActivity().logEvent( getString( R.string.viewRegistration ) );
        getHomeActivity().showKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        getHomeActivity().hideBackButton();
    }

    /**
     * Formats a growing digit string step by step. "123" stays "123", "12345" becomes "(123) 45",
     * and "1234567" becomes "(123) 456-7". Digits past ten are appended after the dash, e.g.
     * "12345678901" becomes "(123) 456-78901", which then fails the 14-character phone rule.
     */
    public String formatPhoneNumber(String s)
    {
        if (s == null) return null;
        StringBuilder stringBuilder = new StringBuilder();
        if (s.length() >= 4 && s.length() < 6 )
        {
            stringBuilder.append("(");
            stringBuilder.append(s.substring(0,3));
            stringBuilder.append(") ");
            stringBuilder.append(s.substring(3));
        }
        else if ( s.length() >= 6 )
        {
            stringBuilder.append("(");
            stringBuilder.append(s.substring(0,3));
            stringBuilder.append(") ");
            stringBuilder.append(s.substring(3,6));
            stringBuilder.append("-");
            stringBuilder.append(s.substring(6));
        }
        else
        {
            stringBuilder.append(s);
        }
        return stringBuilder.toString();
    }

    @OnClick
    void clickPasswordToggle()
    {
        togglePasswordVisibility(ibPasswordToggle, etPassword);
    }

    @OnClick
    void clickRegister()
    {
        Logger.info("Clicked on register");

        // Stops here while a required field is empty, so the validator never runs on such a form.
        if (submitDisabled)
        {
            return;
        }
        Logger.info("will validate and call rest");
        // Validator checks the annotated fields and calls back onValidationSucceeded or
        // onValidationFailed.
        validator.validate();
    }

    @OnClick
    void clickTerms()
    {
        Logger.info("Clicked on terms");
        getHomeActivity().logEvent( getString( R.string.openTerms ) );
        // A boolean resource chooses between the external browser and the in-app WebViewFragment
        // for the same URL.
        if ( getResources().getBoolean(R.bool.webContentModeBrowserOnly) ) {
            openUrl( getString(R.string.terms_url) );
        } else {
            showFragment( WebViewFragment.newInstance(getString(R.string.terms_url), getString(R.string.terms_and_conditions)) , WebViewFragment.class.getSimpleName(), false) ;
        }
    }

    @OnClick
    void clickTraining()
    {
        getHomeActivity().logEvent( getString( R.string.viewTraining ) );
        showFragment( TrainingVideosFragment.newInstance( getString(R.string.training_video_id), getString(R.string.trainingvideos_title) ) , TrainingVideosFragment.class.getSimpleName(), false) ;
    }

    public void submitRegistration( RegisterRequest request )
    {
        Call<RegisterResponse> call;
        call = getHomeActivity().getUserApi().registerUser(request);
        // Passing this routes the result to this fragment's own onResponse and onFailure.
        call.enqueue(this);
    }

    /**
     * Keeps only the characters Character.isDigit accepts, so "(123) 45" gives "12345". Null comes
     * back as null.
     */
    public String stripNonDigits(final String input){
        if(input == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        for(int i = 0; i < input.length(); i++){
            final char c = input.charAt(i);
            if(Character.isDigit(c)){
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @OnTextChanged
    void onCompanyAddress(CharSequence companyAddress) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onCompanyCity(CharSequence companyCity) {
        updateRegisterButton();
    }

    /**
     * Unlike the other handlers this one does not call updateRegisterButton, since fax is not
     * required.
     */
    @OnTextChanged
    void onCompanyFax(CharSequence stringAll) {

        // strip non digits
        final String digits = stripNonDigits(stringAll.toString());

        // only reformat if digits changed, since setText triggers this listener again
        if(!digits.equals(faxDigits)){
            // Stored before setText, so the re-entrant call made by setText sees equal digits and
            // stops.
            faxDigits = digits;
            etCompanyFax.setText(formatPhoneNumber(faxDigits));
            // Moves the cursor to the end, because setText would otherwise leave it at the start
            // of the added punctuation.
            etCompanyFax.setSelection(formatPhoneNumber(faxDigits).length());
        }
    }

    @OnTextChanged
    void onCompanyName(CharSequence companyName) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onCompanyPhone(CharSequence stringAll) {
        // strip non digits
        final String digits = stripNonDigits(stringAll.toString());

        // only reformat if digits changed, since setText triggers this listener again
        if(!digits.equals(phoneDigits)){
            // Stored before setText for the same reason as the fax field: the listener fires again
            // with the formatted text, whose digits now match.
            phoneDigits = digits;
            etCompanyPhone.setText(formatPhoneNumber(phoneDigits));

            Logger.info("Clicked on register"+ formatPhoneNumber(phoneDigits));

            etCompanyPhone.setSelection(formatPhoneNumber(phoneDigits).length());
        }
        // update the button
        updateRegisterButton();
    }

    @OnTextChanged
    void onCompanyZip(CharSequence companyZip) {
        updateRegisterButton();
    }

    @Override
    public void onFailure(Call<RegisterResponse> call, Throwable t)
    {
        // Only closes the dialog and logs the throwable; no message is shown to the user.
        dismissProgress();
        Logger.error("register failure: ");
        Logger.exception(t);
    }

    @OnTextChanged
    void onFirstName(CharSequence firstName) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onLastName(CharSequence lastName) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onPassword(CharSequence password) {
        updateRegisterButton();
    }

    @Override
    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response)
    {
        // Closes the dialog that onValidationSucceeded opened, whatever the outcome.
        dismissProgress();

        if (response.isSuccessful())
        {
            Logger.info("register response successful");
            if (response.body() != null)
            {
                Logger.debug("register response access: " + response.body().getAccess()
                        + " status: " + response.body().getStatus());
            }

            if (response.body() != null && response.body().isSuccess())
            {   // success
                Logger.info("success register event");
                getHomeActivity().logEvent(getString(R.string.registerSuccess));
                // Saves the name captured at submit time, not the field's current text, then
                // leaves the form and tells the user to sign in.
                getHomeActivity().saveUsername( userName );
                getHomeActivity().onBackPressed();
                Toast.makeText(getActivity(), R.string.reg_success_login_with_pass, Toast.LENGTH_LONG).show();
            } else {
                Logger.error("error register event");
                getHomeActivity().logEvent(getString(R.string.registerFailed));
                // A successful status with no body gets the default text, as an error status does.
                String errMsg = response.body() != null ? response.body().getMessage() : getString( R.string.default_register_error );
                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_LONG).show();
            }
        } else {
            Logger.error("register error: " + response.errorBody());
            getHomeActivity().logEvent(getString(R.string.registerFailed));
            String defaultRegisterError = getString( R.string.default_register_error );
            // An error status shows the body's message when one is present, or the default text
            // otherwise.
            String errMsg = response.body() != null ? response.body().getMessage() : defaultRegisterError;
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_LONG).show();
        }
    }

    @OnTextChanged
    void onUserEmail(CharSequence email)
    {
        updateRegisterButton();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors)
    {
        // An EditText gets an inline error from the collated message, which joins all failed rules
        // for that view. Any other view gets a toast.
        for (ValidationError error: errors)
        {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            if (view instanceof EditText)
            {
                ((EditText)view).setError(message);
            }
            else
            {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded()
    {
        // The dialog is shown before the request is built and sent, and onResponse or onFailure
        // closes it.
        showProgress();

        RegisterRequest request = createRegistrationRequest();
        // Taken from the built request so the saved name is the one sent to the server.
        userName = request.getUsername();
        submitRegistration( request );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);

        getHomeActivity().setToolbarTitle( getString( R.string.register ) );
        getHomeActivity().showBackButton();

        // The Validator needs the views already bound, so it is created after ButterKnife.bind.
        validator = new Validator(this);
        validator.setValidationListener(this);

        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getContext(),
                R.layout.spinner_states, stateCodes);
        spinnerArrayAdapter
                .setDropDownViewResource(R.layout.spinner_states_dropdown);
        spCompanyState.setAdapter(spinnerArrayAdapter);
        spCompanyState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Stores the chosen list entry, including the placeholder, then rechecks the form.
                selectedState = (String) parent.getItemAtPosition(pos);
                Logger.debug("*** state selected: "  + selectedState);
                updateRegisterButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                updateRegisterButton();
            }
        });

        // Preselects the app's configured state, or the placeholder if that code is not in
        // stateCodes.
        selectState(getString( R.string.state ));

        etPassword.setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                // The keyboard's Done action submits the same way as tapping the register button.
                // Returning false leaves the default IME handling in place.
                clickRegister();
            }
            return false;
        });


        return view;
    }
}
