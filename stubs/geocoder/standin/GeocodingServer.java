/*
 * Stand-in for the web geocoding service that AddressGeocoder.geocodeWeb calls, which can't be
 * reached from here. It listens on 127.0.0.1:80 (the hosts file beside it points the service's host
 * there) and answers the service's path and JSON shape from the places in places.tsv (name, tab,
 * latitude, tab, longitude): a place matches when each word of the address is in its name,
 * accents and case aside. No match, or no words, gives status ZERO_RESULTS.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.List;

public final class GeocodingServer {
  private static HttpServer server;

  private GeocodingServer() {}

  /** Starts the server unless it is up; places.tsv is read from the geocoder.places property. */
  public static synchronized void start() throws IOException {
    if (server != null) return;
    List<String> places = Files.readAllLines(
        Paths.get(System.getProperty("geocoder.places", "stubs/geocoder/places.tsv")),
        StandardCharsets.UTF_8);
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
    server.createContext("/maps/api/geocode/json", exchange -> answer(exchange, places));
    server.start();
  }

  public static synchronized void stop() {
    if (server == null) return;
    server.stop(0);
    server = null;
  }

  private static void answer(HttpExchange exchange, List<String> places) throws IOException {
    String address = "";
    String query = exchange.getRequestURI().getRawQuery();
    for (String pair : query == null ? new String[0] : query.split("&")) {
      if (pair.startsWith("address=")) {
        address = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
      }
    }
    String[] words = fold(address).trim().split("\\s+");
    StringBuilder results = new StringBuilder();
    for (String place : places) {
      String[] fields = place.split("\t");
      // A missing or blank address gets ZERO_RESULTS here, while the real geocoding service
      // answers INVALID_REQUEST when the address is missing.
      if (fields.length < 3 || words[0].isEmpty() || !containsAll(fold(fields[0]), words)) continue;
      if (results.length() > 0) results.append(',');
      // Each result carries only formatted_address and geometry.location, while the real service
      // also sends fields such as address_components and types.
      results.append("{\"formatted_address\":\"").append(fields[0].replace("\\", "\\\\").replace("\"", "\\\""))
          .append("\",\"geometry\":{\"location\":{\"lat\":").append(Double.parseDouble(fields[1]))
          .append(",\"lng\":").append(Double.parseDouble(fields[2])).append("}}}");
    }
    String status = results.length() > 0 ? "OK" : "ZERO_RESULTS";
    byte[] body = ("{\"status\":\"" + status + "\",\"results\":[" + results + "]}")
        .getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static boolean containsAll(String name, String[] words) {
    for (String word : words) {
      if (!name.contains(word)) return false;
    }
    return true;
  }

  private static String fold(String text) {
    return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
  }
}
