/*
 * BackendStub: a plain stand-in for the app's back-office server (a whole back-office system that no registry
 * serves), for running and checking the app on this machine. Only the JDK is used.
 *
 *   java stubs/server/BackendStub.java [dataDir] [port]      (defaults: stubs/server/data, 8686; bound to 127.0.0.1)
 *
 * Each request is answered with the JSON file <dataDir>/<request path>.json (the query string is ignored), or 404
 * where there is none. Every request is printed: method and path, then the JSON body, or for a multipart body each
 * part's name, with the file name and size of a file part.
 * sendVerifyCode stands in for the SMS: it makes a 6-digit code for the phone and prints it. login answers
 * api/app/login.json only when phone and code match the last code sent to that phone; otherwise it answers a
 * non-zero code with a message.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub {

    private static final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        Path dataDir = Paths.get(args.length > 0 ? args[0] : "stubs/server/data").toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8686;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, null);
            }
        });
        server.start();
        System.out.println("BackendStub on http://127.0.0.1:" + server.getAddress().getPort() + "/ answering from " + dataDir);
    }

    private static void handle(HttpExchange exchange, Path dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        StringBuilder log = new StringBuilder(exchange.getRequestMethod()).append(' ').append(path);
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("multipart/")) {
            appendParts(log, body, contentType);
        } else if (body.length > 0) {
            log.append("\n  ").append(text);
        }
        System.out.println(log);

        if (path.endsWith("/api/app/sendVerifyCode")) {
            String phone = jsonString(text, "phoneNum");
            String code = String.format("%06d", random.nextInt(1000000));
            lastCodes.put(String.valueOf(phone), code);
            System.out.println("  SMS to " + phone + ": verification code " + code);
        } else if (path.endsWith("/api/app/login")) {
            String phone = jsonString(text, "phone");
            String code = jsonString(text, "code");
            if (code == null || !code.equals(lastCodes.get(String.valueOf(phone)))) {
                System.out.println("  login refused: the code does not match the last one sent to " + phone);
                send(exchange, 200, "{\"code\":1,\"message\":\"验证码错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }

        Path file = dataDir.resolve(path.replaceFirst("^/+", "") + ".json").normalize();
        if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
            System.out.println("  404: no " + dataDir.relativize(file));
            send(exchange, 404, null);
            return;
        }
        send(exchange, 200, Files.readAllBytes(file));
    }

    /** Appends each part's name, and the file name and size of a file part. */
    private static void appendParts(StringBuilder log, byte[] body, String contentType) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) {
            return;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = new String(part.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            int size = part.length() - headerEnd - 4 - (part.endsWith("\r\n") ? 2 : 0);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            log.append("\n  part ").append(name.find() ? name.group(1) : "?");
            if (fileName.find()) {
                log.append(" file ").append(fileName.group(1));
            }
            log.append(" (").append(size).append(" bytes)");
        }
    }

    /** The string (or number) value of key in a flat JSON object, or null. */
    private static String jsonString(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"([^\"]*)\"|([0-9]+))").matcher(json);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(3)) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
