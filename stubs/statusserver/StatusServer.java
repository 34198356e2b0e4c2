package statusserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the status app's server, which can't be had here: serves, on 127.0.0.1 under the
 * app's base path, the video lists, the main JSON, the view and like counters, placeholder videos
 * and images, all computed from videos.tsv and festivals.txt beside it. Counts live in memory.
 * Run from the project root: java stubs/statusserver/StatusServer.java PORT
 */
public class StatusServer {
    public static final String BASE = "/StatusApp/FullScreenVideoStatus/";
    private static final String DATA = "stubs/statusserver/";

    private final List<String[]> videos = new ArrayList<>();
    private final List<String> festivals;

    StatusServer() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(DATA + "videos.tsv"));
        for (String line : lines.subList(1, lines.size())) {
            videos.add(line.split("\t"));
        }
        festivals = Files.readAllLines(Paths.get(DATA + "festivals.txt"));
    }

    public static HttpServer start(int port) throws IOException {
        StatusServer data = new StatusServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, exchange -> {
            try {
                data.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Status server on http://127.0.0.1:" + args[0] + BASE);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        String[] video;
        if (path.equals("AllVideoData") || path.equals("AllVideoDataLatest")) {
            List<String[]> list = new ArrayList<>(videos);
            if (path.equals("AllVideoData")) {
                Collections.shuffle(list);
            }
            List<String> items = new ArrayList<>();
            for (String[] v : list) {
                items.add(String.format("{\"id\":%s,\"name\":%s,\"cat\":%s,\"lang\":%s,\"vlike\":%s,\"view\":%s}",
                        quote(v[0]), quote(v[1]), quote(v[2]), quote(v[3]), quote(v[4]), quote(v[5])));
            }
            send(exchange, 200, "application/json", ("[" + String.join(",", items) + "]").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("main.json")) {
            Set<String> cats = new LinkedHashSet<>();
            Set<String> langs = new LinkedHashSet<>();
            List<String[]> byViews = new ArrayList<>(videos);
            for (String[] v : videos) {
                cats.add(v[2]);
                langs.add(v[3]);
            }
            byViews.sort((a, b) -> Integer.parseInt(b[5]) - Integer.parseInt(a[5]));
            List<String> popular = new ArrayList<>();
            for (String[] v : byViews.subList(0, Math.min(3, byViews.size()))) {
                popular.add(v[0]);
            }
            String json = "{\"ads\":[{\"ads\":\"0\"}],\"cat\":" + array("name", cats) + ",\"lang\":" + array("name", langs)
                    + ",\"popular\":" + array("id", popular) + ",\"festival\":" + array("name", festivals) + "}";
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if ((path.equals("VideoViewUpdate") || path.equals("VideoLikeUpdate"))
                && (video = find(0, formField(exchange, "VideoID"))) != null) {
            int column = path.equals("VideoViewUpdate") ? 5 : 4;
            video[column] = String.valueOf(Integer.parseInt(video[column]) + 1);
            send(exchange, 200, "text/plain", video[column].getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("video/") && path.endsWith(".mp4")
                && (video = find(0, path.substring(path.lastIndexOf('-') + 1, path.length() - 4))) != null
                && path.equals("video/" + video[1] + "-" + video[0] + ".mp4")) {
            send(exchange, 200, "video/mp4", Files.readAllBytes(Paths.get(DATA + "placeholder.mp4")));
        } else if (path.startsWith("image/") && path.endsWith(".png") && find(0, name(path)) != null
                || path.startsWith("catimg/") && path.endsWith(".png") && find(2, name(path)) != null) {
            send(exchange, 200, "image/png", png(name(path)));
        } else {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String[] find(int column, String value) {
        for (String[] v : videos) {
            if (v[column].equals(value)) {
                return v;
            }
        }
        return null;
    }

    private static String name(String path) {
        return path.substring(path.indexOf('/') + 1, path.length() - 4);
    }

    private static String formField(HttpExchange exchange, String field) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(field)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String array(String key, Iterable<String> values) {
        List<String> items = new ArrayList<>();
        for (String value : values) {
            items.add("{" + quote(key) + ":" + quote(value) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    /** A solid 90x160 image whose colour follows the name, so different items look different. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() * 37 & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
