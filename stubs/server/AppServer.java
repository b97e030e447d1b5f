package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the app's server, which can't be had, for the version and shake requests, on
 * 127.0.0.1. Its data folder holds version.json, answered as it is for act=version, and
 * messages.txt, one message a line, one of which act=shake answers at random as {"message": ...}.
 * What it has no file for gets 404. Start: java stubs/server/AppServer.java PORT DIR
 */
public class AppServer {

    public static HttpServer start(int port, final Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                byte[] body = null;
                if (query != null && query.contains("act=version") && Files.exists(dataDir.resolve("version.json"))) {
                    body = Files.readAllBytes(dataDir.resolve("version.json"));
                } else if (query != null && query.contains("act=shake") && Files.exists(dataDir.resolve("messages.txt"))) {
                    List<String> messages = Files.readAllLines(dataDir.resolve("messages.txt"), StandardCharsets.UTF_8);
                    String message = messages.get(new Random().nextInt(messages.size()));
                    body = ("{\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                            .getBytes(StandardCharsets.UTF_8);
                }
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("serving " + args[1] + " on http://127.0.0.1:" + args[0] + "/mobile.do");
    }
}
