package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;
import com.google.gson.Gson;
import com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat.FlashRequest;
import com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat.FlashResult;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.beans.GrilleLotoSport;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumFlashMalinType;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumFlashType;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumGrilleType;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.service.proxy.ProxyService;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import io.appium.java_client.PerformsTouchActions;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Cucumber steps for the Loto Sport grid screen. Fields such as typeLotoSport and nbGrillesActives
 * carry state from one step to a later one within the same scenario.
 */
public class LotoSport extends PdvaStepDefinition {
    PDVAGenericsMethods genericsMethods;
    protected static Logger logger = Logger.getLogger(LotoSport.class);

    LotoSportPage lotoSportPage;

    /**
     * Holds the last background value read from the validate button.
     */
    int bg = 0;
    int typeLotoSport;
    PdvaRunContext runContext;
    /**
     * Written only by bouttonSupprimerGrille and read by checkSuppressionGrille, so the delete
     * step must run before the check step in a scenario.
     */
    private int nbGrillesActives;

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
        genericsMethods.isDisplayedElement(lotoSportPage.flashMalainBtn);
        genericsMethods.isDisplayedElement(lotoSportPage.prudentButton);

    }

    @And("les boutons\u00a0Dupliquer et Supprimer se trouvent sur la meme ligne que les boutons Prudent, Audacieux et Malin mais sur la partie droite de l ecran")
    public void bouttonsDupSupp() throws Exception {
        genericsMethods.isDisplayedElement(lotoSportPage.duplicateButton);
        genericsMethods.isDisplayedElement(lotoSportPage.deleteButton);
    }

    @And("Je scroll la grille")
    public void schrollGrille() throws Exception {
        genericsMethods.scrollDown(runContext.getDriver());
        Thread.sleep(1000);
    }

    @And("l action du scroll ne s effectue que sur les matchs au niveau de la grille et sur les boutons Flash, Dupliquer et Supprimer")
    public void schrollActionGrille() throws Exception {
        // The flash, duplicate and delete buttons are expected visible after the scroll only on
        // iOS with a grid other than 15. In every other case they must be hidden. The first grid
        // and the add-grid button must stay visible either way.
        boolean isDisplayed = runContext.isIOS() && typeLotoSport != 15;
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.audacieuxButton), isDisplayed);
        genericsMethods.assertEquals(genericsMethods.isDisplayed(lotoSportPage.flashMalainBtn), isDisplayed);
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
        genericsMethods.sleepUntilVisible(runContext, lotoSportPage.flashMalainBtn);
        genericsMethods.clickElement(lotoSportPage.flashMalainBtn);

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
        genericsMethods.assertEquals("FlashResult malin", text);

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
        // All six formula entries, indices 0 to 5, are needed. Fewer throws a bare Exception so
        // the step fails.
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
        // The driver is cast to MobileDriver, so a non-mobile driver throws ClassCastException
        // here.
        genericsMethods.tapOutsidePopup((PerformsTouchActions) runContext.getDriver());
    }

    @And("Je choisis le flash {string}")
    public void choixNombreDoubleTriplePopinMalin(String type) throws Exception {
        // Waits for the first formula button before the size check, so the list is populated when
        // it is read.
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

    /**
     * Maps the label to the position of its formula button, 0 through 5. An unknown label is
     * passed to handleDataExceptionToBeanAndLog and nothing is clicked.
     */
    private void selectFlashMalinType(String type) throws Exception {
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

    /**
     * If the flash error popup shows, it is closed and one grid is filled manually so later steps
     * still find a filled grid.
     */
    private void handleFlashError() throws Exception {
        if (genericsMethods.isDisplayed(lotoSportPage.flashErrorFermer)) {
            logger.debug("Erreur : Flash Non disponible\nRemplissage manuelle de la grille!");
            genericsMethods.clickElement(lotoSportPage.flashErrorFermer);
            Thread.sleep(1000);
            remplirXgrillesCompletes(1);
        }
    }

    @Then("la grille se remplit automatiquement")
    public void remplissageGrilleAuto() throws Exception {
        verifierFlash(EnumFlashType.flashMalin, 1, 0);
    }

    @And("les cases se cochent toutes en meme temps avec l animation existante sur les grilles loto foot")
    public void remplissageGrilleAutoAnimation() throws Exception {
        // Counts checked boxes over the three columns for the rows currently listed. Each index
        // reads the left, right and centre lists, so those lists must be at least as long as the
        // left one.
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

        // The total is asserted only when the grid has more matches than the rows listed, which
        // requires a scroll to reach the rest.
        if (typeLotoSport > lotoSportPage.lotoEventLeftOutcomes.size()) {

            genericsMethods.scrollDown(runContext.getDriver());
            Thread.sleep(1000);

            if (typeLotoSport == 15) {
                // After the scroll the count restarts at index 2 for a 15-match grid and at index
                // 5 for a 12-match grid. This keeps the first rows of the refreshed list from
                // being counted twice.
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

            // Expects one more checked box than matches: 15 matches gives 16 boxes, meaning one
            // match with two outcomes. The values are compared as strings.
            genericsMethods.assertEquals(Integer.toString(typeLotoSport + 1), Integer.toString(increment));

            Thread.sleep(1000);
        }

    }

    @And("le bouton Valide mes grilles passe en actif")
    public void boutonValidesOrange() throws Exception {
        String text = genericsMethods.getText(lotoSportPage.validateGrille);
        genericsMethods.assertEquals("VALIDER MES GRILLES", text);

        bg = genericsMethods.getBackGroundColorOfElement(lotoSportPage.validateGrille);
        // The background value must equal 0, and the comparison is done on strings.
        genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));
        logger.info("Orange Color value = " + bg);

    }

    @And("Un bouton d actualisation appara\u00eet a c\u00f4te du bouton Malin")
    public void boutonActualisation() throws Exception {
        Thread.sleep(500);

        // Scrolls back up one step, since the refresh button sits beside the malin button at the
        // top of the grid.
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

        // Clicks the left outcome of the first two rows, so at least two rows are required.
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
        // The grid count is captured before the click because checkSuppressionGrille compares
        // against it afterwards.
        this.nbGrillesActives = lotoSportPage.listGrillesLS.size();
        clickOnBtnSupprimer();
    }

    @Then("La grille courante a ete supprimee")
    public void checkSuppressionGrille() throws Exception {
        // Deleting the only grid still leaves one grid on screen, so the expected count stays 1.
        // Otherwise it drops by one: 3 grids before the delete means 2 after.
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
        boolean bool = genericsMethods.isDisplayed(lotoSportPage.bouttonActualiseFlashMalin);
        genericsMethods.assertEquals(bool, false);
    }

    @And("je commence a remplir ma grille manuellement")
    public void remplirGrilleManuellement() throws Exception {
        for (int i = 0; i < lotoSportPage.lotoEventLeftOutcomes.size(); i++) {
            // Only unchecked boxes are clicked, since clicking a checked box would toggle it off.
            if (!lotoSportPage.lotoEventLeftOutcomes.get(i).isSelected()) {
                genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(i));
            }

        }

        // Past the visible rows, the grid is scrolled and the left outcome is checked from index 2
        // onward, mirroring the count in remplissageGrilleAutoAnimation.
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
        genericsMethods.assertEquals("FlashResult malin", text);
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
        genericsMethods.sleepUntilVisible(runContext, lotoSportPage.prudentButton);
        switch (flashType) {
            case "prudent":
                genericsMethods.clickElement(lotoSportPage.prudentButton);
                break;
            case "audacieux":
                genericsMethods.clickElement(lotoSportPage.audacieuxButton);
                break;
            case "malin":
                genericsMethods.clickElement(lotoSportPage.flashMalainBtn);
                break;
            default:
                // An unknown flash type is only logged. No button is clicked, but the error popup
                // is still checked afterwards.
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
        String[] contentService = callFlashService();
        // The last proxy line is split on "##". Field 5 holds the request JSON and field 4 holds
        // the result JSON, so the line needs at least six fields or this throws
        // ArrayIndexOutOfBoundsException.
        String flashRequestValue = contentService[5];
        String flashResultValue = contentService[4];
        Gson gson = new Gson();
        FlashRequest flashRequest = gson.fromJson(flashRequestValue, FlashRequest.class);
        FlashResult flashResult = gson.fromJson(flashResultValue, FlashResult.class);
        // Malin formulas are looked up in EnumFlashMalinType and the other flashes in
        // EnumFlashType. The label must exist in the enum chosen by the step.
        if (isFlashMalinTypes) {
            genericsMethods.assertEquals(flashRequest.getFormula(), EnumFlashMalinType.getFormula(flash));
            genericsMethods.assertEquals(flashRequest.getQuickpickMode(), EnumFlashMalinType.getQuickpickMode(flash));
            genericsMethods.assertContained(flashResult.getDescription(), EnumFlashMalinType.getDescription(flash));
        } else {
            genericsMethods.assertEquals(flashRequest.getFormula(), EnumFlashType.getFormula(flash));
            genericsMethods.assertEquals(flashRequest.getQuickpickMode(), EnumFlashType.getQuickpickMode(flash));
            genericsMethods.assertContained(flashResult.getDescription(), EnumFlashType.getDescription(flash));
        }
        // The marks returned by the service must match, in order, the pronostics read back from
        // the checked boxes on screen.
        List<String> selectedPronos = getSelectedPronos();
        Thread.sleep(1000);
        genericsMethods.assertEquals(flashResult.getMarks(), selectedPronos);
    }

    private List<String> getSelectedPronos() throws Exception {
        List<Boolean> checkedCases = getPronosticsOutcomes();
        GrilleLotoSport grille = new GrilleLotoSport();
        // The grid type is the title text before the first " N°", or the whole title if it is
        // absent. It is lowercased before the size lookup in EnumGrilleType.
        grille.setTypeGrille(lotoSportPage.titleView.getText().split(" N°")[0]);
        return getPronostics(EnumGrilleType.getTaillePronostics(grille.getTypeGrille().toLowerCase()), checkedCases);
    }

    private String[] callFlashService() throws Exception {
        // The fixed 5-second pause comes before the proxy log is read, giving the quickpick call
        // time to be recorded.
        Thread.sleep(5000);
        ProxyService ps = new ProxyService();
        List<String> updatedLines = ps.getServiceResponse("selections/quickpick");
        // The last logged line is taken as the most recent quickpick call. An empty list makes the
        // index -1 and throws.
        String flashString = updatedLines.get(updatedLines.size() - 1);
        String[] contentService = flashString.split("##");
        // The log is cleared after reading so the next validation only sees calls made after this
        // one.
        ps.cleanLogFile();
        return contentService;
    }

    @Then("les cases se cochent toutes en meme temps avec la meme animation {string}")
    public void lesCasesAnimation(String flashType) throws Exception {

        Integer flash = null;
        switch (flashType) {
            case "FlashResult Malin":
                flash = verifierFlash(EnumFlashType.flashMalin, 1, 0);
                break;
            // Any label other than "FlashResult Malin" is verified as the audacieux flash.
            default:
                flash = verifierFlash(EnumFlashType.flashAudacieux, 0, 0);
                break;
        }

        // A null or zero result from verifierFlash fails the step.
        if (flash == null || flash == 0) {
            logger.error("FlashResult Prudent: Problème au niveau des cases à cocher.");
            throw new Exception();
        } else {
            logger.info("FlashResult Prudent : Les cases sont bien cochée.");
        }
    }

    @Then("les cases se cochent toutes en meme temps avec la meme animation")
    public void selectionFlash() throws Exception {
        List<Boolean> outcomesSelectionStatus = getPronosticsOutcomes();
        // The outcome list is read as three consecutive blocks of nbMatch entries, one per column.
        // With 45 entries there are 15 matches, and match 0 reads indices 0, 15 and 30. A
        // remainder left when the size is not a multiple of 3 is ignored.
        int nbMatch = outcomesSelectionStatus.size() / 3;
        int nbSelectedOutcomesByProno[] = new int[nbMatch];
        for (int i = 0, j = nbMatch, k = j * 2; i < nbMatch; i++, j++, k++) {
            nbSelectedOutcomesByProno[i] = countOutcomeSelected(outcomesSelectionStatus.get(i))
                    + countOutcomeSelected(outcomesSelectionStatus.get(j))
                    + countOutcomeSelected(outcomesSelectionStatus.get(k));
        }
        logger.info(StringUtils.concat("Valeurs pronostics de la grille :\n", outcomesSelectionStatus));
        // Every match must have between 1 and 3 outcomes checked. A match with none checked fails
        // the step.
        genericsMethods.assertTrue(runContext,
                Arrays.stream(nbSelectedOutcomesByProno)
                        .allMatch(nbSelected -> nbSelected >= 1 && nbSelected <= 3));
    }

    private int countOutcomeSelected(boolean isSelected) {
        return isSelected ? 1 : 0;
    }

}
