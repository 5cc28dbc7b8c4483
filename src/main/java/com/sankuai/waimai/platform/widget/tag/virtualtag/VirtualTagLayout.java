/*
 * Lays a list of tag containers out into rows of virtual tags, within the width, row-count and
 * height limits of a LayoutConstraints.Spec. layoutTags pops containers from the front of the
 * given list. It places a container whole when its measured width fits the space left on the
 * current row. Otherwise it splits the container by the mode held in its timeStamp field and
 * pushes any overflow part back to the front of the list, so that part starts the next row. The
 * split helpers treat gravity-0 items as main items and gravity-2 items as padding attached to
 * them, and measure each item through itemWidth. The styleMap of each placed container is
 * collected in reportedTags until reportExposure hands the set to exposureCallback, while
 * overflowed records whether layout stopped early.
 */
package com.sankuai.waimai.platform.widget.tag.virtualtag;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.waimai.platform.widget.tag.model.FixedSizeTag;
import com.sankuai.waimai.platform.widget.tag.model.MeasurableTag;
import com.sankuai.waimai.platform.widget.tag.model.MultiLineTextTag;
import com.sankuai.waimai.platform.widget.tag.model.SingleLineTextTag;
import com.sankuai.waimai.platform.widget.tag.model.TagContainer;
import com.sankuai.waimai.platform.widget.tag.model.TagItem;
import com.sankuai.waimai.platform.widget.tag.model.ViewBoxTag;
import com.sankuai.waimai.platform.widget.tag.log.DynamicTagLogger;
import com.sankuai.waimai.platform.widget.tag.util.VirtualTagUtils;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.BoxTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.OffsetTag;
import com.sankuai.waimai.report.ReportEvent;
import com.sankuai.waimai.report.Reporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 虚拟布局布局算法
 */
public class VirtualTagLayout extends VirtualTagLayoutBase<TagContainer> {
    /**
     * Cleared, together with suppressed, by resetFlags; no other method here reads or writes it.
     */
    public boolean hasPendingLine;
    public boolean suppressed;
    /**
     * Style maps of the containers placed by the latest layoutTags pass, in a LinkedHashSet
     * created by setTags, so equal maps are kept once in insertion order; while it is null nothing
     * is collected.
     */
    public Set<Map<String, String>> reportedTags;
    /**
     * Receives reportedTags from reportExposure, but only when the set is non-empty.
     */
    public Selectable<Map<String, String>> exposureCallback;
    /**
     * Set by layoutTags when it runs out of rows or height while containers are still waiting.
     */
    public boolean overflowed;

    public VirtualTagLayout(Context context, List<TagContainer> tags) {
        super(context, tags);
        this.overflowed = false;
    }

    /**
     * Removes null and gravity-2 items from one end of the line in place: fromEnd true strips them
     * from the front, false from the back, so the list must be mutable.
     */
    public final void trimEdgePadding(List<TagItem> line, boolean fromEnd) {
        if (fromEnd) {
            removeLeadingPadding(line);
        } else {
            removeTrailingPadding(line);
        }
    }

    /**
     * Strips the run of null and gravity-2 items at the front, stopping at the first other item; a
     * list holding only such items ends up empty.
     */
    public final void removeLeadingPadding(List<TagItem> line) {
        if (line == null || line.isEmpty()) {
            return;
        }
        Iterator<TagItem> it = line.iterator();
        while (it.hasNext()) {
            TagItem item = it.next();
            if (item == null || item.gravity == 2) {
                it.remove();
            } else {
                break;
            }
        }
    }

    /**
     * Works back from the last index, so removing by index never shifts the positions still to be
     * visited.
     */
    public final void removeTrailingPadding(List<TagItem> line) {
        if (line == null || line.isEmpty()) {
            return;
        }
        for (int i = line.size() - 1; i >= 0; i--) {
            TagItem item = line.get(i);
            if (item == null || item.gravity == 2) {
                line.remove(i);
            } else {
                break;
            }
        }
    }

    /**
     * Takes items in order while each one's width plus left and right padding fits the shrinking
     * remainingWidth, and splits at the first that does not. The head holds the items that fit,
     * minus a trailing padding item; unless keepRest is set, the tail holds the rest, minus a
     * leading padding item; an empty part is null. Returns null when every item fits or a visited
     * item alone is wider than contentWidth. Example: width 100, items 40, 50, 30 without padding:
     * 40 leaves 60, 50 leaves 10, 30 fails, giving head [40, 50] and tail [30].
     */
    public final TagContainer[] splitFirstLine(TagContainer container, int remainingWidth, int contentWidth, boolean keepRest) {
        if (container == null || container.children == null || container.children.isEmpty()) {
            return null;
        }
        // Working copy from which leading padding and later the head's items are removed to form
        // the tail, leaving the container's own list untouched.
        List<TagItem> originalCopy = new ArrayList<>(container.children);
        List<TagItem> firstLine = null;
        boolean hasMainItem = false;
        for (TagItem item : container.children) {
            if (item == null) continue;
            if (item.gravity == 2) {
                // padding items before the first main item are dropped
                if (!hasMainItem) {
                    originalCopy.remove(item);
                    continue;
                }
            } else {
                hasMainItem = true;
            }
            // A single item wider than the full content width can never be placed on any row, so
            // the split is abandoned.
            int itemWidth = itemWidth(item, remainingWidth);
            if (itemWidth > contentWidth) {
                return null;
            }
            if (firstLine == null) {
                firstLine = new ArrayList<>();
            }
            if (itemWidth + item.leftPadding + item.rightPadding <= remainingWidth) {
                remainingWidth -= itemWidth + item.leftPadding + item.rightPadding;
                firstLine.add(item);
                continue;
            }
            // The first item that does not fit ends the head, and a padding item at the head's end
            // is dropped so the row does not end on padding.
            TagContainer head = null;
            if (!firstLine.isEmpty()) {
                TagItem lastItem = firstLine.get(firstLine.size() - 1);
                if (lastItem != null && lastItem.gravity == 2) {
                    firstLine.remove(lastItem);
                }
                head = copyWithItems(container, firstLine);
            }
            TagContainer tail = null;
            // With keepRest set no tail is built, so items past the split are discarded instead of
            // being carried to the next row.
            if (!keepRest) {
                originalCopy.removeAll(firstLine);
                if (!originalCopy.isEmpty()) {
                    TagItem firstItem = originalCopy.get(0);
                    if (firstItem != null && firstItem.gravity == 2) {
                        originalCopy.remove(firstItem);
                    }
                    tail = copyWithItems(container, originalCopy);
                }
            }
            return new TagContainer[]{head, tail};
        }
        return null;
    }


    /**
     * Splits a container into a head for the current row and a tail for the next, counting in main
     * items, where each main item's range also carries the padding items just before it (see
     * subListRange). hasNextLine tells whether another row may follow this one. A container with
     * an item wider than contentWidth yields {null, null}, and only an empty container yields
     * null.
     */
    @Nullable
    public final TagContainer[] splitLines(TagContainer container, int remainingWidth, boolean hasNextLine, int contentWidth) {
        if (container == null || container.children == null || container.children.isEmpty()) {
            return null;
        }
        List<TagItem> originalCopy = new ArrayList<>(container.children);
        List<TagItem> firstLine = new ArrayList<>();
        List<TagItem> secondLine = new ArrayList<>();
        boolean markSecondLine = false;
        // All split points below are counts of gravity-0 items, not list positions.
        int mainCount = countItemsOfType(originalCopy, 0);
        List<TagItem> workingList;
        if (mainCount > 2) {
            // The whole list fits on the current row, so everything goes into the head and the
            // tail stays empty.
            if (fitsAllItems(context, remainingWidth, originalCopy)) {
                workingList = originalCopy;
            } else if (hasItemExceeding(originalCopy, contentWidth)) {
                originalCopy.clear();
                workingList = originalCopy;
            } else {
                // lastPart counts the leading main items that fit once the last main item's width
                // is reserved; for width 100 and main items 30, 30, 30, 20, reserving 20 leaves 80
                // and two items fit.
                int lastPart = findSplitIndex(context, remainingWidth, originalCopy, 0, true);
                if (lastPart >= 2) {
                    // With a next row, the head takes main items 0 to lastPart-1 and the tail the
                    // rest. On the last row the head also takes the last main item, and the
                    // skipped middle items become the tail: with main items A to E and lastPart 2,
                    // the head is A, B, E and the tail is C, D.
                    if (hasNextLine) {
                        firstLine.addAll(subListRange(originalCopy, 0, lastPart, 0));
                        secondLine.addAll(subListRange(originalCopy, lastPart, mainCount, 0));
                    } else {
                        firstLine.addAll(subListRange(originalCopy, 0, lastPart, 0));
                        firstLine.addAll(subListRange(originalCopy, mainCount - 1, mainCount, 0));
                        secondLine.addAll(subListRange(originalCopy, lastPart, mainCount - 1, 0));
                    }
                    workingList = firstLine;
                } else {
                    // Fewer than two items fit beside the reserved last one, so the count is taken
                    // again without the reservation.
                    int fitIndex = findSplitIndex(context, remainingWidth, originalCopy, 0, false);
                    // No main item fits in what is left of this row, so the head is empty and the
                    // whole container becomes the tail, starting the next row intact.
                    if (fitIndex == 0) {
                        if (hasNextLine) {
                            firstLine.clear();
                        } else {
                            firstLine.clear();
                        }
                        secondLine = originalCopy;
                        workingList = firstLine;
                    } else if (hasNextLine) {
                        firstLine.addAll(subListRange(originalCopy, 0, fitIndex, 0));
                        secondLine.addAll(subListRange(originalCopy, fitIndex, mainCount, 0));
                        markSecondLine = true;
                        workingList = firstLine;
                    } else {
                        firstLine.addAll(subListRange(originalCopy, 0, fitIndex, 0));
                        secondLine.addAll(subListRange(originalCopy, fitIndex, mainCount, 0));
                        workingList = firstLine;
                    }
                }
            }
        } else {
            boolean allFit = findSplitIndex(context, remainingWidth, originalCopy, 0, true) == mainCount;
            if (allFit) {
                secondLine.clear();
                workingList = originalCopy;
            } else if (hasItemExceeding(originalCopy, contentWidth)) {
                originalCopy.clear();
                workingList = secondLine;
            } else {
                int fitIndex = findSplitIndex(context, remainingWidth, originalCopy, 0, false);
                if (fitIndex == 0) {
                    if (hasNextLine) {
                        firstLine.clear();
                    } else {
                        firstLine.clear();
                    }
                    secondLine = originalCopy;
                    workingList = firstLine;
                } else {
                    firstLine.addAll(subListRange(originalCopy, 0, fitIndex, 0));
                    secondLine.clear();
                    workingList = firstLine;
                }
            }
        }
        // The head must not end with padding and the tail must not start with it; with
        // trimEdgePadding, false trims the end and true trims the start.
        trimEdgePadding(workingList, false);
        trimEdgePadding(secondLine, true);
        // copyWithItems returns null for an empty list, so an empty head or tail comes back as
        // null.
        TagContainer head = copyWithItems(container, workingList);
        TagContainer tail = copyWithItems(container, secondLine);
        if (tail != null && markSecondLine) {
            tail.timeStamp = 1L;
        }
        return new TagContainer[]{head, tail};
    }

    /**
     * Keeps the items before the first item whose own width plus padding exceeds remainingWidth,
     * and drops that item and every later one. Each item is compared with the whole
     * remainingWidth, not a running total: with 50 left and items 20, 40, 60 the head holds 20 and
     * 40. Returns null when that item is at index 0 or no item is too wide; the tail is always
     * null.
     */
    public final TagContainer[] trimToWidth(TagContainer container, int remainingWidth, int contentWidth) {
        if (container == null || container.children == null || container.children.isEmpty()) {
            return null;
        }
        List<TagItem> originalCopy = new ArrayList<>(container.children);
        int offset = 0;
        for (int idx = 0; idx < originalCopy.size(); idx++) {
            TagItem item = originalCopy.get(idx);
            if (item == null || itemWidth(item, remainingWidth) + (item.leftPadding + item.rightPadding) <= remainingWidth) {
                continue;
            }
            offset = idx;
            break;
        }
        if (offset == 0) {
            return null;
        }
        originalCopy.removeAll(originalCopy.subList(offset, originalCopy.size()));
        return new TagContainer[]{copyWithItems(container, originalCopy), null};
    }

    /**
     * Consumes containers from the front of the given list, which is modified, and builds one
     * VirtualTagLine per row. A row is closed when a split leaves an overflow part, when its
     * remaining width drops to zero or below, or after a mode-3 container; the last row is also
     * kept when the list runs out. Each kept row's vertical extent is charged against maxHeight.
     * The pass stops with overflowed set when the next row number would exceed maxLines or a row
     * does not fit the height left.
     */
    @Override
    public List<VirtualTagLine> layoutTags(List<TagContainer> containers, LayoutConstraints.Spec spec) {
        if (reportedTags != null) {
            reportedTags.clear();
        }
        setOverflowed(false);
        int itemGap = spec.getItemSpacing();
        int lineGap = spec.getLineSpacing();
        int targetRows = spec.getMaxLines();
        int widthCap = spec.getMaxWidth();
        int heightCap = spec.getMaxHeight();
        if (widthCap == 0) {
            DynamicTagLogger.logZeroWidthConstraint();
        }
        List<VirtualTagLine> lines = new ArrayList<>();
        Reporter.report(ReportEvent.LAYOUT_START);
        int remaining = widthCap;
        int indexOffset = 0;
        VirtualTagLine current = null;
        while (containers.size() > 0) {
            // Rows are numbered from 1 here, while indexOffset is the zero-based index of the row
            // being filled.
            int nextRow = indexOffset + 1;
            if (nextRow > targetRows) {
                setOverflowed(true);
                break;
            }
            if (current == null) {
                current = IndexedVirtualTag.obtain(indexOffset);
                // A fresh row starts with the full width.
                remaining = widthCap;
            }

            TagContainer toRender = containers.remove(0);
            if (toRender == null) {
                continue;
            }
            // width left for this container after the gap to the previous one
            int availability = current.isLineStart() ? remaining : remaining - itemGap;
            boolean containerAssigned = false;
            TagContainer fit;
            TagContainer overflow = null;
            // measure returns the width at index 0, and a container that fits in the space left is
            // placed whole.
            if (availability >= toRender.measure(context, availability)[0]) {
                fit = toRender;
            } else {
                Reporter.report(ReportEvent.SPLIT);
                fit = null;
                TagContainer[] result = null;
                // the container's mode selects how it is split
                long splitFlag = toRender.timeStamp;
                // Mode 0 gives {null, container} when the container fits the full width, which
                // moves it intact to the next row, or {null, null} otherwise, which places
                // nothing. Modes 1 and 4 split at the first item that does not fit, and 4 discards
                // the rest. Mode 2 uses splitLines, told whether another row follows this one;
                // mode 3 trims. Any other value leaves result null, and the container is dropped.
                if (splitFlag == 0L) {
                    result = fitSingleContainer(toRender, widthCap);
                } else if (splitFlag == 1L) {
                    result = splitFirstLine(toRender, availability, widthCap, false);
                } else if (splitFlag == 2L) {
                    result = splitLines(toRender, availability, nextRow < targetRows, widthCap);
                } else if (splitFlag == 3L) {
                    result = trimToWidth(toRender, availability, widthCap);
                } else if (splitFlag == 4L) {
                    result = splitFirstLine(toRender, availability, widthCap, true);
                }
                // A non-null second part ends the current row, and a null first part places
                // nothing on it.
                if (result != null && result.length >= 2) {
                    Reporter.report(ReportEvent.SPLIT_RESULT);
                    fit = result[0] != null ? result[0] : null;
                    if (result[1] != null) {
                        overflow = result[1];
                        containerAssigned = true;
                    }
                }
            }
            if (fit != null) {
                // Only containers that are actually placed have their style map recorded for
                // exposure.
                Map<String, String> reportData = fit.styleMap;
                if (reportData != null && reportedTags != null) {
                    reportedTags.add(reportData);
                }
                // Example: with 200 left, an item gap of 8 and a 60-wide part on a row that
                // already has items, remaining drops by 68 to 132 and setIndex receives the gap of
                // 8.
                CameraMoveReason row = toLine(fit, availability);
                if (current.isLineStart()) {
                    remaining -= row.size.first;
                } else {
                    remaining -= itemGap + row.size.first;
                    row.setIndex(itemGap);
                }
                current.addItem(row);
                // A mode-3 container always ends its row, even when width is left.
                if (remaining <= 0 || toRender.timeStamp == 3L) {
                    containerAssigned = true;
                }
            }
            if (overflow != null) {
                // The overflow part goes back to the front so the next iteration places it on a
                // new row.
                containers.add(0, overflow);
            }
            if (containerAssigned || containers.isEmpty()) {
                // lineSpacing uses the placed part's own topSpacing when it is single-line and the
                // spec's line spacing otherwise; fit is null when nothing was placed.
                int usedHeight = lineSpacing(fit, lineGap);
                int lineHeight = maxItemHeight(current);
                current.setTopSpacing(usedHeight);
                current.setMaxHeight(lineHeight);
                int topOffset = current.itemCount() > 0 ? lines.get(current.itemCount() - 1).getEnd() + current.getOffset() : current.getOffset();
                topOffset += current.getHeight();
                // The row's vertical extent is subtracted from the height still available, and a
                // row that does not fit is not added.
                if (heightCap < topOffset) {
                    setOverflowed(true);
                    break;
                }
                lines.add(current);
                heightCap -= topOffset;
            }
            // The row index only advances when the row was closed, so otherwise the next container
            // joins the same row.
            if (containerAssigned) {
                indexOffset = nextRow;
                current = null;
            }
        }
        // LAYOUT_END is reported only when at least one row was produced within maxLines.
        if (lines.size() > 0 && lines.size() <= targetRows) {
            Reporter.report(ReportEvent.LAYOUT_END);
        }
        if (!lines.isEmpty()) {
            lines.get(0).setStart(0);
            lines.get(lines.size() - 1).setTopSpacing(0);
        }
        return lines;
    }

    /**
     * Passes the style maps collected by the last layout to exposureCallback, then clears them, so
     * a second call without a new layout reports nothing.
     */
    @Override
    public void reportExposure() {
        if (reportedTags == null) {
            return;
        }
        if (exposureCallback != null && reportedTags.size() > 0) {
            exposureCallback.select(reportedTags);
        }
        reportedTags.clear();
    }

    @Override
    public void resetFlags(List<VirtualTagLine> lines) {
        hasPendingLine = false;
        suppressed = false;
    }

    /**
     * Creates the exposure set on first use or empties it, so maps gathered for earlier tags are
     * not reported for the new ones, before handing the tags to the base class.
     */
    @Override
    public void setTags(List<TagContainer> tagSize) {
        if (reportedTags == null) {
            reportedTags = new LinkedHashSet<>();
        } else {
            reportedTags.clear();
        }
        super.setTags(tagSize);
    }

    /**
     * Builds a container with the same mode, key, renderer and style map as source but holding
     * items; the list is assigned, not copied, so both share it. A null or empty list gives null,
     * which is how the split helpers report an empty part.
     */
    public final TagContainer copyWithItems(TagContainer source, List<TagItem> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        TagContainer target = new TagContainer();
        target.timeStamp = source.timeStamp;
        target.children = items;
        target.key = source.key;
        target.renderer = source.renderer;
        target.styleMap = source.styleMap;
        return target;
    }

    /**
     * Measures the container against remainingWidth and wraps its non-null children, converted by
     * toVirtualTag, into one row entry along with that width and height, the container's renderer
     * and its style map.
     */
    public final CameraMoveReason toLine(@NonNull TagContainer input, int remainingWidth) {
        List<BaseVirtualTag<?>> children = new ArrayList<>();
        int[] measure = input.measure(context, remainingWidth);
        for (TagItem item : input.children) {
            if (item == null) continue;
            children.add(toVirtualTag(item));
        }
        return CameraMoveReason.create(OffsetTag.create(measure[0], measure[1]),
                rendererOf(input), children, null, input.styleMap);
    }

    /**
     * Chooses the virtual tag class by the item's runtime type, one of four item types, and sizes
     * it from the item's cached size; any other type gives null. The left padding goes into the
     * index, the right padding into the flags and the creation time into the timestamp, and then
     * attributes and extras are applied.
     */
    public final BaseVirtualTag<?> toVirtualTag(TagItem item) {
        BaseVirtualTag<?> result = null;
        int[] s = item.getCachedSize();
        BoxTag current = rendererOf(item);
        if (item instanceof SingleLineTextTag) {
            SingleLineTextTag cast = (SingleLineTextTag) item;
            result = PooledVirtualTag.obtain(OffsetTag.fromArray(s), current, cast.textInfo);
        } else if (item instanceof ViewBoxTag) {
            ViewBoxTag cast = (ViewBoxTag) item;
            result = NamedConstant.obtain(OffsetTag.fromArray(s), current, cast.viewBox);
        } else if (item instanceof FixedSizeTag) {
            result = FixedSizeVirtualTag.obtain(OffsetTag.fromArray(s), current);
        } else if (item instanceof MultiLineTextTag) {
            MultiLineTextTag cast = (MultiLineTextTag) item;
            result = MultiLineTextVirtualTag.obtain(OffsetTag.fromArray(s), current, cast.textRender);
        }
        if (result != null) {
            result.setIndex(item.leftPadding);
            result.setFlags(item.rightPadding);
            result.setTimestamp(item.createdTime);
            VirtualTagUtils.applyAttributes(result, item.attributes);
            VirtualTagUtils.applyExtras(result, item.extras);
        }
        return result;
    }

    /**
     * Counts non-null items whose gravity equals the given value; a null or empty list gives 0.
     */
    public final int countItemsOfType(List<TagItem> items, int gravity) {
        int result = 0;
        if (items == null || items.isEmpty()) {
            return result;
        }
        for (TagItem item : items) {
            if (item == null || item.gravity != gravity) {
                continue;
            }
            ++result;
        }
        return result;
    }

    /**
     * Returns how many leading main items, each with the padding before it, fit one after another
     * in remainingWidth; fewer than two main items gives 0. With reserveTail, the last main item's
     * range is measured and subtracted first and is not counted. Example: width 100 and main
     * widths 30, 30, 30, 20 give 3 without the reservation (10 is left and 20 fails) and 2 with
     * it.
     */
    public final int findSplitIndex(Context context, int remainingWidth, @NonNull List<TagItem> pieces, int offset, boolean reserveTail) {
        int result = 0;
        int size = countItemsOfType(pieces, 0);
        if (size < 2) {
            return result;
        }
        if (reserveTail) {
            List<TagItem> subList = subListRange(pieces, size - 1, size, 0);
            if (subList != null) {
                --size;
                int width = totalWidth(subList, remainingWidth);
                remainingWidth -= width;
            }
        }
        while (result < size) {
            List<TagItem> piecesToCheck = subListRange(pieces, result, result + 1, 0);
            if (piecesToCheck == null) {
                ++result;
                continue;
            }
            int checkWidth = totalWidth(piecesToCheck, remainingWidth);
            if (remainingWidth < checkWidth) {
                return result;
            }
            remainingWidth -= checkWidth;
            ++result;
        }
        return result;
    }

    /**
     * Finds the range made of the targetIndex-th item of the given gravity and the non-matching
     * items just before it. The start is the position after the previous match, or 0, and the end
     * is one past the match. Example: for [P, A, P, B] with A and B main, index 1 gives {2, 4},
     * covering P and B. Without such a match the end is the list size.
     */
    public final int[] findSubListBounds(@NonNull List<TagItem> items, int targetIndex, int gravity) {
        int result = 0;
        int matchCount = 0;
        int startIndex = 0;
        for (TagItem item : items) {
            ++result;
            if (item == null || item.gravity != gravity) {
                continue;
            }
            if (matchCount == targetIndex) {
                break;
            }
            ++matchCount;
            startIndex = result;
        }
        return new int[]{startIndex, result};
    }

    /**
     * Covers the start-th through (end-1)-th main items, each with the padding before it, and
     * looks up the end bound with the given gravity. A negative start or start at or past end
     * gives a new empty list; otherwise the result is a subList view backed by items, not a copy.
     */
    public final List<TagItem> subListRange(@NonNull List<TagItem> items, int start, int end, int gravity) {
        List<TagItem> result;
        if (start < 0 || start >= end) {
            result = new ArrayList<>();
        } else {
            int[] startBounds = findSubListBounds(items, start, 0);
            int[] endBounds = findSubListBounds(items, end - 1, gravity);
            result = items.subList(startBounds[0], endBounds[1]);
        }
        return result;
    }

    /**
     * True as soon as one non-null item's measured width, not counting its padding, is larger than
     * width; false for a null list or when no item is.
     */
    public final boolean hasItemExceeding(List<TagItem> items, int width) {
        boolean itemTooBig = false;
        if (items == null) {
            return itemTooBig;
        }
        for (TagItem item : items) {
            if (item == null || itemWidth(item, width) <= width) {
                continue;
            }
            return true;
        }
        return itemTooBig;
    }

    /**
     * Subtracts each non-null item's width plus padding from a running total and returns false at
     * the first item that does not fit; an empty list fits.
     */
    public final boolean fitsAllItems(Context context, int remainingWidth, @NonNull List<TagItem> pieces) {
        boolean result = false;
        for (TagItem item : pieces) {
            if (item == null) {
                continue;
            }
            int itemWidth = itemWidth(item, remainingWidth) + item.leftPadding + item.rightPadding;
            if (remainingWidth < itemWidth) {
                return result;
            }
            remainingWidth -= itemWidth;
        }
        return true;
    }

    /**
     * Sums width plus left and right padding of non-null items, each measured against the same
     * remainingWidth rather than against what earlier items leave.
     */
    public final int totalWidth(List<TagItem> items, int remainingWidth) {
        int result = 0;
        if (items == null) {
            return result;
        }
        for (TagItem item : items) {
            if (item == null) {
                continue;
            }
            result += itemWidth(item, remainingWidth) + item.leftPadding + item.rightPadding;
        }
        return result;
    }

    /**
     * Measures the item against the width left after its own padding and takes index 0 of the
     * result; a null item or a result with fewer than two entries gives 0.
     */
    public final int itemWidth(TagItem item, int remainingWidth) {
        int result = 0;
        if (item != null) {
            int[] size = item.measure(context, remainingWidth - item.leftPadding - item.rightPadding);
            result = size.length >= 2 ? size[0] : 0;
        }
        return result;
    }

    /**
     * Height of the tallest row entry, read from the second value of its size; a line with no
     * entries gives 0.
     */
    public final int maxItemHeight(VirtualTagLine virtualLine) {
        int height = 0;
        if (virtualLine.getItems().isEmpty()) {
            return height;
        }
        for (CameraMoveReason reason : virtualLine.getItems()) {
            int h = reason.size.second;
            if (h > height) {
                height = h;
            }
        }
        return height;
    }

    public final BoxTag rendererOf(MeasurableTag tag) {
        return tag.renderer;
    }

    public final void setOverflowed(boolean overFlow) {
        overflowed = overFlow;
    }

    public boolean getOverflowed() {
        return overflowed;
    }

    /**
     * Measures the container against the full width and gives {null, null} when it is still too
     * wide, or {null, tagContainer} otherwise, which makes layoutTags move the whole container to
     * the next row.
     */
    public final TagContainer[] fitSingleContainer(TagContainer tagContainer, int remainingWidth) {
        int[] size = tagContainer.measure(context, remainingWidth);
        if (remainingWidth < size[0]) {
            return new TagContainer[2];
        }
        return new TagContainer[]{null, tagContainer};
    }

    /**
     * Spacing for a row: a single-line container supplies its own topSpacing, while a null or
     * multi-line one uses baseSpacing.
     */
    public final int lineSpacing(TagContainer tagContainer, int baseSpacing) {
        if (tagContainer == null) {
            return baseSpacing;
        }
        return tagContainer.singleLine ? tagContainer.topSpacing : baseSpacing;
    }
}
