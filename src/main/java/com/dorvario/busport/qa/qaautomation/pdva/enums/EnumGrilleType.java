package com.dorvario.busport.qa.qaautomation.pdva.enums;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Types de grilles Loto Sport, par leur libellé (le titre de la grille avant " N°") : le nombre de
 * pronostics d'une grille (un par match) et l'identifiant du jeu inscrit dans le champ 7 du QR code.
 */
public enum EnumGrilleType {

   LOTO_FOOT_7("Loto Foot 7", 7, 51), LOTO_FOOT_8("Loto Foot 8", 8, 52), LOTO_FOOT_12("Loto Foot 12", 12, 53),
   LOTO_FOOT_15("Loto Foot 15", 15, 54), LOTO_BASKET_7("Loto Basket 7", 7, 61), LOTO_BASKET_15("Loto Basket 15", 15, 62),
   LOTO_RUGBY_7("Loto Rugby 7", 7, 71), LOTO_RUGBY_15("Loto Rugby 15", 15, 72);

   private final String label;
   private final int taillePronostics;
   private final int barCodeId;

   EnumGrilleType(String label, int taillePronostics, int barCodeId) {
      this.label = label;
      this.taillePronostics = taillePronostics;
      this.barCodeId = barCodeId;
   }

   public static int getTaillePronostics(String typeGrille) {
      return getGrilleType(typeGrille).taillePronostics;
   }

   public static int getBarCodeId(String typeGrille) {
      return getGrilleType(typeGrille).barCodeId;
   }

   /**
    * Le type dont le libellé est le texte donné, sans tenir compte de la casse.
    */
   private static EnumGrilleType getGrilleType(String typeGrille) {
      for (EnumGrilleType type : values()) {
         if (type.label.equalsIgnoreCase(typeGrille.trim())) {
            return type;
         }
      }
      throw new IllegalArgumentException(StringUtils.concat("Type de grille inconnu : ", typeGrille));
   }
}
