/*
 * Holds three boolean run switches with getters only; each defaults to false, and RunSettings
 * starts its field with a fresh instance.
 */
package com.dorvario.busport.qa.qaautomation.core.run.context;

public class FeatureFlipping {

   private boolean web;
   private boolean launchOnSingleBrowser;
   private boolean responsive;

   public boolean isWeb() {
      return web;
   }

   public boolean isLaunchOnSingleBrowser() {
      return launchOnSingleBrowser;
   }

   public boolean isResponsive() {
      return responsive;
   }
}
