/*
 * Drives the Loto Sport screens on web, Android and iOS through Cucumber steps: opening a grid,
 * filling, duplicating and deleting grids, checking layout, colours, stakes and flash fills, and
 * browsing the open, next and result grid pages. Each step acts through LotoSportPage elements and
 * the PDVAGenericsMethods helper, and branches on runContext for platform-specific locators,
 * scrolling and expected texts. Steps pass state to later steps through instance fields.
 * typeLotoSport and infoGrille are set when a grid is opened and later decide scrolling and date
 * checks. The element sets and value lists are filled by initCoupleElementsValues before the
 * display checks read them, and the grid counters add up fills and duplicates for the total
 * checks. saveData turns the screen into a GrilleLotoSport stored in the run context, so a grid
 * must be opened before it is filled, read or saved.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;
import com.dorvario.busport.qa.qaautomation.application.common.page.generics.ColorEnum;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesParisPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesQrCodesPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MonPanierPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.ParisOuvertsPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.openqa.selenium.WebElement;
import com.google.common.collect.Ordering;
import com.dorvario.busport.qa.qaautomation.pdva.beans.GrilleLotoSport;
import io.appium.java_client.MobileBy;
import java.util.Optional;
import org.openqa.selenium.By;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import io.cucumber.datatable.DataTable;
import io.cucumber.java.en.When;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.stream.Stream;
import com.google.gson.Gson;
import com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat.FlashRequest;
import com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat.FlashResult;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumFlashMalinType;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumFlashType;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumGrilleType;
import com.dorvario.busport.qa.qaautomation.service.proxy.ProxyService;
import io.appium.java_client.PerformsTouchActions;
import java.util.Arrays;
import java.text.ParseException;
import java.util.concurrent.ThreadLocalRandom;
import org.openqa.selenium.JavascriptExecutor;

/**
 * Loto Sport grid steps: opening the grid page, checking that the grid elements are displayed,
 * checking percentages and progress bar colours, and loading the grid element lists.
 * <p>
 * Step definitions that read a sports-pool grid screen and store what they find in the run context
 * as a GrilleLotoSport, on web, Android and iOS.
 * <p>
 * Cucumber step definitions for the Loto Sport screens and the QR code pages they lead to. Steps
 * share state through the fields below, so the order of steps in a scenario matters.
 * <p>
 * Cucumber steps for the Loto Sport grid screen. Fields such as typeLotoSport and nbGrillesActives
 * carry state from one step to a later one within the same scenario.
 * <p>
 * Cucumber steps for the Loto Sport pages. Web and mobile paths branch on runContext.isWeb(), and
 * the fields carry values from one step to the next.
 */
public class LotoSport extends PdvaStepDefinition {

    private static final String MISE_VALUE = "Mise value  = ";
    private static final String TRIPLE_VALUE = "Triple value  = ";
    private static final String ERREUR_AU_NIVEAU_DE_GHERKINS = "Erreur au niveau de gherkins";
    private static final String LA_COULEUR_DU_BOUTON_EST_INCORRECTE = "La couleur du bouton est incorrecte.";
    private static final String FLASH_PRUDENT_LES_CASES_SONT_BIEN_COCHEE = "FlashResult Prudent : Les cases sont bien cochée.";
    private static final String FLASH_PRUDENT_PROBLEME_AU_NIVEAU_DES_CASES_A_COCHER = "FlashResult Prudent: Problème au niveau des cases à cocher.";
    private static final String LE_MESSAGE_N_EST_PAS_PRESENT = "Le message n'est pas présent";
    private static final String ERROR_MESSAGE = "Error Message  = ";
    private static final String AU_MOINS_UNE_DE_VOS_GRILLES_EST_INCOMPLETE = "Au moins une de vos grilles est incomplète";
    private static final String NOMBRE_MAXIMUM_DE_DOUBLES_TRIPLES_ATTEINT = "Nombre maximum de doubles/triples atteint";
    private static final String GENERIC_ERROR = "Problème au niveau de la step";

    private static final String VALIDER_MA_GRILLE = "VALIDER MA GRILLE";
    private static final String PROBLEME_LIST_OUTCOME = "Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes";
    private static final String LA_GRILLE_LOTO_N_EST_PAS_DISPONIBLE = "La grille loto n'est pas disponible";
    private static final String VALIDER_MES_GRILLES = "VALIDER MES GRILLES";
    private static final String FLASH_MALIN = "FlashResult malin";
    private static final String LOTO_FOOT = "LOTO FOOT";
    private static final String LOTO_BASKET = "LOTO BASKET";
    private static final String LOTO_RUGBY = "LOTO RUGBY";
    private static final String COLOR_BLEU = "rgba(0, 63, 252, 1)";
    private static final String LA_LISTE_DES_EVENTS_OUTCOMES_EST_INFERIEUR_A_1 = "La liste des events outcomes est inférieur à 1";
    private static final String LES_GRILLES_NE_SONT_PAS_ORDONNES = "Les grilles proposees ne sont pas ordonnees par date de fin validite la plus proche";
    private static final String CODE_COULEUR_BLEU_BTN_VALIDER_GRILLE = "#8aa9db";
    /**
     * Shared helper for clicks, scrolls, waits, colour reads and assertions; every step goes
     * through it, and the constructor builds it from the same run context as the page objects.
     */
    PDVAGenericsMethods genericsMethods;
  // LOG4J
    protected static Logger logger = Logger.getLogger(LotoSport.class);
    /**
     * Page objects, each built in the constructor from the run context's driver; most steps use
     * lotoSportPage, while the QR code steps use qrCodesPages.
     */
    ParisOuvertsPage parisOuvertsPage;
    MesQrCodesPage qrCodesPages;
    LotoSportPage lotoSportPage;
    MonPanierPage monPanierPage;
    MesParisPage mesParisPage;
    /**
     * Expected header text of the Loto Sport page, compared with titleGrilleOuvertes after
     * navigation in pageGrilleouverts and in the grilleLTF steps.
     */
    String titreLotoSport = "LOTO SPORT";
    /**
     * Text of the first displayed grid tile, stored by cliquerSurUneGrille;
     * verifierRedirectionResultatsGrille calls contains on it, so that step needs it set first.
     */
    private String grilleLabel;
    /**
     * Last background value read from a button or indicator; each colour step overwrites it before
     * comparing or logging it.
     */
    int bg = 0;
    /**
     * Set by the steps that open a grid, and read by blocLFT. Until one of them runs it is 0, so
     * blocLFT never scrolls to the right outcomes.
     */
    int typeLotoSport;
    PdvaRunContext runContext;
    /**
     * End-of-validity text of the grid about to be opened, read by setInfoGrilleBeforeClick.
     * saveData, voirInfosGrille and verifierBandeaudeGaucheGrilles split or compare it, so a grid
     * must be opened through a step that calls setInfoGrilleBeforeClick before they run.
     */
    private String infoGrille;
    // Maximum number of possible active grids
    private final int nbMaxGrillesPossible = 8;
    // Number of active grids
    private int nbGrillesActives;
    // Number of completed grids
    private int nbGrillesCompletes;
    // Number of uncomplete grids
    private int nbGrillesIncompletes;
    /**
     * Number of match rows, set by remplirCases to the rows it walked; saveData counts the left
     * outcomes instead when it is still 0.
     */
    private int nbMatchs;
  /** Indique si la grille est complete. */
    private boolean isCompletedGrid;

    /**
     * Element sets filled by initCoupleElementsValues and its helpers. LinkedHashSet keeps screen
     * order and drops elements equal to ones already held, so a pass before and a pass after a
     * scroll yield each row once. No code here empties them, except the three outcome sets, which
     * initOutcomesGrid replaces.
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

    private Set<WebElement> eventStats = new LinkedHashSet<>();

  /** Elements de la grille gauche. */
    private Set<WebElement> leftOutcomes = new LinkedHashSet<>();
  /** Elements de la grille centre. */
    private Set<WebElement> centerOutcomes = new LinkedHashSet<>();
  /** Elements de la grille droite. */
    private Set<WebElement> rightOutcomes = new LinkedHashSet<>();

    /**
     * Texts read from the sets by setListValues, indexed by match row; the percent and progress
     * bar lists are filled only on Android and iOS, and the handicap lists only when handicaps are
     * displayed.
     */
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

    /**
     * Set to true by clickOnGrid once it finds a displayed grid tile.
     */
    private boolean isAvailableGrid;

    /**
     * Pactole amount parsed by isPactoleGrid when a grid with a displayed pactole is found;
     * checkPactole compares the on-screen mention with it, so a pactole availability step must run
     * before checkPactole.
     */
    private Double pactoleValue;

    /**
     * Each page object is built from runContext.getDriver() and the helper from runContext itself;
     * the runContext field is kept for the platform checks made in nearly every step.
     */
    public LotoSport(PdvaRunContext runContext) throws Exception {
        super(runContext);
        this.runContext = runContext;
        lotoSportPage = new LotoSportPage(runContext.getDriver());
        monPanierPage = new MonPanierPage(runContext.getDriver());
        parisOuvertsPage = new ParisOuvertsPage(runContext.getDriver());
        qrCodesPages = new MesQrCodesPage(runContext.getDriver());
        mesParisPage = new MesParisPage(runContext.getDriver());
        genericsMethods = new PDVAGenericsMethods(runContext);
    }

    @And("je suis sur la page Grille ouverts")
    public void pageGrilleouverts() throws Exception {
        // Opens the Loto Sport page through the first displayed Loto Sport button, then waits a
        // fixed five seconds before the header is read and compared with titreLotoSport.
        cliquerBtnLotoSports();
        Thread.sleep(5000);

        String text = genericsMethods.getText(lotoSportPage.titleGrilleOuvertes);
        genericsMethods.assertEquals(titreLotoSport, text);
    }

    @Given("il ya une grille loto-foot-7 ouverte a la vente")
    public void lotoFoot7OuverteVente() throws Exception {
        // Only waits one second; nothing is checked or clicked here.
        Thread.sleep(1000);
    }

    @Then("Je vois la grille affichee")
    public void voirDetailGrille() throws Exception {
        // Fills the element sets and value lists first, since checkDisplayedElements and the
        // handicap and percentage checks read those fields rather than the page.
        initCoupleElementsValues();
        checkDisplayedElements();
        // When handicaps are shown, the two handicaps of each match must sum to 0.0, for example
        // 2.0 and -2.0. The loop runs over numeroMatchs, so both handicap value lists need at
        // least that many entries, or get throws IndexOutOfBoundsException.
        if (isHandicap()) {
            logger.debug("Vérification des valeurs des handicaps...");
            List<String> listHandicap1 = equipe1HandicapValues.stream().collect(Collectors.toList());
            List<String> listHandicap2 = equipe2HandicapValues.stream().collect(Collectors.toList());
            for (int i = 0; i < numeroMatchs.size(); i++) {
                genericsMethods.assertEquals(0.0, getHandicapValue(listHandicap1.get(i))
                        + getHandicapValue(listHandicap2.get(i)));
            }
        }

        // specificChecksForApps reads the percent and bar value lists, which setListValues fills
        // only on Android and iOS.
        if (runContext.isAndroid() || runContext.isIOS()) {
            specificChecksForApps();
        }
    }

    @Then("Je vois et verifie les pourcentages et la repartition des enjeux")
    public void checkPercentageData() throws Exception {
        // Collects the grid again; the sets keep elements from an earlier call, so a call after
        // voirDetailGrille starts reading texts from the last collected row instead of row 0.
        initCoupleElementsValues();

        // As in voirDetailGrille, the percentage checks run only on Android and iOS, because the
        // percentage values are only read on those platforms.
        if (runContext.isAndroid() || runContext.isIOS()) {
            specificChecksForApps();
        }
    }

    @Then("Je vois et verifie la couleur des progress bars")
    public void checkProgressionBarsColors() throws Exception {
        // isScroll records the single scroll made for rows beyond index 8, so the page is scrolled
        // back up only if it moved.
        boolean isScroll = false;

        // Bars come from the sets filled by initCoupleElementsValues, so a step that collects the
        // grid has to run before this one.
        List<WebElement> leftProgressBars = leftProgressBar.stream().collect(Collectors.toList());
        List<WebElement> centerProgressBars = centerProgressBar.stream().collect(Collectors.toList());
        List<WebElement> rightProgressBars = rightProgressBar.stream().collect(Collectors.toList());

        genericsMethods.assertTrue(runContext, (leftProgressBars.size() == centerProgressBars.size())
                && (centerProgressBars.size() == rightProgressBars.size()));

        // Percent texts such as "45 %" become 45.0 through getPercentValues; the three columns
        // must have equal lengths, and the bar count must equal the percent count, before the
        // per-row comparison runs.
        List<Double> listLeftPercents = getPercentValues(leftPercentValues);
        List<Double> listCenterPercents = getPercentValues(centerPercentValues);
        List<Double> listRightPercents = getPercentValues(rightPercentValues);

        genericsMethods.assertTrue(runContext, (listLeftPercents.size() == listCenterPercents.size())
                && (listCenterPercents.size() == listRightPercents.size()));

        genericsMethods.assertEquals(leftProgressBars.size(), listLeftPercents.size());

        int size = listLeftPercents.size();
        for (int i = 0; i < size; i++) {
            double leftPercent = listLeftPercents.get(i);
            double centerPercent = listCenterPercents.get(i);
            double rightPercent = listRightPercents.get(i);

            // The first row past index 8 triggers one scroll down with a one-second wait; later
            // rows keep using the stored bar elements without scrolling again.
            if (i > 8 && (!isScroll)) {
                genericsMethods.scrollDown(runContext.getDriver());
                Thread.sleep(1000);
                isScroll = true;
            }

            // The bar of the strictly highest percentage must be green and the other two dark
            // blue: for 50/25/25 the left bar is green, for 25/50/25 the center one, for 25/25/50
            // the right one.
            if ((leftPercent > centerPercent) && (leftPercent > rightPercent)) {
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(leftProgressBars.get(i), true,
                        false, ColorEnum.Green));
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(centerProgressBars.get(i),
                        true, false, ColorEnum.DarkBlue));
                // The right bar passes runContext.isAndroid() as the third argument to
                // isSpecifiedColor, while the left and center bars always pass false.
                genericsMethods.assertTrue(runContext,
                        genericsMethods.isSpecifiedColor(rightProgressBars.get(i), true,
                                runContext.isAndroid(), ColorEnum.DarkBlue));
                logger.info(StringUtils.concat("Match : ", i + 1,
                        " => Progress bar Prono 1 en VERT et les 2 autres en BLEU"));
            } else if ((centerPercent > leftPercent) && (centerPercent > rightPercent)) {
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(leftProgressBars.get(i), true,
                        false, ColorEnum.DarkBlue));
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(centerProgressBars.get(i),
                        true, false, ColorEnum.Green));
                genericsMethods.assertTrue(runContext,
                        genericsMethods.isSpecifiedColor(rightProgressBars.get(i), true,
                                runContext.isAndroid(), ColorEnum.DarkBlue));

                logger.info(StringUtils.concat("Match : ", i + 1,
                        " => Progress bar Prono N en VERT et les 2 autres en BLEU"));
            } else if ((rightPercent > leftPercent) && (rightPercent > centerPercent)) {
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(leftProgressBars.get(i), true,
                        false, ColorEnum.DarkBlue));
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(centerProgressBars.get(i),
                        true, false, ColorEnum.DarkBlue));
                genericsMethods.assertTrue(runContext,
                        genericsMethods.isSpecifiedColor(rightProgressBars.get(i), true,
                                runContext.isAndroid(), ColorEnum.Green));

                logger.info(StringUtils.concat("Match : ", i + 1,
                        " => Progress bar Prono 2 en VERT et les 2 autres en BLEU"));
            } else {
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(leftProgressBars.get(i), true,
                        false, ColorEnum.DarkBlue));
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(centerProgressBars.get(i),
                        true, false, ColorEnum.DarkBlue));
                genericsMethods.assertTrue(runContext,
                        genericsMethods.isSpecifiedColor(rightProgressBars.get(i), true,
                                runContext.isAndroid(), ColorEnum.DarkBlue));

                logger.info(StringUtils.concat("Match : ", i + 1, " => Progress bar des 3 Pronos en BLEU"));
            }
        }

        // Returns to the top only when the loop scrolled, so later steps start from the same view
        // as before this step.
        if (isScroll) {
            genericsMethods.scrollUp(0.4f, 1f, runContext.getDriver());
            Thread.sleep(1000);
        }
    }

    private void specificChecksForApps() throws Exception {
        // 1] Verifier que les totaux des pourcentages sont egaux a 100%
        List<Double> listLeftPercents = getPercentValues(leftPercentValues);
        List<Double> listCenterPercents = getPercentValues(centerPercentValues);
        List<Double> listRightPercents = getPercentValues(rightPercentValues);

        Double leftPercent = null;
        Double centerPercent = null;
        Double rightPercent = null;
        // Rows with every percentage at 0 are skipped; any other row must sum to exactly 100.0,
        // e.g. 45 + 30 + 25. The loop runs over numeroMatchs, so each percent list needs an entry
        // per collected match; setListValues pads missing ones with "0".
        int sizeList = numeroMatchs.size();
        for (int i = 0; i < sizeList; i++) {
            leftPercent = listLeftPercents.get(i);
            centerPercent = listCenterPercents.get(i);
            rightPercent = listRightPercents.get(i);
            if (leftPercent > 0 || centerPercent > 0 || rightPercent > 0) {
                genericsMethods.assertEquals(100.0, leftPercent + centerPercent + rightPercent);
            }
        }

        if (runContext.isAndroid()) {
            // 2] Pour Android, verifier la coherence entre les pourcentages et les
            // progress bars
            List<Double> listLeftProgressBars = leftProgressBarValues.stream().mapToDouble(Double::valueOf).boxed()
                    .collect(Collectors.toList());
            List<Double> listCenterProgressBars = centerProgressBarValues.stream().mapToDouble(Double::valueOf).boxed()
                    .collect(Collectors.toList());
            List<Double> listRightProgressBars = rightProgressBarValues.stream().mapToDouble(Double::valueOf).boxed()
                    .collect(Collectors.toList());

            // Bar texts are parsed as plain doubles and compared with Double.equals, so a bar "45"
            // matches a percent "45 %" (both 45.0) but 45.5 does not match 45.0; a non-numeric bar
            // text throws NumberFormatException while the lists are built.
            for (int i = 0; i < sizeList; i++) {
                genericsMethods.assertTrue(runContext,
                        listLeftProgressBars.get(i).equals(listLeftPercents.get(i))
                                && (listCenterProgressBars.get(i).equals(listCenterPercents.get(i)))
                                && (listRightProgressBars.get(i).equals(listRightPercents.get(i))));
                if ((listLeftProgressBars.get(i) > 0) || (listCenterProgressBars.get(i) > 0)
                        || (listRightProgressBars.get(i) > 0)) {
                    genericsMethods.assertEquals(100.0, listLeftProgressBars.get(i) + listCenterProgressBars.get(i)
                            + listRightProgressBars.get(i));
                }
            }
        }
    }

    /**
     * Keeps the text before the first '%', trims it and parses it: "45 %" gives 45.0 and the
     * default "0" gives 0.0; a text with no number before '%' throws NumberFormatException.
     */
    private List<Double> getPercentValues(List<String> percentValues) {
        return percentValues.stream().mapToDouble(text -> Double.valueOf(text.split("%")[0].trim())).boxed()
                .collect(Collectors.toList());
    }

    /**
     * Each set check only needs at least one displayed element, not one per match; on the apps the
     * percent and bar text lists must be non-empty and a stats icon displayed. The last call
     * checks the +, duplicate, delete and validate buttons.
     */
    private void checkDisplayedElements() throws Exception {
        logger.debug("Vérification de l'affichage des differents composants de la grille...");
        genericsMethods.assertTrue(runContext, lotoSportPage.listGrillesLS.stream()
                .filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);

        genericsMethods.assertTrue(runContext, numeroMatchs.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList()).size() > 0);
        genericsMethods.assertTrue(runContext, equipe1.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList()).size() > 0);
        genericsMethods.assertTrue(runContext, leftOutcomes.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList()).size() > 0);
        genericsMethods.assertTrue(runContext, centerOutcomes.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList()).size() > 0);
        genericsMethods.assertTrue(runContext, rightOutcomes.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList()).size() > 0);
        genericsMethods.assertTrue(runContext, equipe2.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList()).size() > 0);

        if (runContext.isAndroid() || runContext.isIOS()) {
            genericsMethods.assertTrue(runContext, leftPercentValues.size() > 0);
            genericsMethods.assertTrue(runContext, leftProgressBarValues.size() > 0);

            genericsMethods.assertTrue(runContext, centerPercentValues.size() > 0);
            genericsMethods.assertTrue(runContext, centerProgressBarValues.size() > 0);

            genericsMethods.assertTrue(runContext, rightPercentValues.size() > 0);
            genericsMethods.assertTrue(runContext, rightProgressBarValues.size() > 0);

            genericsMethods.assertTrue(runContext, eventStats.stream().filter(genericsMethods::isDisplayed)
                    .collect(Collectors.toList()).size() > 0);
        }

        genericsMethods.isDisplayedElements(lotoSportPage.btnPlusGrille, lotoSportPage.duplicateButton,
                lotoSportPage.deleteButton, lotoSportPage.validateGrille);
    }

    /**
     * Android grids of more than 8 matches are read in two passes: read, scroll down, read again,
     * scroll back up. typeLotoSport must be set by the step that opened the grid; while it is 0
     * the second pass never happens.
     */
    private void initCoupleElementsValues() throws Exception {
        logger.debug("Debut  - Initialisation des listes en cours ...");
        initWithDisplayedElements(false);

        if (runContext.isAndroid() && typeLotoSport > 8) {
            genericsMethods.scrollDown(runContext.getDriver());
            Thread.sleep(1000);

            initWithDisplayedElements(true);

            genericsMethods.scrollUp(0.4f, 1f, runContext.getDriver());
            Thread.sleep(1000);
        }
        logger.debug("Fin  - Initialisation des listes en cours ...");
    }

    private void initWithDisplayedElements(boolean isAfterScroll) {
        // nextIndex is taken before new elements are added. On an Android grid of 12 with 9 rows
        // found first, pass one has nextIndex 0 and max 9 - 1 = 8, so texts 0 to 7 are read and
        // row 8 waits; after the scroll the sets hold 12 rows, nextIndex is 9 - 1 = 8 and max 12,
        // so texts 8 to 11 are read and each row is read once.
        int nextIndex = numeroMatchs.size() == 0 ? 0 : (numeroMatchs.size() - 1);

        initLeftElementsGrid();

        initOutcomesElementsGrid();

        initRightElementsGrid();

        if (runContext.isAndroid() || runContext.isIOS()) {
            initPercentAndBarElements();
        }

        // Handicap elements are added only when at least one is displayed, so the handicap sets
        // stay empty for plain grids and setListValues skips them.
        if (isHandicap()) {
            lotoSportPage.listEquipe1Handicap.forEach(equipe1Handicap::add);
            lotoSportPage.listEquipe2Handicap.forEach(equipe2Handicap::add);
        }

        int max = runContext.isAndroid() && typeLotoSport > 8 && !isAfterScroll
                ? numeroMatchs.size() - 1 : numeroMatchs.size();

        setListValues(nextIndex, max);
    }

    /**
     * Copies the percent, progress bar and stats elements into their sets; called only on Android
     * and iOS.
     */
    private void initPercentAndBarElements() {
        lotoSportPage.leftPercents.forEach(leftPercent::add);
        lotoSportPage.leftProgressBar.forEach(leftProgressBar::add);

        lotoSportPage.centerPercents.forEach(centerPercent::add);
        lotoSportPage.centerProgressBar.forEach(centerProgressBar::add);

        lotoSportPage.rightPercents.forEach(rightPercent::add);
        lotoSportPage.rightProgressBar.forEach(rightProgressBar::add);

        lotoSportPage.eventStats.forEach(eventStats::add);
    }

    private void initRightElementsGrid() {
        lotoSportPage.listEquipe2.forEach(equipe2::add);
    }

    /**
     * Match numbers and team 1 are added first; setListValues reads all sets by the same row
     * index, so each set must list its rows in the same order.
     */
    private void initLeftElementsGrid() {
        lotoSportPage.listNumerosMatchs.forEach(numeroMatchs::add);
        lotoSportPage.listEquipe1.forEach(equipe1::add);
    }

    /**
     * Adds the located 1, N and 2 cells to the outcome sets; getPronosticsOutcomes calls it again
     * after a scroll, so the sets grow with the lower rows.
     */
    private void initOutcomesElementsGrid() {
        lotoSportPage.lotoEventLeftOutcomes.forEach(leftOutcomes::add);
        lotoSportPage.lotoEventCenterOutcomes.forEach(centerOutcomes::add);
        lotoSportPage.lotoEventRightOutcomes.forEach(rightOutcomes::add);
    }

  /**
   * Turns the sets into lists and reads texts for rows nextIndex to max - 1. Texts are inserted
   * with add(i, ...), which appends when i equals the list size and throws
   * IndexOutOfBoundsException when i is past it. Percent and bar columns go through
   * getOrDefaultValue, so a column shorter than the match list yields "0" instead of failing.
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

    // Team, match number and outcome lists are read with get(i) directly, so each must hold at
    // least max elements.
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
   * Returns "0" when the list is null or has no entry at index, e.g. index 9 in a list of 9
   * elements; otherwise the element's text.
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

  /**
   * On Android the visible label sits in a child with id "text" inside the outcome cell; on web
   * and iOS the cell's own text is read.
   */
  private String getOutcomeValue(WebElement outcome) {
    return runContext.isAndroid() ? outcome.findElement(By.id("text")).getText() : outcome.getText();
  }

  /**
   * True when at least one team-1 handicap element is displayed; each call queries the page again,
   * so it reflects the screen at that moment.
   */
  private boolean isHandicap() {
    return lotoSportPage.listEquipe1Handicap.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList())
        .size() > 0;
  }

  private Double getHandicapValue(final String handicap) {
    return StringUtils.extractPositiveNegativeNumberFromString(handicap);
  }

  /**
   * Saves every match, outcome and percentage of every grid, besides the fields the short save
   * also reads.
   */
  @Then("Je sauvegarde les infos completes de ma pdj")
  public void saveAllData() throws Exception {
    saveData(true);
  }

  /**
   * Short save: only stakes, double and triple counts and checked cases for each grid, besides the
   * header data.
   */
  @Then("Je sauvegarde les infos de ma pdj")
  public void saveDataGrille() throws Exception {
    saveData(false);
  }

  /**
   * Requires infoGrille from the step that opened the grid: the part after "fin de valid." becomes
   * the validity label, and a text without that marker makes index 1 throw
   * ArrayIndexOutOfBoundsException. The GrilleLotoSport reaches the run context only at the end,
   * after every read succeeded.
   */
  private void saveData(boolean isCompletedData) throws Exception {

    GrilleLotoSport grilleLotoSport = new GrilleLotoSport();

    genericsMethods.sleepUntilVisible(runContext, lotoSportPage.titleView);
    // The title is split on " N°": for "LOTO FOOT 7 N°123 ..." the first part "LOTO FOOT 7" is the
    // grid type and, on web, the text of the second part up to the next space, "123", is the grid
    // number.
    final String[] typeGrille = lotoSportPage.titleView.getText().split(" N°");

    grilleLotoSport.setLibelleDateValidite(infoGrille.split("fin de valid.")[1]);
    grilleLotoSport.setTypeGrille(typeGrille[0]);

    if (!runContext.isAndroid() && !runContext.isIOS()) {
      grilleLotoSport.setNumGrille(Integer.parseInt(typeGrille[1].split(" ")[0]));
    } else {
      // On the apps the number comes from the subtitle: the pactole suffix is cut off first, then
      // the text after "N°" up to the first space is parsed, so "N°123 - PACTOLE ..." gives 123.
      WebElement subtitle = lotoSportPage.titleViewNumGrille;
      String labelPactole = subtitle.getText().contains("SUPER") ? "- SUPER PACTOLE" : " - PACTOLE";
      String numGrille = lotoSportPage.titleViewNumGrille.getText().split(labelPactole)[0];

      grilleLotoSport.setNumGrille(Integer.parseInt(numGrille.split("N°")[1].split(" ")[0]));
    }
    final boolean isHandicap = isHandicap();
    grilleLotoSport.setHandicap(isHandicap);

    // Each grid tab's text is parsed as an int, so tabs must show only digits such as "1" or "2";
    // any other text throws NumberFormatException.
    grilleLotoSport.setListGrilles(lotoSportPage.listGrillesLS.stream()
        .mapToInt(elt -> Integer.parseInt(elt.getText()))
        .boxed()
        .collect(Collectors.toList()));

    // When no fill step has set nbMatchs, the rows are counted from the left outcomes through
    // getListLeftsOutcomes, which scrolls when typeLotoSport is above 8.
    if (nbMatchs == 0) {
      nbMatchs = getListLeftsOutcomes().size();
    }

    grilleLotoSport.setNbMatchs(nbMatchs);

    // Both paths fill the stakes, double and triple counts and checked cases; only the full path
    // also reads per-match teams, numbers, outcomes, percentages and handicaps.
    if (isCompletedData) {
      saveCompletedData(grilleLotoSport);
    } else {
      saveMiseAndNbDoubleTriple(grilleLotoSport);
    }

    // With several grids the summed stake field is read; with one grid the grid's own stake, taken
    // on web from its child with class lotofoot-grid__footer-value.
    if (lotoSportPage.listGrillesLS.size() > 1) {
      grilleLotoSport.setMiseTotale(lotoSportPage.miseTotale.getText());
    } else {
      WebElement champMise = runContext.isWeb()
          ? lotoSportPage.valeurMise.get(0).findElement(By.className("lotofoot-grid__footer-value"))
          : lotoSportPage.valeurMise.get(0);
      grilleLotoSport.setMiseTotale(champMise.getText());
    }

    // The pactole is optional: only the first displayed pactole element counts, and the text after
    // "PACTOLE" is kept after formatNoBreakingSpace and trim; without a displayed pactole the
    // field is left unset.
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
   * Walks the grid tabs in order and appends every grid's rows to flat lists, so each list holds
   * nbMatchs entries per grid in tab order; nbMatchs must already be set by saveData.
   */
  private void saveCompletedData(GrilleLotoSport grilleLotoSport) throws Exception {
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

    // On the apps rows are read from index 0 for every tab, so each tab is clicked first and its
    // rows are the ones read.
    for (int i = 0; i < lotoSportPage.listGrillesLS.size(); i++) {
      clickOnTopGrilleButton(lotoSportPage.listGrillesLS.get(i));
      logger.info("Onglet Grilles Ouvertes - Récuperation des données de la grille N°" + (i + 1));
      boolean isScrolled = false;

      // Copies of the located lists; the Android scroll below adds lower rows to these copies
      // without touching the page object's lists.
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

      // On web every grid's rows are in one list, so grid i covers rows nbActiveMatchs * i to
      // nbActiveMatchs * (i + 1) - 1; with 7 matches, grid index 2 covers rows 14 to 20. On the
      // apps every grid starts at 0.
      int j = runContext.isWeb() ? nbActiveMatchs * i : 0;

      int max = runContext.isWeb() ? nbActiveMatchs * (i + 1) : nbActiveMatchs;

      while (j < max) {
        // On Android the first row past index 7 triggers one scroll. The lower half of each
        // freshly located list, from size / 2 (rows 4 to 8 of 9), is appended, elements already
        // held are removed with distinct, and max becomes the merged outcome count so the loop
        // reaches the last row.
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
        // Match numbers are parsed as ints; every text for row j is read from the merged lists
        // built above.
        listNumeroMatchs.add(Integer.parseInt(listNumerosMatchs.get(j).getText()));

        listEquipe1.add(equipe1.get(j).getText());
        listEquipe2.add(equipe2.get(j).getText());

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
        // Percentages are kept only on the apps and only when each column has exactly one element
        // per match; e.g. 7 matches with 7, 7 and 6 percent elements saves none.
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
      // Web shows a stake, double and triple field per grid, read at index i, with counts taken
      // after ':' so "Double : 2" gives " 2". The apps read index 0, and the stake keeps the text
      // before the euro sign with spaces removed, so "2 €" gives "2".
      String currency = "€";
      if (!isIOS && !isAndroid) {
        mises.add(lotoSportPage.valeurMise.get(i).getText());
        nbDouble.add(lotoSportPage.betDoubleCountValue.get(i).getText().split(":")[1]);
        nbTriple.add(lotoSportPage.betTripleCountValue.get(i).getText().split(":")[1]);
      } else {
        mises.add(lotoSportPage.valeurMise.get(0).getText().split(currency)[0].replaceAll(" ", ""));
        nbDouble.add(lotoSportPage.betDoubleCountValue.get(0).getText());
        nbTriple.add(lotoSportPage.betTripleCountValue.get(0).getText());

        // After the Android scroll the view goes back up before the checked cases are read,
        // because getPronosticsOutcomes starts from the top rows.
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
    // Web reads the checked state of the input inside every outcome of every grid in one pass; the
    // apps use the list built tab by tab in the loop.
    final List<Boolean> pronostics = (!isAndroid && !isIOS)
        ? lotoSportPage.lotoEventAllOutcomes.stream()
            .map(outcome -> genericsMethods.isCaseGrilleChecked(runContext.getDriver(), getChildInput(outcome)))
            .collect(Collectors.toList())
        : statusAllOutcomesChecked;
    grilleLotoSport.setPronosticsOutcomes(pronostics);
  }

  /**
   * Example: 7 matches with 7, 7 and 7 percent elements passes; 7, 7 and 8 fails because the left
   * count differs from the match count.
   */
  private boolean isPercentOK(int nbActiveMatchs, List<WebElement> leftPercents, List<WebElement> centerPercents,
      List<WebElement> rightPercents) {
    // les pourcentages gauche, centre et droite peuvent ne pas être tous
    // affichés : ils ne sont retenus que s'ils le sont pour chaque match
    return ((leftPercents.size() == centerPercents.size()) && (leftPercents.size() == rightPercents.size())
        && (leftPercents.size() == nbActiveMatchs));
  }

  /**
   * Same tab walk as saveCompletedData but keeps only stakes, double and triple counts and checked
   * cases; the first tab is clicked before the loop and again as the loop's first step.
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
   * Needs numeroMatchs values from an earlier collect step. Each must parse as an int, and
   * Ordering.natural().isOrdered accepts equal neighbours, so [1, 2, 3] and [1, 2, 2] pass while
   * [1, 3, 2] fails.
   */
  @Then("Je vois le numero de tous les matchs dans la liste")
  public void voirNumerosMatchsGrille() throws Exception {
    final List<Integer> numbersList = numeroMatchsValues.stream().mapToInt(val -> Integer.parseInt(val)).boxed()
        .collect(Collectors.toList());
    genericsMethods.assertTrue(runContext, numbersList.size() > 0);
    genericsMethods.assertEquals(true, Ordering.natural().isOrdered(numbersList));
  }


	/**
	 * Checks the collected outcome labels (every left one "1", center "N", right "2") and that the
	 * displayed cells of each row are enabled, on one line with the same Y, and ordered left to
	 * right by X.
	 */
	@Then("Je vois les cases cliquables pour chaque match")
	public void voirCases1N2Grille() throws Exception {
		genericsMethods.assertTrue(runContext, leftOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);
		genericsMethods.assertTrue(runContext, centerOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);
		genericsMethods.assertTrue(runContext, rightOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);

		genericsMethods.assertTrue(runContext, leftOutcomesValues.stream().allMatch(label -> label.equals("1")));
		genericsMethods.assertTrue(runContext, centerOutcomesValues.stream().allMatch(label -> label.equals("N")));
		genericsMethods.assertTrue(runContext, rightOutcomesValues.stream().allMatch(label -> label.equals("2")));

		List<WebElement> listLeftOutcomes = leftOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listCenterOutcomes = centerOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listRightOutcomes = rightOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());

		// The row count comes from the displayed left cells; the center and right lists are
		// indexed with it, so each needs at least as many displayed cells.
		int size = listLeftOutcomes.size();

		for (int i = 0; i < size; i++) {
			WebElement leftOutcome = listLeftOutcomes.get(i);
			WebElement centerOutcome = listCenterOutcomes.get(i);
			WebElement rightOutcome = listRightOutcomes.get(i);

			genericsMethods.assertTrue(runContext, leftOutcome.isEnabled() && centerOutcome.isEnabled() && rightOutcome.isEnabled());
			genericsMethods.assertTrue(runContext, leftOutcome.getLocation().getY() == centerOutcome.getLocation().getY() && centerOutcome.getLocation().getY() == rightOutcome.getLocation().getY());
			genericsMethods.assertTrue(runContext, leftOutcome.getLocation().getX() < centerOutcome.getLocation().getX() && centerOutcome.getLocation().getX() < rightOutcome.getLocation().getX());
		}
	}

	/**
	 * Team names must be non-empty and placed around the cells: team 1 left of the 1 cell and team
	 * 2 right of the 2 cell, with both teams and both outer cells on one line.
	 */
	@Then("Je vois de chaque cote des cases le nom des deux equipes")
	public void voirEquipesGrille() throws Exception {
		genericsMethods.assertTrue(runContext, equipe1.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);
		genericsMethods.assertTrue(runContext, equipe2.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);
		genericsMethods.assertTrue(runContext, equipe1Values.stream().noneMatch(String::isEmpty));
		genericsMethods.assertTrue(runContext, equipe2Values.stream().noneMatch(String::isEmpty));

		List<WebElement> listLeftOutcomes = leftOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listRightOutcomes = rightOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listEquipe1 = equipe1.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listEquipe2 = equipe2.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());

		int size = listLeftOutcomes.size();

		for (int i = 0; i < size; i++) {
			WebElement leftOutcome = listLeftOutcomes.get(i);
			WebElement rightOutcome = listRightOutcomes.get(i);
			WebElement team1 = listEquipe1.get(i);
			WebElement team2 = listEquipe2.get(i);

			genericsMethods.assertTrue(runContext, leftOutcome.getLocation().getY() == rightOutcome.getLocation().getY() && team1.getLocation().getY() == team2.getLocation().getY());
			genericsMethods.assertTrue(runContext, team1.getLocation().getX() < leftOutcome.getLocation().getX() && rightOutcome.getLocation().getX() < team2.getLocation().getX());
		}
	}


	/**
	 * Compares the first displayed stake, double and triple fields: same Y and X increasing in
	 * that order; findFirst().get() throws NoSuchElementException when a field has none displayed.
	 */
	@Then("Je vois la mise a gauche, le nombre de double au centre et le nombre de tripe a droites")
	public void voirChampsGrille() throws Exception {
		genericsMethods.isDisplayedElements(lotoSportPage.valeurMise);
		genericsMethods.isDisplayedElements(lotoSportPage.betDoubleCountValue);
		genericsMethods.isDisplayedElements(lotoSportPage.betTripleCountValue);

		Point pointMise = lotoSportPage.valeurMise.stream().filter(WebElement::isDisplayed).findFirst().get().getLocation();
		Point pointBetDouble = lotoSportPage.betDoubleCountValue.stream().filter(WebElement::isDisplayed).findFirst().get().getLocation();
		Point pointBetTriple = lotoSportPage.betTripleCountValue.stream().filter(WebElement::isDisplayed).findFirst().get().getLocation();

		genericsMethods.assertTrue(runContext, pointMise.getY() == pointBetDouble.getY() && pointBetDouble.getY() == pointBetTriple.getY());
		genericsMethods.assertTrue(runContext, pointMise.getX() < pointBetDouble.getX() && pointBetDouble.getX() < pointBetTriple.getX());
	}

	@Then("Je vois le numero de la grille, le jour et l heure de fin de validite")
	public void voirInfosGrille() throws Exception {
		// infoGrille must come from setInfoGrilleBeforeClick. The text after "fin de valid." is
		// parsed as the end date, or the whole text when the marker is missing, and must lie after
		// now; the grid number, the part after "N°" before the marker, must appear in the detail
		// header.
		Thread.sleep(1000);
		genericsMethods.isDisplayedElements(lotoSportPage.titleView);
		genericsMethods.isDisplayedElements(lotoSportPage.dateFinValidite);

		if (infoGrille == null)
			throw new Exception("Failed to get grille details to compare");

		String[] detailsGrille = infoGrille.split("fin de valid.");
		String savedate = detailsGrille.length > 1 ? detailsGrille[1] : detailsGrille[0];
		Date dateFinGrille = DateUtils.verifierDateFormat(savedate);
		Date now = new Date();
		genericsMethods.assertTrue(runContext, dateFinGrille.after(now));
		logger.debug(" Now " + now);
		logger.debug(" Expiration date of grid " + dateFinGrille);
		String splitText = runContext.isWeb() ? "fin de valid." : "Fin de valid.";

		lotoSportPage.dateFinValidite.getText().split(splitText);

		String numGrille = detailsGrille[0].split("N°")[1].trim();
		genericsMethods.assertTrue(runContext, lotoSportPage.detailGrilleInfo.getText().contains(numGrille));
	}

	@Then("Je vois les deux bouttons Supprimer et dupliquer en haut a droite de l ecran")
	public void voirBoutonsSupDelete() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.duplicateButton);
		genericsMethods.isDisplayedElement(lotoSportPage.deleteButton);

		Point pointDuplicate = lotoSportPage.duplicateButton.getLocation();
		Point pointDelete = lotoSportPage.deleteButton.getLocation();

		genericsMethods.assertTrue(runContext, pointDuplicate.getY() == pointDelete.getY() && pointDuplicate.getX() < pointDelete.getX());
	}

	@Then("Je vois la mention {string}")
	public void checkPactole(String libellePactole) throws Exception {
		String[] pactole = lotoSportPage.titleViewNumGrille.getText().split(libellePactole);

		if (pactole.length != 2) {
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(StringUtils.concat("Pas de mention ", libellePactole, " !")), logger);
		}

		genericsMethods.assertEquals(pactoleValue, StringUtils.extractPositiveNegativeNumberFromString(pactole[1]));
	}

	// Reads the grid number and end-of-validity text of a grid before opening it
	private void setInfoGrilleBeforeClick(WebElement webElement) throws Exception {
		String parentXpath = "";
		String formedXpath = "";

		WebDriver driver = runContext.getDriver();
		// On web the tile is found again by its data attribute and the text of its end-date child,
		// data app-loto-calendar|lt-dateFin, is read.
		if (runContext.isWeb()) {
			parentXpath = StringUtils.concat("//*[@data='", webElement.getAttribute("data"), "']");
			formedXpath = StringUtils.concat(parentXpath, "//*[@data='app-loto-calendar|lt-dateFin']");

			infoGrille = driver.findElement(By.xpath(formedXpath)).getText();
		} else {
			Thread.sleep(1000);

			// On iOS the last preceding sibling whose name contains desc.label is read; on Android
			// the last TextView inside the tile with the same content-desc. The outer parentheses
			// make [last()] apply to the whole result set rather than to each parent's children.
			if (runContext.isIOS()) {
				parentXpath = StringUtils.concat("(//*[@name='", webElement.getAttribute("name"), "']");
				formedXpath = StringUtils.concat(parentXpath, "/preceding-sibling::*[contains(@name,'desc.label')])[last()]");
			} else if (runContext.isAndroid()) {
				parentXpath = StringUtils.concat("(//*[@content-desc='", webElement.getAttribute("content-desc"), "']");
				formedXpath = StringUtils.concat(parentXpath, "//android.widget.TextView)[last()]");
			}

			// formedXpath stays empty only when the platform is neither web, iOS nor Android,
			// which is reported as an unknown platform.
			if (formedXpath.isEmpty())
				throw new Exception("Plateforme inconnue");

			WebElement elt = driver.findElement(By.xpath(formedXpath));
			Thread.sleep(1000);
			infoGrille = elt.getText().trim();
		}
	}

	@When("je clique sur loto-foot-7")
	public void cliqueSurLotoFoot7() throws Exception {
		// typeLotoSport is set before the check, then infoGrille is read before the click; a
		// missing tile stops the test with a plain exception, not the data exception used by the
		// generic steps.
		typeLotoSport = 7;

		if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot7)) {
			setInfoGrilleBeforeClick(lotoSportPage.lotoFoot7);
			genericsMethods.clickElement(lotoSportPage.lotoFoot7);
			Thread.sleep(1000);
		} else {
			logger.info("La grille loto n'est pas disponible");
			throw new Exception(StringUtils.concat("Test Interrompu car il n'y a pas de grille Loto Foot 7 ouverte"));
		}
	}

	@When("Je clique sur une grille loto foot {int}")
	public void cliqueSurLotoFoot(int type) throws Exception {
		// Calls the per-size click step when that tile is displayed; sizes other than 7, 8, 12 and
		// 15 throw. After the click typeLotoSport is stored and clearGrilleLotoSport clicks delete
		// once per grid tab.
		boolean isGrilleAvailable = false;

		switch (type) {
			case 7:
				if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot7)) {
					isGrilleAvailable = true;
					cliqueSurLotoFoot7();
				}
				break;
			case 8:
				if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot8)) {
					isGrilleAvailable = true;
					cliqueSurLotoFoot8();
				}
				break;
			case 12:
				if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot12)) {
					isGrilleAvailable = true;
					cliqueSurLotoFoot12();
				}
				break;
			case 15:
				if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot15)) {
					isGrilleAvailable = true;
					cliqueSurLotoFoot15();
				}
				break;
			default:
				logger.debug("type of grid did not managed");
				throw new Exception("Test Interrompu");
		}

		if (!isGrilleAvailable)
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException("La grille loto n'est pas disponible"), logger);

		typeLotoSport = type;
		clearGrilleLotoSport();
	}

	@When("Je clique sur une grille loto rugby {int}")
	public void cliqueSurLotoRugby(int type) throws Exception {
		// Picks the rugby tile of size 7 or 15 through getGrilleAS, reads infoGrille before
		// clicking, then stores the size and clears the grids.
		WebElement grille = getGrilleAS(type, lotoSportPage.lotoRugby7, lotoSportPage.lotoRugby15);
		setInfoGrilleBeforeClick(grille);
		clickOnGrille(grille);
		typeLotoSport = type;
		clearGrilleLotoSport();
	}

	@When("Je clique sur une grille loto basket {int}")
	public void cliqueSurLotoBasket(int type) throws Exception {
		WebElement grille = getGrilleAS(type, lotoSportPage.lotoBasket7, lotoSportPage.lotoBasket15);
		setInfoGrilleBeforeClick(grille);
		clickOnGrille(grille);
		typeLotoSport = type;
		clearGrilleLotoSport();
	}

	@When("Je clique sur le bouton +")
	public void cliqueSurBtnPlus() throws Exception {
		clickOnBtnPlus();
	}

	@When("Je clique sur le bouton Stats d un match")
	public void betRadarBoutton() throws Exception {
		// Clicks the first displayed stats icon; when no icon is located the step only logs an
		// error, and when icons exist but none is displayed findFirst().get() throws.
		int eventStatsSize = lotoSportPage.eventStats.size();
		if (eventStatsSize > 0) {
			WebElement pictoStat = lotoSportPage.eventStats.stream().filter(genericsMethods::isDisplayed).findFirst().get();
			genericsMethods.clickElement(pictoStat);
			Thread.sleep(2000);
		} else {
			logger.error("La Page stat betradar n'est pas accessible");
		}
	}

	@When("Je clique sur le bouton d aide")
	public void clickOnHelpButton() throws Exception {
		// Opens help and waits three seconds for the tutorial to show.
		genericsMethods.clickElement(lotoSportPage.aide);
		Thread.sleep(3000);
	}

	@Then("Je vois la WebView BetRadar de ce match")
	public void BetRadarWebView() throws Exception {
		WebElement betRadarTitle = lotoSportPage.betRadarTitle;
		genericsMethods.isDisplayedElements(betRadarTitle);
		// The title text must equal STATISTIQUES ignoring case.
		genericsMethods.assertTrue(runContext, betRadarTitle.getText().equalsIgnoreCase("STATISTIQUES"));
	}

	@Then("J ai acces au tuto flash, qui apparait en modale")
	public void tutoWebView() throws Exception {
		WebElement tutoFlashTitle = lotoSportPage.tutoFlash;
		genericsMethods.isDisplayedElements(tutoFlashTitle);
		genericsMethods.assertTrue(runContext, tutoFlashTitle.getText().equalsIgnoreCase("STATISTIQUES"));
	}


	//region BT flash Malin
	@Then("Je vois la popin flash malin qui contient")
	public void flashMalinPopin(DataTable table) throws Exception {
		// Expected texts are fixed here; each data table row maps a formula label in the first
		// column to its price in the second, and a repeated label keeps only its last price.
		String flashMalinTitleText = "FLASH MALIN";
		String flashMalinText1Value = "Remplissage aléatoire de votre grille, en se basant sur les prises de jeu réalisées par les autres utilisateurs";
		String flashMalinText2Value = "Pour augmenter vos chances de gagner, vous pouvez jouer des doubles et/ou des triples !";


		Map<String, String> flashMalinFormules = new LinkedHashMap<>();
		List<List<String>> rows = table.asLists();

		for (List<String> values : rows) {
			flashMalinFormules.put(values.get(0), values.get(1));
		}

		// Android shows the first text with a final period, so one is appended before comparing.
		if (runContext.isAndroid()) {
			flashMalinText1Value = StringUtils.concat(flashMalinText1Value, ".");
		}

		WebElement flashMalinTitle = lotoSportPage.titreFlashMalin;
		WebElement flashMalinText1 = lotoSportPage.flashMalinText1;
		WebElement flashMalinText2 = lotoSportPage.flashMalinText2;
		genericsMethods.isDisplayedElements(
				flashMalinTitle,
				flashMalinText1,
				flashMalinText2,
				lotoSportPage.closeFlashMalin
		);

		genericsMethods.isDisplayedElements(lotoSportPage.formuleFlashMalin);
		List<String> flashMalinTypes = lotoSportPage.formuleFlashMalinTypes.stream().map(type -> type.getText().trim()).collect(Collectors.toList());
		List<String> flashMalinPrices = lotoSportPage.formuleFlashMalinPrices.stream().map(type -> type.getText().trim()).collect(Collectors.toList());

		// Types and prices are paired by index, so both lists must have the same size; Map.equals
		// then compares the table with the screen regardless of row order.
		genericsMethods.assertEquals(flashMalinTypes.size(), flashMalinPrices.size());
		Map<String, String> flashMalinFormulesReaded = new LinkedHashMap<>();

		for (int i = 0; i < flashMalinTypes.size(); i++) {
			flashMalinFormulesReaded.put(flashMalinTypes.get(i), flashMalinPrices.get(i));
		}


		logger.debug(flashMalinFormulesReaded);
		genericsMethods.assertTrue(runContext, flashMalinTitle.getText().trim().equalsIgnoreCase(flashMalinTitleText));
		genericsMethods.assertTrue(runContext, flashMalinText1.getText().trim().equalsIgnoreCase(flashMalinText1Value));
		genericsMethods.assertTrue(runContext, flashMalinText2.getText().trim().equalsIgnoreCase(flashMalinText2Value));

		genericsMethods.assertEquals(flashMalinFormules, flashMalinFormulesReaded);
	}
	//endregion


	@Then("Je ne vois plus la webview Betradar")
	public void notDisplayedBetRadarWebView() throws Exception {
		genericsMethods.isNotDisplayedElement(lotoSportPage.betRadarTitle);
	}

	@Then("Je ne vois plus la popin flash malin")
	public void notDisplayedFlashMalinPopin() throws Exception {
		genericsMethods.isNotDisplayedElement(lotoSportPage.titreFlashMalin);
	}

	@Then("Je ne vois plus la page d aide")
	public void notDisplayedHelpPage() throws Exception {
		genericsMethods.isNotDisplayedElement(lotoSportPage.tutoTitre);
	}

	@Then("Je vois le detail de la grille")
	public void displayGridView() throws Exception {
		gridDisplayed();
	}

	@Then("Je reviens sur le detail de la grille")
	public void redisplayGridView() throws Exception {
		gridDisplayed();
	}

	/**
	 * A grid detail counts as shown when the title, duplicate, delete and validate controls are
	 * all displayed.
	 */
	private void gridDisplayed() throws Exception {
		genericsMethods.isDisplayedElements(lotoSportPage.titleView, lotoSportPage.duplicateButton,
				lotoSportPage.deleteButton, lotoSportPage.validateGrille);
	}

	@When("Je clique sur le bouton fermer de la webview")
	public void fermerBetRadarWebView() throws Exception {
		genericsMethods.clickElement(lotoSportPage.betRadarCloseButton);
		Thread.sleep(1000);
	}

	@When("Je clique sur le bouton fermer de la page d aide")
	public void closeHelpPage() throws Exception {
		genericsMethods.clickElement(lotoSportPage.tutoClose);
		Thread.sleep(1000);
	}

	//region Remplissage de grille et duplications aléatoire et variable
	@And("Je remplis entre {int} et {int} grilles completes")
	public void remplirXgrillesCompletes(int inf, int max) throws Exception {
		// Picks a random count between inf and max through the helper, stores it as the
		// complete-grid counter, replacing any earlier count, marks grids as complete for
		// checkDuplicateGrilleApp and fills that many grids.
		nbGrillesCompletes = genericsMethods.getRandomValueBetween(inf, max);
		logger.info(StringUtils.concat("Je remplis ", nbGrillesCompletes, " grille(s) complète(s)"));
		isCompletedGrid = true;
		impRemplirXgrilles(nbGrillesCompletes, isCompletedGrid);
		Thread.sleep(2000);
	}

	private void dupliquerXgrilles(int inf, int max, boolean isCompletedGrid) throws Exception {
		// Calls to dupliquerXgrillesCompletes and dupliquerXgrillesIncompletes here resolve to the
		// one-int overloads, which click duplicate that many times and add the count to the
		// matching counter; the two-int step overloads lead back here.
		int nbDuplication = genericsMethods.getRandomValueBetween(inf, max);
		logger.info(StringUtils.concat("Je duplique ", nbDuplication, " fois"));

		if (isCompletedGrid) {
			dupliquerXgrillesCompletes(nbDuplication);
		} else {
			dupliquerXgrillesIncompletes(nbDuplication);
		}

		Thread.sleep(2000);
	}

	@And("Je duplique entre {int} et {int} fois la grille complete")
	public void dupliquerXgrillesCompletes(int inf, int max) throws Exception {
		dupliquerXgrilles(inf, max, true);
	}

	@And("Je duplique entre {int} et {int} fois la grille incomplete")
	public void dupliquerXgrillesIncompletes(int inf, int max) throws Exception {
		dupliquerXgrilles(inf, max, false);
	}

	@And("Je remplis entre {int} et {int} grilles incompletes")
	public void remplirXgrillesIncompletes(int inf, int max) throws Exception {
		// Replaces nbGrillesIncompletes with the random count, as the complete variant does with
		// its own counter.
		nbGrillesIncompletes = genericsMethods.getRandomValueBetween(inf, max);
		logger.info(StringUtils.concat("Je remplis ", nbGrillesIncompletes, " grille(s) incomplète(s)"));
		impRemplirXgrilles(nbGrillesIncompletes, false);
	}
	//endregion

	//region Remplissage de grille et duplications

	@And("Je remplis {int} grilles completes")
	public void remplirXgrillesCompletes(int nbGrille) throws Exception {
		// Unlike the random variant, this adds to nbGrillesCompletes, so checkTotalGrille sees the
		// sum of every fill and duplicate step.
		impRemplirXgrilles(nbGrille, true);
		nbGrillesCompletes += nbGrille;
	}

	private void dupliquerXgrilles(int nbGrilles, Runnable runnable) throws Exception {
		// Clicks duplicate nbGrilles times, then runs the counter update, which happens only if
		// every click returned.
		for (int i = 0; i < nbGrilles; i++) {
			clickOnBtnDupliquer();
		}

		runnable.run();
	}

	@And("Je duplique {int} grilles completes")
	public void dupliquerXgrillesCompletes(int nbGrilles) throws Exception {
		dupliquerXgrilles(nbGrilles, () -> nbGrillesCompletes += nbGrilles);
	}

	@And("Je duplique {int} grilles incompletes")
	public void dupliquerXgrillesIncompletes(int nbGrilles) throws Exception {
		dupliquerXgrilles(nbGrilles, () -> nbGrillesIncompletes += nbGrilles);
	}

	//endregion

  @And("Je remplis {int} grilles incompletes")
  public void remplirXgrillesIncompletes(int nbGrille) throws Exception {
    // Clears existing grids first, then fills; the counter is added to, not replaced.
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
    // Fills nbGrilles grids one after another, adding a grid with + between fills but not after
    // the last. On web all grids' cells are in one list, so each fill starts at the newest grid:
    // with 7-row grids and one grid open, cells 0 to 6 are filled, + is clicked, then filling
    // starts at 7. On the apps every fill starts at 0.
    Consumer<Integer> functionRemplirGrille =
        isCompleted ? pos -> remplirNCasesLotoAffichee(pos) : pos -> remplirGrilleIncomplete(pos);
    // tailleGrille is read once, before any + click, and reused as the step between the web start
    // positions.
    int tailleGrille = getGridSize();
    // Position du premier element. Si web on prend l'element de la derniere grille
    int positionFirstElement =
        (runContext.isWeb())
            ? tailleGrille * (lotoSportPage.listGrillesLS.size() - 1)
            : 0;
    int counterList = (runContext.isWeb()) ? tailleGrille : 0;

    for (int i = 0; i < nbGrilles; i++) {

      functionRemplirGrille.accept(positionFirstElement);

      if (i + 1 < nbGrilles) {
        clickOnBtnPlus();
        Thread.sleep(1000L);
      }
      positionFirstElement += counterList;
    }
    // Filling exactly nbMaxGrillesPossible (8) grids also checks that + and duplicate are no
    // longer displayed.
    if (nbGrilles == nbMaxGrillesPossible) {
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
    // A first failed click is retried once after scrolling to the top on web or up on the apps; a
    // second failure propagates. The 200 ms pause follows both paths.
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
    // The grid count must be strictly below the given number: 7 grids pass for 8 and 8 grids do
    // not.
    genericsMethods.assertTrue(
        runContext, lotoSportPage.listGrillesLS.size() < nbGrilles);
  }

  @Then("Je vois une nouvelle grille vide")
  public void checkEmptyGrille() throws Exception {
    List<Boolean> outcomesSelectionStatus;
    // On web only the newest grid is checked: 14 match numbers over 2 tabs give 7 rows each, so
    // rows 7 to 13 are read, three inputs per row. On the apps the states come from
    // getPronosticsOutcomes. No case may be checked, and the grids are cleared afterwards.
    if (runContext.isWeb()) {
      int tailleGrille = lotoSportPage.listNumerosMatchs.size()
          / lotoSportPage.listGrillesLS.size();
      int positionFirstElement = tailleGrille * (lotoSportPage.listGrillesLS.size() - 1);
      outcomesSelectionStatus = new ArrayList<>();
      for (
          int i = positionFirstElement,
              size = lotoSportPage.listNumerosMatchs.size();
          i < size;
          i++) {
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
    genericsMethods.assertTrue(runContext, outcomesSelectionStatus.stream().noneMatch(e -> e));
    clearGrilleLotoSport();
  }

  @Then("Je vois une nouvelle grille avec les memes cases cochees que precedemment")
  public void checkDuplicatedGrille() throws Exception {
    // Waits a second; web compares the last two grids cell by cell, the apps compare the pronostic
    // lists and then clear the grids.
    Thread.sleep(1000L);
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

    // Compares the last grid with the one before it. With 3 tabs and 21 match numbers each grid
    // has 7 rows; the previous grid starts at 7 and the current at 14, so pairs (7, 14) to (13,
    // 20) are compared for each of the 1, N and 2 inputs.
    int tailleGrille = lotoSportPage.listNumerosMatchs.size() / lotoSportPage.listGrillesLS.size();
    if (lotoSportPage.listGrillesLS.size() < 2) {
      throw new Exception("Il faut au moins 2 grilles actives");
    }
    int positionFirstElementOfPreviousGrille =
        tailleGrille * (lotoSportPage.listGrillesLS.size() - 2);
    int positionFirstElementOfCurrentGrille = tailleGrille * (lotoSportPage.listGrillesLS.size() - 1);
    int nbMatchs = lotoSportPage.listNumerosMatchs.size();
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
    // Needs at least two grids. The duplicated grid is read first, while it is selected; then the
    // second-to-last tab is clicked and read. Both lists must have the same number of checked
    // cases and be equal entry by entry.
    if (lotoSportPage.listGrillesLS.size() < 2) {
      throw new Exception("Il faut au moins 2 grilles actives");
    }
    // Recuperer pronostics grille dupliquee
    Thread.sleep(2000L);
    List<Boolean> currentGridPronos = getPronosticsOutcomes();
    logger.debug(StringUtils.concat("Valeurs pronostics de la nouvelle grille dupliquée :\n", currentGridPronos));
    genericsMethods.clickElement(
        lotoSportPage.listGrillesLS.get(lotoSportPage.listGrillesLS.size() - 2));
    Thread.sleep(1000L);
    initOutcomesGrid();
    List<Boolean> previousGridPronos = getPronosticsOutcomes();
    logger.debug(StringUtils.concat("Valeurs pronostics de la grille principale :\n", previousGridPronos));

    // Comparaison des valeurs des pronostics des 2 grilles: (nombres egaux)
    int nbMatchs = leftOutcomes.size();
    // leftOutcomes was refilled by the last getPronosticsOutcomes call, so its size is the row
    // count of the main grid.
    int nbSelectedPronoDupGrid =
        currentGridPronos.stream().filter(e -> e).collect(Collectors.toList()).size();
    logger.debug(StringUtils.concat("Nombre de matchs selectionnés dans la grille dupliquée : ", nbSelectedPronoDupGrid));
    int nbSelectedPronoMainGrid =
        previousGridPronos.stream().filter(e -> e).collect(Collectors.toList()).size();
    logger.debug(StringUtils.concat("Nombre de matchs selectionnés dans la grille  principale : ", nbSelectedPronoMainGrid));
    // isCompletedGrid is set only by the random complete-fill step; then each grid must have at
    // least as many checked cases as matches.
    if (isCompletedGrid) {
      genericsMethods.assertTrue(runContext, nbSelectedPronoDupGrid >= nbMatchs);
      genericsMethods.assertTrue(runContext, nbSelectedPronoMainGrid >= nbMatchs);
    }
    genericsMethods.assertEquals(nbSelectedPronoMainGrid, nbSelectedPronoDupGrid);
    logger.debug(StringUtils.concat("Comparaison des pronostics des deux grilles : "));
    genericsMethods.assertEquals(currentGridPronos, previousGridPronos);
  }

  /**
   * Initialize Left, Center and Right outcomes.
   */
  private void initOutcomesGrid() {
    // Replaces the three outcome sets so the next collect starts empty and elements from another
    // grid or screen are not kept.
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
    // Returns three blocks of one boolean per match: all 1 cases, then all N cases, then all 2
    // cases; for 7 matches the blocks are indices 0 to 6, 7 to 13 and 14 to 20. getPronostics and
    // selectionFlash rely on this layout.
    List<Boolean> isLeftOutcomesChecked = new ArrayList<>();
    List<Boolean> isCenterOutcomesChecked = new ArrayList<>();
    List<Boolean> isRightOutcomesChecked = new ArrayList<>();
    initOutcomesGrid();
    initOutcomesElementsGrid();
    int i = 0;
    int max = leftOutcomes.size();
    for (; i < max; i++) {
      // The first pass reads isSelected from the page lists by index, up to the number of elements
      // the sets gathered.
      isLeftOutcomesChecked.add(lotoSportPage.lotoEventLeftOutcomes.get(i).isSelected());
      isCenterOutcomesChecked.add(lotoSportPage.lotoEventCenterOutcomes.get(i).isSelected());
      isRightOutcomesChecked.add(lotoSportPage.lotoEventRightOutcomes.get(i).isSelected());
    }
    // On Android grids above 8 the view scrolls down and the sets, still holding the upper rows,
    // gain the lower ones; rows are then read from index i, the first-pass count. 8 rows first and
    // 12 after the scroll gives rows 8 to 11. The view scrolls back up afterwards.
    if (runContext.isAndroid() && typeLotoSport > 8) {
      genericsMethods.scrollDown(runContext.getDriver());
      Thread.sleep(1000L);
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
      genericsMethods.scrollUp(1, runContext.getDriver());
      Thread.sleep(1000L);
    }
    return Stream.of(isLeftOutcomesChecked, isCenterOutcomesChecked, isRightOutcomesChecked)
        .flatMap(Collection::stream)
        .collect(Collectors.toList());
  }

  /**
   * Returns the first input inside the cell, whose state isCaseGrilleChecked reads on web;
   * Selenium throws NoSuchElementException when the cell has none.
   */
  private WebElement getChildInput(WebElement element) {
    return element.findElement(By.tagName("input"));
  }

  @Then("Je vois les cases de la grille decochees")
  public void grilleVide() throws Exception {
    checkEmptyGrille();
  }

  @Then("Je garde la grille courante")
  public void checkGrilleCourante() throws Exception {
    // nbGrillesActives is stored by bouttonSupprimerGrille before its delete click, so this passes
    // when the grid count equals that stored count.
    genericsMethods.assertTrue(runContext, lotoSportPage.listGrillesLS.size() == nbGrillesActives);
  }

  @Then("Je verifie le nombre total des grilles")
  public void checkTotalGrille() throws Exception {
    // Compares the tab count with nbGrillesCompletes + nbGrillesIncompletes, as added up by the
    // fill and duplicate steps, then clears the grids.
    genericsMethods.assertTrue(
        runContext,
        lotoSportPage.listGrillesLS.size() == nbGrillesCompletes + nbGrillesIncompletes);
    clearGrilleLotoSport();
  }

  @Then("Je ne vois plus les boutons + et dupliquer")
  public void absenceBoutonsPlusDup() throws Exception {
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
    // After a one-second wait, the duplicate and + buttons must both match the expected displayed
    // state.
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
  public void checkLabelBtnValiderBleu(String labelBtnValider) throws Exception {
    // Scrolls down once if the validate button is hidden; its text must equal the expected label
    // in upper case, so "valider ma grille" expects "VALIDER MA GRILLE", and it must then pass
    // buttonValiderGrilleBleu.
    WebElement validateGrille = lotoSportPage.validateGrille;

    if (!validateGrille.isDisplayed()) {
      scrollDown();
      }

    genericsMethods.assertEquals(validateGrille.getText(), labelBtnValider.toUpperCase());
    buttonValiderGrilleBleu();
  }

  private void scrollDown() throws Exception {
    // Web scrolls by the 0, 200 offsets; the apps use the helper's default downward scroll.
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
    // Returns the tile of size 7 or 15 when displayed. Any other size goes to
    // handleExceptionToBeanAndLog and a missing tile to handleDataExceptionToBeanAndLog; if those
    // calls return, the method returns null.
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
    // For each size rugby is tried before basket; any other size, or no displayed tile, is
    // reported as unavailable data. infoGrille is read before the click and typeLotoSport stored
    // after it.
    boolean isGrilleAvailable = true;
    WebElement grilleAutreSport = null;
    switch (type) {
      case 7:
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
    if (!isGrilleAvailable || grilleAutreSport == null) {
      genericsMethods.handleDataExceptionToBeanAndLog(
          new AvailableDataException("La grille loto n'est pas disponible"), logger);
    }

    setInfoGrilleBeforeClick(grilleAutreSport);
    clickOnGrille(grilleAutreSport);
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
    // In responsive mode the first grid section label is scrolled into view before the tile is
    // clicked.
    if (runContext.isResponsiveMode()) {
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
    // Checks availability without clicking; the string picks Loto Foot, Autre Sport (basket or
    // rugby), Loto Basket or Loto Rugby.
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
    // Same as checkGrid but the tile must also show a pactole; isPactoleGrid stores its amount in
    // pactoleValue for checkPactole.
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
    // Every Loto Foot size and both Autre Sport sizes are tried; the || chain stops at the first
    // displayed grid, which fails the step.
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
      // Loto Foot tiles take precedence: Autre Sport is opened only when no Loto Foot tile is
      // displayed.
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
    // True as soon as one element passes isDisplayed; an empty argument list gives false.
    return Stream.of(webElements).filter(genericsMethods::isDisplayed).findFirst().isPresent();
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
    // "Autre Sport" accepts either basket or rugby; an unknown label goes to
    // handleExceptionToBeanAndLog and, if that returns, the result is false.
    boolean isGrilleAvailable = false;
    switch (typeLotoSport) {
      case "Loto Foot":
        isGrilleAvailable = isGrilleLotoFootAvailable(typeGrille, isWithPactole);
        break;
      case "Autre Sport":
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
        genericsMethods.handleExceptionToBeanAndLog(
            new Exception(
                "Please set the correct type of grille (\"Loto Foot\" or \"Autre Sport\") and retry"), logger);
    }

    return isGrilleAvailable;
  }

	@When("Il y a une grille {string} ouverte a la vente")
	public void checkGrid(String typeLotoSport) throws Exception {
		// Unlike the typed variant, an unavailable grid is reported with
		// handleExceptionToBeanAndLog instead of the data exception.
		boolean isGrilleAvailable = false;
		
		switch (typeLotoSport) {
		case "Loto Foot":
			isGrilleAvailable = Stream.of(lotoSportPage.lotoFoot7,
										  lotoSportPage.lotoFoot8,
										  lotoSportPage.lotoFoot12,
										  lotoSportPage.lotoFoot15)
					  				  .filter(genericsMethods::isDisplayed).findFirst()
					  				  .isPresent();
			break;
		case "Autre Sport":
			isGrilleAvailable = Stream.of(lotoSportPage.lotoBasket7,
										  lotoSportPage.lotoBasket15,
										  lotoSportPage.lotoRugby7,
										  lotoSportPage.lotoRugby15)
					  				  .filter(genericsMethods::isDisplayed).findFirst()
					  				  .isPresent();
			break;
		default:
			genericsMethods.handleExceptionToBeanAndLog(
					new Exception("Please set the correct type of grille (\"Loto Foot\" or \"Autre Sport\") and retry"),
					logger);
			break;
		}
		
		if (!isGrilleAvailable) {
			genericsMethods.handleExceptionToBeanAndLog(new Exception("La grille loto n'est pas disponible"), logger);
		}
	}
	
	@When("Je clique sur une grille {string}")
	public void clickOnGrid(String typeLotoSport) throws Exception {
		// Opens the first displayed tile in the listed order: Loto Foot 7, 8, 12, then 15; for
		// Autre Sport basket 7, basket 15, rugby 7, then rugby 15.
		Optional<WebElement> availableGrid = Optional.empty();
		
		switch (typeLotoSport) {
		case "Loto Foot":
			availableGrid = Stream.of(lotoSportPage.lotoFoot7,
									  lotoSportPage.lotoFoot8,
									  lotoSportPage.lotoFoot12,
									  lotoSportPage.lotoFoot15)
				  				  .filter(genericsMethods::isDisplayed).findFirst();
			break;
		case "Autre Sport":
			availableGrid = Stream.of(lotoSportPage.lotoBasket7,
									  lotoSportPage.lotoBasket15,
									  lotoSportPage.lotoRugby7,
									  lotoSportPage.lotoRugby15)
									.filter(genericsMethods::isDisplayed).findFirst();
			break;
		default:
			genericsMethods.handleExceptionToBeanAndLog(
					new Exception("Please set the correct type of grille (\"Loto Foot\" or \"Autre Sport\") and retry"),
					logger);
			break;
		}
		
		if (availableGrid.isPresent()) {
			// The flag is set as soon as a tile is found, before infoGrille and the size are read
			// from it.
			isAvailableGrid = true;
			var grid = availableGrid.get();
			
			setInfoGrilleBeforeClick(grid);
			// The grid size ends the tile's name on every platform (lotofoot12, lotorugby15), and
			// getListLeftsOutcomes scrolls for sizes above 8, as after the cliqueSurLotoFoot steps.
			this.typeLotoSport = Integer.parseInt(grid.getAttribute(runContext.isWeb() ? "data"
					: runContext.isIOS() ? "name" : "content-desc").replaceAll("\\D", ""));
			
			clickOnGrille(grid);
		} else {
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException("La grille loto n'est pas disponible"), logger);
		}
	}
	
	private boolean isGrilleLotoFootAvailable(int type, boolean isWithPactole) throws Exception {
		// The pactole is checked only for a displayed tile and only when asked; an unhandled size
		// is reported and, if the report returns, gives false.
		boolean isGrilleAvailable = false;
		WebElement grid = null;
		switch (type) {
		case 7: isGrilleAvailable = genericsMethods.isDisplayed(lotoSportPage.lotoFoot7);
				grid = lotoSportPage.lotoFoot7;
			break;
		case 8: isGrilleAvailable = genericsMethods.isDisplayed(lotoSportPage.lotoFoot8);
				grid = lotoSportPage.lotoFoot8;
			break;
		case 12: isGrilleAvailable = genericsMethods.isDisplayed(lotoSportPage.lotoFoot12);
				grid = lotoSportPage.lotoFoot12;
			break;
		case 15: isGrilleAvailable = genericsMethods.isDisplayed(lotoSportPage.lotoFoot15);
				grid = lotoSportPage.lotoFoot15;
			break;
		default:
			genericsMethods.handleExceptionToBeanAndLog(new Exception("Type de grille non gere"), logger);
			break;
		}

		if (isGrilleAvailable && isWithPactole && grid != null) {
			isGrilleAvailable = isPactoleGrid(grid);
		}

		return isGrilleAvailable;
	}

	private boolean isGrilleAutreSportAvailable(String typeSport, int type, boolean isWithPactole) throws Exception {
		boolean isGrilleAvailable = false;
		WebElement grid = null;
		// Any sport label other than "Loto Basket" selects the rugby tiles.
		WebElement autreSport15 = typeSport.equals("Loto Basket") ? lotoSportPage.lotoBasket15 : lotoSportPage.lotoRugby15;
		WebElement autreSport7 = typeSport.equals("Loto Basket") ? lotoSportPage.lotoBasket7 : lotoSportPage.lotoRugby7;
		
		switch (type) {
		case 7: isGrilleAvailable = genericsMethods.isDisplayed(autreSport7);
				grid = autreSport7;
			break;
		case 15: isGrilleAvailable = genericsMethods.isDisplayed(autreSport15);
				grid = autreSport15;
			break;
		default:
			genericsMethods.handleExceptionToBeanAndLog(new Exception("Type de grille non gere"), logger);
			break;
		}

		if (isGrilleAvailable && isWithPactole && grid != null) {
			isGrilleAvailable = isPactoleGrid(grid);
		}

		return isGrilleAvailable;
	}

    private boolean isPactoleGrid(WebElement grid) {
		// Finds the pactole marker per platform: Android by id inside the tile, iOS as a preceding
		// sibling of the tile whose name contains pactole.label, web as the title div inside the
		// tile. When it is displayed, its number is stored in pactoleValue as a side effect;
		// findElement throws NoSuchElementException when the marker is absent.
		WebElement pactole = null;
		boolean pactoleDisplayed = false;
		if (runContext.isAndroid()) {
			pactole = grid.findElement(By.id("logo_grid_jackpot"));
		} else if (runContext.isIOS()) {
			var currentXpath = StringUtils.concat("//*[@name='", grid.getAttribute("name"), "']");
			var formedXpath = StringUtils.concat(currentXpath, "/preceding-sibling::*[contains(@name,'pactole.label')]");
			pactole = runContext.getDriver().findElement(By.xpath(formedXpath));
		} else {
			// The XPath starts with ".//" so that only this grid's pactole title is searched.
			pactole = grid.findElement(By.xpath(".//div[@data='app-loto-calendar|lt-grilleTitle']"));
		}

		if (pactole != null) {
			pactoleDisplayed = genericsMethods.isDisplayed(pactole);

			if (pactoleDisplayed) {
				pactoleValue = StringUtils.extractPositiveNegativeNumberFromString(pactole.getText().trim());
			}
		}

		return pactoleDisplayed;
	}
	
	@When("je clique sur loto-foot-8")
	public void cliqueSurLotoFoot8() throws Exception {
		// typeLotoSport and infoGrille are set before the visibility check, and a missing tile is
		// only logged, so the scenario goes on without having opened a grid.
		this.typeLotoSport = 8;
		setInfoGrilleBeforeClick(lotoSportPage.lotoFoot8);
		if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot8))
			genericsMethods.clickElement(lotoSportPage.lotoFoot8);
		else
			logger.info("La grille loto n'est pas disponible"); 

		Thread.sleep(1000);
	}

	@When("je clique sur loto-foot-12")
	public void cliqueSurLotoFoot12() throws Exception {
		// Same sequence as the size-8 step, for the 12 tile.
		this.typeLotoSport = 12;
		setInfoGrilleBeforeClick(lotoSportPage.lotoFoot12);
		if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot12))
			genericsMethods.clickElement(lotoSportPage.lotoFoot12);
		else
			logger.info("La grille loto n'est pas disponible"); 

		Thread.sleep(1000);
	}

	@When("je clique sur loto-foot-15")
	public void cliqueSurLotoFoot15() throws Exception {
		// Same sequence as the size-8 step, for the 15 tile, logging a missing tile at error
		// level.
		this.typeLotoSport = 15;
		setInfoGrilleBeforeClick(lotoSportPage.lotoFoot15);
		if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot15))
			genericsMethods.clickElement(lotoSportPage.lotoFoot15);
		else
			logger.error("La grille loto n'est pas disponible"); 

		Thread.sleep(1000);
	}

	@Deprecated
	@When("pour chaque grille,j affiche le numero de tous les matchs qui correspond a sa place sur la grille")
	public void afficheLenumeroLesMatchs() throws Exception {
		// Only checks the second match position label, and only when more than one is present.
		if(lotoSportPage.matchPositionTextView.size()>1) {
		genericsMethods.isDisplayedElement(lotoSportPage.matchPositionTextView.get(1));
		}
	}

	@Deprecated
	@When("j affiche pour tous les matchs de la grille3 cases Cliquables Case1 CaseN Case2")
	public void jaffichePourTousLesMatchs() throws Exception {
		// Checks the third row's three cells; fewer than three rows in any column fail with a bare
		// exception after logging.
		if(lotoSportPage.lotoEventCenterOutcomes.size()>2 && lotoSportPage.lotoEventLeftOutcomes.size()>2 && lotoSportPage.lotoEventRightOutcomes.size()>2 ) {
			genericsMethods.isDisplayedElement(lotoSportPage.lotoEventCenterOutcomes.get(2));
			genericsMethods.isDisplayedElement(lotoSportPage.lotoEventLeftOutcomes.get(2));
			genericsMethods.isDisplayedElement(lotoSportPage.lotoEventRightOutcomes.get(2));
		}
		else {
			logger.error("Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes");
			throw new Exception();			
		}
	}

	@Deprecated
	@When("pour chaque grille j affiche le numero de la grille\u00a0et le jour et l heure de fin de validite de la grille")
	public void validiteDeLaGrille() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.pageGrille);
		genericsMethods.isDisplayedElement(lotoSportPage.titleView);
	}

	@When("on affiche l information du pactole quand il ya un pactole disponible")
	public void pactoleDisponible() throws Exception {
		// Only logs whether the pactole value is displayed; nothing is asserted.
		logger.info("Pactole disponible ? = "+genericsMethods.isDisplayed(lotoSportPage.pactoleValue)  );
	}

	@When("on affiche un bouton ? et la mention Aide dans le header pour orienter l utilisateur vers un webview")
	public void onAfficheWebview() throws Exception {

		genericsMethods.isDisplayedElement(lotoSportPage.questionMark);
		genericsMethods.isDisplayedElement(lotoSportPage.aide);

	}

	@Deprecated
	@When("de chaque cote de case j affiche le nom de deux equipes")
	public void deuxEquipes() throws Exception {
		
		genericsMethods.isDisplayedElement(lotoSportPage.team1);
		genericsMethods.isDisplayedElement(lotoSportPage.team2);

	}

	@Deprecated
	@When("j affiche deux bouttons Supprimer et dupliquer\u00a0en haut a droite de l ecran")
	public void jEcran() throws Exception {
		
		genericsMethods.isDisplayedElement(lotoSportPage.deleteButton);
		genericsMethods.isDisplayedElement(lotoSportPage.duplicateButton);

	}
	
	
	@Then("en bas de la page j affiche la mise en euros a gauche")
	public void miseEnEurosGauche() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.valeurMise.get(0));
	}
	@Then("le nombre des doubles au milieu")
	public void doublesMilieu() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.betDoubleCountValue.get(0));
	}
	@Then("le boutton valider ma grille reste grise")
	public void bouttonValiderMaGrilleResteGrise() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.validateGrille);
		  // Reads the validate button background into bg and logs it; no comparison is made in
		  // this step.
		  bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
		  logger.info("Grey Color value = "+bg);
		Thread.sleep(1000);
	}
	@And("je ne tape pas sur au moins sur une case d un match de la grille")
	public void caseUnMatchDeLaGrille() throws Exception {
		// Clicks the first left cell when one exists; with no cells it logs and throws.
		if(lotoSportPage.lotoEventLeftOutcomes.size()>0) {
			genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(0));
			Thread.sleep(1000);
		}
		else {
			logger.error("Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes");	
			throw new Exception();
		}
	}
	@And("je tape sur une case d un match de la grille")
	public void tapeSurUnMatchDeLaGrille() throws Exception {
		if (lotoSportPage.lotoEventLeftOutcomes.size() > 0) {
			genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(0));
			Thread.sleep(1000);
		} else {
			logger.error("Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes");
			throw new Exception();
		}
	}

	@And("je tape sur au moins sur une case de chaque match")
	public void tapeSurUneCaseMatchDeLaGrille() throws Exception {
		// Clicks the 1 case of every located row, then waits once.
		if(lotoSportPage.lotoEventLeftOutcomes.size()>0) {
			for (int i = 0; i < lotoSportPage.lotoEventLeftOutcomes.size(); i++)
				genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(i));
			Thread.sleep(1000);
		}
		else {
			logger.error("Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes");	
			throw new Exception();
		}
	}

	@And("Je ne depasse pas le nombre des doubles et triples autorises")
	public void nePasDepasserLeNombre() throws Exception {
		remplirGrilleLoto();
		Thread.sleep(2000);
	}
	private void remplirGrilleLoto() throws Exception
	{
			remplirCasesLotoAffichee();
	}
	
	private void remplirCasesLotoAffichee() throws Exception {
		// getGridSize is the per-grid row count on web, so the last grid starts at size × (tabs -
		// 1); 3 tabs of 7 rows start at 14.
		int tailleGrille =getGridSize();
		// On web the outcomes of all grids are listed together: start at the last grid
		int positionFirstElement = runContext.isWeb() ? (tailleGrille * (lotoSportPage.listGrillesLS.size() - 1)) : 0;
		remplirCases(positionFirstElement);
	}
	
	/**
	 * Errors are logged and swallowed, so a failed fill does not stop the Consumer loop in
	 * impRemplirXgrilles and the next grid is still added.
	 */
	private void remplirNCasesLotoAffichee(int positionFirstElement) {
		try {
			remplirCases(positionFirstElement);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

	/**
	 * Makes sure the 1 case is checked on every row from positionFirstElement to the end, clicking
	 * only unselected ones, and stores the number of rows walked in nbMatchs. Android uses
	 * getListLeftsOutcomes to include rows below the fold.
	 */
	private void remplirCases(int positionFirstElement) throws Exception {
		boolean isScrolled = false;
		int nbEvents = 0;
		List<WebElement> outcomes;

		if (runContext.isAndroid())
			outcomes = getListLeftsOutcomes();
		else {
			outcomes = lotoSportPage.lotoEventLeftOutcomes;
			Thread.sleep(2000);
		}

		final int size = outcomes.size();

		for (int i = positionFirstElement; i < size; i++) {

			WebElement outcome;
			// On Android the last row is taken from the page list's last element, read again at
			// this point, rather than from the merged list.
			if (runContext.isAndroid() && i == (size - 1))
				outcome = lotoSportPage.lotoEventLeftOutcomes.get(lotoSportPage.lotoEventLeftOutcomes.size() - 1);
			else
				outcome = outcomes.get(i);

			if (isScrolled)
				genericsMethods.sleepUntilVisible(runContext, outcome);

			if (!outcome.isSelected()) {
				// outcomePosition is the row's index within the grid: on web with 14 cells and the
				// last grid starting at 7, cell 7 gives 0 and cell 13 gives 6. The loop only runs
				// while i < size, so the divisor size - positionFirstElement is never 0.
				var outcomePosition = i % (size - positionFirstElement);

				// A hidden Android row triggers a scroll down; isScrolled then makes later rows
				// wait until visible and sends the view back up at the end.
				if (!outcome.isDisplayed() && runContext.isAndroid()) {
					genericsMethods.scrollDown(runContext.getDriver());
					isScrolled = true;
				}

				scrollIfNeedAndClick(outcome, outcomePosition);
			}

			nbEvents++;
		}

		if (isScrolled)
			backToTopLevel();

		nbMatchs = nbEvents;
	}

	private List<WebElement> getListLeftsOutcomes() throws Exception {
		var allElements = new ArrayList<WebElement>();
		
		lotoSportPage.lotoEventLeftOutcomes.forEach(allElements::add);

		// Grids with more than 8 matches need one scroll to load the lower outcomes. typeLotoSport
		// must be set before the fill, by the step that opened the grid.
		if (typeLotoSport > 8) {
			genericsMethods.scrollDown(runContext.getDriver());
			Thread.sleep(1000);
			lotoSportPage.lotoEventLeftOutcomes.forEach(allElements::add);
			this.backToTopLevel();
		}

		// distinct removes elements located in both passes, so rows visible before and after the
		// scroll appear once, in screen order.
		return allElements.stream().distinct().collect(Collectors.toList());
	}

	/**
	 * Scrolls up with the 0.5 and 1 arguments, then waits two seconds.
	 */
	private void backToTopLevel() throws Exception {
		genericsMethods.scrollUp(0.5F, 1F, runContext.getDriver());
		Thread.sleep(2000);
	}

	/**
	 * Clicks, and on failure scrolls once and retries: rows with outcomePosition below 7 go to the
	 * top of the page, others to the grid info block. A second failure propagates.
	 */
	private void scrollIfNeedAndClick(WebElement element, int outcomePosition) throws Exception
	{
		WebDriver driver = runContext.getDriver();

		try {
			genericsMethods.clickElement(element);
			Thread.sleep(200);
		} catch (Exception t) {

			if (outcomePosition < 7)
				genericsMethods.scrollUpTopPage(driver);
			else {
				genericsMethods.scrollToSpecificElement(lotoSportPage.detailGrilleInfo, driver);
			}

			Thread.sleep(200);
			genericsMethods.clickElement(element);
		}
	}

	@Then("Le boutton valider ma grille devient bleu")
	public void buttonValiderGrilleBleu() throws Exception
	{
		Thread.sleep(2000);
		genericsMethods.isDisplayedElement(lotoSportPage.validateGrille);
		
		// Web compares the hex background with CODE_COULEUR_BLEU_BTN_VALIDER_GRILLE; the apps
		// check the element against ColorEnum.Blue through isSpecifiedColor.
		if(runContext.isWeb())
		{
			genericsMethods.assertEquals(CODE_COULEUR_BLEU_BTN_VALIDER_GRILLE,genericsMethods.getBackGroundColorOfElementAsHex(lotoSportPage.validateGrille, false, true));
			
		}
		else 
		{
			genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(lotoSportPage.validateGrille, true, true, ColorEnum.Blue ));
		}
		
		
	}
	
	@And("Je vais pouvoir valider ma grille")
	public void validerGrille() throws Exception {
		genericsMethods.sleepUntilVisible(lotoSportPage.validateGrille);
		// A disabled validate button fails the step instead of being clicked.
		if (lotoSportPage.validateGrille.isEnabled())
			genericsMethods.clickElement(lotoSportPage.validateGrille);
		else 
			throw new Exception("Le bouton Valider est desactivé");
		
		Thread.sleep(3000);
		
	}
	
	@And("Le bouton valider ma grille est cliquable")
	public void isBtnValiderEnable() throws Exception {
		genericsMethods.assertTrue(runContext, genericsMethods.isEnabled(lotoSportPage.validateGrille));
	}
	
	
	@And("je rempli plusieurs grilles loto-foot Max huit")
	public void remplirPlusieursGrille() throws Exception {
		// Clears, fills one grid, scrolls up, then duplicates it nbMaxGrillesPossible - 1 times,
		// so 1 + 7 = 8 grids exist at the end.
		clearGrilleLotoSport();
		remplirGrilleLoto();
		
		genericsMethods.scrollUp(1, runContext.getDriver());
		
		for(int i=1 ; i<nbMaxGrillesPossible ; i++) {
			genericsMethods.clickElement(lotoSportPage.duplicateButton);
			Thread.sleep(1000);
		}
	}
	

	@When("Je vide ma grille")
	public void clearGrille() throws Exception {
		// Clicks delete once, retrying after a scroll up (with a one-second wait on the apps) if
		// the first click fails.
		try
		{
			genericsMethods.clickElement(lotoSportPage.deleteButton);
			Thread.sleep(500);
		}
		catch(Exception e)
		{
			if(runContext.isWeb())
				genericsMethods.scrollUpTopPage(runContext.getDriver());
			else 
				{
					genericsMethods.scrollUp(1, runContext.getDriver());
					Thread.sleep(1000);
				}
			
			genericsMethods.clickElement(lotoSportPage.deleteButton);
		}
	}
	
	private void clearGrilleLotoSport() throws Exception {
		// Clicks delete once per entry in listGrillesLS, scrolling up first whenever the button is
		// hidden. The open-grid steps call it so fills and counts work on a grid emptied by this
		// step.
		WebElement deleteButton = lotoSportPage.deleteButton;
		
		for (WebElement grille : lotoSportPage.listGrillesLS) {
			if (!deleteButton.isDisplayed()) {
				genericsMethods.scrollUp(1, runContext.getDriver());
				Thread.sleep(1000);
			}
			
			genericsMethods.clickElement(deleteButton);
			Thread.sleep(2000);
		}
	}
	
	@And("le boutton valider ma grille se transforme en valider mes grilles et devient orange")
	public void validerGrilleBoutton() throws Exception {
		// The text must be VALIDER MES GRILLES and the background value read by the helper must be
		// 0, compared as strings.
		String text = genericsMethods.getText(lotoSportPage.validateGrille);
		genericsMethods.assertEquals("VALIDER MES GRILLES", text);
		bg= genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
		genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));
		logger.info("Orange Color value = "+bg);
		Thread.sleep(1000);
	}
	@And("je peux valider ma grille")
	public void jePeuxValiderGrilleBoutton() throws Exception {
		Thread.sleep(1000);
		String text = genericsMethods.getText(lotoSportPage.validateGrille);
		genericsMethods.assertEquals("VALIDER MA GRILLE", text);
		bg= genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
		logger.info("Orange Color value = "+bg);
		genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));
		Thread.sleep(1000);
	}
	@And("je clique sur Dupliquer")
	public void clickDupliquer() throws Exception {
		
		// Scrolls up first only if duplicate is hidden; the click itself has no retry.
		if(!genericsMethods.isDisplayed(lotoSportPage.duplicateButton))
			{
				genericsMethods.scrollUp(1, runContext.getDriver());
				Thread.sleep(500);
			}
		genericsMethods.clickElement(lotoSportPage.duplicateButton);
		Thread.sleep(1000);
	}
	
	@And("je vais pouvoir valider mes grilles")
	public void validerGrilles() throws Exception {
		genericsMethods.clickElement(lotoSportPage.validateGrille);
		Thread.sleep(1000);
		
	}
	@And("Je clique sur valider mes grilles")
	public void validerGrillesAutres() throws Exception {
		genericsMethods.clickElement(lotoSportPage.validateGrille);
		Thread.sleep(1000);
		
	}
	
	@And("Je vois une nouvelle grille creee avec les memes cases cochees que precedemment")
	public void nouvelleGrilleDupliquer() throws Exception {
		

		// Every left cell located on the page must be checked, across all grids listed at once on
		// web.
		for(int i=0; i< lotoSportPage.lotoEventLeftOutcomes.size(); i++) {
			// On web the box is the input inside the cell, as in checkDuplicateGrilleWeb.
			WebElement outcome = lotoSportPage.lotoEventLeftOutcomes.get(i);
			genericsMethods.assertTrue(runContext, runContext.isWeb()
					? genericsMethods.isCaseGrilleChecked(runContext.getDriver(), getChildInput(outcome))
					: genericsMethods.isSelected(outcome));
		}

		Thread.sleep(1000);
		
	}

    @Then("le nombre des triples a droite\u00a0et au dessous le boutton valider ma grille qui est initialement grise")
    public void leNombreDesTriplesGrise() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.betTripleCountValue.get(0));
        genericsMethods.isDisplayedElement(lotoSportPage.validateGrille);
        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
        genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));
        logger.info("Grey Color value = " + bg);

        Thread.sleep(1000);

    }

    @Then("le bouton valider mes grilles devient gris")
    public void validerBouttonGrise() throws Exception {

        genericsMethods.isDisplayedElement(lotoSportPage.betTripleCountValue.get(0));
        genericsMethods.isDisplayedElement(lotoSportPage.validateGrille);
        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
        genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));
        logger.info("Grey Color value = " + bg);

        Thread.sleep(1000);
    }

    @When("je consulte la page mes QR codes")
    public void pageQRCode() throws Exception {
        genericsMethods.clickElement(qrCodesPages.btnVisualiserQrCode.get(0));
        Thread.sleep(1000);
    }

    @Then("Je vois un onglet avec le detail des paris")
    public void ongletDetailParis() throws Exception {

        // The detail tab is the third ActionBar tab, so more than two tabs must exist before index
        // 2 is checked.
        if (qrCodesPages.troisOnglets.findElements(By.className("androidx.appcompat.app.ActionBar.Tab")).size() > 2) {
            genericsMethods.isDisplayedElement(qrCodesPages.troisOnglets.findElements(By.className("androidx.appcompat.app.ActionBar.Tab")).get(2));

            Thread.sleep(1000);
        } else {
            logger.error("Problème au niveau de la step");
            throw new Exception();
        }
    }


    @When("je clique sur le bouton QR code")
    public void qRCodeBtn() throws Exception {

        genericsMethods.clickElement(qrCodesPages.btnVisualiserQrCode.get(0));
        Thread.sleep(1000);
    }

    @And("il y a la mise et le gain possible")
    public void miseGain() throws Exception {
        genericsMethods.isDisplayedElements(qrCodesPages.valeurMise);
        Thread.sleep(1000);
    }

    @When("je clique sur retour")
    public void clickRetour() throws Exception {
        genericsMethods.clickElement(qrCodesPages.btnRetourQrCode);
        Thread.sleep(1000);
    }

    @Then("il y a une pastille rouge sur l onglet Mes paris")
    public void pastilleRG() throws Exception {
        logger.info("SQS-2255");
    }

    @And("je vois un bloc loto foot")
    public void blocLFT() throws Exception {

        for (int i = 0; i < lotoSportPage.lotoEventLeftOutcomes.size(); i++) {
            genericsMethods.isSelected(lotoSportPage.lotoEventLeftOutcomes.get(i));
        }

        // The view scrolls down when typeLotoSport exceeds the number of left cells found, e.g. 15
        // against 9, and the right cells are then read as well.
        if (typeLotoSport > (lotoSportPage.lotoEventLeftOutcomes.size())) {
            genericsMethods.scrollDown(runContext.getDriver());
            Thread.sleep(1000);

            for (int i = 0; i < lotoSportPage.lotoEventRightOutcomes.size(); i++) {
                genericsMethods.isSelected(lotoSportPage.lotoEventRightOutcomes.get(i));
            }
        }
        Thread.sleep(500);
        Thread.sleep(1000);
    }

    @And("je suis sur une grille Loto-foot-15")
    public void grilleLTF15() throws Exception {
        // Opens Loto Sport, checks the header, stores 15 as the grid size, opens the tile if
        // displayed (logging otherwise) and clears the grids; the 12, 8 and 7 variants below
        // repeat this sequence.
        cliquerBtnLotoSports();
        Thread.sleep(1000);
        String text = genericsMethods.getText(lotoSportPage.titleGrilleOuvertes);
        genericsMethods.assertEquals(titreLotoSport, text);
        typeLotoSport = 15;
        if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot15)) {

            genericsMethods.clickElement(lotoSportPage.lotoFoot15);
        } else {
            logger.info("La grille loto n'est pas disponible");

        }
        Thread.sleep(1000);
        clearGrilleLotoSport();
    }

    @And("je suis sur une grille Loto-foot-12")
    public void grilleLTF12() throws Exception {
        cliquerBtnLotoSports();
        Thread.sleep(1000);
        String text = genericsMethods.getText(lotoSportPage.titleGrilleOuvertes);
        genericsMethods.assertEquals(titreLotoSport, text);
        typeLotoSport = 12;
        if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot12)) {

            genericsMethods.clickElement(lotoSportPage.lotoFoot12);
        } else {
            logger.info("La grille loto n'est pas disponible");

        }
        Thread.sleep(1000);
        clearGrilleLotoSport();
    }

    @And("je suis sur une grille Loto-foot-8")
    public void grilleLTF8() throws Exception {
        cliquerBtnLotoSports();
        Thread.sleep(1000);
        String text = genericsMethods.getText(lotoSportPage.titleGrilleOuvertes);
        genericsMethods.assertEquals(titreLotoSport, text);
        typeLotoSport = 8;
        if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot8)) {

            genericsMethods.clickElement(lotoSportPage.lotoFoot8);
        } else {
            logger.info("La grille loto n'est pas disponible");

        }
        Thread.sleep(1000);
        clearGrilleLotoSport();
    }

    @And("je suis sur une grille Loto-foot-7")
    public void grilleLTF7() throws Exception {
        cliquerBtnLotoSports();
        Thread.sleep(1000);
        String text = genericsMethods.getText(lotoSportPage.titleGrilleOuvertes);
        genericsMethods.assertEquals(titreLotoSport, text);

        typeLotoSport = 7;
        if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot7)) {

            genericsMethods.clickElement(lotoSportPage.lotoFoot7);
        } else {
            logger.info("La grille loto n'est pas disponible");

        }
        Thread.sleep(1000);
        clearGrilleLotoSport();
    }


    @And("je suis sur une grille Loto-foot")
    public void grilleLTF() throws Exception {
        cliquerBtnLotoSports();
        Thread.sleep(1000);

    }

    @When("Je joue dans ma grille {int} Doubles et {int} Triples")
    public void grilleDoubleTriple(int nombreDouble, int nombreTriple) throws Exception {
        // Every row first gets its 1 case; then the first doubles + triples rows get their 2 case
        // and the first triples rows their N case. With 2 doubles and 1 triple, row 0 becomes 1N2
        // and rows 1 and 2 become 12 doubles. A negative triple count or negative total fails the
        // step.
        remplirGrilleLoto();
        int nombreDoubleReel = nombreDouble + nombreTriple;
        if (0 <= nombreTriple && nombreDoubleReel >= 0) {
            // 1 : cliquer sur les outcomes Right
            remplirGrilleAvecXOutcome(lotoSportPage.lotoEventRightOutcomes, nombreDoubleReel);
            // 2 : cliquer sur les outcomes Center
            remplirGrilleAvecXOutcome(lotoSportPage.lotoEventCenterOutcomes, nombreTriple);

        } else {
            logger.error("Erreur au niveau de gherkins");
            throw new Exception();
        }
    }

    private void remplirGrilleAvecXOutcome(List<WebElement> list, int nombreOutcome) throws Exception {
        // When fewer cells are located than requested, all located ones are clicked, the view
        // scrolls up, and the remainder is clicked from the first row again; 9 located and 11
        // requested clicks 9, then 2.
        int listSize = list.size();
        if (listSize >= nombreOutcome) {
            cliquerListOutcome(list, nombreOutcome);
        } else {
            cliquerListOutcome(list, listSize);
            // swiper
            genericsMethods.scrollUp(1, runContext.getDriver());
            Thread.sleep(1000);

            int fin = nombreOutcome - listSize;

            cliquerListOutcome(list, fin);
        }
    }

    private void cliquerListOutcome(List<WebElement> list, int nombreOutcome) throws Exception {
        // Clicks the first nombreOutcome cells of the newest grid, offset by the web start
        // position, when not selected. A cell whose isDisplayed call throws sets testLastElement;
        // on the last iteration, with that flag and the max doubles/triples message shown, the
        // view scrolls and the cell is clicked whatever its state before returning. Any failure is
        // logged and rethrown as a bare Exception.
        try {
            boolean testLastElement = false;
            int tailleGrille = getGridSize();
            int positionFirstElement = runContext.isWeb() ? tailleGrille * (lotoSportPage.listGrillesLS.size() - 1) : 0;
            for (int i = 0; i < nombreOutcome; i++) {
                int positionElement = positionFirstElement + i;
                try {
                    genericsMethods.isDisplayed(list.get(i));
                } catch (Exception e) {
                    testLastElement = true;
                }

                if (i == nombreOutcome - 1
                        && genericsMethods.isDisplayed(lotoSportPage.nombreMaxTripleDouble) && testLastElement) {
                    genericsMethods.scrollDown(0.7F, 0.2F, runContext.getDriver());
                    Thread.sleep(500);
                    this.scrollIfNeedAndClick(list.get(positionElement), i);
                    return;
                }

                if (!list.get(positionElement).isSelected()) {
                    this.scrollIfNeedAndClick(list.get(positionElement), i);
                }
            }
        } catch (Exception e) {
            logger.error("Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes");
            throw new Exception();
        }
    }

    @And("Je vois {string} , {string} et {string}")
    public void estimationMise(String mise, String nbDouble, String nbTriple) throws Exception {
        checkMise(java.util.Optional.of(mise), nbDouble, nbTriple);
    }

    @Then("Je vois le bouton {string} sur l onglet Grilles ouvertes")
    public void checkBtnVoirMesGrilles(String labelKey) throws Exception {
        // The expected label comes from the run context properties, and the button text is
        // compared after formatNoSpecialQuote and trim.
        WebElement btnVoirMesGrilles = lotoSportPage.btnVoirMesGrillesEnCours;
        genericsMethods.scrollDownUntilElementDisplayed(btnVoirMesGrilles, runContext.getDriver());
        genericsMethods.isDisplayedElement(btnVoirMesGrilles);
        genericsMethods.assertEquals(runContext.getPropertyValue(labelKey),
                StringUtils.formatNoSpecialQuote(btnVoirMesGrilles.getText().trim()));
    }

    @When("Je clique sur le bouton voir mes grilles")
    public void clicOnBtnVoirMesGrilles() throws Exception {
        genericsMethods.clickElement(lotoSportPage.btnVoirMesGrillesEnCours);
        Thread.sleep(2000);
    }

    @And("Je vois la mise nulle par default, {string} et {string}")
    public void estimationMise(String nbDouble, String nbTriple) throws Exception {
        checkMise(java.util.Optional.empty(), nbDouble, nbTriple);
    }

    private void checkMise(java.util.Optional<String> optionalInputMise, String nbDouble, String nbTriple) throws Exception {

        // Reads the first displayed stake, double and triple fields; NoSuchElementException when
        // one has none displayed.
        String champMise = genericsMethods.getText(lotoSportPage.valeurMise.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        String champDouble = genericsMethods.getText(lotoSportPage.betDoubleCountValue.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        String champTriple = genericsMethods.getText(lotoSportPage.betTripleCountValue.stream().filter(genericsMethods::isDisplayed).findFirst().get());

        String mise;
        if (optionalInputMise.isPresent()) {
            mise = optionalInputMise.get();
        } else {
            // Without an expected stake, the empty-stake text is expected. Android shows dashes, iOS
            // zero euros (as in checkDefaultChampsPDJ) and the web dashes before the euro sign.
            mise = runContext.isAndroid() ? "Mise:- -" : runContext.isIOS() ? "Mise : 0 \u20AC" : "Mise : --\u20AC";
        }

        // The apps show bare values, so labels are prefixed to match step texts, and all spaces
        // are then removed on both sides: a step "Mise : 2 €" and a field "2 €" both become
        // "Mise:2€".
        if (runContext.isAndroid() || runContext.isIOS()) {
            champMise = StringUtils.concat("Mise:", StringUtils.formatNoBreakingSpace(champMise));
            champDouble = StringUtils.concat("Double:", champDouble);
            champTriple = StringUtils.concat("Triple:", champTriple);
        }

        genericsMethods.assertEquals(mise.replaceAll(" ", ""), champMise.replaceAll(" ", ""));
        genericsMethods.assertEquals(nbDouble.replaceAll(" ", ""), champDouble.replaceAll(" ", ""));
        genericsMethods.assertEquals(nbTriple.replaceAll(" ", ""), champTriple.replaceAll(" ", ""));
    }

    @And("Je vois les valeurs des champs mise, double et triple par default pour une grille vide")
    public void checkDefaultChampsPDJ() throws Exception {

        String champMise = genericsMethods.getText(lotoSportPage.valeurMise.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        String champDouble = genericsMethods.getText(lotoSportPage.betDoubleCountValue.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        String champTriple = genericsMethods.getText(lotoSportPage.betTripleCountValue.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        String expectedMise = null;
        String expectedDouble = null;
        String expectedTriple = null;

        // Android expects dashes and zero counts with compact labels, iOS zero euros and zero
        // counts with spaced labels; the read values get the matching label prefixes.
        if (runContext.isAndroid()) {
            expectedMise = "Mise:- -";
            expectedDouble = "Double:0";
            expectedTriple = "Triple:0";
            champMise = StringUtils.concat("Mise:", champMise);
            champDouble = StringUtils.concat("Double:", champDouble);
            champTriple = StringUtils.concat("Triple:", champTriple);
        } else if (runContext.isIOS()) {
            expectedMise = "Mise : 0 \u20AC";
            expectedDouble = "Double : 0";
            expectedTriple = "Triple : 0";
            champMise = StringUtils.concat("Mise : ", champMise);
            champDouble = StringUtils.concat("Double : ", champDouble);
            champTriple = StringUtils.concat("Triple : ", champTriple);
        }

        genericsMethods.assertEquals(expectedMise, champMise);
        genericsMethods.assertEquals(expectedDouble, champDouble);
        genericsMethods.assertEquals(expectedTriple, champTriple);
    }

    @And("Je ne vais pas pouvoir valider ma grille")
    public void nePasValiderGrille() throws Exception {
        // The validate button must be disabled; the grids are cleared afterwards.
        genericsMethods.assertTrue(runContext, !lotoSportPage.validateGrille.isEnabled());
        clearGrilleLotoSport();
    }

    @And("Je clique sur le bouton\u00a0grise Valider ma grille")
    public void validerGrilleGrise() throws Exception {
        genericsMethods.clickElement(lotoSportPage.validateGrille);
        Thread.sleep(1000);
    }

    @Then("Je vois le message : Nombre Maximum de doubles triples atteint")
    public void nombreTripleDoubleDepasser() throws Exception {
        genericsMethods.isDisplayed(lotoSportPage.nombreMaxTripleDouble);
        // The message text must be exactly Nombre maximum de doubles/triples atteint.
        genericsMethods.assertEquals("Nombre maximum de doubles/triples atteint", genericsMethods.getText(lotoSportPage.nombreMaxTripleDouble));
    }

    @Then("Le boutton valider ma grille reste desactive")
    public void btnValiderDesactive() throws Exception {
        genericsMethods.assertFalse(runContext, lotoSportPage.validateGrille.isEnabled());
    }

    @Then("Je vois une section LIENS UTILES")
    public void voirLiensUtiles() throws Exception {
        genericsMethods.isDisplayed(runContext.getDriver().findElement(By.className("useful-links")));
    }

    @Then("j affiche le message d erreur suivant Au moins une de vos grilles est incomplete")
    public void messageErreurValider() throws Exception {
        // Clicks validate first; the error must then be displayed with the exact incomplete-grid
        // text, otherwise the step logs and throws.
        genericsMethods.clickElement(lotoSportPage.validateGrille);

        if (genericsMethods.isDisplayed(lotoSportPage.errorValiderGrille)) {
            logger.info(StringUtils.concat("Error Message  = ", lotoSportPage.errorValiderGrille.getText()));
            genericsMethods.assertEquals("Au moins une de vos grilles est incomplète",
                    lotoSportPage.errorValiderGrille.getText());
            Thread.sleep(1000);

        } else {
            logger.error("Le message n'est pas présent");
            throw new Exception();
        }

    }

    @And("je vois la mise vide & nombre des doubles & triples = {string}")
    public void valeurMiseZero(String mise) throws Exception {
        // Clicks delete first, then expects the double and triple counts to equal the given text
        // and the stake to read "-€".
        genericsMethods.isDisplayedElement(lotoSportPage.deleteButton);
        genericsMethods.clickElement(lotoSportPage.deleteButton);
        logger.info("Double value  = " + lotoSportPage.betDoubleCountValue.get(0).getText());
        logger.info("Triple value  = " + lotoSportPage.betTripleCountValue.get(0).getText());
        logger.info("Mise value  = " + lotoSportPage.valeurMise.get(0).getText());

        String text = genericsMethods.getText(lotoSportPage.betDoubleCountValue.get(0));
        genericsMethods.assertEquals(mise, text);
        text = genericsMethods.getText(lotoSportPage.betTripleCountValue.get(0));
        genericsMethods.assertEquals(mise, text);

        text = genericsMethods.getText(lotoSportPage.valeurMise.get(0));
        genericsMethods.assertEquals("-€", text);

    }

    @When("je coche {string} cases d un meme match")
    public void cocheCasesMemeMatch(String nbCasesText) throws Exception {
        // Uses fixed rows: 2 checks the 1 and 2 cases of row 1, 3 checks all cases of row 2, 1
        // checks the 1 case of row 3, each only when enough rows exist. Integer.valueOf throws
        // NumberFormatException for a non-number.
        Integer nbCases = Integer.valueOf(nbCasesText);
        if (nbCases == 2 && lotoSportPage.lotoEventLeftOutcomes.size() > 1) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(1));
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(1));

        } else if (nbCases == 3 && lotoSportPage.lotoEventLeftOutcomes.size() > 2) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(2));
            genericsMethods.clickElement(lotoSportPage.lotoEventCenterOutcomes.get(2));
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(2));

        } else if (nbCases == 1 && lotoSportPage.lotoEventLeftOutcomes.size() > 3) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(3));
        }
        Thread.sleep(1000);

    }

    @And("je coche {string} cases d un autre match")
    public void cocheCasesAutreMatch(String nbCasesText) throws Exception {
        // Uses other rows than cocheCasesMemeMatch: 2 and 3 both act on row 4 and 1 on row 5, so
        // the two steps never touch the same match.
        Integer nbCases = Integer.valueOf(nbCasesText);

        if (nbCases == 2 && lotoSportPage.lotoEventLeftOutcomes.size() > 4) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(4));
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(4));
        }
        if (nbCases == 3 && lotoSportPage.lotoEventLeftOutcomes.size() > 4) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(4));
            genericsMethods.clickElement(lotoSportPage.lotoEventCenterOutcomes.get(4));
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(4));
        }
        if (nbCases == 1 && lotoSportPage.lotoEventLeftOutcomes.size() > 5) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(5));
        }
        Thread.sleep(1000);

    }

    @When("Je complete n grille moins un")
    public void completeCaseX1() throws Exception {
        remplirGrilleLoto();
    }

    @And("j’ai n moins deux grilles incompletes")
    public void incompleteCaseX2() throws Exception {
        // Creates a new grid page, then checks the 2 case of its first three rows.
        genericsMethods.clickElement(lotoSportPage.createPageGrille);
        Thread.sleep(1000);
        for (int i = 0; i < 3; i++) {
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(i));

        }
        Thread.sleep(1000);

    }

    @And("le nombre des grilles = X-1+X-2")
    public void caseX2X1() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.pageIndicator1);
        genericsMethods.isDisplayedElement(lotoSportPage.pageIndicator2);
    }

    @Then("la couleur du pastille du grille incomplete est en gris")
    public void pastilleGrise() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.pageIndicator1);
        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.pageIndicator1);

        logger.info("Grey Color value = " + bg);
        genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));

        Thread.sleep(1000);
    }

    @Then("La couleur du pastille du grille en cours est en bleu fonce")
    public void pastilleBleuFonce() throws Exception {
        // The grid in progress is the second one, created incomplete by "j’ai n moins deux grilles
        // incompletes".
        genericsMethods.isDisplayedElement(lotoSportPage.pageIndicator2);
        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.pageIndicator2);
        logger.info("Blue Color value = " + bg);
        genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(lotoSportPage.pageIndicator2, true, false, ColorEnum.DarkBlue));

        Thread.sleep(1000);
    }

    @Then("la couleur du pastille du grille completes est en bleu clair")
    public void pastilleBleuClair() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.pageIndicator1);
        genericsMethods.isDisplayedElement(lotoSportPage.pageIndicator1);
        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.pageIndicator1);
        logger.info("Blue Color value = " + bg);
        genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));

        Thread.sleep(1000);

    }

    @And("La mise, le nombre des doubles & triples s adaptent en fonction des nombre des cases chochees")
    public void adaptationDoubleEtTriple() throws Exception {
        // Expects one double, one triple and a stake of "6€" in the first grid's fields.
        logger.info("Double value  = " + lotoSportPage.betDoubleCountValue.get(0).getText());
        logger.info("Triple value  = " + lotoSportPage.betTripleCountValue.get(0).getText());
        logger.info("Mise value  = " + lotoSportPage.valeurMise.get(0).getText());

        String text = genericsMethods.getText(lotoSportPage.betDoubleCountValue.get(0));
        genericsMethods.assertEquals("1", text);
        // check triple : 1
        text = genericsMethods.getText(lotoSportPage.betTripleCountValue.get(0));
        genericsMethods.assertEquals("1", text);

        text = genericsMethods.getText(lotoSportPage.valeurMise.get(0));
        genericsMethods.assertEquals("6€", text);
    }

    @And("je vois une partie en gris en haut de la page, Ce fond gris est present du bandeau bleu jusqu a la moitie des boutons FlashResult + Dupliquer et Supprimer")
    public void bandeauFlash() throws Exception {
        Thread.sleep(500);
        genericsMethods.isDisplayedElement(lotoSportPage.bandeauFlash);
    }

    @And("je vois un espace flash qui est positionne entre les numeros des grilles et la grille en elle-meme")
    public void espaceFlash() throws Exception {
        Thread.sleep(500);
        genericsMethods.isDisplayedElement(lotoSportPage.bandeauFlash);
    }

    @And("l espace flash contient les boutons Prudent, Audacieux et Malin qui sont positionnes a gauche")
    public void bouttonsFlash() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.audacieuxButton);
        genericsMethods.isDisplayedElement(lotoSportPage.flashMalinBtn);
        genericsMethods.isDisplayedElement(lotoSportPage.prudentButton);

    }

    @And("les boutons\u00a0Dupliquer et Supprimer se trouvent sur la meme ligne que les boutons Prudent, Audacieux et Malin mais sur la partie droite de l ecran")
    public void bouttonsDupSupp() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.duplicateButton);
        genericsMethods.isDisplayedElement(lotoSportPage.deleteButton);
    }

    @And("Je scroll la grille")
    public void scrollGrille() throws Exception {
        genericsMethods.scrollDown(runContext.getDriver());
        Thread.sleep(1000);
    }

    @And("l action du scroll ne s effectue que sur les matchs au niveau de la grille et sur les boutons Flash, Dupliquer et Supprimer")
    public void scrollActionGrille() throws Exception {
        // After a scroll, the flash, duplicate and delete buttons must be displayed only on iOS
        // grids whose size is not 15, while the first tab and the + button must stay displayed.
        boolean isDisplayed = runContext.isIOS() && typeLotoSport != 15;
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.audacieuxButton), isDisplayed);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.flashMalinBtn), isDisplayed);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.prudentButton), isDisplayed);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.duplicateButton), isDisplayed);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.deleteButton), isDisplayed);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.listGrillesLS.get(0)), true);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.btnPlusGrille), true);
    }

    @Then("J ai acces au tuto, qui apparait en modale")
    public void tutoGrille() throws Exception {
        genericsMethods.isDisplayedElements(lotoSportPage.tutoTitre, lotoSportPage.tuto);
    }

    @And("Je clique sur le bouton flash malin")
    public void cliqueBouttonFlash() throws Exception {
        genericsMethods.sleepUntilVisible(runContext, lotoSportPage.flashMalinBtn);
        genericsMethods.clickElement(lotoSportPage.flashMalinBtn);

        Thread.sleep(1000);

    }

    @And("Je clique sur le bouton fermer de la popin du flash malin")
    public void cliqueBouttonFermerFlash() throws Exception {
        genericsMethods.clickElement(lotoSportPage.closeFlashMalin);
        Thread.sleep(1000);

    }

    @And("une pop in avec Un picto ampoule avec le titre FlashResult malin appara\u00eet")
    public void popinFlash() throws Exception {

        String text = genericsMethods.getText(lotoSportPage.titreFlashMalin);
        genericsMethods.assertEquals("Flash malin", text);

    }

    @And("la pop in contient une description texte en gras : 'Remplissage aleatoire de votre grille, en se basant sur les prises de jeu realisees par les autres utilisateurs' et le texte\u00a0sans gras : 'Pour augmenter vos chances de gagner, vous pouvez jouer des doubles et/ou des triples !'")
    public void contenuPopinFlash() throws Exception {

        String text = genericsMethods.getText(lotoSportPage.flashMalinText1);
        genericsMethods.assertEquals(
                "Remplissage aleatoire de votre grille, en se basant sur les prises de jeu realisees par les autres utilisateurs.",
                text);
        text = genericsMethods.getText(lotoSportPage.flashMalinText2);
        genericsMethods.assertEquals(
                "Pour augmenter vos chances de gagner, vous pouvez jouer des doubles et/ou des triples !", text);

    }

    @And("une liste de choix de double / triple dans la colonne de gauches")
    public void listDoubleTriplePopinFlash() throws Exception {
        Thread.sleep(1000);
        if (lotoSportPage.textFormuleFlashMalin.size() > 5) {
            genericsMethods.isDisplayedElement(lotoSportPage.textFormuleFlashMalin.get(0));
            genericsMethods.isDisplayedElement(lotoSportPage.textFormuleFlashMalin.get(1));
            genericsMethods.isDisplayedElement(lotoSportPage.textFormuleFlashMalin.get(2));
            genericsMethods.isDisplayedElement(lotoSportPage.textFormuleFlashMalin.get(3));
            genericsMethods.isDisplayedElement(lotoSportPage.textFormuleFlashMalin.get(4));
            genericsMethods.isDisplayedElement(lotoSportPage.textFormuleFlashMalin.get(5));
        } else {
            logger.error("Problème au niveau de la step");
            throw new Exception();
        }

    }

    @And("les boutons associes avec les mises dans la colonne de droite")
    public void bouttonMiseColonneDroite() throws Exception {
        Thread.sleep(1000);
        if (lotoSportPage.textFormuleFlashMalin.size() > 5) {
            genericsMethods.isDisplayedElement(lotoSportPage.formuleFlashMalin.get(0));
            genericsMethods.isDisplayedElement(lotoSportPage.formuleFlashMalin.get(1));
            genericsMethods.isDisplayedElement(lotoSportPage.formuleFlashMalin.get(2));
            genericsMethods.isDisplayedElement(lotoSportPage.formuleFlashMalin.get(3));
            genericsMethods.isDisplayedElement(lotoSportPage.formuleFlashMalin.get(4));
            genericsMethods.isDisplayedElement(lotoSportPage.formuleFlashMalin.get(5));
        } else {
            logger.error("Problème au niveau de la step");
            throw new Exception();
        }

    }

    @And("un bouton permettant de fermer la pop in")
    public void bouttonFermerPopin() throws Exception {

        genericsMethods.isDisplayedElement(lotoSportPage.closeFlashMalin);
    }

    @And("Je clique en dehors de la pop in")
    public void clickEnDehorsDeLaPopin() throws Exception {
        // The driver is cast to PerformsTouchActions, so a driver without touch actions throws
        // ClassCastException here.
        genericsMethods.tapOutsidePopup((PerformsTouchActions) runContext.getDriver());
    }

    @And("Je choisis le flash {string}")
    public void choixNombreDoubleTriplePopinMalin(String type) throws Exception {
        // Waits for the first formula, requires more than one formula, selects the requested one,
        // waits three seconds and handles a flash error popup.
        genericsMethods.sleepUntilVisible(runContext, lotoSportPage.formuleFlashMalin.get(0));
        if (lotoSportPage.formuleFlashMalin.size() > 1) {
            selectFlashMalinType(type);
            Thread.sleep(3000);
            handleFlashError();
        } else {
            logger.error("Problème au niveau de la step");
            throw new Exception();
        }

    }

    private void selectFlashMalinType(String type) throws Exception {
        // Maps each label to a fixed formula position, from 0 for "1 simple" to 5 for "1 double et
        // 1 triple"; any other label is reported as unavailable data.
        switch (type) {
            case "1 simple":
                genericsMethods.clickElement(lotoSportPage.formuleFlashMalin.get(0));
                break;
            case "1 double":
                genericsMethods.clickElement(lotoSportPage.formuleFlashMalin.get(1));
                break;
            case "2 doubles":
                genericsMethods.clickElement(lotoSportPage.formuleFlashMalin.get(2));
                break;
            case "3 doubles":
                genericsMethods.clickElement(lotoSportPage.formuleFlashMalin.get(3));
                break;
            case "1 triple":
                genericsMethods.clickElement(lotoSportPage.formuleFlashMalin.get(4));
                break;
            case "1 double et 1 triple":
                genericsMethods.clickElement(lotoSportPage.formuleFlashMalin.get(5));
                break;
            default:
                genericsMethods.handleDataExceptionToBeanAndLog(
                        new AvailableDataException("Type de flash non gere"), logger);
        }
    }

    private void handleFlashError() throws Exception {
        // When the flash error popup shows, it is closed and one complete grid is filled by hand
        // through remplirXgrillesCompletes(1), which also adds 1 to nbGrillesCompletes.
        if (genericsMethods.isDisplayed(lotoSportPage.flashErrorFermer)) {
            logger.debug("Erreur : Flash Non disponible\nRemplissage manuelle de la grille!");
            genericsMethods.clickElement(lotoSportPage.flashErrorFermer);
            Thread.sleep(1000);
            remplirXgrillesCompletes(1);
        }
    }

    @Then("la grille se remplit automatiquement")
    public void remplissageGrilleAuto() throws Exception {
        // Flash malin with one double and no triple: verifierFlash expects exactly one row with
        // other than one checked case.
        verifierFlash(EnumFlashType.flashMalin, 1, 0);
    }

    @And("les cases se cochent toutes en meme temps avec l animation existante sur les grilles loto foot")
    public void remplissageGrilleAutoAnimation() throws Exception {
        // Counts checked cases over the located rows; when the grid has more matches than located
        // rows, the view scrolls and rows from index 2 (size 15) or 5 (size 12) on are counted
        // too. The total must equal typeLotoSport + 1, one case per match plus one, e.g. 16 for a
        // 15-match grid with one double.
        int increment = 0;
        for (int i = 0; i < lotoSportPage.lotoEventLeftOutcomes.size(); i++) {
            if (lotoSportPage.lotoEventLeftOutcomes.get(i).isSelected()) {
                increment++;

            }
            if (lotoSportPage.lotoEventRightOutcomes.get(i).isSelected()) {
                increment++;

            }
            if (lotoSportPage.lotoEventCenterOutcomes.get(i).isSelected()) {
                increment++;

            }
        }

        if (typeLotoSport > lotoSportPage.lotoEventLeftOutcomes.size()) {

            genericsMethods.scrollDown(runContext.getDriver());
            Thread.sleep(1000);

            if (typeLotoSport == 15) {
                for (int j = 2; j < lotoSportPage.lotoEventRightOutcomes.size(); j++) {

                    if (lotoSportPage.lotoEventLeftOutcomes.get(j).isSelected()) {
                        increment++;

                    }
                    if (lotoSportPage.lotoEventRightOutcomes.get(j).isSelected()) {
                        increment++;

                    }
                    if (lotoSportPage.lotoEventCenterOutcomes.get(j).isSelected()) {
                        increment++;

                    }
                }
            }

            if (typeLotoSport == 12) {
                for (int j = 5; j < lotoSportPage.lotoEventRightOutcomes.size(); j++) {

                    if (lotoSportPage.lotoEventLeftOutcomes.get(j).isSelected()) {
                        increment++;

                    }
                    if (lotoSportPage.lotoEventRightOutcomes.get(j).isSelected()) {
                        increment++;

                    }
                    if (lotoSportPage.lotoEventCenterOutcomes.get(j).isSelected()) {
                        increment++;

                    }
                }
            }

            genericsMethods.assertEquals(Integer.toString(typeLotoSport + 1), Integer.toString(increment));

            Thread.sleep(1000);
        }

    }

    @And("le bouton Valide mes grilles passe en actif")
    public void boutonValidesOrange() throws Exception {
        String text = genericsMethods.getText(lotoSportPage.validateGrille);
        genericsMethods.assertEquals("VALIDER MES GRILLES", text);

        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
        genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));
        logger.info("Orange Color value = " + bg);

    }

    @And("Un bouton d actualisation appara\u00eet a c\u00f4te du bouton Malin")
    public void boutonActualisation() throws Exception {
        Thread.sleep(500);

        // Scrolls up once before checking the refresh button.
        genericsMethods.scrollUp(1, runContext.getDriver());
        genericsMethods.isDisplayedElement(lotoSportPage.bouttonActualiseFlashMalin);
    }

    @And("je clique sur le bouton d actualisation")
    public void cliqueBoutonActualisation() throws Exception {
        genericsMethods.scrollUp(1, runContext.getDriver());
        genericsMethods.clickElement(lotoSportPage.bouttonActualiseFlashMalin);
    }

    @And("la grille se remplit automatiquement avec une nouvelle combinaison de pronostics et avec le nombre de double et triple choisis precedemment")
    public void grilleRemplissageAuto() throws Exception {
        verifierFlash(EnumFlashType.flashMalin, 1, 0);
    }

    @And("je modifie la grille")
    public void modifierGrille() throws Exception {

        genericsMethods.scrollUp(1, runContext.getDriver());
        genericsMethods.isDisplayedElement(lotoSportPage.bouttonActualiseFlashMalin);
    }

    @And("le bouton Actualiser est toujours affiche")
    public void bouttonActualiseAfficher() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.bouttonActualiseFlashMalin);
    }

    @And("le bouton d actualisation dispara\u00eet")
    public void bouttonActualiserDisparait() throws Exception {

        // Clicks the 1 case of the first two rows to change the grid; fewer than two rows fail
        // with a bare exception.
        if (lotoSportPage.lotoEventLeftOutcomes.size() > 1) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(0));
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(1));
        } else {
            logger.error("La liste des events outcomes est inférieur à 1");
            throw new Exception();
        }
    }

    @And("Je clique sur le bouton supprimer")
    public void bouttonSupprimerGrille() throws Exception {
        // Stores the grid count before deleting so checkSuppressionGrille and checkGrilleCourante
        // can compare against it.
        this.nbGrillesActives = lotoSportPage.listGrillesLS.size();
        clickOnBtnSupprimer();
    }

    @Then("La grille courante a ete supprimee")
    public void checkSuppressionGrille() throws Exception {
        // Deleting the only grid is expected to leave one grid, so 1 expects 1; otherwise one less
        // is expected, so 3 becomes 2.
        int nbGrilles = this.nbGrillesActives == 1 ? 1 : this.nbGrillesActives - 1;
        genericsMethods.assertEquals(nbGrilles, lotoSportPage.listGrillesLS.size());
        clearGrilleLotoSport();
    }

    @When("Je clique sur le bouton dupliquer")
    public void bouttonDupliquerGrille() throws Exception {
        clickOnBtnDupliquer();
    }

    @And("le bouton d actualisation dispara\u00eet sur la grille dupliquee")
    public void bouttonActualiserDisparaitGrilleDupliquer() throws Exception {
        boolean isBtnActualiserDisplayed = genericsMethods.isDisplayed(lotoSportPage.bouttonActualiseFlashMalin);
        genericsMethods.assertEquals(isBtnActualiserDisplayed, false);
    }

    @And("je commence a remplir ma grille manuellement")
    public void remplirGrilleManuellement() throws Exception {
        // Checks the 1 case of every located row; for grids with more matches than located rows it
        // scrolls and checks rows from index 2 on.
        for (int i = 0; i < lotoSportPage.lotoEventLeftOutcomes.size(); i++) {
            if (!lotoSportPage.lotoEventLeftOutcomes.get(i).isSelected()) {
                genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(i));
            }

        }

        if (typeLotoSport > lotoSportPage.lotoEventLeftOutcomes.size()) {

            genericsMethods.scrollDown(runContext.getDriver());
            Thread.sleep(1000);

            for (int j = 2; j < lotoSportPage.lotoEventRightOutcomes.size(); j++) {

                if (!lotoSportPage.lotoEventLeftOutcomes.get(j).isSelected()) {

                    genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(j));
                }
            }

        }

    }

    @And("cela ne tiens pas en compte mon remplissage manuel et ouvre la pop in")
    public void popinOuverte() throws Exception {
        Thread.sleep(1000);
        String text = genericsMethods.getText(lotoSportPage.titreFlashMalin);
        genericsMethods.assertEquals("Flash malin", text);
    }

    @And("Pour chaque match, la cote la plus basse est cochee")
    public void coteBasse() throws Exception {
        Thread.sleep(1000);
    }

    @And("l ancien remplissage est efface")
    public void modifRemplissage() throws Exception {
        logger.info("Cet step est assure par le step lesCasesAnimation()");

    }

    @When("Je clique sur le bouton flash {string}")
    public void flash(String flashType) throws Exception {
        // Waits for the prudent button for every flash type, clicks the requested one, then
        // handles the error popup; an unknown type is only logged.
        genericsMethods.sleepUntilVisible(runContext, lotoSportPage.prudentButton);
        switch (flashType) {
            case "prudent":
                genericsMethods.clickElement(lotoSportPage.prudentButton);
                break;
            case "audacieux":
                genericsMethods.clickElement(lotoSportPage.audacieuxButton);
                break;
            case "malin":
                genericsMethods.clickElement(lotoSportPage.flashMalinBtn);
                break;
            default:
                logger.error(StringUtils.concat("Type de flash ", flashType, "inconnu"));
                break;
        }
        Thread.sleep(1000);
        handleFlashError();
    }

    @And("Je valide l appel flash {string}")
    public void validerFlash(String flashName) throws Exception {
        callFlashServiceValidation(flashName, false);
    }

    @And("Je valide l appel flash malin {string}")
    public void validerFlashMalin(String flashName) throws Exception {
        callFlashServiceValidation(flashName, true);
    }

    private void callFlashServiceValidation(String flash, boolean isFlashMalinTypes) throws Exception {
        // Reads the last logged quickpick exchange: field 5 of the "##"-separated line is the
        // request JSON and field 4 the result JSON, both parsed with Gson. Formula and quickpick
        // mode must match the enum for the flash name, the result description must contain its
        // description, and the result marks must equal the pronostics read from the screen.
        String[] contentService = callFlashService();
        String flashRequestValue = contentService[5];
        String flashResultValue = contentService[4];
        Gson gson = new Gson();
        FlashRequest flashRequest = gson.fromJson(flashRequestValue, FlashRequest.class);
        FlashResult flashResult = gson.fromJson(flashResultValue, FlashResult.class);
        if (isFlashMalinTypes) {
            genericsMethods.assertEquals(flashRequest.getFormula(), EnumFlashMalinType.getFormula(flash));
            genericsMethods.assertEquals(flashRequest.getQuickpickMode(), EnumFlashMalinType.getQuickpickMode(flash));
            genericsMethods.assertContained(flashResult.getDescription(), EnumFlashMalinType.getDescription(flash));
        } else {
            genericsMethods.assertEquals(flashRequest.getFormula(), EnumFlashType.getFormula(flash));
            genericsMethods.assertEquals(flashRequest.getQuickpickMode(), EnumFlashType.getQuickpickMode(flash));
            genericsMethods.assertContained(flashResult.getDescription(), EnumFlashType.getDescription(flash));
        }
        List<String> selectedPronos = getSelectedPronos();
        Thread.sleep(1000);
        genericsMethods.assertEquals(flashResult.getMarks(), selectedPronos);
    }

    private List<String> getSelectedPronos() throws Exception {
        // The grid type is the title before " N°", lower-cased to look up the pronostic count in
        // EnumGrilleType; the checked states are then folded into one value per match.
        List<Boolean> checkedCases = getPronosticsOutcomes();
        GrilleLotoSport grille = new GrilleLotoSport();
        grille.setTypeGrille(lotoSportPage.titleView.getText().split(" N°")[0]);
        return getPronostics(EnumGrilleType.getTaillePronostics(grille.getTypeGrille().toLowerCase()), checkedCases);
    }

    private String[] callFlashService() throws Exception {
        // Waits five seconds, takes the last logged line for selections/quickpick, splits it on
        // "##" and empties the log, so the next read sees only later calls. An empty response list
        // makes get(size - 1) throw IndexOutOfBoundsException.
        Thread.sleep(5000);
        ProxyService proxyService = new ProxyService();
        List<String> updatedLines = proxyService.getServiceResponse("selections/quickpick");
        String flashString = updatedLines.get(updatedLines.size() - 1);
        String[] contentService = flashString.split("##");
        proxyService.cleanLogFile();
        return contentService;
    }

    @Then("les cases se cochent toutes en meme temps avec la meme animation {string}")
    public void lesCasesAnimation(String flashType) throws Exception {

        Integer flash = null;
        switch (flashType) {
            case "Flash Malin":
                flash = verifierFlash(EnumFlashType.flashMalin, 1, 0);
                break;
            // Any label other than "Flash Malin" is verified as the audacieux flash.
            default:
                flash = verifierFlash(EnumFlashType.flashAudacieux, 0, 0);
                break;
        }

        // A null result, meaning a row with the wrong number of cases, or 0, meaning nothing was
        // counted, fails the step.
        if (flash == null || flash == 0) {
            logger.error("FlashResult Prudent: Problème au niveau des cases à cocher.");
            throw new Exception();
        } else {
            logger.info("FlashResult Prudent : Les cases sont bien cochée.");
        }
    }

    @Then("les cases se cochent toutes en meme temps avec la meme animation")
    public void selectionFlash() throws Exception {
        // Uses the three-block layout of getPronosticsOutcomes: with 21 states nbMatch is 7 and
        // row i sums indices i, i + 7 and i + 14. Every row must have one to three checked cases.
        List<Boolean> outcomesSelectionStatus = getPronosticsOutcomes();
        int nbMatch = outcomesSelectionStatus.size() / 3;
        int nbSelectedOutcomesByProno[] = new int[nbMatch];
        for (int i = 0, j = nbMatch, k = j * 2; i < nbMatch; i++, j++, k++) {
            nbSelectedOutcomesByProno[i] = countOutcomeSelected(outcomesSelectionStatus.get(i))
                    + countOutcomeSelected(outcomesSelectionStatus.get(j))
                    + countOutcomeSelected(outcomesSelectionStatus.get(k));
        }
        logger.info(StringUtils.concat("Valeurs pronostics de la grille :\n", outcomesSelectionStatus));
        genericsMethods.assertTrue(runContext,
                Arrays.stream(nbSelectedOutcomesByProno)
                        .allMatch(nbSelected -> nbSelected >= 1 && nbSelected <= 3));
    }

    private int countOutcomeSelected(boolean isSelected) {
        return isSelected ? 1 : 0;
    }

    /**
     * Builds the prognosis of each match from the checked cases, laid out as
     * all "1" cases, then all "N" cases, then all "2" cases.
     */
    private List<String> getPronostics(int tailleGrille, List<Boolean> checkedCases) {
        List<String> pronosValues = new ArrayList<>();
        // For 7 matches, row 0 combines indices 0, 7 and 14. tailleGrille only sizes the array, so
        // it must be at least the match count; the returned list has one entry per match.
        int nbMatchs = checkedCases.size() / 3;
        String[] pronostics = new String[tailleGrille];
        Arrays.fill(pronostics, "0");
        int j = 0;
        int k = 0;
        while (j < nbMatchs) {
            pronostics[k] = getValueProno(checkedCases.get(j), checkedCases.get(j + nbMatchs),
                    checkedCases.get(j + nbMatchs * 2));
            pronosValues.add(pronostics[k]);
            j++;
            k++;
        }
        return pronosValues;
    }

    /**
     * Builds the label in 1, N, 2 order from the checked cases: all three give "1N2", 1 and 2 give
     * "12", N and 2 give "N2", none gives "0".
     */
    private String getValueProno(boolean is1Checked, boolean isNChecked, boolean is2Checked) {
        String value;
        if (is1Checked) {
            if (isNChecked) {
                if (is2Checked) {
                    value = "1N2";
                } else {
                    value = "1N";
                }
            } else if (is2Checked) {
                value = "12";
            } else {
                value = "1";
            }
        } else if (is2Checked) {
            if (isNChecked) {
                value = "N2";
            } else {
                value = "2";
            }
        } else if (isNChecked) {
            value = "N";
        } else {
            value = "0";
        }
        return value;
    }

    /**
     * Counts the checked cases, scrolling down until the last match position no longer changes.
     * Returns null when the checked cases do not match the expected flash type.
     */
    private Integer verifierFlash(EnumFlashType flash, int nombreDouble, int nombreTriple) throws Exception {
        List<Integer> flashMalinStocked = new ArrayList<>();
        int increment = 0;
        String lastPosition = "";
        String lastPositionStocked = "";
        // With no match position label both markers stay empty, the loop is skipped and 0 is
        // returned; when the last label has text, lastPositionStocked starts empty so at least one
        // pass runs.
        if (lotoSportPage.matchPositionTextView != null && lotoSportPage.matchPositionTextView.size() > 0) {
            lastPosition = lotoSportPage.matchPositionTextView.get(lotoSportPage.matchPositionTextView.size() - 1)
                    .getText();
            lastPositionStocked = "";
        }
        // Each pass counts every located row, then scrolls and reads the last position again; once
        // a scroll leaves that text unchanged the loop stops. Rows still visible after a scroll
        // are counted again.
        while (!StringUtils.fastTrim(lastPosition, ' ').equals(StringUtils.fastTrim(lastPositionStocked, ' '))) {
            lastPositionStocked = lotoSportPage.matchPositionTextView
                    .get(lotoSportPage.matchPositionTextView.size() - 1).getText();
            for (int j = 0; j < lotoSportPage.lotoEventRightOutcomes.size(); j++) {
                int numberLigneCoched = 0;
                if (lotoSportPage.lotoEventLeftOutcomes.get(j).isSelected()) {
                    increment++;
                    numberLigneCoched++;
                }
                if (lotoSportPage.lotoEventRightOutcomes.get(j).isSelected()) {
                    increment++;
                    numberLigneCoched++;
                }
                if (lotoSportPage.lotoEventCenterOutcomes.get(j).isSelected()) {
                    increment++;
                    numberLigneCoched++;
                }
                // Prudent and audacieux need exactly one case per row; flash malin records each
                // row with another count, and after each pass the number recorded must equal
                // doubles + triples.
                if ((flash == EnumFlashType.flashPrudent || flash == EnumFlashType.flashAudacieux)
                        && numberLigneCoched != 1) {
                    return null;
                }
                if (flash == EnumFlashType.flashMalin && numberLigneCoched != 1) {
                    flashMalinStocked.add(increment);
                }
            }
            if (flashMalinStocked.size() != nombreDouble + nombreTriple) {
                return null;
            }
            genericsMethods.scrollDown(runContext.getDriver());
            lastPosition = lotoSportPage.matchPositionTextView
                    .get(lotoSportPage.matchPositionTextView.size() - 1).getText();
        }
        return increment;
    }

    @Then("Le bouton Valider ma grille passe en actif")
    public void boutonValiderGrillesActif() throws Exception {
        String text = genericsMethods.getText(lotoSportPage.validateGrille);
        genericsMethods.assertEquals("VALIDER MA GRILLE", text);
        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
        // Unlike the grey and orange steps, which expect 0, an active button must read a
        // background value other than 0.
        if (bg == 0) {
            logger.error(StringUtils.concat("La couleur du bouton est incorrecte.", " ", bg));
            throw new Exception();
        }
    }

    @When("je clique sur les differentes grilles autres sports")
    public void cliqueGrillesAutresSports() throws Exception {
        if (genericsMethods.isDisplayed(lotoSportPage.lotoRugby7)) {
            genericsMethods.clickElement(lotoSportPage.lotoRugby7);
        } else {
            logger.info("La grille loto n'est pas disponible");
        }
        Thread.sleep(1000);
    }

    @And("Je suis sur une grille Loto-rugby-7")
    public void cliqueGrillesLotoRugby7() throws Exception {
        cliquerBtnLotoSports();
        Thread.sleep(1000);
        // Same opening sequence as the Loto Foot grid steps, on the rugby 7 tile.
        typeLotoSport = 7;
        if (genericsMethods.isDisplayed(lotoSportPage.lotoRugby7)) {
            genericsMethods.clickElement(lotoSportPage.lotoRugby7);
        } else {
            logger.info("La grille loto n'est pas disponible");
        }
        Thread.sleep(1000);
        clearGrilleLotoSport();

    }

    @And("Je suis sur une grille Loto-rugby-15")
    public void cliqueGrillesLotoRugby15() throws Exception {
        cliquerBtnLotoSports();
        Thread.sleep(1000);
        typeLotoSport = 15;
        if (genericsMethods.isDisplayed(lotoSportPage.lotoRugby15)) {
            genericsMethods.clickElement(lotoSportPage.lotoRugby15);
        } else {
            logger.info("La grille loto n'est pas disponible");
        }
        Thread.sleep(1000);
        clearGrilleLotoSport();

    }

    private void cliquerBtnLotoSports() throws Exception {
        // Clicks the first displayed Loto Sport button; get(0) throws IndexOutOfBoundsException
        // when none is displayed.
        List<WebElement> btnsLotoSports = lotoSportPage.btnLotoSports.stream()
                .filter(genericsMethods::isDisplayed).collect(Collectors.toList());
        genericsMethods.clickElement(btnsLotoSports.get(0));
    }

    @Then("je ne vois pas les boutons flash Prudent et Audacieux")
    public void NonboutonsFlashPrudentAudacieux() throws Exception {
        Thread.sleep(1000);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.audacieuxButton), false);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.prudentButton), false);
    }

    @Then("je vois les boutons flash Prudent et Audacieux")
    public void boutonsFlashPrudentAudacieux() throws Exception {
        Thread.sleep(1000);
        genericsMethods.isDisplayedElement(lotoSportPage.audacieuxButton);
        genericsMethods.isDisplayedElement(lotoSportPage.prudentButton);

    }

    @Then("Je ne vois pas les boutons flash Prudent et Audacieux")
    public void boutonsFlashPrudentAudacieuxNotDisplayed() throws Exception {
        Thread.sleep(1000);
        genericsMethods.isNotDisplayedElement(lotoSportPage.audacieuxButton);
        genericsMethods.isNotDisplayedElement(lotoSportPage.prudentButton);

    }

    @When("je clique sur les differentes grilles loto foot")
    public void cliqueGrillesLotoFoot() throws Exception {
        if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot8)) {
            genericsMethods.clickElement(lotoSportPage.lotoFoot8);
        } else {
            logger.info("La grille loto n'est pas disponible");
        }
        Thread.sleep(1000);

    }

    @Then("le pop in se ferme")
    public void popInSeFerme() throws Exception {
        if (genericsMethods.isDisplayed(lotoSportPage.titreFlashMalin)) {
            throw new Exception("Le pop-up est affiché.");
        }
    }

    @Given("Je ne valide pas au moins une case par match")
    public void jeNeValidePas() throws Exception {
        if (genericsMethods.isDisplayed(lotoSportPage.titreFlashMalin)) {
            throw new Exception("Le pop-up est affiché.");
        }
    }

    @Then("je vois le bouton flash malin")
    public void leBoutonFlashMalin() throws Exception {
        Thread.sleep(500);
        genericsMethods.isDisplayedElement(lotoSportPage.flashMalinBtn);
    }

    @Given("je rajoute une grille")
    public void ajouterGrilleLS() throws Exception {
        genericsMethods.clickElement(lotoSportPage.duplicateButton);
    }

    @Given("je coche les cases 1 N 2 de la premiere ligne")
    public void cocher1N2PremiereLigne() throws Exception {
        if (lotoSportPage.lotoEventCenterOutcomes.size() > 0
                && lotoSportPage.lotoEventLeftOutcomes.size() > 0
                && lotoSportPage.lotoEventRightOutcomes.size() > 0) {
            genericsMethods.clickElement(lotoSportPage.lotoEventCenterOutcomes.get(0));
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(0));
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(0));
        }
    }

    @Then("Je suis redirige vers la page Loto Sports")
    public void verifierLotoSportsOuverts() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.pageLotoSports);
    }
    
    @Then("J ai une ou plusieurs offres Loto sports")
    public void verifierOffresLotoSports() throws Exception {
        // In responsive mode the Loto Sport button is clicked to reach the offers; otherwise the
        // Loto Sport tab must be displayed. At least one offer must be listed.
        if (runContext.isResponsiveMode()) {
            List<WebElement> btnsLotoSports = lotoSportPage.btnLotoSports.stream()
                .filter(genericsMethods::isDisplayed).collect(Collectors.toList());
            genericsMethods.clickElement(btnsLotoSports.get(0));
            Thread.sleep(2000);
        } else {
            genericsMethods.isDisplayedElement(lotoSportPage.ongletLotoSports);
        }
        if (lotoSportPage.listLotoSports.isEmpty()) {
            throw new Exception("La grille loto n'est pas disponible");
        }
    }

    @Then("Je vois toujours toutes les grilles proposees ordonnees par date de fin validite la plus proche")
    public void verifierDateFinValid() throws Exception {
        Thread.sleep(3000);
        List<WebElement> listGrillesLotoSports = lotoSportPage.listGrillesLotoSports;
        // An empty list is reported as unavailable data instead of running the order check.
        if (listGrillesLotoSports.isEmpty()) {
            genericsMethods.handleDataExceptionToBeanAndLog(
                    new AvailableDataException("Il n'y a aucune grille disponible dans l'offre pour ce type"), logger);
        } else {
            verifierDatesOrdonnees(listGrillesLotoSports);
        }
    }

    private void verifierDatesOrdonnees(List<WebElement> listGrillesLotoSports) throws ParseException, Exception {
        Thread.sleep(3000);
        // Parses the text after "fin de valid." of each grid, sorts a copy and requires it to
        // match the original position by position, so equal dates pass; days 10, 12, 11 fail at
        // the second grid.
        List<Date> listDateFinGrillesLotoSports = new ArrayList<>();
        for (WebElement grilleLotoSports : listGrillesLotoSports) {
            Thread.sleep(3000);
            Date dateFinGrillesLotoSports = DateUtils.convertDateFormatMMDDHHhMM(grilleLotoSports.getText().split("fin de valid.")[1]);
            listDateFinGrillesLotoSports.add(dateFinGrillesLotoSports);
        }
        List<Date> listDateFinGrillesLotoSportsSorted = new ArrayList<>(listDateFinGrillesLotoSports);
        listDateFinGrillesLotoSportsSorted.sort(null);
        for (int i = 0; i < listGrillesLotoSports.size(); i++) {
            if (!listDateFinGrillesLotoSportsSorted.get(i).equals((listDateFinGrillesLotoSports.get(i)))) {
                throw new Exception("Les grilles proposees ne sont pas ordonnees par date de fin validite la plus proche");
            }
        }
    }

    @Then("Je vois un bouton voir les grilles")
    public void leBoutonVoirLesGrilles() throws Exception {
        Thread.sleep(3000);
        genericsMethods.scrollDownUntilElementDisplayed(lotoSportPage.btnVoirLeGrille, runContext.getDriver());
        genericsMethods.isDisplayedElement(lotoSportPage.btnVoirLeGrille);
        Thread.sleep(3000);
    }

    @When("Je clique sur une grille")
    public void cliquerSurUneGrille() throws Exception {
        Thread.sleep(3000);
        // Stores the first displayed grid's text in grilleLabel before clicking it, for
        // verifierRedirectionResultatsGrille.
        List<WebElement> grilles = lotoSportPage.listLotoSports.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList());
        genericsMethods.scrollDownUntilElementDisplayed(grilles.get(0), runContext.getDriver());
        grilleLabel = grilles.get(0).getText();
        genericsMethods.clickElement(grilles.get(0));
    }

    @Then("Je suis redirige vers la page detail de la grille")
    public void verifierRedirectionDetailsUneGrille() throws Exception {
        Thread.sleep(3000);
        genericsMethods.isDisplayedElement(lotoSportPage.lotoGrilleLabel);
    }
    
    @And("Je ne vois pas la section Loto Sports")
    public void verifierOngletLotoSportsPasAffiche() throws Exception {
        if (genericsMethods.isDisplayed(lotoSportPage.ongletLotoSports)) {
            throw new Exception("Je vois la section Loto Sports");
        }
    }

    @And("Je vois un bouton voir toutes les grilles")
    public void verifierVoirToutesLesGrilles() throws Exception {
        if (genericsMethods.isDisplayed(lotoSportPage.ongletLotoSports)) {
            genericsMethods.isDisplayedElement(lotoSportPage.btnVoirToutesLesGrilles);
        }
    }

    @And("Je clique sur le bouton voir toutes les grilles")
    public void cliquerVoirToutesLesGrilles() throws Exception {
        // Acts only when the Loto Sport tab is displayed: scrolls, closes the toky_container popup
        // when displayed, then clicks the button; findElement throws if the popup container is
        // absent.
        if (genericsMethods.isDisplayed(lotoSportPage.ongletLotoSports)) {
            genericsMethods.scrollDownWeb(runContext.getDriver(), 0, 200);
            WebElement closeTokyPopup = runContext.getDriver()
                    .findElement(By.xpath("//div[@id='toky_container']//div"));
            if (genericsMethods.isDisplayed(closeTokyPopup)) {
                genericsMethods.clickElement(closeTokyPopup);
            }
            genericsMethods.clickElement(lotoSportPage.btnVoirToutesLesGrilles);
        }
    }

    @And("J arrive par defaut sur l onglet Grilles ouvertes")
    public void ongletGrillesOuvertes() throws Exception {
        Thread.sleep(3000);
        WebElement ongletGrillesOuvertes = lotoSportPage.ongletGrillesOuvertes;
        boolean result = false;
        // Web checks that the tab's class contains selected, Android that the element is selected;
        // iOS has no check.
        if (runContext.isWeb()) {
            result = ongletGrillesOuvertes.getAttribute("class").contains("selected");
            if (!result)
                throw new Exception("l'onglet Grilles ouvertes n'est pas sélectionné");
        } else if (runContext.isAndroid()) {
            result = ongletGrillesOuvertes.isSelected();
            if (!result)
                throw new Exception("l'onglet Grilles ouvertes n'est pas sélectionné");
        }
    }

    @And("Je suis redirige vers grilles ouvertes")
    public void redirectionGrillesOuvertes() throws Exception {
        Thread.sleep(2000);
        ongletGrillesOuvertes();
    }

    @And("Je suis redirige vers Mes QR Codes")
    public void redirectionEcranQRcode() throws Exception {
        Thread.sleep(2000);
        genericsMethods.assertTrue(runContext, qrCodesPages.ongletQrCodes.isSelected());
    }

    @And("Les grilles sont affichees sous la banniere {string}")
    public void verifierGrilleAffichees(String banniere) throws Exception {
        // At least one section label must contain the banner text.
        if (lotoSportPage.lotoGrilleSectionLabel.stream().noneMatch(p -> p.getText().contains(banniere))) {
            throw new Exception("Les grilles ne sont pas affichees sous la banniere " + banniere);
        }
    }

    @Then("Je peux cliquer sur chaque grille pour acceder au detail de la grille")
    public void cliquerAllGrillesEtVerifierRedirectionDetailsGrille() throws Exception {
        List<WebElement> grilles = lotoSportPage.listLotoSports.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList());
        WebElement grille = grilles.get(0);
        // The date shown on the detail page must be contained in the end date read from the list,
        // which also holds the grid number and "fin de valid.".
        String grilleDateFinGOPage = grille.findElement(By.xpath(".//*[@data='app-loto-calendar|lt-dateFin']")).getText();
        genericsMethods.clickElement(grille);
        WebElement grilleDetail = lotoSportPage.lotoGrilleLabel;
        genericsMethods.isDisplayedElement(grilleDetail);
        String grilleDateFinDetailGrillePage = grilleDetail.findElement(By.xpath(".//*[@class='lotofoot-grid__date lotofoot-grid__date--inHeader']")).getText();
        if (!grilleDateFinGOPage.contains(grilleDateFinDetailGrillePage)) {
            throw new Exception(grilleDateFinGOPage + "does not contain" + grilleDateFinDetailGrillePage);
        }
        // Returns to the Loto Sport page through the first displayed Loto Sport button.
        List<WebElement> btnsLotoSports = lotoSportPage.btnLotoSports.stream()
                .filter(genericsMethods::isDisplayed).collect(Collectors.toList());
        genericsMethods.clickElement(btnsLotoSports.get(0));
    }

    @When("Je clique sur Prochaines grilles")
    public void cliquerOngletProchainesGrilles() throws Exception {
        genericsMethods.clickElement(lotoSportPage.ongletProchainesGrilles);
        Thread.sleep(3000);
    }
    
    @Then("J arrive sur l ecran Prochaines grilles")
    public void verifierRedirectionProchainesGrilles() throws Exception {
        Thread.sleep(3000);
        genericsMethods.isDisplayedElement(lotoSportPage.pageProchainesGrilles);
    }
    
    @Then("Je vois les grilles jouables dans les prochains jours")
    public void voirProchainesGrilles() throws Exception {
        Thread.sleep(3000);
        if (lotoSportPage.lotoGrilleSectionLabel.isEmpty())
            throw new Exception("Je ne vois pas les grilles");
    }

    @When("Je clique sur Resultats et rapports")
    public void cliquerOngletResultatsEtRapports() throws Exception {
        genericsMethods.clickElement(lotoSportPage.ongletResultatEtRapport);
        Thread.sleep(1000);
    }

    @Then("J arrive sur l ecran Resultats et Rapports")
    public void verifierRedirectionResultatsEtRapports() throws Exception {
        Thread.sleep(3000);
        genericsMethods.isDisplayedElement(lotoSportPage.ongletResultatEtRapport);
    }
    
    @Then("Je vois la liste des grilles resultees")
    public void voirGrillesResultees() throws Exception {
        Thread.sleep(3000);
        if (lotoSportPage.listLotoSports.isEmpty())
            throw new Exception("Je ne vois pas les grilles");
    }
    
    @Then("Je vois les filtres sur le type de grilles au dessus de la liste")
    public void voirFiltresGrilles() throws Exception {
        Thread.sleep(3000);
        if (lotoSportPage.listFiltresGrilles.isEmpty())
            throw new Exception("Je ne vois pas es filtres sur le type de grilles");
    }
    
    @Then("Les grilles sont ordonnees par l ordre decroissant")
    public void voirGrillesOrdonnees() throws Exception {
        // Reads the number after "foot-" in each class containing foot, so "... foot-15" gives 15,
        // and no number may exceed the one before it: 15, 12, 8, 7 passes, 12, 15 fails.
        List<Integer> numerosGrilles = new ArrayList<>();
        for (WebElement grilleLotoFoot : lotoSportPage.listGrillesLotoFoot) {
            String classeGrille = grilleLotoFoot.getAttribute("class");
            if (classeGrille.contains("foot")) {
                numerosGrilles.add(Integer.parseInt(classeGrille.split("foot-")[1].trim()));
            }
        }
        for (int i = 1; i < numerosGrilles.size(); i++) {
            if (numerosGrilles.get(i-1) < numerosGrilles.get(i))
                throw new Exception("Les grilles sont pas ordonnées par l'ordre decroissant");
        }
    }
    
    @And("Je clique sur le label {string}")
    public void cliqueLabelGrille(String label) throws Exception {
        // Clicks the first section label equal to the text ignoring case; with no match get throws
        // NoSuchElementException.
        WebElement labelGrille = lotoSportPage.lotoGrilleSectionLabel.stream().filter(s -> s.getText().equalsIgnoreCase(label)).findFirst().get();
        genericsMethods.clickElement(labelGrille);
    }
    
    @Then("Pour chaque grille avec pactole, je vois l information et le montant du pactole")
    public void verifierInformationPactole() throws Exception {
        List<WebElement> grilles = lotoSportPage.listAllLotoSports.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList());
        // Counts grids whose pactole title is found and displayed; grids without one throw inside
        // the try and are skipped. No grid, or no pactole at all, is reported as unavailable data.
        int countPactole = 0;
        for (WebElement grille : grilles) {
            try {
                WebElement grilleDetail = grille.findElement(By.xpath(".//*[@data='app-loto-calendar|lt-grilleTitle']"));
                genericsMethods.isDisplayedElement(grilleDetail);
                countPactole++;
            } catch (Exception e) {}
        }     
        if (countPactole == 0 || grilles.size() == 0) {
            genericsMethods.handleDataExceptionToBeanAndLog(
                    new AvailableDataException("Il n'y a aucune grille avec pactole dans l'offre"), logger);
        }
    }
    
    @Then("Je vois toute la ligne dediee au Pactole en gras")
    public void verifierPactoleEnGras() throws Exception {
        List<WebElement> grilles = lotoSportPage.listAllLotoSports.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList());
        WebElement grilleDetail = null;
            for (WebElement grille : grilles) {
                grilleDetail = grille.findElements(By.xpath(".//*[@data='app-loto-calendar|lt-grilleTitle']")).stream().findFirst().orElse(null);
                // Bold is checked through the font-family value "ferveur". Grids without a pactole
                // title, and titles that are not displayed, are skipped.
                if (grilleDetail != null && grilleDetail.isDisplayed() && !grilleDetail.getCssValue("font-family").equals("ferveur")) {
                    throw new Exception("La ligne dédiée au Pactole est pas en gras");
                }
            }
           
    }

	@Then("Pour chaque grille, je vois le logo type de grille")
	public void verifierLogoGrille() throws Exception {
		// Every displayed grid must contain a displayed type logo; findElement throws when one is
		// missing.
		List<WebElement> grilles = lotoSportPage.listAllLotoSports.stream()
				.filter(genericsMethods::isDisplayed)
				.collect(Collectors.toList());
		WebElement logoGrille = null;
		for (WebElement grille : grilles) {
			logoGrille = grille.findElement(By.xpath(".//*[@data='app-loto-calendar|lt-iconelotoSport']"));
			genericsMethods.isDisplayedElement(logoGrille);
		}
	}

	@Then("Je vois le numero de la grille et la date et l heure de validite")
	public void verifierNumeroEtDateGrille() throws Exception {
		// Each displayed grid needs a displayed end-date element, and its text after "fin de
		// valid." must parse as a date.
		List<WebElement> grilles = lotoSportPage.listAllLotoSports.stream()
				.filter(genericsMethods::isDisplayed)
				.collect(Collectors.toList());
		WebElement grilleAvecDateFin = null;
		for (WebElement grille : grilles) {
			grilleAvecDateFin = grille.findElement(By.xpath(".//*[@data='app-loto-calendar|lt-dateFin']"));
			genericsMethods.isDisplayedElement(grilleAvecDateFin);
			Date dateFinGrille = DateUtils.convertDateFormatMMDDHHhMM(grille.getText().split("fin de valid.")[1]);
			if(dateFinGrille.toString().isEmpty()) {
				throw new Exception("Probleme de le date et l heure de validite");
			}
		}
	}

	@Then("Je vois trois boutons filtres LOTO FOOT, LOTO BASKET , LOTO RUGBY")
	public void voirBoutonsFiltresGrilles() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.btnResultatFoot);
		genericsMethods.isDisplayedElement(lotoSportPage.btnResultatBasket);
		genericsMethods.isDisplayedElement(lotoSportPage.btnResultatRugby);
	}

	@Then("Chaque ligne contient un logo un numero et un rang")
	public void verifierLogoEtRang() throws Exception {
		// Each result line must show a logo, a date element and a rank message, each found by its
		// data attribute.
		List<WebElement> grilles = lotoSportPage.listAllLotoSports.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		WebElement logoGrille = null , numeroGrille = null, rangGrille = null;
		for (WebElement grille : grilles) {
			logoGrille = grille.findElement(By.xpath(".//*[@data='app-loto-calendar|rr-iconeLotoFoot']"));
			genericsMethods.isDisplayedElement(logoGrille);
			numeroGrille = grille.findElement(By.xpath(".//*[@data='app-loto-calendar|rr-dateFin']"));
			genericsMethods.isDisplayedElement(numeroGrille);
			rangGrille =  grille.findElement(By.xpath(".//*[@data='app-loto-calendar|rr-rangMsg']"));
			genericsMethods.isDisplayedElement(rangGrille);
		}
	}

	@Then("Je suis sur la page Resultats de la grille")
	public void verifierRedirectionResultatsGrille() throws Exception {
		// The result header gives the grid number, after "N°" up to the first space, and the date
		// after "fin de valid."; both must appear in grilleLabel, stored when the grid was
		// clicked.
		String grilleLabelResultat = lotoSportPage.grilleLabelRes.get(0).getText().split("N°")[1];
		String numeroGrilleResultat = grilleLabelResultat.split(" ")[0];
		String grilleDateFinResultat = lotoSportPage.grilleLabelRes.get(1).getText().split("fin de valid.")[1];
		if (!grilleLabel.contains(numeroGrilleResultat) || !grilleLabel.contains(grilleDateFinResultat)) {
			throw new Exception("Erreur sur la page Resultats de la grille");
		}
	}

	@And("Je vois l onglet {string}")
	public void voirOngletGrille(String ongletGrille) throws Exception {
		// Labels other than the two known tabs pass without any check.
		switch (ongletGrille) {
		case "Prochaines grilles":
			genericsMethods.isDisplayedElement(lotoSportPage.ongletProchainesGrilles);
			break;
		case "Resultats et rapports":
			genericsMethods.isDisplayedElement(lotoSportPage.ongletResultatEtRapport);
			break;
		}
	}
	@Then("L onglet {string} est cliquable")
	public void ongletGrilleActif(String ongletGrille) throws Exception {
		ongletActif(ongletGrille, true);
	}
	private void ongletActif(String ongletGrille, boolean expected) throws Exception {
		// Scrolls the tab into view with JavaScript, so the driver must support
		// JavascriptExecutor; displayed-and-enabled must then equal the expected value. An unknown
		// label leaves the element null.
		WebElement ongletGrilleAVerifier = null;
		switch (ongletGrille) {
		case "Prochaines grilles":
			ongletGrilleAVerifier = lotoSportPage.ongletProchainesGrilles;
			break;
		case "Resultats et rapports":
			ongletGrilleAVerifier = lotoSportPage.ongletResultatEtRapport;
			break;
		}
		((JavascriptExecutor) this.runContext.getDriver()).executeScript("arguments[0].scrollIntoView();", ongletGrilleAVerifier);
		genericsMethods.assertEquals(expected, genericsMethods.isDisplayed(ongletGrilleAVerifier) && genericsMethods.isEnabled(ongletGrilleAVerifier));
	}

	@Then("Je vois le bouton filtre {string}")
	public void voirBoutonsFiltreLFGrilles(String ongletGrille) throws Exception {
		switch (ongletGrille) {
		case "Loto Foot":
			genericsMethods.isDisplayedElement(lotoSportPage.btnResultatFoot);
			break;
		case "Loto Basket":
			genericsMethods.isDisplayedElement(lotoSportPage.btnResultatBasket);
			break;
		case "Loto Rugby":
			genericsMethods.isDisplayedElement(lotoSportPage.btnResultatRugby);
			break;
		}
	}

	@Then("Je clique sur le filtre {string}")
	public void cliquerBoutonsFiltreLFGrilles(String ongletGrille) throws Exception {
		// Unknown labels are reported as unavailable data with the list of accepted labels; every
		// path waits two seconds.
		switch (ongletGrille) {
		case "Loto Foot":
			genericsMethods.clickElement(lotoSportPage.btnResultatFoot);
			break;
		case "Loto Basket":
			genericsMethods.clickElement(lotoSportPage.btnResultatBasket);
			break;
		case "Loto Rugby":
			genericsMethods.clickElement(lotoSportPage.btnResultatRugby);
			break;
		default:
			final String errorMessage = StringUtils.concat("Filtre resultat inconnu, veuillez renseigner l'un des filtes suivants\n", "Loto Foot", " | ", "Loto Basket", " | ", "Loto Rugby");
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(errorMessage), logger);
			break;
		}
		Thread.sleep(2000);
	}

	@Then("Le bouton {string} passe en bleu")
	public void verifierColorFiltreLFGrilles(String ongletGrille) throws Exception {
		// Labels are upper case here, unlike the click step; the background must equal COLOR_BLEU
		// and the class must contain selected. An unknown label leaves the element null, so
		// getCssValue throws NullPointerException.
		WebElement ongletGrilleAVerifier = null;
		switch (ongletGrille) {
		case "LOTO FOOT":
			ongletGrilleAVerifier = lotoSportPage.btnResultatFoot;
			break;
		case "LOTO BASKET":
			ongletGrilleAVerifier = lotoSportPage.btnResultatBasket;
			break;
		case "LOTO RUGBY":
			ongletGrilleAVerifier = lotoSportPage.btnResultatRugby;
			break;
		}

		genericsMethods.assertEquals(COLOR_BLEU, ongletGrilleAVerifier.getCssValue("background-color"));
		if(!ongletGrilleAVerifier.getAttribute("class").contains("selected")) {
			throw new Exception("Le bouton n'est pas sélectionné");
		}
	}

	@Then("Dans le bandeau de gauche je vois la section grilles ouvertes a l etat deplie avec la liste des grilles triees par ordre de fin de validite et ma grille selectionnee")
	public void verifierBandeaudeGaucheGrilles() throws Exception {    
		Thread.sleep(3000);
		List<WebElement> listDateFinGrillesLotoFoot = lotoSportPage.listDateFinGrillesLotoFoot;    
		// Finds the last entry whose text equals infoGrille and checks the entries up to and
		// including it are in date order; when none matches the index stays 0 and only the first
		// entry is checked.
		int indexGrilleSelectionnee = 0;
		for(int i = 0;i <listDateFinGrillesLotoFoot.size();i++) {
			if(listDateFinGrillesLotoFoot.get(i).getText().equals(infoGrille)) {
				indexGrilleSelectionnee= i;        
			}
		}
		listDateFinGrillesLotoFoot = listDateFinGrillesLotoFoot.subList(0, indexGrilleSelectionnee+1);
		verifierDatesOrdonnees(listDateFinGrillesLotoFoot);
	}

	@And("Dans le bandeau la section prochaine grille a l etat plie")
	public void verifiersectionProchainesGrillesPlie() throws Exception {
		// The next-grids section must not carry accordion__button--active.
		if(lotoSportPage.sectionProchainesGrilles.getAttribute("class").contains("accordion__button--active")) {
			throw new Exception("La section prochaine grille n'est pas à l'état plié");
		}
	}

	@And("Je peux utiliser les chevrons pour plier / deplier chaque section")
	public void verifierChevronsSectionGrillesPlie() throws Exception {

		// Each helper clicks one section header, then checks that the other section is not active.
		verifiersectionProchainesGrillesPlier();
		verifiersectionGrillesOuvertesPlier();

	}

	@And("Je ne clique pas sur au moins sur une case d un match de la grille")
	public void createIncompleteGrille() throws Exception {
		clearGrilleLotoSport();

		// randomPronos is passed as the start position, so on the apps or a single web grid rows 0
		// to randomPronos - 1 stay empty and the rest get a 1 case; with 7 rows it lies between 1
		// and 6. A grid of fewer than 2 rows makes nextInt throw IllegalArgumentException.
		final int tailleGrille = getGridSize();
		// borne haute exclusive : au moins un match reste sans pronostic
		final int randomPronos = ThreadLocalRandom.current().nextInt(1, tailleGrille);
		logger.info("Random N pronostics NON selectionnés => " + randomPronos);
		remplirNCasesLotoAffichee(randomPronos);
	}

	/**
	 * @return {int} la taille de la grille affichee a l'ecran. <br>
	 * Comparer la taille de la liste d'element WebElement composee de 2 ou 3 grilles avec la liste d'elements 'a gauche' possedant des leftOutcomes
	 * @throws Exception Exception
	 */
	private int getGridSize() throws Exception {
		// Web lists every grid's cells together, so the per-grid size is cells divided by tabs,
		// e.g. 21 / 3 = 7, and no tab throws; the apps return the cell count unchanged.
		int returnValue;

		final int nbGrids = lotoSportPage.listGrillesLS.size();
		if(this.runContext.isWeb()) {
			if (nbGrids == 0) {
				logger.error("Il n'a pas été possible de récuperer le nombre de grille(s)");
				throw new Exception("Impossible de poursuivre le test!");
			} else {            
				returnValue = lotoSportPage.lotoEventLeftOutcomes.size()/nbGrids;
			}
		}else {
			returnValue = lotoSportPage.lotoEventLeftOutcomes.size();
		}
		return returnValue;
	}

	private void remplirGrilleIncomplete(int positionFirstElement ) {
		// Errors are logged and swallowed, as in remplirNCasesLotoAffichee.
		try {
			ImpIncompleteGrilles(positionFirstElement);
		} catch (Exception e) {
			logger.error(e.getMessage());    
		}
	}

	private void ImpIncompleteGrilles(int positionFirstElement) throws Exception {
		int tailleGrille  ;
		// Clicks the 1 case of randomPronos consecutive rows from positionFirstElement, a count
		// between 1 and size - 1, so at least one row stays empty; size 7, start 7 and 3 rows
		// clicks cells 7 to 9. The index passed to scrollIfNeedAndClick is the absolute cell
		// index.
		tailleGrille = getGridSize();
		int randomPronos = ThreadLocalRandom.current().nextInt(1, tailleGrille);
		logger.info("Random N pronostics selectionnes => " + randomPronos);

		int max = randomPronos + positionFirstElement;

		for (int i = positionFirstElement; i < max; i++) {
			scrollIfNeedAndClick(lotoSportPage.lotoEventLeftOutcomes.get(i),i);
		}
	}



	private void verifiersectionGrillesOuvertesPlier() throws Exception {
		// Clicks the next-grids header, then requires the open-grids header not to be active.
		genericsMethods.clickElement(lotoSportPage.sectionProchainesGrilles);
		if(lotoSportPage.sectionGrillesOuvertes.getAttribute("class").contains("accordion__button--active")) {
			throw new Exception("La section prochaine grille n'est pas à l'état plié");
		}
	}

	private void verifiersectionProchainesGrillesPlier() throws Exception  {
		// Clicks the open-grids header, then requires the next-grids header not to be active.
		genericsMethods.clickElement(lotoSportPage.sectionGrillesOuvertes);
		if(lotoSportPage.sectionProchainesGrilles.getAttribute("class").contains("accordion__button--active")) {
			throw new Exception("La section prochaine grille n'est pas à l'état plié");
		}
	}

	@Then("Je vois le placeholder {string}")
	public void voirEmptyMsgGrilles(String labelKey) throws Exception {
		checkPlaceholder(lotoSportPage.consigneAucuneGrilleOuverte, labelKey);
	}

	@Then("Je vois les placeholders {string} et {string}")
	public void voirEmptyMsgGrilles(String labelKeyInfo, String labelKeyConsigne) throws Exception {

		checkPlaceholder(lotoSportPage.infoAucuneGrilleOuverte, labelKeyInfo);
		checkPlaceholder(lotoSportPage.consigneAucuneGrilleOuverte, labelKeyConsigne);
		genericsMethods.isDisplayedElement(lotoSportPage.imageAucuneGrilleOuverte);
	}

	private void checkPlaceholder(WebElement element, String labelKey) throws Exception  {
		// The element text after formatNoSpecialQuote must equal the property value for the key,
		// both upper-cased.
		genericsMethods.isDisplayedElement(element);
		genericsMethods.assertEquals(StringUtils.formatNoSpecialQuote(element.getText()).toUpperCase(), runContext.getPropertyValue(labelKey).toUpperCase());
	}

	@And("Je vois les resultats des matchs 1, N ou 2 ou mention Gagnant en vert")
	public void voirResultatsMatchs() throws Exception { 
		Thread.sleep(1000);
		// One row per team-1 element. On web the three result inputs are found under the team
		// element's parent by data attribute; the apps take the result lists by index. At least
		// one of the three cases must be a winning case.
		List<WebElement> teamsResultat = lotoSportPage.listEquipe1;
		int max = teamsResultat.size();
		for (int i  = 0; i < max; i++) {
			final WebElement outcome1Res;
			final WebElement outcomeNRes;
			final WebElement outcome2Res;
			if(this.runContext.isWeb()) {
				WebElement matchInfo = teamsResultat.get(i).findElement(By.xpath("./.."));
				outcome1Res = matchInfo.findElement(By.xpath(".//*[@data='app-grid-outcomes|lt-outcome1Res']//input"));
				outcomeNRes = matchInfo.findElement(By.xpath(".//*[@data='app-grid-outcomes|lt-outcomeNRes']//input"));
				outcome2Res = matchInfo.findElement(By.xpath(".//*[@data='app-grid-outcomes|lt-outcome2Res']//input"));
			}else {
				outcome1Res = lotoSportPage.listResultatsEquipe1.get(i);
				outcomeNRes = lotoSportPage.listResultatsNul.get(i);
				outcome2Res = lotoSportPage.listResultatsEquipe2.get(i);
			}

			if (!isCaseGagnante(outcome1Res) && !isCaseGagnante(outcomeNRes) && !isCaseGagnante(outcome2Res)){
				throw new Exception("Je ne vois pas les resultats des matchs 1, N ou 2 ou mention Gagnant en vert");
			}

		}
	}

	private boolean isCaseGagnante(final WebElement outcomeRes) throws Exception {
		/** Web version compare the expected background-color via {@link WebElement#getCssValue(String)} <br>
		 * Mobile version checks that the outcome is shown in green
		 */
		final boolean isWinner;
		if(this.runContext.isWeb()) {
			isWinner = genericsMethods.isDisplayed(outcomeRes) && outcomeRes.getCssValue("background-color").equals("rgba(105, 215, 60, 1)");
		} else {
			isWinner = genericsMethods.isSpecifiedColor(outcomeRes, true, false, ColorEnum.Green);
		}
		return isWinner;
	}

	@And("Je vois le rapport avec nombre, gains et date de paiement")
	public void verifierRapport() throws Exception {
		// Waits for the first winning-count element; grids above 8 matches scroll to the payment
		// message on web or down on the apps. Each report list must be non-empty and the payment
		// message displayed.
		genericsMethods.sleepUntilVisible(this.runContext, lotoSportPage.listNombreCasesGagnate.get(0));
		if(typeLotoSport > 8) {
			if(this.runContext.isWeb()) {
				genericsMethods.scrollToSpecificElement(lotoSportPage.msgPaiementRes,this.runContext.getDriver());
			} else {
				genericsMethods.scrollDown(runContext.getDriver());
			}
			Thread.sleep(1000);
		}
		if(lotoSportPage.listNombreCasesGagnate.isEmpty()) {
			throw new Exception("Problème au niveau de Rapport");
		}
		if(lotoSportPage.listNombreGagnate.isEmpty()) {
			throw new Exception("Problème au niveau de Nbre de gagnants");
		}
		if(lotoSportPage.listMontantGagnate.isEmpty()) {
			throw new Exception("Problème au niveau de Montant Gagnate");
		}
		genericsMethods.scrollDownUntilElementDisplayed(lotoSportPage.msgPaiementRes, this.runContext.getDriver());
		genericsMethods.isDisplayedElement(lotoSportPage.msgPaiementRes);
	}

	@When("Je clique sur une grille {string} {int} dans le page Resultats et Rapports")
	public void  cliqueSurGrilleResultatsEtRapports(String typeLotoSport, int typeGrille) throws Exception {
		// The sport label picks the filter and tile; a size the sport's switch does not handle
		// clicks nothing.
		Thread.sleep(1000);
		switch (typeLotoSport) {	
		case "Loto Foot":
			cliqueSurLotoFootResultatsEtRapports(typeGrille);
			break;
		case "Loto Basket":
			cliqueSurLotoBasketResultatsEtRapports(typeGrille);
			break;
		case "Loto Rugby":
			cliqueSurLotoRugbyResultatsEtRapports(typeGrille);
			break;
		case "Autre Sport":
			cliqueSurAutreSportResultatsEtRapports(typeGrille);
			break;
		default:
			throw new Exception("Please set the correct type of grille");
		}
		/**
		 * Here we store the correct grid type for a next step use
		 */
		this.typeLotoSport = typeGrille;
	}

	private void cliqueSurLotoFootResultatsEtRapports(int type) throws Exception {
		switch (type) {
		case 7:
			viewListAfterApplyFilter(lotoSportPage.btnResultatFoot, lotoSportPage.btnResultatFoot7);
			genericsMethods.clickElement(lotoSportPage.lotoFoot7);
			break;
		case 8:
			viewListAfterApplyFilter(lotoSportPage.btnResultatFoot, lotoSportPage.btnResultatFoot8);
			genericsMethods.clickElement(lotoSportPage.lotoFoot8);
			break;
		case 12:
			viewListAfterApplyFilter(lotoSportPage.btnResultatFoot, lotoSportPage.btnResultatFoot12);
			genericsMethods.clickElement(lotoSportPage.lotoFoot12);
			break;
		case 15:
			viewListAfterApplyFilter(lotoSportPage.btnResultatFoot, lotoSportPage.btnResultatFoot15);
			genericsMethods.clickElement(lotoSportPage.lotoFoot15);
			break;
		}
	}

	private void cliqueSurLotoRugbyResultatsEtRapports(int type) throws Exception{
		switch (type) {
		case 7:
			viewListAfterApplyFilter(lotoSportPage.btnResultatRugby, lotoSportPage.btnResultatRugby7);
			genericsMethods.clickElement(lotoSportPage.lotoRugby7);
			break;
		case 15:
			viewListAfterApplyFilter(lotoSportPage.btnResultatRugby, lotoSportPage.btnResultatRugby15);
			genericsMethods.clickElement(lotoSportPage.lotoRugby15);
			break;
		}
	}

	private void cliqueSurLotoBasketResultatsEtRapports(int type) throws Exception{
		switch (type) {
		case 7 :
			viewListAfterApplyFilter(lotoSportPage.btnResultatBasket, lotoSportPage.btnResultatBasket7);
			genericsMethods.clickElement(lotoSportPage.lotoBasket7);
			break;
		case 15:
			viewListAfterApplyFilter(lotoSportPage.btnResultatBasket, lotoSportPage.btnResultatBasket15);
			genericsMethods.clickElement(lotoSportPage.lotoBasket15);
			break;
		}
	}

	private void selectAS(WebElement firstASfilter, WebElement firstAS, WebElement secondASfilter, WebElement secondAS) throws Exception {
		// Applies the rugby filter without reporting and clicks the first displayed of the two
		// tiles; otherwise applies the basket filter with reporting and clicks its tile if
		// displayed.
		handleFilterGridType(firstASfilter, false);
		Optional<WebElement> grid = Stream.of(firstAS, secondAS).filter(genericsMethods::isDisplayed).findFirst();
		if(grid.isPresent()) {
			genericsMethods.clickElement(grid.get());
		} else {
			handleFilterGridType(secondASfilter, true);
			if(genericsMethods.isDisplayed(secondAS)) {
				genericsMethods.clickElement(secondAS);
			}
		}
	}

	private void cliqueSurAutreSportResultatsEtRapports(int type) throws Exception{
		switch (type) {
		case 7:
			selectAS(lotoSportPage.btnResultatRugby7, lotoSportPage.lotoRugby7, lotoSportPage.btnResultatBasket7, lotoSportPage.lotoBasket7);
			break;
		case 15:
			selectAS(lotoSportPage.btnResultatRugby15, lotoSportPage.lotoRugby15, lotoSportPage.btnResultatBasket15, lotoSportPage.lotoBasket15);
			break;
		}
	}

	private void viewListAfterApplyFilter(final WebElement webFilter, final WebElement appFilter) throws Exception {
		// Web clicks the sport button directly; the apps open the type filter and pick the size
		// entry.
		if(this.runContext.isWeb()) {
			genericsMethods.clickElement(webFilter);
		} else {
			filterGridType(appFilter);
		}
		Thread.sleep(2000);
	}

	private void filterGridType(final WebElement appFilter) throws Exception {
		handleFilterGridType(appFilter, true);
	}

	private void handleFilterGridType(final WebElement appFilter, boolean logExceptionIfOccured) throws Exception {
		// Opens the type filter and scrolls once if the entry is hidden. If it is still hidden the
		// filter is validated unchanged and, when asked, unavailable data is reported; otherwise
		// the entry is selected and validated.
		genericsMethods.clickElement(lotoSportPage.btnFiltreType);
		if(!genericsMethods.isDisplayed(appFilter)) {
			genericsMethods.scrollDown(runContext.getDriver());
			Thread.sleep(1000);
		}

		if(!genericsMethods.isDisplayed(appFilter)) {
			genericsMethods.clickElement(lotoSportPage.btnFiltreResultatValider);
			if(logExceptionIfOccured) {
				genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException("Il n'y a aucune grille resultée disponible pour ce type"), logger);
			}
		} else {
			genericsMethods.clickElement(appFilter);	
			genericsMethods.clickElement(lotoSportPage.btnFiltreResultatValider);
		}
	}

}
