/*
 * Names the app variants; LoginActivity passes the configured one to BrandingProvider.forType.
 */
package com.zenlavo.karhale;

public enum AppType {
    GENERAL, INDIVISUAL, KOSHEDUTECH
}
