package com.dorvario.busport.qa.qaautomation.core.bean.context;

/**
 * Application installée sur l'appareil : bundleId (package sur Android), binaire et version.
 */
public class DeviceApplication {

   private String bundleId;
   private String path;
   private String version;
   private String appActivity;

   public String getBundleId() {
      return bundleId;
   }

   public String getPath() {
      return path;
   }

   public String getVersion() {
      return version;
   }

   public String getAppActivity() {
      return appActivity;
   }
}
