/*
 * Sends the current user's profile, push token and device id to the account manager's
 * "syncUserDetails" method, and reports whether the server returned a valid user. willSendRequest
 * fills the parameters from the User singleton just before sending. handleSuccessResponse builds a
 * User from the "result" object and calls the listener's success callback. A missing result or an
 * id of 0 is routed through handleErrorResponse, which calls the listener's error callback.
 */
package com.talrirex.uis.api;

import android.content.Context;

import com.talrirex.uis.modals.Family;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;
import com.talrirex.uis.utils.DeviceUUIDFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncUser extends RPCRequest {
  private Family newFamily;
  private Student newStudent;
  /**
   * Sent as the request's "type" parameter.
   */
  private String type = "retrieve";

  public SyncUser(Context context, OnResponseListener listener) {
    super(context, listener);
    this.setMethod("syncUserDetails");
    // The endpoint is read from developer preferences, so it follows whatever base URL is
    // configured on the device.
    this.setBaseUrl(DeveloperPreferencesUtils.getBaseUrlAccountManager(context));
  }
  public SyncUser(Context context, OnResponseListener listener, Family newFamily){
    this(context, listener);
    this.newFamily = newFamily;
  }

  public SyncUser(Context context, OnResponseListener listener, Student newStudent){
    this(context, listener);
    this.newStudent = newStudent;
  }

  @Override
  public void willSendRequest() {
    super.willSendRequest();
    // Any exception while adding parameters is swallowed, so the request goes out with only the
    // parameters added before the failure.
    try {
      this.addParam("user_id", User.getInstance().getId());
      this.addParam("first_name", User.getInstance().getFirstName());
      this.addParam("last_name", User.getInstance().getLastName());
      this.addParam("email_id", User.getInstance().getEmailId());
      this.addParam("mobile_number", User.getInstance().getPhoneNumber());
      this.addParam("push_token", User.getInstance().getPushToken());
      this.addParam("device_id", DeviceUUIDFactory.getUuid());
      this.addParam("type", type);
    } catch (Exception e) {
    }
  }
  @Override
  public void handleSuccessResponse(JSONObject response) {
    User user = null;
    try {
      JSONObject userObject = response.getJSONObject("result");
      user = new User(userObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // A parse failure leaves user null, and both that case and an id of 0 reach the listener as an
    // error with a null ResponseError.
    if (user != null && user.getId() != 0) {
      if(listener != null){
        // The parsed user is not passed on, so the listener learns only that the sync succeeded.
        listener.onSuccessResponse(this, null );
      }
    } else {
      handleErrorResponse(null);
    }

  }

  @Override
  public void handleErrorResponse(ResponseError responseError) {
    if(listener != null) {
      listener.onErrorResponse(this, responseError);
    }
  }

  @Override
  public int gatResponseType(JSONObject jsonObject) {
    return 0;
  }

  @Override
  public String getErrorMessageFor(int i) {
    return null;
  }

  @Override
  public String getErrorTitleFor(int i) {
    return null;
  }
}
