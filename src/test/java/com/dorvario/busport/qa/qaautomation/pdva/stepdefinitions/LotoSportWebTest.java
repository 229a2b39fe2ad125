package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions.LotoSportTest.assertFailure;
import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Loto Sport sur le site (web/site/loto-sports/grilles) : la page des grilles ouvertes (J1), les
 * grilles en vente (J2), l'ouverture d'une grille et son détail (J3, J4), le remplissage (J7), la
 * duplication et la grille vide (J8), la validation (J9) et la sauvegarde de la grille jouée (J10).
 * Une variante en échec là où la branche du site échoue autrement que celle des applications.
 */
public class LotoSportWebTest {

   private static List<String> play(int line, String page, String from, String to) throws Exception {
      try (PdvaRun run = PdvaRun.web("site/loto-sports/grilles", "lotosport/site.feature:" + line, false, false)) {
         if (page != null) {
            run.edit(page, from, to);
         }
         return run.play();
      }
   }

   private static List<String> play(int line) throws Exception {
      return play(line, null, null, null);
   }

   @Test
   public void pageDesGrillesOuvertes() throws Exception {
      assertEquals(List.of(), play(7));
   }

   @Test
   public void grillesEnVente() throws Exception {
      assertEquals(List.of(), play(10));
   }

   @Test
   public void ouvrirUneGrilleEtLireSonDetail() throws Exception {
      assertEquals(List.of(), play(14));
   }

   @Test
   public void remplirDesGrilles() throws Exception {
      assertEquals(List.of(), play(25));
   }

   @Test
   public void dupliquerEtAjouterUneGrille() throws Exception {
      assertEquals(List.of(), play(42));
   }

   @Test
   public void comparerSansAvoirDuplique() throws Exception {
      assertFailure("java.lang.Exception: Il faut au moins 2 grilles actives", play(43));
   }

   @Test
   public void validerUneGrille() throws Exception {
      assertEquals(List.of(), play(45));
   }

   @Test
   public void validerUnBoutonDUnAutreBleu() throws Exception {
      assertFailure("java.lang.Exception: Valeur attendue : #0071fd - valeur obtenue : #8aa9db",
            play(45, "grille.html", "'#8aa9db'", "'#0071fd'"));
   }

   @Test
   public void validerUneGrilleCocheeSurChaqueMatch() throws Exception {
      assertEquals(List.of(), play(51));
   }

   @Test
   public void sauvegarderLaGrilleJouee() throws Exception {
      assertEquals(List.of(), play(57));
   }

   @Test
   public void pactoleHorsDeLaGrilleEnVente() throws Exception {
      String tuile = "<a data=\"app-loto-calendar|grid-item|type|lotofoot7\" href=\"/web/grille.html\">";
      String titre = "<div data=\"app-loto-calendar|lt-grilleTitle\">";
      assertFailure("org.openqa.selenium.NoSuchElementException: no such element: Unable to locate element: {\"method\":\"xpath\","
            + "\"selector\":\".//div", play(10, "index.html", tuile + titre, titre + "PACTOLE</div>" + tuile + "<div>"));
   }

   @Test
   public void pourcentagesEtDuplicationDUneGrilleCocheeSurChaqueMatch() throws Exception {
      assertEquals(List.of(), play(63));
   }

   @Test
   public void boutonValiderDesactive() throws Exception {
      grilleCocheeEnEchec("valider.disabled = !coche", "valider.disabled = true");
   }

   @Test
   public void duplicationSansLesCasesCochees() throws Exception {
      grilleCocheeEnEchec("onclick=\"ajout(true)\"", "onclick=\"ajout(false)\"");
   }

   /**
    * La grille cochée sur chaque match puis dupliquée (ligne 63), sur une page où from devient to :
    * le step du bouton valider ou celui de la grille dupliquée échoue.
    */
   private static void grilleCocheeEnEchec(String from, String to) throws Exception {
      assertFailure("java.lang.Exception: Valeur attendue : true - valeur obtenue : false", play(63, "grille.html", from, to));
   }
}
