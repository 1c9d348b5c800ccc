package idverify;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the online real-name verification service, which can't be had here: a small HTTP
 * server on this machine. POST /verify with the form fields name and id answers {"result":true}
 * only for a non-empty name with an 18-character mainland ID number whose birth date is a real past
 * date and whose check character is right (GB 11643), else {"result":false}. It knows no register
 * of real people.
 */
public class VerifyServer {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    /**
     * Starts the server on the given port of this machine (0: a free one) and returns its URL.
     */
    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/verify", exchange -> {
            Map<String, String> form = parseForm(exchange.getRequestBody());
            byte[] answer = ("{\"result\":" + verify(form.get("name"), form.get("id")) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/verify";
    }

    public static boolean verify(String name, String id) {
        if (name == null || name.trim().isEmpty() || id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14),
                    DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            if (!birth.isBefore(LocalDate.now())) {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CHARS.charAt(sum % 11);
    }

    private static Map<String, String> parseForm(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /**
     * Runs the server alone, on the port given (default 8089).
     */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
    }
}
