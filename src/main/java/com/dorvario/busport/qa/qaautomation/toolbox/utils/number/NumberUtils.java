package com.dorvario.busport.qa.qaautomation.toolbox.utils.number;

/**
 * Conversions de textes en nombres : null quand le texte n'est pas un nombre.
 */
public class NumberUtils {

   public static Long toLong(String value) {
      try {
         return Long.valueOf(value.trim());
      } catch (NumberFormatException e) {
         return null;
      }
   }

   public static Float toFloat(String value) {
      try {
         return Float.valueOf(value.trim());
      } catch (NumberFormatException e) {
         return null;
      }
   }
}
