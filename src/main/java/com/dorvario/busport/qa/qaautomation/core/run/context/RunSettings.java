/*
 * Gathers the settings of one run: the Appium server URL, device, browser, feature switches and
 * the Run that holds environment and campaign. Only featureFlipping starts non-null; every other
 * getter returns null until its field is filled.
 */
package com.dorvario.busport.qa.qaautomation.core.run.context;

import com.dorvario.busport.qa.qaautomation.core.bean.context.InRunningDevice;

/**
 * Réglages du run : serveur Appium, appareil ou navigateur, feature flipping et campagne.
 */
public class RunSettings {

   private String appiumServerUrl;
   private InRunningDevice device;
   private Browser browser;
   private FeatureFlipping featureFlipping = new FeatureFlipping();
   private Run run;

   public String getAppiumServerUrl() {
      return appiumServerUrl;
   }

   public InRunningDevice getDevice() {
      return device;
   }

   public Browser getBrowser() {
      return browser;
   }

   public FeatureFlipping getFeatureFlipping() {
      return featureFlipping;
   }

   public Run getRun() {
      return run;
   }
}
