// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an impression record.
package p.haeg.ads;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;

import java.util.UUID;

/** What the SDK records of one ad impression. */
public class ImpressionData {
    private String uuid = UUID.randomUUID().toString();
    private String adId;
    private String sessionId;
    private String adUnitId;
    private Object adSize;
    private AdListener2 adListener;
    private AdFormat adFormat;
    private AdFormat adType;
    private AdSdk adNetwork;
    private String creativeId;
    private String html;
    private String tag;
    private String ltag;
    private String tagResult;
    private String url;

    public ImpressionData(boolean empty) {
    }

    public ImpressionData(String adId, String sessionId) {
        this.adId = adId;
        this.sessionId = sessionId;
    }

    /** A copy of [other] under [uuid]. */
    public ImpressionData(ImpressionData other, String uuid) {
        this(other);
        this.uuid = uuid;
    }

    /** A copy of [other] with a uuid of its own. */
    public ImpressionData(ImpressionData other) {
        adId = other.adId;
        sessionId = other.sessionId;
        adUnitId = other.adUnitId;
        adSize = other.adSize;
        adListener = other.adListener;
        adFormat = other.adFormat;
        adType = other.adType;
        adNetwork = other.adNetwork;
        creativeId = other.creativeId;
        html = other.html;
        tag = other.tag;
        ltag = other.ltag;
        tagResult = other.tagResult;
        url = other.url;
    }

    /** Marks the impression done; the stand-in keeps no state for it. */
    public void finish() {
    }

    /** Adds an entry to the impression; the stand-in records no entries. */
    public void merge(ImpressionEntry entry) {
    }

    public String getUuid() { return uuid; }
    public void setAdId(String adId) { this.adId = adId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(Object adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener2 adListener) { this.adListener = adListener; }
    public AdFormat getAdFormat() { return adFormat; }
    public void setAdFormat(AdFormat adFormat) { this.adFormat = adFormat; }
    public void setAdType(AdFormat adType) { this.adType = adType; }
    public AdSdk getAdNetwork() { return adNetwork; }
    public void setAdNetwork(AdSdk adNetwork) { this.adNetwork = adNetwork; }
    public String getCreativeId() { return creativeId; }
    public void setCreativeId(String creativeId) { this.creativeId = creativeId; }
    public String getHtml() { return html; }
    public void setHtml(String html) { this.html = html; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getLtag() { return ltag; }
    public void setLtag(String ltag) { this.ltag = ltag; }
    public void setTagResult(String tagResult) { this.tagResult = tagResult; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
