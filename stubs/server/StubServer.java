/*
 * Stand-in for the two servers that the game calls: the ads SDK's app-status server and the
 * online high-score server (neither can be had here). The game reaches it through its HTTP proxy
 * setting, so the code's own URLs arrive unchanged. Usage: StubServer PORT [ads] [freeapp] [removeads]
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StubServer {
    private final List<String[]> scores = new ArrayList<String[]>();
    private final boolean ads, freeApp, removeAds;
    private int keys;
    private HttpServer http;

    public StubServer(boolean ads, boolean freeApp, boolean removeAds) {
        this.ads = ads;
        this.freeApp = freeApp;
        this.removeAds = removeAds;
    }

    public static void main(String[] args) throws IOException {
        List<String> settings = java.util.Arrays.asList(args);
        new StubServer(settings.contains("ads"), settings.contains("freeapp"), settings.contains("removeads"))
                .start(Integer.parseInt(args[0]));
    }

    /** Listens on this machine only; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/java/status.aspx", exchange -> reply(exchange, status(query(exchange))));
        http.createContext("/java/score.aspx", exchange -> reply(exchange, score(query(exchange))));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized String status(Map<String, String> query) {
        String key = query.containsKey("duc") && !query.get("duc").isEmpty() ? query.get("duc") : "KEY" + (++keys);
        return "<Status><AppName>Game</AppName><Offset>10</Offset><DUC>" + key + "</DUC>"
                + "<AppVersionNo>1.0</AppVersionNo><AppBuildNo>1</AppBuildNo><AdsID>" + flag(ads) + "</AdsID>"
                + "<FileType>jar</FileType><BuyAppStatus>" + flag(removeAds) + "</BuyAppStatus>"
                + "<FreeAppStatus>" + flag(freeApp) + "</FreeAppStatus><EngVerNo>1</EngVerNo>"
                + "<SoundCredit>0</SoundCredit></Status>";
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /** name and score store a score; top=N answers the N best as name#score#..., highest first. */
    private synchronized String score(Map<String, String> query) {
        if (query.containsKey("name") && query.containsKey("score")) {
            scores.add(new String[] {query.get("name"), String.valueOf(Integer.parseInt(query.get("score")))});
            return "Success";
        }
        if (!query.containsKey("top") || scores.isEmpty()) {
            return "Nodata";
        }
        scores.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
        StringBuilder top = new StringBuilder();
        for (int i = 0; i < scores.size() && i < Integer.parseInt(query.get("top")); i++) {
            top.append(i == 0 ? "" : "#").append(scores.get(i)[0]).append('#').append(scores.get(i)[1]);
        }
        return top.toString();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
