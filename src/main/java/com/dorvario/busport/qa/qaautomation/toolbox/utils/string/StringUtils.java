package com.dorvario.busport.qa.qaautomation.toolbox.utils.string;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Outils de manipulation des textes lus à l'écran.
 */
public class StringUtils {

   /** Un nombre signé, avec des espaces (normaux ou insécables) comme séparateurs de milliers et "," ou "." décimal. */
   private static final Pattern NOMBRE = Pattern
         .compile("[-+]?\\d{1,3}(?:[ \u00A0\u202F]\\d{3})+(?:[.,]\\d+)?|[-+]?\\d+(?:[.,]\\d+)?");

   /**
    * Concatène la valeur texte de chaque élément, sans séparateur (une liste donne son toString).
    */
   public static String concat(Object... parts) {
      StringBuilder builder = new StringBuilder();
      for (Object part : parts) {
         builder.append(part);
      }
      return builder.toString();
   }

   public static String buildString(Object... parts) {
      return concat(parts);
   }

   /**
    * Nombre d'occurrences du motif (littéral) dans le texte.
    */
   public static int countPatternInString(String pattern, String text) {
      return (text.length() - text.replace(pattern, "").length()) / pattern.length();
   }

   /**
    * Nombre d'occurrences de la valeur cherchée dans le texte : 0 si elle est absente.
    */
   public static int find(String text, String pattern) {
      return countPatternInString(pattern, text);
   }

   /**
    * Tous les chiffres du texte, mis bout à bout : "1 234,56 €" donne "123456".
    */
   public static String extractIntegerFromString(String text) {
      return text.replaceAll("\\D", "");
   }

   /**
    * Le premier nombre signé du texte : "+1,5" donne 1.5, "1 000 000 €" donne 1000000.0 ; null s'il n'y en a pas.
    */
   public static Double extractPositiveNegativeNumberFromString(String text) {
      Matcher matcher = NOMBRE.matcher(text);
      if (!matcher.find()) {
         return null;
      }
      return Double.valueOf(matcher.group().replaceAll("[ \u00A0\u202F]", "").replace(',', '.'));
   }

   /**
    * Le nombre décimal affiché ("2,10", "12,50 €") ; null si le texte n'en contient pas.
    */
   public static Double parseToDouble(String text) {
      return extractPositiveNegativeNumberFromString(text);
   }

   /**
    * La partie entière du nombre affiché : "6,00 €" donne 6.
    */
   public static int parseToInt(String text) {
      return extractPositiveNegativeNumberFromString(text).intValue();
   }

   /**
    * Ne garde que les chiffres et le séparateur décimal (mis en point) d'un montant : " 1 000 000 €" donne "1000000".
    */
   public static String normalizeNumber(String text) {
      return text.replaceAll("[^\\d,.]", "").replace(',', '.');
   }

   /**
    * Retire le caractère donné aux deux extrémités du texte.
    */
   public static String fastTrim(String text, char c) {
      int start = 0;
      int end = text.length();
      while (start < end && text.charAt(start) == c) {
         start++;
      }
      while (end > start && text.charAt(end - 1) == c) {
         end--;
      }
      return text.substring(start, end);
   }

   /**
    * Retire en fin de texte tous les caractères présents dans chars.
    */
   public static String rtrim(String text, String chars) {
      int end = text.length();
      while (end > 0 && chars.indexOf(text.charAt(end - 1)) >= 0) {
         end--;
      }
      return text.substring(0, end);
   }

   /**
    * Remplace les espaces insécables (U+00A0, U+202F) par des espaces normaux.
    */
   public static String formatNoBreakingSpace(String text) {
      return text.replace('\u00A0', ' ').replace('\u202F', ' ');
   }

   /**
    * Remplace chaque retour à la ligne (et les espaces qui l'entourent) par un seul espace.
    */
   public static String formatNoLineBreaks(String text) {
      return text.replaceAll("[ \\t]*\\R[ \\t]*", " ");
   }

   /**
    * Remplace les apostrophes et guillemets typographiques par leurs équivalents simples.
    */
   public static String formatNoSpecialQuote(String text) {
      return text.replaceAll("[\u2018\u2019]", "'").replaceAll("[\u201C\u201D]", "\"");
   }

   /**
    * Retire tous les espaces, insécables compris.
    */
   public static String removeSpace(String text) {
      return text.replaceAll("[\\s\u00A0\u202F]", "");
   }

   public static String replacePattern(String text, String pattern, String replacement) {
      return text.replaceAll(pattern, replacement);
   }

   /**
    * La partie d'indice index du texte découpé sur le délimiteur (littéral), sans espaces autour.
    */
   public static String getSplitAt(String text, String delimiter, int index) {
      return text.split(Pattern.quote(delimiter))[index].trim();
   }

   /**
    * Les parties du texte découpé sur le délimiteur (littéral), sans espaces autour ; une liste vide pour un texte null.
    */
   public static List<String> splitWithDelimiter(String text, String delimiter) {
      List<String> parts = new ArrayList<>();
      if (text != null) {
         for (String part : text.split(Pattern.quote(delimiter))) {
            parts.add(part.trim());
         }
      }
      return parts;
   }

   /**
    * Le texte découpé sur le délimiteur (littéral) ; un tableau vide quand le délimiteur est absent.
    */
   public static String[] parse(String text, String delimiter, int limit) {
      return text.contains(delimiter) ? text.split(Pattern.quote(delimiter), limit) : new String[0];
   }

   public static String parse(Integer value) {
      return String.valueOf(value);
   }

   public static boolean isEmpty(String text) {
      return text == null || text.trim().isEmpty();
   }

   public static String toUpper(String text) {
      return text.toUpperCase();
   }

   public static String toLowerCase(String text) {
      return text.toLowerCase();
   }
}
