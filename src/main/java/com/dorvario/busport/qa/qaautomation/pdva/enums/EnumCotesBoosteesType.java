package com.dorvario.busport.qa.qaautomation.pdva.enums;

/**
 * Types de pari proposés en cotes boostées (combi bonus), tels qu'affichés sur les offres.
 */
public enum EnumCotesBoosteesType {

   UN_N_DEUX("1N2"), DOUBLE_CHANCE("Double chance"), PLUS_OU_MOINS("Plus ou moins"), SCORE_EXACT("Score exact"),
   BUTEUR("Buteur"), VAINQUEUR("Vainqueur"), HANDICAP("Handicap");

   private final String label;

   EnumCotesBoosteesType(String label) {
      this.label = label;
   }

   /**
    * Vrai si le texte contient l'un des types de pari connus, sans tenir compte de la casse.
    */
   public static boolean isContains(String type) {
      for (EnumCotesBoosteesType cbType : values()) {
         if (type != null && type.toLowerCase().contains(cbType.label.toLowerCase())) {
            return true;
         }
      }
      return false;
   }
}
