package com.dorvario.busport.qa.qaautomation.core.bean.context;

/**
 * Appareil sur lequel tourne le run, tel que décrit dans le fichier de contexte.
 */
public class InRunningDevice {

   private String platformOs;
   private String osVersion;
   private String deviceName;
   private DeviceApplication application;

   public String getPlatformOs() {
      return platformOs;
   }

   public String getOsVersion() {
      return osVersion;
   }

   public String getDeviceName() {
      return deviceName;
   }

   public DeviceApplication getApplication() {
      return application;
   }
}
