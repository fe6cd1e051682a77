// Stand-in for the app's backend (the marketplace server behind RootUrlUtil and SelfRemoteDataSource),
// which can't be had here. A plain HTTP server on 127.0.0.1: for each request it answers with the JSON
// file named after the request's path in the data folder its caller gives (path + ".json"), or with
// the file at the path itself (e.g. a PDF), or with the empty success envelope when there is none. It
// keeps every request for the caller to read and holds no business logic.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStandIn implements Closeable {

    static final String EMPTY_SUCCESS = "{\"success\":true,\"code\":10000,\"message\":\"\",\"data\":null}";

    /** One request as it reached the server. Header names are lower case. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + headers + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    private volatile File dataDir;

    private BackendStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts a server on a free loopback port that answers from the files in dataDir. */
    public static BackendStandIn start(File dataDir) throws IOException {
        return new BackendStandIn(dataDir);
    }

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points later answers at another data folder. */
    public void setDataDir(File dataDir) {
        this.dataDir = dataDir;
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized void clearRequests() {
        requests.clear();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        String body = read(exchange.getRequestBody());
        synchronized (this) {
            requests.add(new Request(exchange.getRequestMethod(), path, headers, body));
        }
        File file = new File(dataDir, path + ".json");
        if (!file.isFile() && new File(dataDir, path).isFile()) file = new File(dataDir, path);
        byte[] out = file.isFile() ? Files.readAllBytes(file.toPath())
                : EMPTY_SUCCESS.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json")
                ? "application/json;charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
