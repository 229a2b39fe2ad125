package com.dorvario.busport.qa.qaautomation.core.run.context;

/**
 * Navigateur des runs web : binaire Chromium et son driver.
 */
public class Browser {

   private String binary;
   private String driver;
   private boolean headless = true;

   public String getBinary() {
      return binary;
   }

   public String getDriver() {
      return driver;
   }

   public boolean isHeadless() {
      return headless;
   }
}
