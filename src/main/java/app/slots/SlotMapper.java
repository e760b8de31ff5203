/*
 * Turns a Criteo bid response slot into a c_2 built from the slot size, slot id and a chosen ad
 * format, returning null when the slot has no id. The format follows a fixed priority: native
 * first, then rewarded, then interstitial when the slot size equals the provider's size in either
 * orientation, and banner otherwise.
 */
package app.slots;

import D7.a_2;
import D7.o_2;

import com.criteo.publisher.model.AdSize;
import com.criteo.publisher.model.CdbResponseSlot;

import java.util.HashMap;

import y7.c_2;

public final class SlotMapper {
    public final HashMap cache;
    public final o_2 sizeProvider;

    public SlotMapper(o_2 sizeProvider) {
        this.sizeProvider = sizeProvider;
        this.cache = new HashMap();
    }

    public final c_2 toImpression(CdbResponseSlot slot) {
        a_2 format;
        String slotId = slot.b;

        if (slotId == null) {
            return null;
        }

        boolean nativeAd = (Boolean) slot.o.getValue();

        int width = slot.f;
        int height = slot.g;

        if (nativeAd) {
            format = a_2.CRITEO_CUSTOM_NATIVE;
        } else if (slot.l_2) {
            format = a_2.CRITEO_REWARDED;
        } else {
            AdSize size = this.sizeProvider.c();
            AdSize swappedSize = new AdSize(size.getHeight(), size.getWidth());
            AdSize newAdSize = new AdSize(width, height);

            // For example, with a provider size of 320x480, a 480x320 slot matches the swapped
            // size and becomes interstitial, while a 300x250 slot becomes a banner.
            if (newAdSize.equals(size) || newAdSize.equals(swappedSize)) {
                format = a_2.CRITEO_INTERSTITIAL;
            } else {
                format = a_2.CRITEO_BANNER;
            }
        }

        AdSize impressionSize = new AdSize(width, height);
        return new c_2(impressionSize, slotId, format);
    }
}
