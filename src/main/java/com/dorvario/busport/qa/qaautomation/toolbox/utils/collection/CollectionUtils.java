package com.dorvario.busport.qa.qaautomation.toolbox.utils.collection;

import java.util.List;

/**
 * Outils de comparaison des listes de textes lus à l'écran.
 */
public class CollectionUtils {

   /**
    * Taille de la liste, 0 pour une liste null.
    */
   public static int getSize(List<?> list) {
      return list == null ? 0 : list.size();
   }

   /**
    * Échoue avec le message donné quand la liste n'a pas la taille attendue.
    */
   public static void checkLengthList(List<String> list, int expectedLength, String message) throws Exception {
      if (getSize(list) != expectedLength) {
         throw new Exception(message);
      }
   }

   /**
    * Vrai si au moins un élément de la liste contient la valeur.
    */
   public static boolean inList(List<String> list, String value) {
      return list.stream().anyMatch(item -> item.contains(value));
   }

   /**
    * Vrai si les deux listes ont les mêmes éléments dans le même ordre.
    */
   public static boolean isListEqualsOtherList(List<String> list1, List<String> list2) {
      return list1.equals(list2);
   }

   /**
    * Vrai si chaque élément de list1 est contenu dans au moins un élément de list2.
    */
   public static boolean isListInOtherList(List<String> list1, List<String> list2) {
      return list1.stream().allMatch(value -> inList(list2, value));
   }
}
