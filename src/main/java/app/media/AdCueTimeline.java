/*
 * Keeps one ArrayList whose elements are read differently depending on the method. The cue methods
 * treat them as Cue objects sorted by start time, where findCueIndex counts the cues that start at
 * or before a time and the lookups build on that count. addCategories and toBundle treat them as
 * strings, and getMatchingTypes treats them as TransformerEntry objects. The no-arg constructor
 * leaves the list null, and only addCategories and toBundle check for that.
 */
package app.media;

import captions.Cue;

import checks.DashLog;

import routing.CategoryInfo;

import timelines.CueTimeline;

import android.os.Bundle;
import androidx.media3.common.C;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import immutable.ImmutableList;
import immutable.ImmutableListCompanion;
import immutable.ImmutableListMap;
import immutable.RequestSource;

public final class AdCueTimeline implements CueTimeline {
    public ArrayList categories;

    public AdCueTimeline() {
    }

    /**
     * Every value of i leads to the same empty list.
     */
    public AdCueTimeline(int i) {
        switch (i) {
            case 2:
                this.categories = new ArrayList<>();
                return;
            case 3:
                this.categories = new ArrayList<>();
                return;
            default:
                this.categories = new ArrayList<>();
                return;
        }
    }

    @Override
    public ImmutableList getCurrentCues(long j) {
        ImmutableList immutableList;
        int i = findCueIndex(j);
        // Zero means no cue starts at or before j, which includes an empty list.
        if (i == 0) {
            ImmutableListCompanion companion = ImmutableList.COMPANION;
            return ImmutableListMap.EMPTY;
        }
        Cue cue = (Cue) this.categories.get(i - 1);
        long j2 = cue.endTimeUs;
        // With cues [0–5, 10–unset] and j=7, index 1 selects the 0–5 cue; 7 is not below 5, so the
        // result is empty. With j=12 the second cue's cues are returned because its end is unset.
        if (j2 == C.TIME_UNSET || j < j2) {
            immutableList = cue.cues;
        } else {
            ImmutableListCompanion companion = ImmutableList.COMPANION;
            immutableList = ImmutableListMap.EMPTY;
        }
        return immutableList;
    }

    @Override
    public long getNextCueTime(long j) {
        // Long.MIN_VALUE signals that there is no later cue time.
        if (this.categories.isEmpty()) {
            return Long.MIN_VALUE;
        }
        List list = this.categories;
        if (((Cue) list.get(0)).startTimeUs > j) {
            return ((Cue) this.categories.get(0)).startTimeUs;
        }
        // With cues [0–5, 10–20] and j=3, the first cue starting after 3 is at 10. The previous
        // end, 5, lies between 3 and 10, so 5 is returned. With j=6 the result is 10.
        for (int i = 1; i < this.categories.size(); i++) {
            Cue cue = (Cue) this.categories.get(i);
            if (j < cue.startTimeUs) {
                long j2 = ((Cue) this.categories.get(i - 1)).endTimeUs;
                long j3 = cue.startTimeUs;
                return (j2 == C.TIME_UNSET || j2 <= j || j2 >= j3) ? j3 : j2;
            }
        }
        // Past every start, the last cue's end is returned only if it is set and later than j.
        long j4 = ((Cue) RequestSource.last(this.categories)).endTimeUs;
        if (j4 == C.TIME_UNSET || j >= j4) {
            return Long.MIN_VALUE;
        }
        return j4;
    }

    @Override
    public void clear() {
        this.categories.clear();
    }

    @Override
    public boolean addCue(Cue cue, long position) {
        List list = this.categories;
        long j2 = cue.startTimeUs;
        // A cue without a start time is rejected before the list changes.
        DashLog.checkArgument(j2 != C.TIME_UNSET);
        // The flag starts true only when the new cue is already active at position, meaning it has
        // started and has not yet ended.
        boolean addCue = false | (j2 <= position && (cue.endTimeUs == C.TIME_UNSET || position < cue.endTimeUs));
        // The loop walks back from the end and inserts after the last cue whose start is at or
        // before the new start, so equal starts keep their arrival order. If it passes a cue that
        // starts at or before position, the flag becomes false.
        int i = list.size() - 1;
        while (true) {
            if (i < 0) {
                list.add(0, cue);
                break;
            } else if (j2 < ((Cue) list.get(i)).startTimeUs) {
                addCue &= ((Cue) list.get(i)).startTimeUs > position;
                i--;
            } else {
                // With starts [0, 10], adding an unbounded cue that starts at 5 at position 7 sets
                // the flag true, passes 10 (10 > 7 keeps it true) and inserts at index 1.
                list.add(i + 1, cue);
                break;
            }
        }
        return addCue;
    }

    @Override
    public void removeCuesBefore(long position) {
        // Removes every cue whose start is at or before position, including the one active at that
        // moment.
        int i = findCueIndex(position);
        if (i > 0) {
            this.categories.subList(0, i).clear();
        }
    }

    @Override
    public long getPreviousCueTime(long position) {
        // TIME_UNSET means there is no cue at or before position.
        if (this.categories.isEmpty() || position < ((Cue) this.categories.get(0)).startTimeUs) {
            return C.TIME_UNSET;
        }
        for (int i = 1; i < this.categories.size(); i++) {
            long j2 = ((Cue) this.categories.get(i)).startTimeUs;
            if (position == j2) {
                return j2;
            }
            if (position < j2) {
                Cue cue = (Cue) this.categories.get(i - 1);
                long j3 = cue.endTimeUs;
                // If the preceding cue has no end or is still running, its start is returned;
                // otherwise its end. With cues [0–5, 10–20] and position 7, the result is 5.
                return (j3 == C.TIME_UNSET || j3 > position) ? cue.startTimeUs : j3;
            }
        }
        Cue cue2 = (Cue) RequestSource.last(this.categories);
        long j4 = cue2.endTimeUs;
        return (j4 == C.TIME_UNSET || position < j4) ? cue2.startTimeUs : j4;
    }

    /**
     * An empty input returns early, leaving a null list null. A null entry throws, but the entries
     * added before it stay. Duplicates are skipped.
     */
    public void addCategories(ArrayList arrayList) {
        if (!arrayList.isEmpty()) {
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                if (str != null) {
                    if (this.categories == null) {
                        this.categories = new ArrayList();
                    }
                    if (!this.categories.contains(str)) {
                        this.categories.add(str);
                    }
                } else {
                    throw new IllegalArgumentException("category must not be null");
                }
            }
        }
    }

    /**
     * The list itself is stored under the "controlCategories" key and also handed to CategoryInfo.
     */
    public CategoryInfo toBundle() {
        if (this.categories == null) {
            return CategoryInfo.EMPTY;
        } else {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("controlCategories", this.categories);
            return new CategoryInfo(this.categories, bundle);
        }
    }

    public int findCueIndex(long j) {
        for (int i = 0; i < this.categories.size(); i++) {
            if (j < ((Cue) this.categories.get(i)).startTimeUs) {
                return i;
            }
        }
        return this.categories.size();
    }

    /**
     * If outputClass already accepts inputClass, the result holds only outputClass. Otherwise
     * outputClass is added once for each matching entry, so two matching entries give two copies
     * and no match gives an empty list.
     */
    public synchronized ArrayList getMatchingTypes(Class inputClass, Class outputClass) {
        ArrayList list = new ArrayList();
        if (outputClass.isAssignableFrom(inputClass)) {
            list.add(outputClass);
        } else {
            Iterator it = this.categories.iterator();
            while (it.hasNext()) {
                TransformerEntry entry = (TransformerEntry) it.next();
                if (entry.inputType.isAssignableFrom(inputClass) && outputClass.isAssignableFrom(entry.outputType)) {
                    list.add(outputClass);
                }
            }
        }
        return list;
    }
}
