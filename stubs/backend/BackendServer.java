// Stands in for the app's backend (ApiUtils.BASE_URL: servers list, accounts and their devices) and for
// the other fixed addresses the app calls: the .ovpn files, the flag images, the public-IP echo, the
// speed-test download and the ping host. Runs on this machine; the system properties set by start()
// (backend.url, backend.ovpn.url, backend.ip.url, backend.speedtest.url, backend.ping.host) point the app at it.
// Data files: stubs/backend/vpninfors.json and stubs/backend/ovpn/*.ovpn, read from the working directory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final Path DATA = Paths.get("stubs", "backend");
    private static final String API = "/api/v1/mobile/";
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final AtomicLong ids = new AtomicLong();

    /** Starts the server on args[0] (0 or none = a free port) and prints the settings for the app. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (String key : new String[]{"backend.url", "backend.ovpn.url", "backend.ip.url", "backend.speedtest.url", "backend.ping.host"}) {
            System.out.print("-D" + key + "=" + System.getProperty(key) + " ");
        }
        System.out.println();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one) and points the app in this JVM at it. */
    public static HttpServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(API + "vpninfors", backend::vpnInfors);
        server.createContext(API + "accounts", backend::accounts);
        server.createContext("/vpn/ovpn/", BackendServer::ovpn);
        server.createContext("/flags/", BackendServer::flag);
        server.createContext("/ip", exchange -> send(exchange, 200, "text/plain",
                exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/speedtest/", BackendServer::download);
        server.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("backend.url", root + API.substring(1));
        System.setProperty("backend.ovpn.url", root + "vpn/ovpn/");
        System.setProperty("backend.ip.url", root + "ip");
        System.setProperty("backend.speedtest.url", root + "speedtest/1048576");
        System.setProperty("backend.ping.host", "127.0.0.1");
        return server;
    }

    /** GET vpninfors: the servers of the data file, their flag and urlFileVpn made into addresses of this server. */
    private void vpnInfors(HttpExchange exchange) throws IOException {
        String root = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonArray servers = new JsonParser().parse(new String(Files.readAllBytes(DATA.resolve("vpninfors.json")),
                StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement server : servers) {
            JsonObject info = server.getAsJsonObject();
            info.addProperty("flag", root + info.get("flag").getAsString());
            info.addProperty("urlFileVpn", root + info.get("urlFileVpn").getAsString());
        }
        sendJson(exchange, 200, servers);
    }

    /** GET accounts/{uid}, PUT accounts (AccountDTO: account and an optional device), DELETE accounts/{uid}/{deviceId}. */
    private synchronized void accounts(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring((API + "accounts").length()).split("/");
        String method = exchange.getRequestMethod();
        JsonObject account = path.length > 1 ? accounts.get(path[1]) : null;
        if ("PUT".equals(method) && path.length <= 1) {
            JsonObject dto = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject given = dto.getAsJsonObject("account");
            String uid = given.get("uid").getAsString();
            account = accounts.get(uid);
            if (account == null) {
                account = new JsonObject();
                account.addProperty("uid", uid);
                account.add("devices", new JsonArray());
                account.addProperty("id", ids.incrementAndGet());
                account.add("packageName", given.get("packageName"));
                accounts.put(uid, account);
            }
            if (dto.get("device") != null && dto.get("device").isJsonObject()) {
                JsonObject device = dto.getAsJsonObject("device").deepCopy();
                JsonObject old = removeDevice(account, device.get("deviceId").getAsString());
                JsonElement id = old != null ? old.get("id") : device.get("id");
                device.addProperty("id", id == null || id.getAsString().isEmpty() ? String.valueOf(ids.incrementAndGet()) : id.getAsString());
                account.getAsJsonArray("devices").add(device);
            }
            sendJson(exchange, 200, account);
        } else if ("GET".equals(method) && path.length == 2 && account != null) {
            sendJson(exchange, 200, account);
        } else if ("DELETE".equals(method) && path.length == 3 && account != null && removeDevice(account, path[2]) != null) {
            sendJson(exchange, 200, account);
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Removes and returns the account's device with this deviceId, or null when it has none. */
    private static JsonObject removeDevice(JsonObject account, String deviceId) {
        JsonArray devices = account.getAsJsonArray("devices");
        for (int i = 0; i < devices.size(); i++) {
            JsonObject device = devices.get(i).getAsJsonObject();
            if (deviceId.equals(device.get("deviceId").getAsString())) {
                return devices.remove(i).getAsJsonObject();
            }
        }
        return null;
    }

    /** GET vpn/ovpn/{name}: the OpenVPN client config of that name from the data folder. */
    private static void ovpn(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/vpn/ovpn/".length());
        Path file = DATA.resolve("ovpn").resolve(name);
        if (name.contains("/") || name.startsWith(".") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/x-openvpn-profile", Files.readAllBytes(file));
        }
    }

    /** GET flags/{name}.png: a plain flag placeholder, one solid colour picked from the name. */
    private static void flag(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/flags/".length());
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        int[] pixels = new int[48 * 32];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 48, 32, pixels, 0, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** GET speedtest/{bytes}: that many generated bytes (at most 64 MiB), sent with their Content-Length. */
    private static void download(HttpExchange exchange) throws IOException {
        long size = Math.min(Long.parseLong(exchange.getRequestURI().getPath().substring("/speedtest/".length())), 64L << 20);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[8192];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(left, chunk.length));
            }
        }
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
