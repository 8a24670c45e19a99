/*
 * Fixed branding that BrandingProvider returns for INDIVISUAL. Every getter returns a constant
 * string, package id and tenant share one value, and the enabled flag is the text "false".
 */
package com.zenlavo.karhale.branding;

public class IndividualBranding implements BrandingSettings {
    @Override
    public String getEnabledFlag() {
        // A string, not a boolean, so callers compare text.
        return "false";
    }

    @Override
    public String getAppName() {
        return "Riverside Science Academy";
    }

    @Override
    public String getPackageId() {
        return "riverside";
    }

    @Override
    public String getTenant() {
        return "riverside";
    }

    @Override
    public String getSupportEmail() {
        return "contact@riverside.example";
    }

    @Override
    public String getDisplayName() {
        return "Riverside Science Academy";
    }

    @Override
    public String getBannerImage() {
        return "loginBanner.png";
    }
}
