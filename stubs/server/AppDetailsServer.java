import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the maker's app-details server that the splash asks (POST {Config.baseUrl}api.php
 * with the form field "package"). It answers every POST /api.php with the JSON of app_details.json,
 * read anew for each request, so editing the file switches the app between ads on and ads off.
 *
 * Run from the repository root:  java stubs/server/AppDetailsServer.java [port] [json file]
 * (defaults: 8080 and stubs/server/app_details.json). It listens on 127.0.0.1 only.
 */
public final class AppDetailsServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/app_details.json");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api.php", exchange -> answer(exchange, file));
        server.start();
        System.out.println("App-details stand-in on http://127.0.0.1:" + port + "/api.php serving " + file.toAbsolutePath());
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " /api.php " + form);
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        byte[] json = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
