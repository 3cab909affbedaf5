/*
 * Stand-in for the weather service that MicroBug reads, which cannot be had here. Not part of the app.
 * A small HTTP server on localhost answering the app's start-up, current-conditions and daily-forecast
 * requests from the stations in stations.txt, read anew for each request, in English units or, for
 * Units=1, metric.
 * Start: java stubs/WeatherService.java [port] [data file]   (defaults: 8765, stubs/stations.txt)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherService {
    /** Seconds between the app's refreshes of its start-up record. */
    private static final int REFRESH_SECONDS = 6 * 60 * 60;

    private final HttpServer server;
    private final Path data;
    private int nextRegNum = 100001;

    /** Registration numbers handed out, in order. */
    public final List<String> assigned = new ArrayList<>();

    public WeatherService(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/startup", exchange -> answer(exchange, startup(exchange)));
        server.createContext("/current", exchange -> answer(exchange, current(query(exchange))));
        server.createContext("/daily", exchange -> answer(exchange, daily(query(exchange))));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/stations.txt");
        new WeatherService(port, data);
        System.out.println("Weather service stand-in on http://localhost:" + port + "/startup, data " + data);
    }

    private String startup(HttpExchange exchange) {
        Map<String, String> query = query(exchange);
        String regNum = query.get("RegNum");
        if (regNum == null) {
            synchronized (this) {
                regNum = String.valueOf(nextRegNum++);
                assigned.add(regNum);
            }
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort()) + "/";
        String[] paths = { "city", "zip", "current", "hourly", "daily", "alerts", "radar", "camera", "photos" };

        List<String> fields = new ArrayList<>();
        fields.add("100");
        fields.add(regNum);
        fields.add("");
        for (String path : paths)
            fields.add(base + path + "?");   // the app appends its own parameter to these
        while (fields.size() < 16)
            fields.add("");
        fields.add(String.valueOf(REFRESH_SECONDS));
        return record(fields);
    }

    private String current(Map<String, String> query) throws IOException {
        String[] s = station(query);
        if (s == null)
            return null;
        Units u = new Units("1".equals(query.get("Units")));
        List<String> fields = new ArrayList<>();
        fields.add("101");
        fields.add(s[1]);
        fields.add(s[3]);
        fields.add(u.temperature(s[4]));
        fields.add(s[5]);
        fields.add(u.speed(s[6]));
        fields.add(s[7]);
        fields.add(u.speed(s[8]));
        fields.add(u.rain(s[9]));
        fields.add(u.rain(s[10]) + "/h");
        fields.add(u.pressure(s[11]) + " " + s[12]);
        fields.add(s[13] + "%");
        fields.add(u.temperature(s[14]));
        fields.add(u.temperature(s[15]));
        fields.add(u.temperature(s[16]));
        fields.add(u.temperature(s[17]));
        fields.add(u.rain(s[18]));
        fields.add(s[19]);
        fields.add(s[20]);
        return record(fields);
    }

    private String daily(Map<String, String> query) throws IOException {
        String[] s = station(query);
        if (s == null)
            return null;
        Units u = new Units("1".equals(query.get("Units")));
        List<String> fields = new ArrayList<>();
        fields.add("102");
        fields.add(s[21]);
        fields.add(s[22]);
        for (String[] p : lines("period")) {
            if (!p[1].equals(s[1]))
                continue;
            fields.add(p[2]);
            fields.add(p[3]);
            fields.add(p[4] + " " + u.temperature(p[5]) + (u.metric ? " C" : " F") + ", wind " + u.speed(p[6])
                    + (u.metric ? " km/h" : " mph"));
        }
        return record(fields);
    }

    /** The station asked for by StationID, else by ZipCode. */
    private String[] station(Map<String, String> query) throws IOException {
        List<String[]> stations = lines("station");
        for (String[] s : stations)
            if (s[1].equals(query.get("StationID")))
                return s;
        for (String[] s : stations)
            if (s[2].equals(query.get("ZipCode")))
                return s;
        return null;
    }

    private List<String[]> lines(String kind) throws IOException {
        List<String[]> result = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8))
            if (line.startsWith(kind + "|"))
                result.add(line.split("\\|", -1));
        return result;
    }

    private static String record(List<String> fields) {
        StringBuilder out = new StringBuilder();
        for (String field : fields)
            out.append(field).append('|');
        return out.toString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null)
            return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Converts the data file's English values to the units asked for. */
    private static class Units {
        final boolean metric;

        Units(boolean metric) {
            this.metric = metric;
        }

        String temperature(String fahrenheit) {
            double f = Double.parseDouble(fahrenheit);
            return String.valueOf(Math.round(metric ? (f - 32) * 5 / 9 : f));
        }

        String speed(String mph) {
            double v = Double.parseDouble(mph);
            return String.valueOf(Math.round(metric ? v * 1.609344 : v));
        }

        String rain(String inches) {
            double v = Double.parseDouble(inches);
            return metric ? String.format(Locale.ROOT, "%.1f mm", v * 25.4) : String.format(Locale.ROOT, "%.2f in", v);
        }

        String pressure(String inHg) {
            double v = Double.parseDouble(inHg);
            return metric ? Math.round(v * 33.8639) + " hPa" : String.format(Locale.ROOT, "%.2f in", v);
        }
    }
}
