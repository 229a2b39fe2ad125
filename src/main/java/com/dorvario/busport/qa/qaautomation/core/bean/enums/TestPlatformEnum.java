package com.dorvario.busport.qa.qaautomation.core.bean.enums;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Plateformes de test.
 */
public enum TestPlatformEnum {

   ANDROID("Android"), IOS("iOS"), WEB("Web");

   private final String platform;

   TestPlatformEnum(String platform) {
      this.platform = platform;
   }

   /**
    * La plateforme correspondant au nom d'OS donné (TypeOS.getOs()), sans tenir compte de la casse.
    */
   public static TestPlatformEnum getTestPlatformValue(String os) {
      for (TestPlatformEnum value : values()) {
         if (value.platform.equalsIgnoreCase(os)) {
            return value;
         }
      }
      throw new IllegalArgumentException(StringUtils.concat("Plateforme inconnue : ", os));
   }
}
