/*
 * Stand-in for the Taiwan lottery site, which can't be reached here. JDK only.
 * Run: java stubs/LotterySite.java [port]   (8080 by default)
 * Serves /first_prize and /accum as HTML built from stubs/lottery-site.properties, read again on
 * each request: the page's leading text, then each value as its own element, with thousands
 * separators, e.g. 300,000,000.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class LotterySite {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of("stubs/lottery-site.properties");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Properties p = new Properties();
            try (Reader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
                p.load(r);
            }
            String page = exchange.getRequestURI().getPath().substring(1);
            String leading = p.getProperty(page + ".leading");
            byte[] body;
            if (leading == null) {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
            } else {
                StringBuilder html = new StringBuilder("<html><body><h2>" + leading + "</h2>\n");
                for (String v : p.getProperty(page + ".values", "").split(",")) {
                    if (!v.isBlank())
                        html.append("<p>").append(String.format("%,d", Long.parseLong(v.trim())))
                                .append(" 元</p>\n");
                }
                body = html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Lottery site stand-in on http://localhost:" + port + "/");
    }
}
