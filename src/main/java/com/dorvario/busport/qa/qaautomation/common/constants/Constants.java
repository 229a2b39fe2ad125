package com.dorvario.busport.qa.qaautomation.common.constants;

import java.math.BigDecimal;

/**
 * Constantes communes aux tests.
 */
public interface Constants {

   /** Passage des euros aux centimes. */
   BigDecimal CENT = new BigDecimal(100);
}
