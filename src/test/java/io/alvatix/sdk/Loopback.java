/*
 * A JUnit rule that starts a JDK HttpServer on the loopback address before each test and stops it
 * after. Every request is logged in seen as its method, Content-Type header and body length, then
 * answered with BODY.
 */
package io.alvatix.sdk;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;

import org.junit.rules.ExternalResource;

/** Loopback test server: 404 under /missing, else BODY; notes each request. */
public class Loopback extends ExternalResource {

    public static final String BODY = "<p>ad</p>";
    /**
     * Vector because the handler runs on the server's own thread while the test reads the list.
     */
    public final List<String> seen = new Vector<>();
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A missing Content-Type logs as "null"; the body is read in full to count its bytes.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestBody().readAllBytes().length);
            // The 404 still carries BODY; its length counts bytes correctly only because BODY is
            // ASCII.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/missing") ? 404 : 200, BODY.length());
            exchange.getResponseBody().write(BODY.getBytes());
            exchange.close();
        });
        server.start();
    }

    @Override
    protected void after() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
