/*
 * Holds five fixed settings for app-open ads: whether showing on resume is enabled, the session
 * counts after which splash and resume showings apply, whether multiple ads are allowed, and a
 * minute gap between background ads. Instances are immutable, and equality, hashing and text form
 * all cover the same five fields.
 */
package ads.appopen;

import A0.HashUtils;

public final class AppOpenRemoteParameters {

    public final boolean isEnabledShowOnResume;
    public final int minutesBetweenBackgroundAds;
    public final boolean multipleAds;
    public final int showOnResumeAfterSession;
    public final int showOnSplashAfterSession;

    /**
     * The parameter order differs from the field order. The splash threshold comes first and the
     * resume threshold fourth, so positional calls such as DEFAULT must follow this signature.
     */
    public AppOpenRemoteParameters(int showOnSplashAfterSession, boolean isEnabledShowOnResume, boolean multipleAds, int showOnResumeAfterSession, int minutesBetweenBackgroundAds) {
        this.showOnSplashAfterSession = showOnSplashAfterSession;
        this.isEnabledShowOnResume = isEnabledShowOnResume;
        this.showOnResumeAfterSession = showOnResumeAfterSession;
        this.multipleAds = multipleAds;
        this.minutesBetweenBackgroundAds = minutesBetweenBackgroundAds;
    }

    /**
     * Read through the constructor, this means splash after 2 sessions, resume showing off, single
     * ad, resume after 2 sessions, and 10 minutes between background ads.
     */
    public static final AppOpenRemoteParameters DEFAULT = new AppOpenRemoteParameters(2, false, false, 2, 10);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppOpenRemoteParameters)) {
            return false;
        }
        AppOpenRemoteParameters appOpenRemoteParameters = (AppOpenRemoteParameters) obj;
        return this.isEnabledShowOnResume == appOpenRemoteParameters.isEnabledShowOnResume && this.showOnSplashAfterSession == appOpenRemoteParameters.showOnSplashAfterSession && this.showOnResumeAfterSession == appOpenRemoteParameters.showOnResumeAfterSession && this.multipleAds == appOpenRemoteParameters.multipleAds && this.minutesBetweenBackgroundAds == appOpenRemoteParameters.minutesBetweenBackgroundAds;
    }

    @Override
    public final int hashCode() {
        // It uses exactly the fields that equals compares, so equal instances hash alike. The
        // first three fields go through HashUtils.combineHash with 31 passed as its multiplier,
        // and the last two are folded in with a direct factor of 31.
        return Integer.hashCode(this.minutesBetweenBackgroundAds) + ((Boolean.hashCode(this.multipleAds) + HashUtils.combineHash(this.showOnResumeAfterSession, HashUtils.combineHash(this.showOnSplashAfterSession, Boolean.hashCode(this.isEnabledShowOnResume) * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppOpenRemoteParameters(isEnabledShowOnResume=");
        sb.append(this.isEnabledShowOnResume);
        sb.append(", showOnSplashAfterSession=");
        sb.append(this.showOnSplashAfterSession);
        sb.append(", showOnResumeAfterSession=");
        sb.append(this.showOnResumeAfterSession);
        sb.append(", multipleAds=");
        sb.append(this.multipleAds);
        sb.append(", minutesBetweenBackgroundAds=");
        return HashUtils.appendAndBuild(")", this.minutesBetweenBackgroundAds, sb);
    }
}
