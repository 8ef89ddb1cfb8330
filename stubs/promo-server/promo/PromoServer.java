// Stand-in for the "app of the day" promo server that AdList asks (an ad service, not rebuilt).
// It answers list/get_native_list.php?...&cnt=N with the first N rows of list.txt, joined by ';'
// on one line in windows-1251, and list/images/NAME with that file from images/.
// Start it from the project folder: java stubs/promo-server/promo/PromoServer.java [port]
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PromoServer {
    private static final Pattern COUNT = Pattern.compile("(?:^|&)cnt=(\\d+)");

    public static HttpServer start(int port, final Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/list/get_native_list.php", exchange -> {
            List<String> rows = Files.readAllLines(folder.resolve("list.txt"), StandardCharsets.UTF_8);
            Matcher count = COUNT.matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
            int n = count.find() ? Math.min(Integer.parseInt(count.group(1)), rows.size()) : rows.size();
            reply(exchange, 200, String.join(";", rows.subList(0, n)).getBytes("windows-1251"));
        });
        server.createContext("/list/images/", exchange -> {
            Path image = folder.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(image)) reply(exchange, 200, Files.readAllBytes(image));
            else reply(exchange, 404, new byte[0]);
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs/promo-server"));
        System.out.println("Promo server at http://127.0.0.1:" + server.getAddress().getPort() + "/list/");
    }
}
