package com.dorvario.busport.qa.qaautomation.toolbox.utils.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {

   /**
    * La pile d'appels complète de l'exception, pour les logs.
    */
   public static String getStackTrace(Throwable e) {
      StringWriter writer = new StringWriter();
      e.printStackTrace(new PrintWriter(writer));
      return writer.toString();
   }
}
