package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's back end, over the JDK's HTTP server. Every path answers with the
 * envelope of Reply; a path nobody serves answers code 404. Files under /statics/ are the uploads
 * kept in the store. POST /test/reset starts the store afresh from the data files, and
 * /test/fail?path=&code=&message= makes the next call to that path answer that failure (for tests).
 * Calls are handled one at a time, so routes share the store without locking.
 * <p>
 * Run it on its own (the app then needs -Dapp.server=http://127.0.0.1:8900):
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer -Dexec.args=8900
 */
public class StubServer {

    /**
     * Each area's paths; a later area adds its Routes class here.
     */
    private static final List<Routes> AREAS = Arrays.asList(
            new StartRoutes(),
            new UploadRoutes(),
            new LoginRoutes(),
            new FinanceRoutes(),
            new ProfileRoutes(),
            new RegisterRoutes(),
            new ShopRoutes(),
            new ClientRoutes(),
            new EnterpriseRoutes(),
            new EmployeeRoutes(),
            new OrderRoutes());

    private static final File DATA = new File("stubs/server/data");

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private Store store;

    private StubServer(int port) throws IOException {
        for (Routes area : AREAS) {
            area.addTo(routes);
        }
        store = new Store(DATA);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts a server on the port (0: any free port).
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8900);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            Call call = new Call(exchange, store);
            if (path.startsWith("/statics/")) {
                byte[] file = store.file(path.substring("/statics".length()));
                if (file != null) {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(exchange, 200, type == null ? "application/octet-stream" : type, file);
                    return;
                }
            } else if (path.equals("/test/reset")) {
                store = new Store(DATA);
                sendReply(exchange, 200, Reply.ok(null));
                return;
            } else if (path.equals("/test/fail")) {
                store.failNext(call.param("path"), Reply.fail(Integer.parseInt(call.param("code")), call.param("message")));
                sendReply(exchange, 200, Reply.ok(null));
                return;
            }
            Route route = routes.get(path);
            Reply failure = store.takeFailure(path);
            if (failure != null) {
                sendReply(exchange, 200, failure);
            } else if (route == null) {
                sendReply(exchange, 404, Reply.fail(404, "接口不存在：" + path));
            } else {
                sendReply(exchange, 200, route.answer(call));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendReply(exchange, 500, Reply.fail(500, "服务器错误：" + e));
        }
    }

    private static void sendReply(HttpExchange exchange, int status, Reply reply) throws IOException {
        send(exchange, status, "application/json;charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
