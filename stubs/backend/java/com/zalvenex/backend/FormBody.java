// Stand-in for the company backend (the real one is not available): used by the tests and the
// start command. This file reads the request bodies the app posts.
package com.zalvenex.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Form fields and file parts of one request, as loopj's RequestParams sends them
 * (rest/RestCommand.getRequestParams): form-urlencoded when there are only string values,
 * multipart/form-data as soon as a File or byte array (stream) part is added. In multipart
 * bodies the string values are parts without a filename; File and stream parts carry a filename
 * (loopj writes one even for streams).
 */
final class FormBody {

    record FilePart(String name, String filename, String contentType, byte[] bytes) {
    }

    final Map<String, String> fields = new LinkedHashMap<>();
    final List<FilePart> files = new ArrayList<>();

    String get(String name) {
        return fields.get(name);
    }

    String get(String name, String fallback) {
        String value = fields.get(name);
        return value == null ? fallback : value;
    }

    /** Values sent as a String[] by RestCommand.addRequestData: name[0], name[1], ... (also accepts name[] or repeated plain name). */
    List<String> list(String name) {
        List<String> values = new ArrayList<>();
        for (int i = 0; fields.containsKey(name + "[" + i + "]"); i++) {
            values.add(fields.get(name + "[" + i + "]"));
        }
        if (values.isEmpty() && fields.containsKey(name + "[]")) {
            values.add(fields.get(name + "[]"));
        }
        if (values.isEmpty() && fields.containsKey(name)) {
            values.add(fields.get(name));
        }
        return values;
    }

    FilePart file(String name) {
        for (FilePart part : files) {
            if (part.name().equals(name)) {
                return part;
            }
        }
        return null;
    }

    static FormBody parse(String contentType, byte[] body, String rawQuery) throws IOException {
        FormBody form = new FormBody();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            form.parseUrlEncoded(rawQuery);
        }
        String type = contentType == null ? "" : contentType.trim().toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            String boundary = parameter(contentType, "boundary");
            if (boundary == null || boundary.isEmpty()) {
                throw new IOException("multipart body without boundary");
            }
            form.parseMultipart(body, boundary);
        } else if (body.length > 0 && (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded"))) {
            Charset charset = charsetOf(contentType);
            form.parseUrlEncoded(new String(body, charset));
        }
        return form;
    }

    private void parseUrlEncoded(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new IOException("multipart boundary not found in body");
        }
        while (true) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                return; // closing delimiter
            }
            while (pos < body.length && (body[pos] == ' ' || body[pos] == '\t')) {
                pos++;
            }
            if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') {
                pos += 2;
            } else {
                throw new IOException("malformed multipart delimiter line");
            }
            int contentStart;
            String headerText;
            if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') {
                headerText = "";
                contentStart = pos + 2;
            } else {
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
                if (headerEnd < 0) {
                    throw new IOException("multipart part without header end");
                }
                headerText = new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8);
                contentStart = headerEnd + 4;
            }
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                throw new IOException("multipart part not terminated");
            }
            addPart(headerText, java.util.Arrays.copyOfRange(body, contentStart, contentEnd));
            pos = contentEnd + 2;
        }
    }

    private void addPart(String headerText, byte[] content) throws IOException {
        String disposition = null;
        String partType = null;
        for (String line : headerText.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (header.equalsIgnoreCase("Content-Disposition")) {
                disposition = value;
            } else if (header.equalsIgnoreCase("Content-Type")) {
                partType = value;
            }
        }
        if (disposition == null) {
            throw new IOException("multipart part without Content-Disposition");
        }
        String name = parameter(disposition, "name");
        if (name == null) {
            throw new IOException("multipart part without a name");
        }
        String filename = parameter(disposition, "filename");
        if (filename != null) {
            files.add(new FilePart(name, filename, partType, content));
        } else {
            fields.put(name, new String(content, charsetOf(partType)));
        }
    }

    /** Value of a header parameter such as boundary=..., name="...", filename="...". */
    static String parameter(String header, String wanted) {
        if (header == null) {
            return null;
        }
        int i = header.indexOf(';');
        while (i >= 0 && i < header.length()) {
            i++;
            while (i < header.length() && header.charAt(i) == ' ') {
                i++;
            }
            int eq = header.indexOf('=', i);
            if (eq < 0) {
                return null;
            }
            String key = header.substring(i, eq).trim();
            String value;
            int end;
            if (eq + 1 < header.length() && header.charAt(eq + 1) == '"') {
                StringBuilder sb = new StringBuilder();
                end = eq + 2;
                while (end < header.length() && header.charAt(end) != '"') {
                    char c = header.charAt(end);
                    if (c == '\\' && end + 1 < header.length()) {
                        end++;
                        c = header.charAt(end);
                    }
                    sb.append(c);
                    end++;
                }
                value = sb.toString();
                end = header.indexOf(';', end);
            } else {
                end = header.indexOf(';', eq);
                value = (end < 0 ? header.substring(eq + 1) : header.substring(eq + 1, end)).trim();
            }
            if (key.equalsIgnoreCase(wanted)) {
                return value;
            }
            i = end;
        }
        return null;
    }

    private static Charset charsetOf(String contentType) {
        String name = parameter(contentType, "charset");
        try {
            return name == null ? StandardCharsets.UTF_8 : Charset.forName(name);
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
