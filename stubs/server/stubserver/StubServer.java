// Backend stand-in for the app's HTTP JSON API (api.fishapp.example) and its image host (images.fishapp.example),
// which can't be had: in-memory state loaded from the seed files in stubs/server/seed, reached through the JVM's
// proxy settings. The API is served only over TLS, with the certificate the build generates (target/stub-api.p12),
// through a CONNECT tunnel (the https proxy); the image host over plain HTTP (the http proxy). The image host serves
// the run's uploads and the seed's pictures (PNG files beside the seed files, under the paths the seed names). Each
// <Area>Api class registers the endpoints of one part of the app.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final String API = "/yuwo/api/v1/";
    static final String IMAGE_HOST = "images.fishapp.example";
    /** The key pair and self-signed certificate for the API host, made by scripts/android-prepare.sh. */
    public static final String KEYSTORE = "target/stub-api.p12";
    public static final String KEYSTORE_PASSWORD = "stubpass";

    /** Every collection of the seed files, changed in place by the endpoints. */
    public final JsonObject db = new JsonObject();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final File seedDir = new File(System.getProperty("stub.seed", "stubs/server/seed"));
    private final Gson gson = new Gson();
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket tunnel;
    private int ids = 1000;

    public StubServer() {
        File[] seeds = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        for (File seed : seeds) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    db.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(seed + ": " + e);
            }
        }
        route("common/uploadImageAli", req -> {
            req.user();
            byte[] file = req.file("file");
            if (file == null) file = req.file("files");
            if (file == null) throw new ApiException(400, "请选择图片");
            return saveImage(file);
        });
        LoginApi.register(this);
        ShopApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        FishFarmApi.register(this);
        VideoApi.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JsonArray list(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    /** The object of a collection whose field has that value (compared as text), or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public String nextId() {
        return String.valueOf(++ids);
    }

    /** Gives the user a new session token. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** Keeps an uploaded image and returns the path the image host serves it under. */
    public String saveImage(byte[] bytes) {
        String path = "upload/" + nextId() + ".png";
        images.put(path, bytes);
        return path;
    }

    public void start(int port) throws IOException {
        // TLS answers go out in several small writes; with Nagle on, each waits for the peer's delayed ACK (40 ms)
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket client = tunnel.accept();
                    daemon(() -> tunnel(client));
                }
            } catch (IOException closed) {
                // stopped
            }
        });
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port of the CONNECT tunnel to the API's TLS listener. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            return ssl;
        } catch (GeneralSecurityException e) {
            throw new IOException(KEYSTORE + ": " + e);
        }
    }

    /** Answers a proxy's CONNECT (whatever host it names) and pipes the bytes both ways to the TLS listener. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket api = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            c.setTcpNoDelay(true);
            api.setTcpNoDelay(true);
            InputStream in = c.getInputStream();
            for (int last = 0, b; last != 0x0d0a0d0a; last = last << 8 | b) {
                if ((b = in.read()) < 0) return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> pipe(in, api));
            pipe(api.getInputStream(), c);
        } catch (IOException ignored) {
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String path = uri.getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (host != null && host.startsWith(IMAGE_HOST)) {
            byte[] image = images.get(path.substring(1));
            File seedImage = new File(seedDir, path);
            if (image == null && path.endsWith(".png") && seedImage.isFile()) image = Files.readAllBytes(seedImage.toPath());
            send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
            return;
        }
        JsonObject envelope = new JsonObject();
        Route route = path.startsWith(API) && exchange instanceof HttpsExchange ? routes.get(path.substring(API.length())) : null;
        if (route == null) {
            envelope.addProperty("code", 404);
            envelope.addProperty("msg", "接口不存在: " + path);
        } else {
            Request req = new Request(this, exchange.getRequestHeaders().getFirst("token"), uri.getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            try {
                Object data = route.handle(req);
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", req.msg);
                if (data != null) envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (ApiException e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on 127.0.0.1:" + server.port() + ", its API's CONNECT tunnel on :" + server.tunnelPort());
    }
}
