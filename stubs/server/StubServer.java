// Stand-in for the app's backend (www.streamsite.example, sportstream.example, videoportal.example):
// a small JDK HttpServer that serves files from data folders. The file for a request is the path
// without its leading and trailing "/", plus "_" and the query with every character other than
// letters, digits, "." and "-" turned into "_"; when no such file exists, the path alone.
// No file: 404. Once started, every http and https URL that the JVM opens whose host ends in
// ".example" goes to the system property stub.server (e.g. http://127.0.0.1:8765) when it is set.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StubServer {
    /** The sample data that ships beside this file. */
    public static final Path SAMPLE_DATA = Paths.get("stubs/server/data");
    /** Every path and query asked for, in order. */
    public static final List<String> received = new CopyOnWriteArrayList<>();
    private static boolean routed;
    private final HttpServer server;
    private final Path[] roots;

    /** Serves the roots, the first one holding a file winning, on 127.0.0.1 (port 0: any free one). */
    public StubServer(int port, Path... roots) throws IOException {
        this.roots = roots;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Unless stub.server is set, starts a server on the sample data and points stub.server at it. */
    public static synchronized void startForSamples(int port, Path... extraRoots) throws IOException {
        routeUrls();
        if (System.getProperty("stub.server") == null) {
            Path[] roots = java.util.Arrays.copyOf(extraRoots, extraRoots.length + 1);
            roots[extraRoots.length] = SAMPLE_DATA;
            System.setProperty("stub.server", new StubServer(port, roots).address());
        }
    }

    /** Once per JVM: http and https URLs open through redirect, whichever client opens them. */
    private static void routeUrls() throws IOException {
        if (routed) {
            return;
        }
        final URL http = new URL("http://localhost/");
        final URL https = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                String target = redirect(url.toExternalForm());
                return new URL(target.startsWith("https:") ? https : http, target).openConnection();
            }
        });
        routed = true;
    }

    /** Hosts ending in ".example" go to stub.server when it is set. */
    private static String redirect(String url) {
        String target = System.getProperty("stub.server");
        URI uri = URI.create(url.replace(" ", "%20"));
        if (target == null || uri.getHost() == null || !uri.getHost().endsWith(".example")) {
            return url;
        }
        return target + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        received.add(uri.toString());
        String path = uri.getPath().replaceAll("^/+|/+$", "");
        String query = uri.getRawQuery() == null ? "" : "_" + uri.getRawQuery().replaceAll("[^A-Za-z0-9.-]", "_");
        Path file = find(path + query);
        if (file == null) {
            file = find(path);
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : body.length > 0 && body[0] == '<' ? "text/html; charset=utf-8"
                : body.length > 0 && (body[0] == '[' || body[0] == '{') ? "application/json; charset=utf-8"
                : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Path find(String name) {
        for (Path root : roots) {
            Path file = root.resolve(name).normalize();
            if (file.startsWith(root.normalize()) && Files.isRegularFile(file)) {
                return file;
            }
        }
        return null;
    }
}
