/*
 * Holds the Firebase Remote Config REST response: the entries object carrying the test parameters,
 * plus the state and template version, which are read only by toString.
 */
package com.dorvario.busport.qa.qaautomation.api.service.firebase.remoteConfig;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Réponse de l'API REST Firebase Remote Config :
 * {"entries":{"splash_partner_logos":"a,b",...},"state":"...","templateVersion":"..."}.
 */
public class RemoteConfigPdva {

   /**
    * No field has a SerializedName, so each field name must match its JSON key exactly.
    */
   private RemoteConfigEntries entries;
   private String state;
   private String templateVersion;

   public RemoteConfigEntries getEntries() {
      return entries;
   }

   @Override
   public String toString() {
      return StringUtils.concat("RemoteConfigPdva [entries=", entries, ", state=", state, ", templateVersion=",
            templateVersion, "]");
   }
}
