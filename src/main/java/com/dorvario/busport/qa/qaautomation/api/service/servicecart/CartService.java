package com.dorvario.busport.qa.qaautomation.api.service.servicecart;

import com.dorvario.busport.qa.qaautomation.api.bean.servicecart.ServiceCart;
import com.dorvario.busport.qa.qaautomation.application.common.bean.enums.BetTypeEnum;
import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Validation du panier envoyé au service panier (flux json) et de sa datamatrix, pour un type de
 * pari. La datamatrix a le format du QR code du panier (voir MesQrCodes) : champs séparés par ";",
 * "3;FDJ;PDJ" en tête, en 7 "13" pour un pari simple ou "43" pour un combiné ou un multiple, puis le
 * type ("S", "C" ou "M" suivi du type de multiple) et les paris en dernier champ.
 */
public class CartService {

   private static Logger logger = Logger.getLogger(CartService.class);

   private static final String SEPARATEUR = ";";
   private static final String VERSION = "3";
   private static final String FDJ = "FDJ";
   private static final String PDJ = "PDJ";
   private static final String CODE_SIMPLE = "13";
   private static final String CODE_COMBINE = "43";
   private static final int INDEX_CODE = 7;
   private static final int INDEX_TYPE = 8;

   /**
    * Vrai si le panier du flux est du type de pari donné, porte au moins un pari (deux en combiné et
    * en multiple), des cotes au-dessus de 1,00, une mise positive par pari en simple ou une seule
    * mise sinon, et une datamatrix valide.
    */
   public Boolean checkFlux(AbstractRunContext runContext, ServiceCart serviceCart, BetTypeEnum betType, boolean isApp)
         throws Exception {
      String type = getTypeLetter(betType);
      List<ServiceCart.Bet> bets = serviceCart.getBets();
      int[] stakes = serviceCart.getStakes();
      logger.info(StringUtils.concat("Flux panier ", isApp ? "application" : "web", " : type ", serviceCart.getType(),
            ", paris ", bets == null ? 0 : bets.size(), ", mises ", Arrays.toString(stakes)));
      if (!type.equalsIgnoreCase(serviceCart.getType())) {
         logger.error(StringUtils.concat("Type de pari du flux : ", serviceCart.getType(), ", attendu : ", type));
         return false;
      }
      boolean simple = "s".equals(type);
      if (bets == null || bets.isEmpty() || (!simple && bets.size() < 2)) {
         logger.error(StringUtils.concat("Nombre de paris du flux incorrect pour le type ", betType.getBetType()));
         return false;
      }
      if (bets.stream().anyMatch(bet -> bet.getOdds() == null || bet.getOdds() <= 100)) {
         logger.error("Cote absente ou inférieure à 1,00 dans le flux");
         return false;
      }
      if (stakes == null || stakes.length != (simple ? bets.size() : 1) || Arrays.stream(stakes).anyMatch(s -> s <= 0)) {
         logger.error(StringUtils.concat("Mises du flux incorrectes : ", Arrays.toString(stakes)));
         return false;
      }
      return validateDataMatrix(betType, serviceCart.getDatamatrixContent(), isApp);
   }

   /**
    * Vrai si le contenu de la datamatrix a l'en-tête du PDJ, le code et le type du pari donné, et au
    * moins un pari.
    */
   public Boolean validateDataMatrix(BetTypeEnum betType, String datamatrixContent, boolean isApp) throws Exception {
      logger.info(StringUtils.concat("Datamatrix ", isApp ? "application" : "web", " : ", datamatrixContent));
      if (datamatrixContent == null) {
         logger.error("Datamatrix absente du flux");
         return false;
      }
      List<String> champs = Arrays.asList(datamatrixContent.split(SEPARATEUR, -1));
      String type = getTypeLetter(betType).toUpperCase();
      if (champs.size() <= INDEX_TYPE + 1 || !VERSION.equals(champs.get(0)) || !FDJ.equals(champs.get(1))
            || !PDJ.equals(champs.get(2))) {
         logger.error("En-tête de la datamatrix incorrect");
         return false;
      }
      String code = "S".equals(type) ? CODE_SIMPLE : CODE_COMBINE;
      if (!code.equals(champs.get(INDEX_CODE)) || !champs.get(INDEX_TYPE).startsWith(type)) {
         logger.error(StringUtils.concat("Code ou type de la datamatrix incorrect pour le type ", betType.getBetType()));
         return false;
      }
      if (champs.get(champs.size() - 1).isEmpty()) {
         logger.error("Aucun pari dans la datamatrix");
         return false;
      }
      return true;
   }

   /**
    * La lettre du type de pari : la première du libellé, en minuscule ; une cote boostée se joue en
    * simple.
    */
   private String getTypeLetter(BetTypeEnum betType) {
      BetTypeEnum type = betType == BetTypeEnum.COTES_BOOOSTEES ? BetTypeEnum.SIMPLE : betType;
      return type.getBetType().substring(0, 1).toLowerCase();
   }
}
