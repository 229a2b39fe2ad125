/*
 * Page object for the scan screen, holding one header element whose locator is chosen by platform
 * when the page is built.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.PageFactory;

public class ScanPage {

    @AndroidFindBy(xpath = "todo")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeNavigationBar[@name='Scan']")
    public WebElement scanHeader;

    /**
     * Binding creates proxies that search the live screen on each access, so the page can be built
     * before the scan screen appears.
     */
    public ScanPage(WebDriver driver) {PageFactory.initElements(new AppiumFieldDecorator(driver), this); }

}
