/*
 * Checks the open bets scenarios on recorded Android and iOS models. Each test plays one feature
 * line, sometimes with an override set or a model copy from PdvaRun.model. It then expects either
 * no errors or a given failure message. playExcel writes a Test.xlsx workbook into the working
 * directory before an iOS run and deletes it afterwards.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Paris ouverts sur l'application : PO-1 à PO-4 et PO-14 sur Android, PO-4 (réinitialisation des compétitions), PO-7, PO-9
 * et PO-13 sur iOS.
 */
public class ParisOuvertsTest {

   /**
    * Model folders and feature prefixes per platform; tests append the line number as a string, so
    * FEATURE + "41" gives parisouverts/android.feature:41.
    */
   private static final String ANDROID = "parisouverts/android";
   private static final String FEATURE = "parisouverts/android.feature:";
   private static final String IOS = "parisouverts/ios";
   private static final String FEATURE_IOS = "parisouverts/ios.feature:";

   /**
    * Passes the arguments to PdvaRun.play unchanged and returns its error list.
    */
   private static List<String> play(String platform, String model, String feature, String... overrides) throws Exception {
      return PdvaRun.play(platform, model, feature, overrides);
   }

   private static void assertFails(List<String> errors, String message) {
      PdvaRun.assertEchec(errors, message);
   }

   /**
    * Le scénario de la ligne, joué sur une copie du modèle Android dont un écran a un texte
    * remplacé, échoue sur un élément non sélectionné ou non affiché (la fin du message).
    */
   private static void assertEchecAndroid(String line, String file, String from, String to, String message) throws Exception {
      // The message is appended to the common prefix, so "affiché : Located..." becomes "L'élément
      // n'est pas affiché : Located...".
      assertFails(play("android", PdvaRun.model(ANDROID, file, from, to), FEATURE + line), "java.lang.Exception: L'élément n'est pas " + message);
   }

   @Test
   public void pageParisOuverts() throws Exception {
      assertEquals(List.of(), play("android", ANDROID, FEATURE + "4"));
   }

   @Test
   public void pageSansBoutonPlusDeParis() throws Exception {
      assertFails(play("android", ANDROID, FEATURE + "4", "sans-paris"),
            "java.lang.Exception: L'élément n'est pas affiché après ");
   }

   @Test
   public void filtreParSport() throws Exception {
      assertEquals(List.of(), play("android", ANDROID, FEATURE + "41"));
   }

   @Test
   public void filtreSportInconnu() throws Exception {
      assertFails(play("android", ANDROID, FEATURE + "42"),
            "com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: Filtre sport \"Hockey\" non disponible");
   }

   @Test
   public void filtresNonSelectionnesEtBoutonReinitialiserMasque() throws Exception {
      // The first three copies drop selected="true" from a sport icon and expect a not-selected
      // failure. The last copy adds displayed="false" to the reset cell and expects a
      // not-displayed failure.
      assertEchecAndroid("41", "paris-ouverts.xml", "\"Tous sports\" selected=\"true\"", "\"Tous sports\"",
            "sélectionné : Located by By.chained({By.xpath: //android.widget.ImageView[@content-desc='Tous sports']");
      assertEchecAndroid("41", "po-foot.xml", "\"Football\" selected=\"true\"", "\"Football\"",
            "sélectionné : Located by By.chained({By.xpath: //android.widget.ImageView[@content-desc=\"Football\"]");
      assertEchecAndroid("84", "filtres-competitions.xml", "\"Football\" selected=\"true\"", "\"Football\"",
            "sélectionné : Located by By.chained({By.xpath: //android.widget.ImageView[@content-desc=\"Football\"]");
      assertEchecAndroid("84", "filtres-ligue1.xml", "reset_cell\"", "reset_cell\" displayed=\"false\"",
            "affiché : Located by By.chained({AppiumBy.id: compet_filter_reset_cell})");
   }

   @Test
   public void plusieursSportsDuBandeau() throws Exception {
      assertEquals(List.of(), play("android", ANDROID, FEATURE + "44"));
   }

   @Test
   public void sportDeselectionneEncoreDansLesFiltres() throws Exception {
      assertFails(play("android", PdvaRun.model(ANDROID, "po-basket.xml", "filtres-basket", "filtres-sports"), FEATURE + "44"),
            "java.lang.Exception: match non plié");
   }

   @Test
   public void bandeauDeTroisSports() throws Exception {
      assertFails(play("android", ANDROID, FEATURE + "44", "trois-sports"),
            "com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: Données de test indisponibles");
   }

   @Test
   public void filtreParCompetition() throws Exception {
      assertEquals(List.of(), play("android", ANDROID, FEATURE + "84"));
   }

   @Test
   public void ecranDesFiltresSansToutesLesCompetitions() throws Exception {
      // Renaming the all_competition_textView id in the filters screen makes the element lookup
      // fail with NoSuchElementException.
      assertFails(play("android", PdvaRun.model(ANDROID, "filtres-competitions.xml", "all_competition_textView", "toutes"), FEATURE + "84"),
            "org.openqa.selenium.NoSuchElementException");
   }

   @Test
   public void evenementsDUneAutreCompetition() throws Exception {
      assertFails(play("android", ANDROID, FEATURE + "85"), "java.lang.Exception: Valeur attendue : Ligue 1 - valeur obtenue : Ligue 2");
   }

   @Test
   public void reinitialisationDesCompetitions() throws Exception {
      assertEquals(List.of(), play("ios", IOS, FEATURE_IOS + "34", "filtres"));
   }

   @Test
   public void competitionCocheeApresReinitialisation() throws Exception {
      // The copy points po-filtres.xml at po-filtres instead of po-filtres-reinit. The expected
      // message is a bare exception followed by the stack frame of verifierUncheckedCompetition.
      assertFails(play("ios", PdvaRun.model(IOS, "po-filtres.xml", "po-filtres-reinit", "po-filtres"), FEATURE_IOS + "34", "filtres"),
            "java.lang.Exception\n\tat com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions.ParisOuverts.verifierUncheckedCompetition");
   }

   @Test
   public void reinitialisationDUneSeuleCompetition() throws Exception {
      assertEquals(List.of(), play("ios", PdvaRun.model(IOS, "po-filtres.xml", "competition\" label=\"Ligue 1", "\" label=\"Ligue 1"),
            FEATURE_IOS + "34", "filtres"));
   }

   @Test
   public void appelDeLaPage() throws Exception {
      assertEquals(List.of(), play("android", ANDROID, FEATURE + "87"));
   }

   @Test
   public void appelDeLaPageEnErreur() throws Exception {
      assertFails(play("android", ANDROID, FEATURE + "87", "sports-with-competitions##500"),
            "java.lang.Exception: Valeur attendue : 200 - valeur obtenue : 500");
   }

   @Test
   public void enTeteDeLaPageMatch() throws Exception {
      assertEquals(List.of(), play("ios", IOS, FEATURE_IOS + "4"));
   }

   @Test
   public void enTeteDUneAutreCompetition() throws Exception {
      assertFails(play("ios", IOS, FEATURE_IOS + "4", "autre-compet"), "java.lang.Exception: Valeur attendue : Ligue 1 - valeur obtenue : Liga");
   }

   @Test
   public void statsEtForum() throws Exception {
      assertEquals(List.of(), play("ios", IOS, FEATURE_IOS + "15"));
   }

   @Test
   public void ongletsStatsDejaAffiches() throws Exception {
      assertFails(play("ios", IOS, FEATURE_IOS + "15", "match"), "java.lang.Exception: L'élément ne devrait pas être affiché : ");
   }

   /**
    * Le classeur Test.xlsx que lit le step, dans le dossier de travail : une feuille Simple, une
    * ligne de pari (Foot, Vainqueur, cote 1, mise 2).
    */
   private static List<String> playExcel(String line) throws Exception {
      // The path is relative, so the file is created in the working directory, where the step
      // reads it.
      File excel = new File("Test.xlsx");
      // Resources close in reverse order, so the stream is closed after write and before the
      // scenario plays.
      try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(excel)) {
         Sheet sheet = workbook.createSheet("Simple");
         // Every cell is written as a string, so odds 1 and stake 2 are text, not numbers; row 0
         // is the header and row 1 the bet.
         String[][] rows = { { "sports", "oddsTypes", "odds", "stake" }, { "Foot", "Vainqueur", "1", "2" } };
         for (int i = 0; i < rows.length; i++) {
            Row row = sheet.createRow(i);
            for (int j = 0; j < rows[i].length; j++) {
               row.createCell(j).setCellValue(rows[i][j]);
            }
         }
         workbook.write(out);
      }
      // finally deletes the workbook even when play throws, so no Test.xlsx is left for the next
      // test.
      try {
         return play("ios", IOS, FEATURE_IOS + line);
      } finally {
         excel.delete();
      }
   }

   @Test
   public void parisDuFichierExcel() throws Exception {
      assertEquals(List.of(), playExcel("31"));
      // Besides giving no errors, the run must leave a POST to /v1/cart/validate in the mitmproxy
      // log.
      assertTrue(Files.readString(PdvaRun.proxyFile("mitmproxy.log")).contains("/v1/cart/validate##POST"));
   }

   @Test
   public void feuilleExcelAbsente() throws Exception {
      assertFails(playExcel("32"), "java.lang.Exception: La feuille Simples est absente du fichier Test.xlsx");
   }
}
