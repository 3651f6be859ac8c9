/*
 * A stand-in for the app's own backend server (which can't be had), written from the app's
 * Retrofit calls. Making a video out of photos is a renderer and is not done here: an album's
 * video is a stored upload (for /makePhoto, the first uploaded photo).
 */
package com.talvebex.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;

public class AlbumServer {
    private static final Color[] TEMPLATE_COLORS = {Color.RED, Color.GREEN, Color.BLUE,
            Color.ORANGE, Color.MAGENTA, Color.CYAN};

    /** An album as the app sees it; the owner stays out of the JSON, index is set for templates only. */
    private static class Album {
        int id;
        String videoUrl;
        String albumUrl;
        Integer index;
        transient String user;
    }

    /** Answered as {"code":1,"msg":...} with a non-2xx status. */
    private static class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final Status status;

        Failure(Status status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final File storeDir;
    private final List<Album> albums = new ArrayList<>();
    private int nextId = 1;
    private final NanoHTTPD http;

    public AlbumServer(int port, File storeDir) {
        this.storeDir = storeDir;
        try {
            Files.createDirectories(storeDir.toPath());
            for (int i = 0; i < TEMPLATE_COLORS.length; i++) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Graphics g = image.getGraphics();
                g.setColor(TEMPLATE_COLORS[i]);
                g.fillRect(0, 0, 64, 64);
                g.dispose();
                ImageIO.write(image, "png", new File(storeDir, "template" + (i + 1) + ".png"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http = new NanoHTTPD(port) {
            @Override
            public Response serve(IHTTPSession session) {
                try {
                    return route(session);
                } catch (Failure f) {
                    return answer(f.status, 1, "msg", f.getMessage());
                } catch (Exception e) {
                    return answer(Status.INTERNAL_ERROR, 1, "msg", e.toString());
                }
            }
        };
    }

    public void start() {
        try {
            http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop();
    }

    public int getPort() {
        return http.getListeningPort();
    }

    public String url() {
        return "http://localhost:" + getPort() + "/";
    }

    private synchronized Response route(IHTTPSession s) throws Exception {
        String path = s.getUri();
        Map<String, String> files = new HashMap<>();
        if (s.getMethod() == NanoHTTPD.Method.POST) {
            s.parseBody(files);
        }
        // NanoHTTPD keeps every multipart part that has a Content-Type as a temp file (its value
        // in the parameters is the null file name), Retrofit's application/json text parts too.
        Map<String, String> p = new HashMap<>();
        for (Map.Entry<String, List<String>> e : s.getParameters().entrySet()) {
            String v = e.getValue().isEmpty() ? null : e.getValue().get(0);
            String temp = files.get(e.getKey());
            if (v == null && temp != null) {
                v = temp.isEmpty() ? "" : new String(Files.readAllBytes(Paths.get(temp)), StandardCharsets.UTF_8);
            }
            p.put(e.getKey(), v);
        }
        if (path.equals("/login")) {
            return data("uuid", new JsonPrimitive(UUID.randomUUID().toString().replace("-", "")));
        } else if (path.equals("/templates")) {
            int page = number(p, "page");
            int num = number(p, "num");
            List<JsonObject> list = new ArrayList<>();
            for (long i = (page - 1L) * num; i < Math.min((long) page * num, TEMPLATE_COLORS.length); i++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", i + 1);
                t.addProperty("albumUrl", fileUrl("template" + (i + 1) + ".png"));
                list.add(t);
            }
            return data("templatePageInfo", pageInfo(page, num, TEMPLATE_COLORS.length, list));
        } else if (path.equals("/albums")) {
            String user = text(p, "uuid");
            int page = number(p, "page");
            int size = number(p, "size");
            List<Album> mine = new ArrayList<>();
            for (int i = albums.size() - 1; i >= 0; i--) {
                if (albums.get(i).user.equals(user)) {
                    mine.add(albums.get(i));
                }
            }
            int from = (int) Math.min((page - 1L) * size, mine.size());
            int to = (int) Math.min((long) page * size, mine.size());
            return data("list", pageInfo(page, size, mine.size(), mine.subList(from, to)));
        } else if (s.getMethod() == NanoHTTPD.Method.POST
                && (path.equals("/makePhoto") || path.equals("/template"))) {
            Album album = new Album();
            album.user = text(p, "userId");
            if (path.equals("/template")) {
                album.index = number(p, "index");
                number(p, "width");
                number(p, "height");
                if (album.index > TEMPLATE_COLORS.length) {
                    throw new Failure(Status.NOT_FOUND, "unknown template " + album.index);
                }
            }
            album.videoUrl = fileUrl(storeUploads(files, s.getParameters()));
            album.albumUrl = album.index == null ? album.videoUrl : fileUrl("template" + album.index + ".png");
            album.id = nextId++;
            albums.add(album);
            return answer(Status.OK, 0, "data", gson.toJsonTree(album));
        } else if (s.getMethod() == NanoHTTPD.Method.POST && path.equals("/delete")) {
            int id = number(p, "id");
            if (!albums.removeIf(a -> a.id == id)) {
                throw new Failure(Status.NOT_FOUND, "unknown album " + id);
            }
            return answer(Status.OK, 0, "msg", "ok");
        } else if (path.startsWith("/files/")) {
            File f = new File(storeDir, path.substring("/files/".length()));
            if (!storeDir.equals(f.getParentFile()) || !f.isFile()) {
                throw new Failure(Status.NOT_FOUND, "no such file");
            }
            return NanoHTTPD.newFixedLengthResponse(Status.OK, NanoHTTPD.getMimeTypeForFile(f.getName()),
                    new FileInputStream(f), f.length());
        }
        throw new Failure(Status.NOT_FOUND, "no route " + s.getMethod() + " " + path);
    }

    /**
     * Copies every uploaded fileList part into the store (NanoHTTPD deletes its temp files when the
     * request ends) and returns the stored name of the first. NanoHTTPD 2.3.1 keys repeated parts
     * fileList, fileList1, fileList2, ..., each with its original file name under the same key.
     */
    private String storeUploads(Map<String, String> files, Map<String, List<String>> params)
            throws IOException, Failure {
        String first = null;
        for (int i = 0; files.containsKey(i == 0 ? "fileList" : "fileList" + i); i++) {
            String key = i == 0 ? "fileList" : "fileList" + i;
            List<String> names = params.get(key);
            String original = names == null || names.isEmpty() || names.get(0) == null ? "" : names.get(0);
            String ext = original.matches(".*\\.[A-Za-z0-9]{1,8}") ? original.substring(original.lastIndexOf('.')) : "";
            String name = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase(Locale.ROOT);
            if (files.get(key).isEmpty()) {
                throw new Failure(Status.BAD_REQUEST, "empty " + key);
            }
            Files.copy(Paths.get(files.get(key)), new File(storeDir, name).toPath());
            first = first == null ? name : first;
        }
        if (first == null) {
            throw new Failure(Status.BAD_REQUEST, "no fileList upload");
        }
        return first;
    }

    /** A text value; a JSON-quoted string (a Retrofit application/json part) is unquoted. */
    private static String text(Map<String, String> p, String name) throws Failure {
        String v = p.get(name) == null ? "" : p.get(name).trim();
        try {
            v = v.startsWith("\"") ? JsonParser.parseString(v).getAsString().trim() : v;
        } catch (RuntimeException e) {
            throw new Failure(Status.BAD_REQUEST, "bad " + name);
        }
        if (v.isEmpty()) {
            throw new Failure(Status.BAD_REQUEST, "missing " + name);
        }
        return v;
    }

    private static int number(Map<String, String> p, String name) throws Failure {
        try {
            int n = Integer.parseInt(text(p, name));
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Failure(Status.BAD_REQUEST, "bad " + name);
    }

    private JsonObject pageInfo(int page, int size, int total, List<?> list) {
        JsonObject info = new JsonObject();
        info.addProperty("pageNum", page);
        info.addProperty("pageSize", size);
        info.addProperty("total", total);
        info.add("list", gson.toJsonTree(list));
        return info;
    }

    private String fileUrl(String name) {
        return url() + "files/" + name;
    }

    private Response data(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return answer(Status.OK, 0, "data", o);
    }

    /** {"code":code,key:value} as JSON with the given HTTP status. */
    private Response answer(Status status, int code, String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add(key, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=UTF-8", gson.toJson(o));
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("album.port", 8080);
        String store = System.getProperty("album.store");
        File dir = store != null ? new File(store) : Files.createTempDirectory("album-store").toFile();
        AlbumServer server = new AlbumServer(port, dir);
        server.start();
        System.out.println("AlbumServer listening at " + server.url() + " (store: " + dir + ")");
        Thread.currentThread().join();
    }
}
