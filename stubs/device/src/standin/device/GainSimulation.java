// Stand-in for the gain simulation service of the point-of-sale site (POST /api/e-bulletin/simulate, called
// by MonPanier's "service JOSE" steps): it computes, from the bets of the request, the total stake, the total
// odds and the maximal potential win of a simple, combined or multiple bet. Served by DeviceServer.
package standin.device;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

final class GainSimulation {

   static final String PATH = "/api/e-bulletin/simulate";

   private static final Gson GSON = new Gson();
   private static final BigDecimal CENT = BigDecimal.valueOf(100);

   private GainSimulation() {
   }

   /**
    * Request: a JSON array of {type: s|c|m, multipleType: "k/n", odds: [odds x100], bets: [stakes in cents]}.
    * Answer: an array of {totalBet, totalOdd, maxPotentialWin} (cents, odds x100), or 400 {message}.
    */
   static void handle(HttpExchange ex) throws IOException {
      int status = 200;
      Object answer;
      try {
         if (!ex.getRequestMethod().equals("POST")) {
            throw new IllegalArgumentException("Méthode non supportée : " + ex.getRequestMethod());
         }
         JsonArray requests = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
               .getAsJsonArray();
         List<Map<String, Object>> results = new ArrayList<>();
         for (JsonElement request : requests) {
            results.add(simulate(request.getAsJsonObject()));
         }
         answer = results;
      } catch (RuntimeException e) {
         status = 400;
         answer = Map.of("message", String.valueOf(e.getMessage()));
      }
      byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      ex.sendResponseHeaders(status, bytes.length);
      try (OutputStream out = ex.getResponseBody()) {
         out.write(bytes);
      }
   }

   private static Map<String, Object> simulate(JsonObject request) {
      String type = request.has("type") ? request.get("type").getAsString() : "";
      List<BigDecimal> odds = values(request, "odds");
      List<BigDecimal> bets = values(request, "bets");
      if (odds.isEmpty() || odds.stream().anyMatch(o -> o.compareTo(CENT) <= 0)) {
         throw new IllegalArgumentException("Cotes invalides : " + odds);
      }
      if (bets.isEmpty() || bets.stream().anyMatch(b -> b.signum() <= 0)) {
         throw new IllegalArgumentException("Mise invalide : " + bets);
      }
      Map<String, Object> result = new LinkedHashMap<>();
      switch (type) {
         case "s": { // one stake per bet: each wins stake x odds
            if (bets.size() != odds.size()) {
               throw new IllegalArgumentException("Autant de mises que de cotes attendues en simple");
            }
            BigDecimal win = BigDecimal.ZERO;
            for (int i = 0; i < odds.size(); i++) {
               win = win.add(bets.get(i).multiply(odds.get(i)).divide(CENT));
            }
            result.put("totalBet", sum(bets).intValue());
            result.put("maxPotentialWin", win.setScale(0, RoundingMode.HALF_UP).intValue());
            break;
         }
         case "c": { // one stake on the product of the odds
            BigDecimal totalOdd = product(odds);
            result.put("totalBet", bets.get(0).intValue());
            result.put("totalOdd", totalOdd.multiply(CENT).setScale(0, RoundingMode.HALF_UP).intValue());
            result.put("maxPotentialWin", bets.get(0).multiply(totalOdd).setScale(0, RoundingMode.HALF_UP).intValue());
            break;
         }
         case "m": { // "k/n": one stake on each combination of k of the n odds
            String[] kn = request.has("multipleType") ? request.get("multipleType").getAsString().split("/") : new String[0];
            if (kn.length != 2 || Integer.parseInt(kn[1]) != odds.size() || Integer.parseInt(kn[0]) < 2
                  || Integer.parseInt(kn[0]) > odds.size()) {
               throw new IllegalArgumentException("Type de multiple invalide pour " + odds.size() + " cotes");
            }
            List<BigDecimal> combinations = new ArrayList<>();
            combine(odds, Integer.parseInt(kn[0]), 0, BigDecimal.ONE, combinations);
            result.put("totalBet", bets.get(0).multiply(BigDecimal.valueOf(combinations.size())).intValue());
            result.put("maxPotentialWin", bets.get(0).multiply(sum(combinations)).setScale(0, RoundingMode.HALF_UP).intValue());
            break;
         }
         default:
            throw new IllegalArgumentException("Type de pari inconnu : " + type);
      }
      return result;
   }

   private static List<BigDecimal> values(JsonObject request, String name) {
      List<BigDecimal> values = new ArrayList<>();
      if (request.has(name)) {
         request.getAsJsonArray(name).forEach(v -> values.add(v.getAsBigDecimal()));
      }
      return values;
   }

   /** The product of odds given x100, as a decimal odds. */
   private static BigDecimal product(List<BigDecimal> odds) {
      BigDecimal product = BigDecimal.ONE;
      for (BigDecimal odd : odds) {
         product = product.multiply(odd).divide(CENT);
      }
      return product;
   }

   private static BigDecimal sum(List<BigDecimal> values) {
      return values.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
   }

   /** Adds to out the product of each combination of k odds taken from index from on. */
   private static void combine(List<BigDecimal> odds, int k, int from, BigDecimal product, List<BigDecimal> out) {
      if (k == 0) {
         out.add(product);
         return;
      }
      for (int i = from; i <= odds.size() - k; i++) {
         combine(odds, k - 1, i + 1, product.multiply(odds.get(i)).divide(CENT), out);
      }
   }
}
