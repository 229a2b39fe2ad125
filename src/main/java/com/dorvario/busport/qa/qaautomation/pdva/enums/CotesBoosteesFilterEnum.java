package com.dorvario.busport.qa.qaautomation.pdva.enums;

/**
 * Filtres sport de la page Cotes Boostées, sous le libellé qu'emploient les features.
 */
public enum CotesBoosteesFilterEnum {

   TOUS("Tous"), FOOT("Foot"), TENNIS("Tennis");

   private final String name;

   CotesBoosteesFilterEnum(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
