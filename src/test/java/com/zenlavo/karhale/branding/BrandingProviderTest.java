/*
 * Checks that BrandingProvider.forType maps INDIVISUAL to tenant riverside and KOSHEDUTECH to
 * tenant koshedutech.
 */
package com.zenlavo.karhale.branding;

import static org.junit.Assert.assertEquals;

import com.zenlavo.karhale.AppType;

import org.junit.Test;

public class BrandingProviderTest {
    @Test
    public void eachAppTypeGetsItsBranding() {
        assertEquals("riverside", BrandingProvider.forType(AppType.INDIVISUAL).getTenant());
        assertEquals("koshedutech", BrandingProvider.forType(AppType.KOSHEDUTECH).getTenant());
    }
}
