/*
 * Shows a school's profile screen: onCreate fires an about-us request, and the response listener
 * stores the returned model and fills the collapsing toolbar, a cover-photo pager, an HTML
 * description and four contact buttons from it. The contact buttons and the navigate button all
 * route clicks to onClick, which asks one of the intent getters for an Intent and starts it. The
 * getters read the stored model, so they carry school data only once a successful response has
 * arrived. A failed request shows a flash message whose retry button fires the same request again.
 */
package com.talrirex.uis.aboutus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.aboutus.api.AboutUsModel;
import com.talrirex.uis.aboutus.api.AboutUsRequest;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;
import com.talrirex.uis.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = getClass().getName();

	private FlashMessage flashMessage;
	/**
	 * Null until the first successful response; updatingView and the intent getters check it
	 * before reading.
	 */
	private AboutUsModel mAboutUsModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		ActionBarUtils.setActionBar(this, true);
		flashMessage = (FlashMessage) findViewById(R.id.flash_message);
		getAboutUs();
	}

	private void updatingView() {
		if (mAboutUsModel == null) {
			return;
		}
		setTitle(mAboutUsModel.getSchool());
		int color = Utils.getColor(this, R.color.theme_primary);
		CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		mCollapsingToolbarLayout.setContentScrimColor(color);
		ViewGroup container = (ViewGroup) findViewById(R.id.view_container);
		container.setBackgroundColor(color);
		try {
			AutoScrollViewPager mPager = (AutoScrollViewPager) findViewById(R.id.detailvw_pager);
			// The pager gets a one-item list holding only the cover photo.
			ArrayList<String> coverPhotos = new ArrayList<>();
			coverPhotos.add(mAboutUsModel.getCoverPhoto());
			DetailViewScreenSlidePagerAdapter mSlidePagerAdapter = new DetailViewScreenSlidePagerAdapter(mPager.getContext(), coverPhotos);
			mPager.setAdapter(mSlidePagerAdapter);
			mPager.startAutoScroll();
			mPager.setInterval(8000);
			mPager.setStopScrollWhenTouch(true);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		WebView description = (WebView)findViewById(R.id.description);
		if (!TextUtils.isEmpty(mAboutUsModel.getAboutUs())) {
			description.loadData(mAboutUsModel.getAboutUs(), "text/html; charset=utf-8", "UTF-8");
		}
		Button number1 = (Button)findViewById(R.id.number_1);
		// An empty field leaves the button's layout text in place; the click listener is attached
		// either way.
		if (!TextUtils.isEmpty(mAboutUsModel.getPhone())) {
			number1.setText(mAboutUsModel.getPhone());
		}
		number1.setOnClickListener(this);
		Button number2 = (Button)findViewById(R.id.number_2);
		if (!TextUtils.isEmpty(mAboutUsModel.getMobile())) {
			number2.setText(mAboutUsModel.getMobile());
		}
		number2.setOnClickListener(this);
		Button email = (Button)findViewById(R.id.email_id);
		if (!TextUtils.isEmpty(mAboutUsModel.getEmail())) {
			email.setText(mAboutUsModel.getEmail());
		}
		email.setOnClickListener(this);
		Button website = (Button)findViewById(R.id.web_url);
		if (!TextUtils.isEmpty(mAboutUsModel.getWebsite())) {
			website.setText(mAboutUsModel.getWebsite());
		}
		website.setOnClickListener(this);
		
		FloatingActionButton navigate = (FloatingActionButton)findViewById(R.id.navigate);
		navigate.setOnClickListener(this);
	}

	private RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<AboutUsModel>() {

		@Override
		public void onSuccessResponse(RPCRequest request, AboutUsModel result) {
			// Storing the model before updatingView lets the intent getters read it later.
			mAboutUsModel = result;
			updatingView();
		}

		@Override
		public void onErrorResponse(RPCRequest request, ResponseError error) {
			flashMessage.setTitleText(error.getErrorTitle());
			flashMessage.setSubTitleText(error.getErrorSummary());
			flashMessage.setReTryButtonText("Try again");
			flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
				@Override
				public void onClicked(FlashMessage fm) {
					// Fires a fresh request before hiding the message; a success then refills the
					// views.
					getAboutUs();
					flashMessage.hide(true);
				}
			});
			flashMessage.present();
		}
	};
	
	private void getAboutUs() {
		AboutUsRequest request = new AboutUsRequest(this, listener);
		request.fire();
	}
	
	private Intent locationIntent;
	public Intent getLocationIntent () {
		// Whichever Intent the first call creates is kept and returned by every later call; with
		// no model yet, that is an empty Intent.
		if (locationIntent == null && mAboutUsModel != null) {
			// Locale.US keeps a dot as the decimal separator; latitude 12.5 and longitude 77.25
			// format as q=12.500000,77.250000 followed by the school name in parentheses.
			Uri gmmIntentUri = Uri.parse(String.format(Locale.US, "geo:0,0?q=%f,%f(%s)", mAboutUsModel.getLatitude(), mAboutUsModel.getLongitude(), mAboutUsModel.getSchool()));
			locationIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
			locationIntent.setPackage("com.google.android.apps.maps");
		} else if (locationIntent == null) {
			locationIntent = new Intent();
		}
		return locationIntent;
	}
	
	private Intent dialIntent;
	public Intent getDialIntent(String phoneNumber) {
		if (dialIntent == null) {
			dialIntent = new Intent(Intent.ACTION_DIAL);
		}
		// The single dial Intent is reused and its tel: data replaced on each call, so it carries
		// the last number passed in.
		dialIntent.setData(Uri.parse(String.format("tel:%s", phoneNumber)));
		return dialIntent;
	}
	
	private Intent emailIntent;
	public Intent getEmailIntent() {
		if (emailIntent == null) {
			emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
		}
		if (mAboutUsModel != null) {
			// EXTRA_EMAIL takes an array of addresses; here it holds just the school's email and
			// is replaced on each call.
			String aEmailList[] = {mAboutUsModel.getEmail()};
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
		}
		return emailIntent;
	}
	
	private Intent webIntent;
	public Intent getWebIntent() {
		if (webIntent == null) {
			webIntent = new Intent(Intent.ACTION_VIEW);
		}
		if (mAboutUsModel != null) {
			webIntent.setData(Uri.parse(mAboutUsModel.getWebsite()));
		}
		return webIntent;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.navigate :
				startActivity(getLocationIntent());
				break;
			case R.id.number_1 :
			case R.id.number_2 :
				if (view instanceof Button) {
					Button button = (Button)view;
					// Dials whatever text the button shows, which is the layout's text when the
					// model's number is empty.
					startActivity(getDialIntent(button.getText().toString()));
				}
				break;
			case R.id.email_id :
				startActivity(Intent.createChooser(getEmailIntent(), "Send mail..."));
				break;
			case R.id.web_url :
				// startActivity throws ActivityNotFoundException when no app handles the intent,
				// for example a website string with no scheme; the catch prints it instead of
				// ending the activity.
				try {
					startActivity(getWebIntent());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
