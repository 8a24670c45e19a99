/*
 * Constant branding that BrandingProvider returns for both GENERAL and KOSHEDUTECH. Each getter
 * returns a fixed string, package id and tenant share one value, and the enabled flag is the text
 * "true".
 */
package com.zenlavo.karhale.branding;

public class PlatformBranding implements BrandingSettings {
    @Override
    public String getEnabledFlag() {
        return "true";
    }

    @Override
    public String getAppName() {
        return "eduplatform";
    }

    @Override
    public String getPackageId() {
        return "koshedutech";
    }

    @Override
    public String getTenant() {
        return "koshedutech";
    }

    @Override
    public String getSupportEmail() {
        return "support@eduplatform.example";
    }

    @Override
    public String getDisplayName() {
        return "EduPlatform";
    }

    @Override
    public String getBannerImage() {
        return "koshedutech.png";
    }
}
