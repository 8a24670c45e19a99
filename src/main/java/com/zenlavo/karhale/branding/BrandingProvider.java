/*
 * Maps an AppType to its branding settings: GENERAL and KOSHEDUTECH both get PlatformBranding,
 * INDIVISUAL gets IndividualBranding, and any other value, or null, yields null.
 */
package com.zenlavo.karhale.branding;

import com.zenlavo.karhale.AppType;

public class BrandingProvider {
    public static BrandingSettings forType(AppType appType) {
        if(appType == AppType.GENERAL) {
            return new PlatformBranding();
        }
        if (appType == AppType.INDIVISUAL) {
            return new IndividualBranding();
        }
        if (appType == AppType.KOSHEDUTECH) {
            return new PlatformBranding();
        }
        return null;
    }
}
