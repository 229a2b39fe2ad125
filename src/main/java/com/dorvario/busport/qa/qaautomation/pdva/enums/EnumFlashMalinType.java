package com.dorvario.busport.qa.qaautomation.pdva.enums;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Formules du flash malin, par leur libellé (celui des boutons de la popin, dans leur ordre) : la
 * formule et le mode de tirage envoyés au service selections/quickpick, et la description qu'il
 * renvoie.
 */
public enum EnumFlashMalinType {

   SIMPLE("1 simple", "S"), DOUBLE("1 double", "D1"), DEUX_DOUBLES("2 doubles", "D2"), TROIS_DOUBLES("3 doubles", "D3"),
   TRIPLE("1 triple", "T1"), DOUBLE_TRIPLE("1 double et 1 triple", "D1T1");

   private static final String QUICKPICK_MODE = "WEIGHTED";

   private final String label;
   private final String formula;

   EnumFlashMalinType(String label, String formula) {
      this.label = label;
      this.formula = formula;
   }

   public static String getFormula(String label) {
      return getFlashMalinType(label).formula;
   }

   /**
    * Toutes les formules du flash malin se tirent en mode pondéré ; le libellé doit en être une.
    */
   public static String getQuickpickMode(String label) {
      getFlashMalinType(label);
      return QUICKPICK_MODE;
   }

   public static String getDescription(String label) {
      return StringUtils.concat("Flash malin ", getFlashMalinType(label).label);
   }

   /**
    * La formule dont le libellé est le texte donné, sans tenir compte de la casse.
    */
   private static EnumFlashMalinType getFlashMalinType(String label) {
      for (EnumFlashMalinType type : values()) {
         if (type.label.equalsIgnoreCase(label.trim())) {
            return type;
         }
      }
      throw new IllegalArgumentException(StringUtils.concat("Formule de flash malin inconnue : ", label));
   }
}
