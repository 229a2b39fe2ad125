package com.dorvario.busport.qa.qaautomation.application.common.bean.enums;

import java.text.Normalizer;

/**
 * Types de paris : onglets du panier (la première lettre du libellé est le type porté par le QR code) et grilles
 * Loto Sport (Loto Foot, Autres Sports).
 */
public enum BetTypeEnum {

   SIMPLE("Simple"), COMBINE("Combiné"), MULTIPLE("Multiple"), COMBIBONUS("Combi Bonus"), COTES_BOOOSTEES("Cotes Boostées"),
   LF7("LF7"), LF8("LF8"), LF12("LF12"), LF15("LF15"), AS7("AS7"), AS15("AS15");

   private final String betType;

   BetTypeEnum(String betType) {
      this.betType = betType;
   }

   public String getBetType() {
      return betType;
   }

   /**
    * Le type de pari du libellé donné, sans tenir compte de la casse ni des accents ; null si aucun ne correspond.
    */
   public static BetTypeEnum getBetType(String label) {
      for (BetTypeEnum type : values()) {
         if (sansAccent(type.betType).equalsIgnoreCase(sansAccent(label.trim()))) {
            return type;
         }
      }
      return null;
   }

   private static String sansAccent(String text) {
      return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
   }
}
