/*
 * Holds the target environment name and server URL, with getters only; both start null.
 */
package com.dorvario.busport.qa.qaautomation.core.run.context;

public class Contexte {

   private String env;
   private String serverUrl;

   public String getEnv() {
      return env;
   }

   public String getServerUrl() {
      return serverUrl;
   }
}
