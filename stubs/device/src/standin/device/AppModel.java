// Stand-in for the phone and the Appium server: the app model, a folder of XML screen files
// (UiAutomator-dump-like or XCUITest-like) with stub-* attributes, plus the mitmproxy log files.
package standin.device;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class AppModel {
   static final String LAUNCHER = "launcher";
   private static final Object LOG_LOCK = new Object();

   final Map<String, Screen> screens = new TreeMap<>();

   /** One screen file: the DOM tree without its stub-traffic children, which are kept per owning node. */
   static class Screen {
      final String name;
      final Document doc;
      final Element root;
      final boolean android;
      final int width;
      final int height;
      final Map<Element, List<String>> traffic = new IdentityHashMap<>();

      Screen(String name, Document doc) {
         this.name = name;
         this.doc = doc;
         this.root = doc.getDocumentElement();
         this.android = "hierarchy".equals(root.getTagName());
         String vp = root.getAttribute("stub-viewport");
         if (vp.matches("\\d+x\\d+")) {
            String[] p = vp.split("x");
            width = Integer.parseInt(p[0]);
            height = Integer.parseInt(p[1]);
         } else {
            width = android ? 1080 : 390;
            height = android ? 2340 : 844;
         }
         List<Element> found = new ArrayList<>();
         NodeList list = doc.getElementsByTagName("stub-traffic");
         for (int i = 0; i < list.getLength(); i++) {
            found.add((Element) list.item(i));
         }
         for (Element t : found) {
            Element owner = (Element) t.getParentNode();
            traffic.computeIfAbsent(owner, k -> new ArrayList<>()).add(t.getTextContent().trim());
            owner.removeChild(t);
         }
      }

      /** All elements in document order, root included. */
      List<Element> elements() {
         return list(doc.getElementsByTagName("*"));
      }

      /** Bounds from the model {x, y, width, height}, before the scroll offset. */
      int[] bounds(Element e) {
         if (android) {
            String b = e.getAttribute("bounds");
            if (b.matches("\\[-?\\d+,-?\\d+\\]\\[-?\\d+,-?\\d+\\]")) {
               String[] p = b.replaceAll("[\\[\\]]", " ").trim().split("[ ,]+");
               int x1 = Integer.parseInt(p[0]);
               int y1 = Integer.parseInt(p[1]);
               return new int[] {x1, y1, Integer.parseInt(p[2]) - x1, Integer.parseInt(p[3]) - y1};
            }
         } else if (e.hasAttribute("x") && e.hasAttribute("y") && e.hasAttribute("width") && e.hasAttribute("height")) {
            return new int[] {num(e, "x"), num(e, "y"), num(e, "width"), num(e, "height")};
         }
         Node parent = e.getParentNode();
         if (parent instanceof Element) {
            return bounds((Element) parent);
         }
         return new int[] {0, 0, width, height};
      }

      private static int num(Element e, String name) {
         return (int) Math.round(Double.parseDouble(e.getAttribute(name)));
      }

      boolean fixed(Element e) {
         return inherited(e, "stub-fixed", "true");
      }

      boolean hidden(Element e) {
         return inherited(e, "displayed", "false") || inherited(e, "visible", "false");
      }

      private static boolean inherited(Element e, String attr, String value) {
         for (Node n = e; n instanceof Element; n = n.getParentNode()) {
            if (value.equals(((Element) n).getAttribute(attr))) {
               return true;
            }
         }
         return false;
      }

      List<String> trafficOf(Element e) {
         return traffic.getOrDefault(e, Collections.emptyList());
      }
   }

   static List<Element> list(NodeList nodes) {
      List<Element> out = new ArrayList<>();
      for (int i = 0; i < nodes.getLength(); i++) {
         if (nodes.item(i) instanceof Element) {
            out.add((Element) nodes.item(i));
         }
      }
      return out;
   }

   static AppModel load(Path dir) throws IOException {
      AppModel m = new AppModel();
      try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.xml")) {
         for (Path f : files) {
            String name = f.getFileName().toString().replaceAll("\\.xml$", "");
            try {
               DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
               Document doc = dbf.newDocumentBuilder().parse(f.toFile());
               m.screens.put(name, new Screen(name, doc));
            } catch (Exception e) {
               throw new IOException("Cannot read screen " + f + ": " + e.getMessage(), e);
            }
         }
      }
      if (m.screens.isEmpty()) {
         throw new IOException("No screen (*.xml) in " + dir);
      }
      return m;
   }

   Screen get(String name) {
      return name == null ? null : screens.get(name);
   }

   /** The screen shown at launch: one whose stub-launch line is in the override file, else the default one. */
   String launchScreen(boolean withOverrides) {
      List<String> overrides = withOverrides ? readOverrides() : Collections.emptyList();
      String def = null;
      for (Screen s : screens.values()) {
         String l = s.root.getAttribute("stub-launch");
         if (l.equals("default")) {
            def = def == null ? s.name : def;
         } else if (!l.isEmpty() && overrides.contains(l)) {
            return s.name;
         }
      }
      if (def != null) {
         return def;
      }
      for (String n : screens.keySet()) {
         if (!n.equals(LAUNCHER)) {
            return n;
         }
      }
      return null;
   }

   /**
    * Gives the first package attribute found on any non-launcher Android screen, in screen-name
    * order, whatever screen is current, and the fixed com.example.app when none has one. Appium's
    * mobile: getCurrentPackage reports the app actually in the foreground.
    */
   String currentPackage() {
      for (Screen s : screens.values()) {
         if (s.android && !s.name.equals(LAUNCHER)) {
            for (Element e : s.elements()) {
               if (!e.getAttribute("package").isEmpty()) {
                  return e.getAttribute("package");
               }
            }
         }
      }
      return "com.example.app";
   }

   // ---- mitmproxy files -------------------------------------------------------------------

   static Path tmp(String file) {
      return Paths.get(System.getProperty("java.io.tmpdir"), file);
   }

   /** Lines of mitmproxy-int.log, read fresh each time; empty when the file is absent. */
   static List<String> readOverrides() {
      Path f = tmp("mitmproxy-int.log");
      List<String> out = new ArrayList<>();
      try {
         if (Files.exists(f)) {
            for (String l : Files.readAllLines(f, StandardCharsets.UTF_8)) {
               if (!l.trim().isEmpty()) {
                  out.add(l.trim());
               }
            }
         }
      } catch (IOException e) {
         throw new RuntimeException("Cannot read " + f, e);
      }
      return out;
   }

   /** Applies the FRAGMENT##CODE lines: field 3 of an exchange whose URL contains FRAGMENT becomes CODE. */
   static String applyOverrides(String exchange, List<String> overrides) {
      String[] f = exchange.split("##", -1);
      if (f.length < 4) {
         return exchange;
      }
      for (String o : overrides) {
         String[] p = o.split("##", -1);
         if (p.length == 2 && p[1].trim().matches("-?\\d+") && f[0].contains(p[0])) {
            f[3] = p[1].trim();
         }
      }
      return String.join("##", f);
   }

   static void appendTraffic(List<String> exchanges) {
      if (exchanges.isEmpty()) {
         return;
      }
      List<String> overrides = readOverrides();
      StringBuilder sb = new StringBuilder();
      for (String x : exchanges) {
         sb.append(applyOverrides(x, overrides)).append('\n');
      }
      synchronized (LOG_LOCK) {
         try {
            Files.write(tmp("mitmproxy.log"), sb.toString().getBytes(StandardCharsets.UTF_8),
                  StandardOpenOption.CREATE, StandardOpenOption.APPEND);
         } catch (IOException e) {
            throw new RuntimeException("Cannot append to mitmproxy.log", e);
         }
      }
   }
}
