/*
 * Per-variant branding values; LoginActivity reads only the display name and tenant.
 */
package com.zenlavo.karhale.branding;

public interface BrandingSettings {
    String getEnabledFlag();

    String getAppName();

    String getPackageId();

    String getTenant();

    String getSupportEmail();

    String getDisplayName();

    String getBannerImage();
}
