/*
 * Cucumber step definitions that check the site footer. A lazily built map from footer elements to
 * expected link targets drives both the display check and the link check. The display check passes
 * every element to isDisplayedElements, while the link check keeps only entries with a non-empty
 * target and hands the elements and targets, in matching order, to openAndCheckEachLink. The
 * all-pages step reads page paths from a JSON file and rebases them onto the driver's base URL. It
 * visits each page and, where the page is not reported as an error, scrolls to the footer and
 * reruns the display check, failing at the end if any page failed.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.google.common.collect.ImmutableMap;
import com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.Pages;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.FooterPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class Footer {

    protected static Logger logger = Logger.getLogger(Footer.class);

    private final FooterPage footer;
    PDVAGenericsMethods genericsMethods;
    PdvaRunContext runContext;

    /**
     * Null until the first footer step needs it. Values are absolute URLs or path fragments passed
     * unchanged to the link check, and an empty string means the element is only checked for
     * display.
     */
    private Map<WebElement, String> footerElements;

    public Footer(PdvaRunContext runContext) {
        this.runContext = runContext;
        genericsMethods = new PDVAGenericsMethods(runContext);
        footer = new FooterPage(runContext.getDriver());
    }

    /**
     * Building throws if the same element is put twice, and insertion order is kept for the
     * display list.
     */
    private void initFooterElements(FooterPage footerPage) {
        footerElements = ImmutableMap.<WebElement, String>builder()
                .put(footerPage.contactLabel, "")
                .put(footerPage.iconPhone, "")
                .put(footerPage.contactPhone, "")
                .put(footerPage.contactText, "")
                .put(footerPage.faq, "https://www.lottery.example/informations/faq#/home")
                .put(footerPage.aPropos, "")
                .put(footerPage.actualitePS, "https://www.sportsnews.example/")
                .put(footerPage.parionsSport, "https://www.online.sportsbetting.example/")
                .put(footerPage.lotoFoot, "https://www.footballpool.example/")
                .put(footerPage.gererCookies, "")
                .put(footerPage.charteVP, "/charte-vie-privee")
                .put(footerPage.mentionsLR, "/mentions-legales")
                .put(footerPage.planSite, "")
                .put(footerPage.parisFootDuJour, "paris-ouverts/football")
                .put(footerPage.listePDF, "/Liste_A4_offre.pdf")
                .put(footerPage.resultatsPS, "/resultats")
                .put(footerPage.aideLF, "/aide/loto-foot")
                .put(footerPage.aideLR, "/aide/loto-rugby")
                .put(footerPage.aideLB, "/aide/loto-basket")
                .put(footerPage.conseilJR, "/jeu-responsable")
                .put(footerPage.partenaires, "")
                .put(footerPage.partenaireFFBB, "")
                .put(footerPage.partenaireFFHand, "")
                .put(footerPage.partenaireLFH, "")
                .put(footerPage.partenaireRolandG, "")
                .put(footerPage.partenaireOlymp, "https://www.ol.fr/fr")
                .put(footerPage.partenaireOM, "https://www.om.fr/fr")
                .put(footerPage.partenaireDavisCup, "")
                .put(footerPage.partenaireRolex, "")
                .put(footerPage.partenaireFedCup, "")
                .put(footerPage.partenaireNBA, "https://www.beinsports.com/france/nba/?gr=www")
                .build();
    }

    /**
     * Only null triggers the build, so the map is created once per instance and shared by the
     * display and link steps.
     */
    private void initMapIfEmpty(Map<WebElement, String> webElementsMap, Runnable runnable) {
        if (webElementsMap == null) {
            runnable.run();
        }
    }

    @When("Je scroll down jusqu a la section footer")
    public void scrollDownFooter() throws Exception {
        genericsMethods.scrollToSpecificElement(footer.footerSection, runContext.getDriver());
    }

    @Then("Je vois le footer sur toutes les pages du site")
    public void affichageFooterAllPages() throws Exception {
        WebDriver driver = runContext.getDriver();

        // The JSON file is read on every call from this fixed path, so the list of pages comes
        // from test data rather than from the feature file.
        Pages pages = (Pages) genericsMethods.extractJsonData("data/pages-pdva.json", Pages.class);
        List<Boolean> isAllPagesOK = new ArrayList<>();
        // An empty URL list leaves isAllPagesOK empty, and allMatch on an empty stream is true, so
        // the step then passes without visiting anything.
        List<String> urls = buildUrls(pages.getUrls(), driver);

        for (String url : urls) {
            // An exception on one URL is logged, the page is recorded as false and the loop moves on,
            // so one broken page does not stop the remaining pages from being visited.
            try {
                driver.get(url);
                // Fixed half-second pause between loading the page and the error check.
                Thread.sleep(500);
                boolean isPageValid = !genericsMethods.isPageError(driver);
                isAllPagesOK.add(isPageValid);

                if (!isPageValid) {
                    logger.error(StringUtils.concat("The page \"", url, "\" is in error"));
                } else {
                    scrollDownFooter();
                    // A display failure here throws and is caught below, which records the page as
                    // false.
                    verifierAffichageFooter();
                }
            } catch (Exception e) {
                logger.error(e.getMessage());
                isAllPagesOK.add(false);
            }
        }
        if (!isAllPagesOK.stream().allMatch(b -> b)) {
            throw new Exception("La vérification de toutes les pages a échouée");
        }
    }

    private List<String> buildUrls(List<String> urls, WebDriver driver) {
        // Each configured URL keeps its end segment and is rebased onto the base URL obtained from
        // the driver. If either lookup throws, the configured URL is used as it is, so a bad entry
        // is still visited.
        return urls.stream().map(url -> {
                    String resultedUrl = url;
                    try {
                        resultedUrl = StringUtils.concat(genericsMethods.getBaseUrl(driver),
                                genericsMethods.getEndSegmentUrl(url));
                    } catch (Exception e) {
                        logger.error(e.getMessage());
                    }
                    return resultedUrl;
                }
        ).collect(Collectors.toList());
    }

    @When("Je clique sur le lien Mentions legales")
    public void cliquerLienMentionsLegales() throws Exception {
        genericsMethods.clickElement(footer.mentionsLR);
        // Waits a fixed two seconds after the click before the step returns.
        Thread.sleep(2000);
    }

    @Then("Je vois le footer et ses rubriques")
    public void verifierAffichageFooter() throws Exception {
        initMapIfEmpty(footerElements, () -> initFooterElements(footer));
        // This overload of isDisplayedElements also receives the run context.
        genericsMethods.isDisplayedElements(runContext, footerElements.keySet().stream().collect(Collectors.toList()));
    }

    @Then("Je verifie chaque lien du footer")
    public void checkLiensFooter() throws Exception {
        initMapIfEmpty(footerElements, () -> initFooterElements(footer));
        clickAndCheckExpected(footerElements);
    }

    private void clickAndCheckExpected(Map<WebElement, String> elements) throws Exception {
        // Collectors.toMap builds a new map, and its keySet and values are read from that same
        // unmodified map. They therefore iterate in the same order, so link i pairs with URL i;
        // for example, the mentionsLR element and "/mentions-legales" end up at the same index.
        Map<WebElement, String> footerElementsWithLinks = elements.entrySet().stream()
                .filter(entry -> !entry.getValue().isEmpty())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        List<WebElement> footerLinks = footerElementsWithLinks.keySet().stream().collect(Collectors.toList());
        List<String> expectedUrls = footerElementsWithLinks.values().stream().collect(Collectors.toList());

        // One call checks all links together and only its boolean result is used, so the exception
        // does not say which link failed.
        boolean isCorrectLinks = genericsMethods.openAndCheckEachLink(runContext, footerLinks, expectedUrls);
        if (!isCorrectLinks) {
            throw new Exception("At least one link does not valid");
        }
    }
}
