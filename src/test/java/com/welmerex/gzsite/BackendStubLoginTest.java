/*
 * Compiles the single-file `BackendStub` program with the JDK's compiler, loads it from a
 * temporary directory and runs its `main` in this process. `System.out` is captured so the test
 * can read the printed address and verification code. A login with any other six-digit code must
 * be refused with a positive code and a message. The printed code must return the shipped
 * `login.json` byte for byte.
 */
package com.welmerex.gzsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.ToolProvider;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

/**
 * The backend stand-in's login rule: only the code it printed for the phone signs in. The single-file program is
 * compiled here and started on a free port with the shipped data.
 */
public class BackendStubLoginTest {

    private static final String PHONE = "13800000000";
    /**
     * Both requests go through this client. `printed` collects everything the program prints while
     * `System.out` is redirected.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Test
    public void loginPassesOnlyWithThePrintedCode() throws Exception {
        Path classes = Files.createTempDirectory("backendstub");
        // A compiler result of 0 means success. Null streams use the process defaults.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-d", classes.toString(), "stubs/server/BackendStub.java"));
        PrintStream out = System.out;
        // Auto-flush makes each line visible to `find` as soon as it is printed.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Class<?> stub = new URLClassLoader(new java.net.URL[]{classes.toUri().toURL()}).loadClass("BackendStub");
            Method main = stub.getMethod("main", String[].class);
            // `main` must return for the test to continue, so the server keeps serving after it.
            // The real port is read from the printed address.
            main.invoke(null, (Object) new String[]{"stubs/server/data", "0"});
            String base = "http://127.0.0.1:" + find("127\\.0\\.0\\.1:(\\d+)/") + "/api/app/";

            post(base + "sendVerifyCode", "{\"phoneNum\":\"" + PHONE + "\"}");
            // Six digits right after the words "verification code". `find` takes the first match
            // in all output so far.
            String code = find("verification code (\\d{6})");

            String refused = post(base + "login", "{\"phone\":\"" + PHONE + "\",\"code\":\"" + wrong(code) + "\"}");
            // Requires a `code` of 1 or more followed by a non-empty `message`.
            assertTrue(refused, refused.matches("\\{\"code\":[1-9]\\d*,\"message\":\"[^\"]+\".*"));

            String accepted = post(base + "login", "{\"phone\":\"" + PHONE + "\",\"code\":\"" + code + "\"}");
            assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/data/api/app/login.json")),
                    StandardCharsets.UTF_8), accepted);
        } finally {
            // Restored even when an assertion fails, so later tests print normally.
            System.setOut(out);
        }
    }

    private String post(String url, String json) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        // The body is returned whatever the HTTP status. Only its text is checked.
        return client.newCall(request).execute().body().string();
    }

    private String find(String regex) throws Exception {
        Matcher m = Pattern.compile(regex).matcher(printed.toString("UTF-8"));
        assertTrue("not printed: " + regex, m.find());
        return m.group(1);
    }

    private static String wrong(String code) {
        // Any six-digit value unequal to the real code will do. 111111 is used only when the code
        // is itself 000000.
        return code.equals("000000") ? "111111" : "000000";
    }
}
