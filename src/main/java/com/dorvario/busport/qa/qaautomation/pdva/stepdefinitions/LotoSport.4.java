package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class LotoSport extends PdvaStepDefinition {
  PDVAGenericsMethods genericsMethods;
  // LOG4J
  protected static Logger logger = Logger.getLogger(LotoSport.class);

  LotoSportPage lotoSportPage;
  int typeLotoSport;
  PdvaRunContext runContext;
  /** Quantite de grilles actives. */
  private int nbGrillesActives;

  /** Quantite de grilles completes. */
  private int nbGrillesCompletes;

  /** Quantite de grilles incompletes. */
  private int nbGrillesIncompletes;

  /** Indique si la grille est complete. */
  private boolean isCompletedGrid;

  /** Elements de la grille gauche. */
  private Set<WebElement> leftOutcomes = new LinkedHashSet<>();

  /** Elements de la grille centre. */
  private Set<WebElement> centerOutcomes = new LinkedHashSet<>();

  /** Elements de la grille droite. */
  private Set<WebElement> rightOutcomes = new LinkedHashSet<>();

  private boolean isAvailableGrid;

  @And("Je remplis {int} grilles incompletes")
  public void remplirXgrillesIncompletes(int nbGrille) throws Exception {
    // The grid is cleared before filling, but the counter below is only added to, so it
    // accumulates across steps.
    clearGrilleLotoSport();
    impRemplirXgrilles(nbGrille, false);
    nbGrillesIncompletes = nbGrillesIncompletes + nbGrille;
  }

  /**
   * Méthode privée de remplissage des grilles.
   *
   * @param nbGrilles    nombre de grille à remplir
   * @param isCompleted true pour remplir des grilles completes, false pour des grilles incompletes
   * @throws Exception Possible exception if some element not displayed
   */
  private void impRemplirXgrilles(int nbGrilles, boolean isCompleted) throws Exception {
    // Each call gets the index of the grid's first element in the page lists. Complete grids go
    // through remplirNCasesLotoAffichee and incomplete ones through remplirGrilleIncomplete.
    Consumer<Integer> functionRemplirGrille =
        isCompleted ? pos -> remplirNCasesLotoAffichee(pos) : pos -> remplirGrilleIncomplete(pos);
    int tailleGrille = getGridSize();
    // Position du premier element. Si web on prend l'element de la derniere grille
    int positionFirstElement =
        (runContext.isWeb())
            ? tailleGrille * (lotoSportPage.listGrillesLS.size() - 1)
            : 0;
    // Step added after each grid. On web it moves to the next grid's rows (7, 14, 21 for size 7).
    // On app it stays 0, so every grid is filled from index 0.
    int counterList = (runContext.isWeb()) ? tailleGrille : 0;

    for (int i = 0; i < nbGrilles; i++) {

      functionRemplirGrille.accept(positionFirstElement);

      // Only n-1 clicks on + for n grids: the first grid is filled in place, and no empty grid is
      // added after the last one.
      if (i + 1 < nbGrilles) {
        clickOnBtnPlus();
        Thread.sleep(1000L);
      }
      positionFirstElement += counterList;
    }
    // Filling 8 grids is expected to reach the maximum, so + and dupliquer must then be hidden.
    if (nbGrilles == 8) {
      checkMaxGrillesActives();
    }
  }

  /**
   * Method to click on button +.
   *
   * @throws Exception Possible exception if button not displayed
   */
  private void clickOnBtnPlus() throws Exception {
    clickOnTopGrilleButton(lotoSportPage.btnPlusGrille);
  }

  /**
   * Method to click on button dupliquer.
   *
   * @throws Exception Possible exception if button not displayed
   */
  private void clickOnBtnDupliquer() throws Exception {
    clickOnTopGrilleButton(lotoSportPage.duplicateButton);
  }

  /**
   * Method to click on button supprimer.
   *
   * @throws Exception Possible exception if button not displayed
   */
  private void clickOnBtnSupprimer() throws Exception {
    clickOnTopGrilleButton(lotoSportPage.deleteButton);
  }

  /**
   * Method to click on button in the top of grilles in the page of a sport.
   *
   * @param actionBtn (+, dupliquer, supprimer)
   * @throws Exception Possible exception if button don't exist
   */
  private void clickOnTopGrilleButton(WebElement actionBtn) throws Exception {
    // One retry after scrolling back to the top, for when the button is out of view. A second
    // failure is not caught and propagates.
    try {
      genericsMethods.clickElement(actionBtn);
    } catch (Exception e) {
      if (runContext.isWeb()) {
        genericsMethods.scrollUpTopPage(runContext.getDriver());
      } else {
        genericsMethods.scrollUp(runContext.getDriver());
      }
      genericsMethods.clickElement(actionBtn);
    }
    Thread.sleep(200L);
  }

  @Then("Le nombre des grilles actives est inferieur a {int}")
  public void checkMoinsDeXGrillesActives(int nbGrilles) throws Exception {
    // Strict comparison: reaching exactly nbGrilles fails the check.
    genericsMethods.assertTrue(
        runContext, lotoSportPage.listGrillesLS.size() < nbGrilles);
  }

  @Then("Je vois une nouvelle grille vide")
  public void checkEmptyGrille() throws Exception {
    List<Boolean> outcomesSelectionStatus;
    if (runContext.isWeb()) {
      // Integer division of all match rows by the number of grids. With 21 rows and 3 grids the
      // size is 7, so the last grid covers indices 14 to 20. With no grids the division throws
      // ArithmeticException.
      int tailleGrille = lotoSportPage.listNumerosMatchs.size()
          / lotoSportPage.listGrillesLS.size();
      int positionFirstElement = tailleGrille * (lotoSportPage.listGrillesLS.size() - 1);
      outcomesSelectionStatus = new ArrayList<>();
      for (
          int i = positionFirstElement,
              size = lotoSportPage.listNumerosMatchs.size();
          i < size;
          i++) {
        // Three statuses per match (left, center, right), each read from the input inside the
        // outcome element.
        outcomesSelectionStatus.add(
            genericsMethods.isCaseGrilleChecked(
                runContext.getDriver(), getChildInput(lotoSportPage.lotoEventLeftOutcomes.get(i))));
        outcomesSelectionStatus.add(
            genericsMethods.isCaseGrilleChecked(
                runContext.getDriver(),
                getChildInput(lotoSportPage.lotoEventCenterOutcomes.get(i))));
        outcomesSelectionStatus.add(
            genericsMethods.isCaseGrilleChecked(
                runContext.getDriver(),
                getChildInput(lotoSportPage.lotoEventRightOutcomes.get(i))));
      }
    } else {
      outcomesSelectionStatus = getPronosticsOutcomes();
    }
    logger.debug(StringUtils.concat("Valeurs pronostics de la grille :\n", outcomesSelectionStatus));
    // An empty status list also passes, since noneMatch is true on an empty stream.
    genericsMethods.assertTrue(runContext, outcomesSelectionStatus.stream().noneMatch(e -> e));
    clearGrilleLotoSport();
  }

  @Then("Je vois une nouvelle grille avec les memes cases cochees que precedemment")
  public void checkDuplicatedGrille() throws Exception {
    Thread.sleep(1000L);
    // Only the app branch clears the grid after the comparison.
    if (runContext.isWeb()) {
      checkDuplicateGrilleWeb();
    } else {
      checkDuplicateGrilleApp();
      clearGrilleLotoSport();
    }
  }

  /**
   * Compare grille principale avec la grille dupliquee en web.
   *
   * @throws Exception Exception while checking grille : not present, not checked as expected
   */
  private void checkDuplicateGrilleWeb() throws Exception {

    // Example: 14 rows and 2 grids give 7 rows per grid. Rows 0-6 (previous grid) are compared
    // pairwise with rows 7-13 (last grid).
    int tailleGrille = lotoSportPage.listNumerosMatchs.size() / lotoSportPage.listGrillesLS.size();
    if (lotoSportPage.listGrillesLS.size() < 2) {
      throw new Exception("Il faut au moins 2 grilles actives");
    }
    int positionFirstElementOfPreviousGrille =
        tailleGrille * (lotoSportPage.listGrillesLS.size() - 2);
    int positionFirstElementOfCurrentGrille = tailleGrille * (lotoSportPage.listGrillesLS.size() - 1);
    int nbMatchs = lotoSportPage.listNumerosMatchs.size();
    // i walks the previous grid while j walks the last grid. The loop stops when j reaches the end
    // of the lists.
    for (
        int i = positionFirstElementOfPreviousGrille, j =
            positionFirstElementOfCurrentGrille; j < nbMatchs; i++, j++) {
      genericsMethods.assertEquals(
          genericsMethods.isCaseGrilleChecked(
              runContext.getDriver(), getChildInput(lotoSportPage.lotoEventLeftOutcomes.get(i))),
          genericsMethods.isCaseGrilleChecked(
              runContext.getDriver(), getChildInput(lotoSportPage.lotoEventLeftOutcomes.get(j))));
      genericsMethods.assertEquals(
          genericsMethods.isCaseGrilleChecked(
              runContext.getDriver(), getChildInput(lotoSportPage.lotoEventCenterOutcomes.get(i))),
          genericsMethods.isCaseGrilleChecked(
              runContext.getDriver(), getChildInput(lotoSportPage.lotoEventCenterOutcomes.get(j))));
      genericsMethods.assertEquals(
          genericsMethods.isCaseGrilleChecked(
              runContext.getDriver(), getChildInput(lotoSportPage.lotoEventRightOutcomes.get(i))),
          genericsMethods.isCaseGrilleChecked(
              runContext.getDriver(), getChildInput(lotoSportPage.lotoEventRightOutcomes.get(j))));
    }
  }

  /**
   * Compare grille principale avec la grille dupliquee en app.
   *
   * @throws Exception 1) less than 2 active grids 2) different number of outcomes or
   *     pronostics status between the grids
   */
  private void checkDuplicateGrilleApp() throws Exception {
    if (lotoSportPage.listGrillesLS.size() < 2) {
      throw new Exception("Il faut au moins 2 grilles actives");
    }
    // Recuperer pronostics grille dupliquee
    Thread.sleep(2000L);
    // The duplicated grid is the one displayed, so it must be read before switching to the
    // previous grid.
    List<Boolean> currentGridPronos = getPronosticsOutcomes();
    logger.debug(StringUtils.concat("Valeurs pronostics de la nouvelle grille dupliquée :\n", currentGridPronos));
    // Displays the second-to-last grid, which is the grid that was duplicated.
    genericsMethods.clickElement(
        lotoSportPage.listGrillesLS.get(lotoSportPage.listGrillesLS.size() - 2));
    Thread.sleep(1000L);
    initOutcomesGrid();
    List<Boolean> previousGridPronos = getPronosticsOutcomes();
    logger.debug(StringUtils.concat("Valeurs pronostics de la grille principale :\n", previousGridPronos));

    // Comparaison des valeurs des pronostics des 2 grilles: (nombres egaux)
    int nbMatchs = leftOutcomes.size();
    // Counts checked outcomes over all three columns, not matches.
    int nbSelectedPronoDupGrid =
        currentGridPronos.stream().filter(e -> e).collect(Collectors.toList()).size();
    logger.debug(StringUtils.concat("Nombre de matchs selectionnés dans la grille dupliquée : ", nbSelectedPronoDupGrid));
    int nbSelectedPronoMainGrid =
        previousGridPronos.stream().filter(e -> e).collect(Collectors.toList()).size();
    logger.debug(StringUtils.concat("Nombre de matchs selectionnés dans la grille  principale : ", nbSelectedPronoMainGrid));
    // A complete grid has at least one outcome checked per match, so the count can't be below the
    // number of rows read.
    if (isCompletedGrid) {
      genericsMethods.assertTrue(runContext, nbSelectedPronoDupGrid >= nbMatchs);
      genericsMethods.assertTrue(runContext, nbSelectedPronoMainGrid >= nbMatchs);
    }
    genericsMethods.assertEquals(nbSelectedPronoMainGrid, nbSelectedPronoDupGrid);
    logger.debug(StringUtils.concat("Comparaison des pronostics des deux grilles : "));
    // Order-sensitive comparison: all left statuses, then all center, then all right. The same
    // outcome must be checked in both grids, not just the same number.
    genericsMethods.assertEquals(currentGridPronos, previousGridPronos);
  }

  /**
   * Initialize Left, Center and Right outcomes.
   */
  private void initOutcomesGrid() {
    // New sets replace the old ones, so any set handed out earlier keeps its previous contents.
    leftOutcomes = new LinkedHashSet<>();
    centerOutcomes = new LinkedHashSet<>();
    rightOutcomes = new LinkedHashSet<>();
  }

  /**
   * Get List (left/center/right) outcomes pronostics.
   *
   * @return : return List contains boolean outcome left, center & right pronostics
   * @throws Exception Exception while reading left, center or right outcomes on the grid
   */
  private List<Boolean> getPronosticsOutcomes() throws Exception {
    List<Boolean> isLeftOutcomesChecked = new ArrayList<>();
    List<Boolean> isCenterOutcomesChecked = new ArrayList<>();
    List<Boolean> isRightOutcomesChecked = new ArrayList<>();
    initOutcomesGrid();
    initOutcomesElementsGrid();
    int i = 0;
    // The number of rows is taken from leftOutcomes, and the same indices are used for the center
    // and right page lists.
    int max = leftOutcomes.size();
    for (; i < max; i++) {
      isLeftOutcomesChecked.add(lotoSportPage.lotoEventLeftOutcomes.get(i).isSelected());
      isCenterOutcomesChecked.add(lotoSportPage.lotoEventCenterOutcomes.get(i).isSelected());
      isRightOutcomesChecked.add(lotoSportPage.lotoEventRightOutcomes.get(i).isSelected());
    }
    // Only Android grids with more than 8 matches (12 or 15) are read in two passes: the rows
    // below are reached by scrolling down.
    if (runContext.isAndroid() && typeLotoSport > 8) {
      genericsMethods.scrollDown(runContext.getDriver());
      Thread.sleep(1000L);
      // The sets are not reset before this second read. The loop starts at i, so rows already read
      // in the first pass are not added twice.
      initOutcomesElementsGrid();
      List<WebElement> allLeftOutcomes = new ArrayList<>(leftOutcomes);
      List<WebElement> allCenterOutcomes = new ArrayList<>(centerOutcomes);
      List<WebElement> allRightOutcomes = new ArrayList<>(rightOutcomes);
      max = leftOutcomes.size();
      for (int j = i; j < max; j++) {
        isLeftOutcomesChecked.add(allLeftOutcomes.get(j).isSelected());
        isCenterOutcomesChecked.add(allCenterOutcomes.get(j).isSelected());
        isRightOutcomesChecked.add(allRightOutcomes.get(j).isSelected());
      }
      // Scrolls back up so later steps find the top of the grid again.
      genericsMethods.scrollUp(1, runContext.getDriver());
      Thread.sleep(1000L);
    }
    // Flattened result, one block per column. For 7 matches that is 21 values: 0-6 left, 7-13
    // center, 14-20 right.
    return Stream.of(isLeftOutcomesChecked, isCenterOutcomesChecked, isRightOutcomesChecked)
        .flatMap(Collection::stream)
        .collect(Collectors.toList());
  }

  private WebElement getChildInput(WebElement element) {
    // Takes the first input below the outcome element. findElement throws NoSuchElementException
    // when there is none.
    return element.findElement(By.tagName("input"));
  }

  @Then("Je vois les cases de la grille decochees")
  public void grilleVide() throws Exception {
    checkEmptyGrille();
  }

  @Then("Je garde la grille courante")
  public void checkGrilleCourante() throws Exception {
    // Expects the number of grids shown to equal nbGrillesActives exactly.
    genericsMethods.assertTrue(runContext, lotoSportPage.listGrillesLS.size() == nbGrillesActives);
  }

  @Then("Je verifie le nombre total des grilles")
  public void checkTotalGrille() throws Exception {
    genericsMethods.assertTrue(
        runContext,
        lotoSportPage.listGrillesLS.size() == nbGrillesCompletes + nbGrillesIncompletes);
    clearGrilleLotoSport();
  }

  @Then("Je ne vois plus les boutons + et dupliquer")
  public void abscenceBoutonsPlusDup() throws Exception {
    checkMaxGrillesActives();
    clearGrilleLotoSport();
  }

  @Then("Je vois les boutons + et dupliquer")
  public void voirBoutonsPlusDup() throws Exception {
    checkNonMaxGrillesActives();
  }

  /**
   * Verifier que le button + et duplicate non affiches.
   *
   * @throws Exception Possible exception if some element not displayed or present
   */
  private void checkMaxGrillesActives() throws Exception {
    assertElementsDisplayed(false);
  }

  /**
   * Verifier que le button + et duplicate affiches.
   *
   * @throws Exception Possible exception if some element not displayed or present
   */
  private void checkNonMaxGrillesActives() throws Exception {
    assertElementsDisplayed(true);
  }

  /**
   * Method to check duplicate and plus button status.
   *
   * @param isDisplayed boolean true = expected to be displayed if false : not expected to be
   *                    displayed
   * @throws Exception Possible exception if some element not displayed or present
   */
  private void assertElementsDisplayed(boolean isDisplayed) throws Exception {
    Thread.sleep(1000L);
    genericsMethods.assertEquals(isDisplayed, genericsMethods.isDisplayed(lotoSportPage.duplicateButton));
    genericsMethods.assertEquals(isDisplayed, genericsMethods.isDisplayed(lotoSportPage.btnPlusGrille));
  }

  /**
   * Verification du libelle du bouton valider ma grille et de sa couleur bleue.
   *
   * @param labelBtnValider : label
   * @throws Exception Possible exception if button Validate not present, not displayed
   */
  @Then("Le boutton valider ma grille se transforme en {string} et devient bleu")
  public void impRemplirXgrilles(String labelBtnValider) throws Exception {
    WebElement validateGrille = lotoSportPage.validateGrille;

    // Scrolls once only. There is no second check before the label is read.
    if (!validateGrille.isDisplayed()) {
      scrollDown();
      }

    // The expected label is upper-cased before comparing with the text shown on the button.
    genericsMethods.assertEquals(validateGrille.getText(), labelBtnValider.toUpperCase());
    buttonValiderGrilleBleu();
  }

  private void scrollDown() throws Exception {
    if (runContext.isWeb()) {
      genericsMethods.scrollDownWeb(runContext.getDriver(), 0, 200);
    } else {
      genericsMethods.scrollDown(runContext.getDriver());
      }
  }

  /**
   * Method to ckeck "autre sport" grilles.
   *
   * @param type        7 ou 15
   * @param autreSport7 WebElement rugby 7 ou basket 7
   * @param autreSport15 WebElement rugby 15 ou basket 15
   * @return the WebElement of autre sport page
   * @throws Exception Some default errors
   */
  private WebElement getGrilleAS(
      int type, WebElement autreSport7, WebElement autreSport15) throws Exception {
    // Stays null when the type is neither 7 nor 15, or when the matching element is not displayed.
    WebElement elementGrille = null;
    boolean isGrilleAvailable = false;
    switch (type) {
      case 7:
        if (genericsMethods.isDisplayed(autreSport7)) {
          isGrilleAvailable = true;
          elementGrille = autreSport7;
        }
        break;
      case 15:
        if (genericsMethods.isDisplayed(autreSport15)) {
          isGrilleAvailable = true;
          elementGrille = autreSport15;
        }
        break;
      default:
        // An unknown type is reported here and then again as unavailable data below, since
        // isGrilleAvailable stays false.
        genericsMethods.handleExceptionToBeanAndLog(new Exception("type of grid not handling"), logger);
    }
    if (!isGrilleAvailable) {
      genericsMethods.handleDataExceptionToBeanAndLog(
          new AvailableDataException("La grille loto n'est pas disponible"), logger);
    }
    return elementGrille;
  }

  /**
   * Method to click on grille of autre sport page.
   * @param type grille 7 or grille 15
   */
  @When("Je clique sur une grille autre sport {int}")
  public void cliqueSurAutreSport(int type) throws Exception {
    boolean isGrilleAvailable = true;
    WebElement grilleAutreSport = null;
    switch (type) {
      case 7:
        // Rugby is tried before basket. Basket is used only when no rugby grid of that size is
        // displayed.
        if (genericsMethods.isDisplayed(lotoSportPage.lotoRugby7)) {
          grilleAutreSport = lotoSportPage.lotoRugby7;
        } else if (genericsMethods.isDisplayed(lotoSportPage.lotoBasket7)) {
          grilleAutreSport = lotoSportPage.lotoBasket7;
        } else {
          isGrilleAvailable = false;
          }
        break;
      case 15:
        if (genericsMethods.isDisplayed(lotoSportPage.lotoRugby15)) {
          grilleAutreSport = lotoSportPage.lotoRugby15;
        } else if (genericsMethods.isDisplayed(lotoSportPage.lotoBasket15)) {
          grilleAutreSport = lotoSportPage.lotoBasket15;
        } else {
          isGrilleAvailable = false;
          }
        break;
      default:
        logger.debug("type of grid not managed");
        isGrilleAvailable = false;
    }
    // The data exception is reported when no grid was found. Processing only goes on if that
    // handler returns, in which case grilleAutreSport is null.
    if (!isGrilleAvailable || grilleAutreSport == null) {
      genericsMethods.handleDataExceptionToBeanAndLog(
          new AvailableDataException("La grille loto n'est pas disponible"), logger);
    }

    setInfoGrilleBeforeClick(grilleAutreSport);
    clickOnGrille(grilleAutreSport);
    // Set only after the click. getPronosticsOutcomes reads it to decide whether a second,
    // scrolled pass is needed.
    typeLotoSport = type;
    clearGrilleLotoSport();
  }

  /**
   * Click on grid in Loto Sport page.
   *
   * @param grille (Loto Foot,Basket,Rugby... 7 or 15)
   * @throws Exception Some default errors
   */
  private void clickOnGrille(WebElement grille) throws Exception {
    if (runContext.isResponsiveMode()) {
      // In responsive mode the page is first scrolled to the first section label, which must exist
      // or get(0) throws.
      genericsMethods.scrollToSpecificElement(lotoSportPage.lotoGrilleSectionLabel.get(0),
          runContext.getDriver());
    }
    genericsMethods.clickElement(grille);
    Thread.sleep(1000L);
  }

  /**
   * Method to check if grille of a type (Loto Foot or Autre sport 7 or 15) is available.
   *
   * @param typeGrille : type (7, 15...)
   * @throws Exception Some default errors
   */
  @When("Il y a une grille {string} de type {int} ouverte a la vente")
  public void checkGrid(String typeLotoSport, int typeGrille) throws Exception {
    // The string parameter hides the int field typeLotoSport. The field is not changed by this
    // step.
    boolean isGrilleAvailable = isGridAvailable(typeLotoSport, typeGrille, false);
    if (!isGrilleAvailable) {
      genericsMethods.handleDataExceptionToBeanAndLog(
          new AvailableDataException("La grille loto n'est pas disponible"), logger);
    }
  }

  /**
   * Method to check if grille of a type (Loto Foot or Autre sport 7 or 15) with pactole is available.
   *
   * @throws Exception Some default errors
   */
  @When("Il y a une grille {string} de type {int} avec pactole ouverte a la vente")
  public void checkGridWithPactole(String typeLotoSport, int typeGrille) throws Exception {
    boolean isGrilleAvailable = isGridAvailable(typeLotoSport, typeGrille, true);
    if (!isGrilleAvailable) {
      genericsMethods.handleDataExceptionToBeanAndLog(
          new AvailableDataException("La grille loto n'est pas disponible"), logger);
    }
  }

  /**
   * Method to check if grille is not available.
   * @throws Exception Some default errors
   */
  @When("Il n y a aucune grille ouverte a la vente")
  public void checkEmptyGrid() throws Exception {
    // Short-circuit OR: checking stops at the first grid found. Loto Foot is checked for 7, 8, 12
    // and 15, and Autre Sport for 7 and 15.
    boolean isGrilleAvailable =
        isGrilleLotoFootAvailable(7, false)
            || isGrilleLotoFootAvailable(8, false)
            || isGrilleLotoFootAvailable(12, false)
            || isGrilleLotoFootAvailable(15, false)
            || isGridAvailable("Autre Sport", 7, false)
            || isGridAvailable("Autre Sport", 15, false);
    if (isGrilleAvailable) {
      genericsMethods.handleDataExceptionToBeanAndLog(
          new AvailableDataException("Il y a au moins une grille ouverte à la vente"), logger);
    }
  }

  /**
   * Click on grid (Loto Foot or Autre Sport) if it is available.
   *
   * @throws Exception Some default errors
   */
  @When("Je clique sur une grille loto sport en cours")
  public void clickOnLotoSportGrid() throws Exception {
    // check LF availability
    if (isAvailableLFGrid()) {
      // Loto Foot takes priority: Autre Sport is clicked only when no Loto Foot grid is displayed.
      clickOnGrid("Loto Foot");
    } else if (isAvailableASGrid()) {
      // check AS availablity
      clickOnGrid("Autre Sport");
    } else {
      genericsMethods.handleDataExceptionToBeanAndLog(
          new AvailableDataException("La grille loto n'est pas disponible"), logger);
    }
  }

  /**
   * Click on grid Loto Foot if it is available.
   *
   * @throws Exception Some default errors
   */
  @When("Je clique sur une grille loto foot en cours")
  public void clickOnLotoFootGrid() throws Exception {
    // check LF availability
    if (isAvailableLFGrid()) {
      clickOnGrid("Loto Foot");
    } else {
      genericsMethods.handleDataExceptionToBeanAndLog(
          new AvailableDataException("La grille loto n'est pas disponible"), logger);
    }
  }

  /**
   * Click on grid Autre sport if it is available.
   *
   * @throws Exception Some default errors
   */
  @When("Je clique sur une grille autre sport en cours")
  public void clickOnAutreSportGrid() throws Exception {
    // check As availability
    if (isAvailableASGrid()) {
      clickOnGrid("Autre Sport");
    } else {
      genericsMethods.handleDataExceptionToBeanAndLog(
          new AvailableDataException("La grille loto n'est pas disponible"), logger);
    }
  }

  /** @return true if a LF grid is available else false */
  private boolean isAvailableLFGrid() {
    // Any of the four Loto Foot sizes counts as available.
    return isAvailableGrid(
        lotoSportPage.lotoFoot7,
        lotoSportPage.lotoFoot8,
        lotoSportPage.lotoFoot12,
        lotoSportPage.lotoFoot15);
  }

  /** @return true if a AS grid is available else false */
  private boolean isAvailableASGrid() {
    return isAvailableGrid(
        lotoSportPage.lotoBasket7,
        lotoSportPage.lotoBasket15,
        lotoSportPage.lotoRugby7,
        lotoSportPage.lotoRugby15);
  }

  /**
   * Method to check if at least one of the given grids is displayed.
   *
   * @param webElements (grille Loto Foot ou Autre sport)
   * @return true if at least one element is displayed, else false
   */
  private boolean isAvailableGrid(WebElement... webElements) {
    Optional<WebElement> availableASGrid =
        Stream.of(webElements).filter(genericsMethods::isDisplayed).findFirst();
    return availableASGrid.isPresent();
  }

  /**
   * Method to get a bolean isAvailable grid of a type( Loto foot, Autre sport 7 ou 15).
   *
   * @param typeLotoSport ("Loto Foot", "Autre Sport", "Loto Basket" ou "Loto Rugby")
   * @param typeGrille    (7 ou 15)
   * @param isWithPactole boolean true => panel with pactole
   * @return true if grid is available else false
   * @throws Exception Some default errors
   */
  private boolean isGridAvailable(String typeLotoSport, int typeGrille, boolean isWithPactole)
      throws Exception {
    boolean isGrilleAvailable = false;
    // Switching on a null label throws NullPointerException.
    switch (typeLotoSport) {
      case "Loto Foot":
        isGrilleAvailable = isGrilleLotoFootAvailable(typeGrille, isWithPactole);
        break;
      case "Autre Sport":
        // "Autre Sport" means basket or rugby. Rugby is checked only when basket is not available.
        isGrilleAvailable = isGrilleAutreSportAvailable("Loto Basket", typeGrille, isWithPactole)
            || isGrilleAutreSportAvailable("Loto Rugby", typeGrille, isWithPactole);
        break;
      case "Loto Basket":
        isGrilleAvailable = isGrilleAutreSportAvailable("Loto Basket", typeGrille, isWithPactole);
        break;
      case "Loto Rugby":
        isGrilleAvailable = isGrilleAutreSportAvailable("Loto Rugby", typeGrille, isWithPactole);
        break;
      default:
        // An unknown label is reported through the handler, and the method returns false if the
        // handler returns.
        genericsMethods.handleExceptionToBeanAndLog(
            new Exception(
                "Please set the correct type of grille (\"Loto Foot\" or \"Autre Sport\") and retry"), logger);
    }

    return isGrilleAvailable;
  }
}
