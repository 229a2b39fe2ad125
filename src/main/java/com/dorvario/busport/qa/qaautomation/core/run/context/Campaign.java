package com.dorvario.busport.qa.qaautomation.core.run.context;

import java.util.ArrayList;
import java.util.List;

/**
 * Campagne : les fichiers feature à jouer et l'expression de tags.
 */
public class Campaign {

   private List<String> features = new ArrayList<String>();
   private String tags;

   public List<String> getFeatures() {
      return features;
   }

   public String getTags() {
      return tags;
   }
}
