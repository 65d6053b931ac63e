/*
 * Runs the phone login against the local backend. The test asks for an SMS code and reads it from
 * what the server prints. It then logs in with a wrong code, with the right code, and with the
 * right URL a second time. login fetches a fresh login code and signs each request.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadalio.xiaoyustory.utils.AuthUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The phone login rule the sign-in rests on: the SMS code must match, and the Authenticator, signed
 * the app's way (AuthUtils), must carry a login code issued for this number, once.
 */
public class BackendServerTest {

    @Test
    public void phoneLoginChecksTheSmsCodeAndTheSignedLoginCode() throws Exception {
        BackendServer.startOnce();
        String mobile = "13900000001";
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The server prints the SMS to System.out, so output goes to a buffer during the request;
        // finally restores it even if the request fails.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            get("/aaa/iot/customer/sendVerificationCode?mobile=" + mobile);
        } finally {
            System.setOut(out);
        }
        Matcher sms = Pattern.compile("SMS to " + mobile + ": verification code (\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(log.toString("UTF-8"), sms.find());
        String code = sms.group(1);
        // Replaces the last digit with the next one modulo 10, so a code ending in 9 ends in 0,
        // and the result always differs from the real code.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);

        assertEquals("9002", get(login(mobile, wrong)).get("returnCode").getAsString());
        String url = login(mobile, code);
        JsonObject answer = get(url);
        assertEquals("0", answer.get("returnCode").getAsString());
        assertFalse(answer.get("usertoken").getAsString().isEmpty());
        // Sending the identical URL again reuses its login code, which must now be refused.
        assertEquals("9001", get(url).get("returnCode").getAsString());
    }

    /** A login URL signed as XiaoYuRemoteApi.loginWithPassword signs it. */
    private static String login(String mobile, String code) throws Exception {
        // Each call fetches a new login code, so the wrong-code and right-code attempts never
        // share one.
        int loginCode = get("/aaa/ott/getLoginCode?userid=" + mobile).get("loginCode").getAsInt();
        AuthUtils.TripleDesCipher cipher = new AuthUtils.TripleDesCipher();
        // The cipher key is derived from the number and the SMS code, so a wrong code also changes
        // the key.
        cipher.setKeyFromString(AuthUtils.buildSignature(mobile, code));
        String authenticator = cipher.encrypt("12345678$" + loginCode + "$" + mobile + "$stb$127.0.0.1$00:00:00:00:00:00$SV");
        return "/aaa/ott/login?userid=" + mobile + "&Authenticator=" + authenticator
                + "&verificationCode=" + code + "&anonymouslogin=3&autoLogin=1";
    }

    private static JsonObject get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8660" + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // getInputStream throws on HTTP error statuses, so each tested answer must arrive with
            // a success status; the body is read whole as UTF-8.
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
