package com.dorvario.busport.qa.qaautomation.pdva.enums;

/**
 * Menus du menu burger, avec leur libellé (celui des étapes Gherkin).
 */
public enum BurgerMenuEnum {

   MENTION_LEGALES("Mentions légales"), AIDE("Aide"), SCAN("Scan"), CARTE_POINT_VENTE("Carte des points de vente"),
   PARAMETRE_REGLEMENT("Parametres et reglements");

   private final String name;

   BurgerMenuEnum(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
