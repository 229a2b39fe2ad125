/*
 * Opens an iOS XCUITest Appium session for the device held in the run context, then later
 * terminates that app through the driver stored in the same context.
 */
package com.dorvario.busport.qa.qaautomation.appium.factory.ios;

import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.core.bean.context.InRunningDevice;

import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.ios.options.XCUITestOptions;

import java.net.URL;

/**
 * Session Appium iOS (XCUITest) sur l'appareil du contexte.
 */
public class IosAppiumFactory {

   /**
    * The context driver must be an IOSDriver when closing, or the cast throws ClassCastException.
    */
   public IOSDriver createDriver(AbstractRunContext runContext) throws Exception {
      InRunningDevice device = runContext.getInRunningDevice();
      XCUITestOptions options = new XCUITestOptions().setDeviceName(device.getDeviceName())
            .setBundleId(device.getApplication().getBundleId()).setNoReset(true);
      // The platform version is set only when the device provides one.
      if (device.getOsVersion() != null) {
         options.setPlatformVersion(device.getOsVersion());
      }
      return new IOSDriver(new URL(runContext.getContext().getRunSettings().getAppiumServerUrl()), options);
   }

   /**
    * Ferme l'application et le note dans le contexte.
    */
   public void closeApplication(AbstractRunContext runContext) {
      ((IOSDriver) runContext.getDriver()).terminateApp(runContext.getInRunningDevice().getApplication().getBundleId());
      // This is reached only after terminateApp returns, so a failed close leaves the flag
      // unchanged.
      runContext.setAppClosed(true);
   }
}
