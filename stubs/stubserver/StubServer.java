/*
 * Stand-in for the app's web server, which is not available here: a small HTTPS server (the JDK's
 * com.sun.net.httpserver) on port 443 that answers every host the app uses (app.example,
 * shop.example, ...; the JVM sends them to 127.0.0.1 through -Djdk.net.hosts.file) from the data
 * file stubs/stubserver/stores.tsv (relative to the working directory, or -Dstub.data=FILE).
 *   /api.php?...&p=c_id_ay&id=C             JSON array of the stores in category C
 *   /api.php?...&p=point_ay&x=LON&y=LAT[&n=N] JSON array of the stores, nearest first (great circle)
 *   /api.php?...&p=gallery_ay               JSON array of the stores for the home gallery (all)
 *   /api.php?...&p=version                  the newest version name, plain text
 *   /pic/NAME.png                           a small solid-colour PNG, colour from NAME's hash
 *   any other path                          a tiny HTML page
 * A request it cannot read (e.g. point_ay without numbers for x and y) gets status 400.
 * The key store is the PKCS12 file -Dstub.keystore with password -Dstub.password.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** The HTTPS stand-in for the app's server; see the comment above. */
public final class StubServer {

    public static final String VERSION = "2.0";

    /** Starts the server once per JVM (the flag is a system property, so it holds across class loaders). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stub.started") != null) return;
        char[] password = System.getProperty("stub.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        List<String[]> stores = readStores(System.getProperty("stub.data", "stubs/stubserver/stores.tsv"));
        // Another JVM's stand-in (a parallel test run) may hold the port for a while: wait up to 3 minutes.
        HttpsServer server = null;
        for (int i = 0; server == null; i++) {
            try {
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            } catch (BindException e) {
                if (i == 180) throw e;
                if (i == 0) System.out.println("stub server: port 443 in use, waiting");
                Thread.sleep(1000);
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", exchange -> {
            try {
                answer(exchange, stores);
            } catch (Exception e) {
                // A request the stand-in cannot read (e.g. point_ay without numbers) gets 400.
                System.out.println("stub server: " + exchange.getRequestURI() + ": " + e);
                exchange.sendResponseHeaders(400, -1);
            } finally {
                exchange.close();
            }
        });
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        System.setProperty("stub.started", "true");
    }

    /** Starts the server and blocks. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on https://127.0.0.1:443");
        new CountDownLatch(1).await();
    }

    /** Rows of id, category, name, longitude, latitude, url, picture, description. */
    static List<String[]> readStores(String file) throws Exception {
        List<String[]> stores = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) stores.add(line.split("\t"));
        }
        return stores;
    }

    static void answer(HttpExchange exchange, List<String[]> stores) throws Exception {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        int status = 200;
        if (path.endsWith("/api.php")) {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String p = q.getOrDefault("p", "");
            List<String[]> list = new ArrayList<>(stores);
            type = "application/json; charset=utf-8";
            if (p.equals("c_id_ay")) {
                list.removeIf(s -> !s[1].equals(q.get("id")));
            } else if (p.equals("point_ay")) {
                double x = Double.parseDouble(q.get("x"));
                double y = Double.parseDouble(q.get("y"));
                list.sort(Comparator.comparingDouble(s -> distance(x, y, Double.parseDouble(s[3]), Double.parseDouble(s[4]))));
                if (q.containsKey("n")) list = list.subList(0, Math.min(list.size(), Integer.parseInt(q.get("n"))));
            } else if (p.equals("version")) {
                type = "text/plain; charset=utf-8";
                list = null;
            } else if (!p.equals("gallery_ay")) {
                status = 404;
                list = new ArrayList<>();
            }
            body = (list == null ? VERSION : json(list)).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/pic/") && path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = path.hashCode() & 0xffffff;
            for (int i = 0; i < 48; i++) for (int j = 0; j < 48; j++) image.setRGB(i, j, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            body = png.toByteArray();
            type = "image/png";
        } else {
            body = ("<html><body><h1>" + path + "</h1><p>stub page</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    /** Great-circle distance in km (haversine). */
    static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The stores as a JSON array; characters outside ASCII as \\u escapes, so any reader charset works. */
    static String json(List<String[]> list) {
        StringBuilder sb = new StringBuilder("[");
        for (String[] s : list) {
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"id\":").append(str(s[0])).append(",\"category\":").append(str(s[1]))
                    .append(",\"name\":").append(str(s[2])).append(",\"longitude\":").append(s[3])
                    .append(",\"latitude\":").append(s[4]).append(",\"url\":").append(str(s[5]))
                    .append(",\"picture\":").append(str(s[6])).append(",\"description\":").append(str(s[7])).append('}');
        }
        return sb.append(']').toString();
    }

    static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
