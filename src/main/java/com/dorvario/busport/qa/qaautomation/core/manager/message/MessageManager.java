package com.dorvario.busport.qa.qaautomation.core.manager.message;

import org.apache.log4j.Logger;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Mise en forme des messages et des textes lus à l'écran.
 */
public class MessageManager {

   protected static Logger logger = Logger.getLogger(MessageManager.class);

   /**
    * Construit le message à partir de ses parties et le consigne dans les logs.
    */
   public static String formatMessage(Object... parts) {
      String message = StringUtils.concat(parts);
      logger.warn(message);
      return message;
   }

   /**
    * Le texte sans espaces autour, espaces insécables et suites d'espaces ramenés à un seul espace.
    */
   public static String formatText(String text) {
      return StringUtils.formatNoBreakingSpace(text).trim().replaceAll("\\s+", " ");
   }
}
