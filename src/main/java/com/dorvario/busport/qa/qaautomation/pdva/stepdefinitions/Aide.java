/*
 * Cucumber step definitions for the help ("aide") section. Each help page has a map from page
 * elements to an expected URL suffix, and two steps: one checks every element of the map through
 * isDisplayedElements, the other follows its links. The maps are fields built lazily through
 * initMapIfEmpty, so the display and navigation steps for the same page share one map per
 * instance. Navigation clicks each element whose suffix is non-empty, checks the resulting URL and
 * a detail description, then goes back so the next click starts from the same help page. The
 * remaining steps check the responsible-gaming page URL and title, the description text and the
 * help menu.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.google.common.collect.ImmutableMap;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.AidePage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class Aide extends PdvaStepDefinition {

    protected static Logger logger = Logger.getLogger(Aide.class);

    /**
     * Page object built once in the constructor from the run context's driver; every map and step
     * reads its element fields, so all maps hold WebElement references taken from this one
     * instance.
     */
    private final AidePage aidePage;
    PDVAGenericsMethods genericsMethods;
    PdvaRunContext runContext;

    /**
     * Each map below stays null until its initializer runs. Keys are page elements, and values are
     * the URL suffix expected after a click; an empty string means the element is only checked for
     * display and is skipped by navigation.
     */
    private Map<WebElement, String> pageParierPointDeVenteElements;
    private Map<WebElement, String> pageComprendreParisACotesElements;
    private Map<WebElement, String> pageLotoFootElements;
    private Map<WebElement, String> pageLotoRugbyElements;
    private Map<WebElement, String> pageLotoBasketElements;
    private Map<WebElement, String> pageTypesParisElements;

    /**
     * The run context is stored before the helpers and page object are built, so all of them use
     * the same context and its driver.
     */
    public Aide(PdvaRunContext runContext) throws Exception {
        super(runContext);
        this.runContext = runContext;
        this.genericsMethods = new PDVAGenericsMethods(runContext);
        aidePage = new AidePage(runContext.getDriver());
    }

    /**
     * Guava's ImmutableMap keeps insertion order, so display checks and navigation walk the
     * elements in the order listed here. Building throws if the same element is put twice.
     */
    private void initPageAideTypesParisElements(AidePage aidePage) {
        pageTypesParisElements = ImmutableMap.<WebElement, String>builder()
                .put(aidePage.titrePageAide, "")
                .put(aidePage.cheminPageAide, "")
                .put(aidePage.textePageAide, "")
                .put(aidePage.aidePari1N2, "aide/types-paris/1n2")
                .put(aidePage.aidePari1N2MT, "aide/types-paris/1n2-mi-temps")
                .put(aidePage.aidePari1N2DeuxiemeMT, "aide/types-paris/1n2-deuxieme-mi-temps")
                .put(aidePage.aidePari1N2QuartTemps, "aide/types-paris/1n2-quart-temps")
                .put(aidePage.aidePariMiTempFinDeMatch, "aide/types-paris/mi-temps-fin-match")
                .put(aidePage.aidePariEcartEntreEquipes, "aide/types-paris/pari-ecart-equipe")
                .put(aidePage.aidePari1N2Handicap, "aide/types-paris/1n2-handicap")
                .put(aidePage.aidePariDoubleChance, "aide/types-paris/double-chance")
                .put(aidePage.aidePariPlusOuMoins, "aide/types-paris/plus-ou-moins")
                .put(aidePage.aidePari1N2PlusMoins, "aide/types-paris/1n2-plus-ou-moins")
                .put(aidePage.aidePariPremierBut, "aide/types-paris/premier-but")
                .put(aidePage.aidePariScoreExact, "aide/types-paris/score-exact")
                .put(aidePage.aidePariNombreButs, "aide/types-paris/nombre-but-points")
                .put(aidePage.aidePariFaceAFace, "aide/types-paris/face-a-face")
                .put(aidePage.aidePariFaceAFaceHandicap, "aide/types-paris/face-a-face-handicap")
                .put(aidePage.aidePariButeurMarqueur, "aide/types-paris/buteur-marqueur-essai")
                .put(aidePage.aidePariPremierButeurMarqueur, "aide/types-paris/premier-buteur-marqueur-essai-points")
                .put(aidePage.aidePariDernierButeurMarqueur, "aide/types-paris/dernier-buteur-marqueur-essai-points")
                .put(aidePage.aidePariButParPeriode, "aide/types-paris/pari-but-par-periode")
                .put(aidePage.aidePariClassement, "aide/types-paris/classement")
                .put(aidePage.aidePariLesDeuxEquipesMarqueront, "aide/types-paris/pari-equipes-marqueront-elles")
                .put(aidePage.aidePariVainqueurEquipeIndividuel, "aide/types-paris/vainqueur-equipe")
                .put(aidePage.aidePariPerformanceSportif, "aide/types-paris/performances-sportif-realiser")
                .build();
    }

    /**
     * Same layout as the other initializers: the three shared page elements with empty suffixes
     * first, then one entry per link with the path its click must end on.
     */
    private void initPageAideParierPDVElements(AidePage aidePage) {
        pageParierPointDeVenteElements = ImmutableMap.<WebElement, String>builder()
                .put(aidePage.titrePageAide, "")
                .put(aidePage.cheminPageAide, "")
                .put(aidePage.textePageAide, "")
                .put(aidePage.commentParierEnPDV, "aide/parier-point-de-vente/comment-jouer")
                .put(aidePage.commentRemplirBulletinsEnPDV, "aide/parier-point-de-vente/remplir-bulletin-point-de-vente")
                .put(aidePage.commentPreparerPari, "aide/parier-point-de-vente/preparer-pari-parions-sport-point-de-vente")
                .put(aidePage.commentValiderPDJ, "aide/parier-point-de-vente/valider-prise-jeu")
                .put(aidePage.commentRetirerGains, "aide/parier-point-de-vente/retirer-gains")
                .put(aidePage.commentUtiliserReduction, "aide/parier-point-de-vente/reduction-paris-gratuits")
                .build();
    }

    private void initPageAideComprendreParisElements(AidePage aidePage) {
        pageComprendreParisACotesElements = ImmutableMap.<WebElement, String>builder()
                .put(aidePage.titrePageAide, "")
                .put(aidePage.cheminPageAide, "")
                .put(aidePage.textePageAide, "")
                .put(aidePage.definitionCote, "aide/comprendre-pari-cotes/definition-cote")
                .put(aidePage.definitionPariSimple, "aide/comprendre-pari-cotes/pari-simple")
                .put(aidePage.definitionPariCombine, "aide/comprendre-pari-cotes/pari-combine")
                .put(aidePage.definitionPariMultiple, "aide/comprendre-pari-cotes/pari-multiple")
                .put(aidePage.definitionCombiBonus, "aide/comprendre-pari-cotes/combi-bonus")
                .build();
    }

    private void initPageAideLotoFootElements(AidePage aidePage) {
        pageLotoFootElements = ImmutableMap.<WebElement, String>builder()
                .put(aidePage.titrePageAide, "")
                .put(aidePage.cheminPageAide, "")
                .put(aidePage.textePageAide, "")
                .put(aidePage.aideJouerGrillesLotoFoot, "aide/loto-foot/comment-jouer")
                .put(aidePage.aideFormulesJeuxLotoFoot, "aide/loto-foot/4-formules-jeu")
                .put(aidePage.aideCoutLotoFoot, "aide/loto-foot/cout-grille")
                .put(aidePage.aideGainLotoFoot, "aide/loto-foot/combien-gagner-loto-foot")
                .put(aidePage.aideEstimerGainsLotoFoot, "aide/loto-foot/estimation-gains")
                .put(aidePage.aideDoubleTriple, "aide/loto-foot/doubles-triples")
                .put(aidePage.aideSystemFlash, "aide/loto-foot/systemes-flash")
                .build();
    }

    /**
     * The rugby and basket maps have the same shape but only two links each, so navigation on
     * those pages makes two clicks.
     */
    private void initPageAideLotoRugbyElements(AidePage aidePage) {
        pageLotoRugbyElements = ImmutableMap.<WebElement, String>builder()
                .put(aidePage.titrePageAide, "")
                .put(aidePage.cheminPageAide, "")
                .put(aidePage.textePageAide, "")
                .put(aidePage.commentJouerLotoRugby, "aide/loto-rugby/comment-jouer")
                .put(aidePage.aide1N2HandicapLotoRugby, "aide/loto-rugby/1n2-handicap")
                .build();
    }

    private void initPageAideLotoBasketElements(AidePage aidePage) {
        pageLotoBasketElements = ImmutableMap.<WebElement, String>builder()
                .put(aidePage.titrePageAide, "")
                .put(aidePage.cheminPageAide, "")
                .put(aidePage.textePageAide, "")
                .put(aidePage.commentJouerLotoBasket, "aide/loto-basket/comment-jouer")
                .put(aidePage.aide1N2HandicapLotoBasket, "aide/loto-basket/1n2-handicap")
                .build();
    }

    @Then("Le site m affiche la page points de vente")
    public void verifierAffichageAidePDV() throws Exception {
        // The map is built only if it is still null, so later steps on the same instance reuse the
        // map from the first step that needed it.
        initMapIfEmpty(pageParierPointDeVenteElements, () -> initPageAideParierPDVElements(aidePage));
        // Collects every key, including those with empty suffixes, because the display check
        // covers all elements while navigation does not.
        genericsMethods.isDisplayedElements(pageParierPointDeVenteElements.keySet().stream().collect(Collectors.toList()));
    }

    @Then("Je peux naviguer sur la page points de vente")
    public void naviguerPageAidePDV() throws Exception {
        initMapIfEmpty(pageParierPointDeVenteElements, () -> initPageAideParierPDVElements(aidePage));

        // Throws if any link fails, with no detail of which one.
        clickAndCheckExpected(pageParierPointDeVenteElements);
    }

    @Then("Le site m affiche la page aide Loto Rugby")
    public void verifierAffichageAideLotoRugby() throws Exception {
        initMapIfEmpty(pageLotoRugbyElements, () -> initPageAideLotoRugbyElements(aidePage));
        genericsMethods.isDisplayedElements(pageLotoRugbyElements.keySet().stream().collect(Collectors.toList()));
    }

    @Then("Je peux naviguer sur la page aide Loto Rugby")
    public void naviguerPageAideLotoRugby() throws Exception {
        initMapIfEmpty(pageLotoRugbyElements, () -> initPageAideLotoRugbyElements(aidePage));
        clickAndCheckExpected(pageLotoRugbyElements);
    }

    @Then("Le site m affiche la page aide Loto Basket")
    public void verifierAffichageAideLotoBasket() throws Exception {
        initMapIfEmpty(pageLotoBasketElements, () -> initPageAideLotoBasketElements(aidePage));
        genericsMethods.isDisplayedElements(pageLotoBasketElements.keySet().stream().collect(Collectors.toList()));
    }

    @Then("Je peux naviguer sur la page aide Loto Basket")
    public void naviguerPageAideLotoBasket() throws Exception {
        initMapIfEmpty(pageLotoBasketElements, () -> initPageAideLotoBasketElements(aidePage));
        clickAndCheckExpected(pageLotoBasketElements);
    }

    @Then("Je vois dans la section description le texte {string}")
    public void verifierDescription(String description) throws Exception {
        // The page text goes through formatNoLineBreaks before the comparison, so the step
        // argument is compared with the reformatted text, not the raw getText result.
        String textDescription = StringUtils.formatNoLineBreaks(aidePage.textePageAide.getText());
        genericsMethods.assertEquals(description, textDescription);
    }

    @Then("Le site m affiche la page aide Comprendre les paris a cotes")
    public void verifierAffichageAideParisACotes() throws Exception {
        initMapIfEmpty(pageComprendreParisACotesElements, () -> initPageAideComprendreParisElements(aidePage));
        genericsMethods.isDisplayedElements(pageComprendreParisACotesElements.keySet().stream().collect(Collectors.toList()));
    }

    @Then("Je peux naviguer sur la page aide Comprendre les paris a cotes")
    public void naviguerPageAideParisACotes() throws Exception {
        initMapIfEmpty(pageComprendreParisACotesElements, () -> initPageAideComprendreParisElements(aidePage));
        clickAndCheckExpected(pageComprendreParisACotesElements);
    }

    @Then("Le site m affiche la page aide Loto Foot")
    public void verifierAffichageAideLotoFoot() throws Exception {
        initMapIfEmpty(pageLotoFootElements, () -> initPageAideLotoFootElements(aidePage));
        genericsMethods.isDisplayedElements(pageLotoFootElements.keySet().stream().collect(Collectors.toList()));
    }

    @Then("Je peux naviguer sur la page aide Loto Foot")
    public void naviguerPageAideLotoFoot() throws Exception {
        initMapIfEmpty(pageLotoFootElements, () -> initPageAideLotoFootElements(aidePage));
        clickAndCheckExpected(pageLotoFootElements);
    }

    @Then("Le site m affiche la page aide des differents types de paris")
    public void verifierAffichageAideTypesParis() throws Exception {
        initMapIfEmpty(pageTypesParisElements, () -> initPageAideTypesParisElements(aidePage));
        genericsMethods.isDisplayedElements(pageTypesParisElements.keySet().stream().collect(Collectors.toList()));
    }

    @Then("Je peux naviguer sur la page aide des differents types de paris")
    public void naviguerPageAideTypesParis() throws Exception {
        initMapIfEmpty(pageTypesParisElements, () -> initPageAideTypesParisElements(aidePage));
        clickAndCheckExpected(pageTypesParisElements);
    }

    @Then("Le site m affiche la page Jouer Responsable")
    public void verifierAffichageJouerResponsable() throws Exception {
        // Because endsWith is used, a trailing slash, query or fragment fails the check; for
        // example, a URL ending in "jeu-responsable/" gives false.
        genericsMethods.assertEquals(true, runContext.getDriver().getCurrentUrl().endsWith("jeu-responsable"));
    }

    @Then("Le titre de la page est {string}")
    public void verifierTitlePageJouerResponsable(String title) throws Exception {
        // Compares the driver's current window title with the step argument exactly.
        genericsMethods.assertEquals(runContext.getDriver().getTitle(), title);
    }

    @When("Je clique sur le menu Aide")
    public void cliquerMenuAide() throws Exception {
        // In responsive mode, or when not on the web, the step does nothing, so the following
        // steps run against whatever page is already shown.
        if (runContext.isWeb() && !runContext.isResponsiveMode()) {
            genericsMethods.clickElementWeb(runContext.getDriver(), aidePage.menuAide);
        }
    }

    @Then("Je suis redirige vers la page Aide")
    public void verifierPageAide() throws Exception {
        // Checks for a page-level element of AidePage rather than checking the URL.
        genericsMethods.isDisplayedElement(aidePage.titrePageAidePDV);
    }

    /**
     * Tests only for null, not for an empty map, so each map is built at most once per instance.
     * The runnable must assign the field itself, because the parameter is a copy of the reference
     * and cannot be reassigned here.
     */
    private void initMapIfEmpty(Map<WebElement, String> webElementsMap, Runnable runnable) {
        if (webElementsMap == null) {
            runnable.run();
        }
    }

    private void clickAndCheckExpected(Map<WebElement, String> elements) throws Exception {
        // Entries with an empty suffix are filtered out before clicking. allMatch stops at the
        // first false, so once one link fails the rest are not clicked. On an empty stream
        // allMatch returns true, so a map with only empty suffixes passes.
        boolean allMatch = elements.entrySet().stream()
                .filter(entry -> !entry.getValue().isEmpty())
                .allMatch(clickAndCheck());
        if (!allMatch) {
            // The same message covers both a wrong URL and an empty description.
            throw new Exception("At least one element is not clickable or has no description");
        }
    }

    private Predicate<? super Map.Entry<WebElement, String>> clickAndCheck() {
        // The driver is read once when the predicate is created and is reused for every entry.
        WebDriver driver = runContext.getDriver();

        return element -> {
            try {
                // Example: for the entry with suffix "aide/types-paris/1n2", the click must land
                // on a URL ending in exactly that; landing on ".../1n2-mi-temps" makes validURL
                // false.
                genericsMethods.clickElement(element.getKey());

                // The description is read before going back, from the detail page the click
                // opened.
                String description = aidePage.textAideDetailDescription.getText();
                boolean validURL = driver.getCurrentUrl().endsWith(element.getValue());
                // Going back before returning puts the browser on the help page again, so the next
                // entry's element is there to click. This runs whatever validURL turned out to be.
                driver.navigate().back();
                return validURL && !description.isEmpty();
            } catch (Exception e) {
                // Any exception from clicking, reading or navigating counts as a failed entry
                // instead of propagating, so the outer allMatch stops at this entry.
                return false;
            }
        };
    }
}
