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

/**
 * Loto Sport grid steps: opening the grid page, checking that the grid elements are displayed,
 * checking percentages and progress bar colours, and loading the grid element lists.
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
    PDVAGenericsMethods genericsMethods;
    protected static Logger logger = Logger.getLogger(LotoSport.class);
    ParisOuvertsPage parisOuvertsPage;
    MesQrCodesPage qrCodesPages;
    LotoSportPage lotoSportPage;
    MonPanierPage monPanierPage;
    MesParisPage mesParisPage;
    String text1 = "LOTO SPORT";
    private String grilleLabel;
    int bg = 0;
    int typeLotoSport;
    PdvaRunContext runContext;
    private String infoGrille;
    // Maximum number of possible active grids
    private final int nbMaxGrillesPossible = 8;
    // Number of active grids
    private int nbGrillesActives;
    // Number of completed grids
    private int nbGrillesCompletes;
    // Number of uncomplete grids
    private int nbGrillesIncompletes;
    private int nbMatchs;
    private boolean isCompletedGrid;

    /**
     * Each set keeps insertion order and drops elements already present, so a second read after
     * scrolling adds only the new rows. Position i in every set must stay the same match, because
     * the values are paired by index.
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

    private Set<WebElement> leftOutcomes = new LinkedHashSet<>();
    private Set<WebElement> centerOutcomes = new LinkedHashSet<>();
    private Set<WebElement> rightOutcomes = new LinkedHashSet<>();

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

    private boolean isAvailableGrid;

    private Double pactoleValue;

    /**
     * All page objects share the driver of the run context, so they act on the same session as the
     * other steps.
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
        cliquerBtnLotoSports();
        // Waits for the grid page to load before reading its title.
        Thread.sleep(5000);

        String text = genericsMethods.getText(lotoSportPage.titleGrilleOuvertes);
        // The page title must be exactly "LOTO SPORT".
        genericsMethods.assertEquals(text1, text);
    }

    @Given("il ya une grille loto-foot-7 ouverte a la vente")
    public void lotoFoot7OuverteVente() throws Exception {
        // This step only waits. It does not check that a grid is open.
        Thread.sleep(1000);
    }

    @Then("Je vois la grille affichee")
    public void voirDetailGrille() throws Exception {
        initCoupleElementsValues();
        checkDisplayedElements();
        if (isHandicap()) {
            logger.debug("Vérification des valeurs des handicaps...");
            // Copied to lists for access by index. For each match the two handicaps must cancel
            // out, for example +1 and -1. The loop runs over every match row, so both handicap
            // lists must be at least that long.
            List<String> listHandicap1 = equipe1HandicapValues.stream().collect(Collectors.toList());
            List<String> listHandicap2 = equipe2HandicapValues.stream().collect(Collectors.toList());
            for (int i = 0; i < numeroMatchs.size(); i++) {
                genericsMethods.assertEquals(0.0, getHandicapValue(listHandicap1.get(i))
                        + getHandicapValue(listHandicap2.get(i)));
            }
        }

        // The percentage checks run here only on Android and iOS, because the percentage values
        // are only read on those platforms.
        if (runContext.isAndroid() || runContext.isIOS()) {
            specificChecksForApps();
        }
    }

    @Then("Je vois et verifie les pourcentages et la repartition des enjeux")
    public void checkPercentageData() throws Exception {
        initCoupleElementsValues();

        // Unlike voirDetailGrille, this step runs the percentage checks on every platform.
        specificChecksForApps();
    }

    /**
     * This step does not read the grid itself. It uses the sets and value lists filled by an
     * earlier step that called initCoupleElementsValues, and with empty lists the loop checks
     * nothing.
     */
    @Then("Je vois et verifie la couleur des progress bars")
    public void checkProgressionBarsColors() throws Exception {
        boolean isScroll = false;

        List<WebElement> leftProgressBars = leftProgressBar.stream().collect(Collectors.toList());
        List<WebElement> centerProgressBars = centerProgressBar.stream().collect(Collectors.toList());
        List<WebElement> rightProgressBars = rightProgressBar.stream().collect(Collectors.toList());

        // Bars and percentages are read by the same index i below, so all lists must have the same
        // size before the loop.
        genericsMethods.assertTrue(runContext, (leftProgressBars.size() == centerProgressBars.size())
                && (centerProgressBars.size() == rightProgressBars.size()));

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

            // Scrolls down once, when reaching the tenth row (index 9), so the lower bars can be
            // read. The scroll back up at the end depends on isScroll.
            if (i > 8 && (!isScroll)) {
                genericsMethods.scrollDown(runContext.getDriver());
                Thread.sleep(1000);
                isScroll = true;
            }

            // All comparisons are strict, so a tie for the highest value falls through to the last
            // branch. For example, 40 / 40 / 20 expects all three bars blue.
            if ((leftPercent > centerPercent) && (leftPercent > rightPercent)) {
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(leftProgressBars.get(i), true,
                        false, ColorEnum.Green));
                genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(centerProgressBars.get(i),
                        true, false, ColorEnum.DarkBlue));
                // The right bar check differs from the left and center ones only by passing the
                // Android flag instead of false.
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
        // The loop is bounded by the number of match rows, so each percentage list must have at
        // least that many entries or get(i) throws.
        int sizeList = numeroMatchs.size();
        for (int i = 0; i < sizeList; i++) {
            leftPercent = listLeftPercents.get(i);
            centerPercent = listCenterPercents.get(i);
            rightPercent = listRightPercents.get(i);
            // A match where all three percentages are 0 is skipped, so it does not fail the 100
            // total check.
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

            for (int i = 0; i < sizeList; i++) {
                // Each bar value must equal its percentage as a Double through equals, so a bar
                // value of 45.0 matches a "45 %" label.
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
     * Keeps the text before the first "%" and trims it. For example, "45 %" gives 45.0. Any other
     * text before the sign makes Double.valueOf throw NumberFormatException.
     */
    private List<Double> getPercentValues(List<String> percentValues) {
        return percentValues.stream().mapToDouble(text -> Double.valueOf(text.split("%")[0].trim())).boxed()
                .collect(Collectors.toList());
    }

    private void checkDisplayedElements() throws Exception {
        logger.debug("Vérification de l'affichage des differents composants de la grille...");
        // At least one grid and at least one element of each column must be displayed. A column
        // with no displayed element fails the step.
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

        // The add, duplicate, delete and validate buttons are checked on every platform.
        genericsMethods.isDisplayedElements(lotoSportPage.btnPlusGrille, lotoSportPage.duplicateButton,
                lotoSportPage.deleteButton, lotoSportPage.validateGrille);
    }

    private void initCoupleElementsValues() throws Exception {
        logger.debug("Debut  - Initialisation des listes en cours ...");
        initWithDisplayedElements(false);

        // Only on Android, and only when typeLotoSport is above 8, is the grid read a second time
        // after scrolling. The page is then scrolled back up so later steps start from the top.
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
        // Computed before this pass adds anything, so it points at the last row the previous pass
        // read. With 9 rows read first and max set to 8, the second pass gets nextIndex 8 and
        // starts again at the row the first pass left out.
        int nextIndex = numeroMatchs.size() == 0 ? 0 : (numeroMatchs.size() - 1);

        initLeftElementsGrid();

        initOutcomesElementsGrid();

        initRightElementsGrid();

        if (runContext.isAndroid() || runContext.isIOS()) {
            // Percentages, progress bars and event stats are only collected on apps, and
            // checkDisplayedElements only asserts them there.
            initPercentAndBarElements();
        }

        // Handicap elements are read only for handicap grids. voirDetailGrille checks them under
        // the same condition.
        if (isHandicap()) {
            lotoSportPage.listEquipe1Handicap.forEach(equipe1Handicap::add);
            lotoSportPage.listEquipe2Handicap.forEach(equipe2Handicap::add);
        }

        // On the first Android pass of a long grid, the last visible row is left out of the
        // values. It is read again after scrolling, so with 9 rows seen the first pass stops at 8
        // and the second pass starts at 8.
        int max = runContext.isAndroid() && typeLotoSport > 8 && !isAfterScroll
                ? numeroMatchs.size() - 1 : numeroMatchs.size();

        setListValues(nextIndex, max);
    }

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

    private void initLeftElementsGrid() {
        lotoSportPage.listNumerosMatchs.forEach(numeroMatchs::add);
        lotoSportPage.listEquipe1.forEach(equipe1::add);
    }

    private void initOutcomesElementsGrid() {
        lotoSportPage.lotoEventLeftOutcomes.forEach(leftOutcomes::add);
        lotoSportPage.lotoEventCenterOutcomes.forEach(centerOutcomes::add);
        lotoSportPage.lotoEventRightOutcomes.forEach(rightOutcomes::add);
    }

}
