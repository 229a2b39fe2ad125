// Stand-in for the phone and the Appium server: an HTTP server on 127.0.0.1 answering the W3C WebDriver
// and Appium routes that java-client 8.6.0 / Selenium 4.13.0 send, driven by an app model folder of XML
// screens (see AppModel), plus static web pages under /web/.
package standin.device;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class DeviceServer {
   private static final Logger LOG = Logger.getLogger(DeviceServer.class);
   private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
   private static final String W3C_ELEMENT = "element-6066-11e4-a52e-4f735466cecf";

   private final HttpServer http;
   private final ExecutorService pool = Executors.newCachedThreadPool();
   private final Path model;
   private final Path webRoot;
   private final Map<String, DeviceSession> sessions = new ConcurrentHashMap<>();

   /** A W3C error answer: HTTP status, error code ("no such element", ...) and message. */
   static class WebDriverError extends RuntimeException {
      final int status;
      final String error;

      WebDriverError(int status, String error, String message) {
         super(message);
         this.status = status;
         this.error = error;
      }
   }

   private DeviceServer(int port, Path model, Path webRoot) throws IOException {
      this.model = model;
      this.webRoot = webRoot;
      if (model != null) {
         AppModel.load(model); // fail early on a bad model; none for a web-only server
      }
      http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
      http.createContext("/", this::handle);
      http.createContext(GainSimulation.PATH, GainSimulation::handle);
      http.setExecutor(pool);
      http.start();
   }

   /** Starts the server on 127.0.0.1 (port 0 = any free port); model (web only) or webRoot may be null. */
   public static DeviceServer start(int port, Path model, Path webRoot) throws IOException {
      return new DeviceServer(port, model, webRoot);
   }

   public void stop() {
      http.stop(0);
      pool.shutdownNow();
   }

   public int port() {
      return http.getAddress().getPort();
   }

   public static void main(String[] args) throws Exception {
      int port = 4723;
      Path model = null;
      Path web = null;
      for (int i = 0; i + 1 < args.length; i += 2) {
         switch (args[i]) {
            case "--port":
               port = Integer.parseInt(args[i + 1]);
               break;
            case "--model":
               model = Paths.get(args[i + 1]);
               break;
            case "--web":
               web = Paths.get(args[i + 1]);
               break;
            default:
               throw new IllegalArgumentException("Unknown option " + args[i]);
         }
      }
      if (model == null) {
         System.err.println("Usage: DeviceServer --port 4723 --model DIR [--web DIR]");
         System.exit(2);
      }
      if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
         BasicConfigurator.configure();
      }
      DeviceServer server = start(port, model, web);
      System.out.println("Stand-in device listening on http://127.0.0.1:" + server.port() + "/wd/hub (model " + model + ")");
      new CountDownLatch(1).await();
   }

   // ---- HTTP --------------------------------------------------------------------------------

   private void handle(HttpExchange ex) throws IOException {
      String method = ex.getRequestMethod();
      String path = ex.getRequestURI().getPath();
      try {
         byte[] raw = ex.getRequestBody().readAllBytes();
         if (path.equals("/web") || path.startsWith("/web/")) {
            serveWeb(ex, path.substring(4));
            return;
         }
         String text = new String(raw, StandardCharsets.UTF_8);
         JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
         LOG.debug(method + " " + path + " " + text);
         Object value = route(method, path, body);
         Map<String, Object> answer = new LinkedHashMap<>();
         answer.put("value", value);
         send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
      } catch (WebDriverError e) {
         if (e.error.equals("no such element")) {
            LOG.debug(method + " " + path + " -> " + e.error + ": " + e.getMessage());
         } else {
            LOG.info(method + " " + path + " -> " + e.error + ": " + e.getMessage());
         }
         sendError(ex, e.status, e.error, e.getMessage());
      } catch (Exception e) {
         LOG.error(method + " " + path + " failed", e);
         sendError(ex, 500, "unknown error", String.valueOf(e));
      }
   }

   private static void sendError(HttpExchange ex, int status, String error, String message) throws IOException {
      Map<String, Object> err = new LinkedHashMap<>();
      err.put("error", error);
      err.put("message", message);
      // The stacktrace is always empty here, whereas a WebDriver server may fill it with its own
      // stack.
      err.put("stacktrace", "");
      send(ex, status, "application/json; charset=utf-8", GSON.toJson(Map.of("value", err)).getBytes(StandardCharsets.UTF_8));
   }

   private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
      ex.getResponseHeaders().set("Content-Type", type);
      ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
      try (OutputStream out = ex.getResponseBody()) {
         out.write(bytes);
      }
   }

   private void serveWeb(HttpExchange ex, String rel) throws IOException {
      Path file = webRoot == null ? null : webRoot.resolve(rel.replaceFirst("^/+", "")).normalize();
      if (file != null && Files.isDirectory(file)) {
         file = file.resolve("index.html");
      }
      if (file == null || !file.startsWith(webRoot.normalize()) || !Files.isRegularFile(file)) {
         // An HTML page, as a site's error page: its title shows the status to the browser.
         send(ex, 404, "text/html; charset=utf-8", ("<title>404</title><h1>Page introuvable : /web" + rel + "</h1>")
               .getBytes(StandardCharsets.UTF_8));
         return;
      }
      String name = file.getFileName().toString();
      String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
      Map<String, String> types = Map.of("html", "text/html; charset=utf-8", "css", "text/css; charset=utf-8",
            "js", "application/javascript; charset=utf-8", "json", "application/json; charset=utf-8",
            "png", "image/png", "pdf", "application/pdf");
      byte[] bytes = Files.readAllBytes(file);
      if (ext.equals("html")) {
         // src="stub-qr:TEXT" stands for the site's QR image of TEXT: it is served as a PNG data URI
         Matcher qr = Pattern.compile("src=\"stub-qr:([^\"]*)\"").matcher(new String(bytes, StandardCharsets.UTF_8));
         StringBuilder page = new StringBuilder();
         while (qr.find()) {
            qr.appendReplacement(page, Matcher.quoteReplacement("src=\"data:image/png;base64,"
                  + Base64.getEncoder().encodeToString(Screenshots.qr(qr.group(1), 200)) + "\""));
         }
         bytes = qr.appendTail(page).toString().getBytes(StandardCharsets.UTF_8);
      }
      send(ex, 200, types.getOrDefault(ext, "application/octet-stream"), bytes);
   }

   // ---- routing -----------------------------------------------------------------------------

   private Object route(String method, String path, JsonObject body) throws Exception {
      List<String> segs = new ArrayList<>(Arrays.asList(path.split("/")));
      segs.removeIf(String::isEmpty);
      int at = segs.indexOf("session");
      if (at < 0) {
         return unknown(method, path);
      }
      List<String> rest = segs.subList(at + 1, segs.size());
      if (rest.isEmpty()) {
         if (method.equals("POST")) {
            return newSession(body);
         }
         return unknown(method, path);
      }
      String sessionId = rest.get(0);
      DeviceSession s = sessions.get(sessionId);
      if (s == null) {
         throw new WebDriverError(404, "invalid session id", "No session " + sessionId);
      }
      List<String> cmd = rest.subList(1, rest.size());
      if (cmd.isEmpty()) {
         if (method.equals("DELETE")) {
            sessions.remove(sessionId);
            LOG.info("Session " + sessionId + " deleted");
            return null;
         }
         return unknown(method, path);
      }
      synchronized (s) {
         if (cmd.get(0).equals("element") && cmd.size() >= 3) {
            return elementCommand(s, method, s.element(cmd.get(1)), String.join("/", cmd.subList(2, cmd.size())), body, path);
         }
         return sessionCommand(s, method, String.join("/", cmd), body, path);
      }
   }

   /**
    * Any route the stub does not know is logged and answered with HTTP 200 and a null value. A W3C
    * WebDriver server answers an unknown command with a 404 "unknown command" error.
    */
   private static Object unknown(String method, String path) {
      LOG.warn("Unknown route " + method + " " + path + ": answered null");
      return null;
   }

   private Object newSession(JsonObject body) {
      Map<String, Object> requested = new LinkedHashMap<>();
      JsonObject caps = body.has("capabilities") ? body.getAsJsonObject("capabilities") : new JsonObject();
      if (caps.has("alwaysMatch")) {
         requested.putAll(toMap(caps.get("alwaysMatch")));
      }
      // Only the first firstMatch entry is merged over alwaysMatch, with no capability matching. A
      // W3C server tries each firstMatch entry in turn and keeps the first that validates.
      if (caps.has("firstMatch") && caps.getAsJsonArray("firstMatch").size() > 0) {
         requested.putAll(toMap(caps.getAsJsonArray("firstMatch").get(0)));
      }
      if (requested.isEmpty() && body.has("desiredCapabilities")) {
         requested.putAll(toMap(body.get("desiredCapabilities")));
      }
      Map<String, Object> answer = new LinkedHashMap<>();
      for (Map.Entry<String, Object> c : requested.entrySet()) {
         answer.put(c.getKey().replaceFirst("^appium:", ""), c.getValue());
      }
      String id = UUID.randomUUID().toString();
      DeviceSession s = new DeviceSession(id, model);
      // A missing platformName is filled in from the model's launch screen, and automationName
      // from the platform. Appium refuses to create a session without platformName.
      if (!(answer.get("platformName") instanceof String)) {
         answer.put("platformName", s.screen() != null && !s.screen().android ? "iOS" : "Android");
      }
      if (!(answer.get("automationName") instanceof String)) {
         answer.put("automationName", "ios".equalsIgnoreCase((String) answer.get("platformName")) ? "XCUITest" : "UiAutomator2");
      }
      sessions.put(id, s);
      LOG.info("Session " + id + " created: " + answer);
      Map<String, Object> value = new LinkedHashMap<>();
      value.put("sessionId", id);
      value.put("capabilities", answer);
      return value;
   }

   @SuppressWarnings("unchecked")
   private static Map<String, Object> toMap(JsonElement e) {
      return GSON.fromJson(e, Map.class);
   }

   private static String str(JsonObject body, String key) {
      return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
   }

   private static Map<String, Object> elementRef(String id) {
      Map<String, Object> ref = new LinkedHashMap<>();
      ref.put(W3C_ELEMENT, id);
      ref.put("ELEMENT", id);
      return ref;
   }

   private Object find(DeviceSession s, Element from, JsonObject body, boolean many) {
      String using = str(body, "using");
      String value = str(body, "value");
      if (using == null || value == null) {
         throw new WebDriverError(400, "invalid argument", "A find needs 'using' and 'value'");
      }
      List<Element> found = Locators.find(s, from, using, value);
      LOG.debug("find " + using + "=" + value + ": " + found.size() + " found on " + s.current);
      if (many) {
         List<Object> refs = new ArrayList<>();
         for (Element e : found) {
            refs.add(elementRef(s.idOf(e)));
         }
         return refs;
      }
      if (found.isEmpty()) {
         throw new WebDriverError(404, "no such element",
               "No element found with " + using + " '" + value + "' on screen " + s.current);
      }
      return elementRef(s.idOf(found.get(0)));
   }

   private static Map<String, Object> rectOf(int[] r) {
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("x", r[0]);
      m.put("y", r[1]);
      m.put("width", r[2]);
      m.put("height", r[3]);
      return m;
   }

   private Object elementCommand(DeviceSession s, String method, Element e, String sub, JsonObject body, String path) {
      String key = method + " " + sub;
      if (key.startsWith("GET attribute/")) {
         return s.attribute(e, sub.substring(sub.indexOf('/') + 1));
      }
      if (key.startsWith("GET css/")) {
         return "";
      }
      int[] r = s.rect(e);
      switch (key) {
         case "POST element":
            return find(s, e, body, false);
         case "POST elements":
            return find(s, e, body, true);
         case "GET text":
            return s.text(e);
         case "GET displayed":
            return s.displayed(e);
         case "GET enabled":
            return s.enabled(e);
         case "GET selected":
            return s.selected(e);
         case "GET rect":
            return rectOf(r);
         case "POST click":
            s.click(e);
            return null;
         case "POST value":
            String text = str(body, "text");
            if (text == null && body.has("value")) {
               StringBuilder sb = new StringBuilder();
               for (JsonElement c : body.getAsJsonArray("value")) {
                  sb.append(c.getAsString());
               }
               text = sb.toString();
            }
            s.setText(e, text == null ? "" : text);
            return null;
         case "POST clear":
            s.setText(e, "");
            return null;
         case "GET screenshot":
            return Base64.getEncoder().encodeToString(Screenshots.element(s, e));
         default:
            return unknown(method, path);
      }
   }

   private Object sessionCommand(DeviceSession s, String method, String cmd, JsonObject body, String path) throws Exception {
      int[] vp = s.viewport();
      switch (method + " " + cmd) {
         case "POST element":
            return find(s, null, body, false);
         case "POST elements":
            return find(s, null, body, true);
         case "GET context":
            return "NATIVE_APP";
         case "GET window/handles":
            return List.of("NATIVE_APP");
         case "GET window/rect":
            return rectOf(new int[] {0, 0, vp[0], vp[1]});
         case "GET screenshot":
            return Base64.getEncoder().encodeToString(Screenshots.screen(s));
         case "POST actions":
            actions(s, body);
            return null;
         case "POST touch/perform":
            touchPerform(s, body);
            return null;
         case "POST url":
            // no screen of a model answers a URL: the current screen stays
            return null;
         case "POST back":
            s.back();
            return null;
         case "POST execute/sync":
            return execute(s, body);
         case "POST appium/app/reset":
         case "POST appium/app/launch":
            s.launch();
            return null;
         default:
            return unknown(method, path);
      }
   }

   /** mobile: scripts; any other script gives null. */
   private static Object execute(DeviceSession s, JsonObject body) {
      String script = str(body, "script");
      script = script == null ? "" : script.trim();
      JsonObject args = new JsonObject();
      if (body.has("args") && body.get("args").isJsonArray() && body.getAsJsonArray("args").size() > 0
            && body.getAsJsonArray("args").get(0).isJsonObject()) {
         args = body.getAsJsonArray("args").get(0).getAsJsonObject();
      }
      switch (script) {
         case "mobile: launchApp":
         case "mobile: activateApp":
            s.activate();
            return null;
         // terminateApp and removeApp answer true whatever the app's state. Appium answers false
         // when there was no running or installed app to act on.
         case "mobile: terminateApp":
            s.terminate();
            return true;
         case "mobile: installApp":
            s.install();
            return null;
         case "mobile: removeApp":
            s.remove();
            return true;
         case "mobile: backgroundApp":
            s.background(args.has("seconds") ? args.get("seconds").getAsDouble() : 0);
            return null;
         case "mobile: getCurrentPackage":
            return s.model.currentPackage();
         // Any other script, including mobile: commands not listed here, is logged and answered
         // with null without being run. Appium runs every mobile: command it supports.
         default:
            LOG.info("Script not run: " + script);
            return null;
      }
   }

   private static int num(JsonObject o, String key) {
      return o.has(key) && !o.get(key).isJsonNull() ? (int) Math.round(o.get(key).getAsDouble()) : 0;
   }

   private static String elementIdIn(JsonElement ref) {
      if (ref == null || !ref.isJsonObject()) {
         return null;
      }
      JsonObject o = ref.getAsJsonObject();
      return o.has(W3C_ELEMENT) ? o.get(W3C_ELEMENT).getAsString() : str(o, "ELEMENT");
   }

   /** W3C actions: each pointer source is a gesture (see DeviceSession.Gesture). */
   private static void actions(DeviceSession s, JsonObject body) {
      if (!body.has("actions")) {
         throw new WebDriverError(400, "invalid argument", "No actions");
      }
      for (JsonElement src : body.getAsJsonArray("actions")) {
         JsonObject source = src.getAsJsonObject();
         // Key, wheel and none sources are skipped, whereas a W3C server performs every source in
         // the request.
         if (!"pointer".equals(str(source, "type"))) {
            continue;
         }
         DeviceSession.Gesture g = s.new Gesture();
         JsonArray acts = source.getAsJsonArray("actions");
         for (JsonElement a : acts) {
            JsonObject act = a.getAsJsonObject();
            switch (String.valueOf(str(act, "type"))) {
               case "pointerMove":
                  JsonElement origin = act.get("origin");
                  String originId = elementIdIn(origin);
                  if (originId != null) {
                     Element el = s.element(originId);
                     int[] c = s.center(el);
                     g.move(c[0] + num(act, "x"), c[1] + num(act, "y"), el);
                  } else if (origin != null && origin.isJsonPrimitive() && "pointer".equals(origin.getAsString())) {
                     g.move(g.x() + num(act, "x"), g.y() + num(act, "y"), null);
                  } else {
                     g.move(num(act, "x"), num(act, "y"), null);
                  }
                  break;
               case "pointerDown":
                  g.press();
                  break;
               case "pointerUp":
                  g.release();
                  break;
               // Pause actions are ignored, so durations play no part. A W3C server waits for each
               // pause.
               default:
                  break;
            }
         }
         g.release(); // a press never released (clickAndHold) is a long press
      }
   }

   /** Legacy TouchAction: press / longPress / moveTo / wait / release / tap. */
   private static void touchPerform(DeviceSession s, JsonObject body) {
      if (!body.has("actions")) {
         throw new WebDriverError(400, "invalid argument", "No actions");
      }
      DeviceSession.Gesture g = s.new Gesture();
      for (JsonElement a : body.getAsJsonArray("actions")) {
         JsonObject act = a.getAsJsonObject();
         JsonObject opts = act.has("options") ? act.getAsJsonObject("options") : new JsonObject();
         String action = String.valueOf(str(act, "action"));
         // TouchAction wait steps are dropped with no delay, whereas Appium pauses for their
         // duration.
         if (action.equals("wait")) {
            continue;
         }
         String elementId = opts.has("element") ? opts.get("element").getAsString() : null;
         Element el = elementId == null ? null : s.element(elementId);
         if (el != null || opts.has("x") || opts.has("y")) {
            if (el == null) {
               g.move(num(opts, "x"), num(opts, "y"), null);
            } else if (opts.has("x") || opts.has("y")) {
               int[] r = s.rect(el);
               g.move(r[0] + num(opts, "x"), r[1] + num(opts, "y"), el);
            } else {
               int[] c = s.center(el);
               g.move(c[0], c[1], el);
            }
         }
         switch (action) {
            case "press":
            case "longPress":
               g.press();
               break;
            case "release":
               g.release();
               break;
            case "tap":
               g.press();
               g.release();
               break;
            default:
               break;
         }
      }
      g.release();
   }
}
