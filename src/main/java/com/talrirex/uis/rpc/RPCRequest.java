/*
 * Builds one JSON-RPC 1.0 call, sends it through Volley, and sorts the reply into a success or a
 * ResponseError for a subclass to handle. A subclass sets the method and its own params, then
 * calls fire(). fire() runs the willSendRequest hook, adds the user, device and app fields and the
 * headers, wraps everything in an envelope and POSTs it to baseUrl. Volley's callbacks go to
 * didReceiveResponse or didReceiveErrorResponse, which set a GSResponseType code on the one
 * ResponseError from getError(). Only a SUCCESS code from didReceiveResponse reaches
 * handleSuccessResponse; every other path ends in handleErrorResponse. The params and headers maps
 * are never cleared, so values added once stay for later fires.
 */
package com.talrirex.uis.rpc;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.talrirex.uis.App;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.transportation.modals.Stops;
import com.talrirex.uis.utils.AppConfig;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;
import com.talrirex.uis.utils.DeviceUUIDFactory;
import com.talrirex.uis.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RPCRequest {
    /**
     * Header name under which a non-empty user pin is sent in fire().
     */
    private static final String CACHING_KEY = "2fb5f80f7d1ccd14c3ac34d5a636848d";
    public int responseType;
    /**
     * When true, fire() and the callbacks log the URL, the request body, the response and the
     * header names.
     */
    public boolean debug = true;
    /**
     * Chooses the params shape in fire(): true sends "params":[{...}], false sends "params":{...}.
     */
    public boolean arrayParam = false;
    protected String baseUrl = "";
    protected OnResponseListener listener;
    /**
     * Fields collected by the addParam overloads and by fire(); a repeated key replaces the
     * earlier value.
     */
    JSONObject params = new JSONObject();
    /**
     * Returned as-is by the request's getHeaders().
     */
    Map<String, String> headers = new HashMap<String, String>();
    private final String TAG = getClass().getName();
    /**
     * Replies and errors are passed on only while this is non-null.
     */
    private Context mContext;
    private String method;
    private int requestTag;
    /**
     * When set, fire() drops the cached entry for this URL and method before queuing.
     */
    private boolean forceRequest = false;
    /**
     * Created by getError() on first use and reused for every outcome of this request.
     */
    private ResponseError error ;

    public RPCRequest(Context context, OnResponseListener listener) {

        super();
        this.mContext = context;
        this.listener = listener;
        // Starts from developer preferences; setBaseUrl can change it before fire().
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlKnowledgeCentre(context));

    }

    /**
     * The JVM is required to support UTF-8, so the checked exception is only rethrown unchecked.
     */
    static String urlEncodeUTF8(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Joins entries as key=value pairs with '&' and encodes each side, in the map's iteration
     * order; for example {q: "a b", n: 1} gives q=a+b&n=1. A null key or value throws on
     * toString().
     */
    static String urlEncodeUTF8(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s", urlEncodeUTF8(entry.getKey()
                    .toString()), urlEncodeUTF8(entry.getValue().toString())));
        }
        return sb.toString();
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * Null or empty strings are skipped, so no key is written and any earlier value for that key
     * stays.
     */
    public void addParam(String key, String value) {
        if ((value != null) && (value.length() > 0)) {
            try {
                this.params.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Numbers are stored as strings, so 5 becomes "5"; the float and double forms likewise turn
     * 1.5 into "1.5".
     */
    public void addParam(String key, int value) {
        try {
            this.params.put(key, Integer.toString(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The array is stored as a nested JSON value, not as a string.
     */
    public void addParam(String key, JSONArray value) {
        try {
            this.params.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void addParam(String key, float value) {
        try {
            this.params.put(key, Float.toString(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null Long fails on unboxing; the exception is printed and the key is left unset.
     */
    public void addParam(String key, Long value) {
        try {
            this.params.put(key, Long.toString(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addParam(String key, double value) {
        try {
            this.params.put(key, Double.toString(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeParam(String key) {

    }

    /**
     * A repeated key replaces the earlier header value.
     */
    public void addHeader(String key, String value) {
        try {
            this.headers.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMethod() {
        return this.method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    public void setForceRequest(boolean forceRequest) {
        this.forceRequest = forceRequest;
    }

    /**
     * Order matters: willSendRequest runs first, and the common fields added next overwrite any
     * subclass param with the same key.
     */
    public void fire() {
        try {
            this.willSendRequest();
            com.android.volley.RequestQueue queue = com.talrirex.uis.rpc.RequestQueue.getQueue();
            String deviceUuid = DeviceUUIDFactory.getUuid(App.instance());
            // A null or empty string value, such as a missing device id, is left out by addParam.
            this.addParam("user_id", User.getInstance().getId());
            this.addParam("parent_id", User.getInstance().getId());
            this.addParam("user_type", User.getInstance().getUserType().getString());
            this.addParam("platform", "android");
            this.addParam("device_id", deviceUuid);
            VolleyLog.setTag("RPCRequest");

            JSONObject requestParams = new JSONObject();
            this.addParam("app_code", AppConfig.getAppId());
            // These two go straight into params and skip addParam's empty check. If the package
            // lookup fails, version is silently left out, but security_token has already been set.
            try {
                this.params.put("security_token", "SECURITY_TOKEN_PLACEHOLDER");
                int appVerCode = App.instance().getPackageManager().getPackageInfo(App.instance().getPackageName(), 0).versionCode;
                this.params.put("version", appVerCode);
            } catch (Exception e) {
            }
            this.headers.put(Stops.getNearestStop(), Stops.getNextStop());

            String userPin = User.getInstance().getUserPin();
            // Sent only for a non-empty pin.
            if (userPin != null && userPin.length() > 0) {
                headers.put(CACHING_KEY, userPin);
            }

            try {
                // Envelope shape: {"jsonrpc":"1.0","method":<method>,"id":1,"params":...}; the id
                // is always 1.
                requestParams.put("jsonrpc", "1.0");
                requestParams.put("method", this.getMethod());
                requestParams.put("id", 1);
                if (this.arrayParam == true) {
                    JSONArray arr = new JSONArray();
                    arr.put(this.params);
                    requestParams.put("params", arr);
                } else {
                    requestParams.put("params", this.params);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (this.debug) {
                Utils.log(TAG, "--------------------------URL----------------------------");
                Utils.log(TAG, this.baseUrl);
                Utils.log(TAG, requestParams.toString());
                Utils.log(TAG, "--------------------------URL----------------------------");
            }
            // Uses the same key as getCacheKey() below. That key ignores params, so every call to
            // one method at one URL shares a single cache entry.
            if (forceRequest == true) {
                queue.getCache().remove(baseUrl + '/' + getMethod());
            }


            // Always POSTs to baseUrl itself; the RPC method travels only in the body.
            MyJsonObjectRequest myReq = new MyJsonObjectRequest(Request.Method.POST,
                    this.baseUrl, requestParams,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            if (debug) {
                                Utils.log(TAG, "--------------------------RESPONSE----------------------------");
                                Utils.log(TAG, response.toString());
                                Utils.log(TAG, "--------------------------RESPONSE END----------------------------");
                            }
                            if (mContext != null) {
                                didReceiveResponse(response);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (debug) {
                        Utils.log(TAG, "-------------------------- RESPONSE ERROR ----------------------------");
                    }
                    if (volleyError != null && volleyError.getMessage() != null) {
                        Utils.log(TAG, volleyError.getMessage());
                    }
                    if (debug) {
                        Utils.log(TAG, "-------------------------- RESPONSE ERROR END ----------------------------");
                    }

                    if (mContext != null) {
                        didReceiveErrorResponse(volleyError);
                    }
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    if (debug) {
                        // Only header names are logged; values may carry the user pin
                        Utils.log(TAG, "--------------------------Headers----------------------------" + headers.keySet().toString());
                    }
                    return headers;
                }

                @Override
                public String getCacheKey() {
                    return baseUrl + '/' + RPCRequest.this.getMethod();
                }

            };

            // Sets a 40000 ms initial timeout, with Volley's default retry count and backoff
            // multiplier.
            myReq.setRetryPolicy(new DefaultRetryPolicy(40000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queuing returns at once; the outcome arrives later through the listeners above.
            queue.add(myReq);

            Utils.log(TAG, "--------------------------Headers----------------------------" + myReq.getBodyContentType());
        } catch (NullPointerException e) {
            // The request was not sent; the caller is told as for any other failure.
            this.getError().setErrorType(GSResponseType.UNKNOWN_ERROR);
            this.handleErrorResponse(getError());
        }
    }

    /**
     * Sorts a parsed reply into a code. An error object with canShowInClient 1 and errorCode
     * ERROR_NO_RECORDS gives NO_DATA. Any other code with canShowInClient 1 gives
     * SERVER_SIDE_ERROR with the server's title and message, and any other error object gives
     * UNKNOWN_ERROR. A missing or null result also gives UNKNOWN_ERROR; otherwise the subclass's
     * gatResponseType decides.
     */
    public void didReceiveResponse(Object response) {
        if (!(response instanceof JSONObject)) {
            this.getError().setErrorType(GSResponseType.UNKNOWN_ERROR);
        } else if (((JSONObject) response).optJSONObject("error") != null) {
            try {
                JSONObject error = ((JSONObject) response).getJSONObject("error");
                if (error.optInt("canShowInClient") == 1) {
                    String errorCode = error.optString("errorCode");
                    if(errorCode != null && errorCode.equals("ERROR_NO_RECORDS")){
                        this.getError().setErrorType(GSResponseType.NO_DATA);
                    }
                    else{
                        this.getError().setErrorType(GSResponseType.SERVER_SIDE_ERROR);
                    }

                    // If errorTitle or errorMessage is missing, getString throws and the catch
                    // below swallows it. The type already set stays, and empty text falls back to
                    // the ResponseError getters' defaults.
                    this.getError().setErrorTitle(error.getString("errorTitle"));
                    this.getError().setErrorSummary(error.getString("errorMessage"));
                } else {
                    this.getError().setErrorType(GSResponseType.UNKNOWN_ERROR);
                }

            } catch (JSONException e) {
            }


        } else {
            // opt() is null for a missing key, and isNull() is true for a JSON null value.
            if (((JSONObject) response).opt("result") == null || ((JSONObject) response).isNull("result")) {
                this.getError().setErrorType(GSResponseType.UNKNOWN_ERROR);
            } else {
                this.getError().setErrorType(gatResponseType((JSONObject) response));
            }

        }

        // The cast only runs on a JSONObject, because any other value was given UNKNOWN_ERROR
        // above.
        if (this.getError().getErrorType() == GSResponseType.SUCCESS) {
            handleSuccessResponse((JSONObject) response);
        } else {
            // The field is non-null here because getError() ran in every branch above.
            this.handleErrorResponse(error);
        }
    }

    /**
     * 401 and 403 clear the stored user and give INVALID_AUTHENTICATION; other errors are
     * classified by their class below.
     */
    public void didReceiveErrorResponse(VolleyError error) {

        // The status check comes first, so a 401 or 403 wins over whatever class the error has.
        if (error.networkResponse != null
                && (error.networkResponse.statusCode == 401 || error.networkResponse.statusCode == 403)
                ) {
            User.getInstance().clearUser();
            this.getError().setErrorType(GSResponseType.INVALID_AUTHENTICATION);
        } else if (error instanceof NetworkError) {
            this.getError().setErrorType(GSResponseType.NETWORK_ERROR);
        } else if (error instanceof ServerError) {
            this.getError().setErrorType(GSResponseType.UNKNOWN_ERROR);
        } else if (error instanceof com.android.volley.AuthFailureError) {
            this.getError().setErrorType(GSResponseType.UNKNOWN_ERROR);
        } else if (error instanceof com.android.volley.ParseError) {
            this.getError().setErrorType(GSResponseType.UNKNOWN_ERROR);
        } else if (error instanceof NoConnectionError) {
            this.getError().setErrorType(GSResponseType.NETWORK_ERROR);
        } else if (error instanceof TimeoutError) {
            this.getError().setErrorType(GSResponseType.NETWORK_ERROR);
        }

        this.handleErrorResponse(getError());

    }


    public int getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * Hook run at the start of fire(), before the common fields are added; empty by default.
     */
    public void willSendRequest() {

    }

    /**
     * Values set by an earlier outcome stay until overwritten. A new ResponseError starts with
     * type 0, which is SUCCESS.
     */
    public ResponseError getError() {
        if (error == null) {
            error = new ResponseError();
        }
        return error;
    }

    /**
     * Called on every failure path, including a NullPointerException thrown while fire() builds
     * the request.
     */
    public abstract void handleErrorResponse(ResponseError error);

    public abstract void handleSuccessResponse(JSONObject response);

    /**
     * Maps a reply with a non-null result to a GSResponseType code; only SUCCESS sends it on to
     * handleSuccessResponse.
     */
    public abstract int gatResponseType(JSONObject response);

    public abstract String getErrorMessageFor(int type);

    public abstract String getErrorTitleFor(int type);

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Integer codes stored in ResponseError's errorType; SUCCESS is 0, the default of a new
     * ResponseError.
     */
    public interface GSResponseType {
        public int SUCCESS = 0;
        public int UNKNOWN_ERROR = 1;
        public int INVALID_AUTHENTICATION = 2;
        public int NETWORK_ERROR = 3;
        public int SERVER_SIDE_ERROR = 4;
        public int NETWORK_TIME_OUT_ERROR = 5;
        public int REGISTRATION_INVALID_PHONE_NUMBER = 6;
        public int NO_DATA = 7;
        public int REGISTRATION_EMAIL_EXIST = 7;

    }

    /**
     * E is the payload type passed on success.
     */
    public interface OnResponseListener<E> {
        public void onSuccessResponse(RPCRequest request, E response);

        public void onErrorResponse(RPCRequest request, ResponseError error);
    }


}
