/*
 * Asks for a mobile number and a country dial prefix, stores both in the User singleton and moves
 * on to RegistrationActivity. countryMaster parses the countries from a raw JSON resource before
 * the spinner is built. The spinner starts on the country whose code matches the isd_code string.
 * When launched with a REGISTRATION_ERROR extra, the screen prefills the stored number, shows the
 * error summary on the field, relabels the button Done and disables home.
 */
package com.talrirex.uis.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.R;
import com.talrirex.uis.modals.Country;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.ResponseError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class RegistrationPhoneNumber extends RegistrationBaseActivity { 

	private EditText phoneNumber;
	private Spinner phoneCode;
	/**
	 * Filled by countryMaster in onCreate and then handed to the spinner adapter. Its order
	 * follows the JSON file, minus any non-object entries.
	 */
	private ArrayList<Country> mCountries = new ArrayList<Country>();
	private PhoneCode spinnerAdapter;
	/**
	 * Spinner position to preselect. It stays 0, the first country, when no code matches.
	 */
	private int selectedIndex = 0;
	private TextView countryText;
    private ResponseError error;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_phone_number);
		ActionBarUtils.setActionBar(this, true);
		setTitle("Mobile Number");

		// Must run before the adapter is created, because the adapter is given mCountries as built
		// here.
		countryMaster(this);

		phoneNumber = (EditText) findViewById(R.id.phone_number);
		phoneCode = (Spinner) findViewById(R.id.phone_code); 

		phoneCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				return;
			}
		});

        spinnerAdapter = new PhoneCode(mCountries);
		phoneCode.setAdapter(spinnerAdapter); 

		// Replaces the index chosen in countryMaster only when a country's ISO code equals
		// isd_code. With several matches, the last one wins.
		for (int i=0; i<mCountries.size(); i++) {
			if (mCountries.get(i).getCountryIso().equalsIgnoreCase(getString(R.string.isd_code))) {
				selectedIndex = i;
			}
		}
		phoneCode.setSelection(selectedIndex);

		Button button = (Button) findViewById(R.id.next);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				submit();
			}
		});

		phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					submit();
				}
				return false;
			}
		});
		error = Parcels.unwrap(getIntent().getParcelableExtra(
				"REGISTRATION_ERROR"));
		if (error != null) {
			if (User.getInstance().getPhoneNumber() != null) {
				phoneNumber.setText(User.getInstance().getPhoneNumber());
			}

			// The carried error's summary is shown on the number field itself.
			phoneNumber.setError(error.getErrorSummary());
			button.setText("Done");
			getActiveActionBar().setHomeButtonEnabled(false);
		}

	}

    
    private void countryMaster(Context context) { 

		// Reads the whole resource into a string in 1024-char chunks, decoding as UTF-8. The
		// stream is closed in finally even if reading fails.
		InputStream inputStream = this.getResources().openRawResource(R.raw.country_codes);

		final Writer writeString = new StringWriter();
		final char[] buffer = new char[1024];
		try {
			final Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

			int count = 0;
			while ((count = reader.read(buffer)) != -1) {
				writeString.write(buffer, 0, count);
			}
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (final IOException ex) {
			ex.printStackTrace(); 
		} finally {
			try {
				inputStream.close();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}

		final String jSonCountryArrayString = writeString.toString();  

		// Starts as an empty array, so a parse failure leaves the country list empty instead of
		// throwing.
		JSONArray jsonArray = new JSONArray();
		try {
			jsonArray = new JSONArray(jSonCountryArrayString);
		} catch (final JSONException e) {
			e.printStackTrace();
		} 

		final String defaultDialCode = getString(R.string.isd_code);  

		for (int i = 0; i < jsonArray.length(); i++) {
			final JSONObject jsonObject = jsonArray.optJSONObject(i);
			final Country country = new Country();
			if (jsonObject != null) {
				// The JSON "name" value is used both as the ISO code and as the key for the
				// localized display name.
				country.setCountryIso(jsonObject.optString("name"));
				country.setDialPrefix(jsonObject.optString("dial_code"));
				country.setCountryName(getCountryName(jsonObject.optString("name"))); 
				mCountries.add(country);
				// This match is on dial_code, whereas onCreate compares isd_code with the ISO
				// code.
				if (defaultDialCode.equals(jsonObject.optString("dial_code"))) {
					selectedIndex = i;
				}
			}
		}
	}

	private String getCountryName(final String countryCode) { 
		// The country name is rendered in the device's default locale; the Locale built here only
		// supplies the country.
		final String language = Locale.getDefault().getDisplayLanguage();
		final Locale locale = new Locale(language, countryCode);
		return locale.getDisplayCountry().trim();
	}

	private void submit() {
		if (TextUtils.isEmpty(phoneNumber.getText())) {
			phoneNumber.setError("Please enter valid phone number");
			requestFocus(phoneNumber);
			return;
		}

		// The prefix comes from the spinner's current item and is stored in User separately from
		// the number.
		Country country = (Country) phoneCode.getSelectedItem();
		String prefix = country.getDialPrefix();
		Log.d("devlog", "Country prefix is: " + prefix);
		User.getInstance().setPhoneNumber(phoneNumber.getText().toString());
		User.getInstance().setPhoneCode(prefix);


		Intent registrationActivity = new Intent(RegistrationPhoneNumber.this, RegistrationActivity.class);
		startActivity(registrationActivity);

		// Finishing after the start keeps back navigation from returning to this screen.
		finish();
	}
}
