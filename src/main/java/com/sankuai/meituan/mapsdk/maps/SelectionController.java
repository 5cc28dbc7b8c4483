/*
 * Tracks at most one selected overlay for the map, keeps each overlay's selected mark in step with
 * it, and reports changes to an optional OverlayListener. Each event wraps the Selectable in a new
 * Marker. The enabled flag gates only the four reset methods; select, deselect and setSelected
 * ignore it.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

public class SelectionController {
    public Selectable selected;
    public boolean enabled;
    public MTMapDelegate.OverlayListener listener;

    public SelectionController() {
        this.enabled = true;
    }

    /**
     * Marks the overlay without firing onSelected. With nothing tracked, a true value just starts
     * tracking it. With another overlay tracked, that one is unmarked and reported through
     * onDeselected, and the new one is tracked. A false value only unmarks the overlay and leaves
     * tracking as it was.
     */
    public void setSelected(final Selectable overlay, final boolean selected) {
        if (overlay == null) {
            return;
        }
        overlay.setSelected(selected);
        if (this.selected == null && selected) {
            this.selected = overlay;
        } else if (this.selected != null && selected && !this.selected.equals(overlay)) {
            this.selected.setSelected(false);
            if (this.listener != null) {
                this.listener.onDeselected(new Marker(this.selected));
            }
            this.selected = overlay;
        }
    }

    /**
     * The overlay is always unmarked, but the listener hears of it and tracking clears only when
     * it is the tracked overlay.
     */
    public final void deselect(final Selectable overlay) {
        if (overlay == null) {
            return;
        }
        overlay.setSelected(false);
        if (this.selected != null && this.selected.equals(overlay)) {
            this.selected.setSelected(false);
            if (this.listener != null) {
                this.listener.onDeselected(new Marker(this.selected));
            }
            this.selected = null;
        }
    }

    /**
     * A null selection makes deselect return at once, so resetting with nothing selected does
     * nothing.
     */
    public void resetSelection() {
        if (this.enabled) {
            this.deselect(this.selected);
        }
    }

    public void resetSelectionOnPause() {
        if (this.enabled) {
            this.deselect(this.selected);
        }
    }

    public void resetSelectionOnStop() {
        if (this.enabled) {
            this.deselect(this.selected);
        }
    }

    public void resetSelectionOnDestroy() {
        if (this.enabled) {
            this.deselect(this.selected);
        }
    }

    public void clearIfRemoved(final MarkerOverlay overlay) {
        if (overlay == null) {
            return;
        }
        // Removing the tracked selection clears it, without unmarking it or notifying the
        // listener.
        if (overlay.equals(this.selected)) {
            this.selected = null;
        }
    }

    /**
     * Trace: with nothing tracked, selecting A fires onSelected(A). Selecting B next unmarks A,
     * then fires onDeselected(A) before onSelected(B). Selecting B again only re-marks it and
     * fires no event.
     */
    public final void select(final Selectable overlay) {
        if (overlay == null) {
            return;
        }
        overlay.setSelected(true);
        if (this.selected == null) {
            this.selected = overlay;
            if (this.listener != null) {
                this.listener.onSelected(new Marker(overlay));
            }
        } else if (!this.selected.equals(overlay)) {
            this.selected.setSelected(false);
            if (this.listener != null) {
                this.listener.onDeselected(new Marker(this.selected));
                this.listener.onSelected(new Marker(overlay));
            }
            this.selected = overlay;
        }
    }

    /**
     * The handled flag picks the action: true selects the overlay, false deselects it.
     */
    public void updateSelection(final Selectable overlay, final boolean handled) {
        if (handled) {
            this.select(overlay);
        } else {
            this.deselect(overlay);
        }
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void selectFromTap(final Selectable overlay) {
        this.select(overlay);
    }

    public void setListener(MTMapDelegate.OverlayListener listener) {
        this.listener = listener;
    }
}
