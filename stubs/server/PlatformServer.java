/*
 * Stand-in for the app's platform server (the settings and update server under appupdator/, the
 * platform's API, its upload and media servers and the web package), which can't be had. A small
 * program on the JDK alone, started from the checkout's top:
 *
 *     java stubs/server/PlatformServer.java [port] [folder]
 *
 * It listens on 127.0.0.1 (port 8080 unless given; 0 takes a free one) and prints its address.
 * The answers are the data files of the folder (stubs/server unless given):
 * - data/PATH.json answers the request path PATH (GET or POST alike, "//" read as "/"; a PATH that
 *   ends in .json is its own file). A file
 *   data/PATH@NAME=VALUE.json (several joined by "&") answers instead when the request carries
 *   those parameters; a path segment written {name} in a file's path stands for any segment, and
 *   the exact file wins. "${base}" in an answer is this server's own address; "${date:PATTERN}"
 *   is today and "${date+N:PATTERN}" N days from it, written in that (java.time) pattern.
 * - Pages: a request for pageNo or pageNum past 1 gets its answer with every list emptied, so that
 *   load-more ends.
 * - Log-in: a request that carries a password is checked against account.properties (each of its
 *   names that the request carries must match); a failed check adds the parameter _login=refused.
 * - Uploads (multipart): each file part is kept, under the name crcCode+ext for the chunks of one
 *   file (Content-Range, written at their offset) or a new name otherwise, and served under any
 *   path whose last segment is NAME (upload/NAME, assetsView/NAME ...); "${upload}" in the answer
 *   is that name. A chunk that does not end the file adds the parameter _chunk=partial. A form
 *   value "data:image/EXT;base64,..." is kept the same way.
 * - Files: any other path is served from files/PATH, else from files/ by its last segment (one
 *   placeholder picture or document serves every name of its kind); PATH.zip is a zip of the
 *   folder files/PATH.
 * Each request is printed with what answered it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PlatformServer {
    private final File dir;
    private final File uploads;
    private final Properties account = new Properties();

    public PlatformServer(File dir) throws IOException {
        this.dir = dir;
        this.uploads = Files.createTempDirectory("platform-server-uploads").toFile();
        try (InputStream in = new FileInputStream(new File(dir, "account.properties"))) {
            account.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server");
        final PlatformServer platform = new PlatformServer(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                platform.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    void handle(HttpExchange exchange) throws IOException {
        java.net.URI uri = exchange.getRequestURI();
        // a request path that starts with "//" reads as an authority
        String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? uri.getRawAuthority() + "/" : "")
                + uri.getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
        path = URLDecoder.decode(path, "UTF-8");
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String upload = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            upload = keepDataUri(params);
        } else if (type.startsWith("multipart/")) {
            upload = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params,
                    exchange.getRequestHeaders().getFirst("Content-Range"));
        }
        if (params.containsKey("password")) {
            for (String name : account.stringPropertyNames()) {
                if (params.containsKey(name) && !params.get(name).equals(account.getProperty(name))) {
                    params.put("_login", "refused");
                }
            }
        }
        File answer = findData(path, params);
        String said;
        if (answer != null) {
            String json = new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8)
                    .replace("${base}", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
            if (upload != null) json = json.replace("${upload}", upload);
            json = dates(json);
            if (page(params.get("pageNo")) > 1 || page(params.get("pageNum")) > 1) json = emptyLists(json);
            send(exchange, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            said = dir.toPath().relativize(answer.toPath()).toString();
        } else {
            said = serveFile(exchange, path);
        }
        System.out.println(exchange.getRequestMethod() + " /" + path + " " + params + " -> " + said);
    }

    /** data/PATH.json, or the file of its variants whose parameters all match, exact segments first. */
    private File findData(String path, Map<String, String> params) {
        return find(new File(dir, "data"), path.split("/"), 0, params);
    }

    private File find(File folder, String[] segments, int at, Map<String, String> params) {
        if (!folder.isDirectory()) return null;
        String segment = segments[at];
        File[] children = folder.listFiles();
        java.util.Arrays.sort(children);
        if (at == segments.length - 1) {
            File plain = null, variant = null, template = null;
            for (File child : children) {
                String name = child.getName();
                if (!child.isFile() || !name.endsWith(".json")) continue;
                String stem = name.substring(0, name.length() - 5);
                String base = stem.contains("@") ? stem.substring(0, stem.indexOf('@')) : stem;
                boolean exact = base.equals(segment) || name.equals(segment);
                if (!exact && !isTemplate(base)) continue;
                if (stem.contains("@")) {
                    if (matches(stem.substring(stem.indexOf('@') + 1), params) && (variant == null || exact)) variant = child;
                } else if (exact) {
                    plain = child;
                } else if (template == null) {
                    template = child;
                }
            }
            return variant != null ? variant : plain != null ? plain : template;
        }
        File found = find(new File(folder, segment), segments, at + 1, params);
        for (File child : children) {
            if (found == null && child.isDirectory() && isTemplate(child.getName())) {
                found = find(child, segments, at + 1, params);
            }
        }
        return found;
    }

    private static boolean isTemplate(String name) {
        return name.startsWith("{") && name.endsWith("}");
    }

    private static boolean matches(String conditions, Map<String, String> params) {
        for (String condition : conditions.split("&")) {
            String[] pair = condition.split("=", 2);
            if (!(pair.length == 2 ? pair[1] : "").equals(params.get(pair[0]))) return false;
        }
        return true;
    }

    /** "${date:PATTERN}" becomes today, "${date+N:PATTERN}" or "${date-N:PATTERN}" N days from today, in that pattern. */
    static String dates(String json) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{date([+-]\\d+)?:([^}]*)}").matcher(json);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            java.time.LocalDateTime day = java.time.LocalDateTime.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(
                    day.format(java.time.format.DateTimeFormatter.ofPattern(m.group(2)))));
        }
        return m.appendTail(out).toString();
    }

    private static int page(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The JSON text with each outermost list ([...], outside strings) left empty. */
    static String emptyLists(String json) {
        StringBuilder out = new StringBuilder();
        boolean inString = false;
        int depth = 0;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (depth == 0) out.append(c);
                if (c == '\\') {
                    if (depth == 0) out.append(json.charAt(i + 1));
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            if (c == '"') inString = true;
            if (c == '[' && depth++ == 0) out.append('[');
            if (c == ']' && --depth == 0) out.append(']');
            else if (depth == 0) out.append(c);
        }
        return out.toString();
    }

    private String serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        File folder = new File(dir, "files/" + path.replaceFirst("\\.zip$", ""));
        if (path.endsWith(".zip") && folder.isDirectory()) {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                addToZip(out, folder, "");
            }
            send(exchange, "application/zip", zip.toByteArray());
            return "zip of " + folder;
        }
        File[] candidates = {
                new File(uploads, name),
                new File(dir, "files/" + path),
                new File(dir, "files/" + name)};
        for (File file : candidates) {
            if (file.isFile()) {
                String type = Files.probeContentType(file.toPath());
                send(exchange, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
                return file.getPath();
            }
        }
        exchange.sendResponseHeaders(404, -1);
        return "404";
    }

    private static void addToZip(ZipOutputStream out, File folder, String prefix) throws IOException {
        for (File child : folder.listFiles()) {
            if (child.isDirectory()) {
                addToZip(out, child, prefix + child.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + child.getName()));
                out.write(Files.readAllBytes(child.toPath()));
                out.closeEntry();
            }
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; file parts are kept. Returns the name of the last file kept. */
    private String parseMultipart(byte[] body, String boundary, Map<String, String> params, String range) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = text.split("--" + java.util.regex.Pattern.quote(boundary.replace("\"", "")));
        Map<String, byte[]> files = new HashMap<>();
        for (String part : parts) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        String kept = null;
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            String fileName = file.getKey();
            String ext = params.containsKey("ext") ? params.get("ext")
                    : fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
            long offset = 0;
            if (range != null && params.containsKey("crcCode")) {
                String[] bytes = range.replaceAll("[^0-9/-]", "").split("[-/]");
                offset = Long.parseLong(bytes[0]);
                if (Long.parseLong(bytes[1]) + 1 < Long.parseLong(bytes[2])) params.put("_chunk", "partial");
                kept = params.get("crcCode") + ext;
            } else {
                kept = UUID.randomUUID().toString().replace("-", "") + ext;
            }
            try (RandomAccessFile out = new RandomAccessFile(new File(uploads, kept), "rw")) {
                out.seek(offset);
                out.write(file.getValue());
            }
        }
        return kept;
    }

    /** A form value "data:TYPE/EXT;base64,..." is an upload too: kept under a new name NAME.EXT, which is returned. */
    private String keepDataUri(Map<String, String> params) throws IOException {
        String kept = null;
        for (String value : params.values()) {
            if (value.startsWith("data:") && value.contains(";base64,")) {
                kept = UUID.randomUUID().toString().replace("-", "") + "." + value.substring(value.indexOf('/') + 1, value.indexOf(';'));
                Files.write(new File(uploads, kept).toPath(), java.util.Base64.getMimeDecoder().decode(value.substring(value.indexOf(',') + 1)));
            }
        }
        return kept;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
