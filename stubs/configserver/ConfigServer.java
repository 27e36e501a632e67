// Replacement for the app's config server, which cannot be had here: serves the servers and config
// documents on loopback and answers a request for the caller's address. `main` serves servers.json and
// config.json from this folder (port 8090 unless given); tests start it on a free port with their own.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
    public final HttpServer server;

    public ConfigServer(int port, String servers, String config) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/servers", exchange -> reply(exchange, servers));
        server.createContext("/config", exchange -> reply(exchange, config));
        server.createContext("/ip", exchange -> reply(exchange, exchange.getRemoteAddress().getAddress().getHostAddress()));
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/configserver");
        ConfigServer server = new ConfigServer(port, Files.readString(dir.resolve("servers.json")),
                Files.readString(dir.resolve("config.json")));
        System.out.println("config server on " + server.address());
    }
}
