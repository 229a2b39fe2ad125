/*
 * Two JUnit tests play navigation/tabbar.feature on Android through a PdvaRun closed by
 * try-with-resources. With no extra argument the run must give no errors. With "basket" the first
 * error must say that the Football ImageView, located by content-desc, is not displayed.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Navigation par la tab bar sur Android (J11).
 */
public class TabBarTest {

   @Test
   public void navigationParLaTabBar() throws Exception {
      try (PdvaRun run = new PdvaRun("android", "navigation/android", "navigation/tabbar.feature")) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void filtreFootAbsent() throws Exception {
      try (PdvaRun run = new PdvaRun("android", "navigation/android", "navigation/tabbar.feature", "basket")) {
         List<String> errors = run.play();
         assertTrue(errors.toString(), errors.get(0).startsWith("java.lang.Exception: L'élément n'est pas affiché : "
               + "Located by By.chained({By.xpath: //android.widget.ImageView[@content-desc=\"Football\"]})"));
      }
   }
}
