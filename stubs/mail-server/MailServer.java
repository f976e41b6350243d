// Stand-in for the mail API that sends the verification code (the real server can't be had):
// POST <base>/otp with form fields subject, to, line1, line2 and an Authorization header. It makes a
// 6-digit code, records the mail it would send in a file, and answers {"status":"success","data":code}.
// Run: java stubs/mail-server/MailServer.java [port] [mail log file]   (defaults 8081, target/mails.txt)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class MailServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        Path log = Path.of(args.length > 1 ? args[1] : "target/mails.txt");
        if (log.getParent() != null) {
            Files.createDirectories(log.getParent());
        }
        SecureRandom random = new SecureRandom();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/otp", exchange -> {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String to = form.getOrDefault("to", "");
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (!"POST".equals(exchange.getRequestMethod()) || token == null || token.isEmpty()) {
                answer(exchange, 401, "error", "");
            } else if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                answer(exchange, 400, "error", "");
            } else {
                String code = String.format("%06d", random.nextInt(1_000_000));
                String mail = "To: " + to + "\nSubject: " + form.getOrDefault("subject", "") + "\n\n"
                        + form.getOrDefault("line1", "") + "\n" + code + "\n" + form.getOrDefault("line2", "") + "\n.\n";
                synchronized (MailServer.class) {
                    Files.writeString(log, mail, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                answer(exchange, 200, "success", code);
            }
        });
        server.start();
        System.out.println("mail stand-in listening on 127.0.0.1:" + port + ", mails in " + log);
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, String result, String data) throws IOException {
        byte[] json = ("{\"status\":\"" + result + "\",\"data\":\"" + data + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
