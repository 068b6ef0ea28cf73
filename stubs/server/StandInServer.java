// Stand-in for the licence and update server (not served by any registry): on 127.0.0.1 it always
// refuses the licence (POST .../verify.php) and serves an update JSON file (GET .../update.php).
// Run: java stubs/server/StandInServer.java <port> <update.json>
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StandInServer {

    public static final String REFUSAL = "Lisans reddedildi (yerel sunucu)";

    private final HttpServer server;

    private final File updateJson;

    public StandInServer(int port, File updateJson) throws IOException {
        this.updateJson = updateJson;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        byte[] body;
        int code = 200;
        if (method.equals("POST") && path.endsWith("verify.php")) {
            body = ("{\"valid\":false,\"message\":\"" + REFUSAL + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (method.equals("GET") && path.endsWith("update.php") && updateJson != null) {
            body = Files.readAllBytes(updateJson.toPath());
        } else {
            code = 404;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(Integer.parseInt(args[0]), new File(args[1]));
        s.start();
        System.out.println("Stand-in server: http://127.0.0.1:" + s.getPort() + "/license-panel/api/");
    }
}
