package com.dy.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (the service that MyHttp.baseUrl names): a small HTTP server on a
 * loopback port answering the app's API under /api/, with all state in memory.
 *
 * Requests come as POST forms (urlencoded or multipart; GET queries too), answers are JSON in the
 * envelope the app's parsers read: {"status":"9999","message":..,"data":..} for success, "0000" for a
 * missing or unknown token, another status with a message for a refusal.
 *
 * Pictures that answers name (image(name), e.g. image("banner/1.png")) are served under /img/ as plain
 * one-colour PNGs, made when asked.
 *
 * An area adds its endpoints in a class of its own that implements {@link Area}: its register method
 * calls {@link #on} once per path, and its fields hold the area's state. Then add one line to AREAS.
 * An endpoint gets a {@link Request} (form fields, files, the signed-in user) and returns the data
 * (wrapped as success), a {@link Reply} (any other body), or throws a {@link Refusal}.
 */
public class Backend {

    /** The areas, one line each. */
    static final List<Supplier<Area>> AREAS = List.of(
            IndexApi::new,
            AccountApi::new,
            FindApi::new,
            ShareApi::new,
            GoodsApi::new,
            AddressApi::new,
            OrderApi::new,
            CardApi::new,
            RepaymentApi::new,
            MessageApi::new,
            QuestionApi::new,
            LuckDrawApi::new,
            LevelApi::new,
            WalletApi::new,
            PointApi::new,
            TeamApi::new,
            MemberApi::new
    );

    /** One area's endpoints and state. */
    public interface Area {
        void register(Backend backend);
    }

    /** One endpoint: returns the data of a success, or a Reply, or throws a Refusal. */
    public interface Endpoint {
        Object handle(Request request);
    }

    public static final Gson GSON = new Gson();

    /** The users, in order of registration; the first is the README's user. */
    public final List<User> users = new ArrayList<>();
    /** What index/version reports as the newest version of the app. */
    public String versionCode = "307";

    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private HttpServer server;
    private int inFlight;

    public Backend() {
        users.add(User.first());
        for (Supplier<Area> supplier : AREAS) {
            Area area = supplier.get();
            areas.put(area.getClass(), area);
            area.register(this);
        }
    }

    /** Registers an endpoint, e.g. on("index/info_user", r -> r.user()). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The state of one area, e.g. backend.area(IndexApi.class). */
    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Starts serving on 127.0.0.1 (port 0 takes a free one); returns this. */
    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::exchange);
        server.createContext("/img/", this::exchange);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The base URL of the API, ending in "/", as MyHttp.baseUrl wants it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The URL of a picture that this server makes, e.g. image("banner/1.png"). */
    public String image(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/img/" + name;
    }

    /** True while a request is being answered. */
    public synchronized boolean busy() {
        return inFlight > 0;
    }

    public synchronized User user(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Checks the phone and password and gives out a new token for the user. */
    public synchronized String login(String phone, String password) {
        User user = user(phone);
        if (user == null || !user.password.equals(password)) {
            throw new Refusal("手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Ends every session of the user. */
    public synchronized void logout(User user) {
        tokens.values().removeIf(u -> u == user);
    }

    synchronized User userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        synchronized (this) {
            inFlight++;
        }
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            if (path.startsWith("/img/")) {
                body = picture(path);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                path = path.substring("/api/".length());
                Request request = new Request(this, path);
                request.readQuery(exchange.getRequestURI().getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                request.readBody(type == null ? "" : type, readAll(exchange.getRequestBody()));
                Reply reply = answer(path, request);
                body = reply.body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
            synchronized (this) {
                inFlight--;
            }
        }
    }

    /** Runs the endpoint of the path; also usable without HTTP. */
    public synchronized Reply answer(String path, Request request) {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            return Reply.status("404", "接口不存在：" + path);
        }
        try {
            Object result = endpoint.handle(request);
            return result instanceof Reply ? (Reply) result : Reply.ok(result);
        } catch (Refusal refusal) {
            return Reply.status(refusal.status, refusal.getMessage());
        }
    }

    /** A 360×640 PNG of one colour, taken from the path, so that different pictures look different. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(path.hashCode(), 12) / 12f, 0.45f, 0.85f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
