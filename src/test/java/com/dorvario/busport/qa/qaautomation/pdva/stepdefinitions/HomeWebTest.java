package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Page d'accueil du site : retour par le logo et cookies (H1, H14), bandeau de gauche et menus du
 * header (H11), liens utiles (H12), appels au back (H19), choix des cotes (H5, H6), compteur du
 * panier (H8), détail d'un évènement et ses markets (H9, H10), smart banner en responsive (H13).
 * Chaque erreur attendue est celle d'un scénario, dans l'ordre de la feature.
 */
public class HomeWebTest {

   /**
    * Joue les lignes de site.feature ; edits : fichier du site, texte, remplacement.
    */
   private static List<String> play(String lines, boolean responsive, String... edits) throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "home/site.feature:" + lines, false, responsive)) {
         for (int i = 0; i < edits.length; i += 3) {
            run.edit(edits[i], edits[i + 1], edits[i + 2]);
         }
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
   public void parcoursDeLAccueilEtSelectionDesCotes() throws Exception {
      assertEquals(List.of(), play("4:37", false));
   }

   @Test
   public void bandeauInverseEtMarketSurUneColonne() throws Exception {
      assertErrors(play("4:37", false, "home.js", "display:flex;gap", "display:flex;flex-direction:row-reverse;gap",
            "match/index.html", "display:flex\">N°1001", "display:grid\">N°1001"),
            "erreur de la position de la section combi bonus et Loto Sport",
            "Problème d'affichage au niveau de la market affiche avec la Template sur trois colonnes");
   }

   @Test
   public void lienUtileAbsentEtSeuilTropHaut() throws Exception {
      assertErrors(play("4:38", false, "home.js", "'grilles/ouvertes/loto-rugby'", "'grilles/ouverte/loto-rugby'"),
            "At least one element is not clickable or an 404 error occurs",
            "pas assez d'outcome n'a une cote supérieur à 900,00");
   }

   @Test
   public void smartBannerMasqueePourLaSession() throws Exception {
      assertEquals(List.of(), play("40", true));
   }
}
