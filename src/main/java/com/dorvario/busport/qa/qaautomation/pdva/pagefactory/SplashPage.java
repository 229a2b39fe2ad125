/*
 * Gathers the elements seen at app launch and just after: the network error text and its retry
 * button, a progress bar, the onboarding welcome text and button, section adverts, a page
 * indicator, an error popup with title, body and OK button, partner logos, and the home-screen
 * icon and delete action. Most fields carry both an Android and an iOS locator. The constructor
 * binds them through Appium's decorator, so the driver's platform decides which one a lookup uses.
 * Single-element fields throw when nothing matches at the moment they are used, while list fields
 * return an empty list.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.PageFactory;

public class SplashPage {

    @AndroidFindBy(id = "splashErrorTextView")
    @iOSXCUITFindBy(iOSClassChain = "**/XCUIElementTypeStaticText[`label == \"L'application ParionsSport point de vente nécessite un accès réseau pour se connecter.\"`]")
    public WebElement splashError;

    @AndroidFindBy(id = "splashRetryTextView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name=\"Réessayer\"]")
    public WebElement splashButton;

    @AndroidFindBy(id = "splashProgressBar")
    @iOSXCUITFindBy(xpath = "todo")
    public WebElement splashProgressBar;

    @AndroidFindBy(id = "onboarding_welcome_text")
    @iOSXCUITFindBy(id = "com.parionssport.onboarding.title")
    public WebElement onboardingWelcomeText;

    @AndroidFindBy(id = "onboarding_button")
    @iOSXCUITFindBy(id = "com.parionssport.onboarding.cta")
    public WebElement onboardingButton;

    /**
     * Matched by its visible label, so this finds the app's icon on the device home screen rather
     * than a view inside the app.
     */
    @iOSXCUITFindBy(iOSNsPredicate = "label == 'Point de vente'")
    @AndroidFindBy(xpath = "//android.widget.TextView[@content-desc='Point de vente']")
    public WebElement applicationPDVA;

    @iOSXCUITFindBy(iOSNsPredicate = "label == 'Paris Ouverts'")
    @AndroidFindBy(xpath = "TODO")
    public WebElement parisOuvertsAdvert;

    @iOSXCUITFindBy(iOSNsPredicate = "label == 'Mes QR Codes'")
    @AndroidFindBy(xpath = "TODO")
    public WebElement mesQrCodesAdvert;

    @iOSXCUITFindBy(iOSNsPredicate = "label == 'Mes Paris'")
    @AndroidFindBy(xpath = "TODO")
    public WebElement mesParisAdvert;

    @iOSXCUITFindBy(iOSNsPredicate = "label == 'Scan'")
    @AndroidFindBy(xpath = "TODO")
    public WebElement scanAdvert;

    /**
     * The iOS label holds a typographic apostrophe (’), and an exact match fails if a straight
     * apostrophe is typed instead.
     */
    @iOSXCUITFindBy(iOSNsPredicate = "label == 'Supprimer l’app'")
    @AndroidFindBy(xpath = "//android.widget.FrameLayout[@content-desc='Supprimer, Bouton']")
    public WebElement supprimerApp;

    /**
     * iOS-only absolute path, so any extra or missing container between the window and the
     * indicator breaks the match.
     */
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeApplication[@name='Point de vente']/XCUIElementTypeWindow/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypePageIndicator")
    public WebElement pageIndicatorIos;

    /**
     * Declared as a list, so a missing indicator gives an empty list instead of an exception, and
     * the list size counts every node matching the full path.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.view.ViewGroup/android.widget.HorizontalScrollView/android.widget.LinearLayout/android.widget.LinearLayout")
    public List<WebElement> pageIndicatorAndroid;

    /**
     * Reuses the iOS path of pageIndicatorIos and the Android path of pageIndicatorAndroid as one
     * element, so on Android only the first match in document order is returned.
     */
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeApplication[@name='Point de vente']/XCUIElementTypeWindow/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypePageIndicator")
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.view.ViewGroup/android.widget.HorizontalScrollView/android.widget.LinearLayout/android.widget.LinearLayout")
    public WebElement pageIndicatorApps;

    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='FERMER']")
    @AndroidFindBy(id = "close_button")
    public WebElement buttonFermer;

    /**
     * The title, body and OK button share one iOS identifier prefix, so all three fields point
     * into the same error view.
     */
    @iOSXCUITFindBy(id = "com.parionssport.errorView.title")
    @AndroidFindBy(id = "title")
    public WebElement popupTitle;

    @iOSXCUITFindBy(id = "com.parionssport.errorView.body")
    @AndroidFindBy(id = "body")
    public WebElement popupContent;

    @iOSXCUITFindBy(id = "com.parionssport.errorView.primaryButton")
    @AndroidFindBy(id = "button_positive")
    public WebElement popupOK;

    /**
     * A list, so an empty result is a valid way to check that no logo is shown.
     */
    @iOSXCUITFindBy(id = "todo")
    @AndroidFindBy(id = "splash_partners_img")
    public List<WebElement> logoPartners;


    public SplashPage(WebDriver driver) {PageFactory.initElements(new AppiumFieldDecorator(driver), this); }
}
