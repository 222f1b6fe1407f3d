/*
 * Runs one loopback HTTP server at a time. start creates the server and an Api bound to the port
 * it actually got, and a second call returns that same port; stop clears both. Every exchange goes
 * through handle, which parses it with Request.read, lets Api.dispatch build a Reply and writes
 * it, giving 503 while no Api is set. Request keeps form and multipart fields as ordered lists per
 * name. A multipart part with a filename becomes a file Part, and a part typed as JSON is
 * unwrapped to its plain string value. Reply.envelope draws a fresh random IV on each call.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's own backend, the server behind retrofit/APIInterface, which can't be had
 * here. A plain JDK HTTP server on 127.0.0.1: it parses the form and multipart requests the app
 * sends, checks the Bearer token, answers in the {flag, code, message, data} envelope with `data`
 * AES/CBC encrypted (random IV first, Base64), and serves the catalogue files and ZIPs from
 * stubs/backend/data. The endpoints and their state live in {@link Api}.
 * Settings: system properties backend.port (default 8080, 0 = any free port), backend.aes.key,
 * backend.data (the data folder, default stubs/backend/data).
 */
public final class BackendServer {

    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;
    private static ExecutorService executor;
    private static Api api;

    private BackendServer() {
    }

    /** Starts on the port of the system property backend.port (default 8080); returns the bound port. */
    public static int start() throws IOException {
        return start(Integer.getInteger("backend.port", 8080));
    }

    /** Starts on the given port (0 = any free port) unless already running; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            int bound = s.getAddress().getPort();
            api = new Api(new File(System.getProperty("backend.data", "stubs/backend/data")), "http://127.0.0.1:" + bound + "/");
            executor = Executors.newFixedThreadPool(4);
            s.setExecutor(executor);
            s.createContext("/", BackendServer::handle);
            s.start();
            server = s;
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            api = null;
        }
    }

    /** The server's state, for tests (e.g. the last OTP "sent" to a mobile, or a user set paid). */
    static Api api() {
        return api;
    }

    public static void main(String[] args) throws IOException {
        int port = start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    private static void handle(HttpExchange ex) {
        try (ex) {
            Api a = api;
            Reply reply = a == null ? Reply.status(503) : a.dispatch(Request.read(ex));
            byte[] body = reply.body;
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            System.err.println("[backend] " + ex.getRequestURI() + ": " + e);
        }
    }

    /** AES/CBC/PKCS5Padding with the 32-character key, a random 16-byte IV before the ciphertext, Base64. */
    static String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            String key = System.getProperty("backend.aes.key", "FpcPcy1ktQ8NCaJy3mFq0Dsra2EJ7BFF");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] ct = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + ct.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(ct, 0, all, iv.length, ct.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** One uploaded file part. */
    record Part(String name, String filename, byte[] data) {
    }

    /** A parsed request: path segments, form or multipart fields, file parts and the raw body. */
    static final class Request {
        final String method;
        final String[] path;
        final String authorization;
        final byte[] body;
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();

        private Request(String method, String[] path, String authorization, byte[] body) {
            this.method = method;
            this.path = path;
            this.authorization = authorization;
            this.body = body;
        }

        static Request read(HttpExchange ex) throws IOException {
            String p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            Request r = new Request(ex.getRequestMethod(), p.split("/"), ex.getRequestHeaders().getFirst("Authorization"), body);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                r.parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/")) {
                r.parseMultipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
            return r;
        }

        String f(String key) {
            List<String> v = fields.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String f(String key, String fallback) {
            String v = f(key);
            return v == null ? fallback : v;
        }

        int i(String key, int fallback) {
            try {
                return (int) Double.parseDouble(f(key).trim());
            } catch (Exception e) {
                return fallback;
            }
        }

        Part file(String name) {
            for (Part part : files) if (name == null || part.name.equals(name)) return part;
            return null;
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                return new JsonObject();
            }
        }

        private void add(String k, String v) {
            fields.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private void parseForm(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                add(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = header(head, "name");
                String filename = header(head, "filename");
                if (filename != null) {
                    files.add(new Part(name, filename, data));
                } else if (name != null) {
                    String text = new String(data, StandardCharsets.UTF_8);
                    // Retrofit sends String and int @Part values through the Gson converter, as JSON.
                    if (head.toLowerCase().contains("content-type: application/json")) {
                        JsonElement e = JsonParser.parseString(text);
                        text = e.isJsonPrimitive() ? e.getAsString() : text;
                    }
                    add(name, text);
                }
                pos = next;
            }
        }

        private static String header(String head, String attr) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** An HTTP reply. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply status(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }

        static Reply file(File f, String contentType) throws IOException {
            return new Reply(200, contentType, Files.readAllBytes(f.toPath()));
        }

        /** The envelope with `data` encrypted; data null sends an empty string. */
        static Reply envelope(int status, boolean flag, int code, String message, Object data) {
            String enc = data == null ? "" : encrypt(data instanceof JsonElement ? data.toString() : GSON.toJson(data));
            return raw(status, flag, code, message, new com.google.gson.JsonPrimitive(enc));
        }

        /** The envelope with `data` sent as it is (for a reply model that reads `data` as an object). */
        static Reply raw(int status, boolean flag, int code, String message, JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("flag", flag);
            o.addProperty("code", code);
            o.addProperty("message", message);
            o.add("data", data);
            return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
