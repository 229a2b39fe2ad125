package com.dorvario.busport.qa.qaautomation.toolbox.utils.convertion;

/**
 * Conversion d'une valeur affichée dans le type attendu.
 */
public class ConvertionUtils {

   /**
    * La valeur convertie dans le type nommé ("Integer", "String") ; null si elle ne peut pas l'être.
    */
   public static Comparable<?> stringToComparable(String value, String type) {
      try {
         switch (type) {
            case "Integer":
               return Integer.valueOf(value.replaceAll("[\\s\u00A0\u202F]", ""));
            case "String":
               return value;
            default:
               return null;
         }
      } catch (NumberFormatException e) {
         return null;
      }
   }
}
