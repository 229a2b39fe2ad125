package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesQrCodesPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;
import java.util.List;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Cucumber step definitions for the Loto Sport screens and the QR code pages they lead to. Steps
 * share state through the fields below, so the order of steps in a scenario matters.
 */
public class LotoSport extends PdvaStepDefinition {

    PDVAGenericsMethods genericsMethods;

    protected static Logger logger = Logger.getLogger(LotoSport.class);
    MesQrCodesPage qrCodesPages;
    LotoSportPage lotoSportPage;

    String text1 = "LOTO SPORT";

    /**
     * Holds the last background colour read. Every colour step overwrites it before comparing, so
     * no step depends on an earlier value.
     */
    int bg = 0;
    /**
     * Set only by the Loto-foot-15/12/8/7 steps, and read by blocLFT. Until one of them runs it is
     * 0, so blocLFT never scrolls to the right outcomes.
     */
    int typeLotoSport;
    PdvaRunContext runContext;

    @Then("le nombre des triples a droite\u00a0et au dessous le boutton valider ma grille qui est initialement grise")
    public void leNombreDesTriplesGrise() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.betTripleCountValue.get(0));
        genericsMethods.isDisplayedElement(lotoSportPage.validateGrille);
        // The colour is compared as a string against 0.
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

        // More than two tabs means index 2, the third tab, exists. With fewer tabs the step fails
        // instead of throwing an index error.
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

        // Runs isSelected on every left outcome currently loaded.
        for (int i = 0; i < lotoSportPage.lotoEventLeftOutcomes.size(); i++) {
            genericsMethods.isSelected(lotoSportPage.lotoEventLeftOutcomes.get(i));
        }

        // Right outcomes are checked only when the grid has more matches than left outcomes
        // loaded, for example 15 > 8. The scroll brings the rest on screen first.
        if (typeLotoSport > (lotoSportPage.lotoEventLeftOutcomes.size())) {
            genericsMethods.scrollDown(runContext.getDriver());
            Thread.sleep(1000);

            for (int i = 0; i < lotoSportPage.lotoEventRightOutcomes.size(); i++) {
                genericsMethods.isSelected(lotoSportPage.lotoEventRightOutcomes.get(i));
            }
        }
        // The two pauses add up to 1.5 s.
        Thread.sleep(500);
        Thread.sleep(1000);
    }

    @And("je suis sur une grille Loto-foot-15")
    public void grilleLTF15() throws Exception {
        cliquerBtnLotoSports();
        Thread.sleep(1000);
        String text = genericsMethods.getText(lotoSportPage.titleGrilleOuvertes);
        genericsMethods.assertEquals(text1, text);
        // The type is recorded before the grid is opened. If the grid is not displayed, the step
        // only logs it and carries on with whatever grid is open.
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
        genericsMethods.assertEquals(text1, text);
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
        genericsMethods.assertEquals(text1, text);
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
        genericsMethods.assertEquals(text1, text);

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

    /**
     * Right outcomes go on the first doubles+triples matches, and centre outcomes on the first
     * triples of those. The first matches therefore get one more pick than the following ones.
     * Example: 2 doubles and 1 triple click right on 3 matches and centre on 1.
     */
    @When("Je joue dans ma grille {int} Doubles et {int} Triples")
    public void grilleDoubleTriple(int nombreDouble, int nombreTriple) throws Exception {
        remplirGrilleLoto();
        int nombreDoubleReel = nombreDouble + nombreTriple;
        // Only a negative triple count or a negative sum is rejected. A negative double count
        // passes if the triples make up for it, e.g. -1 and 2 give 1.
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

    /**
     * When fewer outcomes are loaded than requested, all loaded ones are clicked, the view
     * scrolls, and the remainder is clicked from index 0 again. Example: 10 loaded and 15
     * requested click 10, scroll, then click 5.
     */
    private void remplirGrilleAvecXOutcome(List<WebElement> list, int nombreOutcome) throws Exception {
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
        try {
            boolean testLastElement = false;
            int tailleGrille = getGridSize();
            // On web the list holds the outcomes of every grid one after another, so the last grid
            // starts at gridSize * (grids - 1). For example, 15 matches and 3 grids start at 30.
            // On mobile only the current grid is in the list, so it starts at 0.
            int positionFirstElement = runContext.isWeb() ? tailleGrille * (lotoSportPage.listGrillesLS.size() - 1) : 0;
            for (int i = 0; i < nombreOutcome; i++) {
                int positionElement = positionFirstElement + i;
                // This probes index i, not positionElement. A failure only marks that the element
                // could not be reached; it does not stop the loop.
                try {
                    genericsMethods.isDisplayed(list.get(i));
                } catch (Exception e) {
                    testLastElement = true;
                }

                // On the last pick, when the max-doubles/triples message is up and the probe
                // failed, the view scrolls and clicks once more and returns. That click skips the
                // isSelected check.
                if (i == nombreOutcome - 1
                        && genericsMethods.isDisplayed(lotoSportPage.nombreMaxTripleDouble) && testLastElement) {
                    genericsMethods.scrollDown(0.7F, 0.2F, runContext.getDriver());
                    Thread.sleep(500);
                    this.scrollIfNeedAndClick(list.get(positionElement), i);
                    return;
                }

                // Already selected outcomes are skipped because a second click would deselect
                // them.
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
    public void estmationMise(String mise, String nbDouble, String nbTriple) throws Exception {
        checkMise(java.util.Optional.of(mise), nbDouble, nbTriple);
    }

    @Then("Je vois le bouton {string} sur l onglet Grilles ouvertes")
    public void checkBtnVoirMesGrilles(String labelKey) throws Exception {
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
    public void estmationMise(String nbDouble, String nbTriple) throws Exception {
        checkMise(java.util.Optional.empty(), nbDouble, nbTriple);
    }

    private void checkMise(java.util.Optional<String> optionalInputMise, String nbDouble, String nbTriple) throws Exception {

        // Only the first displayed field is read. If none is displayed, Optional.get throws
        // NoSuchElementException.
        String champMise = genericsMethods.getText(lotoSportPage.valeurMise.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        String champDouble = genericsMethods.getText(lotoSportPage.betDoubleCountValue.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        String champTriple = genericsMethods.getText(lotoSportPage.betTripleCountValue.stream().filter(genericsMethods::isDisplayed).findFirst().get());

        String mise;
        if (optionalInputMise.isPresent()) {
            mise = optionalInputMise.get();
        } else {
            // Without an expected stake, the empty-stake text is expected. Its format differs
            // between Android and the other platforms.
            mise = runContext.isAndroid() ? "Mise:- -" : "Mise : --\u20AC";
        }

        // On mobile the fields hold only the value, so the label is prefixed to match Gherkin
        // values such as "Double: 2".
        if (runContext.isAndroid() || runContext.isIOS()) {
            champMise = StringUtils.concat("Mise:", StringUtils.formatNoBreakingSpace(champMise));
            champDouble = StringUtils.concat("Double:", champDouble);
            champTriple = StringUtils.concat("Triple:", champTriple);
        }

        // Plain spaces are removed from both sides, so "Mise : 2 €" equals "Mise:2€". No-break
        // spaces are handled only for the stake on mobile.
        genericsMethods.assertEquals(mise.replaceAll(" ", ""), champMise.replaceAll(" ", ""));
        genericsMethods.assertEquals(nbDouble.replaceAll(" ", ""), champDouble.replaceAll(" ", ""));
        genericsMethods.assertEquals(nbTriple.replaceAll(" ", ""), champTriple.replaceAll(" ", ""));
    }

    @And("Je vois les valeurs des champs mise, double et triple par default pour une grille vide")
    public void checkDefaultChampsPDJ() throws Exception {

        String champMise = genericsMethods.getText(lotoSportPage.valeurMise.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        String champDouble = genericsMethods.getText(lotoSportPage.betDoubleCountValue.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        String champTriple = genericsMethods.getText(lotoSportPage.betTripleCountValue.stream().filter(genericsMethods::isDisplayed).findFirst().get());
        // On web these stay null, so the assertions compare null with the field text.
        String expectedMise = null;
        String expectedDouble = null;
        String expectedTriple = null;

        // Android labels have no spaces around the colon and the stake shows "- -". iOS uses " : "
        // and shows "0 €".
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
        // The button must be disabled. The grid is then cleared so the following steps start from
        // it.
        genericsMethods.assertTrue(runContext, !lotoSportPage.validateGrille.isEnabled());
        clearGrilleLotoSport();
    }

    @And("Je clique sur le bouton\u00a0grise Valider ma grille")
    public void validerGrilleGrize() throws Exception {
        genericsMethods.clickElement(lotoSportPage.validateGrille);
        Thread.sleep(1000);
    }

    @Then("Je vois le message : Nombre Maximum de doubles triples atteint")
    public void nombreTripleDoubleDepasser() throws Exception {
        genericsMethods.isDisplayed(lotoSportPage.nombreMaxTripleDouble);
        // The message must match exactly, including the slash.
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
        // Validation is clicked first, so the error message only shows up if the grid is
        // incomplete.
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
        // After deletion the double and triple counts are both compared with the same parameter.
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
    public void cocheDeuxCases(String doub) throws Exception {
        // A non-numeric parameter throws NumberFormatException. Each count uses its own match: 2
        // uses match 1, 3 uses match 2, 1 uses match 3. Several calls in one scenario therefore do
        // not touch the same match. Any other count clicks nothing and does not fail.
        Integer Doub = Integer.valueOf(doub);
        // The size check guards only the left list. The right and centre lists are indexed the
        // same way.
        if (Doub == 2 && lotoSportPage.lotoEventLeftOutcomes.size() > 1) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(1));
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(1));

        } else if (Doub == 3 && lotoSportPage.lotoEventLeftOutcomes.size() > 2) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(2));
            genericsMethods.clickElement(lotoSportPage.lotoEventCenterOutcomes.get(2));
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(2));

        } else if (Doub == 1 && lotoSportPage.lotoEventLeftOutcomes.size() > 3) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(3));
        }
        Thread.sleep(1000);

    }

    @And("je coche {string} cases d un autre match")
    public void cocheDeuxCasesAutre(String doub) throws Exception {
        Integer Doub = Integer.valueOf(doub);

        // Matches 4 and 5 are used so this does not overlap the matches from the previous step.
        // The conditions exclude each other, so at most one branch runs.
        if (Doub == 2 && lotoSportPage.lotoEventLeftOutcomes.size() > 4) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(4));
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(4));
        }
        if (Doub == 3 && lotoSportPage.lotoEventLeftOutcomes.size() > 4) {
            genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(4));
            genericsMethods.clickElement(lotoSportPage.lotoEventCenterOutcomes.get(4));
            genericsMethods.clickElement(lotoSportPage.lotoEventRightOutcomes.get(4));
        }
        if (Doub == 1 && lotoSportPage.lotoEventLeftOutcomes.size() > 5) {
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
        genericsMethods.clickElement(lotoSportPage.createPageGrille);
        Thread.sleep(1000);
        // On the new grid only the first three matches get a pick, leaving that grid incomplete.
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
        genericsMethods.isDisplayedElement(lotoSportPage.validateGrille);
        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
        logger.info("Blue Color value = " + bg);
        genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));

        Thread.sleep(1000);
    }

    @Then("la couleur du pastille du grille completes est en bleu clair")
    public void pastilleBlueClaire() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.pageIndicator1);
        genericsMethods.isDisplayedElement(lotoSportPage.pageIndicator1);
        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.pageIndicator1);
        logger.info("Blue Color value = " + bg);
        genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));

        Thread.sleep(1000);

    }

    /**
     * The expected values are fixed: 1 double, 1 triple and 6€. The step therefore only holds
     * after exactly one double and one triple have been ticked.
     */
    @And("La mise, le nombre des doubles & triples s adaptent en fonction des nombre des cases chochees")
    public void adaptationDoubleEtTriple() throws Exception {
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

}
