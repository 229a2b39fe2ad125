package com.dorvario.busport.qa.qaautomation.pdva.enums;

/**
 * Filtres sport de la page Paris ouverts. Chaque filtre a son libellé court (Gherkin, iOS, web) et celui de
 * l'application Android.
 */
public enum ParisOuvertsFilterEnum {

   TOUS("Tous", "Tous sports"), FOOT("Foot", "Football"), TENNIS("Tennis", "Tennis"), BASKET("Basket", "Basketball");

   private final String label;
   private final String androidLabel;

   ParisOuvertsFilterEnum(String label, String androidLabel) {
      this.label = label;
      this.androidLabel = androidLabel;
   }

   /**
    * Le filtre dont l'un des libellés est le texte donné, sans tenir compte de la casse ; null si aucun.
    */
   public static ParisOuvertsFilterEnum getParisOuvert(String label) {
      for (ParisOuvertsFilterEnum filter : values()) {
         if (filter.label.equalsIgnoreCase(label.trim()) || filter.androidLabel.equalsIgnoreCase(label.trim())) {
            return filter;
         }
      }
      return null;
   }
}
