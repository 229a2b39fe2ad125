package com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat;

import java.util.List;

/**
 * Réponse d'un flash (selections/quickpick) : sa description et les pronostics tirés, un par match
 * ("1", "N", "2", "1N", "12", "N2", "1N2").
 */
public class FlashResult {

   private String description;
   private List<String> marks;

   public String getDescription() {
      return description;
   }

   public List<String> getMarks() {
      return marks;
   }
}
