package com.talrirex.uis.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the school's JSON-RPC server, for tests and the start (the real server is not to be
 * had). It serves POSTs of {"jsonrpc":"1.0","method":M,"id":1,"params":{...}} on 127.0.0.1 (URL path
 * and query string ignored), hands the params to the handler registered for M and replies
 * {"id":1,"result":...}. Every reply is computed from the school's data (stubs/server/
 * school-data.json, loaded afresh by each start()) and the params; what the app writes is kept in
 * that data for the server's life. Errors are replied with HTTP 200 in the shape RPCRequest reads.
 * Each area registers its methods from its own class (see the constructor); the data and its
 * lookups for handlers are in SchoolData.
 */
public class SchoolServer extends SchoolData {

    /** One RPC method: computes the reply's "result" from the params (throw RpcError to refuse). */
    public interface Handler {
        Object handle(JSONObject params) throws Exception;
    }

    public static final String NO_RECORDS = "ERROR_NO_RECORDS";

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, JSONObject> lastParams = new HashMap<>();
    private HttpServer http;

    private SchoolServer(JSONObject data) {
        super(data);
        // One line per area.
        CoreMethods.register(this);
        SchoolMethods.register(this);
        TransportMethods.register(this);
        RegistrationMethods.register(this);
        CircularMethods.register(this);
        SchoolInfoMethods.register(this);
        CalendarMethods.register(this);
        ReportMethods.register(this);
        LeaveMethods.register(this);
        MessageMethods.register(this);
    }

    /** Binds a free loopback port and serves the data file's data, fresh for this server. */
    public static SchoolServer start() {
        try {
            SchoolServer server = new SchoolServer(new JSONObject(read(dataFile())));
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.http.createContext("/", server::serve);
            server.http.start();
            return server;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The school server stand-in could not start", e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public synchronized void register(String method, Handler handler) {
        if (handlers.put(method, handler) != null) {
            throw new IllegalStateException("Two handlers for " + method);
        }
    }

    /** The next call to this method gets a SERVER error reply (call it n times for n failures). */
    public synchronized void failNext(String method) { failures.put(method, count(failures, method) + 1); }

    public synchronized int calls(String method) { return count(calls, method); }

    /** A copy of the params of the last call to this method, or null when it was never called. */
    public synchronized JSONObject lastParams(String method) { return lastParams.get(method); }

    public static RpcError noRecords(String message) { return new RpcError(NO_RECORDS, "No records", message); }

    // ----- HTTP and JSON-RPC -----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            boolean post = "POST".equalsIgnoreCase(exchange.getRequestMethod());
            byte[] reply = (post ? dispatch(read(exchange.getRequestBody())).toString() : "{}").getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(post ? 200 : 405, reply.length);
            exchange.getResponseBody().write(reply);
        } finally {
            exchange.close();
        }
    }

    private synchronized JSONObject dispatch(String body) {
        Object id = 1;
        try {
            JSONObject request;
            try {
                request = new JSONObject(body);
            } catch (JSONException e) {
                throw new RpcError("ERROR_INVALID_REQUEST", "Invalid request", "The request is not a JSON object.");
            }
            id = request.has("id") ? request.get("id") : 1;
            String method = request.optString("method", "");
            Object params = request.opt("params");
            if (params instanceof JSONArray && ((JSONArray) params).length() == 1) {
                params = ((JSONArray) params).opt(0);
            }
            params = params == null ? new JSONObject() : params;
            if (!(params instanceof JSONObject)) {
                throw new RpcError("ERROR_INVALID_REQUEST", "Invalid request", "\"params\" must be an object.");
            }
            calls.put(method, count(calls, method) + 1);
            lastParams.put(method, new JSONObject(params.toString()));
            if (count(failures, method) > 0) {
                failures.put(method, count(failures, method) - 1);
                throw new RpcError("ERROR_SERVER", "Server error", "The server could not complete the request. Please try again.");
            }
            if (!handlers.containsKey(method)) {
                throw new RpcError("ERROR_UNKNOWN_METHOD", "Unknown request", "The server has no method \"" + method + "\".");
            }
            Object result = handlers.get(method).handle((JSONObject) params);
            return new JSONObject().put("id", id).put("result", result == null ? JSONObject.NULL : result);
        } catch (RpcError e) {
            return error(id, e.code, e.title, e.getMessage());
        } catch (JSONException e) {
            return error(id, "ERROR_INVALID_PARAMS", "Invalid request", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return error(id, "ERROR_SERVER", "Server error", String.valueOf(e));
        }
    }

    private static JSONObject error(Object id, String code, String title, String message) {
        try {
            return new JSONObject().put("id", id).put("error", new JSONObject().put("canShowInClient", 1)
                    .put("errorCode", code).put("errorTitle", title).put("errorMessage", String.valueOf(message)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int count(Map<String, Integer> counts, String method) {
        return counts.containsKey(method) ? counts.get(method) : 0;
    }

    /** -Dschool.data=FILE, else stubs/server/school-data.json in the working folder or a folder above it. */
    private static InputStream dataFile() throws IOException {
        if (System.getProperty("school.data") != null) {
            return new FileInputStream(System.getProperty("school.data"));
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, "stubs/server/school-data.json").isFile()) {
                return new FileInputStream(new File(dir, "stubs/server/school-data.json"));
            }
        }
        throw new IOException("stubs/server/school-data.json not found from " + System.getProperty("user.dir"));
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
