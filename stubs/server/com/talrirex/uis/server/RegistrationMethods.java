package com.talrirex.uis.server;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: registration (verifyUserEmail,
 * registerUser, verifyUserCode, resendVerificationCode). Registering adds a "pending" user to
 * "users"; each issued code is kept under "verification_codes" ({email, code, expires_at (ms),
 * used}; one per email, a new code replaces the old) where tests can read it. A right, unexpired,
 * unused code makes the user "active".
 */
public final class RegistrationMethods {

    static final long CODE_LIFETIME_MS = 15 * 60 * 1000;
    private static final Random RANDOM = new Random();

    private RegistrationMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("verifyUserEmail", p -> verifyUserEmail(s, p));
        s.register("registerUser", p -> registerUser(s, p));
        s.register("verifyUserCode", p -> verifyUserCode(s, p));
        s.register("resendVerificationCode", p -> {
            issueCode(s, knownUser(s, p));
            return status("VERIFICATION_CODE_SENT");
        });
    }

    /** NEW_USER, ACTIVE_USER or PENDING_USER for the email. */
    static JSONObject verifyUserEmail(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject user = byEmail(s, email(params));
        if (user == null) {
            return status("NEW_USER");
        }
        return status("active".equals(user.optString("status", "active")) ? "ACTIVE_USER" : "PENDING_USER");
    }

    /** Adds the user as pending and issues a code. */
    static JSONObject registerUser(SchoolServer s, JSONObject params) throws JSONException {
        String email = email(params);
        if (byEmail(s, email) != null) {
            throw new RpcError("ERROR_EMAIL_EXISTS", "Email already registered", "An account with " + email + " exists already.");
        }
        String mobile = params.optString("mobile_no", "").trim();
        if (!mobile.matches("[0-9]{6,15}")) {
            throw new RpcError("ERROR_INVALID_PHONE_NUMBER", "Invalid mobile number", "\"" + mobile + "\" is not a mobile number.");
        }
        if (params.optString("first_name", "").trim().isEmpty() || params.optString("last_name", "").trim().isEmpty()) {
            throw SchoolData.invalid("First and last name are needed.");
        }
        JSONObject user = new JSONObject().put("id", s.nextId("users")).put("status", "pending")
                .put("first_name", params.getString("first_name")).put("last_name", params.getString("last_name"))
                .put("email", email).put("isd_code", params.optString("isd_code"))
                .put("mobile_number", mobile).put("country_id", params.optLong("country_id"))
                .put("student_ids", new JSONArray());
        s.list("users").put(user);
        issueCode(s, user);
        return status("USER_REGISTERED");
    }

    /** Checks the code against the email's latest one; a right code is used up. */
    static JSONObject verifyUserCode(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject user = knownUser(s, params);
        JSONObject issued = codeOf(s, user.getString("email"));
        if (issued == null || !issued.getString("code").equals(params.optString("code", "").trim())) {
            return status("EMAIL_VERFICATION_FAILED");
        }
        if (issued.optBoolean("used")) {
            return status("USER_ALREADY_VERIFIED");
        }
        if (issued.getLong("expires_at") < System.currentTimeMillis()) {
            return status("CODE_EXPIRED");
        }
        issued.put("used", true);
        user.put("status", "active");
        return status("EMAIL_VERIFIED_SUCESSFULLY");
    }

    /** A new code for the user, replacing any earlier one ("emailed": kept in the data). */
    static JSONObject issueCode(SchoolServer s, JSONObject user) throws JSONException {
        JSONObject issued = codeOf(s, user.getString("email"));
        if (issued == null) {
            issued = new JSONObject().put("email", user.getString("email"));
            s.list("verification_codes").put(issued);
        }
        return issued.put("code", String.format("%06d", RANDOM.nextInt(1000000)))
                .put("expires_at", System.currentTimeMillis() + CODE_LIFETIME_MS).put("used", false);
    }

    private static JSONObject codeOf(SchoolServer s, String email) {
        JSONArray codes = s.list("verification_codes");
        for (int i = 0; i < codes.length(); i++) {
            if (email.equalsIgnoreCase(codes.optJSONObject(i).optString("email"))) {
                return codes.optJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject knownUser(SchoolServer s, JSONObject params) {
        JSONObject user = byEmail(s, email(params));
        if (user == null) {
            throw new RpcError("ERROR_USER_NOT_FOUND", "User not found", "No account is registered with this email address.");
        }
        return user;
    }

    private static JSONObject byEmail(SchoolServer s, String email) {
        JSONArray users = s.list("users");
        for (int i = 0; i < users.length(); i++) {
            if (email.equalsIgnoreCase(users.optJSONObject(i).optString("email"))) {
                return users.optJSONObject(i);
            }
        }
        return null;
    }

    private static String email(JSONObject params) {
        String email = params.optString("email_id", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw SchoolData.invalid("\"" + email + "\" is not an email address.");
        }
        return email;
    }

    private static JSONObject status(String status) throws JSONException {
        return new JSONObject().put("status", status);
    }
}
