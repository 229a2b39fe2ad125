package com.dorvario.busport.qa.qaautomation.api.service.firebase.remoteConfig;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Les paramètres de la configuration Firebase utilisés par les tests.
 */
public class RemoteConfigEntries {

   /** Les logos partenaires du splash, séparés par des virgules. */
   @SerializedName("splash_partner_logos")
   private String splashPartnerLogos;

   public String getSplashPartnerLogos() {
      return splashPartnerLogos;
   }

   @Override
   public String toString() {
      return StringUtils.concat("{splash_partner_logos=", splashPartnerLogos, "}");
   }
}
