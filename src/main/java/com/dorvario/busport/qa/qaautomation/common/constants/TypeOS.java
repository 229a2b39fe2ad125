package com.dorvario.busport.qa.qaautomation.common.constants;

public enum TypeOS {

   ANDROID("Android"), IOS("iOS"), WEB("Web");

   private final String os;

   TypeOS(String os) {
      this.os = os;
   }

   public String getOs() {
      return os;
   }

   /**
    * Le type d'OS correspondant au nom donné, sans tenir compte de la casse ; web par défaut.
    */
   public static TypeOS getTypeOs(String os) {
      for (TypeOS typeOS : values()) {
         if (typeOS.os.equalsIgnoreCase(os)) {
            return typeOS;
         }
      }
      return WEB;
   }
}
