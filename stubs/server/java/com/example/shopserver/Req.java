// Part of the local replacement of the app server (stubs/server): one parsed HTTP request —
// query string, JSON or raw body, multipart file part and the token header.
package com.example.shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    final String method;
    final String path;            // without the leading slash, e.g. "api/login"
    final Map<String, String> query = new HashMap<>();
    final byte[] body;
    final String contentType;
    final String token;
    JsonElement json;              // parsed lazily from body

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                query.put(dec(k), dec(v));
            }
        }
        body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = ct == null ? "" : ct;
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null || t.isEmpty()) t = ex.getRequestHeaders().getFirst("Authorization");
        if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
        token = t == null ? "" : t.trim();
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as an object ({} when there is none). */
    JsonObject obj() {
        if (json == null) {
            String s = text().trim();
            json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
        }
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A body field as text, or "" when absent or null. */
    String str(String name) {
        JsonElement e = obj().get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A query parameter, or "" when absent. */
    String q(String name) {
        return query.getOrDefault(name, "");
    }

    int qInt(String name, int dflt) {
        try {
            return Integer.parseInt(q(name));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The first file part of a multipart/form-data body: {file name, content type, bytes}, or null. */
    Object[] filePart() {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);   // byte-preserving
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            if (!head.contains("filename=")) continue;
            String name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String type = head.matches("(?s).*Content-Type:\\s*([^\\r\\n]+).*")
                    ? head.replaceAll("(?s).*Content-Type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return new Object[]{name, type, content.getBytes(StandardCharsets.ISO_8859_1)};
        }
        return null;
    }
}
