package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumFlashType;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesQrCodesPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class LotoSport extends PdvaStepDefinition {
    PDVAGenericsMethods genericsMethods;
    protected static Logger logger = Logger.getLogger(LotoSport.class);
    MesQrCodesPage qrCodesPages;
    LotoSportPage lotoSportPage;
    private String grilleLabel;
    int bg = 0;
    int typeLotoSport;
    PdvaRunContext runContext;

    /**
     * Builds the prognosis of each match from the checked cases, laid out as
     * all "1" cases, then all "N" cases, then all "2" cases.
     */
    private List<String> getPronostics(int tailleGrille, List<Boolean> checkedCases) {
        // The returned list always has exactly nbMatchs entries, one per match, whatever
        // tailleGrille is.
        List<String> pronosValues = new ArrayList<>();
        // Only the first size/3 cases are used, so a remainder is ignored. For 21 cases, nbMatchs
        // is 7 and match 2 reads indexes 2, 9 and 16.
        int nbMatchs = checkedCases.size() / 3;
        // tailleGrille must be at least nbMatchs, otherwise the write at index k overflows. Slots
        // past nbMatchs keep "0" but are never returned.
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
     * Checked cases are always joined in the order 1, N, 2. "0" means no case is checked.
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
        // Holds the running total of checked cases, taken when a row does not have exactly one
        // case checked. Its size is the number of such rows seen so far.
        List<Integer> flashMalinStocked = new ArrayList<>();
        int increment = 0;
        String lastPostition = "";
        String lastPostitionStocked = "";
        if (lotoSportPage.matchPositionTextView != null && lotoSportPage.matchPositionTextView.size() > 0) {
            lastPostition = lotoSportPage.matchPositionTextView.get(lotoSportPage.matchPositionTextView.size() - 1)
                    .getText();
            lastPostitionStocked = "";
        }
        // Stops once a scroll no longer changes the last visible match position, which is taken to
        // mean the bottom of the grid is reached. When no position is shown, both markers start
        // equal, the loop is skipped and 0 is returned.
        while (!StringUtils.fastTrim(lastPostition, ' ').equals(StringUtils.fastTrim(lastPostitionStocked, ' '))) {
            lastPostitionStocked = lotoSportPage.matchPositionTextView
                    .get(lotoSportPage.matchPositionTextView.size() - 1).getText();
            // Iterates over the right-hand list, so the left and center lists must hold at least
            // as many entries.
            for (int j = 0; j < lotoSportPage.lotoEventRightOutcomes.size(); j++) {
                int numberLigneCoched = 0;
                if (lotoSportPage.lotoEventLeftOutcomes.get(j).isSelected()) {
                    // increment is never reset between scroll passes, so it is a cumulative count
                    // across every pass.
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
                // Prudent and Audacieux require exactly one checked case on every row. One row
                // with zero, two or three cases rejects the whole grid.
                if ((flash == EnumFlashType.flashPrudent || flash == EnumFlashType.flashAudacieux)
                        && numberLigneCoched != 1) {
                    return null;
                }
                // For Malin, a row with zero checked cases is recorded the same way as a double or
                // a triple.
                if (flash == EnumFlashType.flashMalin && numberLigneCoched != 1) {
                    flashMalinStocked.add(increment);
                }
            }
            // Checked after every pass against the cumulative list. An intermediate pass with
            // fewer recorded rows than doubles plus triples therefore already returns null.
            if (flashMalinStocked.size() != nombreDouble + nombreTriple) {
                return null;
            }
            genericsMethods.scrollDown(runContext.getDriver());
            lastPostition = lotoSportPage.matchPositionTextView
                    .get(lotoSportPage.matchPositionTextView.size() - 1).getText();
        }
        return increment;
    }

    @Then("Le bouton Valider ma grille passe en actif")
    public void boutonValiderGrillesActif() throws Exception {
        String text = genericsMethods.getText(lotoSportPage.validateGrille);
        genericsMethods.assertEquals("VALIDER MA GRILLE", text);
        // A background value of 0 is treated as the inactive colour. The value stays in the bg
        // field after the step.
        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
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
        // Set before the click, so the grid type stays 7 even when the grid is not displayed and
        // only a log line is written.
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
        // Same as the rugby 7 step: the type is set to 15 even when the grid cannot be opened.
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
        List<WebElement> btnsLotoSports = lotoSportPage.btnLotoSports.stream()
                .filter(genericsMethods::isDisplayed).collect(Collectors.toList());
        // Throws IndexOutOfBoundsException when no Loto Sports button is displayed.
        genericsMethods.clickElement(btnsLotoSports.get(0));
    }

    @Then("je ne vois pas les boutons flash Prudent et Audacieux")
    public void NonboutonsFlashPrudentAudacieux() throws Exception {
        Thread.sleep(1000);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.audacieuxButton), Boolean.valueOf(false));
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.prudentButton), Boolean.valueOf(false));
    }

    @Then("je vois les boutons flash Prudent et Audacieux")
    public void boutonsFlashPrudentAudacieux() throws Exception {
        Thread.sleep(1000);
        genericsMethods.isDisplayedElement(lotoSportPage.audacieuxButton);
        genericsMethods.isDisplayedElement(lotoSportPage.prudentButton);

    }

    /**
     * Cucumber matches step text case-sensitively, so this step with capital "Je" is distinct from
     * the lowercase one above.
     */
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

    /**
     * Passes only when the Flash Malin pop-in is absent, which is the same check as the
     * pop-in-closed step.
     */
    @Given("Je ne valide pas au moins une case par match")
    public void jeNeValidePas() throws Exception {
        if (genericsMethods.isDisplayed(lotoSportPage.titreFlashMalin)) {
            throw new Exception("Le pop-up est affiché.");
        }
    }

    @Then("je vois le bouton flash malin")
    public void leBoutonFlashMalin() throws Exception {
        Thread.sleep(500);
        genericsMethods.isDisplayedElement(lotoSportPage.flashMalainBtn);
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
        // In responsive mode the offers are reached through the Loto Sports button and a fixed
        // wait. Otherwise the tab only has to be displayed.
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
        // An empty offer is reported as a data exception instead of an assertion failure.
        if (listGrillesLotoSports.isEmpty()) {
            genericsMethods.handleDataExceptionToBeanAndLog(
                    new AvailableDataException("Il n'y a aucune grille disponible dans l'offre pour ce type"), logger);
        } else {
            verifierDatesOrdonnees(listGrillesLotoSports);
        }
    }

    private void verifierDatesOrdonnees(List<WebElement> listGrillesLotoSports) throws ParseException, Exception {
        Thread.sleep(3000);
        List<Date> listDateFinGrillesLotoSports = new ArrayList<>();
        for (WebElement grilleLotoSports : listGrillesLotoSports) {
            Thread.sleep(3000);
            // The split argument is a regular expression, so the final dot matches any character.
            // Index 1 throws when the text lacks the marker.
            Date dateFinGrillesLotoSports = DateUtils.convertDateFormatMMDDHHhMM(grilleLotoSports.getText().split("fin de valid.")[1]);
            listDateFinGrillesLotoSports.add(dateFinGrillesLotoSports);
        }
        List<Date> listDateFinGrillesLotoSportsSorted = new ArrayList<>(listDateFinGrillesLotoSports);
        // A null comparator sorts by natural Date order, earliest first. Equal dates in either
        // order still compare equal to the sorted copy.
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
        List<WebElement> grille = lotoSportPage.listLotoSports.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList());
        genericsMethods.scrollDownUntilElementDisplayed(grille.get(0), runContext.getDriver());
        grilleLabel = grille.get(0).getText();
        genericsMethods.clickElement(grille.get(0));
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
        if (genericsMethods.isDisplayed(lotoSportPage.ongletLotoSports)) {
            // Scrolls 200 pixels down before the click.
            genericsMethods.scrollDownWeb(runContext.getDriver(), 0, 200);
            // findElement throws NoSuchElementException when the container is absent, so the step
            // then fails before reaching the button.
            WebElement closeTokyPopup = runContext.getDriver()
                    .findElement(By.xpath("//div[@id='toky_container']//div"));
            // Closed first when shown so the following click lands on the button.
            if (genericsMethods.isDisplayed(closeTokyPopup)) {
                genericsMethods.clickElement(closeTokyPopup);
            }
            genericsMethods.clickElement(lotoSportPage.btnVoirToutesLesGrilles);
        }
    }

    @And("J arrive par defaut sur l onglet Grilles ouvertes")
    public void ongleGrillesOuvertes() throws Exception {
        Thread.sleep(3000);
        WebElement ongletGrillesOuvertes = lotoSportPage.ongletGrillesOuvertes;
        boolean result = false;
        if (runContext.isWeb()) {
            // On the web the selection is read from the class attribute. On Android the native
            // selected state is used. Any other platform passes without a check.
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
        ongleGrillesOuvertes();
    }

    @And("Je suis redirige vers Mes QR Codes")
    public void redirectionEcranQRcode() throws Exception {
        Thread.sleep(2000);
        genericsMethods.assertTrue(runContext, qrCodesPages.ongletQrCodes.isSelected());
    }

    @And("Les grilles sont affichees sous la banniere {string}")
    public void verifierGrilleAffichees(String banniere) throws Exception {
        // Matches when any section label contains the banner text, not only when it equals it.
        if (lotoSportPage.lotoGrilleSectionLabel.stream().noneMatch(p -> p.getText().contains(banniere))) {
            throw new Exception("Les grilles ne sont pas affichees sous la banniere " + banniere);
        }
    }

    @Then("Je peux cliquer sur chaque grille pour acceder au detail de la grille")
    public void cliquerAllGrillesEtVerifierRedirectionDetailsGrille() throws Exception {
        List<WebElement> grilles = lotoSportPage.listLotoSports.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList());
        WebElement grille = grilles.get(0);
        // The end date read from the list must be contained in the date shown on the detail page.
        String grilleDateFinGOPage = grille.findElement(By.xpath("//*[@data='app-loto-calendar|lt-dateFin']")).getText();
        genericsMethods.clickElement(grille);
        WebElement grilleDetail = lotoSportPage.lotoGrilleLabel;
        genericsMethods.isDisplayedElement(grilleDetail);
        String grilleDateFinDetailGrillePage = grilleDetail.findElement(By.xpath("//*[@class='lotofoot-grid__date lotofoot-grid__date--inHeader']")).getText();
        if (!grilleDateFinGOPage.contains(grilleDateFinDetailGrillePage)) {
            throw new Exception(grilleDateFinDetailGrillePage + "does not contain" + grilleDateFinGOPage);
        }
        // Returns to the Loto Sports list through the first displayed button. This throws when
        // none is displayed.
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
        List<Integer> numeroGrille = new ArrayList<>();
        for (WebElement grilleLotoFoot : lotoSportPage.listGrillesLotoFoot) {
            String grille = grilleLotoFoot.getAttribute("class");
            if (grille.contains("foot")) {
                // Takes the number after "foot-" in the class attribute. For example, "grid
                // foot-12" gives 12. Text after the number makes parseInt throw.
                numeroGrille.add(Integer.parseInt(grille.split("foot-")[1].trim()));
            }
        }
        for (int i = 1; i < numeroGrille.size(); i++) {
            // Only a strictly increasing pair fails, so equal neighbouring numbers pass.
            if (numeroGrille.get(i-1) < numeroGrille.get(i))
                throw new Exception("Les grilles sont pas ordonnées par l'ordre decroissant");
        }
    }
    
    @And("Je clique sur le label {string}")
    public void cliqueLabelGrille(String label) throws Exception {
        // Needs a label equal to the text, ignoring case. get() throws NoSuchElementException when
        // none matches.
        WebElement labelGrille = (WebElement) lotoSportPage.lotoGrilleSectionLabel.stream().filter(s -> s.getText().equalsIgnoreCase(label)).findFirst().get();
        genericsMethods.clickElement(labelGrille);
    }
    
    @Then("Pour chaque grille avec pactole, je vois l information et le montant du pactole")
    public void verifierInformationPactole() throws Exception {
        List<WebElement> grilles = lotoSportPage.listAllLotoSports.stream().filter(genericsMethods::isDisplayed)
                .collect(Collectors.toList());
        int countPactole = 0;
        for (WebElement grille : grilles) {
            try {
                // A grid without a pactole title throws here. That exception is swallowed, so the
                // grid is just not counted.
                WebElement grilleDetail = grille.findElement(By.xpath("//*[@data='app-loto-calendar|lt-grilleTitle']"));
                genericsMethods.isDisplayedElement(grilleDetail);
                countPactole++;
            } catch (Exception e) {}
        }     
        // Having no grid, or no grid with a pactole, is reported as missing data instead of
        // failing the step.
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
                grilleDetail = grille.findElement(By.xpath("//*[@data='app-loto-calendar|lt-grilleTitle']"));
                // Bold is checked through the font-family value "ferveur". Titles that are not
                // displayed are skipped.
                if (grilleDetail.isDisplayed() && !grilleDetail.getCssValue("font-family").equals("ferveur")) {
                    throw new Exception("La ligne dédiée au Pactole est pas en gras");
                }
            }
           
    }

}
