// Stand-in for the institute's server: the calls that OtpRequestClient makes.
package stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    public static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();
    private static final ObjectMapper JSON = new ObjectMapper();

    public static HttpServer start(Map<String, List<String>> classesByTenant) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/communication/otp", exchange -> {
            String mobile = read(exchange).get("mobile");
            if (mobile == null || !mobile.matches("\\d{10}")) {
                answer(exchange, 400, false, "A mobile number has 10 digits", null);
                return;
            }
            OUTBOX.put(mobile, String.format("%06d", new SecureRandom().nextInt(1_000_000)));
            answer(exchange, 200, true, "OTP sent to " + mobile, null);
        });
        server.createContext("/communication/varify-otp", exchange -> {
            Map<String, String> body = read(exchange);
            boolean verified = String.valueOf(body.get("otp")).equals(OUTBOX.get(body.get("mobile")));
            answer(exchange, 200, verified, verified ? "OTP verified" : "Wrong OTP", null);
        });
        server.createContext("/admin/class-data2", exchange -> answer(exchange, 200, true, "Classes",
                classesByTenant.getOrDefault(read(exchange).get("tenant"), List.of())));
        server.start();
        return server;
    }

    private static Map<String, String> read(HttpExchange exchange) throws IOException {
        return JSON.readValue(exchange.getRequestBody(), Map.class);
    }

    private static void answer(HttpExchange exchange, int code, boolean status, String message, Object data) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(JSON.createObjectNode().put("status", status).put("message", message)
                .set("data", JSON.valueToTree(data)));
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
