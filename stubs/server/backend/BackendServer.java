/*
 * Stand-in for the app's own backend, which cannot be had. A small HTTP server (the JDK's
 * com.sun.net.httpserver) that the app reaches through the JVM proxy settings
 * http.proxyHost/http.proxyPort, so every http:// request arrives here with its absolute URL.
 *  - POST http://app.example/index.php?/api/<key>/tongmai.<name> (UTF-8 form fields) and the avatar
 *    upload http://app.service.example/index.php?/api/<key>/tongmai.upload (multipart, file part
 *    IMAGE): the call name is read after the last "/" of the query and run by Api over an
 *    in-memory store seeded from seed.json; the reply is {"RESPCODE":"0"|"1","RESPMSG":..,"RESULT":..}.
 *  - GET http://img.example/...: an uploaded image, or placeholder.png for any other image name.
 *  - GET of any other page (course, activity, message pages): a small HTML page.
 * Tests call start() once (it sets the proxy properties) and reset() to re-seed the store.
 */
package backend;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    private static HttpServer server;
    private static volatile Api api;
    private static byte[] placeholder;

    /** Starts the server once on a free loopback port, points the JVM's http proxy at it and returns the port. */
    public static synchronized int start() {
        if (server == null) {
            if (api == null) reset();
            try {
                placeholder = readAll(BackendServer.class.getResourceAsStream("placeholder.png"));
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            server.createContext("/", new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException {
                    try {
                        serve(ex);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
                    } finally {
                        ex.close();
                    }
                }
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Re-seeds the store from seed.json; forgets codes, uploads, applications and all changes. */
    public static synchronized void reset() {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("backend/seed.json not on the classpath");
        api = new Api(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The last SMS code sent to the mobile for TYPE ("1" register, "2" forgot), or null. */
    public static String codeFor(String mobile, String type) {
        synchronized (api()) {
            return api().codes.get(mobile + "|" + type);
        }
    }

    /** Runs one call ("login" or "tongmai.login") in-process and returns the JSON reply. */
    public static String call(String name, Map<String, String> form) {
        return api().call(name, form == null ? new HashMap<String, String>() : form, null, null);
    }

    public static void main(String[] args) {
        System.out.println("backend stand-in on 127.0.0.1:" + start()
                + " (use it as the http proxy, e.g. curl -x http://127.0.0.1:" + server.getAddress().getPort() + " ...)");
    }

    private static synchronized Api api() {
        if (api == null) reset();
        return api;
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();   // absolute when the request came through the proxy settings
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String query = uri.getRawQuery(), path = uri.getPath() == null ? "/" : uri.getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (query != null && query.contains("/api/")) {
            String name = URLDecoder.decode(query.substring(query.lastIndexOf('/') + 1), "UTF-8");
            Map<String, String> form = new HashMap<String, String>();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String[] file = {null};
            byte[][] data = {null};
            if (type.startsWith("multipart/form-data")) multipart(body, type, form, file, data);
            else parseForm(new String(body, StandardCharsets.UTF_8), form);
            String json = api().call(name, form, file[0], data[0]);
            send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("img.example")) {
            Api a = api();
            byte[] img;
            synchronized (a) {
                img = a.uploads.get(path.substring(1));
            }
            if (img == null && path.toLowerCase().matches(".*\\.(png|jpe?g|gif)$")) img = placeholder;
            if (img == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, img.length > 1 && img[0] == (byte) 0x89 ? "image/png" : "image/jpeg", img);
        } else {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + host + "</title></head><body><p>" + host + path
                    + "</p></body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String body, Map<String, String> form) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body: plain parts go into form; the first part with a filename into file/data. */
    private static void multipart(byte[] body, String contentType, Map<String, String> form, String[] file, byte[][] data) {
        String boundary = "--" + contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte, so indexes are byte offsets
        int at = s.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length();
            if (s.startsWith("--", start)) break;   // the closing boundary
            int headEnd = s.indexOf("\r\n\r\n", start), next = s.indexOf("\r\n" + boundary, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = s.substring(start, headEnd);
            byte[] content = s.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                if (data[0] == null) {
                    file[0] = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                    data[0] = content;
                }
            } else {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
