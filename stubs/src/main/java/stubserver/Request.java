// Part of the stub server, a stand-in for the app's server: one parsed request. Fields come from
// the query string, an application/x-www-form-urlencoded body or the text parts of a
// multipart/form-data body (file parts are skipped, only their names are kept).
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Request {

    static final String ACCESS_KEY_HEADER = "Access-Control-Allow-Headers";

    final String path;
    final String accessKey;
    final Map<String, String> fields = new LinkedHashMap<>();
    final List<String> fileNames = new ArrayList<>();
    /** The user whose access key came with the request; set by the dispatcher. */
    StubState.User user;

    Request(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getPath();
        path = rawPath.replaceAll("^/+|/+$", "");
        accessKey = exchange.getRequestHeaders().getFirst(ACCESS_KEY_HEADER);
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    String field(String name) {
        String value = fields.get(name);
        return value == null ? null : value.trim();
    }

    /** Refuses the request when a named field is missing or blank, naming every such field. */
    void require(String... names) {
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            String value = field(name);
            if (value == null || value.isEmpty()) {
                missing.add("The " + name + " field is required.");
            }
        }
        if (!missing.isEmpty()) {
            throw new Refusal(missing);
        }
    }

    /** The amount field as a positive number of rupees (two decimals), else a refusal. */
    BigDecimal amount() {
        String text = field("amount");
        try {
            BigDecimal amount = text == null ? null : new BigDecimal(text);
            if (amount != null && amount.signum() > 0 && amount.scale() <= 2) {
                return amount.setScale(2);
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Refusal("The amount must be a positive number of rupees.");
    }

    /** user_id is Base64 of the user key: decodes it, or null when it is not Base64. */
    String decodedUserId() {
        String userId = field("user_id");
        if (userId == null) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(userId), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Refuses the request unless its user_id names the user of its access key. */
    void checkUserId() {
        if (!user.userKey.equals(decodedUserId())) {
            throw new Refusal("The user_id does not belong to this access key.");
        }
    }

    /** Page number from the page field; 1 when absent or not a positive number. */
    int page() {
        try {
            return Math.max(1, Integer.parseInt(String.valueOf(field("page"))));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String parameter : contentType.split(";")) {
            parameter = parameter.trim();
            if (parameter.startsWith("boundary=")) {
                boundary = parameter.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 maps every byte to one char, so the text can be cut and turned back into bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = dispositionParameter(headers, "name");
            String fileName = dispositionParameter(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                fileNames.add(name + ":" + fileName);
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String dispositionParameter(String headers, String parameter) {
        Matcher matcher = Pattern.compile("[; ]" + parameter + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE)
                .matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A refused request: the messages go into the reply in the shape of the endpoint's model. */
    static class Refusal extends RuntimeException {
        final List<String> messages;

        Refusal(String message) {
            this(List.of(message));
        }

        Refusal(List<String> messages) {
            super(String.join(" ", messages));
            this.messages = messages;
        }
    }
}
