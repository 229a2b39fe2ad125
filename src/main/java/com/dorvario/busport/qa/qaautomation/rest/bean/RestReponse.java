package com.dorvario.busport.qa.qaautomation.rest.bean;

/**
 * Réponse d'un service REST : le code HTTP et le corps lu en texte.
 */
public class RestReponse {

   private final Integer responseCode;
   private final String result;

   public RestReponse(Integer responseCode, String result) {
      this.responseCode = responseCode;
      this.result = result;
   }

   public Integer getResponseCode() {
      return responseCode;
   }

   public String getResult() {
      return result;
   }
}
