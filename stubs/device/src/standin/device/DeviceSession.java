// Stand-in for the phone and the Appium server: one driver session, i.e. the app's state on the
// phone (current screen, scroll offsets, edited texts) and what clicks, swipes and app commands do to it.
package standin.device;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import standin.device.AppModel.Screen;

class DeviceSession {
   private static final Logger LOG = Logger.getLogger(DeviceSession.class);

   static final int NOT_INSTALLED = 0;
   static final int NOT_RUNNING = 1;
   static final int BACKGROUND = 3;
   static final int FOREGROUND = 4;

   final String id;
   private final Path modelDir;
   AppModel model;
   String current;
   int appState = FOREGROUND;
   private final Map<String, int[]> offsets = new HashMap<>();
   private final Map<Node, String> ids = new IdentityHashMap<>();
   private final Map<String, Element> nodes = new HashMap<>();
   /** The screens shown before the current one, the last shown last: what back goes to. */
   private final List<String> history = new ArrayList<>();
   private int nextId = 1;

   DeviceSession(String id, Path modelDir) {
      this.id = id;
      this.modelDir = modelDir;
      launch();
   }

   Screen screen() {
      return model.get(current);
   }

   /** Viewport {width, height}: the current screen's, else the launch screen's. */
   int[] viewport() {
      Screen s = screen() != null ? screen() : model.get(model.launchScreen(false));
      s = s != null ? s : model.screens.values().iterator().next();
      return new int[] {s.width, s.height};
   }

   // ---- app life cycle ----------------------------------------------------------------------

   /** Reloads the model from disk and shows the launch screen (stub-launch overrides honoured). */
   void launch() {
      reload();
      show(model.launchScreen(true));
      appState = FOREGROUND;
   }

   private void reload() {
      try {
         model = AppModel.load(modelDir);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      offsets.clear();
   }

   void show(String name) {
      if (current != null && !current.equals(name)) {
         history.add(current);
      }
      display(name);
   }

   /** The phone's back button: the screen shown before the current one; none before it, no change. */
   void back() {
      if (!history.isEmpty()) {
         display(history.remove(history.size() - 1));
      }
   }

   private void display(String name) {
      LOG.info("Session " + id + " shows screen " + name);
      current = name;
      Screen s = screen();
      if (s != null) {
         AppModel.appendTraffic(s.trafficOf(s.root));
      }
   }

   /** Leaves the app: the launcher screen if the model has one, else the blank state or the same screen. */
   private void leave(boolean blank) {
      if (model.get(AppModel.LAUNCHER) != null) {
         show(AppModel.LAUNCHER);
      } else if (blank) {
         current = null;
      }
   }

   void terminate() {
      leave(true);
      appState = appState == NOT_INSTALLED ? NOT_INSTALLED : NOT_RUNNING;
   }

   void activate() {
      if (appState != FOREGROUND) {
         launch();
      }
   }

   void background(double seconds) {
      if (seconds < 0) {
         leave(false);
         appState = BACKGROUND;
         return;
      }
      try {
         Thread.sleep((long) (seconds * 1000));
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
   }

   void remove() {
      leave(true);
      appState = NOT_INSTALLED;
   }

   void install() {
      if (appState == NOT_INSTALLED) {
         appState = NOT_RUNNING;
      }
   }

   // ---- elements ----------------------------------------------------------------------------

   String idOf(Element e) {
      return ids.computeIfAbsent(e, k -> {
         String newId = "00000000-0000-0000-0000-" + String.format("%012d", nextId++);
         nodes.put(newId, e);
         return newId;
      });
   }

   /** The node of an element id; it must be on the current screen. */
   Element element(String elementId) {
      Element e = nodes.get(elementId);
      if (e == null) {
         throw new DeviceServer.WebDriverError(404, "no such element", "Unknown element id " + elementId);
      }
      if (screen() == null || e.getOwnerDocument() != screen().doc) {
         throw new DeviceServer.WebDriverError(404, "stale element reference",
               "Element " + elementId + " is not on the current screen (" + current + ")");
      }
      return e;
   }

   int[] offset() {
      return offsets.computeIfAbsent(current, k -> new int[2]);
   }

   /** Reported rect {x, y, width, height}: bounds minus the screen's scroll offset, unless stub-fixed. */
   int[] rect(Element e) {
      int[] b = screen().bounds(e);
      if (!screen().fixed(e)) {
         b[0] -= offset()[0];
         b[1] -= offset()[1];
      }
      return b;
   }

   boolean displayed(Element e) {
      if (screen() == null || screen().hidden(e)) {
         return false;
      }
      int[] r = rect(e);
      int[] vp = viewport();
      return r[2] > 0 && r[3] > 0 && r[0] < vp[0] && r[0] + r[2] > 0 && r[1] < vp[1] && r[1] + r[3] > 0;
   }

   boolean enabled(Element e) {
      return !"false".equals(e.getAttribute("enabled"));
   }

   boolean selected(Element e) {
      return "true".equals(e.getAttribute("selected")) || "true".equals(e.getAttribute("checked"));
   }

   String text(Element e) {
      if (screen().android) {
         return e.getAttribute("text");
      }
      String value = e.getAttribute("value");
      return value.isEmpty() ? e.getAttribute("label") : value;
   }

   void setText(Element e, String text) {
      e.setAttribute(screen().android ? "text" : "value", text);
   }

   String attribute(Element e, String name) {
      switch (name) {
         case "class":
            return e.getTagName();
         case "name":
            if (screen().android) {
               return e.getAttribute("content-desc").isEmpty() ? e.getAttribute("text") : e.getAttribute("content-desc");
            }
            return attr(e, "name");
         default:
            return attr(e, name);
      }
   }

   private static String attr(Element e, String name) {
      return e.hasAttribute(name) ? e.getAttribute(name) : null;
   }

   // ---- clicks and gestures -----------------------------------------------------------------

   /** A click: the nearest node (self or ancestor below the root) with stub-goto or traffic acts. */
   void click(Element e) {
      Screen s = screen();
      // a checkable node (a grid cell) changes state on a click, as on the phone
      if ("true".equals(e.getAttribute("checkable"))) {
         e.setAttribute("checked", String.valueOf(!"true".equals(e.getAttribute("checked"))));
      }
      Element target = null;
      for (Node n = e; n instanceof Element && n != s.root; n = n.getParentNode()) {
         Element el = (Element) n;
         if (el.hasAttribute("stub-goto") || !s.trafficOf(el).isEmpty()) {
            target = el;
            break;
         }
      }
      LOG.info("Click on " + describe(e) + (target == null ? " (no effect)" : ""));
      if (target == null) {
         return;
      }
      AppModel.appendTraffic(s.trafficOf(target));
      String goTo = target.getAttribute("stub-goto");
      if (goTo.isEmpty()) {
         return;
      }
      if (model.get(goTo) == null) {
         LOG.warn("stub-goto names no screen: " + goTo);
         return;
      }
      if (appState != FOREGROUND && !goTo.equals(AppModel.LAUNCHER)) {
         // opening the app from the launcher: a launch
         String launchDefault = model.launchScreen(false);
         reload();
         show(goTo.equals(launchDefault) ? model.launchScreen(true) : goTo);
         appState = FOREGROUND;
      } else {
         show(goTo);
      }
   }

   /** A click at a point of the viewport: on the deepest displayed node containing it. */
   void tap(int x, int y) {
      Screen s = screen();
      if (s == null) {
         return;
      }
      Element best = null;
      int bestDepth = -1;
      for (Element e : s.elements()) {
         int[] r = rect(e);
         if (displayed(e) && x >= r[0] && x < r[0] + r[2] && y >= r[1] && y < r[1] + r[3]) {
            int depth = 0;
            for (Node n = e; n.getParentNode() != null; n = n.getParentNode()) {
               depth++;
            }
            if (depth >= bestDepth) {
               best = e;
               bestDepth = depth;
            }
         }
      }
      if (best != null) {
         click(best);
      }
   }

   /** The finger moved by (dx, dy): the content follows it, i.e. the offset moves the other way. */
   void swipe(int dx, int dy) {
      if (screen() == null) {
         return;
      }
      int[] o = offset();
      o[0] = Math.max(0, o[0] - dx);
      o[1] = Math.max(0, o[1] - dy);
      LOG.info("Swipe by " + dx + "," + dy + " on " + current + ": offset now " + o[0] + "," + o[1]);
   }

   /** Center of an element's reported rect. */
   int[] center(Element e) {
      int[] r = rect(e);
      return new int[] {r[0] + r[2] / 2, r[1] + r[3] / 2};
   }

   /** One pointer's press / moves / release, from W3C actions or a TouchAction. */
   class Gesture {
      private int x;
      private int y;
      private int startX;
      private int startY;
      private boolean down;
      private boolean moved;
      private Element onElement;

      void move(int nx, int ny, Element origin) {
         if (down && (nx != x || ny != y)) {
            moved = true;
         }
         if (!down) {
            onElement = origin;
         }
         x = nx;
         y = ny;
      }

      void press() {
         down = true;
         moved = false;
         startX = x;
         startY = y;
      }

      void release() {
         if (!down) {
            return;
         }
         down = false;
         if (moved && startX == 0 && x > startX && screen() != null && !screen().android) {
            // iOS: a swipe from the screen's left edge is the system back gesture
            back();
         } else if (moved) {
            swipe(x - startX, y - startY);
         } else if (onElement != null) {
            click(onElement);
         } else {
            tap(startX, startY);
         }
         onElement = null;
      }

      int x() {
         return x;
      }

      int y() {
         return y;
      }
   }

   String describe(Element e) {
      List<String> parts = new ArrayList<>();
      parts.add(e.getTagName());
      for (String a : new String[] {"resource-id", "name", "content-desc", "text", "label"}) {
         if (!e.getAttribute(a).isEmpty()) {
            parts.add(a + "=" + e.getAttribute(a));
         }
      }
      return String.join(" ", parts);
   }
}
