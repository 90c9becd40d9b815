/*
 * Stand-in for the game catalog server that Bolum_Oyun reads
 * (http://www.catalog.example/ads/oyun_listesi.php), which can't be had here.
 *
 * Run from the project folder: java stubs/CatalogServer.java [port]   (default 8089)
 * It listens on 127.0.0.1 and is reached through a proxy setting that points the catalog host at
 * it, so it answers absolute request URIs too. GET /ads/oyun_listesi.php gives
 * {"degerler":[{"jsonid","jsonisim","jsonresim","jsonapk"}, ...]} built from stubs/oyunlar.txt,
 * a line a game: id, name, picture file and package, tab-separated (lines
 * without them, like its heading, are passed over). GET /ads/resim/NAME serves
 * the pictures from stubs/resim.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;

public class CatalogServer {

    static final Path DIR = Path.of("stubs");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ads/oyun_listesi.php", CatalogServer::gameList);
        server.createContext("/ads/resim/", CatalogServer::picture);
        server.start();
        System.out.println("catalog stand-in on 127.0.0.1:" + port);
    }

    static void gameList(HttpExchange exchange) throws IOException {
        String pictures = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/ads/resim/";
        StringJoiner games = new StringJoiner(",", "{\"degerler\":[", "]}");
        for (String line : Files.readAllLines(DIR.resolve("oyunlar.txt"))) {
            String[] game = line.split("\t");
            if (game.length < 4) {
                continue;
            }
            games.add("{\"jsonid\":" + quote(game[0]) + ",\"jsonisim\":" + quote(game[1])
                    + ",\"jsonresim\":" + quote(pictures + game[2]) + ",\"jsonapk\":" + quote(game[3]) + "}");
        }
        send(exchange, 200, "application/json; charset=utf-8",
                games.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void picture(HttpExchange exchange) throws IOException {
        Path file = DIR.resolve("resim").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
