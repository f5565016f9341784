/*
 * Holds a request's outcome: a GSResponseType code plus a title and a summary shown to the user.
 * When the title or summary is null or empty, its getter picks a default string resource by code
 * and stores it. That stored text stays even if the code changes later. Parceler serializes the
 * object through these bean getters and setters.
 */
package com.talrirex.uis.rpc;

import com.talrirex.uis.App;
import com.talrirex.uis.R;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class ResponseError {
    private String errorTitle;
    private int errorType;
    private String errorSummary;

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public int getErrorType() {
        return this.errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setErrorSummary(String errorSummary) {
        this.errorSummary = errorSummary;
    }

    public String getErrorTitle() {

        // Example: NETWORK_ERROR with no title gives default_no_networks_error_title. A code with
        // no case here, such as SUCCESS or NO_DATA, gives the unknown-error title.
        if (this.errorTitle == null || this.errorTitle.length() == 0) {
            switch (this.errorType) {

                case RPCRequest.GSResponseType.UNKNOWN_ERROR:
                    this.errorTitle = App.instance().getResources().getString(R.string.default_unknown_error_title);
                    break;
                case RPCRequest.GSResponseType.INVALID_AUTHENTICATION:
                    this.errorTitle = App.instance().getResources().getString(R.string.default_no_networks_error_title);
                    break;
                case RPCRequest.GSResponseType.NETWORK_ERROR:
                    this.errorTitle = App.instance().getResources().getString(R.string.default_no_networks_error_title);
                    break;
                default:
                    this.errorTitle = App.instance().getResources().getString(R.string.default_unknown_error_title);
                    break;
            }

        }
        return this.errorTitle;
    }


    public String getErrorSummary() {

        // Same fallback for the summary: only NETWORK_ERROR gets the no-network message, and every
        // other code gets the unknown-error message.
        if (this.errorSummary == null || this.errorSummary.length() == 0) {
            switch (this.errorType) {

                case RPCRequest.GSResponseType.UNKNOWN_ERROR:
                    this.errorSummary = App.instance().getResources().getString(R.string.default_unknown_error_message);
                    break;
                case RPCRequest.GSResponseType.INVALID_AUTHENTICATION:
                    this.errorSummary = App.instance().getResources().getString(R.string.default_unknown_error_message);
                    break;
                case RPCRequest.GSResponseType.NETWORK_ERROR:
                    this.errorSummary = App.instance().getResources().getString(R.string.default_no_networks_error_message);
                    break;
                default:
                    this.errorSummary = App.instance().getResources().getString(R.string.default_unknown_error_message);
                    break;
            }

        }
        return this.errorSummary;
    }


}
