// Stand-in for the phone and the Appium server: the element search strategies (id, accessibility id,
// name, class name, xpath, simple iOS predicate strings and class chains).
package standin.device;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import standin.device.AppModel.Screen;

/**
 * Resolves WebDriver element searches against the current screen's XML tree, in document order.
 * find sends xpath to the JDK XPath engine and class chains to a segment walker, and turns every
 * other strategy into an attribute test run over the whole screen or the subtree under from. Bad
 * or unsupported selectors raise invalid selector errors. Predicate strings are parsed into Cond
 * trees that read attributes, or the session's visible, enabled and selected state, only when an
 * element is tested.
 */
class Locators {
   private Locators() {
   }

   /** Elements of the current screen matching the locator, in document order; from = null searches the whole screen. */
   static List<Element> find(DeviceSession s, Element from, String using, String value) {
      Screen sc = s.screen();
      if (sc == null) {
         return new ArrayList<>();
      }
      switch (using) {
         case "xpath":
            return xpath(sc, from, value);
         case "-ios class chain":
            return classChain(s, from == null ? sc.root : from, value);
         default:
            return filter(sc, from, matcher(s, using, value));
      }
   }

   private static List<Element> filter(Screen sc, Element from, Predicate<Element> p) {
      List<Element> out = new ArrayList<>();
      for (Element e : from == null ? sc.elements() : AppModel.list(from.getElementsByTagName("*"))) {
         if (p.test(e)) {
            out.add(e);
         }
      }
      return out;
   }

   private static Predicate<Element> matcher(DeviceSession s, String using, String value) {
      boolean android = s.screen().android;
      switch (using) {
         case "id":
            return e -> android
                  ? e.getAttribute("resource-id").equals(value) || e.getAttribute("resource-id").endsWith(":id/" + value)
                  : e.getAttribute("name").equals(value);
         case "accessibility id":
            return e -> e.getAttribute(android ? "content-desc" : "name").equals(value);
         case "name":
            return e -> android
                  ? e.getAttribute("text").equals(value) || e.getAttribute("content-desc").equals(value)
                  : e.getAttribute("name").equals(value);
         case "class name":
         case "tag name":
            return e -> e.getTagName().equals(value);
         case "-ios predicate string":
            Cond c = new PredicateParser(value).parse();
            return e -> c.test(s, e);
         default:
            throw new DeviceServer.WebDriverError(400, "invalid selector", "Unsupported locator strategy: " + using);
      }
   }

   private static List<Element> xpath(Screen sc, Element from, String expr) {
      NodeList found;
      try {
         found = (NodeList) XPathFactory.newInstance().newXPath()
               .evaluate(expr, from == null ? sc.doc : from, XPathConstants.NODESET);
      } catch (XPathExpressionException e) {
         throw new DeviceServer.WebDriverError(400, "invalid selector", "Bad xpath " + expr + ": " + e.getMessage());
      }
      List<Element> out = new ArrayList<>();
      for (Element e : AppModel.list(found)) {
         if (from == null || (e != from && within(e, from))) {
            out.add(e);
         }
      }
      return out;
   }

   private static boolean within(Node n, Element ancestor) {
      for (; n != null; n = n.getParentNode()) {
         if (n == ancestor) {
            return true;
         }
      }
      return false;
   }

   // ---- class chains: **/Type[`predicate`][n]/Type[n] ... -----------------------------------

   private static List<Element> classChain(DeviceSession s, Element start, String chain) {
      List<Element> current = new ArrayList<>();
      current.add(start);
      boolean anyDepth = false;
      for (String seg : splitChain(chain)) {
         if (seg.equals("**")) {
            anyDepth = true;
            continue;
         }
         int bracket = seg.indexOf('[');
         String type = bracket < 0 ? seg : seg.substring(0, bracket);
         List<String> filters = bracketFilters(bracket < 0 ? "" : seg.substring(bracket), chain);
         Set<Element> next = new LinkedHashSet<>();
         for (Element ctx : current) {
            List<Element> cands = new ArrayList<>();
            for (Element e : anyDepth ? AppModel.list(ctx.getElementsByTagName("*")) : AppModel.list(ctx.getChildNodes())) {
               if (type.equals("*") || e.getTagName().equals(type)) {
                  cands.add(e);
               }
            }
            for (String f : filters) {
               cands = applyChainFilter(s, cands, f);
            }
            next.addAll(cands);
         }
         current = new ArrayList<>(next);
         anyDepth = false;
      }
      return current;
   }

   private static List<Element> applyChainFilter(DeviceSession s, List<Element> cands, String f) {
      List<Element> out = new ArrayList<>();
      if (f.startsWith("`") && f.endsWith("`") && f.length() > 1) {
         Cond c = new PredicateParser(f.substring(1, f.length() - 1)).parse();
         for (Element e : cands) {
            if (c.test(s, e)) {
               out.add(e);
            }
         }
      } else if (f.startsWith("$") && f.endsWith("$") && f.length() > 1) {
         Cond c = new PredicateParser(f.substring(1, f.length() - 1)).parse();
         for (Element e : cands) {
            for (Element d : AppModel.list(e.getElementsByTagName("*"))) {
               if (c.test(s, d)) {
                  out.add(e);
                  break;
               }
            }
         }
      } else if (f.trim().matches("-?\\d+")) {
         int n = Integer.parseInt(f.trim());
         int i = n > 0 ? n - 1 : cands.size() + n;
         if (i >= 0 && i < cands.size()) {
            out.add(cands.get(i));
         }
      } else {
         throw new DeviceServer.WebDriverError(400, "invalid selector", "Unsupported class chain filter: [" + f + "]");
      }
      return out;
   }

   private static List<String> splitChain(String chain) {
      List<String> out = new ArrayList<>();
      StringBuilder cur = new StringBuilder();
      boolean tick = false;
      int depth = 0;
      for (char ch : chain.toCharArray()) {
         if (ch == '`') {
            tick = !tick;
         } else if (!tick && ch == '[') {
            depth++;
         } else if (!tick && ch == ']') {
            depth--;
         } else if (!tick && depth == 0 && ch == '/') {
            out.add(cur.toString().trim());
            cur.setLength(0);
            continue;
         }
         cur.append(ch);
      }
      out.add(cur.toString().trim());
      out.removeIf(String::isEmpty);
      return out;
   }

   private static List<String> bracketFilters(String s, String chain) {
      List<String> out = new ArrayList<>();
      int i = 0;
      while (i < s.length()) {
         if (s.charAt(i) != '[') {
            throw new DeviceServer.WebDriverError(400, "invalid selector", "Bad class chain: " + chain);
         }
         boolean tick = false;
         int j = i + 1;
         for (; j < s.length() && (tick || s.charAt(j) != ']'); j++) {
            if (s.charAt(j) == '`') {
               tick = !tick;
            }
         }
         out.add(s.substring(i + 1, Math.min(j, s.length())).trim());
         i = j + 1;
      }
      return out;
   }

   // ---- predicate strings: attr OP 'value' joined by AND / OR, NOT, parentheses -----------

   interface Cond {
      boolean test(DeviceSession s, Element e);
   }

   private static class PredicateParser {
      private final String text;
      private final List<String> tokens = new ArrayList<>();
      private final List<Boolean> quoted = new ArrayList<>();
      private int pos;

      PredicateParser(String text) {
         this.text = text;
         Matcher m = Pattern.compile("\\s*(?:'((?:\\\\.|[^'\\\\])*)'|\"((?:\\\\.|[^\"\\\\])*)\"|(==|!=|=|&&|\\|\\||\\(|\\))|([^\\s'\"=!()&|]+))")
               .matcher(text);
         int at = 0;
         while (at < text.length() && m.find(at) && m.start() == at) {
            String lit = m.group(1) != null ? m.group(1) : m.group(2);
            tokens.add(lit != null ? lit.replaceAll("\\\\(.)", "$1") : (m.group(3) != null ? m.group(3) : m.group(4)));
            quoted.add(lit != null);
            at = m.end();
         }
         if (!text.substring(at).trim().isEmpty()) {
            throw bad();
         }
      }

      private DeviceServer.WebDriverError bad() {
         return new DeviceServer.WebDriverError(400, "invalid selector", "Unsupported predicate: " + text);
      }

      private String peek() {
         return pos < tokens.size() && !quoted.get(pos) ? tokens.get(pos).toUpperCase() : null;
      }

      Cond parse() {
         Cond c = or();
         if (pos != tokens.size()) {
            throw bad();
         }
         return c;
      }

      private Cond or() {
         Cond left = and();
         while ("OR".equals(peek()) || "||".equals(peek())) {
            pos++;
            Cond l = left;
            Cond r = and();
            left = (s, e) -> l.test(s, e) || r.test(s, e);
         }
         return left;
      }

      private Cond and() {
         Cond left = unary();
         while ("AND".equals(peek()) || "&&".equals(peek())) {
            pos++;
            Cond l = left;
            Cond r = unary();
            left = (s, e) -> l.test(s, e) && r.test(s, e);
         }
         return left;
      }

      private Cond unary() {
         // Only the word NOT negates here. NSPredicate also accepts !, which this tokenizer cannot
         // read, so it is reported as an unsupported predicate.
         if ("NOT".equals(peek())) {
            pos++;
            Cond c = unary();
            return (s, e) -> !c.test(s, e);
         }
         if ("(".equals(peek())) {
            pos++;
            Cond c = or();
            if (!")".equals(peek())) {
               throw bad();
            }
            pos++;
            return c;
         }
         if (pos + 3 > tokens.size()) {
            throw bad();
         }
         String attr = tokens.get(pos);
         String op = tokens.get(pos + 1).toUpperCase();
         String value = tokens.get(pos + 2);
         pos += 3;
         // Only the c modifier has an effect in this stub. A d in the brackets, which NSPredicate
         // reads as diacritic-insensitive, is accepted but ignored, so [cd] compares only without
         // case.
         boolean ignoreCase = op.matches(".*\\[[A-Z]*C[A-Z]*\\]");
         String bareOp = op.replaceAll("\\[.*\\]$", "");
         return (s, e) -> compare(attrValue(s, e, attr), bareOp, value, ignoreCase, attr);
      }

      private boolean compare(String actual, String op, String expected, boolean ignoreCase, String attr) {
         if (attr.equals("visible") || attr.equals("enabled") || attr.equals("selected")) {
            boolean want = expected.equals("1") || expected.equalsIgnoreCase("true") || expected.equalsIgnoreCase("yes");
            boolean equal = Boolean.parseBoolean(actual) == want;
            if (op.equals("==") || op.equals("=")) {
               return equal;
            } else if (op.equals("!=")) {
               return !equal;
            }
         }
         if (ignoreCase) {
            actual = actual.toLowerCase();
            expected = expected.toLowerCase();
         }
         switch (op) {
            case "==":
            case "=":
               return actual.equals(expected);
            case "!=":
               return !actual.equals(expected);
            case "CONTAINS":
               return actual.contains(expected);
            case "BEGINSWITH":
               return actual.startsWith(expected);
            case "ENDSWITH":
               return actual.endsWith(expected);
            // LIKE, MATCHES and IN, which NSPredicate supports, are rejected here. Because the
            // operator is checked only while an element is tested, the error comes from the first
            // match attempt rather than from parse.
            default:
               throw bad();
         }
      }

      private static String attrValue(DeviceSession s, Element e, String attr) {
         switch (attr) {
            case "type":
            case "elementType":
               return e.getTagName();
            case "visible":
               return String.valueOf(s.displayed(e));
            case "enabled":
               return String.valueOf(s.enabled(e));
            case "selected":
               return String.valueOf(s.selected(e));
            default:
               return e.getAttribute(attr);
         }
      }
   }
}
