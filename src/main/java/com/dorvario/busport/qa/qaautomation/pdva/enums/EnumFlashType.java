package com.dorvario.busport.qa.qaautomation.pdva.enums;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Flashs d'une grille Loto Sport, par leur libellé Gherkin : la formule et le mode de tirage que
 * l'application envoie au service selections/quickpick, et la description qu'il renvoie.
 */
public enum EnumFlashType {

   flashPrudent("prudent", "SIMPLE", "SECURED", "Flash prudent"), flashAudacieux("audacieux", "SIMPLE", "GAMBLING",
         "Flash audacieux"), flashMalin("malin", "SIMPLE", "WEIGHTED", "Flash malin");

   private final String label;
   private final String formula;
   private final String quickpickMode;
   private final String description;

   EnumFlashType(String label, String formula, String quickpickMode, String description) {
      this.label = label;
      this.formula = formula;
      this.quickpickMode = quickpickMode;
      this.description = description;
   }

   public static String getFormula(String label) {
      return getFlashType(label).formula;
   }

   public static String getQuickpickMode(String label) {
      return getFlashType(label).quickpickMode;
   }

   public static String getDescription(String label) {
      return getFlashType(label).description;
   }

   /**
    * Le flash dont le libellé est le texte donné, sans tenir compte de la casse.
    */
   private static EnumFlashType getFlashType(String label) {
      for (EnumFlashType type : values()) {
         if (type.label.equalsIgnoreCase(label.trim())) {
            return type;
         }
      }
      throw new IllegalArgumentException(StringUtils.concat("Type de flash inconnu : ", label));
   }
}
