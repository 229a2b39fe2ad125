package com.dorvario.busport.qa.qaautomation.pdva.enums;

/**
 * Résultats possibles d'un combi bonus, tels qu'affichés sur la page Résultats.
 */
public enum EnumResultatCB {

   ANNULE("Annulé"), GAGNE("Gagné"), PERDU("Perdu");

   private final String label;

   EnumResultatCB(String label) {
      this.label = label;
   }

   @Override
   public String toString() {
      return label;
   }
}
