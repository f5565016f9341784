package com.talrirex.uis.server;

/**
 * Part of the stand-in for the school's JSON-RPC server (test side only). A handler throws this to
 * make the server reply {"error":{"canShowInClient":1,"errorCode":code,"errorTitle":title,
 * "errorMessage":message}}, which the app's RPCRequest reads (ERROR_NO_RECORDS gives NO_DATA,
 * any other code SERVER_SIDE_ERROR).
 */
public class RpcError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final String code;
    public final String title;

    public RpcError(String code, String title, String message) {
        super(message);
        this.code = code;
        this.title = title;
    }
}
