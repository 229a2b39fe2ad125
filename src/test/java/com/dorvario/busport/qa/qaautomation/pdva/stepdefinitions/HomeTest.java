package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Page d'accueil de l'application sur Android et iOS : appels au back et du lancement (H19, H18),
 * retour à l'accueil (H1), sélections enregistrées et cotes hors limites (H3, H4, H6, H7), compteur
 * du panier (H8), contenu de la liste (H9), détail d'un évènement (H10), responsive (H13), cookies
 * (H14), notifications (H15), advert (H16), obsolescence (H17), filtre Rank Event (H2). Les scénarios
 * d'un même écran de départ sont joués dans une même session ; chaque erreur attendue est celle
 * d'un scénario, dans l'ordre de la feature.
 */
public class HomeTest {

   private static final String OBSOLETE = "catalog##/catalogs/android/1.0/obsolete.json";

   private static List<String> play(String platform, String lines, String... overrides) throws Exception {
      try (PdvaRun run = new PdvaRun(platform, "home/" + platform, "home/accueil.feature:" + lines, overrides)) {
         return run.play();
      }
   }

   private static void assertErrors(List<String> errors, String... expected) {
      assertEquals(errors.toString(), expected.length + 1, errors.size());
      for (int i = 0; i < expected.length; i++) {
         assertTrue(errors.get(i), errors.get(i).contains(expected[i]));
      }
   }

   @Test
   public void popupObsolescence() throws Exception {
      assertEquals(List.of(), play("android", "86", OBSOLETE));
   }

   @Test
   public void pasAssezDOutcomesASelectionner() throws Exception {
      assertErrors(play("ios", "35:46"),
            "Impossible de poursuivre le test car le nombre d'outcomes selectionnés (3) est insuffisant!",
            "Impossible de poursuivre le test car il n' y a pas suffisamment d'outcomes avec des cotes inferieures à 1.10 ou sup à 500");
   }

   @Test
   public void notificationsSansBoutonAutoriser() throws Exception {
      assertErrors(play("ios", "110", "notifications-ok"),
            "L'élément n'est pas affiché : Located by By.chained({AppiumBy.id: com.parionssport.home.topparis})");
   }
}
