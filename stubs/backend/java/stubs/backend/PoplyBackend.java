/*
 * Stand-in for the Poply backend, the app's own server, which can't be had: a small in-memory
 * replacement on the JDK's com.sun.net.httpserver, for this machine only. It serves
 *   /api/...        the app's REST API, both client stacks (webservice_url = baseUrl() + "api/")
 *   /pixabay/, /cloudinary/, /unsplash/, /pages/, /media/   the outside services' stand-ins
 *   /p/, /m/, /t/, /verify_email/, /verify_new_email/, /reset_password/, /apple/redirect, /mail
 *                   the web side the backend owns (invitation and RSVP pages, links from e-mails,
 *                   the e-mail outbox as JSON, where Apple would post a sign-in)
 * Start: PoplyBackend.start(port) (0 = a free port), or run main with an optional port (8087).
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PoplyBackend {

    public static final int DEFAULT_PORT = 8087;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final PoplyApi api;
    private final Outside outside;

    private PoplyBackend(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        this.outside = new Outside(baseUrl);
        this.api = new PoplyApi(baseUrl, outside);
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "poply-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static PoplyBackend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PoplyBackend backend = new PoplyBackend(server);
        server.start();
        return backend;
    }

    /** E.g. "http://localhost:8087/"; the app's webservice_url is this plus "api/". */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Call call = new Call(exchange);
            String path = call.path;
            // One request at a time: the state is plain collections.
            synchronized (this) {
                if (path.startsWith("/api/")) {
                    api.handle(call, path.substring(5));
                } else if (!outside.handle(call) && !api.web(call)) {
                    call.html(404, Json.page("Not found", "<p>" + Json.html(path) + "</p>"));
                }
            }
        } catch (RuntimeException | IOException e) {
            System.err.println("[poply-backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + e);
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (IOException | RuntimeException ignored) {
                // the answer had already started
            }
        }
    }

    public static void main(String[] args) throws IOException {
        PoplyBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Poply backend stand-in on " + backend.baseUrl() + " (API at " + backend.baseUrl() + "api/)");
    }
}
