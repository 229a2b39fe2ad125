package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.google.common.collect.Ordering;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.beans.GrilleLotoSport;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.appium.java_client.MobileBy;
import io.cucumber.java.en.Then;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Step definitions that read a sports-pool grid screen and store what they find in the run context
 * as a GrilleLotoSport, on web, Android and iOS.
 */
public class LotoSport extends PdvaStepDefinition {

  PDVAGenericsMethods genericsMethods;
  protected static Logger logger = Logger.getLogger(LotoSport.class);
  LotoSportPage lotoSportPage;
  PdvaRunContext runContext;
  private String infoGrille;
  private final List<String> numeroMatchsValues = new ArrayList<>();
  private final List<String> equipe1Values = new ArrayList<>();
  private final List<String> equipe1HandicapValues = new ArrayList<>();
  private final List<String> leftPercentValues = new ArrayList<>();
  private final List<String> leftProgressBarValues = new ArrayList<>();
  private final List<String> centerPercentValues = new ArrayList<>();
  private final List<String> equipe2Values = new ArrayList<>();
  private final List<String> centerProgressBarValues = new ArrayList<>();
  private final List<String> equipe2HandicapValues = new ArrayList<>();
  private final List<String> rightPercentValues = new ArrayList<>();
  private final List<String> rightProgressBarValues = new ArrayList<>();
  private final List<String> leftOutcomesValues = new ArrayList<>();
  private final List<String> centerOutcomesValues = new ArrayList<>();
  private final List<String> rightOutcomesValues = new ArrayList<>();
  private int nbMatchs;

  /**
   * Linked hash sets keep elements in the order they were added and drop any element added twice,
   * so positions stay aligned across the sets.
   */
  private Set<WebElement> numeroMatchs = new LinkedHashSet<>();
  private Set<WebElement> equipe1 = new LinkedHashSet<>();
  private Set<WebElement> equipe1Handicap = new LinkedHashSet<>();
  private Set<WebElement> leftPercent = new LinkedHashSet<>();
  private Set<WebElement> leftProgressBar = new LinkedHashSet<>();
  private Set<WebElement> centerPercent = new LinkedHashSet<>();
  private Set<WebElement> equipe2 = new LinkedHashSet<>();
  private Set<WebElement> centerProgressBar = new LinkedHashSet<>();
  private Set<WebElement> equipe2Handicap = new LinkedHashSet<>();
  private Set<WebElement> rightPercent = new LinkedHashSet<>();
  private Set<WebElement> rightProgressBar = new LinkedHashSet<>();
  private Set<WebElement> leftOutcomes = new LinkedHashSet<>();
  private Set<WebElement> centerOutcomes = new LinkedHashSet<>();
  private Set<WebElement> rightOutcomes = new LinkedHashSet<>();

  /**
   * Copies texts at positions nextIndex to max - 1 into the value lists. Each add(i, ...) inserts
   * at index i, so nextIndex must equal each list's current size or an IndexOutOfBoundsException
   * is thrown.
   */
  private void setListValues(int nextIndex, int max) {
    final List<WebElement> listNumeroMatchs = numeroMatchs.stream().collect(Collectors.toList());
    final List<WebElement> listEquipe1 = equipe1.stream().collect(Collectors.toList());
    final List<WebElement> listLeftPercent = leftPercent.stream().collect(Collectors.toList());
    final List<WebElement> listLeftProgressBar = leftProgressBar.stream().collect(Collectors.toList());
    final List<WebElement> listCenterPercent = centerPercent.stream().collect(Collectors.toList());
    List<WebElement> listEquipe2 = equipe2.stream().collect(Collectors.toList());
    final List<WebElement> listCenterProgressBar = centerProgressBar.stream().collect(Collectors.toList());
    final List<WebElement> listEquipe1Handicap = equipe1Handicap.stream().collect(Collectors.toList());
    final List<WebElement> listEquipe2Handicap = equipe2Handicap.stream().collect(Collectors.toList());
    final List<WebElement> listRightPercent = rightPercent.stream().collect(Collectors.toList());
    final List<WebElement> listRightProgressBar = rightProgressBar.stream().collect(Collectors.toList());
    final List<WebElement> listLeftOutcomes = leftOutcomes.stream().collect(Collectors.toList());
    final List<WebElement> listCenterOutcomes = centerOutcomes.stream().collect(Collectors.toList());
    final List<WebElement> listRightOutcomes = rightOutcomes.stream().collect(Collectors.toList());

    for (int i = nextIndex; i < max; i++) {
      numeroMatchsValues.add(i, listNumeroMatchs.get(i).getText());
      equipe1Values.add(i, listEquipe1.get(i).getText());
      equipe2Values.add(i, listEquipe2.get(i).getText());

      if (isHandicap()) {
        equipe1HandicapValues.add(i, listEquipe1Handicap.get(i).getText());
        equipe2HandicapValues.add(i, listEquipe2Handicap.get(i).getText());
      }

      leftOutcomesValues.add(i, getOutcomeValue(listLeftOutcomes.get(i)));
      centerOutcomesValues.add(i, getOutcomeValue(listCenterOutcomes.get(i)));
      rightOutcomesValues.add(i, getOutcomeValue(listRightOutcomes.get(i)));

      // Percent and progress bar values are only read on mobile. A position past the end of those
      // sets gives "0".
      if (runContext.isAndroid() || runContext.isIOS()) {
        leftPercentValues.add(i, getOrDefaultValue(listLeftPercent, i));
        leftProgressBarValues.add(i, getOrDefaultValue(listLeftProgressBar, i));
        centerPercentValues.add(i, getOrDefaultValue(listCenterPercent, i));
        centerProgressBarValues.add(i, getOrDefaultValue(listCenterProgressBar, i));
        rightPercentValues.add(i, getOrDefaultValue(listRightPercent, i));
        rightProgressBarValues.add(i, getOrDefaultValue(listRightProgressBar, i));

      }
    }
  }

  /**
   * Returns "0" when the list is null or has no element at index, for example index 5 in a list of
   * 5.
   */
  private String getOrDefaultValue(List<WebElement> elements, int index) {
    String returnValue;
    if ((elements == null) || (elements.size() <= index)) {
      returnValue = "0";
    } else {
      returnValue = elements.get(index).getText();
    }
    return returnValue;
  }

  private String getOutcomeValue(WebElement outcome) {
    // On Android the outcome text sits in a child with id "text". Elsewhere the element's own text
    // is used.
    return runContext.isAndroid() ? outcome.findElement(By.id("text")).getText() : outcome.getText();
  }

  /**
   * True as soon as one team-1 handicap element is displayed.
   */
  private boolean isHandicap() {
    return lotoSportPage.listEquipe1Handicap.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList())
        .size() > 0;
  }

  private Double getHandicapValue(final String handicap) {
    return StringUtils.extractPositiveNegativeNumberFromString(handicap);
  }

  @Then("Je sauvegarde les infos completes de ma pdj")
  public void saveAllData() throws Exception {
    saveData(true);
  }

  @Then("Je sauvegarde les infos de ma pdj")
  public void saveDataGrille() throws Exception {
    saveData(false);
  }

  /**
   * Builds the grid bean and stores it in the run context, replacing any earlier one.
   * isCompletedData selects a full read of every match or only stakes, doubles/triples and
   * pronostics.
   */
  private void saveData(boolean isCompletedData) throws Exception {

    GrilleLotoSport grilleLotoSport = new GrilleLotoSport();

    genericsMethods.sleepUntilVisible(runContext, lotoSportPage.titleView);
    // Element 0 is the grid type. Element 1 starts with the grid number, for example "N°42 du ..."
    // gives "42 du ...".
    final String[] typeGrille = lotoSportPage.titleView.getText().split(" N°");

    // infoGrille must contain "fin de valid.". Without it, index 1 throws
    // ArrayIndexOutOfBoundsException.
    grilleLotoSport.setLibelleDateValidite(infoGrille.split("fin de valid.")[1]);
    grilleLotoSport.setTypeGrille(typeGrille[0]);

    if (!runContext.isAndroid() && !runContext.isIOS()) {
      grilleLotoSport.setNumGrille(Integer.parseInt(typeGrille[1].split(" ")[0]));
    } else {
      WebElement subtitle = lotoSportPage.titleViewNumGrille;
      // On mobile the number comes from the subtitle. Text before the pactole label is kept, and
      // the digits after "N°" up to the next space are parsed.
      String labelPactole = subtitle.getText().contains("SUPER") ? "- SUPER PACTOLE" : " - PACTOLE";
      String numGrille = lotoSportPage.titleViewNumGrille.getText().split(labelPactole)[0];

      grilleLotoSport.setNumGrille(Integer.parseInt(numGrille.split("N°")[1].split(" ")[0]));
    }
    final boolean isHandicap = isHandicap();
    grilleLotoSport.setHandicap(isHandicap);

    // Each grid tab label must parse as an int, or NumberFormatException stops the step.
    grilleLotoSport.setListGrilles(lotoSportPage.listGrillesLS.stream()
        .mapToInt(elt -> Integer.parseInt(elt.getText()))
        .boxed()
        .collect(Collectors.toList()));

    // Counted once from the left outcomes and kept in the field, so later calls reuse the first
    // count.
    if (nbMatchs == 0) {
      nbMatchs = getListLeftsOutcomes().size();
    }

    grilleLotoSport.setNbMatchs(nbMatchs);

    if (isCompletedData) {
      saveCompletedData(grilleLotoSport);
    } else {
      saveMiseAndNbDoubleTriple(grilleLotoSport);
    }

    // With several grids the page total is read. With a single grid its own stake is read, and on
    // web that is the footer value inside it.
    if (lotoSportPage.listGrillesLS.size() > 1) {
      grilleLotoSport.setMiseTotale(lotoSportPage.miseTotale.getText());
    } else {
      WebElement chmpMise = runContext.isWeb()
          ? lotoSportPage.valeurMise.get(0).findElement(By.className("lotofoot-grid__footer-value"))
          : lotoSportPage.valeurMise.get(0);
      grilleLotoSport.setMiseTotale(chmpMise.getText());
    }

    // Only the first displayed pactole element counts. The text after "PACTOLE" is kept once
    // no-break spaces are normalised, and nothing is set when none is displayed.
    Optional<WebElement> elementPactole = lotoSportPage.pactole.stream()
        .filter(WebElement::isDisplayed)
        .findFirst();
    if (elementPactole.isPresent()) {
      String infoPactole = StringUtils.formatNoBreakingSpace(elementPactole.get().getText()).trim();
      grilleLotoSport.setPactole(infoPactole.split("PACTOLE")[1]);
    }

    logger.info(grilleLotoSport);

    runContext.setGrilleLotoSport(grilleLotoSport);

  }

  /**
   * Reads every match of every grid tab into flat lists ordered by grid, then by match.
   */
  private void saveCompletedData(GrilleLotoSport grilleLotoSport) throws Exception {
    // Selects the first grid before any element is read.
    clickOnTopGrilleButton(lotoSportPage.listGrillesLS.get(0));

    final int nbActiveMatchs = nbMatchs;
    final boolean isHandicap = grilleLotoSport.isHandicap();

    final List<Integer> listNumeroMatchs = new ArrayList<>();
    final List<String> listEquipe1 = new ArrayList<>();
    final List<String> listEquipe2 = new ArrayList<>();
    final List<Double> listHandicapEquipe1 = new ArrayList<>();
    final List<Double> listHandicapEquipe2 = new ArrayList<>();
    final List<String> listOutcome1 = new ArrayList<>();
    final List<String> listPercents1 = new ArrayList<>();
    final List<String> listOutcomeN = new ArrayList<>();
    final List<String> listPercentsN = new ArrayList<>();
    final List<String> listOutcome2 = new ArrayList<>();
    final List<String> listPercents2 = new ArrayList<>();
    final List<Boolean> statusAllOutcomesChecked = new ArrayList<>();

    final List<String> mises = new ArrayList<>();
    final List<String> nbDouble = new ArrayList<>();
    final List<String> nbTriple = new ArrayList<>();

    final boolean isAndroid = runContext.isAndroid();
    final boolean isWeb = runContext.isWeb();
    final boolean isIOS = runContext.isIOS();

    for (int i = 0; i < lotoSportPage.listGrillesLS.size(); i++) {
      clickOnTopGrilleButton(lotoSportPage.listGrillesLS.get(i));
      logger.info("Onglet Grilles Ouvertes - Récuperation des données de la grille N°" + (i + 1));
      boolean isScrolled = false;

      List<WebElement> allLeftOutcomes = new ArrayList<>(lotoSportPage.lotoEventLeftOutcomes);
      List<WebElement> allCenterOutcomes = new ArrayList<>(lotoSportPage.lotoEventCenterOutcomes);
      List<WebElement> allRightOutcomes = new ArrayList<>(lotoSportPage.lotoEventRightOutcomes);
      List<WebElement> listNumerosMatchs = new ArrayList<>(lotoSportPage.listNumerosMatchs);
      List<WebElement> equipe1 = new ArrayList<>(lotoSportPage.listEquipe1);
      List<WebElement> equipe2 = new ArrayList<>(lotoSportPage.listEquipe2);
      List<WebElement> leftPercents = new ArrayList<>(lotoSportPage.leftPercents);
      List<WebElement> centerPercents = new ArrayList<>(lotoSportPage.centerPercents);
      List<WebElement> rightPercents = new ArrayList<>(lotoSportPage.rightPercents);
      List<WebElement> equipe1Handicaps = new ArrayList<>(lotoSportPage.listEquipe1Handicap);
      List<WebElement> equipe2Handicaps = new ArrayList<>(lotoSportPage.listEquipe2Handicap);

      // On web all grids' matches form one list, so grid i takes its own slice. With 7 matches,
      // grid 2 reads positions 14 to 20. On mobile only the selected grid is listed, so positions
      // 0 to nbMatchs - 1 are read.
      int j = runContext.isWeb() ? nbActiveMatchs * i : 0;

      int max = runContext.isWeb() ? nbActiveMatchs * (i + 1) : nbActiveMatchs;

      while (j < max) {
        // On Android, when position 8 is reached, the screen is scrolled once per grid. Each page
        // list is read again, and its second half is appended. distinct() then drops elements
        // already held. Example: 12 elements found after the scroll, so positions 6 to 11 are
        // appended. The loop bound then becomes the merged left-outcome count.
        if (isAndroid && (j > 7) && !isScrolled) {
          genericsMethods.scrollDown(runContext.getDriver());
          Thread.sleep(2000);

          int size = lotoSportPage.listNumerosMatchs.size();
          int secondPart = size / 2;
          lotoSportPage.listNumerosMatchs.subList(secondPart, size).forEach(listNumerosMatchs::add);
          lotoSportPage.lotoEventLeftOutcomes.subList(secondPart, size).forEach(allLeftOutcomes::add);
          lotoSportPage.lotoEventCenterOutcomes.subList(secondPart, size).forEach(allCenterOutcomes::add);
          lotoSportPage.lotoEventRightOutcomes.subList(secondPart, size).forEach(allRightOutcomes::add);
          lotoSportPage.listEquipe1.subList(secondPart, size).forEach(equipe1::add);
          lotoSportPage.listEquipe2.subList(secondPart, size).forEach(equipe2::add);
          lotoSportPage.leftPercents.subList(secondPart, size).forEach(leftPercents::add);
          lotoSportPage.centerPercents.subList(secondPart, size).forEach(centerPercents::add);
          lotoSportPage.rightPercents.subList(secondPart, size).forEach(rightPercents::add);

          allLeftOutcomes = allLeftOutcomes.stream().distinct().collect(Collectors.toList());
          allCenterOutcomes = allCenterOutcomes.stream().distinct().collect(Collectors.toList());
          allRightOutcomes = allRightOutcomes.stream().distinct().collect(Collectors.toList());
          listNumerosMatchs = listNumerosMatchs.stream().distinct().collect(Collectors.toList());
          equipe1 = equipe1.stream().distinct().collect(Collectors.toList());
          equipe2 = equipe2.stream().distinct().collect(Collectors.toList());
          leftPercents = leftPercents.stream().distinct().collect(Collectors.toList());
          centerPercents = centerPercents.stream().distinct().collect(Collectors.toList());
          rightPercents = rightPercents.stream().distinct().collect(Collectors.toList());

          if (isHandicap) {
            lotoSportPage.listEquipe1Handicap.subList(secondPart, size).forEach(equipe1Handicaps::add);
            lotoSportPage.listEquipe2Handicap.subList(secondPart, size).forEach(equipe2Handicaps::add);

            equipe1Handicaps = equipe1Handicaps.stream().distinct().collect(Collectors.toList());
            equipe2Handicaps = equipe2Handicaps.stream().distinct().collect(Collectors.toList());
          }

          max = allLeftOutcomes.size();
          isScrolled = true;
        }
        listNumeroMatchs.add(Integer.parseInt(listNumerosMatchs.get(j).getText()));

        listEquipe1.add(equipe1.get(j).getText());
        listEquipe2.add(equipe2.get(j).getText());

        // On Android the outcome text is read from the first descendant of the outcome container.
        WebElement leftOutcome = isAndroid
            ? allLeftOutcomes.get(j).findElement(MobileBy.xpath(".//*"))
            : allLeftOutcomes.get(j);
        WebElement centerOutcome = isAndroid
            ? allCenterOutcomes.get(j).findElement(By.xpath(".//*"))
            : allCenterOutcomes.get(j);
        WebElement rightOutcome = isAndroid
            ? allRightOutcomes.get(j).findElement(By.xpath(".//*"))
            : allRightOutcomes.get(j);

        listOutcome1.add(leftOutcome.getText());
        listOutcomeN.add(centerOutcome.getText());
        listOutcome2.add(rightOutcome.getText());
        // Percents are kept only when all three lists have one entry per match. The check does not
        // depend on j, so for a grid they are kept for every match or for none.
        if ((isIOS || isAndroid)
            && isPercentOK(nbActiveMatchs, leftPercents, centerPercents, rightPercents)) {

          listPercents1.add(leftPercents.get(j).getText());
          listPercentsN.add(centerPercents.get(j).getText());
          listPercents2.add(rightPercents.get(j).getText());
        }

        if (isHandicap) {
          listHandicapEquipe1.add(getHandicapValue(equipe1Handicaps.get(j).getText()));
          listHandicapEquipe2.add(getHandicapValue(equipe2Handicaps.get(j).getText()));
        }
        j++;
      }
      // Web keeps one stake, double and triple field per grid, at index i. Only the text after ":"
      // is kept, so "Doubles : 3" gives " 3".
      String currency = "€";
      if (!isIOS && !isAndroid) {
        mises.add(lotoSportPage.valeurMise.get(i).getText());
        nbDouble.add(lotoSportPage.betDoubleCountValue.get(i).getText().split(":")[1]);
        nbTriple.add(lotoSportPage.betTripleCountValue.get(i).getText().split(":")[1]);
      } else {
        // Mobile reads index 0 for every grid once grid i is selected. "12 €" gives "12", with all
        // spaces removed.
        mises.add(lotoSportPage.valeurMise.get(0).getText().split(currency)[0].replaceAll(" ", ""));
        nbDouble.add(lotoSportPage.betDoubleCountValue.get(0).getText());
        nbTriple.add(lotoSportPage.betTripleCountValue.get(0).getText());

        // Scrolls back after the Android scroll so the pronostics of this grid are read from the
        // top.
        if (isScrolled) {
          genericsMethods.scrollUp(1, runContext.getDriver());
          Thread.sleep(1000);
        }
        statusAllOutcomesChecked.addAll(getPronosticsOutcomes());
      }
    }
    grilleLotoSport.setListNumeroMatchs(listNumeroMatchs);
    grilleLotoSport.setListEquipe1(listEquipe1);
    grilleLotoSport.setListEquipe2(listEquipe2);
    grilleLotoSport.setListHandicapEquipe1(listHandicapEquipe1);
    grilleLotoSport.setListHandicapEquipe2(listHandicapEquipe2);
    grilleLotoSport.setListOutcome1(listOutcome1);
    grilleLotoSport.setListOutcomeN(listOutcomeN);
    grilleLotoSport.setListOutcome2(listOutcome2);
    grilleLotoSport.setListPercents1(listPercents1);
    grilleLotoSport.setListPercentsN(listPercentsN);
    grilleLotoSport.setListPercents2(listPercents2);
    grilleLotoSport.setChampMise(mises);
    grilleLotoSport.setChampDouble(nbDouble);
    grilleLotoSport.setChampTriple(nbTriple);
    // Web reads every outcome checkbox of all grids in one pass after the loop. Mobile uses the
    // per-grid results gathered inside the loop.
    final List<Boolean> pronostics = (!isAndroid && !isIOS)
        ? lotoSportPage.lotoEventAllOutcomes.stream()
            .map(outcome -> genericsMethods.isCaseGrilleChecked(runContext.getDriver(), getChildInput(outcome)))
            .collect(Collectors.toList())
        : statusAllOutcomesChecked;
    grilleLotoSport.setPronosticsOutcomes(pronostics);
  }

  private boolean isPercentOK(int nbActiveMatchs, List<WebElement> leftPercents, List<WebElement> centerPercents,
      List<WebElement> rightPercents) {
    // les pourcentages gauche, centre et droite peuvent ne pas être tous
    // affichés : ils ne sont retenus que s'ils le sont pour chaque match
    return ((leftPercents.size() == centerPercents.size()) && (leftPercents.size() == rightPercents.size())
        && (leftPercents.size() == nbActiveMatchs));
  }

  /**
   * Same per-grid stake, double/triple and pronostic read as in saveCompletedData, without reading
   * the matches.
   */
  private void saveMiseAndNbDoubleTriple(GrilleLotoSport grilleLotoSport) throws Exception {

    clickOnTopGrilleButton(lotoSportPage.listGrillesLS.get(0));

    final List<String> mises = new ArrayList<>();
    final List<String> nbDouble = new ArrayList<>();
    final List<String> nbTriple = new ArrayList<>();
    final List<Boolean> statusAllOutcomesChecked = new ArrayList<>();

    for (int i = 0; i < lotoSportPage.listGrillesLS.size(); i++) {
      clickOnTopGrilleButton(lotoSportPage.listGrillesLS.get(i));
      logger.info("Onglet Grilles Ouvertes - Récuperation des pronostics, Mises et Nombre de Double / Triple de la Grille N°"
          + (i + 1));

      String currency = "€";
      if (!runContext.isIOS() && !runContext.isAndroid()) {
        mises.add(lotoSportPage.valeurMise.get(i).getText());
        nbDouble.add(lotoSportPage.betDoubleCountValue.get(i).getText().split(":")[1]);
        nbTriple.add(lotoSportPage.betTripleCountValue.get(i).getText().split(":")[1]);
      } else {
        mises.add(lotoSportPage.valeurMise.get(0).getText().split(currency)[0].replaceAll(" ", ""));
        nbDouble.add(lotoSportPage.betDoubleCountValue.get(0).getText());
        nbTriple.add(lotoSportPage.betTripleCountValue.get(0).getText());

        statusAllOutcomesChecked.addAll(getPronosticsOutcomes());
      }
    }
    grilleLotoSport.setChampMise(mises);
    grilleLotoSport.setChampDouble(nbDouble);
    grilleLotoSport.setChampTriple(nbTriple);
    final List<Boolean> pronostics = (!runContext.isAndroid() && !runContext.isIOS())
        ? lotoSportPage.lotoEventAllOutcomes.stream()
            .map(outcome -> genericsMethods.isCaseGrilleChecked(runContext.getDriver(), getChildInput(outcome)))
            .collect(Collectors.toList())
        : statusAllOutcomesChecked;
    grilleLotoSport.setPronosticsOutcomes(pronostics);
  }

  /**
   * Requires at least one saved match number, in non-decreasing order. [1, 2, 2, 3] passes. A
   * non-numeric value throws NumberFormatException.
   */
  @Then("Je vois le numero de tous les matchs dans la liste")
  public void voirNumerosMatchsGrille() throws Exception {
    final List<Integer> numbersList = numeroMatchsValues.stream().mapToInt(val -> Integer.parseInt(val)).boxed()
        .collect(Collectors.toList());
    genericsMethods.assertTrue(runContext, numbersList.size() > 0);
    genericsMethods.assertEquals(Boolean.valueOf(true), Boolean.valueOf(Ordering.natural().isOrdered(numbersList)));
  }

}
