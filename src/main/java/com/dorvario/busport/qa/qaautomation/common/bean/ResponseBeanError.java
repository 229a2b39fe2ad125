package com.dorvario.busport.qa.qaautomation.common.bean;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Corps d'une réponse en erreur d'un service REST : {"message":"..."}.
 */
public class ResponseBeanError {

   private String message;

   public String getMessage() {
      return message;
   }

   @Override
   public String toString() {
      return StringUtils.concat("ResponseBeanError [message=", message, "]");
   }
}
