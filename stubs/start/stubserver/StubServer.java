// Stand-in for the app's data service and file host: serves the static files of stubs/server/
// over HTTP on this machine (http://127.0.0.1:8765/, the base URL in the url_data_service string).
package stubserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubServer {
    public static final int PORT = 8765;
    private static HttpServer server;

    private StubServer() {}

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        Path root = Paths.get("stubs/server").toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            // The app builds some URLs with "//" (cateFolder ends in "/" and "/cover.png" is added).
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Path file = root.resolve(path.substring(1)).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** Serves stubs/server/ until the process is stopped. */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Serving stubs/server/ at http://127.0.0.1:" + PORT + "/");
    }
}
